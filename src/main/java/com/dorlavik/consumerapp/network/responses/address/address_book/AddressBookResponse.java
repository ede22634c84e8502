/*
 * Parses data as the list of the user's saved Address objects.
 */
package com.dorlavik.consumerapp.network.responses.address.address_book;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's saved addresses.
 */
public class AddressBookResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<Address> data;

    /**
     * Null rather than empty when data is missing.
     */
    public List<Address> getData() {
        return data;
    }
}
