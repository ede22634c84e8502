/*
 * Holds the customer's profile, auth token, chosen shipping address and a Wallet in one mutable
 * bean.
 */
package com.dorlavik.consumerapp.models;

/**
 * The customer as stored in the local customer table. The wallet is never null, so its amounts can
 * be set straight away.
 */
public class User {
    private String name;
    private String email;
    private String phoneNumber;
    private String authToken;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int selectedShippingAddressId;
    /**
     * There is no setter, so getWallet always returns this one instance, and callers change
     * amounts on it in place.
     */
    private Wallet wallet = new Wallet();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public int getSelectedShippingAddressId() {
        return selectedShippingAddressId;
    }

    public void setSelectedShippingAddressId(int selectedShippingAddressId) {
        this.selectedShippingAddressId = selectedShippingAddressId;
    }

    public Wallet getWallet() {
        return wallet;
    }
}
