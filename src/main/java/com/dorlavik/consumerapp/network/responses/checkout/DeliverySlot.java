/*
 * Maps one offered slot: the day and date it falls on and its slot code and name.
 */
package com.dorlavik.consumerapp.network.responses.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery slot offered for an order.
 */
public class DeliverySlot {

    @SerializedName("day")
    @Expose
    private String day;

    /**
     * Both day and date are kept as the strings the server sends; nothing here parses them.
     */
    @SerializedName("date")
    @Expose
    private String date;

    /**
     * The code is the value to send back; the name is for display.
     */
    @SerializedName("slot_code")
    @Expose
    private String slotCode;

    @SerializedName("slot_name")
    @Expose
    private String slotName;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getSlotCode() {
        return slotCode;
    }

    public String getSlotName() {
        return slotName;
    }
}
