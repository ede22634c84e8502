/*
 * Holds one slot of a SubscriptionTime as two strings parsed from JSON.
 */
package com.dorlavik.consumerapp.network.product_detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery slot: code sent back on subscribing, name shown.
 */
public class Slot {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The code is the value the server expects back; the name is only for display.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
