/*
 * Shows the confirmation screen after checkout. onCreateView inflates the layout, reads the order
 * number from the arguments and starts an asynchronous order-confirmation request, whose reply
 * arrives on mBopusHandler. The handler reshapes that reply into an OrderSummary, records the
 * shopping-cart session length measured from AZCartListFragment.sCheckoutTime, and passes the
 * response to the inherited handleIncomingData. Both buttons leave the screen by handing this
 * fragment to the Cart tab for removal before opening registration or the shop, and onResume
 * reports how long the screen took to load since onCreateView.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.OrderConfirmationRequest;
import com.lanvato.mobile.model.response.BOPUS;
import com.lanvato.mobile.model.response.OrderDetailResponse;
import com.lanvato.mobile.model.response.OrderSummary;
import com.lanvato.mobile.model.response.STH;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

public class AZOrderConfirmationFragment extends AZOrderDetailFragment implements View.OnClickListener {

	private AZLinkEnabledTextView mLinkEnabledTextView;
	/**
	 * Receives the model manager's reply. What 100 carries the parsed response in obj, and any
	 * other code carries an index into AZNetworkErrorCodes in arg2. The isAdded check drops
	 * replies that arrive after the fragment has left its activity, when its views and context can
	 * no longer be used.
	 */
	private final Handler mBopusHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (isAdded()) {
				switch (msg.what) {
				case 100:
					if (msg.obj != null) {
						// mOrderDetailRes and detailResponse are the same object, so the summary
						// built below is stored back into the response it was read from.
						mOrderDetailRes = (OrderDetailResponse) msg.obj;

						OrderDetailResponse detailResponse = (OrderDetailResponse) msg.obj;

						OrderSummary orderSummary = new OrderSummary();
						orderSummary.setBillingInfo(detailResponse.getAtgResponse()
								.getBillingInfo());

						STH mSTH = detailResponse.getAtgResponse().getSTH();
						if (mSTH != null) {
							orderSummary.setSTH(mSTH);
						}

						BOPUS mBOPUS = detailResponse.getAtgResponse().getBOPUS();
						if (mBOPUS != null) {
							// Copies the value read through getStore_PickUp_Info into the property
							// written by setStore_Pickup_Info, so both spellings hold the pickup
							// details before the BOPUS section is attached.
							mBOPUS.setStore_Pickup_Info(mBOPUS.getStore_PickUp_Info());
							orderSummary.setBOPUS(mBOPUS);
						}

						orderSummary.setOrderSummary(detailResponse.getAtgResponse()
								.getOrderSummaryLevelTwo());

						mOrderDetailRes.getAtgResponse().setOrderSummary(orderSummary);
						// Milliseconds since the static checkout stamp held by the cart screen;
						// for example, a stamp at 1,000 and a current time of 61,000 give a 60,000
						// ms session.
						long checkoutDuration = System.currentTimeMillis()
								- AZCartListFragment.sCheckoutTime;
						AZLogger.infoLog("ELAPSED TIME :  ", " " + checkoutDuration);
						AppUsageCollector.getInstance().trackSession(
								"Shopping Cart Session", checkoutDuration,
								AZUtils.getConnectivityStatus(mContext),
								AZUtils.getDeviceId(getmActivity().getApplicationContext()));

						handleIncomingData(mOrderDetailRes);
					}
					break;

				default:
					// On failure the order detail block is hidden, so no half-filled confirmation
					// is shown beside the error.
					mRootView.findViewById(R.id.fragment_order_detail_main_item).setVisibility(
							View.GONE);
					AZUtils.handleConnectionError(getmActivity(), null,
							NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					break;
				}
			}
		};
	};
	private String mBopusOrderNumber = null;
	OrderDetailResponse mOrderDetailRes = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set first, before initializeView and the request, so any inherited code that reads this
		// flag already sees it.
		isFromOrderConfirmation = true;

		mRootView = inflater.inflate(R.layout.fragment_order_confirmation_layout, null);

		setTimeToLoad(System.currentTimeMillis());

		initializeView(mContext);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments the order id stays null, and the request is still sent with it.
			mBopusOrderNumber = bundle.getString("bopus_order_number");
		}

		OrderConfirmationRequest mRequest = new OrderConfirmationRequest();
		mRequest.setOrderId(mBopusOrderNumber);

		OrderDetailResponse mResponse = new OrderDetailResponse();
		AZModelManager<OrderConfirmationRequest, OrderDetailResponse> mModelManager = new AZModelManager<OrderConfirmationRequest, OrderDetailResponse>(
				getmActivity().getApplicationContext());
		// The call is asynchronous and the result is delivered later to mBopusHandler, so nothing
		// below waits on it.
		mModelManager.getResult(mRequest, mResponse, mBopusHandler);

		mLinkEnabledTextView = (AZLinkEnabledTextView) mRootView
				.findViewById(R.id.textview_link_privacy);
		String privacyPolicyText = getResources().getString(R.string.privacy_policy_link_text)
				.toString();

		Fragment privacyFragment = Fragment.instantiate(getmActivity(),
				AZPrivacyFragment.class.getName());
		// Turns the phrase "Privacy Policy" inside the localized text into a link that opens the
		// AZPrivacyFragment instance created above.
		mLinkEnabledTextView.gatherLinksForText(privacyPolicyText, "Privacy Policy",
				AZConstants.LINK_TYPE.FRAGMENT, "www.carparts.example", null, privacyFragment, null,
				null, null, false);

		// Logged-in users get the register button hidden; its click listener is still attached
		// below but cannot be reached while the button is hidden.
		if (AZPreference.isLoggedIn(getmActivity().getApplicationContext())) {
			mRootView.findViewById(R.id.re_register_button).setVisibility(View.GONE);
		}

		mRootView.findViewById(R.id.re_register_button).setOnClickListener(this);
		mRootView.findViewById(R.id.go_back_to_shop_button).setOnClickListener(this);

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Load time runs from the stamp taken in onCreateView, so it includes everything up to the
		// first resume.
		long timeLoaded = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(timeLoaded, "CarParts:Order Confirmation Page");
	}

	@Override
	public void onClick(View v) {

		// Both branches take the same two steps: pass this fragment to the Cart tab with
		// REMOVE_ME, then open the target on its own tab with POP_IF_PRESENT_ELSE_ADD_NEW. Ids not
		// handled here go to the parent's onClick.
		Fragment mFragment = null;
		if (v.getId() == R.id.re_register_button) {
			mFragment = Fragment.instantiate(getmActivity(), AZRegisterUserFragment.class.getName());
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("Cart", this,
						AZConstants.BACKSTACK_STATE.REMOVE_ME);
			}

			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", mFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		} else if (v.getId() == R.id.go_back_to_shop_button) {
			mFragment = Fragment.instantiate(getmActivity(), AZShopFragment.class.getName());

			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("Cart", this,
						AZConstants.BACKSTACK_STATE.REMOVE_ME);
			}

			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("Shop", mFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		} else
			super.onClick(v);
	}
}
