/*
 * Connects five LoginActivity fields to views found by id: email, password, the login button, the
 * sign-up link and the forgot-password link. unbind sets them back to null. Email and password use
 * the app's HSEditText type, so the layout must declare those views with that class.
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
import com.dorlavik.consumerapp.views.custom.HSTextView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException naming the field.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEmail'", HSEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPassword'", HSEditText.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    target.mSignUpLink = Utils.findRequiredViewAsType(source, R.id.link_signup, "field 'mSignUpLink'", TextView.class);
    target.mActionForgotPassword = Utils.findRequiredViewAsType(source, R.id.action_forgot_password, "field 'mActionForgotPassword'", HSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmail = null;
    target.mPassword = null;
    target.mLoginBtn = null;
    target.mSignUpLink = null;
    target.mActionForgotPassword = null;

    this.target = null;
  }
}
