/*
 * Assigns SearchActivity's five annotated TextView fields (item count, cart total, view-cart link,
 * no-results message and top message) from views found by id in the source view, and sets them
 * back to null on unbind. The recycler view is not among these fields; the activity looks it up
 * itself. Each lookup fails if its id is missing or has a different type, and the failure message
 * names the field.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCartItemCount = Utils.findRequiredViewAsType(source, R.id.number_of_items, "field 'mCartItemCount'", TextView.class);
    target.mCartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'mCartTotal'", TextView.class);
    target.mViewCartTextView = Utils.findRequiredViewAsType(source, R.id.view_cart, "field 'mViewCartTextView'", TextView.class);
    target.mMessageNoSearchResults = Utils.findRequiredViewAsType(source, R.id.message_no_search_results, "field 'mMessageNoSearchResults'", TextView.class);
    target.mTopMessage = Utils.findRequiredViewAsType(source, R.id.top_message, "field 'mTopMessage'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCartItemCount = null;
    target.mCartTotal = null;
    target.mViewCartTextView = null;
    target.mMessageNoSearchResults = null;
    target.mTopMessage = null;

    this.target = null;
  }
}
