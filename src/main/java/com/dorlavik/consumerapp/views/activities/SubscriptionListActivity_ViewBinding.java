/*
 * Assigns the RecyclerView and empty-message fields of a SubscriptionListActivity from the given
 * root view, requiring each id to be present with the declared type, and clears them in unbind.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Keeps the activity until unbind, and uses a null target to detect an unbind that has already
 * happened.
 */
public class SubscriptionListActivity_ViewBinding<T extends SubscriptionListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscriptionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a wrong widget type fails here with a message naming the field.
    target.mRecyclerViewSubscriptionList = Utils.findRequiredViewAsType(source, R.id.subscription_list_recycler_view, "field 'mRecyclerViewSubscriptionList'", RecyclerView.class);
    target.mMessageNoSubscriptionItems = Utils.findRequiredViewAsType(source, R.id.message_no_subscription_items, "field 'mMessageNoSubscriptionItems'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerViewSubscriptionList = null;
    target.mMessageNoSubscriptionItems = null;

    this.target = null;
  }
}
