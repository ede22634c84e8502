/*
 * Fills each @BindView field of a SubscribeActivity by looking its id up under the given root
 * view, checking that it is present and of the declared widget type, and nulls them all again in
 * unbind.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Holds the activity between construction and unbind; the field doubles as the "already unbound"
 * flag.
 */
public class SubscribeActivity_ViewBinding<T extends SubscribeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SubscribeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Through ButterKnife's Utils, a missing view fails here with a message naming the field,
    // rather than leaving a null for the activity to hit later.
    target.mTextSubscriptionProductTitle = Utils.findRequiredViewAsType(source, R.id.subscription_product_title, "field 'mTextSubscriptionProductTitle'", TextView.class);
    target.mTextSubscriptionQuantity = Utils.findRequiredViewAsType(source, R.id.subscription_quantity, "field 'mTextSubscriptionQuantity'", TextView.class);
    target.mLayoutSubscriptionTimes = Utils.findRequiredViewAsType(source, R.id.layout_subscription_times, "field 'mLayoutSubscriptionTimes'", LinearLayout.class);
    target.mActionSubscribe = Utils.findRequiredViewAsType(source, R.id.action_subscribe, "field 'mActionSubscribe'", Button.class);
    target.mActionCancel = Utils.findRequiredViewAsType(source, R.id.action_cancel, "field 'mActionCancel'", Button.class);
    target.mQuantityLabel = Utils.findRequiredViewAsType(source, R.id.subscription_quantity_label, "field 'mQuantityLabel'", TextView.class);
    target.mQuantityUpdateLayout = Utils.findRequiredViewAsType(source, R.id.subscription_quantity_update_layout, "field 'mQuantityUpdateLayout'", LinearLayout.class);
    target.mQuantityPlus = Utils.findRequiredViewAsType(source, R.id.subscription_quantity_plus, "field 'mQuantityPlus'", ImageView.class);
    target.mQuantityMinus = Utils.findRequiredViewAsType(source, R.id.subscription_quantity_minus, "field 'mQuantityMinus'", ImageView.class);
    target.mInputQuantityTextView = Utils.findRequiredViewAsType(source, R.id.subscription_input_quantity, "field 'mInputQuantityTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextSubscriptionProductTitle = null;
    target.mTextSubscriptionQuantity = null;
    target.mLayoutSubscriptionTimes = null;
    target.mActionSubscribe = null;
    target.mActionCancel = null;
    target.mQuantityLabel = null;
    target.mQuantityUpdateLayout = null;
    target.mQuantityPlus = null;
    target.mQuantityMinus = null;
    target.mInputQuantityTextView = null;

    // Dropping the reference lets the activity be released, and marks the binding as cleared.
    this.target = null;
  }
}
