/*
 * Links RequestChangePasswordActivity's two view fields to the views with ids input_email and
 * action_proceed inside the source view, and clears them on unbind. Each lookup requires the id to
 * be present with the named type; the quoted field name appears in the failure message.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.views.custom.HSButton;
import com.dorlavik.consumerapp.views.custom.HSEditText;

public class RequestChangePasswordActivity_ViewBinding<T extends RequestChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RequestChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mInputEmail'", HSEditText.class);
    target.mActionProceed = Utils.findRequiredViewAsType(source, R.id.action_proceed, "field 'mActionProceed'", HSButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputEmail = null;
    target.mActionProceed = null;

    this.target = null;
  }
}
