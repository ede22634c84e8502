/*
 * Carries a referral code and the credits granted to the referring and the referred user, filled
 * by Gson from the JSON keys in each SerializedName annotation.
 */
package com.dorlavik.consumerapp.network.responses.referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Referral {
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Both credit amounts stay as the strings sent in the response; callers parse them if they
     * need numbers.
     */
    @SerializedName("credits_to_referrer")
    @Expose
    private String creditsToReferrer;
    @SerializedName("credits_to_referee")
    @Expose
    private String creditsToReferee;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreditsToReferrer() {
        return creditsToReferrer;
    }

    public void setCreditsToReferrer(String creditsToReferrer) {
        this.creditsToReferrer = creditsToReferrer;
    }

    public String getCreditsToReferee() {
        return creditsToReferee;
    }

    public void setCreditsToReferee(String creditsToReferee) {
        this.creditsToReferee = creditsToReferee;
    }
}
