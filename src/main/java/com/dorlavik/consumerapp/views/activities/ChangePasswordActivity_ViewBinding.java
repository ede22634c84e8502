/*
 * ButterKnife view binding for ChangePasswordActivity. The constructor assigns the three
 * HSEditText fields and the HSButton from the source view, and unbind sets them and its own target
 * to null.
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

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an exception naming the
    // field.
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mInputEmail'", HSEditText.class);
    target.mInputSecurityCode = Utils.findRequiredViewAsType(source, R.id.input_security_code, "field 'mInputSecurityCode'", HSEditText.class);
    target.mInputNewPassword = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'mInputNewPassword'", HSEditText.class);
    target.mActionChange = Utils.findRequiredViewAsType(source, R.id.action_change, "field 'mActionChange'", HSButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind. The target is cleared at the end of this method, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInputEmail = null;
    target.mInputSecurityCode = null;
    target.mInputNewPassword = null;
    target.mActionChange = null;

    this.target = null;
  }
}
