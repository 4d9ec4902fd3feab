/*
 * Shows the details of one order. onCreateView reads the "order_detail" argument and requests the
 * order, either by order number (from an OrderHistoryItem or a plain String) or with a passed
 * GetOrderByProfileRequest. handleIncomingData then renders the reply: billing, store pickup and
 * ship-to-home sections, with products grouped under per-vehicle headers by
 * addProductsGroupedByVehicle and setStorePickUp, and then the price summary and payment footer
 * through setOrderSummary. Store pickup orders also get a Code 128 barcode of the order number and
 * a second request for the store's address, phone and hours. Network replies come back through
 * Handlers that ignore messages once the fragment is no longer added, and every later step shares
 * the view fields bound in initializeView.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.CancelOrderRequest;
import com.lanvato.mobile.model.request.GetOrderByEmailRequest;
import com.lanvato.mobile.model.request.GetOrderByProfileRequest;
import com.lanvato.mobile.model.request.GetStoreInfoByNumberRequest;
import com.lanvato.mobile.model.response.BOPUS;
import com.lanvato.mobile.model.response.BillingInfo;
import com.lanvato.mobile.model.response.CancelOrderResponse;
import com.lanvato.mobile.model.response.OrderDetailList;
import com.lanvato.mobile.model.response.OrderDetailResponse;
import com.lanvato.mobile.model.response.OrderHistoryItem;
import com.lanvato.mobile.model.response.OrderSummary;
import com.lanvato.mobile.model.response.OrderSummaryLevelTwo;
import com.lanvato.mobile.model.response.STH;
import com.lanvato.mobile.model.response.ShipToHomeResponse;
import com.lanvato.mobile.model.response.ShippingAddress;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.model.response.StorePickupInfo;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends AZBaseFragment, from which mContext, mBaseOperation, the progress and alert dialogs and
 * the load-time helpers are inherited; the cancel row routes its clicks to this fragment's
 * onClick.
 */
public class AZOrderDetailFragment extends AZBaseFragment {

	/**
	 * Subtotal views for each delivery section; handleIncomingData writes them, so initializeView
	 * must have bound them first.
	 */
	private TextView mShipToHomeSubTotal, mStorePickUpSubTotal;
	/**
	 * Store pickup address, phone and opening hours, filled later by the asynchronous store lookup
	 * started in setStoreDetail.
	 */
	TextView mStorePickUpAddress, mStorePickUpPhoneNumber, mStorePickUpOpenTime;
	/**
	 * The ship-to-home and store pickup parents receive the vehicle headers and product rows built
	 * by addProductsGroupedByVehicle.
	 */
	private LinearLayout mLinearShippingAddressSettings, mLinearShipToOrderParent, mLinearStorePickUpParent;
	private AZLinkEnabledTextView mAZLinkEnabledTextView;
	protected TextView mShipToHomeTitle;
	private TextView mCardDetail;

	/**
	 * Holds the last reply that passed the isSuccess check; it is stored before any rendering
	 * begins.
	 */
	protected OrderDetailResponse mOrderDetailRes;
	protected View mRootView;
	/**
	 * Reused for vehicle headers and the shipping address section; addProductsGroupedByVehicle
	 * obtains one from mContext if it is still null.
	 */
	protected LayoutInflater mLayoutInflater;
	/**
	 * When true, addProductsGroupedByVehicle also reports the purchase, the checkout summary view
	 * and the delivery option to AppUsageCollector.
	 */
	protected boolean isFromOrderConfirmation = false;
	/**
	 * Serves as the tracking order id whenever the reply carries no order number of its own.
	 */
	private String mPassedOrderNumber = null; // This is holding the order num that is in OrderHistoryItem or String
	                                          // object

