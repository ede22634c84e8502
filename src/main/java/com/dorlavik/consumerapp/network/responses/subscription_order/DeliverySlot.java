/*
 * Gson fills day, date and slot from keys of the same names. All three stay the server's strings,
 * with no parsing or checking here, and any of them may be null.
 */
package com.dorlavik.consumerapp.network.responses.subscription_order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The slot an order or subscription is delivered in.
 */
public class DeliverySlot {

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("slot")
    @Expose
    private String slot;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getSlot() {
        return slot;
    }
}
