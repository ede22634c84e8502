/*
 * ButterKnife binder for CartActivity. It fills the three bound TextView fields from the source
 * view and clears them again on unbind; the activity looks up the RecyclerView itself with
 * findViewById.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id throws here, with the field name in the message, instead of leaving the field
    // null.
    target.mCartSummary = Utils.findRequiredViewAsType(source, R.id.cart_summary, "field 'mCartSummary'", TextView.class);
    target.mActionProceedToCheckout = Utils.findRequiredViewAsType(source, R.id.cart_proceed_to_checkout, "field 'mActionProceedToCheckout'", TextView.class);
    target.mMessageEmptyCart = Utils.findRequiredViewAsType(source, R.id.message_empty_cart, "field 'mMessageEmptyCart'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCartSummary = null;
    target.mActionProceedToCheckout = null;
    target.mMessageEmptyCart = null;

    this.target = null;
  }
}
