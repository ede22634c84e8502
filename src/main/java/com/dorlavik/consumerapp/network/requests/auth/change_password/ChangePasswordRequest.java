/*
 * Carries the email, security code and new password that the server checks together before setting
 * the password.
 */
package com.dorlavik.consumerapp.network.requests.auth.change_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body for POST api/users/verify_and_set_new_password.
 */
public class ChangePasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("security_code")
    @Expose
    private String securityCode;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * All three values are fixed at construction. A null value is left out of the JSON by default
     * Gson.
     */
    public ChangePasswordRequest(String email, String securityCode, String password) {
        this.email = email;
        this.securityCode = securityCode;
        this.password = password;
    }
}
