/*
 * ButterKnife view binding for CartOrderDetailsActivity. The constructor looks up each of the ten
 * TextView ids in the source view and assigns it to the matching activity field. unbind sets those
 * fields back to null. ButterKnife.bind in the activity's onCreate uses this class, and unbind may
 * be called only once.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class CartOrderDetailsActivity_ViewBinding<T extends CartOrderDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CartOrderDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or is
    // not a TextView. A layout edit that drops one of these ids therefore breaks binding when the
    // screen starts.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_received_order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTotalLabel = Utils.findRequiredViewAsType(source, R.id.order_total_label, "field 'mOrderTotalLabel'", TextView.class);
    target.mOrderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mOrderTotal'", TextView.class);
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
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderNumber = null;
    target.mOrderTotalLabel = null;
    target.mOrderTotal = null;
    target.mOrderItemsCount = null;
    target.mDeliveryDate = null;
    target.mDeliverySlot = null;
    target.mPaymentMode = null;
    target.mUserName = null;
    target.mDeliveryAddress = null;
    target.mPhoneNumber = null;

    // Clearing the target is what makes a later unbind call fail on the check above.
    this.target = null;
  }
}
