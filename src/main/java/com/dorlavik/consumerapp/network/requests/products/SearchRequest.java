/*
 * Collects search filters through setters, and any filter left unset is left out of the serialized
 * JSON.
 */
package com.dorlavik.consumerapp.network.requests.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body for POST api/products/search. Fields left null (no query, no category) are left out.
 */
public class SearchRequest {

    /**
     * The fields are boxed Integers so that "not given" can be null and left out of the JSON,
     * where an int would send 0.
     */
    @SerializedName("shipping_address_id")
    @Expose
    private Integer shippingAddressId;

    @SerializedName("query")
    @Expose
    private String query;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    /**
     * A page that is never set is left out of the JSON, so the server's default page applies.
     */
    @SerializedName("page")
    @Expose
    private Integer page;

    public void setShippingAddressId(Integer shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
