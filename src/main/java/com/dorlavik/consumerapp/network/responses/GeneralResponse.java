/*
 * Wraps only the "status" object of a response; Status resolves to the class in this same package.
 */
package com.dorlavik.consumerapp.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }
}
