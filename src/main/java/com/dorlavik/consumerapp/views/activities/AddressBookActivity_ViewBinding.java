/*
 * ButterKnife binder for AddressBookActivity. The constructor looks up each bound id in the source
 * view and assigns the result to the activity's field, and unbind nulls those fields and drops the
 * target.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class AddressBookActivity_ViewBinding<T extends AddressBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout, and names the field in
    // its message.
    target.mTextAddressStatus = Utils.findRequiredViewAsType(source, R.id.address_status, "field 'mTextAddressStatus'", TextView.class);
    target.mTextDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'mTextDeliveryAddress'", TextView.class);
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTextUserName'", TextView.class);
    target.mTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mTextPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextAddressStatus = null;
    target.mTextDeliveryAddress = null;
    target.mTextUserName = null;
    target.mTextPhoneNumber = null;

    this.target = null;
  }
}
