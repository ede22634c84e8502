/*
 * Gson reads the reply's data array straight into this list, with no wrapper object. The list is
 * null rather than empty when the data key is missing.
 */
package com.dorlavik.consumerapp.network.responses.products;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }
}
