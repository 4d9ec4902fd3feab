package com.lanvato.mobile.adapter;

import android.widget.AbsListView;

/**
 * Asks for the next page when the user scrolls near the end, and stops once more than 20 rows are
 * shown.
 */
public abstract class AZEndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * Static, so all listeners share one threshold, and each constructor that takes a threshold
     * overwrites it for every instance.
     */
    public static int sVisibleThreshold = 0;

    private int mCurrentPage = 0;

    private int mPreviousTotalItemCount = 0;

    /**
     * Starts true, so the first call that sees rows only records them as a loaded page and does
     * not request more.
     */
    private boolean isLoading = true;

    private int mStartingPageIndex = 0;

    public AZEndlessScrollListener() {
        super();
    }

    public AZEndlessScrollListener(int VisibleThreshold) {
        sVisibleThreshold = VisibleThreshold;
    }

    public AZEndlessScrollListener(int VisibleThreshold, int startPage) {
        sVisibleThreshold = VisibleThreshold;
        this.mStartingPageIndex = startPage;
        this.mCurrentPage = startPage;

    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < mPreviousTotalItemCount) {
            // A shrunken list restarts paging. An empty list waits again for its first rows.
            this.mCurrentPage = this.mStartingPageIndex;
            this.mPreviousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.isLoading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // current page
        // number and total item count.
        if (isLoading && (totalItemCount > mPreviousTotalItemCount)) {
            isLoading = false;
            mPreviousTotalItemCount = totalItemCount;
            // For example, starting at page 0, the first 10 rows arriving give page 1 with 10 rows
            // recorded.
            mCurrentPage++;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to
        // fetch the data.
        if (!isLoading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + sVisibleThreshold)) {
            // no more loading once the list holds more than 20 rows
            if (totalItemCount <= 20) {
                // With threshold 5, 20 rows, 8 visible and first visible 7: 20 - 8 = 12 <= 7 + 5,
                // so page mCurrentPage + 1 is requested.
                onLoadMore(mCurrentPage + 1, totalItemCount);
                refreshTextView(mCurrentPage + 1, totalItemCount);
                // Blocks further requests until the row count grows.
                isLoading = true;
            }
        }
    }

    public abstract void refreshTextView(int page, int totalItemsCount);

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
