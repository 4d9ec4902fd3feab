/*
 * Puts a store list into AZStoreResultFragment's ExpandableListView. The background step only
 * passes the list through. onPostExecute runs on the main thread, stores the list in the
 * fragment's mSearchResult and mStoreResult, builds a new adapter, and sets the fragment as group
 * click and expand listener.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.StoreModelResponse;

import java.util.List;

/** Shows a store search result in AZStoreResultFragment's expandable list. */
class UpdateUI extends AsyncTask<List<StoreModelResponse>, Void, List<StoreModelResponse>> {
	private final AZStoreResultFragment mFragment;
	private final FragmentActivity mActivity;

	UpdateUI(AZStoreResultFragment fragment, FragmentActivity activity) {
		mFragment = fragment;
		mActivity = activity;
	}

	@Override
	protected List<StoreModelResponse> doInBackground(List<StoreModelResponse>... params) {
		return params[0];
	}

	@Override
	protected void onPostExecute(List<StoreModelResponse> stores) {
		// The fragment may have been detached, or lost its root view, while the task was queued;
		// findViewById on a null root would throw.
		if (!mFragment.isAdded() || mFragment.mRootView == null) {
			return;
		}
		mFragment.mSearchResult = stores;
		mFragment.mStoreResult = stores;
		mFragment.mExpandableListView = (ExpandableListView) mFragment.mRootView.findViewById(R.id.store_list);
		mFragment.mExpandableAdapter = new ExpandableListViewAdapter(mFragment, mActivity, stores);
		mFragment.mExpandableListView.setAdapter(mFragment.mExpandableAdapter);
		mFragment.mExpandableListView.setOnGroupClickListener(mFragment);
		mFragment.mExpandableListView.setOnGroupExpandListener(mFragment);
	}
}
