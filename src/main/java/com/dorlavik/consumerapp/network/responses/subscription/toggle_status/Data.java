/*
 * Gson fills status and deliverySlot from the status and delivery_slot keys. status stays the
 * server's raw string; deliverySlot reuses the subscription_order DeliverySlot type and is null
 * when the reply has no slot.
 */
package com.dorlavik.consumerapp.network.responses.subscription.toggle_status;

import com.dorlavik.consumerapp.network.responses.subscription_order.DeliverySlot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription's status after a toggle, with its next delivery slot, if any.
 */
public class Data {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    public String getStatus() {
        return status;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }
}
