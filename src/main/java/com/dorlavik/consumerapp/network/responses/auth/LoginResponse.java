/*
 * Adds the customer Data, under data, to the common reply status.
 */
package com.dorlavik.consumerapp.network.responses.auth;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to login and sign-up: status plus the customer's data.
 */
public class LoginResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply has no data key, so check the status before reading it.
     */
    public Data getData() {
        return data;
    }
}
