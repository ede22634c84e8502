/*
 * Attaches the referral code text, details text and invite button of a ReferralActivity to its
 * fields, and clears them in unbind. Each lookup fails at once, naming the field, if its id is
 * missing or its view is of another type. After unbind the target is null, so a second call
 * throws.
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

public class ReferralActivity_ViewBinding<T extends ReferralActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReferralActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTextReferralCode = Utils.findRequiredViewAsType(source, R.id.text_referral_code, "field 'mTextReferralCode'", TextView.class);
    target.mActionInviteNeighbour = Utils.findRequiredViewAsType(source, R.id.action_invite_neighbour, "field 'mActionInviteNeighbour'", Button.class);
    target.mTextReferralDetails = Utils.findRequiredViewAsType(source, R.id.text_referral_details, "field 'mTextReferralDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextReferralCode = null;
    target.mActionInviteNeighbour = null;
    target.mTextReferralDetails = null;

    this.target = null;
  }
}
