/*
 * Reads three wallet amounts as strings: prepaid balance, postpaid balance and deposit amount.
 * With getters only and no setters, its values come from deserialization alone.
 */
package com.dorlavik.consumerapp.network.responses.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet {

    @SerializedName("prepaid_balance")
    @Expose
    private String prepaidBalance;
    @SerializedName("postpaid_balance")
    @Expose
    private String postpaidBalance;
    @SerializedName("deposit_amount")
    @Expose
    private String depositAmount;

    public String getPrepaidBalance() {
        return prepaidBalance;
    }

    public String getPostpaidBalance() {
        return postpaidBalance;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

}
