/*
 * Shows a product filter screen: a list where each refinement type is followed by its refinements,
 * a strip of applied filters, and Apply, Cancel and Back buttons that report to an OnViewResult
 * callback. Its data comes from either a list passed in the arguments bundle or a network request
 * for mFilterUrl. The reply to that request reaches handleIncomingData through
 * FilterResponseHandler. RefinementClickListener and SelectedFilterClickListener read and write
 * this fragment's package-visible fields, so the adapter, mPreviousSelectedPosition, mOnViewResult
 * and mFilterOperation are shared between them. setOnViewResult must run before any button is
 * tapped, because onClick uses mOnViewResult without a null check.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZSearchRepairHelpAdapter;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.interfaces.OnViewResult;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetFilteredListRequest;
import com.lanvato.mobile.model.response.FilterResponseLevelOne;
import com.lanvato.mobile.model.response.FilteredListAtgResponse;
import com.lanvato.mobile.model.response.GetFilteredListResponse;
import com.lanvato.mobile.model.response.Refinement;
import com.lanvato.mobile.model.response.SelectedFilter;
import com.lanvato.mobile.ui.control.AZIconTextView;

import java.util.ArrayList;
import java.util.List;

public class AZProductFilterFragment extends AZBaseFragment implements
		View.OnClickListener {

	private View mRootView;
	/**
	 * Level-one filter groups, each giving a refinement type name and its refinements; read from
	 * the "filtered_page" argument.
	 */
	private List<GetFilteredListResponse> mLevelOne;
	/**
	 * Adapter over the flat list of headers and refinements. It stays null until
	 * handleSecondaryData builds it, and setAdapter resets it to null so that setArgument will
	 * fetch again.
	 */
	AZSearchRepairHelpAdapter mAZSearchRepairHelpAdapter;
	OnViewResult mOnViewResult;
	FilterOperation mFilterOperation;
	private LinearLayout mFilterListLayout;
	private ListView mFilterTypesListView;
	/**
	 * Passed unchanged to OnViewResult.onItemClick as the filter position; set from the
	 * "filtered_position" argument and 0 otherwise.
	 */
	int mFilterPosition = 0;
	/**
	 * Page URL that makeNetworkCall requests and that Apply reports when no row is selected.
	 */
	private String mFilterUrl = null;
	/**
	 * Adapter position of the selected refinement row, or -1 for none. Apply uses it to pick the
	 * refinement URL, and handleIncomingData reapplies it to a newly built adapter.
	 */
	int mPreviousSelectedPosition = -1;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.product_filter_layout, null);
		// Start time that onResume reads back to report how long the screen took to appear.
		setTimeToLoad(System.currentTimeMillis());
		mFilterListLayout = (LinearLayout) mRootView
				.findViewById(R.id.filterListLayout);

		// The list is created in code and added to filterListLayout rather than taken from the
		// layout.
		mFilterTypesListView = new ListView(getmActivity());
		mFilterListLayout.addView(mFilterTypesListView);

		// The indicator starts hidden; makeNetworkCall shows it again when a request is needed.
		hideIndicator();

		final Bundle bundle = getArguments();
		if (bundle != null) {

			mLevelOne = (List<GetFilteredListResponse>) bundle
					.getSerializable("filtered_page");
			if (bundle.containsKey("filtered_url"))
				mFilterUrl = bundle.getString("filtered_url");
			if (bundle.containsKey("filtered_position"))
				mFilterPosition = bundle
						.getInt("filtered_position");
			// A non-empty list passed in is shown directly; an absent or empty one triggers a
			// request. Without an arguments bundle neither happens until setArgument is called.
			if (mLevelOne != null && mLevelOne.size() > 0)
				handleSecondaryData(mLevelOne);
			else
				makeNetworkCall();

		}
		mRootView.findViewById(R.id.buttonApply).setOnClickListener(this);
		mRootView.findViewById(R.id.buttonCancel).setOnClickListener(this);
		mRootView.findViewById(R.id.buttonBack).setOnClickListener(this);

		return mRootView;
	}

	/**
	 * The bundle parameter is not read. It fetches only when no adapter exists and the view has
	 * been created, first setting the null adapter on the list, which clears its rows.
	 */
	public void setArgument(final Bundle bundle) {
		if (mAZSearchRepairHelpAdapter == null && mRootView != null) {

			mFilterTypesListView.setAdapter(mAZSearchRepairHelpAdapter);
			makeNetworkCall();
		}
	}

	public void setOnViewResult(final OnViewResult onViewResult,
			final FilterOperation filterOperation) {
		mOnViewResult = onViewResult;
		mFilterOperation = filterOperation;
	}

	private void handleSecondaryData(
			final List<GetFilteredListResponse> levelOne) {
		// Example: groups [Brand: A, B] and [Price: C] become ["Brand", A, B, "Price", C], so
		// header strings and Refinement objects share one position numbering. A null or empty list
		// leaves the current adapter in place.
		if (levelOne != null && levelOne.size() > 0) {

			// Each refinement type is followed by its refinements in one flat list
			List<Object> list = new ArrayList<Object>();
			String header = "";
			List<Refinement> second;
			for (int i = 0; i < levelOne.size(); i++) {
				header = levelOne.get(i).getRefinementType();
				second = levelOne.get(i).getRefinements();
				list.add(header);
				list.addAll(second);

			}
			mAZSearchRepairHelpAdapter = new AZSearchRepairHelpAdapter(
					getmActivity(), list);
			mAZSearchRepairHelpAdapter.setSetHeaderColor(true);
			// A new adapter replaces any earlier one and starts with no selection;
			// handleIncomingData restores the selection from mPreviousSelectedPosition.
			mFilterTypesListView
					.setOnItemClickListener(new RefinementClickListener(this));
			mFilterTypesListView.setAdapter(mAZSearchRepairHelpAdapter);

		}
	}

	private void handleSelectedFilterData(
			final List<SelectedFilter> selectedFilters) {
		// Rebuilds the applied-filter strip from scratch on each call: old views are removed, then
		// one row and one divider are added for each non-null filter.
		final LinearLayout layoutFilterItems = (LinearLayout) mRootView
				.findViewById(R.id.filterContainer);

		if (layoutFilterItems != null) {
			if (layoutFilterItems.getChildCount() > 0) {
				layoutFilterItems.removeAllViews();
			}
			if (selectedFilters != null && selectedFilters.size() > 0) {
				mRootView.findViewById(R.id.layoutSelectedFilters)
						.setVisibility(View.VISIBLE);
				for (int i = 0; i < selectedFilters.size(); i++) {
					if (selectedFilters.get(i) != null
							&& getActivity() != null) {
						LayoutInflater inflater = getActivity()
								.getLayoutInflater();
						if (inflater != null) {

							View view = inflater.inflate(
									R.layout.filter_selected_item, null);
							if (view != null) {
								TextView txtItemValue = (TextView) view
										.findViewById(R.id.selectedItemValue);
								txtItemValue.setText(selectedFilters.get(i)
										.getName());
								AZIconTextView iconCloseButton = (AZIconTextView) view
										.findViewById(R.id.closeSelectedButton);
								// The close icon carries its SelectedFilter as a tag, and
								// SelectedFilterClickListener reads it back to get that filter's
								// URL.
								iconCloseButton.setTag(selectedFilters.get(i));
								iconCloseButton
										.setOnClickListener(new SelectedFilterClickListener(this));
								layoutFilterItems.addView(view);
								// The list is non-empty here, so a one-pixel divider follows every
								// row, including the last.
								if (selectedFilters.size() > 0) {
									final View divider = new View(
											getmActivity());
									final TableLayout.LayoutParams params = new TableLayout.LayoutParams(
											TableLayout.LayoutParams.MATCH_PARENT,
											1);

									divider.setBackgroundColor(getResources()
											.getColor(R.color.divider_black));
									divider.setLayoutParams(params);
									layoutFilterItems.addView(divider);
								}
							}

						}

					}
				}
			} else {
				// A null or empty filter list hides the whole selected-filter section.
				mRootView.findViewById(R.id.layoutSelectedFilters)
						.setVisibility(View.GONE);
			}

		} else {
			mRootView.findViewById(R.id.layoutSelectedFilters).setVisibility(
					View.GONE);
		}

	}

	private void onBack() {
		mOnViewResult.onBackPressed();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.buttonBack:
			onBack();
			break;
		case R.id.buttonCancel:

			mOnViewResult.close();
			break;
		case R.id.buttonApply:

			// With a row selected, Apply sends that refinement's URL; otherwise it sends the page
			// URL this screen was opened with.
			if (mPreviousSelectedPosition > -1) {
				mOnViewResult
						.selectedPage(((Refinement) mAZSearchRepairHelpAdapter
								.getItem(mPreviousSelectedPosition))
								.getRefinmentUrl());
			} else {
				mOnViewResult.selectedPage(mFilterUrl);
			}
			break;
		default:
			// Other view ids go to the base fragment's handler.
			super.onClick(v);
		}
	}

	final void hideIndicator() {
		mRootView.findViewById(R.id.progressIndicator).setVisibility(
				View.INVISIBLE);
	}

	public void showIndicator() {
		mRootView.findViewById(R.id.progressIndicator).setVisibility(
				View.VISIBLE);
	}

	/**
	 * Builds a request for mFilterUrl and gives the model manager a FilterResponseHandler. The
	 * reply arrives as a Message that the handler routes either to handleIncomingData or to an
	 * error dialog.
	 */
	protected void makeNetworkCall() {
		showIndicator();
		GetFilteredListRequest getFilteredListRequest = new GetFilteredListRequest();
		FilterResponseLevelOne filteredListResponse = new FilterResponseLevelOne();
		getFilteredListRequest.setPage(mFilterUrl);
		AZModelManager<GetFilteredListRequest, FilterResponseLevelOne> modelManager = new AZModelManager<GetFilteredListRequest, FilterResponseLevelOne>(
				getmActivity().getApplicationContext());
		modelManager.getResult(getFilteredListRequest, filteredListResponse,
				new FilterResponseHandler(this));

	}

	protected void handleIncomingData(
			final FilterResponseLevelOne filteredListResponse) {

		// A null response shows an alert. A response without an atg part leaves the list and the
		// applied-filter strip unchanged.
		if (filteredListResponse != null) {

			FilteredListAtgResponse atgResponse = filteredListResponse
					.getAtgResponse();
			if (atgResponse != null) {
				handleSecondaryData(atgResponse.getRefinements());
				handleSelectedFilterData(atgResponse.getSelectedFilters());
			}
		} else {
			showAlertDialog(getmActivity(),
					getString(R.string.product_api_exception));
		}
		// Reapplies the remembered row selection to the adapter just built, so the row stays
		// highlighted after a refetch.
		if (mPreviousSelectedPosition > -1)
			mAZSearchRepairHelpAdapter.setSelection(mPreviousSelectedPosition);
		hideIndicator();

	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();

	}

	/**
	 * Hides the selected-filter section and drops the adapter so that the next setArgument call
	 * fetches again; the list view keeps its old adapter until then.
	 */
	public void setAdapter() {
		mRootView.findViewById(R.id.layoutSelectedFilters).setVisibility(
				View.GONE);
		mAZSearchRepairHelpAdapter = null;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Load time is the milliseconds elapsed since onCreateView recorded its start time.
		sendScreenNameToAnalytics(
				(System.currentTimeMillis() - getTimeToLoad()),
				"Autozone:Product Filter Page");
	}
}
