package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Binds the seven annotated TextViews of WalletActivity to their layout views by id, and clears
 * them again on unbind.
 */
public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WalletActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every view is required: a missing id or a view of another type throws here, naming the
        // field.
        target.mTextPrepaidBalance = Utils.findRequiredViewAsType(source, R.id.wallet_prepaid_balance, "field 'mTextPrepaidBalance'", TextView.class);
        target.mTextPostpaidBalance = Utils.findRequiredViewAsType(source, R.id.wallet_postpaid_balance, "field 'mTextPostpaidBalance'", TextView.class);
        target.mInputPrepaidAmount = Utils.findRequiredViewAsType(source, R.id.input_prepaid_amount, "field 'mInputPrepaidAmount'", TextView.class);
        target.mInputPostpaidAmount = Utils.findRequiredViewAsType(source, R.id.input_postpaid_amount, "field 'mInputPostpaidAmount'", TextView.class);
        target.mTextDepositAmount = Utils.findRequiredViewAsType(source, R.id.deposit_amount, "field 'mTextDepositAmount'", TextView.class);
        target.mActionPrepaidHistory = Utils.findRequiredViewAsType(source, R.id.action_view_prepaid_history, "field 'mActionPrepaidHistory'", TextView.class);
        target.mActionPostpaidHistory = Utils.findRequiredViewAsType(source, R.id.action_view_postpaid_history, "field 'mActionPostpaidHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity's view fields are null and must not be used.
        target.mTextPrepaidBalance = null;
        target.mTextPostpaidBalance = null;
        target.mInputPrepaidAmount = null;
        target.mInputPostpaidAmount = null;
        target.mTextDepositAmount = null;
        target.mActionPrepaidHistory = null;
        target.mActionPostpaidHistory = null;

        this.target = null;
    }
}
