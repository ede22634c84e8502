/*
 * Maps one category: an id, a name and an image URL.
 */
package com.dorlavik.consumerapp.network.responses.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product category of the home screen grid.
 */
public class Category {

    /**
     * A boxed Integer, which CategoryListAdapter sends as the String "null" when it is missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
