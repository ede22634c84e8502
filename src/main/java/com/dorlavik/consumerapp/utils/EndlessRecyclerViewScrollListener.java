/*
 * Each scroll first checks whether the pending page has grown the list, then whether the last
 * visible item is near the end; mLoading keeps at most one request outstanding. resetState is
 * needed when the list is replaced, because a count below mPreviousTotalItemCount never clears a
 * pending load.
 */
package com.dorlavik.consumerapp.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number (1 for the first extra page) when the list is
 * scrolled to within VISIBLE_THRESHOLD items of its end, once per page until the list grows.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPage = 0;
    private int mPreviousTotalItemCount = 0;
    private boolean mLoading = true;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        // The requested page has arrived once the list has grown.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }
        // With 20 items and last visible position 15, 15 + 5 = 20 is not above 20, so nothing
        // loads. At position 16, 21 > 20, so the next page is requested.
        if (!mLoading && mLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > totalItemCount) {
            mCurrentPage++;
            onLoadMore(mCurrentPage, totalItemCount, view);
            mLoading = true;
        }
    }

    /**
     * The page asked for last did not arrive, so the next scroll near the end asks for it again.
     */
    public void loadFailed() {
        // The > 0 check keeps the page at zero or more. The retry then passes the same page number
        // to onLoadMore again.
        if (mLoading && mCurrentPage > 0) {
            mCurrentPage--;
            mLoading = false;
        }
    }

    public void resetState() {
        mCurrentPage = 0;
        mPreviousTotalItemCount = 0;
        mLoading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
