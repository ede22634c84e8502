/*
 * Body sent by placeOrder. It holds the shipping address id, a nested DeliverySlot and a payment
 * method code. Build it in one step with the three-argument constructor, or start empty and fill
 * every field with setters before sending. Fields left null are not checked here.
 */
package com.dorlavik.consumerapp.network.requests.cart_order.place_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrderRequest {
    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    /**
     * Serialized as a nested object under delivery_slot. A null slot is left out of the output
     * under Gson's default settings.
     */
    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    @SerializedName("payment_method_code")
    @Expose
    private String paymentMethodCode;

    public PlaceOrderRequest() {
    }

    public PlaceOrderRequest(Integer shippingAddressId, DeliverySlot deliverySlot, String paymentMethodCode) {
        this.shippingAddressId = shippingAddressId;
        this.deliverySlot = deliverySlot;
        this.paymentMethodCode = paymentMethodCode;
    }

    public Integer getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }

    public void setDeliverySlot(DeliverySlot deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public void setPaymentMethodCode(String paymentMethodCode) {
        this.paymentMethodCode = paymentMethodCode;
    }
}