	/**
	 * Create subheading with vehicle name and group products under it
	 * 
	 * @param pShipToHomeRes
	 * @param pLinearlayout
	 * @param pIsBopus
	 * @param pShipMethod
	 * @param pPaymentType
	 * @param pOrderNumber
	 * @param pSavings
	 */
	private void addProductsGroupedByVehicle(List<ShipToHomeResponse> pShipToHomeRes, LinearLayout pLinearlayout, boolean pIsBopus,
	        String pShipMethod, String pPaymentType, String pOrderNumber, String pSavings) {

		// Used first as the grouping key for each product, then as the key of the section being
		// drawn.
		String vehicleName = "";
		// Products keyed by vehicle name, so all products sharing a name, including an empty one,
		// end up in one section. Example: names A, A and empty give two keys, A holding two items
		// and the empty name holding one.
		Map<String, List<ShipToHomeResponse>> map = new HashMap<String, List<ShipToHomeResponse>>();

		// Group items by vehicle name.
		for (ShipToHomeResponse shipToHomeResponse : pShipToHomeRes) {
			vehicleName = shipToHomeResponse.getVehicleName();

			// Fetches or starts the list for this vehicle; putting it back each time changes
			// nothing when the list already existed.
			List<ShipToHomeResponse> lList = map.get(vehicleName);
			if (lList == null) {
				lList = new ArrayList<ShipToHomeResponse>();
			}
			lList.add(shipToHomeResponse);
			map.put(vehicleName, lList);

		}

		// The inflater is normally set in onCreateView; this fallback covers calls made while it
		// is still missing.
		if (mLayoutInflater == null && mContext != null)
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (map != null && map.size() > 0) {
			boolean hasVehicleName = false;
			String wayOfHarvestingString = "";
			// Analytics counters: products under a named vehicle versus generic products, judged
			// by the section each product sits in.
			int iCountProducts_With_Car = 0;
			int iCountProducts_With_Out_Car = 0;

			// Loop for each vehicle name
			for (int i = 0; i < map.size(); i++) {
				// Sections follow HashMap iteration order, not the order of the incoming list, so
				// vehicle headers can appear in any order.
				vehicleName = (String) map.keySet().toArray()[i];
				List<ShipToHomeResponse> lShipToHomeRes = map.get(vehicleName);

				// Set Header secion for each vehicle name
				LinearLayout lHeaderView = (LinearLayout) mLayoutInflater.inflate(R.layout.pick_in_store_list_item_small_layout, null);
				((AZIconTextView) lHeaderView.findViewById(R.id.LeftHandIcon)).setText(getString(R.string.zone_list_car_icon));
				// Hides the change-vehicle control and vehicle icon, leaving only the car icon and
				// the heading text.
				lHeaderView.findViewById(R.id.ChangeVehicle).setVisibility(View.GONE);
				lHeaderView.findViewById(R.id.VehicleIcon).setVisibility(View.GONE);
				lHeaderView.setBackgroundColor(getResources().getColor(R.color.autozone_list_bg_color));
				// A named vehicle gives an "applicable for" heading and marks the section as
				// vehicle-specific; an empty name gives the generic-part heading.
				if (!TextUtils.isEmpty(vehicleName)) {
					((TextView) lHeaderView.findViewById(R.id.VehicleName)).setText(getString(R.string.stringForApplicableFor) + " "
					        + vehicleName);
					hasVehicleName = true;
				} else {
					((TextView) lHeaderView.findViewById(R.id.VehicleName)).setText(getString(R.string.pil_genric_part));
					hasVehicleName = false;
				}
				// The header is added before its product rows so that it sits above them in the
				// parent.
				pLinearlayout.addView(lHeaderView);

				// loop all the products based on vehicle name and add them to view
				for (ShipToHomeResponse shipToHomeResponse : lShipToHomeRes) {
					if (i > 0) {
						wayOfHarvestingString = wayOfHarvestingString + ",";
					}
					// Each product appends a semicolon-delimited entry of category, name, quantity
					// and price to the purchase string sent with the tracking event.
					wayOfHarvestingString = wayOfHarvestingString
					        + TrackingHelper.delimitSemiColon(shipToHomeResponse.getCategoryName(), shipToHomeResponse.getProductName(), "" + shipToHomeResponse.getQuantity(),
					                "" + shipToHomeResponse.getPrice());
					// Example: two items under vehicle A and one generic item give
					// iCountProducts_With_Car 2 and iCountProducts_With_Out_Car 1.
					if (hasVehicleName) {
						iCountProducts_With_Car += 1;
					} else {
						iCountProducts_With_Out_Car += 1;
					}
				}

				// Add all products into a particular vehicle section
				setStorePickUp(lShipToHomeRes, pLinearlayout, hasVehicleName);
			}

			// Tracking is sent once, after every section has been drawn, so the counts and the
			// purchase string cover the whole order.
			if (isFromOrderConfirmation) {
				// Order Tracking
				AppUsageCollector.getInstance().trackEvent("Order", "To track oder confirmation information", "Order Info", "1.0", AZUtils.getDeviceId(mContext),
				        AZBaseActivity.getSessionId(mContext),
				        TrackingHelper.trackPurchase(pShipMethod, pPaymentType, pSavings, wayOfHarvestingString, pOrderNumber, iCountProducts_With_Car, iCountProducts_With_Out_Car));

				// Track order Conformation page
				AppUsageCollector.getInstance().trackView("Checkout", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
				        TrackingHelper.trackItemApp(iCountProducts_With_Car, iCountProducts_With_Out_Car, "PartsShop:Checkout Summary Page"));

				// Track order Delivery Option type on order confirmation screen
				if (pIsBopus) {
					// pIsBopus picks the delivery option label: true on the store pickup path,
					// false on the ship-to-home path.
					AppUsageCollector.getInstance().trackView("Delivery Option", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
					        TrackingHelper.trackBopusSth("Bopus", "PartsShop:Order Confirmation Page"));
				} else {
					AppUsageCollector.getInstance().trackView("Delivery Option", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
					        TrackingHelper.trackBopusSth("STH", "PartsShop:Order Confirmation Page"));
				}
			}
		}
	}

