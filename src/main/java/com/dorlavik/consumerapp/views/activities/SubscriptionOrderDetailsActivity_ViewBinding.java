package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Binds each annotated TextView of SubscriptionOrderDetailsActivity to its layout view by id, and
 * clears the fields again on unbind.
 */
public class SubscriptionOrderDetailsActivity_ViewBinding<T extends SubscriptionOrderDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SubscriptionOrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another type throws here, naming the
        // field in the message.
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_received_order_number, "field 'mOrderNumber'", TextView.class);
        target.mOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mOrderTotal'", TextView.class);
        target.mOrderTotalLabel = Utils.findRequiredViewAsType(source, R.id.order_total_label, "field 'mOrderTotalLabel'", TextView.class);
        target.mOrderItemsCount = Utils.findRequiredViewAsType(source, R.id.order_received_items_count, "field 'mOrderItemsCount'", TextView.class);
        target.mDeliveryDate = Utils.findRequiredViewAsType(source, R.id.order_received_delivery_date, "field 'mDeliveryDate'", TextView.class);
        target.mDeliverySlot = Utils.findRequiredViewAsType(source, R.id.order_received_delivery_slot, "field 'mDeliverySlot'", TextView.class);
        target.mPaymentMode = Utils.findRequiredViewAsType(source, R.id.order_received_payment_mode, "field 'mPaymentMode'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'mDeliveryAddress'", TextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields are null and must not be used.
        target.mOrderNumber = null;
        target.mOrderTotal = null;
        target.mOrderTotalLabel = null;
        target.mOrderItemsCount = null;
        target.mDeliveryDate = null;
        target.mDeliverySlot = null;
        target.mPaymentMode = null;
        target.mUserName = null;
        target.mDeliveryAddress = null;
        target.mPhoneNumber = null;

        this.target = null;
    }
}
