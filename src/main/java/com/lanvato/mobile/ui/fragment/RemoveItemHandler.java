/*
 * Completes the removal of one cart item after the server replies. On code 100 it logs a removal
 * event with the item's details and lowers the stored "cart_item_count" by one. It then drops the
 * item from mCartList and from the first group of mUpdateCompareCartModelRes, and redraws the
 * rows. Finally it requests the cart again with the loading frame shown. Other codes hide the
 * dialog and report a connection error.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

class RemoveItemHandler extends Handler {
	final AZCartListFragment fragment;
	private final CartItemResponse cartItemResponse;
	RemoveItemHandler(AZCartListFragment fragment,CartItemResponse cartItemResponse) {
		this.fragment=fragment;
		this.cartItemResponse=cartItemResponse;
	}

	@Override
	public void handleMessage(Message msg) {
		if(fragment.isAdded()){
			switch (msg.what)
			{

			case 100:
				/**Tracking code for remove product from cart **/
				AppUsageCollector
				.getInstance()
				.trackEvent(
						"Cart",
						"When user remove product from the cart",
						"Remove Cart",
						"1",
						AZUtils.getDeviceId(fragment.getActivity()),
						AZBaseActivity.getSessionId(fragment.getActivity()),
						TrackingHelper.trackCartRemoval(cartItemResponse.getCategoryName(), cartItemResponse.getProduct_Name(), cartItemResponse.getQuantity(), cartItemResponse.getPrice()));
				//Update cart count
				String cartCountStr = AZPreference.readSharedPref(fragment.getActivity().getApplicationContext(), "cart_item_count");
				// For example, a stored "3" is written back as "2". When the stored text cannot be
				// parsed, the count starts from 0 before the decrement.
				int cartCount = 0;
				try {
					cartCount  = Integer.parseInt(cartCountStr);
				} catch (Exception e) {
					AZLogger.exceptionLog(e);
				}

				AZPreference.writeSharePref(fragment.getActivity().getApplicationContext(), "cart_item_count", (""+(--cartCount)));


				AZCartListFragment.hideProgressDialog();

				if(fragment.mCartList != null && fragment.mCartList.size() > 0) {


					// remove(Object) drops only the first element equal to the item.
					fragment.mCartList.remove(cartItemResponse);
					// Only the first group of the copy is edited; an item in any other group stays
					// there. Any exception, such as a null copy or no groups, is logged and
					// ignored.
					try {
						((CartItemGroupResponse)fragment.mUpdateCompareCartModelRes.getCurrentShoppingCartDetailsNew().getItem().get(0)).getItems().remove(cartItemResponse);
					} catch(Exception e) {
						AZLogger.exceptionLog(e);
					}
					if(fragment.isAdded()){
						// Existing rows are cleared first so addCartListItems rebuilds them from
						// the shortened list instead of appending to them.
						fragment.mCartLayout.removeAllViews();

						fragment.addCartListItems();
					}
				}
				// The cart is requested again even when the local list was empty.
				fragment.getCartItems();

				// prod_view is hidden and the loading frame shown until the reloaded cart arrives.
				fragment.mRootView.findViewById(R.id.prod_view).setVisibility(View.INVISIBLE);
				fragment.mRootView.findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
				break;
			default:
				AZCartListFragment.hideProgressDialog();
				AZUtils.handleConnectionError(fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				break;
			}
		}

	}
}
