package com.dorlavik.consumerapp.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.WalletHistoryAdapter;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.wallet.history.WalletHistoryResponse;
import com.dorlavik.consumerapp.network.responses.wallet.history.WalletTransaction;
import com.dorlavik.consumerapp.presenters.WalletPresenter;
import com.dorlavik.consumerapp.utils.AppUtils;
import com.dorlavik.consumerapp.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists wallet transactions of the type given in "WALLET_TYPE", page by page, loading more as the
 * list scrolls.
 */
public class WalletHistoryActivity extends ToolbarActivity implements UIUpdateListener {

    @BindView(R.id.wallet_history_recycler_view)
    RecyclerView mRecyclerViewWalletHistory;

    @BindView(R.id.message_no_wallet_transactions)
    TextView mMessageNoWalletTransactions;

    private List<WalletTransaction> mWalletTransactions = new ArrayList<>();
    private WalletHistoryAdapter mAdapterWalletHistory;
    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerViewScrollListener mRecyclerViewScrollListener;
    private WalletPresenter mWalletPresenter;
    private String mWalletType;
    private Context mContext;
    private boolean mFirstCall = true; // To track if the first api call or next call

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);

        mWalletType = getIntent().getStringExtra("WALLET_TYPE");
        setToolbarTitle("Your " + AppUtils.humanize(mWalletType) + " History");
        setHomeAsUpEnabled(true); // Show the up navigation button

        mWalletPresenter = new WalletPresenter();
        mWalletPresenter.bindView(this);

        // Bind the views.
        ButterKnife.bind(this);

        // Recycler View
        mContext = this;
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapterWalletHistory = new WalletHistoryAdapter(this, mWalletTransactions);
        mRecyclerViewWalletHistory.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewWalletHistory.setAdapter(mAdapterWalletHistory);
        // The request page is the listener's page plus one; page 1 is requested directly in
        // onCreate.
        mRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mWalletPresenter.history(mContext, mWalletType, (page + 1));
                toggleLoader(false);
            }
        };
        mRecyclerViewWalletHistory.addOnScrollListener(mRecyclerViewScrollListener);
        // The first page is requested only after the adapter and scroll listener are set up,
        // since its reply fills them.
        mWalletPresenter.history(mContext, mWalletType, 1);
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showError(Throwable error) {
        mRecyclerViewScrollListener.loadFailed();
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof WalletHistoryResponse) {
            if (((WalletHistoryResponse) items).getStatus().getCode() == 200) {
                List<WalletTransaction> walletTransactions = ((WalletHistoryResponse) items).getData();

                // On an empty first page only the empty message shows; mFirstCall stays true, so
                // a later reply is still treated as the first.
                if (mFirstCall && walletTransactions.isEmpty()) { // First api call and no wallet transactions
                    mMessageNoWalletTransactions.setVisibility(View.VISIBLE);
                    toggleLoader(false);
                }
                else if (mFirstCall) { // First api call and wallet transactions are found
                    // Calling resetState after the first page restarts the listener's paging for
                    // the fresh list.
                    mWalletTransactions.clear();
                    mWalletTransactions.addAll(walletTransactions);
                    mAdapterWalletHistory.notifyDataSetChanged();
                    mRecyclerViewScrollListener.resetState();
                    mFirstCall = false;
                    toggleLoader(false);
                }
                else { // If the next call
                    // Later pages append; e.g. 20 items plus 10 new gives
                    // notifyItemRangeInserted(20, 10).
                    int previousLength = mWalletTransactions.size();
                    mWalletTransactions.addAll(walletTransactions);
                    mAdapterWalletHistory.notifyItemRangeInserted(previousLength, walletTransactions.size());
                }
            }
            else {
                showShortToast(((WalletHistoryResponse) items).getStatus().getMessage());
                toggleLoader(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbind before dropping the presenter so it stops holding this destroyed activity.
        mWalletPresenter.unbindView(this);
        mWalletPresenter = null;
        super.onDestroy();
    }
}
