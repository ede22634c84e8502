/*
 * Reads the data object with the checkout ShippingAddress type, so a served pincode's details land
 * in its fields. data is null when the reply carries no data key.
 */
package com.dorlavik.consumerapp.network.responses.serviceability;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;
import com.dorlavik.consumerapp.network.responses.checkout.ShippingAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a pincode check: city and locality of a served pincode.
 */
public class ServiceabilityResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private ShippingAddress data;

    public ShippingAddress getData() {
        return data;
    }
}
