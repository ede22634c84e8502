/*
 * Maps the data object of the login and sign-up replies: profile fields, the auth token and nested
 * wallet, referral and delivery-slot objects. Every field is read-only after Gson fills it.
 */
package com.dorlavik.consumerapp.network.responses.auth;

import com.dorlavik.consumerapp.network.responses.checkout.DeliverySlot;
import com.dorlavik.consumerapp.network.responses.referral.Referral;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer data returned by login and sign-up.
 */
public class Data {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("auth_token")
    @Expose
    private String authToken;

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("default_shipping_address_id")
    @Expose
    private int defaultShippingAddressId;

    /**
     * This Wallet is the auth package's own reply type, separate from the models.User wallet; it
     * is null when the key is absent.
     */
    @SerializedName("wallet")
    @Expose
    private Wallet wallet;

    /**
     * The nested referral object, null when the reply has none.
     */
    @SerializedName("referral")
    @Expose
    private Referral referral;

    /**
     * Reuses the checkout DeliverySlot shape with day, date, slot code and name.
     */
    @SerializedName("earliest_delivery_slot")
    @Expose
    private DeliverySlot earliestDeliverySlot;

    /**
     * Kept as a raw string as sent by the server.
     */
    @SerializedName("sign_up_pipeline")
    @Expose
    private String signUpPipeline;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getDefaultShippingAddressId() {
        return defaultShippingAddressId;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public Referral getReferral() {
        return referral;
    }

    public DeliverySlot getEarliestDeliverySlot() {
        return earliestDeliverySlot;
    }

    public String getSignUpPipeline() {
        return signUpPipeline;
    }
}
