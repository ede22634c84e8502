/*
 * Body for adding a product variant to the cart of one shipping address. It has setters but no
 * getters, so its values are read only when the body is serialized.
 */
package com.dorlavik.consumerapp.network.requests.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * variant_id
 * quantity
 * shipping_address_id
 */
public class AddItemToCartRequest {
    /**
     * Boxed Integer: if left null, Gson omits this key under its default settings.
     */
    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    @SerializedName("variant_id")
    @Expose
    private String variantId;

    @SerializedName("quantity")
    @Expose
    private int quantity;

    /**
     * The no-arg form leaves shippingAddressId null and quantity 0 until setters fill them.
     */
    public AddItemToCartRequest() {

    }

    public AddItemToCartRequest(Integer shippingAddressId, String variantId, int quantity) {
        this.shippingAddressId = shippingAddressId;
        this.variantId = variantId;
        this.quantity = quantity;
    }

    public void setShippingAddressId(Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
