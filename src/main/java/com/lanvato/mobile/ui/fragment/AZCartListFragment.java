/*
 * Shows the shopping cart and handles every change made to it. getCartItems sends a cart request
 * and a savings targeter request together. The Handler takes the returned Bundle, flattens the
 * item groups into mCartList and calls showProdView, which groups items by vehicle and builds one
 * row per item. Row controls (quantity field, delivery radio, long-press remove) and page controls
 * (coupon field, savings remove, checkout buttons) each send one model request. When the
 * lower-cased response message passes a keyword test, they call getCartItems again, so a change is
 * shown through a full reload rather than a local edit. hasSTH and toShow are reset at the start
 * of each load, set while rows are built, and then read by showProdView and goToCheckout.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.AZInAppError;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.DataHandler;
import com.lanvato.mobile.model.request.AdditionalSaving;
import com.lanvato.mobile.model.request.CartModelRequest;
import com.lanvato.mobile.model.request.ClaimCouponRequest;
import com.lanvato.mobile.model.request.DeliverCartRequest;
import com.lanvato.mobile.model.request.GiftCardRemoveRequest;
import com.lanvato.mobile.model.request.RemoveCartRequest;
import com.lanvato.mobile.model.request.TargettersRequest;
import com.lanvato.mobile.model.request.UpdateCartRequest;
import com.lanvato.mobile.model.request.VerifyOrderForCheckoutRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.CancelOrderResponse;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.CartModelResponse;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.model.response.TargetItem;
import com.lanvato.mobile.model.response.TargetItemsResponse;
import com.lanvato.mobile.model.response.UpdateCartComponentResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.ui.control.AZRadioButton;
import com.lanvato.mobile.ui.control.AZRobotoRegularEditText;
import com.lanvato.mobile.ui.control.AZRobotoRegularEditText.EditTextImeBackListener;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Fragment that shows the items of the shopping cart grouped by vehicle and
 * offers checkout, coupon handling and removal of items.
 */
