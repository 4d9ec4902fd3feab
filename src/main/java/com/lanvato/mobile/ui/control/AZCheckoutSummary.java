/*
 * Builds and drives a checkout summary screen hosted by a checkout fragment. onCreateView inflates
 * the layout and initializeView wires the listeners and the card-type choice once. makecall then
 * fetches the order summary, and bindDataToUI renders it into the billing, totals, ship-to-home
 * and store-pickup sections, with item rows grouped by vehicle name. The submit button validates
 * the card fields and then either places a card order through handleCcPayment or starts a PayPal
 * lookup through handlePaypalPayment, which opens the returned URL in a web view. Each network
 * call returns through a Handler where what 100 means success and any other value carries an
 * error-code index in arg2. onCreateView must run before initializeView, and initializeView before
 * makecall, because they fill mRootView, mInflater, mContext and the view fields used later.
 */
package com.lanvato.mobile.ui.control;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.CartTable;
import com.lanvato.mobile.database.CartTableDAO;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.CheckoutEvent;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.GetOrderSummaryRequest;
import com.lanvato.mobile.model.request.GetStoreInfoByNumberRequest;
import com.lanvato.mobile.model.request.PaypalLookupRequest;
import com.lanvato.mobile.model.request.PlaceOrderRequest;
import com.lanvato.mobile.model.response.BOPUS;
import com.lanvato.mobile.model.response.BillingInfo;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.OrderDetailList;
import com.lanvato.mobile.model.response.OrderSummary;
import com.lanvato.mobile.model.response.OrderSummaryLevelTwo;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.model.response.PlaceOrderResponse;
import com.lanvato.mobile.model.response.STH;
import com.lanvato.mobile.model.response.ShipToHomeResponse;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.network.AZConnectionManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.fragment.AZBaseFragment;
import com.lanvato.mobile.ui.fragment.AZCheckoutFragment;
import com.lanvato.mobile.ui.fragment.AZDealMakerFragment;
import com.lanvato.mobile.ui.fragment.AZInAppWebViewFragment;
import com.lanvato.mobile.ui.fragment.AZOrderConfirmationFragment;
import com.lanvato.mobile.ui.fragment.AZPrivacyFragment;
import com.lanvato.mobile.ui.fragment.AZStoreResultFragment;
import com.lanvato.mobile.ui.fragment.AZStoreSearchFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Suppressing NewApi for the whole class means lint reports no API-level warnings for calls made
 * here, such as setMinDate and executeOnExecutor.
 */
@SuppressLint("NewApi")
public class AZCheckoutSummary implements OnClickListener {
	
	/**
	 * Holds the last order summary that makecall received. While it is null, initializeView does
	 * the one-time view setup; once it is set, initializeView only rebinds this cached result.
	 */
	OrderDetailList mCheckoutSummaryRes;
	/**
	 * Application context taken from the fragment's activity in initializeView. It stays null
	 * until then, yet makecall, the model managers and every string lookup depend on it.
	 */
	Context mContext;
	
	/**
	 * Layout root inflated by onCreateView; nearly every method finds its views through it, so
	 * none of them can run before onCreateView.
	 */
	View mRootView;
	
	/**
	 * Kept from onCreateView so that the vehicle header rows and item rows can be inflated later,
	 * while data is bound.
	 */
	private LayoutInflater mInflater = null;
	private LinearLayout mLinearShipToOrderParent,mLinearStorePickUpParent,mLinearShippingAddressSettings;	
	private TextView mTextWhatsCvv;
	private AZRobotoRegularTextView mTextQuestions;
	private Dialog mDialog;	
	private TextView mLabelShipToHomeSubTotal,mlabelStorePickUpSubTotal;	
	TextView mLabelStorePickUpAddress, mlabelStorePickUpPhoneNumber, mlabelStorePickUpOpenTime;	
	/**
	 * Privacy text view whose "Privacy Policy" phrase initializeView turns into a link that opens
	 * the privacy fragment.
	 */
	private AZLinkEnabledTextView mCheck;
	EditText mMonthField,mYearField,mCardNoField,mCvvField;	
	/**
	 * Static, so the value is shared by every instance of this class. It holds one of visa,
	 * masterCard, americanExpress, discover or paypal, and the submit handler compares against
	 * these exact strings.
	 */
	public static String mSelectedCardType;
	protected static final String EditText = null;
	/**
	 * The card-type label selected last, kept so that its radio drawable can be switched back to
	 * inactive when another type is chosen.
	 */
	private TextView mLabelPreviousCardType;
	protected TextView mLabelShipToHomeTitle;
	protected TextView mDisclaimerMessageText;
	/**
	 * Shows the full English month name chosen in the date dialog. The numeric month that is sent
	 * with the order goes into the separate edit_auto_field_month view.
	 */
	EditText mDisplayMonthField;
	private EditText mDisplayYearField;
	/**
	 * Holds the chosen card expiry. Only its month and year reach the form; the day is kept but
	 * never shown.
	 */
	Calendar mCalendar;	
	/**
	 * Length limits for the card and CVV fields: 16 and 3 digits for visa, masterCard and
	 * discover, and 15 and 4 digits for americanExpress.
	 */
	private final InputFilter[] editTextFilterDigits15 = { new InputFilter.LengthFilter(15) };
	private final InputFilter[] editTextFilterDigits16 = { new InputFilter.LengthFilter(16) };
	private final InputFilter[] editTextFilterDigits3 = { new InputFilter.LengthFilter(3) };
	private final InputFilter[] editTextFilterDigits4 = { new InputFilter.LengthFilter(4) };
	/**
	 * Response of the last successful PayPal lookup. The background task reads it to post the
	 * form, and it is then passed on to the web view.
	 */
	PaypalResponse mPaypalRes;
	/**
	 * Order number passed to the confirmation screen. bindDataToUI sets it from the ship-to-home
	 * data and then overwrites it when store-pickup data is also present.
	 */
	String mBopusOrderNumber = null;
	final String mStoreOrderNumber = null;
	/**
	 * Running sum of item prices, added to in setHomeOrders for every non-null price. No method in
	 * this class resets it.
	 */
	protected int mHomeOrderSubtotal = 0;
	/**
	 * Hosting fragment, assigned in initializeView. Network callbacks check isAdded on it before
	 * they use its activity.
	 */
	CheckoutEvent mAZCheckoutFragment = null;

