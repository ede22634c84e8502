/*
 * Attaches the eleven views of a ProductActivity's layout to its fields: image, title, price,
 * quantity controls, the add and subscribe buttons and the cart bar. unbind detaches them again.
 * Fields are assigned straight onto the target, so they cannot be private in the activity. unbind
 * nulls each one and then the target, which makes a repeated unbind throw.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent under source or
    // the view there is not of the given class. ImageView is used for the two quantity icons and
    // Button for the two actions.
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_detail_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_detail_title, "field 'mProductTitle'", TextView.class);
    target.mLastSellingPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_last_selling_price, "field 'mLastSellingPrice'", TextView.class);
    target.mQuantityPlus = Utils.findRequiredViewAsType(source, R.id.product_detail_quantity_plus, "field 'mQuantityPlus'", ImageView.class);
    target.mQuantityMinus = Utils.findRequiredViewAsType(source, R.id.product_detail_quantity_minus, "field 'mQuantityMinus'", ImageView.class);
    target.mQuantityTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_quantity, "field 'mQuantityTextView'", TextView.class);
    target.mAddToCartBtn = Utils.findRequiredViewAsType(source, R.id.button_add_to_cart, "field 'mAddToCartBtn'", Button.class);
    target.mSubscribeBtn = Utils.findRequiredViewAsType(source, R.id.button_subscribe, "field 'mSubscribeBtn'", Button.class);
    target.mCartItemCount = Utils.findRequiredViewAsType(source, R.id.number_of_items, "field 'mCartItemCount'", TextView.class);
    target.mCartTotal = Utils.findRequiredViewAsType(source, R.id.cart_total, "field 'mCartTotal'", TextView.class);
    target.mActionCartView = Utils.findRequiredViewAsType(source, R.id.view_cart, "field 'mActionCartView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the null check and the clearing act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProductImage = null;
    target.mProductTitle = null;
    target.mLastSellingPrice = null;
    target.mQuantityPlus = null;
    target.mQuantityMinus = null;
    target.mQuantityTextView = null;
    target.mAddToCartBtn = null;
    target.mSubscribeBtn = null;
    target.mCartItemCount = null;
    target.mCartTotal = null;
    target.mActionCartView = null;

    this.target = null;
  }
}
