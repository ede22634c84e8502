/*
 * Adds the created Address, under data, to the common reply status.
 */
package com.dorlavik.consumerapp.network.responses.address;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.network.responses.address.address_book.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to address creation: the created address.
 */
public class NewAddressResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private Address data;

    /**
     * Null if the reply has no data; the new address's server id comes from getId on it.
     */
    public Address getData() {
        return data;
    }
}
