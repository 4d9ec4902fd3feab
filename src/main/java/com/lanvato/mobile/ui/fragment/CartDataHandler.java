/*
 * Builds the cart page from the responses the fragment has already fetched once loading finishes.
 * On code 100 it walks fragment.mResponseList. A CartModelResponse becomes mCartModelRes plus a
 * copy, its item groups are flattened into mCartList and sent to analytics, then written to the
 * cart table, and the count is saved under "cart_item_count". A TargetItemsResponse supplies the
 * shipping banner for the current cart. Because msg.obj is never read, mResponseList must be
 * filled before the message is sent.
 */
package com.lanvato.mobile.ui.fragment;

import java.util.List;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.CartTable;
import com.lanvato.mobile.database.CartTableDAO;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.CartModelResponse;
import com.lanvato.mobile.model.response.TargetItem;
import com.lanvato.mobile.model.response.TargetItemsResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

class CartDataHandler extends Handler{
	final AZCartListFragment fragment;
	CartDataHandler(AZCartListFragment fragment) {
		this.fragment=fragment;
	}
	public void handleMessage(Message msg) {
		if(fragment.isAdded()){
			// The progress dialog is hidden for every message code, before the branch is chosen.
			AZCartListFragment.hideProgressDialog();

			switch (msg.what)
			{

			case 100:

				//Populate cart page
				for(Object obj : fragment.mResponseList){
					if( obj != null && obj instanceof CartModelResponse) {
						fragment.mCartModelRes = (CartModelResponse)obj;
						try {
							// The copy is a separate model that the remove handlers edit. If
							// copying throws, the error is only logged and
							// mUpdateCompareCartModelRes keeps its previous value.
							fragment.mUpdateCompareCartModelRes = new CartModelResponse(fragment.mCartModelRes);
						}catch(Exception e) {
							AZLogger.exceptionLog(e);
						}

						// A null model, null details, null group list or empty group list all take
						// the empty-cart branch below.
						if(fragment.mCartModelRes != null && fragment.mCartModelRes.getCurrentShoppingCartDetailsNew() != null 
								&& fragment.mCartModelRes.getCurrentShoppingCartDetailsNew().getItem() != null 
								&& fragment.mCartModelRes.getCurrentShoppingCartDetailsNew().getItem().size() > 0) {
							//add all items to mCartList
							String productList = "";
							List<CartItemGroupResponse> itemgroupList = fragment.mCartModelRes.getCurrentShoppingCartDetailsNew().getItem();
							// The list is cleared before refilling so that a repeated load does
							// not add the same items twice.
							fragment.mCartList.clear();
							for(CartItemGroupResponse itemGroup : itemgroupList) {
								for (CartItemResponse carItem : itemGroup.getItems()) {
									// Each item takes its group's type, since the flat list no
									// longer records which group it came from.
									carItem.setType(itemGroup.getType());
									fragment.mCartList.add(carItem);
									// Only items with a price, name, quantity and product ID enter
									// the analytics string, but every item is still added to
									// mCartList.
									if(AZUtils.isNotNull(carItem.getPrice()) && AZUtils.isNotNull(carItem.getProduct_Name())
											&& AZUtils.isNotNull(carItem.getQuantity()) && AZUtils.isNotNull(carItem.getProductID())) {
										// A comma is prepended only when AZUtils.isNotNull accepts
										// the text built so far. Two items A and B give "A,B",
										// where each entry is the semicolon-delimited category,
										// name, quantity and price.
										productList += (AZUtils.isNotNull(productList))?","+TrackingHelper.delimitSemiColon(carItem.getCategoryName(),
												carItem.getProduct_Name(),
												carItem.getQuantity(),
												carItem.getPrice()):TrackingHelper.delimitSemiColon(carItem.getCategoryName(),
														carItem.getProduct_Name(),
														carItem.getQuantity(),
														carItem.getPrice());

									}
								}
							}
							/**Analytics collector for cart list page**/
							AppUsageCollector
							.getInstance()
							.trackEvent(
									"Cart",
									"To view products in the cart",
									"Cart Info",
									"1",
									AZUtils.getDeviceId(fragment.getActivity()),
									AZBaseActivity.getSessionId(fragment.getActivity()),
									TrackingHelper.trackCartView(productList));

							// The table gets rows for every item in mCartList, including those
							// skipped by the analytics filter.
							CartTableDAO cartDB = new CartTable(AZDatabase.getInstance(fragment.getmActivity()).getWritableDatabase());
							cartDB.insertCartInfoList(cartDB.createCartInfoList(fragment.mCartList));

							// The stored count is the number of individual items across all
							// groups, not the number of groups. For example, groups holding 3 and
							// 1 items store "4".
							AZPreference.writeSharePref(fragment.getActivity().getApplicationContext(), "cart_item_count", Integer.toString(fragment.mCartList.size()));

							fragment.mRootView.findViewById(R.id.prod_view).setVisibility(View.VISIBLE);
						} else { //cart is empty
							// For an empty cart, the list and the stored rows are cleared and the
							// count becomes "0".
							fragment.mCartList.clear();
							AZPreference.writeSharePref(fragment.getActivity().getApplicationContext(), "cart_item_count", Integer.toString(0));
							CartTableDAO cartDB = new CartTable(AZDatabase.getInstance(fragment.getmActivity()).getWritableDatabase());
							cartDB.clearDB();
							// The empty-cart view is shown in place of prod_view.
							fragment.mRootView.findViewById(R.id.inner_sc_view).setVisibility(View.VISIBLE);
						}
						// The loading frame is hidden whether the cart was empty or not.
						fragment.mRootView.findViewById(R.id.frame_layout).setVisibility(View.GONE);
					} else if(obj instanceof TargetItemsResponse) { //Populate shipping banner
						TargetItemsResponse ban = (TargetItemsResponse)obj;
						// Only the first target item is used, and only when a cart model with
						// details has already been set. A TargetItemsResponse that comes before
						// the cart model in the list therefore applies to an older model, or is
						// dropped when there is none.
						if(ban != null && ban.getAtgResponse() != null && ban.getAtgResponse().size() > 0 && fragment.mCartModelRes != null && fragment.mCartModelRes.getCurrentShoppingCartDetailsNew() != null)
							fragment.mCartModelRes.getCurrentShoppingCartDetailsNew().setShipping_Banner((TargetItem)ban.getAtgResponse().get(0));
					}
				}
				// Rendering runs once, after the whole list has been processed, so both the items
				// and the banner are in place.
				fragment.showProdView(fragment.mRootView);
				break;
			default:
				// The count is rewritten from whatever mCartList already holds, so a failed reload
				// keeps the last known count.
				if(fragment.getmActivity() != null) {
					AZPreference.writeSharePref(fragment.getActivity().getApplicationContext(), "cart_item_count", Integer.toString(fragment.mCartList.size()));
					AZUtils.handleConnectionError(fragment.getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				}
				// These view changes run even when the activity is null, so the loading frame is
				// always replaced by the empty view.
				fragment.mRootView.findViewById(R.id.inner_sc_view).setVisibility(View.VISIBLE);
				fragment.mRootView.findViewById(R.id.frame_layout).setVisibility(View.GONE);
				break;
			}
		}			
	}
}
