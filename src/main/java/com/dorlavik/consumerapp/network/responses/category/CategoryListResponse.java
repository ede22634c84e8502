/*
 * Parses data as the list of categories shown in the home grid.
 */
package com.dorlavik.consumerapp.network.responses.category;

import com.dorlavik.consumerapp.network.responses.GeneralResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product categories served at one shipping address.
 */
public class CategoryListResponse extends GeneralResponse {

    @SerializedName("data")
    @Expose
    private List<Category> data;

    /**
     * Null rather than empty when the key is missing; CategoryListAdapter calls size on its list.
     */
    public List<Category> getData() {
        return data;
    }
}
