/*
 * Gson reads the data array into WalletTransaction entries in the server's order. The reply holds
 * no page number or total, and the list is null when data is absent.
 */
package com.dorlavik.consumerapp.network.responses.wallet.history;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a wallet's transactions.
 */
public class WalletHistoryResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<WalletTransaction> data;

    public List<WalletTransaction> getData() {
        return data;
    }
}
