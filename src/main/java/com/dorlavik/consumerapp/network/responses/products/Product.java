/*
 * Holds one product entry as Gson parses it from a JSON response, each field filled from the key
 * named in its SerializedName annotation; fields are marked Expose so a Gson built to map only
 * exposed fields still reads them.
 */
package com.dorlavik.consumerapp.network.responses.products;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("variant_id")
    @Expose
    private String variantId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("stock_status")
    @Expose
    private String stockStatus;
    /**
     * Price stays as the raw string from the response, with no numeric parsing here.
     */
    @SerializedName("last_selling_price")
    @Expose
    private String lastSellingPrice;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public String getLastSellingPrice() {
        return lastSellingPrice;
    }

    public void setLastSellingPrice(String lastSellingPrice) {
        this.lastSellingPrice = lastSellingPrice;
    }

    /**
     * Image URL has no setter, so only Gson's reflective field filling sets it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

}
