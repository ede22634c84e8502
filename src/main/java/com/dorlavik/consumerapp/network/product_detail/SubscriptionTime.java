/*
 * Pairs one day value with the slots offered on that day, both parsed from JSON.
 */
package com.dorlavik.consumerapp.network.product_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One subscription day (or DAILY) with its delivery slots.
 */
public class SubscriptionTime {

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("slots")
    @Expose
    private List<Slot> slots;

    public String getDay() {
        return day;
    }

    /**
     * Null, not empty, when the JSON has no slots key.
     */
    public List<Slot> getSlots() {
        return slots;
    }
}
