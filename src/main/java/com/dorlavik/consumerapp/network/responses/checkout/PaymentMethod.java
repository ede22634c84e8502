/*
 * Maps one payment option as a code and a display name.
 */
package com.dorlavik.consumerapp.network.responses.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment method: COD, PREPAID_WALLET or POSTPAID_WALLET, with its name.
 */
public class PaymentMethod {

    /**
     * The code is a plain String, not an enum, so a code the server adds later still parses.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
