/*
 * Reads one entry of the subscription order history, with the same fields as the cart order entry:
 * number, totals, status and display status, payment method, placement time, delivery slot, item
 * count and the actual-price flag. PaymentMethod and DeliverySlot have no import, so they resolve
 * to the classes of this subscription_order package rather than those used by the cart order.
 */
package com.dorlavik.consumerapp.network.responses.order_history.subscription_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {

    @SerializedName("number")
    @Expose
    private String number;

    /**
     * Both totals are strings as sent, so callers must parse them before computing with them.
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
     * Left as the raw string from the JSON, with no conversion to a date type.
     */
    @SerializedName("placed_at")
    @Expose
    private String placedAt;

    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    /**
     * A boxed Integer stays null when the JSON lacks this key, unlike a primitive.
     */
    @SerializedName("order_items_count")
    @Expose
    private Integer orderItemsCount;

    /**
     * Defaults to false when the key is absent because it is a primitive. It has a getter but no
     * setter, so it is filled only by deserialization.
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
