/*
 * Wraps a nested user object with an optional device id and referral code. Only user is set by the
 * constructor; the other two are set through setters.
 */
package com.dorlavik.consumerapp.network.requests.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body for POST api/users/sign_up. A null referral code is left out of the JSON.
 */
public class SignUpRequest {

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("referral_code")
    @Expose
    private String referralCode;

    /**
     * The setters can be called in any order before the request is sent. An unset deviceId stays
     * null, so it is left out of the JSON.
     */
    public SignUpRequest(User user) {
        this.user = user;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
