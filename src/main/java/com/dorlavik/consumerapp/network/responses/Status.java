/*
 * Maps the status object of a reply: a numeric code and a message.
 */
package com.dorlavik.consumerapp.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a call: the code (200 for success) and the server's message.
 */
public class Status {

    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * An Integer that is null when the key is missing, so comparing it to an int unboxes it and
     * throws.
     */
    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
