/*
 * ButterKnife view binding for SubscriptionOrdersFragment. The constructor finds the no-orders
 * message and the order RecyclerView by id in the inflated root and stores them in the fragment's
 * fields, failing when either is missing or has another type. unbind drops the target reference
 * and nulls both fields.
 */
package com.dorlavik.consumerapp.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class SubscriptionOrdersFragment_ViewBinding<T extends SubscriptionOrdersFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SubscriptionOrdersFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mMessageNoSubscriptionOrders = Utils.findRequiredViewAsType(source, R.id.message_no_subscription_orders, "field 'mMessageNoSubscriptionOrders'", TextView.class);
        target.mRecyclerViewSubscriptionOrderHistory = Utils.findRequiredViewAsType(source, R.id.subscription_order_history_recycler_view, "field 'mRecyclerViewSubscriptionOrderHistory'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice finds target already null and throws, so each binding is released
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageNoSubscriptionOrders = null;
        target.mRecyclerViewSubscriptionOrderHistory = null;
    }
}
