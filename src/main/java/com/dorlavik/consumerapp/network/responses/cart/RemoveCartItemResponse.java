/*
 * Reads just the "status" object from the reply to a cart item removal, using the shared Status
 * type.
 */
package com.dorlavik.consumerapp.network.responses.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlavik.consumerapp.network.responses.Status;

public class RemoveCartItemResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }
}
