/*
 * Reads one entry of the cart order history: order number, approximate and actual totals, raw and
 * display status, payment method, placement time, delivery slot, item count, and whether the
 * actual price has been calculated. Every field maps to its snake_case JSON key. PaymentMethod and
 * DeliverySlot are not imported, so they resolve to the classes of this cart_order package.
 */
package com.dorlavik.consumerapp.network.responses.order_history.cart_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("number")
    @Expose
    private String number;

    /**
     * Totals arrive as strings, so they need parsing before any arithmetic or comparison.
     */
    @SerializedName("approximate_total")
    @Expose
    private String approximateTotal;

    @SerializedName("actual_total")
    @Expose
    private String actualTotal;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("ui_status")
    @Expose
    private String uiStatus;

    @SerializedName("payment_method")
    @Expose
    private PaymentMethod paymentMethod;

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("placed_at")
    @Expose
    private String placedAt;

    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    /**
     * Boxed Integer, so it is null when the key is missing.
     */
    @SerializedName("order_items_count")
    @Expose
    private Integer orderItemsCount;

    /**
     * Primitive boolean, so it reads false when the key is missing. No setter is declared, so only
     * deserialization fills it.
     */
    @SerializedName("is_actual_price_calculated")
    @Expose
    private boolean isActualPriceCalculated;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getApproximateTotal() {
        return approximateTotal;
    }

    public void setApproximateTotal(String approximateTotal) {
        this.approximateTotal = approximateTotal;
    }

    public String getActualTotal() {
        return actualTotal;
    }

    public void setActualTotal(String actualTotal) {
        this.actualTotal = actualTotal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUiStatus() {
        return uiStatus;
    }

    public void setUiStatus(String uiStatus) {
        this.uiStatus = uiStatus;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPlacedAt() {
        return placedAt;
    }

    public void setPlacedAt(String placedAt) {
        this.placedAt = placedAt;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }

    public void setDeliverySlot(DeliverySlot deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

    public Integer getOrderItemsCount() {
        return orderItemsCount;
    }

    public void setOrderItemsCount(Integer orderItemsCount) {
        this.orderItemsCount = orderItemsCount;
    }

    public boolean getIsActualPriceCalculated() {
        return isActualPriceCalculated;
    }

}
