/*
 * Lists past orders ten at a time in an endless-scrolling list and opens an order's detail screen
 * when a row is tapped. mOffset is the start index of the page being requested. getOrders makes
 * the first call, loadData (the EndlessListener callback) advances the offset by ten, and makeCall
 * sends the request whose reply comes back on mGetOrderHistoryHandler. The handler builds the
 * adapter from the first page and appends later pages to it. It also marks the list loaded when no
 * further page is expected, and rolls the offset back through onPageFailed when a later page
 * fails.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZOrderAdapter;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetOrderHistoryRequest;
import com.lanvato.mobile.model.response.GetOrderHistoryResponse;
import com.lanvato.mobile.model.response.OrderHistoryItem;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

public class AZOrderHistoryFragment extends AZBaseFragment implements EndlessListener {

	/**
	 * The progress dialog is hidden before the isAdded check, so it is dismissed even if the
	 * fragment has since left its activity. While attached, onListEmpty runs after every outcome.
	 */
	private final Handler mGetOrderHistoryHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			hideProgressDialog();
			if (isAdded()) {
				switch (msg.what) {
				case 100:
					if (msg.obj != null && msg.obj instanceof GetOrderHistoryResponse) {
						GetOrderHistoryResponse orderHistoryResponse = (GetOrderHistoryResponse) msg.obj;
						if (orderHistoryResponse.isSuccess()) {
							// A null adapter means no page has been shown yet. A first page with
							// no rows leaves it null, and onListEmpty below then turns that into
							// the empty message.
							if (mAZOrderAdapter == null) { // first time data
															// loading
								if (orderHistoryResponse != null
										&& orderHistoryResponse.getAtgResponse() != null
										&& orderHistoryResponse.getAtgResponse().size() > 0) {

									mAZOrderAdapter = new AZOrderAdapter(getmActivity(),
											orderHistoryResponse.getAtgResponse());
									myOrderListView.setAdapter(mAZOrderAdapter,
											AZOrderHistoryFragment.this);
									// A short first page means there is nothing more to fetch. For
									// example, 7 orders stops paging, while exactly 10 lets the
									// list ask for offset 10.
									if (orderHistoryResponse.getAtgResponse().size() < 10) {
										myOrderListView.setLoaded(true);
									}
								}
							} else { // diff data model adding into adapter
								if (orderHistoryResponse != null
										&& orderHistoryResponse.getAtgResponse() != null
										&& orderHistoryResponse.getAtgResponse().size() > 0) {
									// Later pages are appended to the same adapter; an empty later
									// page ends paging instead.
									myOrderListView.addNewData();
									mAZOrderAdapter.addAll(orderHistoryResponse.getAtgResponse());
									mAZOrderAdapter.notifyDataSetChanged();
								} else {
									myOrderListView.setLoaded(true);
								}
							}
						} else {
							// The call itself succeeded but the server reported a form error, so
							// its exception is passed on for display.
							AZUtils.handleConnectionError(getmActivity(),
									orderHistoryResponse.getFormException(),
									NetworkError.AZNetworkErrorCodes.FORM_ERROR);
							onPageFailed();
						}
					} else {
						// A what-100 reply without a GetOrderHistoryResponse is treated like a
						// network failure, using the error index carried in arg2.
						AZUtils.handleConnectionError(getmActivity(), null,
								NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						onPageFailed();
					}
					break;

				default:
					AZUtils.handleConnectionError(getmActivity(), null,
							NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					onPageFailed();
					break;
				}
				onListEmpty();
			}
		}
	};
	private int mOffset = 0;
	AZOrderAdapter mAZOrderAdapter;
	EndlessListView myOrderListView;

	private TextView mEmptyText;

	private GetOrderHistoryRequest createRequest() {
		GetOrderHistoryRequest mRequest = new GetOrderHistoryRequest();
		// Indices are sent as strings. The page size of 10 must match the 10 used in loadData, in
		// onPageFailed and in the handler's short-page check.
		mRequest.setStartIndex(String.valueOf(mOffset));
		mRequest.setNoOfItems(String.valueOf(10));

		return mRequest;
	}

	private void getOrders() {
		// The adapter field outlives the view, so when the view is rebuilt the loaded rows are
		// reattached without a new request or progress dialog.
		if (mAZOrderAdapter == null) { // If order history dont exist
			showProgresDialog(getmActivity());
			makeCall();
		} else {
			myOrderListView.setAdapter(mAZOrderAdapter, this);
		}
	}

	private void makeCall() {
		GetOrderHistoryRequest request = createRequest();

		GetOrderHistoryResponse response = new GetOrderHistoryResponse();
		AZModelManager<GetOrderHistoryRequest, GetOrderHistoryResponse> modelManager = new AZModelManager<GetOrderHistoryRequest, GetOrderHistoryResponse>(
				getmActivity().getApplicationContext());
		modelManager.getResult(request, response, mGetOrderHistoryHandler);
	}

	private void onPageFailed() {
		// Only later pages roll back, because a failed first page has no adapter and an offset of
		// 0. For example, loadData moves 10 to 20, the request fails, and the offset returns to
		// 10.
		if (mAZOrderAdapter != null && mOffset >= 10) {
			mOffset = mOffset - 10;
			// The footer's retry starts loadData again, which asks for the same page.
			myOrderListView.setIsNetworkError(true);
		}
	}

	final void onListEmpty() {
		// Shows the empty message when nothing has been loaded; this method only ever makes it
		// visible, never hides it.
		if (mAZOrderAdapter == null || mAZOrderAdapter.isEmpty()) {
			mEmptyText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_order_history_layout, container, false);

		setTimeToLoad(System.currentTimeMillis());

		myOrderListView = (EndlessListView) rootView
				.findViewById(R.id.order_history_listview);
		mEmptyText = (TextView) rootView.findViewById(R.id.fragment_oder_history_empty);

		getOrders();

		createSearchView(rootView);
		myOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

				AZOrderDetailFragment mFragment = new AZOrderDetailFragment();
				Bundle mBundle = new Bundle();
				// Passes the tapped OrderHistoryItem under the same order_detail key that the
				// order status screen uses for its request, so the detail screen can receive
				// either type under that key.
				mBundle.putSerializable("order_detail", (OrderHistoryItem) myOrderListView
						.getAdapter().getItem(position));
				mFragment.setArguments(mBundle);
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("My Zone", mFragment,
							AZConstants.BACKSTACK_STATE.ADD_FRAG);
				}
			}
		});
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		long timeLoaded = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(timeLoaded, "CarParts:Order History Page");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void loadData() {
		// Advances to the next page before requesting it; onPageFailed undoes this step if the
		// request fails.
		mOffset = mOffset + 10;
		makeCall();
	}
}
