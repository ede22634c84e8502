/*
 * Wires the six address-form views of a NewAddressActivity into its fields and clears them again.
 * The constructor looks each view up by id under the given source view and stores it on the
 * target. unbind nulls the same fields and drops the target, so it can run only once per binding.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.views.custom.HSEditText;
import com.dorlavik.consumerapp.views.custom.HSTextView;

public class NewAddressActivity_ViewBinding<T extends NewAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view there is not of the named
    // class; the quoted field name goes into that error message.
    target.mPincode = Utils.findRequiredViewAsType(source, R.id.input_pincode, "field 'mPincode'", HSEditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.auto_fill_city, "field 'mCity'", HSEditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.auto_fill_area, "field 'mArea'", HSEditText.class);
    target.mAddressLine = Utils.findRequiredViewAsType(source, R.id.input_address_line, "field 'mAddressLine'", HSEditText.class);
    target.mServiceabilityMessage = Utils.findRequiredViewAsType(source, R.id.serviceability_message, "field 'mServiceabilityMessage'", HSTextView.class);
    target.mCreateAddress = Utils.findRequiredViewAsType(source, R.id.btn_create_address, "field 'mCreateAddress'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPincode = null;
    target.mCity = null;
    target.mArea = null;
    target.mAddressLine = null;
    target.mServiceabilityMessage = null;
    target.mCreateAddress = null;

    this.target = null;
  }
}
