/*
 * Shows product search results in a paged list above a cart summary bar. handleIntent takes the
 * query from an ACTION_SEARCH intent and sends a first request made by buildSearchRequest.
 * Scrolling near the end makes the endless scroll listener request the next page. Pages return
 * through showContent, where mNewSearch decides whether a page replaces the list or is appended to
 * it. The cart count and total are read from DBHelper in onCreate and again in every onPostResume,
 * so they are current after the user comes back from the cart.
 */
package com.dorlavik.consumerapp.views.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.consumerapp.R;
import com.dorlavik.consumerapp.adapters.ProductSearchAdapter;
import com.dorlavik.consumerapp.db.DBHelper;
import com.dorlavik.consumerapp.interfaces.UIUpdateListener;
import com.dorlavik.consumerapp.network.requests.products.SearchRequest;
import com.dorlavik.consumerapp.network.responses.products.Product;
import com.dorlavik.consumerapp.network.responses.products.SearchResponse;
import com.dorlavik.consumerapp.presenters.ProductsPresenter;
import com.dorlavik.consumerapp.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends ToolbarActivity implements UIUpdateListener, View.OnClickListener {
    private static final String TAG = "SearchActivity";

    @BindView(R.id.number_of_items)
    TextView mCartItemCount;
    @BindView(R.id.cart_total)
    TextView mCartTotal;
    @BindView(R.id.view_cart)
    TextView mViewCartTextView;
    @BindView(R.id.message_no_search_results)
    TextView mMessageNoSearchResults;
    @BindView(R.id.top_message)
    TextView mTopMessage;

    RecyclerView mProductSearchRecyclerView;
    private ProductSearchAdapter mProductSearchAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The adapter is built on this list, and showContent changes it in place before notifying the
     * adapter, so it has to remain the same instance.
     */
    private List<Product> mProductsList = new ArrayList<>();
    private ProductsPresenter mProductPresenter = new ProductsPresenter();
    /**
     * While this is empty, buildSearchRequest leaves the query unset.
     */
    private String mSearchQuery = "";
    private EndlessRecyclerViewScrollListener mRecyclerViewScrollListener;
    /**
     * Stays true until a search returns its first non-empty page. While it is true, a successful
     * page replaces the list rather than being appended.
     */
    private boolean mNewSearch = true;
    private Context mContext;
    /**
     * Read as a string from the CATEGORY_ID extra and parsed to an int each time a request is
     * built.
     */
    private String categoryId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setToolbarTitle("Search");
        setHomeAsUpEnabled(true);
        setShowSearchOption(true);
        mProductPresenter.bindView(this);
        ButterKnife.bind(this);

        // Kept so the anonymous scroll listener can pass the activity to the presenter.
        mContext = this;

        if (getIntent().hasExtra("CATEGORY_ID")) {
            categoryId = getIntent().getStringExtra("CATEGORY_ID");
        }

        mProductSearchRecyclerView = findViewById(R.id.product_search_recycler_view);
        mProductSearchAdapter = new ProductSearchAdapter(this, mProductsList);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mProductSearchRecyclerView.setLayoutManager(mLinearLayoutManager);
        mProductSearchRecyclerView.setAdapter(mProductSearchAdapter);
        mViewCartTextView.setOnClickListener(this);

        mRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                SearchRequest searchRequest = buildSearchRequest();
                // The request asks for one page past the number the listener passes; for example,
                // a listener page of 1 requests page 2.
                searchRequest.setPage(page + 1);
                mProductPresenter.search(mContext, searchRequest);
                toggleLoader(false);
            }
        };

        mProductSearchRecyclerView.addOnScrollListener(mRecyclerViewScrollListener);
        mCartItemCount.setText(String.valueOf(DBHelper.cartItemCount(this)));
        mCartTotal.setText(DBHelper.cartTotal(this));
        mTopMessage.setText(String.format(getString(R.string.earliest_delivery_slot), DBHelper.getEarliestDeliverySlot(this)));
        // The first search runs even when the intent is not ACTION_SEARCH, so opening a category
        // with no query still loads results.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only handleIntent sees the new intent; getIntent() still returns the intent that started
        // the activity.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A non-search intent keeps the earlier query and mNewSearch value and just sends the
        // request again.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            mSearchQuery = intent.getStringExtra(SearchManager.QUERY);
            mNewSearch = true;
            setToolbarMessage(String.format(getResources().getString(R.string.toolbar_search_message), mSearchQuery));
        }
        mProductPresenter.search(mContext, buildSearchRequest());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mCartItemCount.setText(String.valueOf(DBHelper.cartItemCount(this)));
        mCartTotal.setText(DBHelper.cartTotal(this));
    }

    @Override
    protected void onDestroy() {
        mProductPresenter.unbindView(this);
        mProductPresenter = null;
        super.onDestroy();
    }

    @Override
    public void toggleLoader(boolean showLoading) {
        toggleLoader(this, showLoading);
    }

    @Override
    public void showContent(Object items) {
        if (items instanceof SearchResponse) {
            if (((SearchResponse) items).getStatus().getCode() == 200) {
                List<Product> productList = ((SearchResponse) items).getData();
                // An empty first page empties the list, shows the no-results message and leaves
                // mNewSearch true. A first page with products hides the message. An empty later
                // page appends nothing.
                if (mNewSearch && productList.isEmpty()) {
                    mProductsList.clear();
                    mProductSearchAdapter.notifyDataSetChanged();
                    mMessageNoSearchResults.setVisibility(View.VISIBLE);
                } else {
                    if (mNewSearch) {
                        mMessageNoSearchResults.setVisibility(View.GONE);
                        mProductsList.clear();
                        mProductsList.addAll(productList);
                        mProductSearchAdapter.notifyDataSetChanged();
                        // After the list is replaced, the scroll listener's paging state is reset
                        // so that load-more follows the new result set.
                        mRecyclerViewScrollListener.resetState();
                    } else {
                        // For example, with 20 items shown and 10 arriving, the adapter is told
                        // about 10 inserts at positions 20 to 29.
                        int start = mProductsList.size();
                        mProductsList.addAll(productList);
                        mProductSearchAdapter.notifyItemRangeInserted(start, productList.size());
                    }
                    mNewSearch = false;
                }
            } else {
                String errorMessage = ((SearchResponse) items).getStatus().getMessage();
                showShortToast(errorMessage);
            }
            toggleLoader(false);
        }
    }

    @Override
    public void showError(Throwable error) {
        mRecyclerViewScrollListener.loadFailed();
        toggleLoader(false);
        showShortToast(getString(R.string.error_network));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_cart:
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
                break;
        }
    }

    private SearchRequest buildSearchRequest() {
        SearchRequest searchRequest = new SearchRequest();
        // Every request includes the shipping address id that the user selected, read from
        // DBHelper.
        searchRequest.setShippingAddressId(DBHelper.getUserSelectedShippingId(this));
        if (!mSearchQuery.isEmpty()) {
            searchRequest.setQuery(mSearchQuery);
        }
        // categoryId must hold an integer string, or parseInt throws NumberFormatException. Only
        // values above 0 are sent as a filter, so "0" means no category filter.
        if (categoryId != null && Integer.parseInt(categoryId) > 0) {
            searchRequest.setCategoryId(Integer.parseInt(categoryId));
        }
        return searchRequest;
    }
}
