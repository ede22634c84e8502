/*
 * Body for creating an address, holding the address line, pincode and tag. All three are set once
 * by the constructor and sent under snake_case keys.
 */
package com.dorlavik.consumerapp.network.requests.auth.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAddressRequest {
    @SerializedName("address_line")
    @Expose
    public String addressLine;

    @SerializedName("pincode")
    @Expose
    public String pincode;

    @SerializedName("tag")
    @Expose
    public String tag;

    public NewAddressRequest(String addressLine, String pincode, String tag) {
        this.addressLine = addressLine;
        this.pincode = pincode;
        this.tag = tag;
    }
}