	/**
	 * Groups the items by vehicle name into a map and, for each group, adds a header row followed
	 * by that group's item rows through setHomeOrders. It also builds the analytics product string
	 * and the vehicle and non-vehicle counts, which are sent once after the rows are added.
	 */
	private void addProductsGroupedByVehicle(List<ShipToHomeResponse> orders, LinearLayout linearLayout){
		// Comma-joined product data for analytics. Two items give "p1,p2", where each part is the
		// semicolon-delimited category, name, quantity and price from TrackingHelper.
		String semiColonSeperator = "";

		int vehicleCount = 0;
		int nonVehicleCount = 0;
		
		// HashMap accepts a null key, so every item whose vehicle name is null lands in a single
		// group under that null key.
		Map<String, List<ShipToHomeResponse>> map = new HashMap<String, List<ShipToHomeResponse>>();
		
		//itterate the list & and form map with vehicle name
		
		int index = 0;
		
		for (ShipToHomeResponse response : orders) {
			List<ShipToHomeResponse> list = map.get(response.getVehicleName()); //default vehicle name is null
			
			if(list == null){				
				list = new ArrayList<ShipToHomeResponse>();
			}
			
			list.add(response);
			
			map.put(response.getVehicleName(), list);

			// A comma is added before every entry except the first. With three items: index 0 gets
			// none, then indexes 1 and 2 each get one, giving two commas.
			if(index > 0){
				semiColonSeperator+=",";
			}
			
			semiColonSeperator+=TrackingHelper
									.delimitSemiColon(response.getCategoryName(), 
														String.valueOf(response.getProductName()), 
														String.valueOf(response.getQuantity()), 
														String.valueOf(response.getPrice()));
			
			//semi decimal for product analytics data
			
			if(TextUtils.isEmpty(response.getVehicleName())){
				// TextUtils.isEmpty treats both null and "" as empty, so items with either value
				// count as non-vehicle items.
				nonVehicleCount++;
			}else{
				vehicleCount++;				
			}
			
			index++;
		}

		//iterate map & add products under vehicle type
		//add vehicle details
		if(map != null && map.size()>0){
			LinearLayout linearLayoutMain = null;
		
			// Groups come out in HashMap iteration order, not in the order of the incoming list.
			// The key set is converted to an array again on every pass to pick key i.
			for (int i = 0; i < map.size(); i++) {
				
				String vehicleName = (String)map.keySet().toArray()[i];
				
				List<ShipToHomeResponse> tempOrder = map.get(vehicleName);
				
				// One header row per group, with its dropdown and edit controls hidden, so the
				// group can only be displayed here and not changed.
				linearLayoutMain = (LinearLayout) mInflater.inflate(R.layout.linear_start_shipto_order, null);
				
				AZIconTextView iconTextView = (AZIconTextView) linearLayoutMain.findViewById(R.id.icontext_vehicle_name);
				
				iconTextView.setText(mContext.getString(R.string.icon_shipto_vehicle));
				linearLayoutMain.findViewById(R.id.icon_vehicle_dropdown).setVisibility(View.GONE);
				linearLayoutMain.findViewById(R.id.linear_view_vehicle_edit).setVisibility(View.GONE);

				linearLayoutMain.setBackgroundColor(mContext.getResources().getColor(R.color.HeaderBackgoundColor));
				
				boolean isVehicleName = false;
				
				// A named group gets the ship-to-home title followed by the vehicle name. The null
				// or empty group gets the plain item title and is not marked as a vehicle group.
				if(!TextUtils.isEmpty(vehicleName)){
				
					((TextView)linearLayoutMain.findViewById(R.id.label_store_pick_up_name)).setText(mContext.getString(R.string.checkout_shipto_home)+" "+vehicleName);

					isVehicleName = true;
				}else{
					((TextView)linearLayoutMain.findViewById(R.id.label_store_pick_up_name)).setText(mContext.getString(R.string.checkout_item));
				}
				
				linearLayout.addView(linearLayoutMain);
				// The rows are appended to the same container right after the header, so each
				// group's items appear directly below its own header.
				setHomeOrders(tempOrder,linearLayout,isVehicleName);
			}
			
			// Both analytics calls run only when at least one group exists, which means only when
			// the order list was non-empty.
			AppUsageCollector.getInstance().trackEvent("Checkout", "To track checkout information", "CheckOut Info", "1", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackCheckOut(semiColonSeperator,vehicleCount,nonVehicleCount));
			
			AppUsageCollector.getInstance().trackView("Checkout", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackItemApp(vehicleCount,nonVehicleCount,"ExampleShop:Checkout Summary Page"));
		}
	}
	
	/**
	 * Renders a fetched summary. It first empties both item containers so that a rebind does not
	 * duplicate rows, then fills billing and totals, then each section that is present, and
	 * finally moves focus to the card number field.
	 */
	final void bindDataToUI(OrderDetailList list){

		if(mLinearShipToOrderParent!=null && mLinearShipToOrderParent.getChildCount()>0){
			mLinearShipToOrderParent.removeAllViews();
		}
		
		if(mLinearStorePickUpParent!=null && mLinearStorePickUpParent.getChildCount()>0){
			mLinearStorePickUpParent.removeAllViews();
		}
		
		if(list!=null && list.getOrderSummary()!=null){

			OrderSummary mOrdeSummary = list.getOrderSummary();
			
			// hide store pick up and ship to home sections until data is bound
			mRootView.findViewById(R.id.linear_store_pick_up_section).setVisibility(View.GONE);
			mRootView.findViewById(R.id.linear_ship_to_home_section).setVisibility(View.GONE);
			// Both sections were hidden just above, so a section shows only when its data is
			// present; an order with only store pickup leaves ship-to-home hidden.
			if(mOrdeSummary != null){
				// set billing address details from response
				BillingInfo billingInfo = mOrdeSummary.getBillingInfo();
				setBillingAddress(billingInfo);

				OrderSummaryLevelTwo orderSummery = mOrdeSummary.getOrderSummary();
				setOrderSummary(orderSummery);

				if(mOrdeSummary.getSTH()!=null){
				
					STH sthItems = mOrdeSummary.getSTH();
					
					addProductsGroupedByVehicle(sthItems.getShipToHomeRes(),mLinearShipToOrderParent);
					
					mRootView.findViewById(R.id.linear_ship_to_home_section).setVisibility(View.VISIBLE);
					
					// Store pickup below overwrites this value whenever both sections exist, so
					// the pickup order number is the one that wins.
					mBopusOrderNumber = sthItems.getOrder_Number();
					
					// Header and ETA text are changed only when shipping options exist; otherwise
					// the layout's own text stays.
					if(sthItems.getShippingOptions() != null) {
						((TextView)mRootView.findViewById(R.id.label_shipping_header)).setText(sthItems.getShippingOptions().getShippingMethodName());
						((TextView)mRootView.findViewById(R.id.label_shipping_duration)).setText(sthItems.getShippingOptions().getShippingMethodETA());
					}

					if(sthItems.getCShippingAddress() != null){

						((TextView)mRootView.findViewById(R.id.label_ship_to_address1)).setText(sthItems.getCShippingAddress().getAddress_line_1());

						// Builds "city state postal" from the parts that are present. With city
						// and state present but no postal code, the result is "city state " with a
						// trailing space.
						String address = "";

						if(AZUtils.isNotNull(sthItems.getCShippingAddress().getCity())){
							address = sthItems.getCShippingAddress().getCity() +" ";
						}

						if(AZUtils.isNotNull(sthItems.getCShippingAddress().getState())){
							address += sthItems.getCShippingAddress().getState() +" ";
						}

						if(AZUtils.isNotNull(sthItems.getCShippingAddress().getPostalCode())){
							address += sthItems.getCShippingAddress().getPostalCode();
						}
						((TextView)mRootView.findViewById(R.id.label_ship_to_address2)).setText(address);
					}
					// The raw total is appended after the currency symbol without going through
					// getPriceFormat, unlike the order summary rows.
					mLabelShipToHomeSubTotal.setText(mContext.getString(R.string.checkout_currency_symbol)+sthItems.getSthTotal());
				}
				
				if(mOrdeSummary.getBOPUS()!=null){
				
					BOPUS bopsItems = mOrdeSummary.getBOPUS();
					
					mRootView.findViewById(R.id.linear_store_pick_up_section).setVisibility(View.VISIBLE);		
					mBopusOrderNumber = bopsItems.getStore_Pickup_Info().getOrder_Number();
					
					addProductsGroupedByVehicle(bopsItems.getStore_pickup(),mLinearStorePickUpParent);

					String storeNumber = bopsItems.getStore_Pickup_Info().getStore_Number();
					
					// Starts a separate store-info request; the pickup address, phone and hours
					// fill in later, when that request returns.
					setStoreDetail(storeNumber);
					
					mlabelStorePickUpSubTotal.setText(mContext.getString(R.string.checkout_currency_symbol)+bopsItems.getStore_Pickup_Total());				
				}
				
				// Content appears and the spinner hides only when a summary was present. Otherwise
				// both stay as makecall left them: content invisible, spinner showing.
				mRootView.findViewById(R.id.linear_main_scroll).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);
			}
		}

		// This part runs even when the list is null, and only requires that the layout contains
		// both the loyalty and card-number fields.
		final View view = mRootView.findViewById(R.id.edit_text_ship_hame_loyalty_id);
		
