/*
 * Holds the body of a subscribe-item request: a shipping address id, a variant id, a quantity and
 * a map of subscription times, each written by Gson under its snake_case key. It can be filled in
 * two ways: through the four-argument constructor, or through the no-argument constructor followed
 * by the setters.
 */
package com.dorlavik.consumerapp.network.requests.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscribeItemRequest {

    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    @SerializedName("variant_id")
    @Expose
    private String variantId;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    /**
     * Serialized as a JSON object whose values are string arrays; for instance one entry "k"
     * mapped to ["a","b"] becomes "subscription_time":{"k":["a","b"]}.
     */
    @SerializedName("subscription_time")
    @Expose
    private HashMap<String,ArrayList<String>> subscriptionTime;

    public SubscribeItemRequest(){

    }

    public SubscribeItemRequest(Integer shippingAddressId,
                                String variantId,
                                Integer quantity,
                                HashMap<String,ArrayList<String>> subscriptionTime){
        this.shippingAddressId=shippingAddressId;
        this.variantId=variantId;
        this.quantity=quantity;
        // Stores the caller's map by reference, so later changes to that map show up in this
        // request and in what getSubscriptionTime returns.
        this.subscriptionTime=subscriptionTime;
    }

    public Integer getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public HashMap<String, ArrayList<String>> getSubscriptionTime() {
        return subscriptionTime;
    }

    public void setSubscriptionTime(HashMap<String, ArrayList<String>> subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }
}
