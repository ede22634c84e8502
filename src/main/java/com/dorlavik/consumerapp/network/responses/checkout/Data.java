/*
 * Extends the add_item Data with the checkout screen's fields. The cart reply parses into this
 * same class, so fields it does not send stay null.
 */
package com.dorlavik.consumerapp.network.responses.checkout;

import com.dorlavik.consumerapp.network.responses.cart.OrderItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Checkout data: address, wallet figures, items, slots and payment methods; the cart
 * reply uses its items and total.
 */
public class Data extends com.dorlavik.consumerapp.network.responses.cart.add_item.Data {

    /**
     * The address without an id; see Address for the saved form.
     */
    @SerializedName("shipping_address")
    @Expose
    private ShippingAddress shippingAddress;

    /**
     * Balance and threshold are strings as sent, so they must be parsed before being compared.
     */
    @SerializedName("wallet_balance")
    @Expose
    private String walletBalance;

    @SerializedName("wallet_threshold_amount")
    @Expose
    private String walletThresholdAmount;

    /**
     * Elements use the cart OrderItem, with variant, title, earlier price, quantity and image.
     */
    @SerializedName("order_items")
    @Expose
    private List<OrderItem> orderItems;

    /**
     * The slots offered for this order, each with a day, date, code and name.
     */
    @SerializedName("delivery_slots")
    @Expose
    private List<DeliverySlot> deliverySlots;

    /**
     * The methods offered for this order.
     */
    @SerializedName("payment_methods")
    @Expose
    private List<PaymentMethod> paymentMethods;

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getWalletThresholdAmount() {
        return walletThresholdAmount;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public List<DeliverySlot> getDeliverySlots() {
        return deliverySlots;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
