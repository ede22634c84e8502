/*
 * Delivery slot nested inside PlaceOrderRequest, serialized as an object holding slot_code and
 * date strings.
 */
package com.dorlavik.consumerapp.network.requests.cart_order.place_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliverySlot {
    @SerializedName("slot_code")
    @Expose
    private String slotCode;

    /**
     * The date is kept as a string, so its format is whatever the caller supplies. Nothing here
     * parses or checks it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public DeliverySlot() {
    }

    public DeliverySlot(String slotCode, String date) {
        this.slotCode = slotCode;
        this.date = date;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
