/*
 * Holds the shipping address id and the variant id that pick out one subscription item for a
 * status toggle, written by Gson as "shipping_address_id" and "variant_id".
 */
package com.dorlavik.consumerapp.network.requests.subscription.toggle_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionItemToggleStatusRequest {

    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    @SerializedName("variant_id")
    @Expose
    private String variantId;

    /**
     * Lets the request be built empty and filled through the setters; both fields stay null until
     * they are set.
     */
    public SubscriptionItemToggleStatusRequest(){

    }
    public SubscriptionItemToggleStatusRequest(Integer shippingAddressId, String variantId){
        this.shippingAddressId=shippingAddressId;
        this.variantId=variantId;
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
}
