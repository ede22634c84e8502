/*
 * Maps an address as four strings: a street line, locality, city and pincode.
 */
package com.dorlavik.consumerapp.network.responses.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address as the server sends it.
 */
public class ShippingAddress {

    @SerializedName("address_line")
    @Expose
    private String addressLine;

    @SerializedName("locality")
    @Expose
    private String locality;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * The pincode is a String, so leading zeros are kept and nothing checks its format.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;

    public String getAddressLine() {
        return addressLine;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }
}
