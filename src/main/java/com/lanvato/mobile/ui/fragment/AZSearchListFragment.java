/*
 * Shows a fixed list of five search terms in a ListView, with a text view set as its empty view.
 * Tapping any row opens a product category fragment on the "Shop" stack through mBaseOperation.
 * The list is built once in onCreateView, and onResume only reports the screen's load time to
 * analytics.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

import java.util.ArrayList;

public class AZSearchListFragment extends AZBaseFragment {

	private View mRootView;

	private void initializeView() {
		// The entries are hard-coded, so the list always holds these five terms.
		ArrayList<String> mHistoryList = new ArrayList<String>();
		mHistoryList.add("Brake Fluid");
		mHistoryList.add("Brake Tubing");
		mHistoryList.add("Performance Brake Line");
		mHistoryList.add("Brake Lathe");
		mHistoryList.add("Recall");

		TextView emptyListText = (TextView) mRootView
				.findViewById(R.id.fragmentEmptyListText);

		ListView searchListView = (ListView) mRootView
				.findViewById(R.id.fragmentListView);
		searchListView.setEmptyView(emptyListText);
		searchListView.setAdapter(new AZBaseAdapter(getmActivity(),
				mHistoryList));

		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The clicked position is ignored, so every row opens the same category fragment.
				Fragment fragment = Fragment.instantiate(getActivity(),
						AZProductCategoryFragment.class.getName());
				// With no base operation set, a tap does nothing.
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Shop", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}

			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.fragment_search_list, container,
				false);

		// Taken after inflation; onResume measures the load time from here.
		setTimeToLoad(System.currentTimeMillis());
		initializeView();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Search List");

	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// no need to refresh the view

	}

}
