/*
 * Carries the login credentials and device identity. Gson serializes the fields under their
 * snake_case names.
 */
package com.dorlavik.consumerapp.network.requests.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body for POST api/users/login.
 */
public class LoginRequest {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("device_name")
    @Expose
    private String deviceName;

    /**
     * All fields are fixed at construction and there are no setters. A null argument is left out
     * of the JSON by default Gson.
     */
    public LoginRequest(String email, String password, String deviceId, String deviceName) {
        this.email = email;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }
}
