/*
 * Shows a list of product categories and lets the user drill down. Without a content_path argument
 * it asks for the top-level categories. With one, it splits the path into a content path and a
 * navigation state and asks for that node's refinements. Both requests reply to mHandler, which
 * fills the list or, for a leaf node with no refinements, replaces this fragment with a product
 * shelf. Tapping an item opens a new instance of this fragment for the item's refinement URL. When
 * that URL is a parts path and no vehicle is set, a vehicle is asked for first.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZCategoryAdapter;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.LeftNavSubItemRequest;
import com.lanvato.mobile.model.request.TopCategoryRequest;
import com.lanvato.mobile.model.response.LeftNavSubRefineMenuResponse;
import com.lanvato.mobile.model.response.TopLevelCategory;
import com.lanvato.mobile.model.response.TopLevelCategoryItems;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

import java.util.Locale;

/**
 * <p>
 * This fragment is used to display some top level selective categories.</br>
 * </p>
 */

public class AZProductCategoryFragment extends AZBaseFragment implements
		AdapterView.OnItemClickListener {
	
	/**
	 * Read from the arguments and passed on to the product shelf fragment when a leaf is reached.
	 */
	String mTitle, mPartType;
	ListView mListView;
	private FilterOperation mFilterOperation;
	AZCategoryAdapter mAZCategoryAdapter;
	/**
	 * Set only when the argument path has at least one segment; onVehicleSet treats null as a
	 * top-level list.
	 */
	String mContentPath = null;
	/**
	 * The rest of the argument path after mContentPath, set only when the path has more than one
	 * segment.
	 */
	String mNavPath = null;
	private View mRootView;

	/**
	 * Receives replies from both getCategories and getSubCategory, and tells them apart by the
	 * type of msg.obj.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isAdded()) {
				hideProgressBar();
				switch (msg.what) {
				case 100:
					if (msg.obj != null
							&& msg.obj instanceof TopLevelCategoryItems) {
						final TopLevelCategoryItems response = (TopLevelCategoryItems) msg.obj;
						if (response != null && response.isSuccess()) {
							// With a missing or empty list no adapter is set, so any earlier
							// adapter stays, or the empty view shows when there is none.
							if (response.getAtgResponse() != null
									&& response.getAtgResponse().size() > 0) {
								mAZCategoryAdapter = new AZCategoryAdapter(
										getmActivity()
												.getApplicationContext(),
										response.getAtgResponse(),
										R.layout.category_list_item);
								mListView.setAdapter(mAZCategoryAdapter);
							}

						}
					} else if (msg.obj != null && msg.obj instanceof LeftNavSubRefineMenuResponse) {
						final LeftNavSubRefineMenuResponse response = 
								(LeftNavSubRefineMenuResponse) msg.obj;
						if (response != null && response.isSuccess()) {
							if (response.getRefinements() != null
									&& response.getRefinements().size() > 0) {
								mAZCategoryAdapter = new AZCategoryAdapter(
										getmActivity()
												.getApplicationContext(),
										response.getRefinements(),
										R.layout.category_list_item);
								mListView.setAdapter(mAZCategoryAdapter);
							} else if (response != null && response.getIsleafCategory()) {
								// a leaf category opens the product shelf in place of this fragment
								mIsLeafNode = true;
								final Fragment mFragment = Fragment
										.instantiate(
												getActivity(),
												AZProductShelfFragment.class
														.getName());
								// Rejoining the parts rebuilds the path this fragment was opened
								// with: mContentPath /a and mNavPath /b/c give /a/b/c.
								Bundle bundle = new Bundle();
								bundle.putString("content_path",
										mContentPath + (mNavPath == null ? "" : mNavPath));
								bundle.putString("title", mTitle);
								bundle.putString("product_type", mPartType);
								mFragment.setArguments(bundle);
								// This fragment is passed with REMOVE_ME, then the shelf with
								// POP_IF_PRESENT_ALWAYS_ADD_NEW; both calls are skipped when
								// mBaseOperation is null.
								if (mBaseOperation != null)
									mBaseOperation
											.addNewFragment(
													"Shop",
													AZProductCategoryFragment.this,
													AZConstants.BACKSTACK_STATE.REMOVE_ME);
								if (mBaseOperation != null)
									mBaseOperation
											.addNewFragment(
													"Shop",
													mFragment,
													AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
							}
						} else {
							// Reached when the refinement response is unsuccessful; its form
							// exception is shown as a FORM_ERROR.
							AZUtils.handleConnectionError(getmActivity(),
									response.getFormException(),
									NetworkError.AZNetworkErrorCodes.FORM_ERROR);
						}
					}
					break;

				default:
					// msg.arg2 is used as an ordinal of AZNetworkErrorCodes.
					AZUtils.handleConnectionError(
							getmActivity(),null,
							NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					hideProgressDialog();
					break;
				}
			}
		}
	};

	private void initialize(View view) {
		TextView emptyText = (TextView) view
				.findViewById(R.id.empty_information);
		mListView = (ListView) view.findViewById(R.id.az_category_list);
		mListView.setEmptyView(emptyText);
		mListView.setOnItemClickListener(this);
		// The adapter outlives the view, so a recreated view reuses the loaded list without a new
		// request.
		if (mAZCategoryAdapter == null) {
			showProgressBar();		
			Bundle bundle = getArguments();
			
			if (bundle == null || TextUtils.isEmpty(bundle.getString("content_path"))) {
				getCategories();
			} else {
				mTitle = bundle.getString("title");
				if(!TextUtils.isEmpty(mTitle)) {
					TextView headerString = (TextView) mRootView
							.findViewById(R.id.title_tv);
					headerString.setText(mTitle);
				}
				// the first path segment is the content path, the rest is the navigation state
				String [] contentPath = bundle.getString("content_path").split("/");
				// Example: /a/b/c splits into "", "a", "b", "c", so mContentPath becomes /a and
				// mNavPath becomes /b/c.
				if (contentPath.length >= 2) {
					mContentPath = "/"+contentPath[1];
				}
				if (contentPath.length > 2) {
					// Cutting at the length of mContentPath keeps the leading slash of the
					// remainder.
					mNavPath = bundle.getString("content_path").substring(mContentPath.length());
				}
				// The first segment without its slash, for example a for /a/b.
				mPartType = contentPath[1];
				getSubCategory(mContentPath, mNavPath);
			}
		} else {
			hideProgressBar();
			mListView.setAdapter(mAZCategoryAdapter);

		}

	}

	/**
	 * method to check the content path is Part
	 */
	private boolean isParts(TopLevelCategory topLevelCategory) {
		// The match ignores case, so /Parts/x counts as well; a null category or an empty URL
		// gives false.
		return (topLevelCategory != null && !TextUtils
				.isEmpty(topLevelCategory.getRefinmentUrl())
				&& topLevelCategory.getRefinmentUrl()
						.toLowerCase(Locale.getDefault()).startsWith("/parts"));
	}

	/**
	 * An empty response object is passed for the model manager to fill, and the reply goes to
	 * mHandler.
	 */
	public void getCategories() {
		TopCategoryRequest topCategoryRequest = new TopCategoryRequest();
		TopLevelCategoryItems topLevelCategoryItems = new TopLevelCategoryItems();

		final AZModelManager<TopLevelCategoryItems, TopCategoryRequest> modelManager = new AZModelManager<TopLevelCategoryItems, TopCategoryRequest>(
				AZProductCategoryFragment.this.getmActivity()
						.getApplicationContext());
		modelManager.getResult(topCategoryRequest, topLevelCategoryItems,
				mHandler);
	}
	
	public void getSubCategory(String contentPath, String navState) {
		LeftNavSubItemRequest leftNavSubItemModelRequest = new LeftNavSubItemRequest();
		leftNavSubItemModelRequest.setContentPath(contentPath);
		// A null or empty nav state is sent as an empty string.
		leftNavSubItemModelRequest.setNavState(TextUtils.isEmpty(navState) ? "" : navState);
		LeftNavSubRefineMenuResponse leftNavSubRefineMenuResponse = new LeftNavSubRefineMenuResponse();

		final AZModelManager<LeftNavSubRefineMenuResponse, LeftNavSubItemRequest> modelManager = new AZModelManager<LeftNavSubRefineMenuResponse, LeftNavSubItemRequest>(
				AZProductCategoryFragment.this.getmActivity()
						.getApplicationContext());
		modelManager.getResult(leftNavSubItemModelRequest, leftNavSubRefineMenuResponse,
				mHandler);
	}

	/**
	 * Method to hide the progress bar and the content will be shown
	 * */
	public void hideProgressBar() {
		mRootView.findViewById(R.id.az_category_list).setVisibility(
				View.VISIBLE);
		mRootView.findViewById(R.id.progress_bar_layout).setVisibility(
				View.INVISIBLE);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The callback is kept only when the host activity implements FilterOperation; onResume
		// then clears its filter fragments.
		if(activity instanceof FilterOperation) {
			mFilterOperation = (FilterOperation)activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(
				R.layout.az_product_category_fragment, container, false);
		setTimeToLoad(System.currentTimeMillis());
		createSearchView(mRootView);
		createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);		
		initialize(mRootView);
		return mRootView;
	}

	/**
	 * Set once a leaf reply arrives; from then on item taps are ignored.
	 */
	boolean mIsLeafNode = false;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!mIsLeafNode) {
			TopLevelCategory topLevelCategory = (TopLevelCategory) mListView
					.getItemAtPosition(position);
			if (topLevelCategory != null && topLevelCategory.getLabel() != null) {

				final Fragment mFragment = Fragment.instantiate(getmActivity(),
						AZProductCategoryFragment.class.getName());
				Bundle bundle = new Bundle();
				// The child gets the tapped item's refinement URL and label, which its initialize
				// reads as content path and title.
				bundle.putString("content_path", mAZCategoryAdapter
						.getItem(position).getRefinmentUrl());
				bundle.putString("title", mAZCategoryAdapter
						.getItem(position).getLabel());
				mFragment.setArguments(bundle);
				// parts need a vehicle, so ask for one first
				if (isParts(topLevelCategory) && !hasVehicleSet()) {
					// Without a vehicle on a parts path, the child is handed to the vehicle screen
					// instead of being added.
					showYMMEScreen(getmActivity(), mFragment);
				} else if (mBaseOperation != null) {
					// Both calls are skipped when mBaseOperation is null and a vehicle is already
					// set or the path is not parts.
					mBaseOperation.addNewFragment("Shop",
							mFragment, AZConstants.BACKSTACK_STATE.ADD_FRAG);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Product Category Page");
		if (mFilterOperation != null) {
			mFilterOperation.clearFilterFragments();
		}
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// This runs only while attached. It reloads the list this instance shows: the refinements
		// for its content path, or the top-level categories.
		if (getmActivity() != null) {
			createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
			// The list is hidden behind the progress bar until mHandler receives the new reply.
			showProgressBar();
			if (mContentPath != null) {
				getSubCategory(mContentPath, mNavPath);
			} else {
				getCategories();
			}
		}

	}

	/**
	 * Method to show the progress bar and the content will be hidden 
	 * */
	public void showProgressBar() {
		mRootView.findViewById(R.id.az_category_list).setVisibility(
				View.INVISIBLE);
		mRootView.findViewById(R.id.progress_bar_layout).setVisibility(
				View.VISIBLE);
	
	}
}
