/*
 * Connects six HomeActivity fields to views found by id in the inflated layout, casting each one
 * to its widget type, and sets them back to null in unbind. Construct it after the layout is set.
 * unbind clears the target, so it can run only once.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is missing, so every one of these
    // views must exist in the home layout.
    target.mGridCategory = Utils.findRequiredViewAsType(source, R.id.grid_category, "field 'mGridCategory'", GridView.class);
    target.mCartItemCount = Utils.findRequiredViewAsType(source, R.id.number_of_items, "field 'mCartItemCount'", TextView.class);
    target.mCartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'mCartTotal'", TextView.class);
    target.mActionCartView = Utils.findRequiredViewAsType(source, R.id.view_cart, "field 'mActionCartView'", TextView.class);
    target.mActionViewAllProducts = Utils.findRequiredViewAsType(source, R.id.action_veiw_all_products, "field 'mActionViewAllProducts'", Button.class);
    target.mTopMessage = Utils.findRequiredViewAsType(source, R.id.top_message, "field 'mTopMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the last line clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridCategory = null;
    target.mCartItemCount = null;
    target.mCartTotal = null;
    target.mActionCartView = null;
    target.mActionViewAllProducts = null;
    target.mTopMessage = null;

    this.target = null;
  }
}
