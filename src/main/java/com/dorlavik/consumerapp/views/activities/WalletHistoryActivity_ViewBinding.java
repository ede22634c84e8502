package com.dorlavik.consumerapp.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavik.consumerapp.R;

/**
 * Binds the list and the empty-state message by id; unbind clears both and throws if called
 * twice.
 */
public class WalletHistoryActivity_ViewBinding<T extends WalletHistoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WalletHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required; a missing id or a view of another type throws here.
        target.mRecyclerViewWalletHistory = Utils.findRequiredViewAsType(source, R.id.wallet_history_recycler_view, "field 'mRecyclerViewWalletHistory'", RecyclerView.class);
        target.mMessageNoWalletTransactions = Utils.findRequiredViewAsType(source, R.id.message_no_wallet_transactions, "field 'mMessageNoWalletTransactions'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerViewWalletHistory = null;
        target.mMessageNoWalletTransactions = null;

        this.target = null;
    }
}
