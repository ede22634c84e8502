/*
 * Lists the user's subscriptions for the shipping address stored through DBHelper, in a
 * RecyclerView that loads pages of 15. Page 1 is requested on create and again on restart. Further
 * pages are requested by an EndlessRecyclerViewScrollListener as the list scrolls. Responses
 * arrive in showContent, where mFirstCall decides whether a page replaces the list or is appended
 * to it. Network failures are passed on to the scroll listener as well as shown to the user.
 */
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
import com.dorlavik.consumerapp.adapters.SubscriptionListAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItem;
import com.dorlavik.consumerapp.network.responses.subscription.subscription_list.SubscriptionItemListResponse;
import com.dorlavik.consumerapp.presenters.SubscriptionPresenter;
import com.dorlavik.consumerapp.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListActivity extends ToolbarActivity implements UIUpdateListener {

    @BindView(R.id.subscription_list_recycler_view)
    RecyclerView mRecyclerViewSubscriptionList;

    @BindView(R.id.message_no_subscription_items)
    TextView mMessageNoSubscriptionItems;

    private SubscriptionListAdapter mAdapterSubscriptionList;

    private SubscriptionPresenter mSubscriptionPresenter;

    private Context mContext;

    private LinearLayoutManager mLinearLayoutManager;

    private EndlessRecyclerViewScrollListener mRecyclerViewScrollListener;

    /**
     * Passed to the adapter at creation; every change made here is followed by a notify call on
     * the adapter.
     */
    private List<SubscriptionItem> mSubscriptionItems = new ArrayList<>();

    // to identify if it's a first call from the presenter
    private boolean mFirstCall = true;

    /**
     * Read once in onCreate and reused for every request, including reloads after onRestart.
     */
    private int mSelectedShippingAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_list);
        setToolbarTitle("Your Subscriptions");
        setHomeAsUpEnabled(true);
        mSubscriptionPresenter = new SubscriptionPresenter();
        mSubscriptionPresenter.bindView(this);
        ButterKnife.bind(this);
        mContext = this;
        mSelectedShippingAddressId = DBHelper.getUserSelectedShippingId(mContext);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAdapterSubscriptionList = new SubscriptionListAdapter(this, mSubscriptionItems);
        mRecyclerViewSubscriptionList.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewSubscriptionList.setAdapter(mAdapterSubscriptionList);
        // Later pages are requested as the listener's page plus one, 15 items each, with the same
        // shipping address id.
        mRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mSubscriptionPresenter.subscriptionItemList(mContext, mSelectedShippingAddressId, page + 1, 15);
                toggleLoader(false);
            }
        };
        mRecyclerViewSubscriptionList.addOnScrollListener(mRecyclerViewScrollListener);

        // The first load asks for page 1; its response arrives with mFirstCall still true.
        mSubscriptionPresenter.subscriptionItemList(mContext, mSelectedShippingAddressId, 1, 15);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads page 1. Resetting mFirstCall makes that response
        // replace the current list instead of being appended to it.
        mFirstCall = true;
        mSubscriptionPresenter.subscriptionItemList(mContext, mSelectedShippingAddressId, 1, 15);
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        // Other response types are ignored.
        if (items instanceof SubscriptionItemListResponse) {
            if (((SubscriptionItemListResponse) items).getStatus().getCode() == 200) {
                List<SubscriptionItem> subscriptionItems = ((SubscriptionItemListResponse) items).getData();
                // An empty result on the first call empties the list and shows the empty message;
                // items on the first call hide it. Later empty pages add nothing.
                if (mFirstCall && subscriptionItems.isEmpty()) {
                    mSubscriptionItems.clear();
                    mAdapterSubscriptionList.notifyDataSetChanged();
                    mMessageNoSubscriptionItems.setVisibility(View.VISIBLE);
                    toggleLoader(false);
                } else if (mFirstCall) {
                    mMessageNoSubscriptionItems.setVisibility(View.GONE);
                    mSubscriptionItems.clear();
                    mSubscriptionItems.addAll(subscriptionItems);
                    mAdapterSubscriptionList.notifyDataSetChanged();
                    // The scroll listener is reset once the list holds only the first page, and
                    // mFirstCall is turned off so later pages append.
                    mRecyclerViewScrollListener.resetState();
                    mFirstCall = false;
                    toggleLoader(false);
                } else {
                    // Appended pages report only the new range; with 15 items shown and 15
                    // arriving, this is notifyItemRangeInserted(15, 15).
                    int start = mSubscriptionItems.size();
                    mSubscriptionItems.addAll(subscriptionItems);
                    mAdapterSubscriptionList.notifyItemRangeInserted(start, subscriptionItems.size());
                }
            } else if (((SubscriptionItemListResponse) items).getStatus().getCode() == 555) {
                mSubscriptionItems.clear();
                mAdapterSubscriptionList.notifyDataSetChanged();
                mMessageNoSubscriptionItems.setVisibility(View.VISIBLE);
                toggleLoader(false);
            } else {
                showShortToast(((SubscriptionItemListResponse) items).getStatus().getMessage());
                toggleLoader(false);
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        // The scroll listener is told the load failed before the loader is hidden and the network
        // error is shown.
        mRecyclerViewScrollListener.loadFailed();
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    protected void onDestroy() {
        mSubscriptionPresenter.unbindView(this);
        // The presenter is unbound before it is dropped, mirroring the bind in onCreate.
        mSubscriptionPresenter = null;
        super.onDestroy();
    }
}
