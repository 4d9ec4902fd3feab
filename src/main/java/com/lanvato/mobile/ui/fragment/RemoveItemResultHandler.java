/*
 * Does the same local removal as RemoveItemHandler after a successful reply, but logs no analytics
 * and leaves the stored "cart_item_count" unchanged. On code 100 it removes the item from
 * mCartList and from the first group of the compare copy, redraws the rows and requests the cart
 * again. Other codes hide the dialog and report a connection error chosen by msg.arg2.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

class RemoveItemResultHandler extends Handler {
	final AZCartListFragment fragment;
	private final CartItemResponse cartItemResponse;
	RemoveItemResultHandler(AZCartListFragment fragment,CartItemResponse cartItemResponse) {
		this.fragment=fragment;
		this.cartItemResponse=cartItemResponse;
	}
	public void handleMessage(Message msg) {

		if(fragment.isAdded()){

			switch (msg.what)
			{

			case 100:
				AZCartListFragment.hideProgressDialog();

				if(fragment.mCartList != null && fragment.mCartList.size() > 0) {


					// Only the first element equal to the item is removed.
					fragment.mCartList.remove(cartItemResponse);

					// Only the first group of the copy is edited, and any exception is logged and
					// ignored.
					try {
						((CartItemGroupResponse)fragment.mUpdateCompareCartModelRes.getCurrentShoppingCartDetailsNew().getItem().get(0)).getItems().remove(cartItemResponse);
					} catch(Exception e) {
						AZLogger.exceptionLog(e);
					}
					if(fragment.isAdded()){
						fragment.mCartLayout.removeAllViews();

						fragment.addCartListItems();
					}
				}
				// The cart is reloaded whether or not the local list had items.
				fragment.getCartItems();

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
