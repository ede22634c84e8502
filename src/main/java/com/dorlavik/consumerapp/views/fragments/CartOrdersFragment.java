/*
 * Shows a paged list of cart orders. onCreateView connects a RecyclerView to an adapter backed by
 * mCartOrders. It attaches an endless-scroll listener that asks OrderHistoryPresenter for further
 * pages of 15, binds the presenter to this fragment and requests page 1. Results come back through
 * the UIUpdateListener methods: showContent fills or extends the shared list and notifies the
 * adapter, and showError tells the scroll listener the load failed. Create the fragment with
 * newInstance, because that is the only place mContext is set before onCreateView uses it.
 */
package com.dorlavik.consumerapp.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.CartOrderHistoryAdapter;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.CartOrderHistoryResponse;
import com.dorlavik.consumerapp.network.responses.order_history.cart_order.Order;
import com.dorlavik.consumerapp.presenters.OrderHistoryPresenter;
import com.dorlavik.consumerapp.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class CartOrdersFragment extends BaseFragment implements UIUpdateListener {
    @BindView(R.id.message_no_cart_orders)
    TextView mMessageNoCartOrders;
    @BindView(R.id.cart_order_history_recycler_view)
    RecyclerView mRecyclerViewCartOrderHistory;

    /**
     * Assigned only in newInstance and used for the adapter, layout manager, presenter requests,
     * loader and toast.
     */
    private Context mContext;
    private CartOrderHistoryAdapter mCartOrderHistoryAdapter;

    private OrderHistoryPresenter mOrderHistoryPresenter = new OrderHistoryPresenter();
    /**
     * The adapter is built over this same list object, so showContent changes it in place and then
     * notifies the adapter rather than replacing it.
     */
    private List<Order> mCartOrders = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;
    private EndlessRecyclerViewScrollListener mRecyclerViewScrollListener;

    /**
     * Stays true until the first successful non-empty page arrives, and decides whether a page
     * replaces the list or is appended to it.
     */
    private boolean mFirstCall = true;

    public static CartOrdersFragment newInstance(Context context) {
        final CartOrdersFragment fragment = new CartOrdersFragment();
        fragment.mContext = context;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cart_orders, container, false);

        ButterKnife.bind(this, rootView);

        mCartOrderHistoryAdapter = new CartOrderHistoryAdapter(mContext, mCartOrders);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerViewCartOrderHistory.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewCartOrderHistory.setAdapter(mCartOrderHistoryAdapter);

        mRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The request page is the listener's page counter plus one, with the same page
                // size of 15 as the initial request.
                mOrderHistoryPresenter.cartOrderHistory(mContext, page + 1, 15);
                toggleLoader(false);
            }
        };
        mRecyclerViewCartOrderHistory.addOnScrollListener(mRecyclerViewScrollListener);

        // Bound before the first request so the response has a listener to report to.
        mOrderHistoryPresenter.bindView(this);

        mOrderHistoryPresenter.cartOrderHistory(mContext, 1, 15);

        return rootView;
    }

    @Override
    public void toggleLoader(boolean shouldShow) {
        toggleLoader(mContext, shouldShow);
    }

    @Override
    public void showContent(Object response) {
        if (response instanceof CartOrderHistoryResponse) {
            // Any other status code leaves the list untouched, and only the loader is hidden
            // below.
            if (((CartOrderHistoryResponse) response).getStatus().getCode() == 200) {

                List<Order> orders = ((CartOrderHistoryResponse) response).getData().getOrders();

                // An empty first page only shows the no-orders message, and mFirstCall stays true,
                // so a later non-empty page still takes the replace branch.
                if (mFirstCall && orders.isEmpty())
                    mMessageNoCartOrders.setVisibility(View.VISIBLE);
                else if (mFirstCall) {
                    mCartOrders.clear();
                    mCartOrders.addAll(orders);
                    mCartOrderHistoryAdapter.notifyDataSetChanged();
                    // Clears the scroll listener's paging state once the list has been replaced.
                    mRecyclerViewScrollListener.resetState();
                    mFirstCall = false;
                } else {
                    // Append path: with 15 orders shown and 15 more received,
                    // notifyItemRangeInserted(15, 15) reports positions 15 to 29 as new.
                    int initialCount = mCartOrders.size();
                    mCartOrders.addAll(orders);
                    mCartOrderHistoryAdapter.notifyItemRangeInserted(initialCount, orders.size());
                }
            }
            // Runs for every CartOrderHistoryResponse whatever its status, while responses of
            // other types are ignored entirely.
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Tells the scroll listener the page request did not succeed, then hides the loader and
        // shows a network error toast.
        mRecyclerViewScrollListener.loadFailed();
        toggleLoader(false);
        Toast.makeText(mContext, R.string.error_network, Toast.LENGTH_SHORT).show();
    }
}
