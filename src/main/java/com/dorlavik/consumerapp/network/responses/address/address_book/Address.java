/*
 * Extends the plain ShippingAddress with the server id and a display status, so an Address can be
 * used wherever a ShippingAddress is expected.
 */
package com.dorlavik.consumerapp.network.responses.address.address_book;

import com.dorlavik.consumerapp.network.responses.checkout.ShippingAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved address of the user: its id and display status besides the address fields.
 */
public class Address extends ShippingAddress {

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("ui_status")
    @Expose
    private String uiStatus;

    public int getId() {
        return id;
    }

    public String getUiStatus() {
        return uiStatus;
    }
}
