package com.dorlavik.consumerapp.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.models.Wallet;

/**
 * Shows the wallet balances and deposit read from local storage, and opens the history screen for
 * either wallet.
 */
public class WalletActivity extends ToolbarActivity implements View.OnClickListener {

    @BindView(R.id.wallet_prepaid_balance)
    TextView mTextPrepaidBalance;

    @BindView(R.id.wallet_postpaid_balance)
    TextView mTextPostpaidBalance;

    @BindView(R.id.input_prepaid_amount)
    TextView mInputPrepaidAmount;

    @BindView(R.id.input_postpaid_amount)
    TextView mInputPostpaidAmount;

    @BindView(R.id.deposit_amount)
    TextView mTextDepositAmount;

    @BindView(R.id.action_view_prepaid_history)
    TextView mActionPrepaidHistory;

    @BindView(R.id.action_view_postpaid_history)
    TextView mActionPostpaidHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setToolbarTitle("Wallet");
        setHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Values come from the locally stored wallet, not from the network.
        Wallet wallet = DBHelper.getWalletInfo(this);
        mTextPrepaidBalance.setText(wallet.getPrepaidBalance());
        mTextPostpaidBalance.setText(wallet.getPostpaidBalance());
        mTextDepositAmount.setText(wallet.getDepositAmount());

        // Both history actions share this listener; onClick tells them apart by view id.
        mActionPostpaidHistory.setOnClickListener(this);
        mActionPrepaidHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both cases open the same screen; only the "WALLET_TYPE" extra differs, which
        // WalletHistoryActivity reads for its title and its requests.
        switch (view.getId()) {
            case R.id.action_view_postpaid_history: {
                Intent historyIntent = new Intent(this, WalletHistoryActivity.class);
                historyIntent.putExtra("WALLET_TYPE", "postpaid");
                startActivity(historyIntent);
                break;
            }
            case R.id.action_view_prepaid_history: {
                Intent historyIntent = new Intent(this, WalletHistoryActivity.class);
                historyIntent.putExtra("WALLET_TYPE", "prepaid");
                startActivity(historyIntent);
                break;
            }
        }
    }
}
