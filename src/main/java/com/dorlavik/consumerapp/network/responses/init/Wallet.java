/*
 * Holds three wallet amounts as strings under their snake_case JSON keys: prepaid balance,
 * postpaid balance and deposit amount. Each has a getter and a setter.
 */
package com.dorlavik.consumerapp.network.responses.init;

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

    /**
     * Setters let code that got this wallet from AfterLoginData update its amounts in place, since
     * AfterLoginData itself offers no wallet setter.
     */
    public void setPrepaidBalance(String prepaidBalance) {
        this.prepaidBalance = prepaidBalance;
    }

    public void setPostpaidBalance(String postpaidBalance) {
        this.postpaidBalance = postpaidBalance;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }
}
