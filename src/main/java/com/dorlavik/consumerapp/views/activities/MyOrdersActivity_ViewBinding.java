/*
 * Connects MyOrdersActivity's pager and tab layout to their views by id, and clears both fields in
 * unbind. unbind can run only once, because it also drops the target.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class MyOrdersActivity_ViewBinding<T extends MyOrdersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrdersActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if either id is missing or has the wrong view
    // class.
    target.mViewPagerMyOrders = Utils.findRequiredViewAsType(source, R.id.my_orders_pager, "field 'mViewPagerMyOrders'", ViewPager.class);
    target.mTabLayoutMyOrders = Utils.findRequiredViewAsType(source, R.id.my_orders_tab_layout, "field 'mTabLayoutMyOrders'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPagerMyOrders = null;
    target.mTabLayoutMyOrders = null;

    this.target = null;
  }
}
