/*
 * Body for removing one variant from a shipping address's cart. Both fields are set by the
 * constructor and can be replaced by setters, and there are no getters.
 */
package com.dorlavik.consumerapp.network.requests.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCartItemRequest {
    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    @SerializedName("variant_id")
    @Expose
    private String variantId;

    /**
     * A null shippingAddressId is stored as given.
     */
    public RemoveCartItemRequest(Integer shippingAddressId, String variantId) {
        this.shippingAddressId = shippingAddressId;
        this.variantId = variantId;
    }

    public void setShippingAddressId(Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }
}
