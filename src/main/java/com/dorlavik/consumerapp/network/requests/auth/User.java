/*
 * Holds the four sign-up fields, sent under snake_case keys such as phone_number.
 */
package com.dorlavik.consumerapp.network.requests.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The new customer's details, sent nested as "user" inside SignUpRequest.
 */
public class User {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    /**
     * All fields are fixed at construction, with no getters or setters.
     */
    public User(String name, String email, String password, String phoneNumber) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
    }
}
