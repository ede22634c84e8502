/*
 * Every field is a string taken as sent from the matching snake_case key, so the timestamp, type
 * and amounts are neither parsed nor checked here.
 */
package com.dorlavik.consumerapp.network.responses.wallet.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction: a credit or debit and the balance after it.
 */
public class WalletTransaction {

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("transaction_type")
    @Expose
    private String transactionType;

    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;

    /**
     * The balance the server reports after this transaction; it is not computed from
     * transactionAmount or from earlier entries.
     */
    @SerializedName("wallet_balance")
    @Expose
    private String walletBalance;

    @SerializedName("remark")
    @Expose
    private String remark;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public String getRemark() {
        return remark;
    }
}
