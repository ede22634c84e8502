/*
 * Reads the approximate total, kept as a string, and the item count returned after adding a cart
 * item.
 */
package com.dorlavik.consumerapp.network.responses.cart.add_item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("approximate_total")
    @Expose
    private String approximateTotal;

    /**
     * Boxed Integer, so it stays null when the key is absent rather than defaulting to zero.
     */
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;

    public String getApproximateTotal() {
        return approximateTotal;
    }

    public void setApproximateTotal(String approximateTotal) {
        this.approximateTotal = approximateTotal;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }
}