	/**
	 * This method will generate the barcode using order id.
	 */
	public void generateBarCode(String pOrderId) {

		// Looks up the barcode view in the inflated root, so mRootView must already exist.
		ImageView lImageView = (ImageView) mRootView.findViewById(R.id.BarCodeImageView);
		Bitmap bitmap = null;
		Writer writer = new Code128Writer();

		try {
			// Encodes the order id as Code 128 into a fixed 500 by 200 matrix; a WriterException
			// is logged and leaves the image unchanged.
			BitMatrix bookMatrix = writer.encode(pOrderId, BarcodeFormat.CODE_128, 500, 200);
			bitmap = Bitmap.createBitmap(500, 200, Bitmap.Config.ARGB_8888);
			// Copies the matrix one pixel at a time, black for set modules and white otherwise;
			// these loop bounds must match the sizes passed to encode and createBitmap.
			for (int i = 0; i < 500; i++) {
				for (int j = 0; j < 200; j++) {
					bitmap.setPixel(i, j, bookMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
				}
			}
		} catch (WriterException e) {
			AZLogger.exceptionLog(e);
		}

		// bitmap stays null when encoding failed, so the view keeps whatever image it already had.
		if (bitmap != null) {
			lImageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * Converts any BitMatrix to an RGB_565 bitmap of the matrix's own size, using the same black
	 * and white mapping as generateBarCode.
	 */
	protected static Bitmap toBitmap(BitMatrix pMatrix) {
		int height = pMatrix.getHeight();
		int width = pMatrix.getWidth();
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				bmp.setPixel(x, y, pMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return bmp;
	}

	/**
	 * Renders an order reply. The billing address is set first and both shipping views are hidden.
	 * The store pickup and ship-to-home blocks then reveal their sections when they have products.
	 * setOrderSummary runs last because it reads the visibility of shipping_section. A successful
	 * reply without an order summary shows an alert whose OK removes this fragment; an
	 * unsuccessful reply shows its form exception. On every path the progress text and dialog are
	 * hidden at the end.
	 */
	@SuppressWarnings("null")
	protected void handleIncomingData(OrderDetailResponse pOrderDetailRes) {

		if (pOrderDetailRes != null && pOrderDetailRes.isSuccess()) {

			mOrderDetailRes = pOrderDetailRes;

			// The order data sits under getAtgResponse, and nothing is rendered without its order
			// summary.
			OrderDetailList mOrderDetailList = mOrderDetailRes.getAtgResponse();
			if (mOrderDetailList != null && mOrderDetailList.getOrderSummary() != null) {

				// Set billing address
				OrderSummary lOrderSummary = mOrderDetailList.getOrderSummary();
				if (lOrderSummary != null) {
					setAddress(lOrderSummary.getBillingInfo());

					// hide ship shipping fees
					mRootView.findViewById(R.id.shipping_section).setVisibility(View.GONE);
					mRootView.findViewById(R.id.shipping_section_dv).setVisibility(View.GONE);
					AZRobotoRegularTextView tvOrderStatus = ((AZRobotoRegularTextView) mRootView.findViewById(R.id.OrderStatusTextView));

					// check whether its store pick up or ship to home
					if (lOrderSummary.getBOPUS() != null) {
						tvOrderStatus.setText(R.string.stringForComingMessageOrderDetailsScreen);
						BOPUS lBopus = lOrderSummary.getBOPUS();
						// Pickup rendering runs only when the pickup product list has at least one
						// item.
						if (lBopus != null && lBopus.getStore_pickup() != null && lBopus.getStore_pickup().size() > 0) {
							OrderSummaryLevelTwo lLevelTwo = lOrderSummary.getOrderSummary();
							String paymentType = "";
							// Payment type for tracking is the card type if present, otherwise the
							// payment type, otherwise empty.
							if (!TextUtils.isEmpty(lLevelTwo.getCardType())) {
								paymentType = lLevelTwo.getCardType();
							} else if (!TextUtils.isEmpty(lLevelTwo.getPaymentType())) {
								paymentType = lLevelTwo.getPaymentType();
							}

							String tId = "";
							// Tracking order id is the pickup order number, falling back to the
							// number passed in the arguments.
							if (AZUtils.isNotNull(lBopus.getOrder_Number())) {
								tId = lBopus.getOrder_Number();
							} else if (AZUtils.isNotNull(mPassedOrderNumber)) {
								tId = mPassedOrderNumber;
							}
							addProductsGroupedByVehicle(lBopus.getStore_pickup(), mLinearStorePickUpParent, true, "", paymentType, tId, lLevelTwo.getSavings());
							// Fills the pickup status rows and draws the order barcode, then
							// starts the asynchronous store lookup.
							setOrderStatus(lBopus.getStore_Pickup_Info());
							setStoreDetail(lBopus.getStore_Pickup_Info().getStore_Number());
							mRootView.findViewById(R.id.shipping_section_dv).setVisibility(View.VISIBLE);
							String temp = null;
							Object object = null;
							// The pickup subtotal prefers the store pickup total and falls back to
							// the order subtotal. Example: with a pickup total present, that total
							// is shown; with none, the level-two subtotal is used.
							if (lLevelTwo != null) {
								if (lBopus.getStore_Pickup_Info() != null && lBopus.getStore_Pickup_Info().getStore_Pickup_Total() != null) {
									object = lBopus.getStore_Pickup_Info().getStore_Pickup_Total();
								}
								if (object == null) {
									object = lLevelTwo.getSubTotal();
								}
								temp = String.valueOf(object);
							}
							// getPriceFormat produces the numeric text, and the currency sign
							// comes from a string resource.
							mStorePickUpSubTotal.setText(getString(R.string.currency) + AZUtils.getPriceFormat(temp));
						}

					}
					// Check ship to home response.
					if (lOrderSummary.getSTH() != null) {
						tvOrderStatus.setText(R.string.completeMessageOrderDetailsScreen);
						STH lTempSTH = lOrderSummary.getSTH();

						// Ship-to-home rendering runs only when its product list has at least one
						// item.
						if (lTempSTH != null && lTempSTH.getShipToHomeRes() != null && lTempSTH.getShipToHomeRes().size() > 0) {

							OrderSummaryLevelTwo lLevelTwo = lOrderSummary.getOrderSummary();
							String paymentType = "";
							if (!TextUtils.isEmpty(lLevelTwo.getCardType())) {
								paymentType = lLevelTwo.getCardType();
							} else if (!TextUtils.isEmpty(lLevelTwo.getPaymentType())) {
								paymentType = lLevelTwo.getPaymentType();
							}

							// Shipping method for tracking prefers the value on the STH object and
							// falls back to the one on CShippingAddress.
							String shipMethod = "";
							if (!TextUtils.isEmpty(lTempSTH.getShippingMethod())) {
								shipMethod = lTempSTH.getShippingMethod();
							} else if (lTempSTH.getCShippingAddress() != null && !TextUtils.isEmpty(lTempSTH.getCShippingAddress().getShippingMethod())) {
								shipMethod = lTempSTH.getCShippingAddress().getShippingMethod();
							}

							String tId = "";
							if (AZUtils.isNotNull(lTempSTH.getOrder_Number())) {
								tId = lTempSTH.getOrder_Number();
							} else if (AZUtils.isNotNull(mPassedOrderNumber)) {
								tId = mPassedOrderNumber;
							}
							addProductsGroupedByVehicle(lTempSTH.getShipToHomeRes(), mLinearShipToOrderParent, false, shipMethod, paymentType, tId,
							        lLevelTwo.getSavings());

							// The shipping address section is inflated fresh and appended to the
							// top layout; each row whose value is missing is hidden through its
							// parent view.
							if (mLayoutInflater != null) {
								View lShippingAddressSection = mLayoutInflater.inflate(R.layout.order_detail_shipping_address_section, null);
								if (lShippingAddressSection != null) {
									TextView lTextField = (TextView) lShippingAddressSection.findViewById(R.id.ShippingMethodValue);
									// The displayed shipping method prefers CShippingAddress, the
									// reverse of the tracking choice above, and falls back to the
									// STH value.
									if (lTempSTH.getCShippingAddress() != null && lTempSTH.getCShippingAddress().getShippingMethod() != null
									        && AZUtils.isNotNull(lTempSTH.getCShippingAddress().getShippingMethod())) {
										lTextField.setText(lTempSTH.getCShippingAddress().getShippingMethod());
									} else {
										if (AZUtils.isNotNull(lTempSTH.getShippingMethod())) {
											lTextField.setText(lTempSTH.getShippingMethod());
										} else {
											((View) lTextField.getParent()).setVisibility(View.GONE);
										}
									}

									lTextField = (TextView) lShippingAddressSection.findViewById(R.id.OrderNumberValue);
									String lOrderNumber = null;
									// The order number comes from CShippingAddress, otherwise from
									// the "order_detail" argument: an OrderHistoryItem gives its
									// repository id and a GetOrderByProfileRequest gives its order
									// number. A plain String argument yields nothing here, so the
									// row is hidden unless the address carries the number.
									if (lTempSTH.getCShippingAddress() != null && lTempSTH.getCShippingAddress().getOrderNumber() != null
									        && AZUtils.isNotNull(lTempSTH.getCShippingAddress().getOrderNumber())) {
										lOrderNumber = lTempSTH.getCShippingAddress().getOrderNumber();
									} else {
										Bundle lBundle = getArguments();
										if (lBundle != null) {
											if (lBundle.containsKey("order_detail")) {
												Serializable lSerializable = lBundle.getSerializable("order_detail");
												if (lSerializable instanceof OrderHistoryItem) {
													lOrderNumber = ((OrderHistoryItem) lSerializable).getRepositoryId();
												} else if (lSerializable instanceof GetOrderByProfileRequest) {
													lOrderNumber = ((GetOrderByProfileRequest) lSerializable).getOrderNumber();
												}
											}
										}
									}

									if (AZUtils.isNotNull(lOrderNumber)) {
										lTextField.setText(lOrderNumber);
									} else {
										((View) lTextField.getParent()).setVisibility(View.GONE);
									}

									// Fills the address views in the root layout, preferring
									// CShippingAddress over ShippingAddress.
									if (lTempSTH.getCShippingAddress() != null) {
										setShippingAddress(lTempSTH.getCShippingAddress());
									} else if (lTempSTH.getShippingAddress() != null) {
										setShippingAddress(lTempSTH.getShippingAddress());
									}

									lTextField = (TextView) lShippingAddressSection.findViewById(R.id.ShippingStatusValue);
									// Status is read only from ShippingAddress, even when
									// CShippingAddress supplied the address.
									if (lTempSTH.getShippingAddress() != null && AZUtils.isNotNull(lTempSTH.getShippingAddress().getOrder_Status())) {
										lTextField.setText(lTempSTH.getShippingAddress().getOrder_Status());
									} else {
										((View) lTextField.getParent()).setVisibility(View.GONE);
									}

									// If the top layout is not found, the section is built but
									// never shown.
									LinearLayout topLayout = ((LinearLayout) mRootView.findViewById(R.id.order_pick_shipping_adpund_parent));
									if (topLayout != null) {
										topLayout.addView(lShippingAddressSection);
									}
								}

							}

							String temp = null;
							// The ship-to-home subtotal prefers the subtotal on CShippingAddress
							// and otherwise uses the level-two ship-to-home total; when no text
							// results, the subtotal view is hidden.
							if (lLevelTwo != null) {
								if (lTempSTH != null && lTempSTH.getCShippingAddress() != null && lLevelTwo != null) {
									temp = String.valueOf(AZUtils.isNotNull("" + lTempSTH.getCShippingAddress().getSubTotal()) ? lTempSTH.getCShippingAddress().getSubTotal() : lLevelTwo
									        .getShip_To_Home_Total());
								} else if (lTempSTH != null && lTempSTH.getCShippingAddress() != null) {
									temp = String.valueOf(lTempSTH.getCShippingAddress().getSubTotal() + "");
								} else if (lLevelTwo != null) {
									temp = String.valueOf(lLevelTwo.getSubTotal() + "");
								}

							}
							if (AZUtils.isNotNull(temp)) {
								mShipToHomeSubTotal.setText(getString(R.string.currency) + AZUtils.getPriceFormat(temp));
							} else {
								mShipToHomeSubTotal.setVisibility(View.GONE);
							}

							// Shown again here because setOrderSummary keeps the shipping price
							// visible whenever this section is visible.
							mRootView.findViewById(R.id.shipping_section).setVisibility(View.VISIBLE);
						}
					} else {
						// Without a ship-to-home part this parent section is hidden, whether or
						// not the order had a store pickup part.
						mRootView.findViewById(R.id.shipping_pick_store_pick_up_parent_section).setVisibility(View.GONE);
					}

					// Runs after both blocks so that the shipping_section visibility it checks
					// reflects this order's content.
					setOrderSummary(lOrderSummary.getOrderSummary());

				}

				// The account detail container is revealed only when an order summary was present.
				mRootView.findViewById(R.id.account_detail_parent).setVisibility(View.VISIBLE);
			} else {
				// A successful reply lacking order data shows a generic error, and pressing OK
				// asks the host to remove this fragment from the back stack.
				showAlertDialog(getString(R.string.omnitureError), new AlertDialogSuccessOperation() {
					@Override
					public void OnClickOkOperation() {
						// Remove from back stack
						if (mBaseOperation != null) {
							mBaseOperation.addNewFragment(null, AZOrderDetailFragment.this, AZConstants.BACKSTACK_STATE.REMOVE_ME);
						}

					}
				});
			}
		} else {
			// An unsuccessful reply shows its form exception and records a system alert view.
			showAlertDialog(this.getmActivity(), pOrderDetailRes.getFormException());
			AppUsageCollector.getInstance().trackView("System Alert", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
			        TrackingHelper.trackError("Unknow Error", "PartsShop:Order Details Page"));
		}

		// Runs on every path, so the loading indicators disappear whether rendering succeeded or
		// an alert was shown.
		mRootView.findViewById(R.id.ProgressBarDescription).setVisibility(View.GONE);
		hideProgressDialog();
	}

	/**
	 * Binds the view fields the rendering methods use and sets up the footer: the cancel row
	 * click, the coloured complaint email text, the privacy policy link, the tappable phone number
	 * and the email link. mRootView must be inflated before this runs.
	 */
	public void initializeView(Context pContext) {
		mLinearShippingAddressSettings = (LinearLayout) mRootView.findViewById(R.id.shipping_address_linearlayout);
		mLinearShipToOrderParent = (LinearLayout) mRootView.findViewById(R.id.ShipToHomeListViewLayout);
		mLinearStorePickUpParent = (LinearLayout) mRootView.findViewById(R.id.StorePickUpListViewLayout);
		mShipToHomeTitle = (TextView) mRootView.findViewById(R.id.ShipToHomeTitle);

		mStorePickUpAddress = (TextView) mRootView.findViewById(R.id.address);
		mStorePickUpPhoneNumber = (TextView) mRootView.findViewById(R.id.phone_number);
		mStorePickUpOpenTime = (TextView) mRootView.findViewById(R.id.open_hours);

		mShipToHomeSubTotal = (TextView) mRootView.findViewById(R.id.ShipToHomeSubtotal);
		mStorePickUpSubTotal = (TextView) mRootView.findViewById(R.id.StorePickUpSubtotal);

		mCardDetail = (TextView) mRootView.findViewById(R.id.pg_footer_text_two);

		// The cancel row starts out clickable; setOrderSummary later enables or disables it from
		// the order's cancel flag.
		AZLinearLayout lLinearLayout = ((AZLinearLayout) mRootView.findViewById(R.id.cancel_layout));

		if (lLinearLayout != null) {
			lLinearLayout.setOnClickListener(this);
		}

		// Colours the start of the complaint email text; setTextColorOrange always spans a fixed
		// 28 characters.
		if (mRootView.findViewById(R.id.pg_footer_mail_short_text) != null) {
			setTextColorOrange(R.string.complaint_email, R.id.pg_footer_mail_short_text);
		}

		mAZLinkEnabledTextView = ((AZLinkEnabledTextView) mRootView.findViewById(R.id.pg_footer_two));
		String termText = pContext.getResources().getString(R.string.pg_disclaimer_3).toString();
		// This fragment instance is handed to the link view so a tap on "Privacy Policy" can open
		// it; the same instance is also passed to the email link below.
		Fragment privacyFrag = Fragment.instantiate(getmActivity(), AZPrivacyFragment.class.getName());
		mAZLinkEnabledTextView.gatherLinksForText(termText, "Privacy Policy", AZConstants.LINK_TYPE.FRAGMENT, "www.partsshop.example", null, privacyFrag, null, null, null, false);
		AZLinkEnabledTextView phoneTextView = ((AZLinkEnabledTextView) mRootView.findViewById(R.id.pg_footer_phone_short_text));

		if (phoneTextView != null) {
			final String phoneMessage = pContext.getResources().getString(R.string.pg_disclaimer).toString();
			SpannableString lSpannableString = new SpannableString(phoneMessage);

			// Characters 25 to 39 of the message hold the phone number
			if (lSpannableString.length() >= 39) {
				ClickableSpan clickSpan = new ClickableSpan() {

					@Override
					public void onClick(View widget) {
						// Checks the length again before cutting out the number and passing it to
						// AZUtils.callToPhone.
						if (!TextUtils.isEmpty(phoneMessage) && phoneMessage.length() >= 39) {
							AZUtils.callToPhone(getmActivity(), phoneMessage.substring(25, 39).toString());
						}
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						super.updateDrawState(ds);
						// Keeps the ClickableSpan's link colour but drops its underline.
						ds.setUnderlineText(false);
					}

				};
				lSpannableString.setSpan(clickSpan, 25, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				phoneTextView.setText(lSpannableString);
				// LinkMovementMethod is required for the ClickableSpan to receive taps.
				phoneTextView.setMovementMethod(LinkMovementMethod.getInstance());
			}

		}

		AZLinkEnabledTextView lAZLinkEnabledTextView = ((AZLinkEnabledTextView) mRootView.findViewById(R.id.pg_footer_mail_short_text));
		if (lAZLinkEnabledTextView != null) {
			String mailText = pContext.getResources().getString(R.string.complaint_email).toString();
			// The link text is the complaint email string minus its last three characters; a
			// 30-character string, for example, links its first 27.
			lAZLinkEnabledTextView.gatherLinksForText(mailText, getString(R.string.complaint_email).substring(0, getString(R.string.complaint_email).length() - 3), AZConstants.LINK_TYPE.MAIL,
			        "www.partsshop.example", null, privacyFrag, null, null, null, false);
		}

		AZRobotoRegularTextView side_bar_facebook = (AZRobotoRegularTextView) mRootView.findViewById(R.id.side_bar_facebook);
		if (side_bar_facebook != null) {
			String text = pContext.getResources().getString(R.string.facebook_autozone).toString();
		}

	}

	/**
	 * Handles taps on the cancel row. It shows progress and sends a CancelOrderRequest through
	 * AZModelManager. On the 100 reply the fragment is removed from the back stack under the "My
	 * Zone" label and an "Order Cancelled" alert is shown. Any other reply goes to
	 * handleConnectionError with the error code whose ordinal is msg.arg2.
	 */
	@Override
	public void onClick(View v) {

		showProgresDialog(getmActivity());
		CancelOrderRequest lCancelOrderRequest = new CancelOrderRequest();
		lCancelOrderRequest.setOrderNumber("");
		lCancelOrderRequest.setEmailId("");

		CancelOrderResponse lCancelOrderResponse = new CancelOrderResponse();

		new AZModelManager<Object, CancelOrderResponse>(getmActivity().getApplicationContext()).getResult(lCancelOrderRequest, lCancelOrderResponse, new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Replies can arrive after the fragment is detached; isAdded stops all view and
				// activity work in that case.
				if (isAdded()) {
					switch (msg.what) {

						case 100:

							hideProgressDialog();
							if (mBaseOperation != null) { // to check support fragment alive
								mBaseOperation.addNewFragment("My Zone", AZOrderDetailFragment.this, AZConstants.BACKSTACK_STATE.REMOVE_ME);
							}
							showAlertDialog(getmActivity(), "Order Cancelled");
							break;

						default:
							// msg.arg2 is used as an index into the network error codes, so it
							// must lie within the enum's range.
							AZUtils.handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
							hideProgressDialog();
							break;
					}
				}

			}
		});
	}

	/**
	 * Inflates the layout and records the load start time used by onResume's screen timing. It
	 * then starts the order request chosen by the type of the "order_detail" argument, and finally
	 * initializeView binds the views.
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters are not taken from the
		// container.
		mRootView = pInflater.inflate(R.layout.order_detail_info, null);
		setTimeToLoad(System.currentTimeMillis());
		// Saved for addProductsGroupedByVehicle and for the shipping address section built in
		// handleIncomingData.
		mLayoutInflater = pInflater;

		Bundle lBundle = getArguments();

		showProgresDialog(getmActivity());
		if (lBundle != null) {

			Serializable lSerializable = lBundle.getSerializable("order_detail");
			// An OrderHistoryItem and a bare String both carry an order number, fetched with
			// GetOrderByEmailRequest; the number is also kept in mPassedOrderNumber as a tracking
			// fallback.
			if (lSerializable instanceof OrderHistoryItem || lSerializable instanceof String) {

				// Order number is known, so call getOrderByEmail
				GetOrderByEmailRequest lOrderByEmailRequest = new GetOrderByEmailRequest();

				if (lSerializable instanceof OrderHistoryItem) {
					lOrderByEmailRequest.setOrderNumber(((OrderHistoryItem) lSerializable).getRepositoryId());
					mPassedOrderNumber = ((OrderHistoryItem) lSerializable).getRepositoryId();
				} else {
					lOrderByEmailRequest.setOrderNumber((String) lSerializable);
					mPassedOrderNumber = (String) lSerializable;
				}

				// The profile id comes from the shared preference "repository_id".
				lOrderByEmailRequest.setProfileId(AZPreference.readSharedPref(getmActivity(), "repository_id"));
				OrderDetailResponse lOrderDetailResponse = new OrderDetailResponse();

				new AZModelManager<Object, OrderDetailResponse>(getmActivity().getApplicationContext()).getResult(lOrderByEmailRequest, lOrderDetailResponse, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// Check if fragment is alive
						if (isAdded()) {
							switch (msg.what) {
								// The 100 branch casts msg.obj to the reply and renders it; any
								// other value reports the network error and closes the progress
								// dialog.
								case 100:
									OrderDetailResponse lDetailResponse = ((OrderDetailResponse) msg.obj);
									// Check if fragment is alive
									if (isAdded()) {
										handleIncomingData(lDetailResponse);
									}
									break;
								default:
									// Check if fragment is alive
									if (isAdded()) {
										AZUtils.handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes
										        .values()[msg.arg2]);
										AppUsageCollector.getInstance().trackView("System Alert", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
										        TrackingHelper.trackError("Unknow Error", "PartsShop:Order Details Page"));
										hideProgressDialog();
									}
									break;
							}
						}
					}
				});

			} else if (lSerializable instanceof GetOrderByProfileRequest) {

				// Request is passed in, so call GetOrderByProfile
				GetOrderByProfileRequest lOrderByProfileRequest = (GetOrderByProfileRequest) lSerializable;
				OrderDetailResponse lOrderDetailResponse = new OrderDetailResponse();

				// A passed GetOrderByProfileRequest is sent as it is, and its reply is handled as
				// on the order-number path.
				new AZModelManager<Object, OrderDetailResponse>(getmActivity().getApplicationContext()).getResult(lOrderByProfileRequest, lOrderDetailResponse, new Handler() {
					@Override
					public void handleMessage(Message msg) {

						// Check if fragment is alive
						if (isAdded()) {
							switch (msg.what) {
								case 100:
									OrderDetailResponse lDetailResponse = ((OrderDetailResponse) msg.obj);
									handleIncomingData(lDetailResponse);

									break;
								default:
									AZUtils.handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
									AppUsageCollector.getInstance().trackView("System Alert", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
									        TrackingHelper.trackError("Unknow Error", "PartsShop:Order Details Page"));

									hideProgressDialog();
									break;
							}
						}
					}
				});
			}

		}
		// Called after the requests start. When a reply arrives as a message on this thread's
		// looper, it is handled only after onCreateView returns, so the fields bound here are
		// ready for handleIncomingData.
		initializeView(mContext);

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reports the time from onCreateView to resume, together with the page name, as the screen
		// view.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "PartsShop:Order Details Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	/**
	 * Fills the billing name, street, location line and email. Name example: first "Ann" and last
	 * "Lee" give "Ann Lee", and only a last name gives "Lee". City, state and postal code are
	 * joined by single spaces and missing parts are skipped, so "City", no state and "12345" give
	 * "City 12345".
	 */
	protected void setAddress(BillingInfo pBillingInfo) {
		TextView lAddress1;
		String lAddress = null;
		if (pBillingInfo != null) {
			if (AZUtils.isNotNull(pBillingInfo.getFirst_Name())) {
				lAddress = pBillingInfo.getFirst_Name() + " ";
			} else {
				lAddress = "";
			}
			if (AZUtils.isNotNull(pBillingInfo.getLast_Name())) {
				lAddress += pBillingInfo.getLast_Name();
			}
			// The name view is written only when some name text exists; otherwise it keeps the
			// layout's text.
			if (AZUtils.isNotNull(lAddress)) {
				lAddress1 = (TextView) mRootView.findViewById(R.id.name);

				lAddress1.setText(lAddress);
			}

			lAddress1 = (TextView) mRootView.findViewById(R.id.street);

			lAddress1.setText(pBillingInfo.getAddress1());

			// Reset so that the location line does not start with the name.
			lAddress = "";

			if (AZUtils.isNotNull(pBillingInfo.getCity())) {
				lAddress = pBillingInfo.getCity() + " ";
			}
			if (AZUtils.isNotNull(pBillingInfo.getState())) {
				lAddress += pBillingInfo.getState() + " ";
			}
			if (AZUtils.isNotNull(pBillingInfo.getPostalCode())) {
				lAddress += pBillingInfo.getPostalCode();
			}

			lAddress1 = (TextView) mRootView.findViewById(R.id.state);
			lAddress1.setText(lAddress);

			lAddress1 = (TextView) mRootView.findViewById(R.id.email);
			lAddress1.setText(pBillingInfo.getEmail());
		}
	}

	/**
	 * Set order status to a section
	 * 
	 * @param pStoreInfo
	 */
	protected void setOrderStatus(StorePickupInfo pStoreInfo) {
		// Writes the pickup info fields into fixed views, then draws the barcode from the same
		// order number; pStoreInfo is dereferenced directly and must not be null.
		TextView lAddress1;
		lAddress1 = (TextView) mRootView.findViewById(R.id.store_number);

		lAddress1.setText(pStoreInfo.getStore_Number());

		lAddress1 = (TextView) mRootView.findViewById(R.id.store_transaction_date);
		lAddress1.setText(pStoreInfo.getStore_Transaction_Date());

		lAddress1 = (TextView) mRootView.findViewById(R.id.store_transaction_id);
		lAddress1.setText(pStoreInfo.getStore_Transaction_ID());

		lAddress1 = (TextView) mRootView.findViewById(R.id.store_confirmation);
		lAddress1.setText(pStoreInfo.getStore_Confirmation());

		lAddress1 = (TextView) mRootView.findViewById(R.id.order_number);
		lAddress1.setText(pStoreInfo.getOrder_Number());

		lAddress1 = (TextView) mRootView.findViewById(R.id.order_status);
		lAddress1.setText(pStoreInfo.getOrder_Status());

		generateBarCode(pStoreInfo.getOrder_Number());
	}

	/**
	 * Set order summery
	 * 
	 * @param pOrderSummaryTwo
	 */
	protected void setOrderSummary(OrderSummaryLevelTwo pOrderSummaryTwo) {

		// Each amount is formatted with getPriceFormat and parsed with Double.valueOf, and its
		// label and value are shown only when the amount is above zero. Example: a tax of 0 hides
		// both tax views, while a positive tax shows the currency sign and formatted amount.
		TextView lOrderSummaryValue;
		if (pOrderSummaryTwo != null) {
			if (pOrderSummaryTwo.getSubTotal() != null) {
				String lTotalPrice = AZUtils.getPriceFormat(pOrderSummaryTwo.getSubTotal());
				if (Double.valueOf(lTotalPrice) > 0.0) {
					lOrderSummaryValue = (TextView) mRootView.findViewById(R.id.subtotal_price);
					lOrderSummaryValue.setText(getString(R.string.currency) + lTotalPrice);
				} else {
					mRootView.findViewById(R.id.subtotal).setVisibility(View.GONE);
					mRootView.findViewById(R.id.subtotal_price).setVisibility(View.GONE);
				}
			}
			if (pOrderSummaryTwo.getShipping() != null) {
				String lTotalPrice = AZUtils.getPriceFormat(pOrderSummaryTwo.getShipping());

				// Shipping is also shown at zero while the shipping section is visible, so a
				// ship-to-home order can display a zero shipping charge.
				if (mRootView.findViewById(R.id.shipping_section).getVisibility() == View.VISIBLE || Double.valueOf(lTotalPrice) > 0.0) {
					mRootView.findViewById(R.id.shipping).setVisibility(View.VISIBLE);
					mRootView.findViewById(R.id.shipping_price).setVisibility(View.VISIBLE);
					lOrderSummaryValue = (TextView) mRootView.findViewById(R.id.shipping_price);
					lOrderSummaryValue.setText(getString(R.string.currency) + lTotalPrice);
				} else {
					mRootView.findViewById(R.id.shipping).setVisibility(View.GONE);
					mRootView.findViewById(R.id.shipping_price).setVisibility(View.GONE);
				}

			}
			if (pOrderSummaryTwo.getTax() != null) {
				String lTotalPrice = AZUtils.getPriceFormat(pOrderSummaryTwo.getTax());

				if (Double.valueOf(lTotalPrice) > 0.0) {
					lOrderSummaryValue = (TextView) mRootView.findViewById(R.id.tax_price);
					lOrderSummaryValue.setText(getString(R.string.currency) + lTotalPrice);
				} else {
					mRootView.findViewById(R.id.tax).setVisibility(View.GONE);
					mRootView.findViewById(R.id.tax_price).setVisibility(View.GONE);
				}
			}
			if (pOrderSummaryTwo.getTotal() != null) {
				String lTotalPrice = AZUtils.getPriceFormat(pOrderSummaryTwo.getTotal());

				if (Double.valueOf(lTotalPrice) > 0.0) {
					lOrderSummaryValue = (TextView) mRootView.findViewById(R.id.total_price);
					lOrderSummaryValue.setText(getString(R.string.currency) + lTotalPrice);
				} else {
					mRootView.findViewById(R.id.total).setVisibility(View.GONE);
					mRootView.findViewById(R.id.total_price).setVisibility(View.GONE);
				}
			}

			// Savings text may not parse as a number, so parsing is wrapped and a failure is only
			// logged.
			if (AZUtils.isNotNull(pOrderSummaryTwo.getSavings())) {

				// check if saving if number or empty

				try {
					String lSaving = AZUtils.getPriceFormat(pOrderSummaryTwo.getSavings());
					double lSav = Double.valueOf(lSaving);
					// Positive savings are shown in red as a negative amount prefixed with "-$".
					if (lSav > 0.0) {
						((TextView) mRootView.findViewById(R.id.saving)).setVisibility(View.VISIBLE);
						((TextView) mRootView.findViewById(R.id.saving_price)).setVisibility(View.VISIBLE);

						((TextView) mRootView.findViewById(R.id.saving_price)).setText("-$" + AZUtils.getPriceFormat(pOrderSummaryTwo.getSavings()));

						((TextView) mRootView.findViewById(R.id.saving)).setTextColor(getResources().getColor(R.color.autozone_red));
						((TextView) mRootView.findViewById(R.id.saving_price)).setTextColor(getResources().getColor(R.color.autozone_red));
					}
				} catch (Exception e) {
					// Log error if there is any formatting exception
					AZLogger.exceptionLog(e);
				}
			}

		}

		// SetFooterSection

		if (mCardDetail != null) {
			// Footer payment line: the card digits prefer getLastFourDigitCard, and the card type
			// prefers getCardType over getPaymentType.
			String cardNumber = "";
			String cardType = "";

			if (AZUtils.isNotNull(pOrderSummaryTwo.getLastFourDigitCard())) {
				cardNumber = pOrderSummaryTwo.getLastFourDigitCard();
			} else if (AZUtils.isNotNull(pOrderSummaryTwo.getLastFourDigit())) {
				cardNumber = pOrderSummaryTwo.getLastFourDigit();
			}

			if (AZUtils.isNotNull(pOrderSummaryTwo.getCardType())) {
				cardType = pOrderSummaryTwo.getCardType();
			} else if (AZUtils.isNotNull(pOrderSummaryTwo.getPaymentType())) {
				cardType = pOrderSummaryTwo.getPaymentType();
			}
			String temp = "";
			if (AZUtils.isNotNull(cardType)) {
				temp = cardType;
			}
			// PayPal, matched without regard to case, uses the PayPal template with the total; any
			// other type fills the non-PayPal template with total, type and last digits.
			if (temp.equalsIgnoreCase("PayPal")) {
				temp = String.format(mContext.getResources().getString(R.string.card_info_paypal), getString(R.string.currency) + AZUtils.getPriceFormat(pOrderSummaryTwo.getTotal()),
				        mContext.getString(R.string.paywithpaypal));
			} else {
				temp = String.format(mContext.getResources().getString(R.string.card_info_non_paypal), getString(R.string.currency)
				        + AZUtils.getPriceFormat(pOrderSummaryTwo.getTotal()), temp, cardNumber);
			}
			mCardDetail.setText(temp);
		}

		AZLinearLayout lLinearLayout = ((AZLinearLayout) mRootView.findViewById(R.id.cancel_layout));
		if (lLinearLayout != null) {

			// When cancelling is not available the row stays visible but ignores taps; otherwise
			// the tap is handled by onClick.
			if (!pOrderSummaryTwo.getIsCancelAvailable()) {
				lLinearLayout.setVisibility(View.VISIBLE);
				lLinearLayout.setOnClickListener(null);
				lLinearLayout.setClickable(false);
			} else {

				lLinearLayout.setClickable(true);
				lLinearLayout.setOnClickListener(this);
			}
			// The magnet view is shown whenever the cancel row exists, in either state.
			if (mRootView.findViewById(R.id.cancel_me_magnet_view) != null) {
				mRootView.findViewById(R.id.cancel_me_magnet_view).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Set shipping address to view
	 * 
	 * @param pShippingAddress
	 */
	protected void setShippingAddress(ShippingAddress pShippingAddress) {
		// getFirst_Name and getName both write the same address1 view, so getName wins when both
		// are present.
		TextView lAddress1;
		if (pShippingAddress != null) {
			if (AZUtils.isNotNull(pShippingAddress.getFirst_Name())) {
				lAddress1 = (TextView) mRootView.findViewById(R.id.address1);

				lAddress1.setText(pShippingAddress.getFirst_Name());
			}
			if (AZUtils.isNotNull(pShippingAddress.getName())) {
				lAddress1 = (TextView) mRootView.findViewById(R.id.address1);

				lAddress1.setText(pShippingAddress.getName());
			}
			lAddress1 = (TextView) mRootView.findViewById(R.id.street_1);

			lAddress1.setText(pShippingAddress.getAddress_line_1());

			// Built like the billing location line: the parts that are present, joined by single
			// spaces.
			String lAddress = "";

			if (AZUtils.isNotNull(pShippingAddress.getCity())) {
				lAddress = pShippingAddress.getCity() + " ";
			}
			if (AZUtils.isNotNull(pShippingAddress.getState())) {
				lAddress += pShippingAddress.getState() + " ";
			}
			if (AZUtils.isNotNull(pShippingAddress.getPostalCode())) {
				lAddress += pShippingAddress.getPostalCode();
			}

			lAddress1 = (TextView) mRootView.findViewById(R.id.state_1);
			lAddress1.setText(lAddress);

			lAddress1 = (TextView) mRootView.findViewById(R.id.email_1);
			lAddress1.setText(pShippingAddress.getEmail());
		}
	}

	/**
	 * Get store details based on storeNumber
	 * 
	 * @param pStoreNumber
	 */
	protected void setStoreDetail(String pStoreNumber) {

		// Starts an asynchronous lookup of the pickup store by its number; the results land in the
		// three store fields bound in initializeView.
		GetStoreInfoByNumberRequest lByNumberRequest = new GetStoreInfoByNumberRequest();
		lByNumberRequest.setStoreID(pStoreNumber);
		StoreModelResponse lStoreModelResponse = new StoreModelResponse();

		new AZModelManager<Object, StoreModelResponse>(getmActivity().getApplicationContext()).getResult(lByNumberRequest, lStoreModelResponse, new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Check if fragment is alive
				if (isAdded()) {
					switch (msg.what) {
						case 100:
							// A 100 reply without an object is treated as a network error, with
							// msg.arg2 as the error code index.
							if (msg.obj != null) {
								// Check if fragment is alive
								if (isAdded()) {
									StoreModelResponse lTempStoreResponse = ((StoreModelResponse) msg.obj);
									// A reply that is not successful carries a form exception and
									// is reported as FORM_ERROR.
									if (lTempStoreResponse.isSuccess()) {
										mStorePickUpAddress.setText(lTempStoreResponse.getAddress());

										mStorePickUpPhoneNumber.setText(lTempStoreResponse.getPhone());
										// Opening hours are formatted by
										// AZStoreResultFragment.getTime from the same store reply.
										mStorePickUpOpenTime.setText(AZStoreResultFragment.getTime(getmActivity(), lTempStoreResponse, AZStoreResultFragment.TIME_CATEGORIES.OPEN_TIME));
									} else {
										AZUtils.handleConnectionError(getmActivity(), lTempStoreResponse.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);
									}
								}

							} else {
								// Check if fragment is alive
								if (isAdded()) {
									AZUtils.handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes
									        .values()[msg.arg2]);
								}
							}
							break;
						default:
							// Check if fragment is alive
							if (isAdded()) {
								AZUtils.handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes
								        .values()[msg.arg2]);
								AppUsageCollector.getInstance().trackView("System Alert", 0L, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
								        TrackingHelper.trackError("Unknow Error", "PartsShop:Order Details Page"));
							}
							break;
					}
				}
			}
		});

	}

	/**
	 * Set product to respective store pick up view
	 * 
	 * @param pShipToHomeResponses
	 *            This is the list of products
	 * @param pLinearlayout
	 */
	protected void setStorePickUp(List<ShipToHomeResponse> pShipToHomeResponses, LinearLayout pLinearlayout, boolean pHasAVehicle) {

		// Inflates one row per product and appends the rows to pLinearlayout in list order.
		for (int i = 0; i < pShipToHomeResponses.size(); i++) {

			ShipToHomeResponse p = pShipToHomeResponses.get(i);
			View lView = View.inflate(mContext, R.layout.pick_in_store_list_item, null);
			TextView tv = (TextView) lView.findViewById(R.id.plp_product_name);
			TextView qty = (TextView) lView.findViewById(R.id.plp_quantity_value);
			TextView price = (TextView) lView.findViewById(R.id.price_value);
			TextView corValue = (TextView) lView.findViewById(R.id.corValue);
			TextView warranty = (TextView) lView.findViewById(R.id.warranty_text_prod_carousal);
			TextView part = (TextView) lView.findViewById(R.id.prd_number);

			// The warranty and part number rows are hidden when their values are missing.
			if (AZUtils.isNotNull(p.getWarranty())) {
				warranty.setText(mContext.getString(R.string.lifetime) + p.getWarranty());
			} else {
				warranty.setVisibility(View.GONE);
			}

			if (AZUtils.isNotNull(p.getPart())) {
				// Part #
				part.setText(String.format("%s %s", getString(R.string.part_no_title), p.getPart()));
			} else {
				part.setVisibility(View.GONE);
			}
			// Quantity is shown as plain text on a fully transparent background.
			qty.setBackgroundColor(Color.argb(0, 0, 0, 0));
			tv.setText(p.getProductName());
			qty.setText(String.valueOf(p.getQuantity()));

			String lPrice = AZUtils.getPriceFormat(p.getPrice());
			// Price is made INVISIBLE rather than GONE, so it keeps its space, when the formatted
			// value is empty or not above zero.
			if (!AZUtils.isNotNull(lPrice)) {
				price.setVisibility(View.INVISIBLE);
			} else if (Double.valueOf(lPrice) > 0.0) {

				price.setText(getString(R.string.currency) + AZUtils.getPriceFormat(p.getPrice()));
			} else {
				price.setVisibility(View.INVISIBLE);
			}
			String lCorePrice = AZUtils.getPriceFormat(p.getCorePrice());
			// The core charge is compared as formatted text, so only exactly "0.00" counts as
			// zero; any other value is shown after "+Core $".
			if (AZUtils.isNotNull(lCorePrice) && !lCorePrice.equals("0.00")) {

				corValue.setText("+Core $" + lCorePrice);
			} else {
				corValue.setVisibility(View.INVISIBLE);
			}

			ImageView imageview = (ImageView) lView.findViewById(R.id.prd_image);
			// The image url is stored as the view's tag and is also passed to the image loader.
			imageview.setTag(p.getImage_Url());

			TextView savingView = (TextView) lView.findViewById(R.id.saving_label);
			// The saving icon is looked up in the saving label's parent, so both must share that
			// parent in the row layout.
			AZIconTextView lIcon = (AZIconTextView) ((View) savingView.getParent()).findViewById(R.id.saving_icon);

			// A saving counts unless it is missing or exactly "0.0"; in that case the sale label
			// and icon are set.
			if (AZUtils.isNotNull(p.getSaving()) && !p.getSaving().equals("0.0")) {
				savingView.setText(R.string.sale_text);
				if (lIcon != null) {
					lIcon.setText(R.string.customer_sale);
					lIcon.setStyleType(7);
				}
			}

			// Images load only when the host operation is available; otherwise no product image is
			// set on the row here.
			if (this.mBaseOperation != null) {
				mBaseOperation.getImageManager().displayImage(p.getImage_Url(), imageview, R.drawable.no_image_icon);
			}
			pLinearlayout.addView(lView);
		}
	}

	/**
	 * Colours characters 0 to 27 of a string resource orange and puts the result in the given
	 * view; a string shorter than 28 characters makes setSpan throw IndexOutOfBoundsException.
	 */
	protected void setTextColorOrange(int pSetString, int pResourceId) {
		String color = mContext.getString(pSetString);
		Spannable spann = new SpannableString(color);
		spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange)), 0, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		((TextView) mRootView.findViewById(pResourceId)).setText(spann);

	}
}
