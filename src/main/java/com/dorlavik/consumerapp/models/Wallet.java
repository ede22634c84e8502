/*
 * Holds three money figures as plain strings, written and read through accessors.
 */
package com.dorlavik.consumerapp.models;

public class Wallet {
    /**
     * Amounts are kept as text, so any parsing, formatting or arithmetic is up to callers. Nothing
     * here checks or converts them.
     */
    private String prepaidBalance;
    private String postpaidBalance;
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
