/*
 * Connects twelve views of the checkout layout to CheckoutActivity's fields, and later disconnects
 * them. The constructor runs on the UI thread. It finds each view by its id under the given root,
 * casts it to the field's widget type and assigns it to the matching field. unbind sets the same
 * fields to null and forgets the target. Construct it once after the layout is set, and call
 * unbind at most once.
 */
package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

public class CheckoutActivity_ViewBinding<T extends CheckoutActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the fields. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public CheckoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // if the id is missing from the layout or the view is not of the requested class. A layout
    // change that drops or retypes any of these views therefore fails here, at bind time.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'mDeliveryAddress'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mWalletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'mWalletBalance'", TextView.class);
    target.mPaymentOptions = Utils.findRequiredViewAsType(source, R.id.radio_group_payment_options, "field 'mPaymentOptions'", RadioGroup.class);
    target.mWalletLowBalanceMessage = Utils.findRequiredViewAsType(source, R.id.message_low_wallet_balance, "field 'mWalletLowBalanceMessage'", TextView.class);
    target.mWalletAmountDeductionMessage = Utils.findRequiredViewAsType(source, R.id.message_wallet_amount_deduction, "field 'mWalletAmountDeductionMessage'", TextView.class);
    target.mWalletInformation = Utils.findRequiredViewAsType(source, R.id.wallet_information, "field 'mWalletInformation'", RelativeLayout.class);
    target.mDeliverySlots = Utils.findRequiredViewAsType(source, R.id.delivery_slots, "field 'mDeliverySlots'", RadioGroup.class);
    target.mActionPlaceOrder = Utils.findRequiredViewAsType(source, R.id.action_place_order, "field 'mActionPlaceOrder'", Button.class);
    target.mActionAddMoneyToWallet = Utils.findRequiredViewAsType(source, R.id.action_add_money_to_wallet, "field 'mActionAddMoneyToWallet'", Button.class);
    target.mTextApproximateTotalWithItemCount = Utils.findRequiredViewAsType(source, R.id.approximate_total_with_item_count, "field 'mTextApproximateTotalWithItemCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw because the last step below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserName = null;
    target.mDeliveryAddress = null;
    target.mPhoneNumber = null;
    target.mWalletBalance = null;
    target.mPaymentOptions = null;
    target.mWalletLowBalanceMessage = null;
    target.mWalletAmountDeductionMessage = null;
    target.mWalletInformation = null;
    target.mDeliverySlots = null;
    target.mActionPlaceOrder = null;
    target.mActionAddMoneyToWallet = null;
    target.mTextApproximateTotalWithItemCount = null;

    this.target = null;
  }
}
