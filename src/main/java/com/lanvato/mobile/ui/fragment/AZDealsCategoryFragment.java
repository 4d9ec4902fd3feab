/*
 * Shows the deals of one category in an endless list that is filled ten items at a time.
 * onCreateView reads the category id and name from the arguments and clears the adapter, then
 * initializeView shows a spinner and requests the first page at offset 0. Each request built from
 * mInitialOffset goes through AZModelManager, and its result comes back as a message to
 * dealsCategoryRequestHandler. The handler creates the adapter for the first page and appends
 * later pages to it. It marks the list as fully loaded once a page holds fewer than ten items or
 * the request fails. When the list calls loadData, the offset moves forward by ten and the next
 * page is fetched. Tapping a row opens the deal maker screen for that deal.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZDealsCategoryAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.DealShelfRequest;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.Dealcategory;
import com.lanvato.mobile.model.response.DealsShelfPageResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

public class AZDealsCategoryFragment extends AZBaseFragment implements View.OnClickListener,
EndlessListener {
	EndlessListView mCategoryListView;
	AZDealsCategoryAdapter mDealsAdapter;
	/** The m request handler. */
	private final Handler dealsCategoryRequestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Results that arrive after the fragment is detached are dropped, because the views
			// and activity may no longer be usable.
			if (isAdded()) {

				// The spinner is hidden for every outcome, whether success or error.
				mRootView.findViewById(R.id.loading).setVisibility(View.GONE);
				switch (msg.what) {
				// Only what value 100 with a successful, non-empty response is treated as data;
				// every other case goes through the error handling.
				case 100:

					mDealsShelfPageRes = (DealsShelfPageResponse) msg.obj;
					if ((mDealsShelfPageRes != null)
							&& mDealsShelfPageRes.isSuccess()
							&& (mDealsShelfPageRes.getDealShelf() != null)
							&& (mDealsShelfPageRes.getDealShelf().getDealShelfList() != null)) {
						mCategoryListView.setVisibility(View.VISIBLE);
						// For the first page, the adapter is created and attached with this
						// fragment as the endless listener; for later pages, rows are appended to
						// it.
						if (mDealsAdapter == null) {
							mDealsAdapter = new AZDealsCategoryAdapter(getmActivity(),
									mDealsShelfPageRes.getDealShelf().getDealShelfList(),
									mBaseOperation.getImageManager());
							mCategoryListView.setAdapter(mDealsAdapter,AZDealsCategoryFragment.this);
							// A page shorter than ten items is the last one: for example, seven
							// items at offset 0 stop any further loadData calls.
							if(mDealsShelfPageRes.getDealShelf().getDealShelfList().size() < 10) {
								mCategoryListView.setLoaded(true);
							}
						} else {
							if(mDealsShelfPageRes.getDealShelf().getDealShelfList().size() > 0) {
								mCategoryListView.addNewData();
								mDealsAdapter.addAll(mDealsShelfPageRes.getDealShelf().getDealShelfList());
								mDealsAdapter.notifyDataSetChanged();

								if(mDealsShelfPageRes.getDealShelf().getDealShelfList().size() < 10) {
									mCategoryListView.setLoaded(true);
								}
							} else {
								// An empty later page also ends paging, so the list stops asking
								// for more.
								mCategoryListView.setLoaded(true);
							}
						}

						if (mDealsShelfPageRes.getDealShelf().getDealShelfList().size() < 10) {
							mCategoryListView.setLoaded(true);
						}

					} else {
						// Paging stops on failure, and msg.arg2 is used as an index into the
						// AZNetworkErrorCodes values, so it must hold a valid ordinal.
						mCategoryListView.setLoaded(true);
						AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes
								.values()[msg.arg2]);
					}
					break;
				default:
					AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes
							.values()[msg.arg2]);
					// Besides the error dialog, an unexpected message code is recorded as a system
					// alert for this page.
					AppUsageCollector.getInstance().trackView("System Alert",
							0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackError("Unknow Error", "Autozone:Deal Category Page"));
					mCategoryListView.setLoaded(true);
					break;
				}
			}
		}
	};

	/** The m deal category. */
	Dealcategory mDealCategory = null;
	/** The m deal shelf response. */
	DealsShelfPageResponse mDealsShelfPageRes = null;

	/**
	 * Offset of the page to request next: reset to 0 for a fresh load and raised by 10 in
	 * loadData.
	 */
	private long mInitialOffset = 0;
	/** The m root view. */
	View mRootView = null;

	/**
	 * Creates the deal shelf req.
	 * @return the deal shelf request
	 */
	private DealShelfRequest createDealShelfReq() {
		DealShelfRequest dealShelfRequest = new DealShelfRequest();
		// Without a category, the request is sent with no category, offset or page size set.
		if (mDealCategory != null) {
			// Setting the parameters to the Request object dealShelfRequest.
			dealShelfRequest.setCategoryId(mDealCategory.getCategID());
			// Offset and page size are sent as strings; the third page, for example, goes out with
			// offset "20" and size "10".
			dealShelfRequest.setOffset(String.valueOf(mInitialOffset));
			dealShelfRequest.setItemtoDisplay(String.valueOf(10));
		}
		return dealShelfRequest;
	}

	/**
	 * Initialize view.
	 */
	private void initializeView() {
		// list of deals from WS response
		mCategoryListView = (EndlessListView) mRootView.findViewById(R.id.deals_category_listview);

		mCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int pos, long arg3) {
				Fragment fragment;

				// Rows exist only after the handler has created the adapter, so mDealsAdapter is
				// set when a row can be tapped.
				DealShelfItem dealShelfItem = (DealShelfItem) mDealsAdapter.getItem(pos);
				fragment =
						Fragment.instantiate(getActivity(),
								AZDealMakerFragment.class.getName());

				if (dealShelfItem != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("deal_shelf_item", dealShelfItem);
					bundle.putString("deal_cate_id", mDealCategory.getCategID());
					fragment.setArguments(bundle);
				}
				// The tap is tracked with the deal id, or with null when the adapter returned no
				// item.
				AppUsageCollector.getInstance().trackView("Deals",
						0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
						TrackingHelper.trackDealID(dealShelfItem != null ? dealShelfItem.getDealId() : null,
								"Autozone:Deal Category Page"));
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("My Zone", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}

			}
		});

		if((mDealsAdapter != null) && (mDealsAdapter.getCount() > 0)) {
			mCategoryListView.setAdapter(mDealsAdapter, this);
		}
		else {
			// A fresh load shows the spinner and restarts paging at offset 0 before the first
			// request.
			mRootView.findViewById(R.id.loading).setVisibility(View.VISIBLE);
			mInitialOffset = 0;
			makeNetworkCall();
		}
	}

	private void makeNetworkCall() {
		DealShelfRequest dealShelfRequest = createDealShelfReq();
		// Empty response object to be filled by the model manager.
		DealsShelfPageResponse dealsShelfPageResponse = new DealsShelfPageResponse();
		// Sending dealShelfRequest to Model Manager getResult.
		AZModelManager<DealShelfRequest, DealsShelfPageResponse> schedulerModelManager =
				new AZModelManager<DealShelfRequest, DealsShelfPageResponse>(
						getmActivity().getApplicationContext());
		// The handler is passed in so that the outcome reaches handleMessage, which updates the
		// list.
		schedulerModelManager.getResult(dealShelfRequest, dealsShelfPageResponse,
				dealsCategoryRequestHandler);
	}
	@Override
	public void loadData() {
		AZLogger.debugLog("control", "inside loadData of com.lanvato.mobile.ui.fragment.AZDealsCategoryFragment");
		// Called by EndlessListView when it needs more rows; for example, after the first page the
		// offset moves from 0 to 10.
		mInitialOffset = mInitialOffset + 10;
		makeNetworkCall();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.az_fragment_deals_category, null);

		setTimeToLoad(System.currentTimeMillis());
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			// A category object is created whenever arguments exist, even if they carry no id.
			mDealCategory = new Dealcategory();

			if (bundle.containsKey("deal_cate_id")) {
				mDealCategory.setCategID(bundle.getString("deal_cate_id"));
			}
			if (bundle.containsKey("deal_cate_name")) {
				mDealCategory.setCategoryName(bundle.getString("deal_cate_name"));
				TextView mTitleText = (TextView) mRootView.findViewById(R.id.date_details_header);
				if (mTitleText != null)
					mTitleText.setText(mDealCategory.getCategoryName());
			}
		}
		// Clearing the adapter makes every new view start from the first page rather than reuse
		// earlier rows.
		mDealsAdapter = null;
		// Set the common screen fragment view.
		super.createSearchView(mRootView);

		initializeView();

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the load time under this category page's analytics name.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Deal Category Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
}
