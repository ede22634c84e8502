/*
 * Reads the data returned after login: a sign-up pipeline string, a wallet, the earliest delivery
 * slot and referral details, each from its snake_case JSON key.
 */
package com.dorlavik.consumerapp.network.responses.init;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlavik.consumerapp.network.responses.checkout.DeliverySlot;
import com.dorlavik.consumerapp.network.responses.referral.Referral;

public class AfterLoginData {

    @SerializedName("sign_up_pipeline")
    @Expose
    private String signUpPipeline;

    /**
     * Not imported, so this is the Wallet of the init package, not the auth one.
     */
    @SerializedName("wallet")
    @Expose
    private Wallet wallet;

    @SerializedName("earliest_delivery_slot")
    @Expose
    private DeliverySlot earliestDeliverySlot;

    @SerializedName("referral")
    @Expose
    private Referral referral;

    public String getSignUpPipeline() {
        return signUpPipeline;
    }

    public void setSignUpPipeline(String signUpPipeline) {
        this.signUpPipeline = signUpPipeline;
    }

    /**
     * No setter exists for the wallet, so outside deserialization it can only be changed by
     * mutating the returned object.
     */
    public Wallet getWallet() {
        return wallet;
    }

    public DeliverySlot getEarliestDeliverySlot() {
        return earliestDeliverySlot;
    }

    public void setEarliestDeliverySlot(DeliverySlot earliestDeliverySlot) {
        this.earliestDeliverySlot = earliestDeliverySlot;
    }

    public Referral getReferral() {
        return referral;
    }

    public void setReferral(Referral referral) {
        this.referral = referral;
    }
}
