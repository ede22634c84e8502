/*
 * Parses data as the AfterLoginData object, with the common reply status around it.
 */
package com.dorlavik.consumerapp.network.responses.init;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to after_login: wallet, earliest slot, referral and sign-up pipeline.
 */
public class AfterLoginResponse extends GeneralResponse {

    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private AfterLoginData data;

    public AfterLoginData getData() {
        return data;
    }
}
