/*
 * Wraps the GeneralResponse status around a data object that is parsed as the detail Product.
 */
package com.dorlavik.consumerapp.network.product_detail;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Details of one product variant.
 */
public class ProductDetailResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private Product data;

    /**
     * Null when the reply has no data, for example on a failed status.
     */
    public Product getData() {
        return data;
    }
}
