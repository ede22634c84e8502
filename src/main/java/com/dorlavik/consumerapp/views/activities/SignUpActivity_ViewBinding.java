/*
 * Assigns SignUpActivity's seven view fields from views found by id in the source view: the name,
 * email, phone, password and referral inputs, the sign-up button and the login link. unbind sets
 * each field to null and drops the target, so the activity keeps no references to those views
 * afterwards. Each lookup requires its id to exist with the named type, and the quoted field name
 * appears in the failure message.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.views.custom.HSEditText;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The activity's fields are package-private, which lets this class, in the same package,
    // assign them directly.
    target.mName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mName'", HSEditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", HSEditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'mPhoneNumber'", HSEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", HSEditText.class);
    target.mSignUpBtn = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'mSignUpBtn'", Button.class);
    target.mLoginLink = Utils.findRequiredViewAsType(source, R.id.link_login, "field 'mLoginLink'", TextView.class);
    target.mReferralCode = Utils.findRequiredViewAsType(source, R.id.input_referral_code, "field 'mReferralCode'", HSEditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mEmail = null;
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mSignUpBtn = null;
    target.mLoginLink = null;
    target.mReferralCode = null;

    this.target = null;
  }
}