public class AZCartListFragment extends AZBaseFragment
		implements OnEditorActionListener,EditTextImeBackListener {
	/**
	 * These view fields point into the row currently being built in addCartItemsUnderVehicle and
	 * are reassigned for each row. After a render they refer to the last row only, so listeners
	 * capture per-row final locals instead of these fields.
	 */
	private TextView mSavings_Holder;
	private ImageView mProduct_image;
	private TextView mPrice;
	private TextView mPart_no;
	private TextView warranty;
	private TextView core_price;
	protected String mPartNo,mWarranty;
	protected TextView mProduct_Title;
	LinearLayout mCartLayout;
	private LinearLayout mProductLayout;
	private AZRobotoRegularEditText mProductCount;// quantity field of the row being built
	/**
	 * Becomes true once any rendered item has ship-to-home selected and then stays true for the
	 * rest of the render. getCartItems resets it before each load, and goToCheckout forwards it as
	 * "has_sth".
	 */
	boolean hasSTH = false;
	/**
	 * Flat item list for the current render. The handler clears and refills it, group items first
	 * and then FREEBIE gift entries, and addCartListItems reads it to build the vehicle sections.
	 */
	final List<CartItemResponse> mCartList = new ArrayList<CartItemResponse>(0);
	/**
	 * Last cart response taken from the handler's Bundle. It is assigned before its message is
	 * checked, and showProdView reads totals, savings and the shipping banner from it.
	 */
	CartModelResponse mCartModelRes = null;
	/**
	 * Reused for every load: getCartItems clears both lists, then appends the cart request and
	 * targeter request, and their matching responses, in the same order.
	 */
	private final List<Object> mRequestList = new ArrayList<Object>();
	/**
	 * Static, so it is shared by every instance of the fragment; onResume stamps it with the
	 * resume time and passes it to session tracking.
	 */
	protected static long sCheckoutTime;
	/**
	 * Inflater for product rows, fetched from the activity's layout inflater service in
	 * showProdView; vehicle headers use mInflater, the inflater onCreateView received.
	 */
	private LayoutInflater mProductInflater;
	CartModelResponse mUpdateCompareCartModelRes = null;
	protected TimerTask mTimer_Task;
	View mRootView;
	protected View mCheckoutView,mCouponCodeView,mProdView,mShippingBannerView,mAZTotalView;
	/**
	 * Set when a FREEBIE row is built or a targeter item carries a description. showProdView
	 * checks it after its savings branch so that area stays visible even when that branch hid it;
	 * getCartItems clears it before each load.
	 */
	private boolean toShow = false;
	private LayoutInflater mInflater;
	private AZLinkEnabledTextView mTextTermsAndConditions;
	/**
	 * Collapsed coupon bar and expanded coupon box; tapping the bar hides it and shows the box.
	 */
	RelativeLayout mExpandedCouponLayout, mCouponLayout;
	PaypalResponse mPaypalRes;
	
	/**
	 * Inflates one product_row per item, appends it to mCartLayout and binds it. The row view, its
	 * quantity field and its radio button each carry the item as tag, which the remove, editor,
	 * back-key and delivery handlers read back. FREEBIE items get a fixed quantity of 1 and fill
	 * the page-level additional savings area; other items show quantity, part number and price.
	 */
	private void addCartItemsUnderVehicle(List<CartItemResponse> iList) {
		// Called once per vehicle group, so these page-level resets repeat for each section.
		mRootView.findViewById(R.id.cart_list_free_note).setVisibility(View.GONE);
		((TextView)mRootView.findViewById(R.id.coupon_code)).setText("");
		 
		for (int j = 0; j < iList.size(); j++) {

			final View convertView = mProductInflater.inflate(
					R.layout.product_row, null);
			mProductCount = (AZRobotoRegularEditText) convertView
					.findViewById(R.id.editText1);
			core_price = (TextView) convertView.findViewById(R.id.core_price);
			mProduct_Title = (TextView) convertView
					.findViewById(R.id.caritem_product_name_text_view);
			mPart_no = (TextView) convertView.findViewById(R.id.part_no);
			mPrice = (TextView) convertView.findViewById(R.id.price_view);
			warranty = (TextView) convertView.findViewById(R.id.warranty);
			mProduct_image = (ImageView) convertView
					.findViewById(R.id.cartItemImage_Image_view);
			final CartItemResponse iCartItemResponse = iList.get(j);
			
			// Only evaluated until the first ship-to-home item is found; later items cannot turn
			// it back to false.
			if (!hasSTH) {
				hasSTH = AZUtils.isShipToHomeSelected(iCartItemResponse
						.getShippingMethod());
			}
			if (mBaseOperation != null) {
				mProduct_image.setTag(iCartItemResponse.getImage_URL());
				mBaseOperation.getImageManager().displayImage(
						iCartItemResponse.getImage_URL(), mProduct_image,
						R.drawable.no_barcode);
			}
			mSavings_Holder = (TextView) convertView
					.findViewById(R.id.mSavings_holder);
			AZRadioButton aRadioButton = (AZRadioButton) convertView
					.findViewById(R.id.radiogrp);

			aRadioButton
			.setContentValues(
					iCartItemResponse
							.getOnlineAvailablity(),
					iCartItemResponse
							.getStoreAvailablity(),
					iCartItemResponse
							.getOnlineDeliverMsg(),
					iCartItemResponse
							.getStoreDeliveryMsg(),
					AZUtils.isShipToHomeSelected(iCartItemResponse
							.getShippingMethod()), true);

			// Writes each non-empty edit straight into the item, so updateCartQuantity later sends
			// whatever the field last held, while clearing the field keeps the previous quantity.
			// Because the watcher is attached before setText below, filling the field also writes
			// back, which sets a FREEBIE item's quantity to "1".
			mProductCount
			.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(
								CharSequence s,
								int start,
								int before,
								int count) {
						}

						@Override
						public void beforeTextChanged(
								CharSequence s,
								int start, int count,
								int after) {
						}

						@Override
						public void afterTextChanged(
								Editable s) {
							if(!TextUtils.isEmpty(s.toString())){
								iCartItemResponse
								.setQuantity(s.toString());
							}

						}
					});

			// Pressing GO (onEditorAction) or the back key while editing (onImeBack) both send the
			// quantity of the item stored as this field's tag.
			mProductCount.setOnEditorActionListener(this);
			
			mProductCount.setTag(iList.get(j));
			mProductCount.setOnEditTextImeBackListener(this);
			aRadioButton.setTag(iCartItemResponse);
			// Acts only for items whose type is exactly the empty string, a type copied from their
			// group by the handler, so FREEBIE items never send a delivery change. The first radio
			// id maps to "STH" and any other checked id to "BOPUS".
			aRadioButton
					.setOnCheckChangeListener(new AZRadioButton.onCheckChangeListener() {

						@Override
						public void onCheckChanged(int checkId) {
							CartItemResponse iAZRadioButton = (CartItemResponse) aRadioButton.getTag();
							if (iAZRadioButton != null
									&& iAZRadioButton
											.getType()
											.equals("")) {
								showProgresDialog(getmActivity());
								updateCartDeliveryOption(iAZRadioButton,
										checkId == R.id.first_radio_button ? "STH" : "BOPUS");
							}
						}
					});
			// The row is attached before it is filled; the rest of the loop only changes its
			// children.
			mCartLayout.addView(convertView);


			// Free-gift rows: the quantity field is disabled and shows 1, its background is
			// cleared, and the row's own savings holder is hidden.
			if(AZUtils.isNotNull(iCartItemResponse.getType()) && iCartItemResponse.getType().equals("FREEBIE")){

				mProductCount.setEnabled(false);
				mProductCount.setText("1");

				// The gift card value takes the part number's place on a single line. Its parent
				// layout gets wrap-content RelativeLayout params so it is sized by that text.
				if(iList.get(j).getPrice() != null && AZUtils.isNotNull(iList.get(j).getPrice())){
					mPart_no.setText("Gift Card Value: "+getString(R.string.unicode_rs)+AZUtils.getPriceFormat(iList.get(j).getPrice()));
					mPart_no.setSingleLine(true);
					LinearLayout lParent = (LinearLayout)convertView.findViewById(R.id.command_part_no_layout);
					RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					lParent.setLayoutParams(lLayoutParams);
				}
				mProductCount.setBackgroundColor(Color.TRANSPARENT);
				mProductCount.setGravity(Gravity.BOTTOM);
				convertView.findViewById(R.id.savings_holder).setVisibility(View.GONE);

				// The page-level savings area names the gift. Its value view gets the item as tag,
				// with this fragment as listener, so onClick can remove it by promo id. With
				// several FREEBIE items, the last one built sets the name and tag.
				mRootView.findViewById(R.id.additional_savings).setVisibility(View.VISIBLE);

				((AZRobotoRegularTextView)mRootView.findViewById(R.id.add_savings_name)).setText(iList.get(j).getProduct_Name());

				mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.additional_savings_value).setTag(iCartItemResponse);
				mRootView.findViewById(R.id.additional_savings_value).setOnClickListener(this);

				toShow = true;
			}
			else{

				mProductCount.setText(iList.get(j)
						.getQuantity() + "");

				mPart_no.setText("Part #: "
						+ iList.get(j).getPart_Number());
			
				// The formatted price is parsed back with Double.valueOf, so getPriceFormat must
				// yield a plain number here or NumberFormatException is thrown. A price of zero or
				// less, e.g. "0.00", hides the price view instead of showing it.
				if(AZUtils.isNotNull(iList.get(j).getPrice())){
					Double lPriceD = Double.valueOf(AZUtils.getPriceFormat(iList.get(j).getPrice()));
					if (lPriceD > 0) {
					mPrice.setText(getString(R.string.unicode_rs) + AZUtils.getPriceFormat(lPriceD));
					}
					else{
						mPrice.setVisibility(View.INVISIBLE);
					}

				}else{
					mPrice.setVisibility(View.INVISIBLE);
				}
			}
			// Same parse-back as the price: a core price of "15.00" shows core_price, the currency
			// sign and 15.00. A zero, negative or absent value leaves the view INVISIBLE, still
			// holding its space.
			if(AZUtils.isNotNull(iList.get(j).getCore_Price())){
				Double lCoreD = Double.valueOf(AZUtils.getPriceFormat(iCartItemResponse.getCore_Price()));
				if (lCoreD > 0) {
					core_price.setText(getString(R.string.core_price)
							+ " " + getString(R.string.unicode_rs)+
							AZUtils.getPriceFormat(iList.get(j).getCore_Price()));
				core_price.setVisibility(View.VISIBLE);
			}
				else{
					core_price.setVisibility(View.INVISIBLE);
				}
			}else{
				core_price.setVisibility(View.INVISIBLE);
			}

			mProduct_Title.setText(iList.get(j)
					.getProduct_Name());
			
			// A missing warranty uses GONE, so unlike the price and core price views it gives up
			// its space.
			if(AZUtils.isNotNull(iList.get(j)
					.getWarranty())){
			
			warranty.setText("Warranty: " + iList.get(j)
					.getWarranty());
			}else{
				warranty.setVisibility(View.GONE);
			}
			// Deal items whose savings message contains "Savings Applied" get the applied label
			// and deal icon (style 7). Other deal items get a clickable info label (style 12) that
			// opens AZSavingsDumpFragment. Non-deal items show only the applied label in the first
			// case and otherwise keep the holder invisible.
			if(iList.get(j)
					.getHasDeal()){
				if(iList.get(j).getSavingsMessage() != null && iList.get(j).getSavingsMessage().contains("Savings Applied")){
					// The icon is looked up through the holder's parent, so it must be a sibling
					// of mSavings_holder in product_row; when it is missing, only the label text
					// changes.
					AZIconTextView aCopyValue = (AZIconTextView) ((View) mSavings_Holder
							.getParent())
							.findViewById(R.id.savings_value_icon);
					mSavings_Holder
					.setText(R.string.savings_applied_new);
					if(aCopyValue != null){
						aCopyValue.setText(R.string.item_in_deal_icon);
						aCopyValue
						.setStyleType(7);

					}
				}
				else{
					mSavings_Holder
					.setText(R.string.savings_holder_dump);
					AZIconTextView aCopyValue = (AZIconTextView) ((View) mSavings_Holder
							.getParent())
							.findViewById(R.id.savings_value_icon);
					if(aCopyValue != null){
						aCopyValue.setText(R.string.cart_info);
						aCopyValue
						.setStyleType(12);

					}
					mSavings_Holder.setTag(iList.get(j));
					mSavings_Holder
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(
								View v) {
							// IS_CART_LIST true is the only argument passed to the savings
							// fragment, which is added under the "Cart" name with the same
							// backstack rule as checkout.
							Bundle arguments = new Bundle();
							arguments
									.putBoolean(
											AZUtils.BundleConstants.IS_CART_LIST,
											true);
							Fragment aBaseFragment = Fragment
									.instantiate(getmActivity(),
											AZSavingsDumpFragment.class
													.getName(),
											arguments);
							if (mBaseOperation != null)
								mBaseOperation
										.addNewFragment(
												"Cart",
												aBaseFragment,
												BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
						}
					});
				}
			}else{
				mSavings_Holder.setVisibility(View.INVISIBLE);
				if(iList.get(j).getSavingsMessage() != null && iList.get(j).getSavingsMessage().contains("Savings Applied")){
					mSavings_Holder.setVisibility(View.VISIBLE);
					AZIconTextView aCopyValue = (AZIconTextView) ((View) mSavings_Holder
							.getParent())
							.findViewById(R.id.savings_value_icon);
					mSavings_Holder
					.setText(R.string.savings_applied_new);
					if(aCopyValue != null){
						aCopyValue.setText(R.string.item_in_deal_icon);
						aCopyValue
						.setStyleType(7);

					}
				}
			}

			// A row with an error message gets a soft red background, visible error text and an
			// invisible delivery choice, so its mode cannot be changed. Otherwise the error text
			// is hidden, the choice shown and the background set to white.
			if (AZUtils
					.isNotNull(iCartItemResponse
							.getErrorMsg())) {
				convertView
				.setBackgroundColor(getResources()
						.getColor(R.color.SoftRed));

				TextView error_text = ((TextView) convertView
						.findViewById(R.id.error_text_view));
				if (error_text != null) {
					error_text.setText(iCartItemResponse
							.getErrorMsg());
					error_text
					.setVisibility(View.VISIBLE);
				}

				convertView.findViewById(
						R.id.radiogrp)
						.setVisibility(
								View.INVISIBLE);
			}
			else{
				convertView.findViewById(R.id.error_text_view).setVisibility(View.INVISIBLE);
				convertView.findViewById(R.id.radiogrp).setVisibility(View.VISIBLE);
				convertView.setBackgroundColor(getResources().getColor(R.color.White));
			}
			// removeItem reads the item back from this tag.
			convertView.setTag(iCartItemResponse);
			// A long press opens croller_popup_menu anchored at the row; only menu_remove_item
			// acts, and it removes the tagged item. Returning false leaves the long click
			// unconsumed.
			convertView
					.setOnLongClickListener(new OnLongClickListener() {
						@Override
						public boolean onLongClick(
								View v) {
							PopupMenu aPopupMenu = new PopupMenu(
									getmActivity(),
									convertView);
							aPopupMenu
									.getMenuInflater()
									.inflate(
											R.menu.croller_popup_menu,
											aPopupMenu.getMenu());

							aPopupMenu
									.setOnMenuItemClickListener(new OnMenuItemClickListener() {

										@Override
										public boolean onMenuItemClick(
												MenuItem item) {

											Object aTag = convertView
													.getTag();
											if (aTag != null
													&& aTag instanceof CartItemResponse) {
												switch (item
														.getItemId()) {
												case R.id.menu_remove_item:
													showOrUpdateProgresDialog(
															getmActivity(),
															getString(R.string.pleaseWait));
													removeItem(convertView);

													break;
												default:
													break;
												}
											}
											return true;
										}
									});
							aPopupMenu.show();
							return false;
						}
					});

		}
	}


	/**
	 * Groups mCartList by vehicle name in a HashMap, then adds a drawLine divider, a vehicle
	 * header and that group's rows for each group. Example: A and C for "Civic" and B with no
	 * vehicle give a section "Civic" [A, C] and one headed parts_which_can_be_added [B]. Rows keep
	 * cart order within a section, but section order follows HashMap iteration, not cart order.
	 */
	final LinearLayout addCartListItems() {

		// An empty cart swaps the list for the empty layout, and the grouping below then adds
		// nothing.
		if(mCartList.size() == 0){
			mRootView.findViewById(R.id.cart_empty_layout).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.scrollView).setVisibility(View.GONE);
			mRootView.findViewById(R.id.FirstLiner).setVisibility(View.GONE);
		}

		Map<String, List<CartItemResponse>> vehicleMap = new HashMap<String, List<CartItemResponse>>();

		List<CartItemResponse> vehicleItemList;
		for (CartItemResponse cartItemResponse : mCartList) {

			// A null vehicle name is a valid HashMap key, so such items group together.
			// TextUtils.isEmpty gives null and "" the same header, though they still form separate
			// sections.
			vehicleItemList = vehicleMap.get(cartItemResponse
					.getVehicle_Name());

			if (vehicleItemList == null) {
				vehicleItemList = new ArrayList<CartItemResponse>();
			}

			vehicleItemList.add(cartItemResponse);
			vehicleMap.put(cartItemResponse.getVehicle_Name(),
					vehicleItemList);
		}
		if (vehicleMap != null && vehicleMap.size() > 0) {
			for (int i = 0; i < vehicleMap.size(); i++) {
				// Keys are reached by index into a fresh keySet array on each pass; this relies on
				// the map not changing during the loop.
				String vehicle_name = (String) vehicleMap.keySet()
						.toArray()[i];
				vehicleItemList = vehicleMap.get(vehicle_name);

				LinearLayout lVehicleReference = (LinearLayout) mInflater
						.inflate(R.layout.vehicle_reference, null);

				((AZIconTextView) lVehicleReference.findViewById(R.id.car_image)).setText(getString(R.string.car_icon));

				lVehicleReference.findViewById(R.id.vehicle_reference_my_vehicles).setVisibility(View.GONE);

				((TextView)lVehicleReference.findViewById(R.id.vehicle_name)).setVisibility(View.GONE);
				lVehicleReference.setBackgroundColor(getResources().getColor(R.color.brand_white));
				if (!TextUtils.isEmpty(vehicle_name)) {
					((TextView) lVehicleReference
							.findViewById(R.id.default_vehicle)).setText(getString(R.string.for_your_vehicle_snakecase)+" "+ vehicle_name);
				} else
					((TextView) lVehicleReference
							.findViewById(R.id.default_vehicle)).setText(getString(R.string.parts_which_can_be_added));
				// drawLine is called on mCartLayout before the header is added, so anything it
				// appends sits above each vehicle header.
				drawLine(getmActivity(), mCartLayout,
						R.color.darkgray);
				mCartLayout.addView(lVehicleReference);
				addCartItemsUnderVehicle(vehicleItemList);
			}
		}
		return mCartLayout;
	}

	/**
	 * Only attaches a CouponClickListener built with this fragment; the Enter-key path set up in
	 * onCreateView calls performCoupon directly.
	 */
	private void applyCouponCode() {
		mRootView.findViewById(R.id.coupon_apply_button).setOnClickListener(
				new CouponClickListener(this));

	}


	/**
	 * Verifies the order before checkout. A null message, or one containing "valid" in lower case,
	 * proceeds: the commercial button goes to standard checkout and the express button to express
	 * checkout. Otherwise the progress dialog shown by onClick is hidden and the response, null or
	 * not, goes to handleError.
	 */
	private void checkAndProceed(final int iId){
		BaseModelResponse aResponse = new BaseModelResponse();
		VerifyOrderForCheckoutRequest aRequest = new VerifyOrderForCheckoutRequest();
		AZModelManager<BaseModelResponse, VerifyOrderForCheckoutRequest> aCancelOperation = new AZModelManager<BaseModelResponse, VerifyOrderForCheckoutRequest>(
				getmActivity()
				.getApplicationContext());

		aCancelOperation.getResult(aRequest, aResponse,
				new DataHandler<BaseModelResponse, VerifyOrderForCheckoutRequest>() {

					@Override
					public void setContent(
							BaseModelResponse iResponse,
							VerifyOrderForCheckoutRequest iRequest,
							String iException,
							boolean isRequestCanceled) {
						if (iResponse != null) {
							if (iResponse.getMessage() == null
									|| iResponse.getMessage().toLowerCase().contains("valid")) {

								switch (iId) {

								case R.id.checkout_commercial:

									goToCheckout(false);
									break;
								case R.id.checkout_express:

									goToCheckout(true);
									break;
								}

							} else {
								hideProgressDialog();
								AZUtils.handleError(getmActivity(), iResponse);
							}
						} else {
							hideProgressDialog();
							AZUtils.handleError(getmActivity(), iResponse);
						}
					}
				});
	}
	
	/**
	 * Hides the dialog left by checkAndProceed and opens AZCheckoutFragment with "is_express" and
	 * "has_sth". hasSTH is the value computed during the most recent render.
	 */
	final void goToCheckout(boolean iBoolean){
		hideProgressDialog();
		Fragment aFragment = Fragment.instantiate(getmActivity(),
				AZCheckoutFragment.class.getName());
		Bundle aArguments = new Bundle();
		aArguments.putBoolean("is_express", iBoolean);

		aArguments.putBoolean("has_sth", hasSTH);


		aFragment.setArguments(aArguments);
		if (mBaseOperation != null)
			mBaseOperation.addNewFragment("Cart", aFragment,
					BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
	}

	/**
	 * Sends the trimmed coupon text as a ClaimCouponRequest. A null message, or one containing
	 * "requested" or "successfully", triggers getCartItems, so the dialog stays up until the
	 * handler hides it. An empty field instead shows a local alert and records it as a "System
	 * Alert" view, and no request is sent.
	 */
	final void performCoupon() {

		if(!TextUtils.isEmpty(((TextView)mRootView.findViewById(R.id.coupon_code)).getText())){
			hideKeyboard(getmActivity()
					.getApplicationContext(), (TextView)mRootView.findViewById(R.id.coupon_code));
			showProgresDialog(getmActivity());

			ClaimCouponRequest iRequest = new ClaimCouponRequest();
			iRequest.setCouponClaimCode(((TextView)mRootView.findViewById(R.id.coupon_code)).getText().toString().trim());

			CancelOrderResponse iResponse = new CancelOrderResponse();
			AZModelManager<CancelOrderResponse, ClaimCouponRequest> aCancelOperation = new AZModelManager<CancelOrderResponse, ClaimCouponRequest>(
					getmActivity()
					.getApplicationContext());

			aCancelOperation.getResult(iRequest, iResponse,
					new DataHandler<CancelOrderResponse, ClaimCouponRequest>() {

						@Override
						public void setContent(
								CancelOrderResponse iResponse,
								ClaimCouponRequest iRequest,
								String iException,
								boolean isRequestCanceled) {
							
							
							if (iResponse != null) {
								if (iResponse.getMessage() == null
										|| iResponse.getMessage().toLowerCase().contains("requested")
										|| iResponse.getMessage().toLowerCase().contains("successfully")) {	

									getCartItems();
								} else {
									hideProgressDialog();
									AZUtils.handleError(getmActivity(), iResponse);
								}
							} else {
								hideProgressDialog();
								AZUtils.handleError(getmActivity(), iResponse);
							}

						}
					});
		}else{
			AZUtils.handleConnectionError(getmActivity(), "Please enter a valid coupon code.", AZNetworkErrorCodes.NO_ERROR);
			AppUsageCollector
			.getInstance()
			.trackView(
					"System Alert",
					0L,
					AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper
							.trackError(
									"Please enter a valid coupon code.",
									"PartsShop:Cart List Page"));	
		}
	}

	/**
	 * Removes the item tagged on a row. FREEBIE items are removed by promo id through
	 * GiftCardRemoveRequest, and all others by commerce item id with action "remove". Both paths
	 * share the same success test and reload the cart on success.
	 */
	final void removeItem(View iConvertView) {
		showProgresDialog(getmActivity());

		Object aObject = iConvertView.getTag();

		if (aObject != null) {
			final CartItemResponse iCartItemResponse = (CartItemResponse) aObject;

			if(AZUtils.isNotNull(iCartItemResponse.getType()) && iCartItemResponse.getType().equals("FREEBIE")){

				GiftCardRemoveRequest iRequest = new GiftCardRemoveRequest();
				iRequest.setPromotionId(iCartItemResponse.getpromoId());

				UpdateCartComponentResponse iUpdateCartComponentResponse = new UpdateCartComponentResponse();

				AZModelManager<UpdateCartComponentResponse, GiftCardRemoveRequest> aModelManager = new AZModelManager<UpdateCartComponentResponse, GiftCardRemoveRequest>(
						getmActivity().getApplicationContext());

				aModelManager
						.getResult(
								iRequest,
								iUpdateCartComponentResponse,
								new DataHandler<UpdateCartComponentResponse, GiftCardRemoveRequest>() {

									@Override
									public void setContent(
											UpdateCartComponentResponse iResponse,
											GiftCardRemoveRequest iRequest,
											String iException,
											boolean isRequestCanceled) {

										if (iResponse != null) {

											// Besides "deleted", messages containing "quantity",
											// "invalid" or "not present" also count as done, so
											// each of these outcomes ends with the cart redrawn.
											if (iResponse.getMessage() == null
													|| iResponse.getMessage()
															.toLowerCase()
															.contains(
																	"deleted")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("quantity")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("invalid")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("not present")) {
												getCartItems();

											} else {
												hideProgressDialog();
												AZUtils.handleError(
														getmActivity(), iResponse);
											}
										} else {
											hideProgressDialog();
											AZUtils.handleError(getmActivity(),
													iResponse);
										}
									}
								});
			}else{
				RemoveCartRequest iRemoveCartRequest = new RemoveCartRequest();
				iRemoveCartRequest.setAction("remove");
				iRemoveCartRequest.setItemId(iCartItemResponse
						.getCommerceItemId());

				UpdateCartComponentResponse iUpdateCartComponentResponse = new UpdateCartComponentResponse();

				AZModelManager<UpdateCartComponentResponse, RemoveCartRequest> aModelManager = new AZModelManager<UpdateCartComponentResponse, RemoveCartRequest>(
						getmActivity().getApplicationContext());

				aModelManager
						.getResult(
								iRemoveCartRequest,
								iUpdateCartComponentResponse,
								new DataHandler<UpdateCartComponentResponse, RemoveCartRequest>() {

									@Override
									public void setContent(
											UpdateCartComponentResponse iResponse,
											RemoveCartRequest iRequest,
											String iException,
											boolean isRequestCanceled) {

										if (iResponse != null) {

											if (iResponse.getMessage() == null
													|| iResponse.getMessage()
															.toLowerCase()
															.contains(
																	"deleted")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("quantity")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("invalid")
													|| iResponse.getMessage()
															.toLowerCase()
															.contains("not present")) {
												getCartItems();

											} else {
												hideProgressDialog();
												AZUtils.handleError(
														getmActivity(), iResponse);
											}
										} else {
											hideProgressDialog();
											AZUtils.handleError(getmActivity(),
													iResponse);
										}
									}
								});
			}
		}

	}

	/**
	 * Rebuilds the product area from mCartList and mCartModelRes. It clears mCartLayout, re-adds
	 * every section and row, then fills the total, additional savings, item savings and shipping
	 * banner. Clearing first keeps repeated reloads from stacking duplicate rows.
	 */
	final View showProdView(View baseView) {
		if(baseView != null){
			mProductInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
		// mProductInflater must be set before addCartListItems runs, because every product row is
		// inflated with it.
		mProductLayout = (LinearLayout) baseView
				.findViewById(R.id.FirstLiner);
		// Made VISIBLE here after getCartItems set it INVISIBLE, so the list only appears once it
		// has been rebuilt.
		mProductLayout.setVisibility(View.VISIBLE);
		mCartLayout = (LinearLayout) baseView
				.findViewById(R.id.cart_layout);
		if(mCartLayout.getChildCount() > 0){
			mCartLayout.removeAllViews();
		}
		
		TextView aTextTotal = (TextView) baseView
				.findViewById(R.id.total_price);
		TextView aTextItemsSavings = (TextView) baseView
				.findViewById(R.id.items_savings);
		addCartListItems();
		
		// The total and everything below it need the cart details; without them only the rows are
		// redrawn.
		if(mCartModelRes != null && mCartModelRes.getCurrentShoppingCartDetailsNew() != null){
			aTextTotal
			.setText(getString(R.string.total_upper_case) + " " + getString(R.string.currency_symbol)
					+ AZUtils.getPriceFormat(mCartModelRes
							.getCurrentShoppingCartDetailsNew().getTotal()));
			
			if(mCartModelRes
					.getCurrentShoppingCartDetailsNew()
					.getAdditionalSavings() 
					!= null &&
					mCartModelRes
					.getCurrentShoppingCartDetailsNew()
					.getAdditionalSavings().size() > 0){
						
				// Only the first additional saving is used, and only when it has no deal id but
				// has a description. Its description then fills both the name and the coupon
				// value, and its AdditionalSaving becomes the value view's tag. That tag replaces
				// any FREEBIE tag set while the rows were built.
				if(!AZUtils.isNotNull(mCartModelRes
						.getCurrentShoppingCartDetailsNew().getAdditionalSavings()
						.get(0).getDealId()) && AZUtils.isNotNull(mCartModelRes
								.getCurrentShoppingCartDetailsNew()
								.getAdditionalSavings().get(0).getDescription())){


						mRootView.findViewById(R.id.additional_savings).setVisibility(View.VISIBLE);
						mRootView.findViewById(R.id.additional_saving_applied).setVisibility(View.VISIBLE);

					mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.VISIBLE);
					mRootView.findViewById(R.id.coupon_value).setVisibility(View.VISIBLE);

							((TextView)mRootView.findViewById(R.id.add_savings_name)).setText(mCartModelRes
												.getCurrentShoppingCartDetailsNew()
												.getAdditionalSavings().get(0).getDescription());
							((TextView)mRootView.findViewById(R.id.coupon_value)).setText(mCartModelRes
									.getCurrentShoppingCartDetailsNew()
									.getAdditionalSavings().get(0).getDescription());
							if(mCartModelRes.getCurrentShoppingCartDetailsNew().getAdditionalSavings().get(0).getSavings() != null){
							((TextView)mRootView.findViewById(R.id.additional_saving_applied)).setText("-"+
							getString(R.string.unicode_rs)+AZUtils.getPriceFormat(mCartModelRes
									.getCurrentShoppingCartDetailsNew().getAdditionalSavings().get(0).getSavings()));
							((TextView)mRootView.findViewById(R.id.additional_saving_applied)).setVisibility(View.GONE);
							}
							mRootView.findViewById(R.id.additional_savings_value).setTag(mCartModelRes.getCurrentShoppingCartDetailsNew().getAdditionalSavings().get(0));
							mRootView.findViewById(R.id.additional_savings_value).setOnClickListener(this);
				}else{
			
					((TextView)mRootView.findViewById(R.id.coupon_code)).setText("");
					((TextView)mRootView.findViewById(R.id.coupon_value)).setText("");
					mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.GONE);
					mRootView.findViewById(R.id.coupon_value).setVisibility(View.GONE);
					mRootView.findViewById(R.id.additional_savings).setVisibility(View.GONE);
					mRootView.findViewById(R.id.additional_saving_applied).setVisibility(View.GONE);
				}
						
			}else{
		
				((TextView)mRootView.findViewById(R.id.coupon_code)).setText("");
				((TextView)mRootView.findViewById(R.id.coupon_value)).setText("");
				mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.GONE);
				mRootView.findViewById(R.id.coupon_value).setVisibility(View.GONE);
				mRootView.findViewById(R.id.additional_savings).setVisibility(View.GONE);
				mRootView.findViewById(R.id.additional_saving_applied).setVisibility(View.GONE);
			}
			// Runs after both savings branches, so a FREEBIE row or a targeter description keeps
			// the area visible even when the branch above hid it.
			if(toShow)
			{
				mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.add_savings_name).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.additional_savings).setVisibility(View.VISIBLE);
			}

			// Same parse-back as the row prices. A formatted total saving above zero, e.g.
			// "12.50", shows items_savings, the currency symbol and the amount; zero or absent
			// hides the line.
			if(AZUtils.isNotNull(mCartModelRes
					.getCurrentShoppingCartDetailsNew().getTotalSaving())){
				String aTotalSaving = AZUtils.getPriceFormat(mCartModelRes
						.getCurrentShoppingCartDetailsNew().getTotalSaving());

				if(Double.valueOf(aTotalSaving) > 0.0){
					aTextItemsSavings.setVisibility(View.VISIBLE);
					aTextItemsSavings.setText(getString(R.string.items_savings)
							+ getString(R.string.currency_symbol)
							+ aTotalSaving);
				}
				else{
					aTextItemsSavings.setVisibility(View.GONE);
				}
			}else{
				aTextItemsSavings.setVisibility(View.GONE);
			}


			// The banner's URL and external link are stored as tags. The click reads only the link
			// tag, so a banner without a link does nothing when tapped.
			TargetItem aTargetItem = mCartModelRes.getCurrentShoppingCartDetailsNew().getShipping_Banner();
			
			if(aTargetItem != null){

				ImageView aEvent_offers_image = (ImageView)mRootView.findViewById(R.id.shipping_imagebanner);
				if(aEvent_offers_image != null){
					aEvent_offers_image.setVisibility(View.VISIBLE);
					aEvent_offers_image.setTag(aTargetItem.getImageUrl());
					aEvent_offers_image.setTag(R.id.deal_external_link, aTargetItem.getExternalLink());
					if (mBaseOperation != null) {
						// image manager of the base activity
						AZImageManager aImageManager = mBaseOperation.getImageManager();
						if (aImageManager != null)
							aImageManager.displayImage(
									aTargetItem.getImageUrl(),
									aEvent_offers_image, -1); 
					}
					mRootView.findViewById(R.id.shipping_imagebanner).setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(!TextUtils.isEmpty((String) v.getTag(R.id.deal_external_link)))
							{
								String aBuilder = ""+(String) v.getTag(R.id.deal_external_link);
								AZUtils.loadExternalLink(getActivity(), aBuilder);
							}
						}
					});
				}
			}

		}

		// mCheckoutView is assigned only here, after the first successful render.
		mCheckoutView = baseView.findViewById(R.id.checkout_commercial);
		return mProductLayout;
	}

	/**
	 * This sends the checked option's mode, "STH" (ship to home) or "BOPUS" (store pickup), as the
	 * new delivery mode for that item.
	 */
	final void updateCartDeliveryOption(CartItemResponse iCartItemResponse, String mode) {
		// Success is a null message or one containing "updated". Then getCartItems redraws the
		// whole cart; otherwise the dialog is hidden and the error shown.
		showProgresDialog(getmActivity());
		DeliverCartRequest iDeliverCartRequest = new DeliverCartRequest();
		iDeliverCartRequest.setAction("deliver");
		iDeliverCartRequest.setMode(mode);
		iDeliverCartRequest.setItemId(iCartItemResponse
				.getCommerceItemId());

		UpdateCartComponentResponse iUpdateCartComponentResponse = new UpdateCartComponentResponse();
		AZModelManager<UpdateCartComponentResponse, DeliverCartRequest> aModelManager = new AZModelManager<UpdateCartComponentResponse, DeliverCartRequest>(
				getmActivity().getApplicationContext());
		aModelManager
				.getResult(
						iDeliverCartRequest,
						iUpdateCartComponentResponse,
						new DataHandler<UpdateCartComponentResponse, DeliverCartRequest>() {

							@Override
							public void setContent(
									UpdateCartComponentResponse iResponse,
									DeliverCartRequest iRequest,
									String iException,
									boolean isRequestCanceled) {

								if (iResponse != null) {
									if (iResponse.getMessage() == null
											|| iResponse.getMessage()
													.toLowerCase()
													.contains("updated")) {
										getCartItems();
									} else {
										hideProgressDialog();
										AZUtils.handleError(getmActivity(), iResponse);
									}
								} else {
									hideProgressDialog();
									AZUtils.handleError(getmActivity(), iResponse);
								}
							}
						});
	}

	@Override
	public View onCreateView(LayoutInflater iInflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Load time is stamped here and read in onResume for the screen-load metric.
		mRootView = iInflater.inflate(R.layout.cart_list, container, false);
		setTimeToLoad(System.currentTimeMillis());
		mInflater = iInflater;
		((AZIconTextView) mRootView.findViewById(R.id.my_vehicles)).setText(getString(R.string.icon_my_vehicles));
		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_STORE_ONLY);
		applyCouponCode();
		mCouponLayout = (RelativeLayout) mRootView.findViewById(R.id.coupon_layout);
		mExpandedCouponLayout = (RelativeLayout) mRootView.findViewById(R.id.box);
		// Expands only while the label still reads "Apply Coupon Code". The text watcher below
		// changes it to "Apply" once the coupon field has text.
		mCouponLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				TextView aApplyCoupon = (TextView) mRootView.findViewById(R.id.apply_coupon_code);
				if(aApplyCoupon != null && aApplyCoupon.getText().toString().equals("Apply Coupon Code"))
				{
					mCouponLayout.setVisibility(View.GONE);
					mExpandedCouponLayout.setVisibility(View.VISIBLE);
				}

			}});
		// Starts the first cart load, which resets hasSTH and toShow and hides the product area
		// until the handler renders it.
		getCartItems();
		((EditText) mRootView.findViewById(R.id.coupon_code)).setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only a key-down of Enter applies the coupon. IME actions that arrive without a
				// KeyEvent are ignored, and returning false lets default handling continue.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)
					performCoupon();
				return false;
			}
		});

		((EditText) mRootView.findViewById(R.id.coupon_code)).addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				TextView aApplyCoupon = (TextView) mRootView.findViewById(R.id.apply_coupon_code);
				if(AZUtils.isNotNull(s.toString()) && aApplyCoupon != null)
				{
					aApplyCoupon.setText("Apply");
				}

			}});

		// Both buttons go to onClick, which verifies the order through checkAndProceed before
		// opening checkout.
		mRootView.findViewById(R.id.checkout_commercial).setOnClickListener(this);
		mRootView.findViewById(R.id.checkout_express).setOnClickListener(this);

		mTextTermsAndConditions = (AZLinkEnabledTextView) mRootView.findViewById(R.id.tnc_links);

		String aResources = getResources().getString(R.string.terms_and_conditions).toString();
		Fragment f = Fragment.instantiate(getmActivity(), AZTNCFragment.class.getName());


		mTextTermsAndConditions.gatherLinksForText(aResources,aResources, LINK_TYPE.FRAGMENT, "www.partsshop.example", null, f, null, null, null, false);


		return mRootView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_GO sends the quantity; the item comes from the field's tag, which
		// addCartItemsUnderVehicle sets to the row's CartItemResponse.
		if (actionId == EditorInfo.IME_ACTION_GO) {
			hideKeyboard(mContext, v);
			CartItemResponse aTag = (CartItemResponse) v.getTag();
			if (aTag != null) {
				updateCartQuantity(aTag);
			}
		}
		return super.onEditorAction(v, actionId, event);
	}

	/**
	 * Receives load results as Messages. arg1 == 1 carries a Bundle keyed by response class simple
	 * names; any other value is a failure whose obj may be an AZInAppError. The progress dialog is
	 * hidden first in every case. Within a Bundle the targeter part is handled before the cart
	 * part, so toShow is already set when showProdView runs.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();

			if (msg.arg1 == 1) {
				Bundle iBundle = msg.getData();

				if (iBundle != null) {
					if(iBundle.containsKey(TargetItemsResponse.class.getSimpleName())){
						TargetItemsResponse aTargetItemsResponse = (TargetItemsResponse) iBundle
								.getParcelable(TargetItemsResponse.class.getSimpleName());


						// Each targeter item makes the savings area visible. One with a
						// description becomes the coupon value text, clears the coupon field and
						// sets toShow; with several items the last description wins.
						if(aTargetItemsResponse != null && aTargetItemsResponse.getItems() != null){
							for(TargetItem aTargetItem : aTargetItemsResponse.getItems()){

								mRootView.findViewById(R.id.additional_savings_value).setVisibility(View.VISIBLE);
								mRootView.findViewById(R.id.coupon_value).setVisibility(View.VISIBLE);
								mRootView.findViewById(R.id.additional_savings).setVisibility(View.VISIBLE);


								if(AZUtils.isNotNull(aTargetItem.getDescription()))
								{
									((AZRobotoRegularTextView)mRootView.findViewById(R.id.coupon_value)).setText(""+ aTargetItem.getDescription());
									((EditText)mRootView.findViewById(R.id.coupon_code)).setText("");
									toShow  = true;
								}

							}
						}

					}

					// A Bundle holding a cart response takes this branch, and the update branch
					// below is then skipped.
					if (iBundle
							.containsKey(CartModelResponse.class.getSimpleName())) {

						mCartModelRes = (CartModelResponse) iBundle
								.getParcelable(CartModelResponse.class
										.getSimpleName());



						if (mCartModelRes != null) {
							// The list is rebuilt only for a null message or one containing
							// "valid"; any other message keeps the previous list and goes to
							// handleError.
							if (mCartModelRes.getMessage() == null
									|| mCartModelRes.getMessage()
											.toLowerCase().indexOf("valid") != -1) {

								// The list is emptied and refilled only when the cart response
								// passes the message test: every group's items, each carrying its
								// group's type, then the free-gift entries whose type is exactly
								// "FREEBIE".
								mCartList.clear();
								if(mCartModelRes.getCurrentShoppingCartDetailsNew() != null){
									if(mCartModelRes.getCurrentShoppingCartDetailsNew().getItem() != null){
										for (CartItemGroupResponse aGroup : mCartModelRes.getCurrentShoppingCartDetailsNew().getItem()) {
											// The group type is copied onto each item because the
											// row code decides free-gift and delivery handling
											// from the item's own type.
											for (CartItemResponse aCartItem : aGroup.getItems()) {
												aCartItem.setType(aGroup.getType());
												mCartList.add(aCartItem);
											}
										}
									}
									// A coupon already claimed on the cart is put back into the
									// coupon field.
									if(AZUtils.isNotNull(mCartModelRes.getCurrentShoppingCartDetailsNew().getCouponClaimCode()))
									{
										((TextView)mRootView.findViewById(R.id.coupon_code)).setText(mCartModelRes.getCurrentShoppingCartDetailsNew().getCouponClaimCode());
									}
									if(mCartModelRes.getCurrentShoppingCartDetailsNew().getmFreeGiftItems() != null){

										for (CartItemResponse aCartItemResponse : mCartModelRes.getCurrentShoppingCartDetailsNew().getmFreeGiftItems()) {


											if(AZUtils.isNotNull(aCartItemResponse.getType()) && aCartItemResponse.getType().equals("FREEBIE"))
											{
												mCartList.add(aCartItemResponse);
											}
										}
									}
								}
								showProdView(mRootView);
							} else {

								AZUtils.handleError(getmActivity(), mCartModelRes);
							}
						} else {
							AZUtils.handleError(getmActivity(), mCartModelRes);
						}
					} else if (iBundle
							.containsKey(UpdateCartComponentResponse.class
									.getSimpleName())) {
						UpdateCartComponentResponse aUpdateCartComponentResponse = (UpdateCartComponentResponse) iBundle
								.getParcelable(UpdateCartComponentResponse.class
										.getSimpleName());
						if (aUpdateCartComponentResponse != null) {
							if (aUpdateCartComponentResponse
									.getMessage() == null
									|| aUpdateCartComponentResponse
											.getMessage()
											.toLowerCase().contains("successfully")) {

								AZCartListFragment.this.getCartItems();

							} else {
								AZUtils.handleError(getmActivity(), aUpdateCartComponentResponse);
								hideProgressDialog();
							}
						} else {
							AZUtils.handleError(getmActivity(), aUpdateCartComponentResponse);
							hideProgressDialog();
						}
					} else {
						// A Bundle with neither response shows a connection error only while the
						// fragment is not hidden and obj is an AZInAppError.
						if(!isHidden() && msg.obj instanceof AZInAppError){
							AZUtils.handleConnectionError(getmActivity(),
									msg.obj.toString(),
									AZUtils.getErrorCode((AZInAppError) msg.obj));
						}
						hideProgressDialog();

					}
				}
			} else {
				// Failed messages follow the same rule: the error is shown only for a visible
				// fragment with an AZInAppError, and the dialog is always hidden.
				if(!isHidden() && msg.obj instanceof AZInAppError){
					AZUtils.handleConnectionError(getmActivity(),
							msg.obj.toString(),
							AZUtils.getErrorCode((AZInAppError) msg.obj));
				}
				hideProgressDialog();

			}
		}
	};

	final List<Object> mResponseList = new ArrayList<Object>();
	
	/**
	 * Starts a full reload. It resets hasSTH and toShow so they reflect only the next render, and
	 * shows the scroll view but leaves the product area INVISIBLE until showProdView runs. The
	 * cart and savings targeter requests go out together through one AZModelManager, with a
	 * CartDataHandler built for this fragment.
	 */
	public void getCartItems() {
		hasSTH = false;
		toShow = false;
		mRootView.findViewById(R.id.scrollView).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.FirstLiner).setVisibility(View.INVISIBLE);
		CartModelRequest iCartRequest = new CartModelRequest();

		CartModelResponse iCartResponse = new CartModelResponse();
		
		TargetItemsResponse aTargetResponse = new TargetItemsResponse();
		
		TargettersRequest aTargettersRequest = new TargettersRequest();
		// The targeter is named by a string resource, so the savings content requested depends on
		// targeter_savings_applied.
		aTargettersRequest.setTargeterName(getString(R.string.targeter_savings_applied));


		if(mRequestList != null)
			mRequestList.clear();
		if(mResponseList != null)
			mResponseList.clear();

		mRequestList.add(iCartRequest);
		mRequestList.add(aTargettersRequest);
		
		mResponseList.add(iCartResponse);
		mResponseList.add(aTargetResponse);
		
		AZModelManager<CartModelResponse, CartModelRequest> aModelOperation = new AZModelManager<CartModelResponse, CartModelRequest>(
				getmActivity().getApplicationContext());
		aModelOperation.getResult(mRequestList, mResponseList,
				new CartDataHandler(this));
	}

	@Override
	public void onClick(View v) {
		// Checkout first hides the coupon keyboard and shows a progress dialog, which stays up
		// until checkAndProceed's callback resolves.
		if ((v.getId() == R.id.checkout_commercial)
				|| (v.getId() == R.id.checkout_express)) {
			hideKeyboard(getmActivity()
					.getApplicationContext(), (TextView)mRootView.findViewById(R.id.coupon_code));
			showOrUpdateProgresDialog(getmActivity(), "Updating Cart Please Wait");
			checkAndProceed(v.getId());
		}
		else if(v.getId() == R.id.additional_savings_value){
			// The savings value view's tag decides the promotion id: a FREEBIE CartItemResponse
			// from the row builder or an AdditionalSaving from showProdView. Without a non-empty
			// id nothing is sent. A null message, or one containing "removed", "successful" or
			// "cancelled", reloads the cart.
			Object aObject = null;
			String aPromoId = null;
			if ( (aObject = v.getTag()) != null) {
				if(aObject instanceof CartItemResponse){
					aPromoId=((CartItemResponse)aObject).getpromoId();
				}else if(aObject instanceof AdditionalSaving){
					aPromoId = ((AdditionalSaving)aObject).getPromotionId();
				}
			}
			if(AZUtils.isNotNull(aPromoId)){
				GiftCardRemoveRequest iRequest = new GiftCardRemoveRequest();
				iRequest.setPromotionId(aPromoId);

				showProgresDialog(getmActivity());
				BaseModelResponse iBaseModelResponse = new BaseModelResponse();

				AZModelManager<BaseModelResponse, GiftCardRemoveRequest> aModelManager = new AZModelManager<BaseModelResponse, GiftCardRemoveRequest>(
						getmActivity().getApplicationContext());

				aModelManager.getResult(iRequest, iBaseModelResponse,
						new DataHandler<BaseModelResponse, GiftCardRemoveRequest>() {

							@Override
							public void setContent(
									BaseModelResponse iResponse,
									GiftCardRemoveRequest iRequest,
									String iException,
									boolean isRequestCanceled) {

								if (iResponse != null) {
									if (iResponse.getMessage() == null
											|| iResponse.getMessage()
											.toLowerCase()
											.contains("removed")
											|| iResponse.getMessage()
											.toLowerCase()
											.contains("successful")
											|| iResponse.getMessage()
											.toLowerCase()
											.contains("cancelled")) {

										getCartItems();

									} else {
										hideProgressDialog();
										AZUtils.handleError(getmActivity(), iResponse);
									}
								} else {
									hideProgressDialog();
									AZUtils.handleError(getmActivity(), iResponse);
								}
							}
						});

			}
		}else{
			// Any other view falls through to the base fragment's click handling.
			super.onClick(v);
		}

	}



	/**
	 * Sends the item's current quantity, as written by the row's TextWatcher, together with its
	 * commerce item id. Messages containing "updated", "quantity", "deleted" or "integer" all lead
	 * to a reload, so the field is then redrawn from the reloaded cart.
	 */
	public void updateCartQuantity(CartItemResponse iCartItemResponse) {
		AZLogger.debugLog("control",
				"inside handlePayment of com.lanvato.mobile.ui.fragment.AZCartListFragment");

		showProgresDialog(getmActivity());
		UpdateCartRequest iUpdateCartRequest = new UpdateCartRequest();
		iUpdateCartRequest.setAction("update");

		iUpdateCartRequest.setQty(iCartItemResponse.getQuantity());
		iUpdateCartRequest.setItemId(iCartItemResponse
				.getCommerceItemId());

		UpdateCartComponentResponse iUpdateCartComponentResponse = new UpdateCartComponentResponse();
		AZModelManager<UpdateCartComponentResponse, UpdateCartRequest> aModelManager = new AZModelManager<UpdateCartComponentResponse, UpdateCartRequest>(
				getmActivity().getApplicationContext());
		aModelManager
				.getResult(
						iUpdateCartRequest,
						iUpdateCartComponentResponse,
						new DataHandler<UpdateCartComponentResponse, UpdateCartRequest>() {

							@Override
							public void setContent(
									UpdateCartComponentResponse iRespons,
									UpdateCartRequest iRequest,
									String iException,
									boolean isRequestCanceled) {

								if (iRespons != null) {

									if (iRespons.getMessage() == null
											|| iRespons.getMessage()
													.toLowerCase()
													.contains("updated")
											|| iRespons.getMessage()
													.toLowerCase()
													.contains("quantity")
											|| iRespons.getMessage()
													.toLowerCase()
													.contains("deleted")
											|| iRespons.getMessage()
													.toLowerCase()
													.contains("integer")) {
										getCartItems();

									} 
									else {
										hideProgressDialog();
										AZUtils.handleError(getmActivity(), iRespons);
									}
								} else {
									hideProgressDialog();
									AZUtils.handleError(getmActivity(), iRespons);
								}
							}
						});
	}


	@Override
	public void onResume() {
		super.onResume();
		// The resume time becomes the session start passed to trackSession below.
		sCheckoutTime = System.currentTimeMillis();
		AZLogger.infoLog("CHECKOUTIME :  ", " "+sCheckoutTime);
		// Registers this fragment with the base activity through setKeyBoardListenerForCart.
		if(mBaseOperation != null)
			mBaseOperation.setKeyBoardListenerForCart(this);
		AppUsageCollector
		.getInstance()
		.trackSession("Shopping Cart Session",
				sCheckoutTime, AZUtils.getConnectivityStatus(mContext),
				AZUtils.getDeviceId(mContext));
		// The reported load time runs from onCreateView's stamp to this resume. Example: created
		// at 1000 ms and resumed at 1450 ms gives 450 ms; a later resume without a new view
		// measures from the same stamp.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "PartsShop:Cart List Page");	
	}


	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// The preference view is rebuilt only while the fragment has an activity.
		if(getmActivity() != null)
		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_STORE_ONLY);
	}

	@Override
	public void onImeBack(AZRobotoRegularEditText ctrl, String text) {
		// Back while editing a quantity sends it just like GO, using the item stored as the
		// field's tag.
		CartItemResponse aTag = (CartItemResponse) ctrl.getTag();
		if (aTag != null) {
			updateCartQuantity(aTag);
		}

	}

}
