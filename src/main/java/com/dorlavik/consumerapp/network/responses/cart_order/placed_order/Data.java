package com.dorlavik.consumerapp.network.responses.cart_order.placed_order;

import com.dorlavik.consumerapp.network.responses.checkout.PaymentMethod;
import com.dorlavik.consumerapp.network.responses.checkout.ShippingAddress;
import com.dorlavik.consumerapp.network.responses.subscription_order.DeliverySlot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A cart order with its items, slot, payment method and address; subscription orders read the same.
 */
public class Data {

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("approximate_total")
    @Expose
    private String approximateTotal;

    @SerializedName("actual_total")
    @Expose
    private String actualTotal;

    @SerializedName("is_actual_price_calculated")
    @Expose
    private boolean isActualPriceCalculated;

    @SerializedName("order_items")
    @Expose
    private List<OrderItem> orderItems;

    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    @SerializedName("payment_method")
    @Expose
    private PaymentMethod paymentMethod;

    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;

    public String getNumber() {
        return number;
    }

    public String getApproximateTotal() {
        return approximateTotal;
    }

    public String getActualTotal() {
        return actualTotal;
    }

    public boolean getIsActualPriceCalculated() {
        return isActualPriceCalculated;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }
}
