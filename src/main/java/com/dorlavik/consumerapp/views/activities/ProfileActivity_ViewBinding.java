/*
 * The constructor writes each EditText straight into ProfileActivity's fields, so those fields
 * must be reachable from this package. findRequiredViewAsType fails when an id is missing or has
 * another view type. unbind nulls the fields and the target.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Assigns ProfileActivity's name, email and phone number fields from its layout and nulls them on
 * unbind.
 */
public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mInputName = Utils.findRequiredViewAsType(source, R.id.input_profile_name, "field 'mInputName'", EditText.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_profile_email, "field 'mInputEmail'", EditText.class);
    target.mInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_profile_phone_number, "field 'mInputPhoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, so a double unbind shows up at once instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputName = null;
    target.mInputEmail = null;
    target.mInputPhoneNumber = null;

    this.target = null;
  }
}