		// post defers the work until after the pending layout pass, so the view's size and
		// position are known when it asks to be scrolled on screen.
		view.post(new Runnable() {

	        public void run()
	        {
	            Rect scrollBounds = new Rect();
	            // A rectangle from the view's origin, its left edge wide and its height tall, asks
	            // the enclosing scroll container to bring the loyalty field into view.
	            scrollBounds.set(0, 0, view.getLeft(), view.getHeight());
	            view.requestRectangleOnScreen(scrollBounds, false);
	            view.requestFocus();
	            final EditText autoRecordView = (EditText)mRootView.findViewById(R.id.edit_card_no_field);

	            // The second post runs after the loyalty field has taken focus, so the card number
	            // field ends up focused and the keyboard shows for it.
	            autoRecordView.post(new Runnable() {
	    	        public void run()
	    	        {
	    	        	autoRecordView.requestFocus();
	    	        	autoRecordView.performClick();
	    	        	AZBaseFragment.showKeyboard(mContext, autoRecordView);
	    	        }
	    	    });
	        }
	    });
	}

	/**
	 * Called on every card-type switch, so digits typed under one type's length limit do not carry
	 * over into another type.
	 */
	private void clearCardNos() {
		mCardNoField.setText("");
		mCvvField.setText("");
	}

	/**
	 * Uses reflection to find the dialog's field named mDatePickerName, sets that picker's minimum
	 * date, then looks inside the picker for a field named labelString and hides that view. If no
	 * field matches, nothing is hidden; any exception is only logged, and the dialog then shows
	 * all of its spinners.
	 */
	final void createDialogWithoutDateField(DatePickerDialog dpd,String mDatePickerName,String labelString) {
			try {
					for (Field datePickerDialogField : dpd.getClass().getDeclaredFields()) {
					if (datePickerDialogField.getName().equals(mDatePickerName)) {
					datePickerDialogField.setAccessible(true);
					DatePicker datePicker = (DatePicker) datePickerDialogField.get(dpd);
					// The minimum is one second before now, so past dates are blocked while the
					// current date can still be picked.
					datePicker.setMinDate(System.currentTimeMillis() - 1000);
					// Searches only the fields declared by the picker field's declared type, not
					// inherited ones, for the spinner named labelString.
					Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
					for (Field datePickerField : datePickerFields) {
					AZLogger.warnLog("ERR","Minth year calendar");
					if (labelString.equals(datePickerField.getName())) { 
						datePickerField.setAccessible(true);
						Object dayPicker = new Object();
						dayPicker = datePickerField.get(datePicker);
						((View) dayPicker).setVisibility(View.GONE);
					}
			}
	}
	}
	} catch (Exception e) {
		AZLogger.exceptionLog(e);
	}
}

	/**
	 * Writes the calendar's month and year into two pairs of fields: the display fields get the
	 * month name, and the hidden fields get the two-digit month, which the submit handler sends.
	 * Both use the US locale, so month names are always English.
	 */
	final void updateLabel() {
		
		// MMMM gives the full month name, so a calendar at month index 2 splits into "March", the
		// day and the year.
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM/dd/yyyy",Locale.US);
		String arrSelectedDate[] = sdf.format(mCalendar.getTime()).split("/");
		// The split always yields three parts for these patterns; the length check only protects
		// the index reads below.
		if(arrSelectedDate.length >= 3){
			String selectedMonth = arrSelectedDate[0];
			String selectedYear = arrSelectedDate[2];
			
			if(mDisplayMonthField != null){
				mDisplayMonthField.setText(selectedMonth);
			}
			
			if(mDisplayYearField != null){
				mDisplayYearField.setText(selectedYear);				
			}
		}
		
		 // MM gives two digits, so the same month index 2 gives "03" for the field that is sent
		 // with the order.
		 sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
		 arrSelectedDate = sdf.format(mCalendar.getTime()).split("/");
		if(arrSelectedDate.length >= 3){
			String selectedMonth = arrSelectedDate[0];
			String selectedYear = arrSelectedDate[2];
			
			// The month and year fields are looked up again here rather than in initializeView, so
			// they are set whenever this method runs.
			mMonthField = (EditText) mRootView.findViewById(R.id.edit_auto_field_month);
			if(mMonthField != null){
				mMonthField.setText(selectedMonth);
			}
			
			mYearField = (EditText) mRootView.findViewById(R.id.edit_auto_field_year);
			if(mYearField != null){
				mYearField.setText(selectedYear);				
			}
		}
	}

	public View getRootView() {
		return mRootView;
	}
	
	/**
	 * Inflates one row per non-null item and appends it to the container. Each row shows warranty,
	 * part, name, quantity, price, core price and image, plus a deal line that can open the deal
	 * screen. Along the way it adds each item's price to mHomeOrderSubtotal.
	 */
	private void setHomeOrders(List<ShipToHomeResponse> items, LinearLayout linearLayout,boolean isVehicle){

		if(items!=null && items.size()>0){

			for (int i = 0; i < items.size(); i++) {

				ShipToHomeResponse itemTemp = items.get(i);

				// Null entries are skipped, so they add no row and no price.
				if(itemTemp != null){
					View rootView = mInflater.inflate(R.layout.item_checkout_summery_child_content, null);
					TextView label_product_name = (TextView)rootView.findViewById(R.id.label_checkout_product_name);
					TextView label_product_qty = (TextView)rootView.findViewById(R.id.label_checkout_product_qty);
					TextView label_product_price = (TextView)rootView.findViewById(R.id.label_checkout_price);
					TextView label_product_core = (TextView)rootView.findViewById(R.id.label_checkout_core);
					TextView label_product_save = (TextView)rootView.findViewById(R.id.label_checkout_save);
					TextView label_warranty = (TextView)rootView.findViewById(R.id.lable_warranty);
					TextView label_part = (TextView)rootView.findViewById(R.id.label_part);

					// Warranty and part rows are removed with GONE when empty, so their space
					// collapses.
					if(AZUtils.isNotNull(itemTemp.getWarranty())){
						label_warranty.setText("Warranty: "+itemTemp.getWarranty());
					}else{
						label_warranty.setVisibility(View.GONE);
					}

					if(AZUtils.isNotNull(itemTemp.getPart())){
						label_part.setText("Part#: "+itemTemp.getPart());
					}else{
						label_part.setVisibility(View.GONE);
					}

					label_product_name.setText(itemTemp.getProductName());
					label_product_qty.setText(String.valueOf(itemTemp.getQuantity()));
					// Quantity is shown only; it cannot be edited from this summary.
					label_product_qty.setEnabled(false);					
					if(AZUtils.isNotNull(itemTemp.getPrice()+"")){
						// A formatted price of zero or less hides the label with INVISIBLE, which
						// keeps its space so that rows stay aligned.
						if(Double.valueOf(AZUtils.getPriceFormat(itemTemp.getPrice())) > 0){
							label_product_price.setText(mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+AZUtils.getPriceFormat(itemTemp.getPrice()));
						}
						else{
							label_product_price.setVisibility(View.INVISIBLE);
						}
					}
					else{
						label_product_price.setVisibility(View.INVISIBLE);
					}
					// The raw price is summed, not the formatted string, and null prices are
					// skipped.
					if(itemTemp.getPrice() != null){
						mHomeOrderSubtotal += itemTemp.getPrice();
					}
					if(AZUtils.isNotNull(itemTemp.getCorePrice()+"")){
						// A positive core price shows as "+Core $" plus the formatted value; zero
						// or less hides it, with INVISIBLE as for the price.
						if(Double.valueOf((AZUtils.getPriceFormat(itemTemp.getCorePrice()))) > 0){
							label_product_core.setText("+Core $"+AZUtils.getPriceFormat(itemTemp.getCorePrice()));
						}
						else{	
							label_product_core.setVisibility(View.INVISIBLE);
						}
					}
					else{
						label_product_core.setVisibility(View.INVISIBLE);
					}
					final ImageView imgLogo = (ImageView) rootView.findViewById(R.id.image_checkout);
					imgLogo.setTag(itemTemp.getImage_Url());
					// The image loads only when the fragment exposes a base operation; otherwise
					// the view keeps the URL tag but gets no image.
					if(mAZCheckoutFragment != null && mAZCheckoutFragment.getBaseOperation() != null){
						mAZCheckoutFragment.getBaseOperation().getImageManager().displayImage(itemTemp.getImage_Url(), imgLogo, R.drawable.defaulticon);
					}


					// For deal items, a savings message containing the "deals available" text
					// shows that text with the cart icon (style 7). Any other message shows the
					// deal label with the confirm icon (style 12), and that label opens the deal
					// maker screen.
					if(itemTemp.getHasDeal()){

							if(itemTemp.getDealInfo().getSavings_Message()!=null && itemTemp.getDealInfo().getSavings_Message().contains(mAZCheckoutFragment.getActivity().getString(R.string.checkout_deals_available))){
								AZIconTextView iconText = (AZIconTextView)((View) label_product_save.getParent()).findViewById(R.id.image_item_cloth);
								label_product_save.setText(R.string.checkout_deals_available);
								if(iconText!=null){
									iconText.setText(R.string.icon_cart);
									iconText.setStyleType(7);
								}								
							}
							else{
									label_product_save.setText(R.string.bag_deals);
									AZIconTextView iconText = (AZIconTextView)((View) label_product_save.getParent()).findViewById(R.id.image_item_cloth);
									if(iconText!=null){
										iconText.setText(R.string.icon_deal_confirm);
										iconText.setStyleType(12);
									}
									// The item travels as the view's tag, so the single listener
									// below reads the clicked row's own deal data.
									label_product_save.setTag(itemTemp);
									label_product_save.setOnClickListener(new OnClickListener() {
										
										@Override
										public void onClick(View v) {
											ShipToHomeResponse items = (ShipToHomeResponse) v.getTag();
											Fragment fragment = Fragment.instantiate(mContext, AZDealMakerFragment.class.getName());
											Bundle bundle = new Bundle();
											DealShelfItem item = new DealShelfItem();
											// Copies the deal's id, image, message, expiry, name
											// and online-only flag into a DealShelfItem, which the
											// deal maker fragment receives under
											// "deal_shelf_item".
											item.setDealId(items.getDealInfo().getSaving_Deal_ID()+"");
											item.setDealBackgroundImageUrl(items.getDealInfo().getDealImageUrl());
											item.setDealMessage(items.getDealInfo().getDealMessage());
											item.setExpirationDate(items.getDealInfo().getExpirationDate());
											item.setName(items.getDealInfo().getDealName());
											item.setOnlineOnlyDeal(items.getDealInfo().getOnlineOnlyDeal());
											bundle.putSerializable("deal_shelf_item", item);
											bundle.putString("deal_cate_id", ""+items.getDealInfo().getSaving_Deal_ID());
											bundle.putString("deal_cate_name", "Empty");
											if(fragment != null){
												fragment.setArguments(bundle);
												if(mAZCheckoutFragment != null && mAZCheckoutFragment.getActivity() != null) {
													// Adds the deal fragment only while the checkout
													// fragment is still attached to an activity.
													mAZCheckoutFragment.getBaseOperation().addNewFragment(null, fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
												}
											}																			
										}
									});
							}										

					}
					else{
						// A non-deal row hides the save line unless its savings message contains
						// the "deals available" text; in that case the line shows again with the
						// cart icon in style 10.
						label_product_save.setVisibility(View.INVISIBLE);
						if(AZUtils.isNotNull(itemTemp.getSavingsMessage()) && itemTemp.getSavingsMessage().contains(mAZCheckoutFragment.getActivity().getString(R.string.checkout_deals_available))){
							AZIconTextView iconText = (AZIconTextView)((View) label_product_save.getParent()).findViewById(R.id.image_item_cloth);
							label_product_save.setText(R.string.checkout_deals_available);
							if(iconText!=null){
								iconText.setText(R.string.icon_cart);
								iconText.setStyleType(10);				
							}						
							label_product_save.setVisibility(View.VISIBLE);							
						}
					}
					linearLayout.addView(rootView);
				}			
			}
		}
	}

	/**
	 * Sends the order request through the model manager with the progress overlay shown. On
	 * success it empties the local cart and opens the confirmation screen; otherwise it shows the
	 * server's form error text.
	 */
	final void handleCcPayment(PlaceOrderRequest request) {
		
		AZLogger.debugLog("control","inside handleCcPayment of com.lanvato.mobile.ui.fragment.AZCheckoutSummary");

		PlaceOrderResponse placeOrderResponse = new PlaceOrderResponse();
		AZModelManager<PlaceOrderRequest,PlaceOrderResponse> modelManager = new AZModelManager<PlaceOrderRequest,PlaceOrderResponse>(mContext);
		mRootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);
		
		modelManager.getResult(request, placeOrderResponse, new Handler(){

			public void handleMessage(android.os.Message msg) {

				// The overlay is hidden before the attachment check, so it never stays up even
				// when the fragment has gone.
				mRootView.findViewById(R.id.progress_bar_container).setVisibility(View.GONE);

				if(mAZCheckoutFragment == null || !mAZCheckoutFragment.isAdded()){
					return;
				}

				switch (msg.what) {
				case 100: 
					if(msg.obj != null && msg.obj instanceof PlaceOrderResponse){

						
						PlaceOrderResponse placeOrderResponse = (PlaceOrderResponse) msg.obj;
						
						// Success requires all three: isSuccess, a non-null component, and no
						// failure type. Any of them failing, or a null response, goes to the error
						// branch.
						if(placeOrderResponse != null && placeOrderResponse.isSuccess() && placeOrderResponse.getComponent()!=null && placeOrderResponse.getComponent().getFailureType()==null) {								

							// order placed, empty the cart
							CartTableDAO cartTable = new CartTable(AZDatabase.getInstance(mContext).getWritableDatabase());								
							// The cart table is cleared and closed before the badge count
							// preference is set to "0", so the local cart and the count agree.
							cartTable.removeCart(mContext);
							cartTable.closeDB();

							AZPreference.writeSharePref(mContext, "cart_item_count", String.valueOf(0));

							//replace current fragment with thank you page fragment

							Fragment orderConfirmationFragment = Fragment.instantiate(mContext,AZOrderConfirmationFragment.class.getName());

							Bundle args = new Bundle();
							// Both order numbers go to the confirmation fragment as arguments;
							// mStoreOrderNumber is final and null in this class.
							args.putString("bopus_order_number", mBopusOrderNumber);
							args.putString("store_order_number", mStoreOrderNumber);
							orderConfirmationFragment.setArguments(args);
							if(mAZCheckoutFragment != null && mAZCheckoutFragment.getBaseOperation() != null){
								// The confirmation is added with REPLACE_LAST under the "Cart"
								// tag, in place of the current back-stack entry.
								mAZCheckoutFragment.getBaseOperation().addNewFragment("Cart", orderConfirmationFragment, AZConstants.BACKSTACK_STATE.REPLACE_LAST);
							}
							
						}else{							
							String errorDialog = null;
							if(placeOrderResponse!=null){
								errorDialog = placeOrderResponse.getFormException();
							}
							
							// Analytics for the failure is recorded before the dialog shows, using
							// the same form error text, which may be null.
							AppUsageCollector.getInstance().trackEvent("event5", "Incorrect credit card info", "Credit Card Info", "1", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackCardStatusError(errorDialog));
							if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
								mAZCheckoutFragment.showAlertDialog(errorDialog);
							}
						}
					}
					break;

				default:
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
						// On failure, arg2 is taken as an ordinal into the network error-code
						// enum, and that code picks the connection error shown.
						AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						AppUsageCollector.getInstance().trackView("System Alert", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError("Unknow Error", "ExampleShop:Checkout Summary Page"));
					}
					break;
				}
			};
		});

	}

	/**
	 * Runs a PayPal lookup with the progress dialog shown. On success it posts the response as
	 * form data on a background thread and opens the returned URL in an in-app web view, whose
	 * redirect is the response's term URL.
	 */
	final void handlePaypalPayment(final boolean isSubmit){
		
		AZLogger.debugLog("control","inside handlePaypalPayment of com.lanvato.mobile.ui.fragment.AZCheckoutSummary");

		// The type is fixed to paypal before the request, so the submit handler treats the form as
		// PayPal from this point on.
		mSelectedCardType = "paypal";

		if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
			mAZCheckoutFragment.showProgresDialog();
		}

		PaypalLookupRequest paypalLookupRequest = new PaypalLookupRequest();
		
		// The lookup type goes out as the string "true" for a submit and "false" for the lookup
		// that starts when PayPal is selected.
		if(isSubmit){
			paypalLookupRequest.setLookupType("true");
		}else{
			paypalLookupRequest.setLookupType("false");
		}
		
		PaypalResponse paypalRes = new PaypalResponse();
		AZModelManager<PaypalLookupRequest, PaypalResponse> modelManager = new AZModelManager<PaypalLookupRequest, PaypalResponse>(mContext);

		modelManager.getResult(paypalLookupRequest, paypalRes, new Handler(){

			public void handleMessage(android.os.Message msg) {

				if(mAZCheckoutFragment == null || !mAZCheckoutFragment.isAdded()){
					return;
				}

				// The dialog is hidden only after the attachment check, so a detached fragment is
				// not touched at all.
				mAZCheckoutFragment.hideProgressDialogFromActivity();
				
				switch (msg.what) {
				case 100: 

					if(msg.obj != null && msg.obj instanceof PaypalResponse){

						mPaypalRes = (PaypalResponse) msg.obj;
						
						// post the paypal form data off the UI thread
						AsyncTask<Void, Void, String> aTask = new AsyncTask<Void, Void, String>() {

							// This method runs in a background thread
							@Override
							protected String doInBackground(Void... params) {
								// Stays null if the post throws. A null or empty result shows an
								// error instead of opening the web view.
								String result = null;

								AZLogger.debugLog("control","inside doInBackground of ");

								try {

									result =  AZConnectionManager.getInstance(mContext).postFormData(
											mPaypalRes);
								} catch (Exception e) {
									AZLogger.exceptionLog(e);
									AZLogger.errorLog("","result: "+e.getMessage());
								} 
								return result;
							}

							@Override
							protected void onPostExecute(String result) {
								super.onPostExecute(result);

								AZLogger.debugLog("control","inside onPostExecute of ");

								// An empty or null result from the form post shows a form error
								// instead of opening the web view.
								if(TextUtils.isEmpty(result)){
									if(mAZCheckoutFragment != null && mAZCheckoutFragment.isAdded()){
										AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.FORM_ERROR);
									}
									return;
								}

								AZInAppWebViewFragment fragment = new AZInAppWebViewFragment();
								Bundle args = new Bundle();
								// The web view gets the posted-form result as its URL, the PayPal
								// term URL as its redirect, is_express false, and the whole
								// response under "paypal".
								args.putString("url", result);
								args.putString("redirect_url",mPaypalRes.getTermUrl());
								args.putBoolean("is_express",false);
								args.putSerializable("paypal", mPaypalRes);
								fragment.setArguments(args);
								
								if(mAZCheckoutFragment != null && mAZCheckoutFragment.getBaseOperation() != null){
									mAZCheckoutFragment.getBaseOperation().addNewFragment("Cart", fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}

							}
						};

						// executeOnExecutor with the thread pool lets this post run in parallel
						// with other tasks rather than waiting on the serial default executor.
						aTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					break;

				default:
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
						AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						AppUsageCollector.getInstance().trackView("System Alert", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError("Unknow Error", "ExampleShop:Checkout Summary Page"));
					}
					break;
				}
			};
		});
	}

	/**
	 * Turns the previously selected label's radio drawable inactive and this one's active, then
	 * remembers this label. The PayPal label never passes through here.
	 */
	private void setSelectedCardType(TextView view) {

		if(mLabelPreviousCardType != null){
			mLabelPreviousCardType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_radio_circle_background, 0);
		}

		view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_radio_circle_active_background, 0);
		mLabelPreviousCardType = view;
	}

	/**
	 * Colors only the first character of the string resource with the accent color; for a string
	 * starting with "*", only the star is colored.
	 */
	private void setStar(int starMessage,int textRes){
		Spannable spannable = new SpannableString(mContext.getString(starMessage));
		spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.PrimaryAccentColor)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		((TextView)mRootView.findViewById(textRes)).setText(spannable);	
	}


	/**
	 * Runs the one-time setup only while no summary is cached: it stores the fragment and context,
	 * builds links and colored labels, finds the view fields, registers click and touch listeners,
	 * and selects visa. Later calls skip all of that and only rebind mCheckoutSummaryRes.
	 */
	public void initializeView(final AZCheckoutFragment azCheckoutFragment) {
		
		AZLogger.debugLog("control","inside initializeView of com.lanvato.mobile.ui.control.AZCheckoutSummary");

		if(mCheckoutSummaryRes == null){
		
			mAZCheckoutFragment = azCheckoutFragment;
			// The application context is used so that it does not depend on the activity's
			// lifetime, but dialogs still need the activity itself, as the date and CVV dialogs
			// show.
			mContext = mAZCheckoutFragment.getActivity().getApplicationContext();
			mCheck = (AZLinkEnabledTextView)mRootView.findViewById(R.id.linear_privacy_condition);
			String checkout = mAZCheckoutFragment.getActivity().getResources().getString(R.string.checkout_policy_description_with_married_placeholder);
			AZLogger.warnLog("ERR",checkout);

			Fragment fragment = Fragment.instantiate(mAZCheckoutFragment.getActivity(), AZPrivacyFragment.class.getName());

			// Turns the "Privacy Policy" phrase inside the policy text into a link that opens the
			// privacy fragment created just above.
			mCheck.gatherLinksForText(checkout, "Privacy Policy",AZConstants.LINK_TYPE.FRAGMENT,"www.google.com",null,fragment,null,null,null,false);

			Spannable spannable = new SpannableString(mContext.getString(R.string.checkout_delivery));
			// The span from 5 to 7 colors two characters, at indexes 5 and 6, of the delivery
			// text.
			spannable.setSpan(new ForegroundColorSpan(azCheckoutFragment.getResources().getColor(R.color.PrimaryAccentColor)), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView)mRootView.findViewById(R.id.label_checkout_next_text)).setText(spannable);	


			// apply custom view to checkout steps
			setStar(R.string.checkout_start_sign_with_phone_number,R.id.checkout_phone_number_text);
			setStar(R.string.checkout_start_sign_with_address,R.id.checkout_address_text);
			setStar(R.string.checkout_start_sign_with_card_number, R.id.checkout_card_number_text);

			//add step one listener
			mLinearShippingAddressSettings = (LinearLayout)mRootView.findViewById(R.id.linear_shipping_address_settings);

			mLinearShipToOrderParent = (LinearLayout)mRootView.findViewById(R.id.linear_ship_to_order_parent);
			mLinearStorePickUpParent = (LinearLayout)mRootView.findViewById(R.id.linear_store_pick_up_parent);

			mLabelShipToHomeTitle = (TextView)mRootView.findViewById(R.id.label_checkout_ship_to_home_title);
			mLabelStorePickUpAddress = (TextView)mRootView.findViewById(R.id.label_checkout_store_pick_up_store_addresss);	
			mlabelStorePickUpPhoneNumber = (TextView)mRootView.findViewById(R.id.label_checkout_store_pick_up_store_number_office);	
			mlabelStorePickUpOpenTime = (TextView)mRootView.findViewById(R.id.label_checkout_store_pick_up_store_time);	
			mLabelShipToHomeSubTotal = (TextView)mRootView.findViewById(R.id.label_checkout_ship_to_order_sub_total);
			mlabelStorePickUpSubTotal = (TextView)mRootView.findViewById(R.id.label_checkout_store_pick_up_sub_total);


			// The card and CVV fields must be assigned before the visa performClick below, because
			// that click clears them and sets their filters.
			mCardNoField = (EditText)mRootView.findViewById(R.id.edit_card_no_field);
			mCvvField = (EditText)mRootView.findViewById(R.id.edit_cvv_field);
			mLinearShippingAddressSettings.setClickable(true);
			mLinearShippingAddressSettings.setOnClickListener(this);

			//assign on click listener for step two radio buttons
			mRootView.findViewById(R.id.btn_shipping_setting).setOnClickListener(this);
			mRootView.findViewById(R.id.btn_shipping_slected_click).setOnClickListener(this);
			mRootView.findViewById(R.id.btn_shipping_find_store).setOnClickListener(this);	
			mRootView.findViewById(R.id.label_card_visa).setOnClickListener(this);
			mRootView.findViewById(R.id.label_card_master_card).setOnClickListener(this);
			mRootView.findViewById(R.id.label_card_amex).setOnClickListener(this);
			mRootView.findViewById(R.id.label_card_discover).setOnClickListener(this);
			mRootView.findViewById(R.id.label_card_paypal).setOnClickListener(this);

			// Simulates a tap so that visa starts selected: the radio turns active,
			// mSelectedCardType becomes "visa", and the 16- and 3-digit limits apply.
			mRootView.findViewById(R.id.label_card_visa).performClick();

			// Express checkout hides the card-type and card-field sections. Store-pickup-only
			// orders hide the shipping options in both the express and normal cases.
			if(azCheckoutFragment.isExpress){

				//hide card information fields
				mRootView.findViewById(R.id.linear_credit_card_type).setVisibility(View.GONE);
				mRootView.findViewById(R.id.linear_card_text_fields).setVisibility(View.GONE);					
				if(azCheckoutFragment.isBopusOnly){
					mRootView.findViewById(R.id.label_shipping_options).setVisibility(View.GONE);
					mRootView.findViewById(R.id.button_shipping_options).setVisibility(View.GONE);
					mRootView.findViewById(R.id.linear_shipping_options).setVisibility(View.GONE);
					mRootView.findViewById(R.id.checkout_shipping_options_divider).setVisibility(View.GONE);
				}				
			}
			else if(azCheckoutFragment.isBopusOnly){
				mRootView.findViewById(R.id.label_shipping_options).setVisibility(View.GONE);
				mRootView.findViewById(R.id.button_shipping_options).setVisibility(View.GONE);
				mRootView.findViewById(R.id.linear_shipping_options).setVisibility(View.GONE);
				mRootView.findViewById(R.id.checkout_shipping_options_divider).setVisibility(View.GONE);
			}

			mDisplayMonthField = (EditText) mRootView.findViewById(R.id.edit_auto_field_month_display);		
			mDisplayYearField = (EditText) mRootView.findViewById(R.id.edit_auto_field_year_display);		

			mCalendar = Calendar.getInstance();

			// The date dialog's result is written into mCalendar and then copied into all four
			// month and year fields by updateLabel.
			final DatePickerDialog.OnDateSetListener mDateTime = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {

					mCalendar.set(Calendar.YEAR, year);
					mCalendar.set(Calendar.MONTH, monthOfYear);
					mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

					updateLabel();
				}

			};

			// Returning true consumes every touch, so the field never gets focus or a keyboard and
			// only opens the dialog on ACTION_DOWN.
			mDisplayMonthField.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_DOWN){

						DatePickerDialog dialog = new DatePickerDialog(azCheckoutFragment.getmActivity(), mDateTime, 
								mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 
								mCalendar.get(Calendar.DAY_OF_MONTH));					

						// The month dialog hides the day and year spinners, leaving only the month
						// to pick.
						createDialogWithoutDateField(dialog, "mDatePicker", "mDaySpinner");
						createDialogWithoutDateField(dialog, "mDatePicker", "mYearSpinner");
						dialog.show();					
					}
					return true;
				}				
			});

			mDisplayYearField.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_DOWN){

						DatePickerDialog dialog = new DatePickerDialog(azCheckoutFragment.getmActivity(), mDateTime, 
								mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 
								mCalendar.get(Calendar.DAY_OF_MONTH));					

						dialog.setTitle("");
						// The year dialog hides the day and month spinners instead, leaving only
						// the year.
						createDialogWithoutDateField(dialog, "mDatePicker", "mDaySpinner");
						createDialogWithoutDateField(dialog, "mDatePicker", "mMonthSpinner");
						dialog.show();					
					}
					return true;
				}				
			});

			mRootView.findViewById(R.id.btn_checkout_submit).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Builds the validation list from the card type: americanExpress checks the
					// 15-digit number, 4-digit CVV and month; paypal or express checks nothing;
					// every other type checks the standard number, CVV and month. Any error stops
					// the order.
					AZValidator validator = AZValidator.getInstance();

					ArrayList<AZValidatorModel> validationResults = new ArrayList<AZValidatorModel>();

					if(mSelectedCardType.equals("americanExpress")){
						validationResults.add(validator.isValidAmexCardNo(mCardNoField));
						validationResults.add(validator.isValidAmexCVVNo(mCvvField));
						validationResults.add(validator.isValidInput(mDisplayMonthField, azCheckoutFragment.getString(R.string.checkout_pop_up_date_of_birth)));
					}
					else if(mSelectedCardType.equals("paypal") || azCheckoutFragment.isExpress){
						// Express checkout forces the type to paypal even when a card label was
						// selected, which sends the order down the non-credit path below.
						mSelectedCardType = "paypal";
						validationResults.clear();
					}
					else{
						validationResults.add(validator.isValidCardNo(mCardNoField));
						validationResults.add(validator.isValidCVVNo(mCvvField));
						validationResults.add(validator.isValidInput(mDisplayMonthField, azCheckoutFragment.getString(R.string.checkout_pop_up_date_of_birth)));
					}
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){

						// checkDataEntryErrors returns true when any validation failed; the order
						// goes ahead only when it returns false.
						boolean isFormError = mAZCheckoutFragment.checkDataEntryErrors(mRootView,validationResults);						

						if(!isFormError){

							
							//do place order call

							PlaceOrderRequest placeOrderRequest = new PlaceOrderRequest();

							//set ip address

							if(AZUtils.isNotNull(AZUtils.getLocalIpAddress())){
								// The local IP address is read twice, once to test and once to
								// set, and is left unset when unavailable.
								placeOrderRequest.setMobileIpAddress(AZUtils.getLocalIpAddress());
							}							

							placeOrderRequest.setCjpid("");
							placeOrderRequest.setSalesChannel("AZANDMOB");
							//add loyalty id if exists

							if(!TextUtils.isEmpty(((AZRobotoRegularEditText)mRootView.findViewById(R.id.edit_text_ship_hame_loyalty_id)).getText())){
								// The loyalty number is sent trimmed, and only when the field is
								// not empty.
								placeOrderRequest.setLoyaltyCardNumber(((AZRobotoRegularEditText)mRootView.findViewById(R.id.edit_text_ship_hame_loyalty_id)).getText().toString().trim());
							}

							//No need to validate card details if payment type is paypal 
							if(!mSelectedCardType.equals("paypal") && mAZCheckoutFragment != null && mAZCheckoutFragment.isAdded()
									&& !mAZCheckoutFragment.checkDataEntryErrors(mRootView, validationResults)){

								placeOrderRequest.setPaymentMethod("credit");	
								placeOrderRequest.setCreditCardNumber(mCardNoField.getText().toString().trim());							
								placeOrderRequest.setCreditCardType(mSelectedCardType);
								mMonthField = (EditText) mRootView.findViewById(R.id.edit_auto_field_month);
								mYearField = (EditText) mRootView.findViewById(R.id.edit_auto_field_year);
								String month = mMonthField.getText().toString().trim();
								String year = mYearField.getText().toString().trim();
								// Expiry month and year are sent only when both are present;
								// otherwise the request goes out without them.
								if(AZUtils.isNotNull(month) && AZUtils.isNotNull(year)){
									placeOrderRequest.setExpirationMonth(month);
									placeOrderRequest.setExpirationYear(year);	
								}
								placeOrderRequest.setSecurityNumber(mCvvField.getText().toString().trim());
								handleCcPayment(placeOrderRequest);
							}
							else{
								// This branch is reached for paypal or when the second validation
								// reports errors. Only a non-express, non-PayPal order starts a
								// PayPal submit lookup; every other case places the order
								// directly.
								placeOrderRequest.setPaymentMethod(mSelectedCardType);
								if(!azCheckoutFragment.isExpress && !mSelectedCardType.equals("paypal")){
									handlePaypalPayment(true);
								}
								else{
									handleCcPayment(placeOrderRequest);
								}
							}
						} 
					}
				}
			});

			// The CVV help text opens a popup through this class's onClick, which is also where
			// its close button is handled.
			mTextWhatsCvv = (AZRobotoRegularTextView)mRootView.findViewById(R.id.checkout_whats_cvv);
			mTextWhatsCvv.setOnClickListener(this);
			String whatsCvv = this.mAZCheckoutFragment.getActivity().getResources().getString(R.string.checkout_what_is_cvv);
			mTextWhatsCvv.setText(whatsCvv);
			
			mTextQuestions = (AZRobotoRegularTextView)mRootView.findViewById(R.id.textview_checkout_question_title);
			String questions = this.mAZCheckoutFragment.getActivity().getResources().getString(R.string.azura_questions);
			mTextQuestions.setText(questions); 
			
			mTextQuestions.setOnClickListener(this);
			
		}
		else{
			bindDataToUI(mCheckoutSummaryRes);
		}		
	}

	/**
	 * Clears both item containers, hides the content and shows the spinner, then requests the
	 * order summary. A successful response is cached in mCheckoutSummaryRes and rendered by
	 * bindDataToUI; a failure shows a connection error from the code in arg2.
	 */
	public void makecall() {
		//show progress bar here and call model
		if(mLinearShipToOrderParent!=null && mLinearShipToOrderParent.getChildCount()>0){
			mLinearShipToOrderParent.removeAllViews();
		}
		
		if(mLinearStorePickUpParent!=null && mLinearStorePickUpParent.getChildCount()>0){
			mLinearStorePickUpParent.removeAllViews();
		}

		AZLogger.debugLog("control","inside makecall of com.lanvato.mobile.ui.fragment.AZCheckoutSummary");

		mRootView.findViewById(R.id.linear_main_scroll).setVisibility(View.INVISIBLE);
		mRootView.findViewById(R.id.progress_bar_container).setVisibility(View.VISIBLE);

		GetOrderSummaryRequest orderSummaryRequest = new GetOrderSummaryRequest();
		OrderDetailList orderDetailList = new OrderDetailList(); 
		AZModelManager<GetOrderSummaryRequest, OrderDetailList> modelManager = new AZModelManager<GetOrderSummaryRequest, OrderDetailList>(mContext);

		modelManager.getResult(orderSummaryRequest, orderDetailList, new Handler(){

			public void handleMessage(android.os.Message msg) {

				if(mAZCheckoutFragment == null || !mAZCheckoutFragment.isAdded()){
					return;
				}


				switch (msg.what) {
				case 100: 
					if(msg.obj != null && msg.obj instanceof OrderDetailList){
						// Caching the response here makes later initializeView calls rebind it
						// instead of repeating the setup.
						mCheckoutSummaryRes = (OrderDetailList) msg.obj;
						bindDataToUI(mCheckoutSummaryRes);
					}
					break;

				default:
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
						AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						AppUsageCollector.getInstance().trackView("System Alert", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError("Unknow Error", "ExampleShop:Checkout Summary Page"));
					}
					break;
				}
			};
		});
	}

	@Override
	public void onClick(View mView) {

		AZLogger.debugLog("control","inside onClick of com.lanvato.mobile.ui.control.AZCheckoutSummary");

		// The three shipping controls switch the fragment's steps through moveTo with indexes 1, 2
		// and 0.
		if(mView.getId() == R.id.linear_shipping_address_settings){
			mAZCheckoutFragment.moveTo(1);
		}
		else if(mView.getId() == R.id.btn_shipping_setting){
			mAZCheckoutFragment.moveTo(2);		
		}
		else if(mView.getId() == R.id.btn_shipping_slected_click){
			mAZCheckoutFragment.moveTo(0);				
		}
		else if(mView.getId() == R.id.btn_shipping_find_store){	
			Fragment fragment = Fragment.instantiate(mContext, AZStoreSearchFragment.class.getName());
			if(mAZCheckoutFragment != null && mAZCheckoutFragment.getBaseOperation() != null){
				mAZCheckoutFragment.getBaseOperation().addNewFragment("Stores",	fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}		
		}
		else if(mView.getId() == R.id.label_card_visa){
			// Each card label selects its radio, records the type string, clears the number and
			// CVV, and sets the length limits for that type.
			setSelectedCardType((TextView) mView);
			mSelectedCardType = "visa";
			clearCardNos();
			mCardNoField.setFilters(editTextFilterDigits16);
			mCvvField.setFilters(editTextFilterDigits3);
		}
		else if(mView.getId() == R.id.label_card_master_card){
			setSelectedCardType((TextView) mView);
			mSelectedCardType = "masterCard";
			clearCardNos();
			mCardNoField.setFilters(editTextFilterDigits16);
			mCvvField.setFilters(editTextFilterDigits3);
		}
		else if(mView.getId() == R.id.label_card_amex){
			setSelectedCardType((TextView) mView);
			mSelectedCardType = "americanExpress";
			clearCardNos();
			// americanExpress is the only type with a 15-digit number and a 4-digit CVV.
			mCardNoField.setFilters(editTextFilterDigits15);
			mCvvField.setFilters(editTextFilterDigits4);
		}
		else if(mView.getId() == R.id.label_card_discover){
			setSelectedCardType((TextView) mView);
			mSelectedCardType = "discover";
			clearCardNos();
			mCardNoField.setFilters(editTextFilterDigits16);
			mCvvField.setFilters(editTextFilterDigits3);
		}
		else if(mView.getId() == R.id.label_card_paypal){
			// Selecting PayPal starts a non-submit lookup at once and sets the fragment's flipper
			// position to 3; it does not call setSelectedCardType.
			mSelectedCardType = "paypal";
			handlePaypalPayment(false);
			AZCheckoutFragment.mFlipperPosition = 3;
		}else if(mView.getId() == R.id.checkout_whats_cvv){
			
			//handle click here
			View view = View.inflate(mAZCheckoutFragment.getActivity(), R.layout.layout_cart_moved_stores_popup, null);				
			// The popup is styled as a minimum-width dialog with no title and a transparent window
			// background, and its size comes from the move-cart popup dimensions.
			mDialog = new Dialog(mAZCheckoutFragment.getActivity(),android.R.style.Theme_Holo_Dialog_MinWidth);						
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);				
			// make dialog render transparent area
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));				
			mDialog.setContentView(view);				
			mDialog.getWindow().setLayout(                     
					(int)(mAZCheckoutFragment.getActivity().getResources().getDimension(R.dimen.move_cart_popup_margin_side_left_right)),
					(int)(mAZCheckoutFragment.getActivity().getResources().getDimension(R.dimen.move_cart_popup_margin_side_top)));

			// The popup's close button is routed back to this listener, which dismisses mDialog.
			view.findViewById(R.id.btn_cart_cross).setOnClickListener(this);
			mDialog.show();
		}
		else if(mView.getId() == R.id.btn_cart_cross){

			if(mDialog != null){
				mDialog.dismiss();
			}
		}else if(mView.getId() == R.id.textview_checkout_question_title){

			// Opens the questions page in the in-app web view, added only while the fragment is
			// attached and exposes a base operation.
			Fragment fragment = Fragment.instantiate(mContext, AZInAppWebViewFragment.class.getName());
			Bundle args = new Bundle();
			args.putString("url", "https://rewards.example/viewLogin.htm");
			fragment.setArguments(args);
			
			if(mAZCheckoutFragment != null && mAZCheckoutFragment.isAdded()){

				if( mAZCheckoutFragment.getBaseOperation() != null){
					mAZCheckoutFragment.getBaseOperation().addNewFragment(null,	fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}		
			}
		}
	}

	/**
	 * Inflates the layout with no parent and keeps the inflater for row inflation later. This must
	 * run before initializeView, which reads mRootView.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup mContainer, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_checkout_summery, null);		
		mInflater = inflater;		
		return mRootView;
	}

	/**
	 * Fills the two ship-to labels straight from the billing address lines, with no null check on
	 * billingInfo.
	 */
	protected void seShippingAddress(BillingInfo billingInfo) {

		((TextView)mRootView.findViewById(R.id.label_ship_to_address1)).setText(billingInfo.getAddress1());
		((TextView)mRootView.findViewById(R.id.label_ship_to_address2)).setText(billingInfo.getAddress2());
	}

	/**
	 * Shows the first billing line, then the city, state and postal code joined with spaces,
	 * leaving out any part that is missing; a null billingInfo leaves both labels unchanged.
	 */
	protected void setBillingAddress(BillingInfo billingInfo){	

		if(billingInfo != null){

			((TextView)mRootView.findViewById(R.id.label_bill_to_address1)).setText(billingInfo.getAddress1());

			String address = "";

			if(AZUtils.isNotNull(billingInfo.getCity())){
				address = billingInfo.getCity() +" ";
			}

			if(AZUtils.isNotNull(billingInfo.getState())){
				address += billingInfo.getState() +" ";
			}

			if(AZUtils.isNotNull(billingInfo.getPostalCode())){
				address += billingInfo.getPostalCode();
			}
			((TextView)mRootView.findViewById(R.id.label_bill_to_address2)).setText(address);
		}
	}

	/**
	 * Fills the subtotal, shipping, savings, tax and total rows from their formatted values. Each
	 * row shows only when its value is above zero, and shipping also shows whenever the shipping
	 * options label is visible. A null field leaves its row as it was.
	 */
	protected void setOrderSummary(OrderSummaryLevelTwo orderSummery){
		
		String orderSummaryStringValue = null;

		if(orderSummery != null){
			
			// set sub total value here
			if(orderSummery.getSubTotal() != null){
				orderSummaryStringValue = AZUtils.getPriceFormat(orderSummery.getSubTotal());
				if(Double.valueOf(orderSummaryStringValue) > 0){
					((TextView)mRootView.findViewById(R.id.label_order_sub_total)).setText(mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+orderSummaryStringValue);				
				}
				else{
					mRootView.findViewById(R.id.linear_sub_total).setVisibility(View.GONE);	
					mRootView.findViewById(R.id.label_order_sub_total).setVisibility(View.GONE);
				}
			}			
			// set shipping value here
			if(orderSummery.getShipping() != null){
				orderSummaryStringValue = AZUtils.getPriceFormat(orderSummery.getShipping());
				// Shipping stays visible even at zero when shipping options are showing, for
				// example "$0.00" on a ship-to-home order; store-pickup-only orders hide it when
				// it is zero.
				if((mRootView.findViewById(R.id.label_shipping_options).getVisibility() == View.VISIBLE) || Double.valueOf(orderSummaryStringValue) > 0){
					((TextView)mRootView.findViewById(R.id.label_shipping)).setText(mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+orderSummaryStringValue);
					mRootView.findViewById(R.id.linear_shipping).setVisibility(View.VISIBLE);	
					mRootView.findViewById(R.id.label_shipping).setVisibility(View.VISIBLE);	
				}
				else {
					mRootView.findViewById(R.id.linear_shipping).setVisibility(View.GONE);	
					mRootView.findViewById(R.id.label_shipping).setVisibility(View.GONE);	
				}
			}

			if(AZUtils.isNotNull(orderSummery.getSavings())){
				// Only the savings row catches exceptions such as a formatted value that
				// Double.valueOf cannot parse; the exception is logged and that row is left as it
				// was.
				try {
					orderSummaryStringValue = AZUtils.getPriceFormat(orderSummery.getSavings());
					if(Double.valueOf(orderSummaryStringValue) > 0){
						mRootView.findViewById(R.id.label_order_my_saving_text).setVisibility(View.VISIBLE);	
						((TextView)mRootView.findViewById(R.id.label_order_my_saving_text)).setTextColor(mContext.getResources().getColor(R.color.icon_gray));
						mRootView.findViewById(R.id.label_order_my_saving).setVisibility(View.VISIBLE);				
						((TextView)mRootView.findViewById(R.id.label_order_my_saving)).setText("-"+mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+orderSummaryStringValue);				
						((TextView)mRootView.findViewById(R.id.label_order_my_saving)).setTextColor(mContext.getResources().getColor(R.color.icon_gray));				
					}
					else{
						mRootView.findViewById(R.id.label_order_my_saving_text).setVisibility(View.GONE);	
						mRootView.findViewById(R.id.label_order_my_saving).setVisibility(View.GONE);				
					}			
				} catch (Exception e) {
					AZLogger.exceptionLog(e);
				}				
			}

			if(orderSummery.getTax() != null){
				orderSummaryStringValue = AZUtils.getPriceFormat(orderSummery.getTax());

				// then check tax value here
				if(Double.valueOf(orderSummaryStringValue) > 0){
					((TextView)mRootView.findViewById(R.id.label_order_tax)).setText(mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+orderSummaryStringValue);				
				}
				else{
					mRootView.findViewById(R.id.label_order_tax).setVisibility(View.GONE);		
					mRootView.findViewById(R.id.linear_tax_amout).setVisibility(View.GONE);		
				}
			}

			if(orderSummery.getTotal() != null){
				orderSummaryStringValue = AZUtils.getPriceFormat(orderSummery.getTotal());
				if(Double.valueOf(orderSummaryStringValue) > 0){
					((TextView)mRootView.findViewById(R.id.label_order_total)).setText(mAZCheckoutFragment.getActivity().getString(R.string.checkout_currency_symbol)+orderSummaryStringValue);				
				}
				else{
					mRootView.findViewById(R.id.linear_order_total).setVisibility(View.GONE);					
					mRootView.findViewById(R.id.label_order_total).setVisibility(View.GONE);		
				}
			}
		}
		
	}
	
	/**
	 * Looks up a store by number and, while the fragment is attached, fills the pickup address,
	 * phone and opening hours; a failed lookup shows the server's form error text.
	 */
	protected void setStoreDetail(String storeNumber){

		GetStoreInfoByNumberRequest storeByNumber = new GetStoreInfoByNumberRequest();
		storeByNumber.setStoreID(storeNumber);
		
		StoreModelResponse azStoreDetailResponse = new StoreModelResponse();
		AZModelManager<GetStoreInfoByNumberRequest, StoreModelResponse> modelManager = new AZModelManager<GetStoreInfoByNumberRequest, StoreModelResponse>(mContext);
		modelManager.getResult(storeByNumber, azStoreDetailResponse, new Handler(){ 
			public void handleMessage(android.os.Message msg) {

				switch (msg.what) {
				case 100: 
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){					
						StoreModelResponse response = (StoreModelResponse) msg.obj;
						if(response != null && response.isSuccess()){
							mLabelStorePickUpAddress.setText(response.getAddress());
							mlabelStorePickUpPhoneNumber.setText(response.getPhone());
							// Opening hours are formatted by the store result fragment's helper
							// using the OPEN_TIME category.
							mlabelStorePickUpOpenTime.setText(AZStoreResultFragment.getTime(mContext,response, AZStoreResultFragment.TIME_CATEGORIES.OPEN_TIME));
						}else{
							AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), response.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);
						}
					}
					break;

				default:
					if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()){
						AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						AppUsageCollector.getInstance().trackView("System Alert", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError("Unknow Error", "ExampleShop:Checkout Summary Page"));
					}
					break;
				}
			}
		});
	}
}
