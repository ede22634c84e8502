/*
 * Response to both subscribing to and updating an item subscription, holding only the status
 * object Gson reads from the status key.
 */
package com.dorlavik.consumerapp.network.responses.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlavik.consumerapp.network.responses.Status;

public class SubscribeItemResponse {
    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }
}
