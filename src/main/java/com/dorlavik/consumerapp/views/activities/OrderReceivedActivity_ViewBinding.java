/*
 * Connects the nine summary text views of an OrderReceivedActivity to its fields and later
 * releases them. The constructor takes the activity and the view that holds its layout. unbind
 * clears every field it set and then the target, so a second call throws IllegalStateException.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class OrderReceivedActivity_ViewBinding<T extends OrderReceivedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderReceivedActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the quoted field, when an id is missing from
    // the layout or is not a TextView, so the layout must keep all nine ids.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_received_order_number, "field 'mOrderNumber'", TextView.class);
    target.mApproxOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_received_order_approx_total, "field 'mApproxOrderTotal'", TextView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views.
    target.mOrderNumber = null;
    target.mApproxOrderTotal = null;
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
