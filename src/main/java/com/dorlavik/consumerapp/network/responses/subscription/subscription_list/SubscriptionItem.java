/*
 * Describes one subscribed product as Gson parses it from a subscription list response: the
 * variant and quantity, the offered subscription times, the times actually chosen, display data,
 * status and delivery slot. Every field is read from the JSON key in its SerializedName
 * annotation. The setters let callers change the in-memory copy, such as quantity or chosen times,
 * without any network call.
 */
package com.dorlavik.consumerapp.network.responses.subscription.subscription_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorlavik.consumerapp.network.product_detail.SubscriptionTime;
import com.dorlavik.consumerapp.network.responses.subscription_order.DeliverySlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionItem {

    @SerializedName("variant_id")
    @Expose
    private String variantId;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("subscription_times")
    @Expose
    private List<SubscriptionTime> subscriptionTimes = null;
    @SerializedName("subscribed_time")
    @Expose
    private HashMap<String, ArrayList> subscribedTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("last_selling_price")
    @Expose
    private String lastSellingPrice;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("delivery_slot")
    @Expose
    private DeliverySlot deliverySlot;

    @SerializedName("is_editable")
    @Expose
    private boolean isEditable = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLastSellingPrice() {
        return lastSellingPrice;
    }

    public void setLastSellingPrice(String lastSellingPrice) {
        this.lastSellingPrice = lastSellingPrice;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HashMap<String, ArrayList> getSubscribedTime() {
        return subscribedTime;
    }

    public void setSubscribedTime(HashMap<String, ArrayList> subscribedTime) {
        this.subscribedTime = subscribedTime;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public List<SubscriptionTime> getSubscriptionTimes() {
        return subscriptionTimes;
    }

    public void setSubscriptionTimes(List<SubscriptionTime> subscriptionTimes) {
        this.subscriptionTimes = subscriptionTimes;
    }

    /**
     * Getter and setter follow the JavaBeans boolean naming, isEditable and setEditable, rather
     * than repeating the field name.
     */
    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public DeliverySlot getDeliverySlot() {
        return deliverySlot;
    }

    public void setDeliverySlot(DeliverySlot deliverySlot) {
        this.deliverySlot = deliverySlot;
    }

}
