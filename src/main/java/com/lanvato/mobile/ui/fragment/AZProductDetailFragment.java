/*
 * Shows one product's detail screen with three tabs for details, reviews and vehicle fitment, each
 * filled from an asynchronous AZModelManager request whose Handler reply serviceData turns into a
 * status bundle before a populate method draws it. onCreateView inflates the layout and binds
 * views through initializeView. It then either looks the product up by a scanned code in
 * barCodeService or requests the details at once, and the result is kept in mProductDetails for
 * the cart, fitment and tab code to read. The tag on the product button names its current action;
 * it is set during population and after an add to cart, and onClick dispatches on it. The fitment
 * tab walks make, model, year and engine with one request per level, keeping the picks in
 * mSelectedMake, mSelectedModel and mSelectedYear and their count in mVehicleFitmentState until an
 * engine click saves the default vehicle.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.database.YMMETableDAO;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.request.AddToCartRequest;
import com.lanvato.mobile.model.request.AddVehicleModelRequest;
import com.lanvato.mobile.model.request.ManageMyVehicleModelRequest;
import com.lanvato.mobile.model.request.ProductDetailsRequest;
import com.lanvato.mobile.model.request.ProductDetailsVehicleFitmentRequest;
import com.lanvato.mobile.model.request.ProductReviewsRequest;
import com.lanvato.mobile.model.request.QrCodeRequest;
import com.lanvato.mobile.model.response.AddToCartResponse;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.AtgProductDetailsResponse;
import com.lanvato.mobile.model.response.AtgProductReviewDetailsResponse;
import com.lanvato.mobile.model.response.CompleteProductDetailsResponse;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.model.response.ProductDetailsAtgYMMEModelResponse;
import com.lanvato.mobile.model.response.ProductDetailsResponse;
import com.lanvato.mobile.model.response.ProductDetailsYMMEModelResponse;
import com.lanvato.mobile.model.response.ProductExtraResponse;
import com.lanvato.mobile.model.response.ProductListResponse;
import com.lanvato.mobile.model.response.ProductReviewDetailsResponse;
import com.lanvato.mobile.model.response.ProductReviewerDetailsResponse;
import com.lanvato.mobile.model.response.SpecificationsResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.ui.control.AZRadioButton;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.ui.control.Carousel;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One onClick serves the three tab buttons, the rebate, save and store views and the product
 * button; any other id goes to the superclass, and so do breadcrumb views that setListHeader
 * registers with this listener.
 */
public class AZProductDetailFragment extends AZBaseFragment implements View.OnClickListener{
	private LinearLayout mButtonProductDetails, mButtonProductReviews, mButtonVehicleFitment;
	private LinearLayout mTabProductDetails, mTabProductReviews, mTabVehicleFitment;
	private AZRobotoRegularTextView mProductDetailsTextView, mProductReviewsTextView, mVehicleFitmentTextView;
	/**
	 * Inflated once in onCreateView; every view lookup in this class goes through it, so it is
	 * null and unusable before that call.
	 */
	View mRootView;
	
	/**
	 * Same view as R.id.product_button; its label is changed together with the tag that onClick
	 * dispatches on, so the two must be updated as a pair.
	 */
	AZLinearLayout mProductButtonTextView;
	
	/**
	 * Product of the first ATG entry, stored by populateProductDetailViews; the rebate branch of
	 * onClick reads it, and the rebate button only gets this fragment as listener in that same
	 * method, after the field is set.
	 */
	ProductExtraResponse mProductExtraRes;
	/**
	 * Details part of mProductExtraRes, set during population and used for part number, warranty,
	 * features and specifications.
	 */
	private ProductDetailsResponse mProductDetailsRes;
	ProductReviewDetailsResponse mProductReviewDetailsRes;
	ManageMyVehicleModelResponse mManageMyVehicleModelRes;
	/**
	 * Current YMME level listing; initiateYMMEVehicleFitmentService replaces it with a fresh
	 * object carrying the requested level, and mGetYMMEHandler then replaces that with the reply.
	 */
	ProductDetailsYMMEModelResponse mYMMEModelRes;
	
	/**
	 * Full product reply from the scanner argument, the UPC lookup or the details request; add to
	 * cart, fitment requests and the fitment status read its first ATG entry, and null makes
	 * showTab(0) request the details again.
	 */
	CompleteProductDetailsResponse mProductDetails;
	/**
	 * Passed in as "product_list_item"; gives the parent product id for the cart request and the
	 * deal data for the save button, and may stay null.
	 */
	ProductListResponse mProductListItem = null;
	
	/**
	 * Make, model and year rows picked in the fitment tab; setListHeader shows their keys, and
	 * setDefaultVehicle needs all three set before an engine row is clicked.
	 */
	ProductDetailsAtgYMMEModelResponse mSelectedMake;
	ProductDetailsAtgYMMEModelResponse mSelectedModel;
	ProductDetailsAtgYMMEModelResponse mSelectedYear;
	private LinearLayout mFlowLayout;
	/**
	 * Read from the "product_detail" argument on each details request; supplies the product and
	 * item identifiers and the review count and rating shown on the details tab.
	 */
	private ProductListResponse mSubCategory = null;
	private AZLinearLayout mSelectStore;
	private AZLinkEnabledTextView mStorePhone; 
	/**
	 * How many YMME choices the current fitment request carries: 0 none, 1 make, 2 make and model,
	 * 3 make, model and year; setListHeader shows one breadcrumb per step.
	 */
	private int mVehicleFitmentState ;

	/**
	 * Fragments need a public no-argument constructor so the platform can re-create them; the
	 * fitment depth starts at zero.
	 */
	public AZProductDetailFragment() {
		mVehicleFitmentState= 0;

	}

	/**
	 * AZModelManager answers with what 100 and the response in obj (else what -1); the handlers
	 * below read that reply as a bundle: RESPONSE_STATUS and "result".
	 */
	static Bundle serviceData(Message msg) {
		// Maps the raw reply to the bundle shape the handlers switch on: what 100 gives
		// RESPONSE_CODE_SUCCESS, while -1 or any other value gives RESPONSE_CODE_ERROR.
		Bundle serviceData = new Bundle();
		serviceData.putInt(AZConstants.RESPONSE_STATUS, msg.what == 100 ? AZConstants.RESPONSE_CODE_SUCCESS : AZConstants.RESPONSE_CODE_ERROR);
		// The cast needs obj to be Serializable or null; a null obj is stored as is and reaches
		// the handlers as a null result.
		serviceData.putSerializable("result", (java.io.Serializable) msg.obj);
		return serviceData;
	}

	/**
	 * Receives the details reply; a no-argument Handler binds to the Looper of the thread that
	 * builds the fragment, so handleMessage runs on that thread and can touch views.
	 */
	private final Handler mGetProductDetailsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AZLogger.debug("Get Product Details Handler");

			// Closed before the switch so the progress dialog goes away on success and on error
			// alike.
			hideProgressDialog();
			Bundle serviceData = serviceData(msg);
			int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

			switch (responseCode) {
			case AZConstants.RESPONSE_CODE_SUCCESS:
				AZLogger.debug("Handler success");
				// Stored before populating so later clicks, fitment requests and showTab(0) see
				// the new product instead of requesting it again.
				mProductDetails = (CompleteProductDetailsResponse) serviceData.getSerializable("result");
				populateProductDetailViews(mProductDetails);
				break;

			case AZConstants.RESPONSE_CODE_IMAGE_DADA:
				break;

			case AZConstants.RESPONSE_CODE_ERROR:
				Exception e = (Exception) serviceData.getSerializable("error");
				if(e!=null){
					AZLogger.exceptionLog(e);
				}
				break;
			}
		}
	};

	/**
	 * Receives the reviews reply; populateProductReviewViews reads the stored field rather than a
	 * parameter, so the assignment has to come first.
	 */
	private final Handler mGetProductReviewsHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			AZLogger.debug("Get Product Reviews Details Handler");

			hideProgressDialog();
			Bundle serviceData = serviceData(msg);
			int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

			switch (responseCode) {
			case AZConstants.RESPONSE_CODE_SUCCESS:
				AZLogger.debug("Handler success");
				mProductReviewDetailsRes = (ProductReviewDetailsResponse)serviceData.getSerializable("result");
				populateProductReviewViews();
				break;

			case AZConstants.RESPONSE_CODE_IMAGE_DADA:
				break;

			case AZConstants.RESPONSE_CODE_ERROR:
				Exception e = (Exception) serviceData.getSerializable("error");
				if(e!=null){
					AZLogger.exceptionLog(e);
				}
				break;
			}
		}
	};
	
	/**
	 * Receives each YMME level listing; populateYMMEVehicleFitmentViews branches on getLevel() of
	 * whatever object is stored here, so the reply decides which level is drawn.
	 */
	private final Handler mGetYMMEHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			AZLogger.debug("Get Product Reviews Details Handler");

			hideProgressDialog();
			Bundle serviceData = serviceData(msg);
			int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

			switch (responseCode) {
			case AZConstants.RESPONSE_CODE_SUCCESS:

				AZLogger.debug("Handler success");
				mYMMEModelRes = (ProductDetailsYMMEModelResponse)serviceData.getSerializable("result");
				populateYMMEVehicleFitmentViews();
				break;

			case AZConstants.RESPONSE_CODE_IMAGE_DADA:
				break;

			case AZConstants.RESPONSE_CODE_ERROR:
				Exception e = (Exception) serviceData.getSerializable("error");
				if(e!=null){
					AZLogger.exceptionLog(e);
				}
				break;
			}
		}
	};

	/**
	 * Null when no default store is set or it has no phone; the call_store branch checks for null
	 * before dialing.
	 */
	private String getStorePhoneNumber() {
		String storePhone = null;
		if(sDefaultStore!=null){
			storePhone = sDefaultStore.getPhone();
		}
		return storePhone;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater.inflate(R.layout.az_product_detail, container, false);

		// Start time for the load duration that onResume reports.
		setTimeToLoad(System.currentTimeMillis());
		
		createSearchView(mRootView);
		createUserPreferenceView(mRootView,AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		
		// Views have to be bound before any populate method runs, since those use
		// mProductButtonTextView, mSelectStore and the tab views set here.
		initializeView();
		
		Bundle bundle = getArguments();
		String upcCode = null;
		if (bundle != null) {
			// Set when the product comes from the scanner.
			mProductDetails = (CompleteProductDetailsResponse) bundle
					.getSerializable("scanner_product_detail");
			mProductListItem = (ProductListResponse) bundle
					.getSerializable("product_list_item");

			// A product passed in from the scanner is drawn at once, before any reply arrives.
			if (mProductDetails != null) {
				populateProductDetailViews(mProductDetails);
			}
			
			if (bundle.containsKey("qr_code")) {
				upcCode = bundle.getString("qr_code");
			}
		}
		
		// A non-empty "qr_code" argument makes barCodeService look the product up first and start
		// the details request from its reply; otherwise the details request starts now. Each path
		// shows its own progress dialog.
		if (!TextUtils.isEmpty(upcCode)) {
			barCodeService(upcCode);
		} else {
			showProgresDialog(getActivity());
			initiateProductDetailService();
		}
		
		
		// Only a product already held at this point, such as the scanner argument, sets this
		// label; replies to the requests just started are handled later in their handlers.
		if (mProductDetails != null
				&& mProductDetails.getAtgResponse() != null
				&& mProductDetails.getAtgResponse().size() > 0) {
			String vehicleFitment = mProductDetails.getAtgResponse().get(0)
					.getVehicleFit();

			// The literal text "null", in any case, counts as missing just like a Java null.
			if (vehicleFitment != null
					&& !vehicleFitment.equalsIgnoreCase("null")) {

				TextView txtVehicle = (TextView) mRootView
						.findViewById(R.id.txt_vehicle_fit);
				
				if (txtVehicle != null) {
					txtVehicle.setVisibility(View.VISIBLE);
					txtVehicle.setText(vehicleFitment);

					Rect drawingRect = new Rect();
					// The rectangle runs from the view's origin to its left offset and height, in
					// the view's own coordinates; passing true asks the parents to scroll it into
					// view without animation.
					drawingRect.set(0, 0, txtVehicle.getLeft(),
							txtVehicle.getHeight());
					txtVehicle.requestRectangleOnScreen(drawingRect, true);
				}
			} else {

				TextView txtVehicle = (TextView) mRootView
						.findViewById(R.id.txt_vehicle_fit);
				
				if (txtVehicle != null) {
					
					txtVehicle.setVisibility(View.GONE);
					Rect drawingRect = new Rect();
					drawingRect.set(0, 0, txtVehicle.getLeft(),
							txtVehicle.getHeight());
					txtVehicle.requestRectangleOnScreen(drawingRect, true);
				}
			}
		}

		return mRootView;
	}

	@Override
	public void onClick(final View v) {
		// Tab buttons map to showTab indexes: details 0, reviews 1, fitment 2.
		if (v.getId() == mButtonProductDetails.getId()) {
			showTab(0);
		} else if (v.getId() == mButtonProductReviews.getId()) {
			showTab(1);
		} else if (v.getId() == mButtonVehicleFitment.getId()) {
			showTab(2);
		}else if (v.getId() == R.id.rebate_button) {
			// With rebate text present, a FileDownloader runs on the thread pool executor and its
			// onPostExecute opens the PDF; without it the click does nothing.
			if(!TextUtils.isEmpty(mProductExtraRes.getRebateIno())){
				com.lanvato.mobile.ui.fragment.FileDownloader fd = new com.lanvato.mobile.ui.fragment.FileDownloader(this);
				fd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
			}
		} else if (v.getId() == R.id.save_button) {
			// When populateProductDetailViews gives save_button its own listener, that listener
			// runs instead of this branch.
			AZUtils.showValidToast(getmActivity(), "Under Progress..");
		} else if (v.getId() == R.id.select_store_layout) {
			gotoSetStoreScreen(getmActivity());
		} else if (v.getId() == R.id.product_button) {
			// The tag, set in populateProductDetailViews or by the add-to-cart reply, names the
			// action: addToCart, proceedToCheckOut, select_store or call_store. A missing or other
			// tag does nothing.
			Object tag = v.getTag();
			if(tag!=null){
				String tagString = (String)tag;
				if (tagString.equals("addToCart")) {
					try {
						if(mProductDetails!=null){

							List<AtgProductDetailsResponse> atgProductResponses = mProductDetails.getAtgResponse();

							if(atgProductResponses!=null && atgProductResponses.size()>0){

								AtgProductDetailsResponse atgProductResponse = atgProductResponses.get(0);

								if(atgProductResponse!=null){

									final ProductExtraResponse productExtraResponse = atgProductResponse.getProducts();
									if(productExtraResponse!=null){

										AddToCartRequest addCartRequest = new AddToCartRequest();
										// The catalog reference is the product id from the first
										// ATG entry; the parent product id is added only when the
										// fragment got a list item.
										addCartRequest.setCatalogRefId(productExtraResponse.getPid());
										if(mProductListItem!=null){
											String parentProductId = mProductListItem.getParentProductId();
											addCartRequest.setProductId(parentProductId);
										}
										AZRadioButton paramRadioGroup = (AZRadioButton)mRootView.findViewById(R.id.shipping_options);
										// Only checked position 1 sets send-to-store; any other
										// position sends false.
										boolean sendToStore = (paramRadioGroup.getCheckedPosition() == 1);
										addCartRequest.setSendToStore(sendToStore);
										addCartRequest.setCatalogRefId(productExtraResponse.getPid());
										
										if(mProductDetails.getAtgResponse()!=null && mProductDetails.getAtgResponse().size()>0){
											// A vehicle id is sent only for products that report
											// fitment: any value except null, "null" or "no"
											// (ignoring case) counts. For example "Yes" sends the
											// default vehicle's id, or an empty id when there is
											// none, while "NO" sends an empty id.
											boolean isVehicleFitment = false;
											String productVehicleFitString = mProductDetails.getAtgResponse().get(0).getIsVehicleFit();
											if(productVehicleFitString!=null){
												if(!productVehicleFitString.equalsIgnoreCase("null") && !productVehicleFitString.equalsIgnoreCase("no")){
													isVehicleFitment = true;
												}
											}
											if(isVehicleFitment){
												addCartRequest.setVehicleId(sDefaultVehicle!=null?sDefaultVehicle.getmID():"");
											}else{
												addCartRequest.setVehicleId("");
											}
										}else{
											addCartRequest.setVehicleId("");
										}
										
										// The empty response object is handed to the manager; the
										// handler reads the reply from the message, not from this
										// object.
										final AddToCartResponse addToCartResponse = new AddToCartResponse();
										AZModelManager<AddToCartRequest, AddToCartResponse> addToCartModelManager= new AZModelManager<AddToCartRequest, AddToCartResponse>(getmActivity().getApplicationContext());

										showProgresDialog(getmActivity());
										// The button is disabled while the request runs so a
										// second tap cannot send another add; the success and
										// error branches enable it again.
										v.setEnabled(false);
										addToCartModelManager.getResult(addCartRequest, addToCartResponse, new Handler(){
										@Override
										public void handleMessage(Message msg) {
											hideProgressDialog();
											Bundle serviceData = serviceData(msg);
											int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

											switch (responseCode) {
											case AZConstants.RESPONSE_CODE_SUCCESS:
												AZLogger.debug("Handler success");
								            	try {
								            		// Tracking sits in its own try so an analytics
								            		// failure is logged without stopping the cart-state
								            		// and button update below.
								            		AppUsageCollector.getInstance().trackEvent("Cart", "Adding a product to the cart.", "Add to Cart", "0.5", AZUtils.getDeviceId(getmActivity()), AZBaseActivity.getSessionId(getmActivity()), TrackingHelper.trackAddCart(productExtraResponse.getCategoryName(), productExtraResponse.getName(), "0", productExtraResponse.getPrice()));
								            	} catch (Exception e) {
                                                    AZLogger.exceptionLog(e);
								            	}
												// The flag on the first ATG entry makes a later
												// populateProductDetailViews call keep the checkout
												// state instead of offering add to cart again.
												mProductDetails.getAtgResponse().get(0).setSkuAddedToCart(true);
												
												AZRadioButton paramRadioGroup = (AZRadioButton)mRootView.findViewById(R.id.shipping_options);
												paramRadioGroup.setVisibility(View.VISIBLE);
												// Switch the product button to checkout.
												LinearLayout button = (LinearLayout) mRootView.findViewById(R.id.product_button);
												// The next click on the same button now takes the
												// proceedToCheckOut branch.
												button.setTag("proceedToCheckOut");
												mProductButtonTextView.setText(R.string.pdp_add_ctc_product);

												v.setEnabled(true);
												break;

											case AZConstants.RESPONSE_CODE_IMAGE_DADA:
												break;

											case AZConstants.RESPONSE_CODE_ERROR:
												Exception error = (Exception) serviceData.getSerializable("error");
												if(error!=null){
													AZLogger.exceptionLog(error);
												}
												v.setEnabled(true);
												break;
											}
										}
									});
									}
								}
							}
						}
					} catch (Exception e) {
						// Any exception while building or sending the request ends here and is
						// only logged.
						AZLogger.exceptionLog(e);
					}

				} else if (tagString.equals("proceedToCheckOut")) {
					// The cart screen is pushed through the host's mBaseOperation with
					// POP_IF_PRESENT_ALWAYS_ADD_NEW; without a host nothing happens.
					Fragment fr = Fragment.instantiate(getActivity(), AZCartListFragment.class.getName());
					if (fr != null && mBaseOperation!=null) {
						mBaseOperation.addNewFragment("Cart",	fr,AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
					}
				}else if (tagString.equals("select_store")) {
					gotoSetStoreScreen(getmActivity());
				}else if (tagString.equals("call_store")) {
					// Dials the default store; with no store or no phone number the click does
					// nothing.
					String storePhone = getStorePhoneNumber();
					if (storePhone!=null) {
						AZUtils.callToPhone(mContext, storePhone);
					}
				}
			}
		} else {
			// Ids not handled here, including breadcrumb views registered by setListHeader, go to
			// the base fragment.
			super.onClick(v);
		}
	}
	
	@Override
	public void onResume() {
		
		super.onResume();

		// Reports milliseconds since onCreateView on every resume, so a later resume reports a
		// larger figure: created at 1000 ms and resumed at 1800 ms gives 800.
		sendScreenNameToAnalytics((System.currentTimeMillis() - getTimeToLoad()) , "Autozone:Product Detail Page");

	}

	@Override
	public void onVehicleSet() {
		// After a vehicle change the preference view is rebuilt and the details are dropped, so
		// showTab(0) finds mProductDetails null and requests them again for the new vehicle; a
		// detached fragment skips both steps.
		super.onVehicleSet();
		if (getmActivity() != null) {
			createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
			// Reload the product details for the new vehicle.
			mProductDetails = null;
			showTab(0);
		}
	}

	private void initializeView() {
		// Initialize views
		mButtonProductDetails = (LinearLayout) mRootView.findViewById(R.id.button_product_details);
		// findViewById returns null for an id not in az_product_detail and the next call on it
		// would throw, so each id looked up here has to stay in that layout.
		mButtonProductDetails.setOnClickListener(this);
		mProductDetailsTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.txt_product_details);
		mButtonProductReviews = (LinearLayout) mRootView.findViewById(R.id.button_product_reviews);
		mButtonProductReviews.setOnClickListener(this);
		mProductReviewsTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.txt_product_reviews);
		mButtonVehicleFitment = (LinearLayout) mRootView.findViewById(R.id.button_vehicle_fitment);
		mButtonVehicleFitment.setOnClickListener(this);
		mVehicleFitmentTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.txt_vehicle_fitment);
		mTabProductDetails = (LinearLayout) mRootView.findViewById(R.id.tab_product_details);
		mTabProductReviews = (LinearLayout) mRootView.findViewById(R.id.tab_product_reviews);
		mTabVehicleFitment = (LinearLayout) mRootView.findViewById(R.id.tab_vehicle_fitment);

		mProductButtonTextView = (AZLinearLayout)mRootView.findViewById(R.id.product_button);
		mProductButtonTextView.setOnClickListener(this);
		mFlowLayout = (LinearLayout)mRootView.findViewById(R.id.flow_layout);
		
		mSelectStore = (AZLinearLayout)mRootView.findViewById(R.id.select_store_layout);
		mSelectStore.setOnClickListener(this);
		mStorePhone = (AZLinkEnabledTextView) mRootView
				.findViewById(R.id.store_phone);

		// The phone link is only wired when a default store exists; it shows the app_number text
		// and links it as a CALL type to the store's phone.
		if(sDefaultStore!=null){
		String phoneNumber = sDefaultStore.getPhone();
		mStorePhone.gatherLinksForText(mContext.getString(R.string.app_number),
				mContext.getString(R.string.app_number), AZConstants.LINK_TYPE.CALL,
				phoneNumber, null, null, null, null, null, false);
		}
	}

	/**
	 * Show AlertDialog with an error message
	 * 
	 */
	@SuppressWarnings("deprecation")
	final void showAlertDialog() {
		// isAdded keeps the dialog from being shown once the fragment is detached; the OK action
		// does nothing.
		if(isAdded()){
			showAlertDialog(R.string.something_went_wrong_message, new AlertDialogSuccessOperation() {
				public void OnClickOkOperation() {
				}
			});
		}
		
	}
	
	/**
	 * Show AlertDialog with an error message
	 * 
	 */
	@SuppressWarnings("deprecation")
	final void qr_showAlertDialog() {
		// Shown by barCodeService after an error reply; like showAlertDialog it does nothing when
		// detached and its OK action is empty.
		if(isAdded()){
			showAlertDialog(R.string.message_qr_vehiclefit_not_known, new AlertDialogSuccessOperation() {
				public void OnClickOkOperation() {
				}
			});
		}
		
	}

	/**
	 * This method is used to populate Product details here.
	 * 
	 * @param m_productResponse_atg
	 *            The CompleteProductDetailsResponse object that contains all the
	 *            product details.
	 */
	@SuppressWarnings("deprecation")
	protected void populateProductDetailViews(
			CompleteProductDetailsResponse m_productResponse_atg) {
		
		// Only the first ATG entry is used; a null or empty list, a null entry or a null product
		// each end in the generic error dialog instead of filling the views.
		List<AtgProductDetailsResponse> atgResponse = m_productResponse_atg.getAtgResponse();
		AZRadioButton paramRadioGroup = (AZRadioButton)mRootView.findViewById(R.id.shipping_options);
		if(atgResponse!=null && atgResponse.size()>0){
			AtgProductDetailsResponse atgProductDetailsResponse = atgResponse.get(0);
			if(atgProductDetailsResponse!=null){
				mProductExtraRes = atgProductDetailsResponse.getProducts();
				if(mProductExtraRes!=null){
					try {
	                	// Both analytics calls sit in their own try so a tracking failure is
	                	// logged and population carries on.
	                	AppUsageCollector.getInstance().trackEvent("Product", "To view a product that has been searched for.", "View Product", "0.5", AZUtils.getDeviceId(getmActivity()), AZBaseActivity.getSessionId(getmActivity()), TrackingHelper.trackViewProduct(mProductExtraRes.getCategoryName(), mProductExtraRes.getName(), "0", mProductExtraRes.getPrice()));
	                } catch (Exception e) {
                        AZLogger.exceptionLog(e);
	                }
                	
                	try {
	                	AppUsageCollector.getInstance().trackView("Autozone:Product Detail Page" , 0L, AZUtils.getDeviceId(getmActivity()), AZBaseActivity.getSessionId(getmActivity()), TrackingHelper.trackPartTypeAndOthers(mProductExtraRes.getPartTypeId(),AZUtils.getVehicleId(),AZUtils.getStoreNumber(),mProductExtraRes.getRecordType(),AZBaseActivity.getSessionId(getmActivity()),"Autozone:Product Detail Page"));
	                } catch (Exception e) {
                        AZLogger.exceptionLog(e);
	                }
                	
					//Show BOPUS and STH Radio button initially.
					if (mProductExtraRes != null) {
						// Availability flags and current choices go to the radio group; the fifth
						// argument is whether ship to home is enabled for this product.
						paramRadioGroup.setContentValues(mProductExtraRes.getShipToHomeAvailable(),
								mProductExtraRes.getStorePickupAvailable(), mProductExtraRes.getShipToHome(),
								mProductExtraRes.getStorePickup(), AZUtils.isShippingHomeEnabled(mProductExtraRes.getShipToHomeAvailable()), 
								false);
					}
					
					String productName = mProductExtraRes.getName();
					TextView productNameTextView = (TextView)mRootView.findViewById(R.id.product_name);
					if(AZUtils.isNotNull(productName)){
						productNameTextView.setText(productName);
					}else{
						productNameTextView.setVisibility(View.GONE);
					}
					
					// Set Core Price
					TextView corePriceTextView = (TextView)mRootView.findViewById(R.id.core_price);
					// A null core price hides the view; a price formatting to "0.00" leaves its
					// visibility unchanged; any other price is shown after a "+Core $" prefix.
					if(AZUtils.isNotNull(mProductExtraRes.getCorePrice())){
						if(!AZUtils.getPriceFormat(mProductExtraRes.getCorePrice()).equals("0.00")){
							corePriceTextView.setText("+Core $"+AZUtils.getPriceFormat(mProductExtraRes.getCorePrice()));
							
							corePriceTextView.setVisibility(View.VISIBLE);
						}
					}else{
						corePriceTextView.setVisibility(View.GONE);
					}
					
					if(mProductExtraRes.getProductsDetails()!=null){

					
					// The part number is written again by the mProductDetailsRes block below,
					// which also makes the view visible.
					if(AZUtils.isNotNull(mProductExtraRes.getProductsDetails().getPartNumber())){
						String partNumber = mProductExtraRes.getProductsDetails().getPartNumber();
					TextView partNumberTextView = (TextView)mRootView.findViewById(R.id.partNumber);
					if(AZUtils.isNotNull(partNumber)){
						partNumberTextView.setText(String.format("%s %s", getString(R.string.partnumberlabel), partNumber));
					}else{
						partNumberTextView.setVisibility(View.GONE);
					}
					}
					}
					String productPrice = mProductExtraRes.getPrice();
					TextView productPriceTextView = (TextView)mRootView.findViewById(R.id.product_price);
					if(AZUtils.isNotNull(productPrice)){
						productPriceTextView.setText(getString(R.string.price_symbol)+AZUtils.getPriceFormat(productPrice));
					}else{
						productPriceTextView.setVisibility(View.GONE);
					}
					
					// The save area shows only for a list item with a deal; otherwise it is
					// INVISIBLE, which keeps its space in the layout.
					if(mProductListItem!=null && mProductListItem.getHasDeal()){
						((View)mRootView.findViewById(R.id.save_button).getParent()).setVisibility(View.VISIBLE);
						TextView buttonSave = (TextView)mRootView.findViewById(R.id.save_button);

						// When the deal's savings message equals the saving_message string, the
						// button shows it with a tick icon and style 7 and gets no new listener;
						// otherwise it shows the save label with the save icon and style 12, and a
						// click calls callManageVehicle.
						if(mProductListItem.getDealInfo().getSavings_Message()!=null && mProductListItem.getDealInfo().getSavings_Message().equals(getString(R.string.saving_message))){
							buttonSave.setText(R.string.saving_message);
							AZIconTextView saveTextView = (AZIconTextView)((View)buttonSave.getParent()).findViewById(R.id.save_image_view);
							if(saveTextView!=null){
								saveTextView.setText(R.string.icon_pdp_tick);
								saveTextView.setStyleType(7);
							}
						}else{
							buttonSave.setText(R.string.save_button);
							AZIconTextView saveTextView = (AZIconTextView)((View)buttonSave.getParent()).findViewById(R.id.save_image_view);
							if(saveTextView!=null){
								saveTextView.setText(R.string.icon_save);
								saveTextView.setStyleType(12);
							}
							buttonSave.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									callManageVehicle();
								}
							});
						}
						
					}else{
						((View)mRootView.findViewById(R.id.save_button).getParent()).setVisibility(View.INVISIBLE);
					}
					
					// INVISIBLE keeps the rebate button's space; the listener is attached either
					// way and onClick checks the rebate text again.
					if(!TextUtils.isEmpty(mProductExtraRes.getRebateIno())){
						mRootView.findViewById(R.id.rebate_button).setVisibility(View.VISIBLE);
					}else{
						mRootView.findViewById(R.id.rebate_button).setVisibility(View.INVISIBLE);
					}
					
					mRootView.findViewById(R.id.rebate_button).setOnClickListener(this);
					
					mProductDetailsRes = mProductExtraRes.getProductsDetails();
					
					if(mProductDetailsRes!=null){
						//Initialize the views related to Product details
						String partNumber = mProductDetailsRes.getPartNumber();
						TextView partNumberTextView = (TextView)mRootView.findViewById(R.id.partNumber);
						// This block also makes the part number visible again, which matters when
						// the views are populated a second time.
						if(AZUtils.isNotNull(partNumber)){
							partNumberTextView.setText(String.format("%s %s", getString(R.string.partnumberlabel), partNumber));
							partNumberTextView.setVisibility(View.VISIBLE);
						}else{
							partNumberTextView.setVisibility(View.GONE);
						}
						//Set Warranty
						String productWarranty = mProductDetailsRes.getWarranty();
						TextView productWarrantyTextView = (TextView)mRootView.findViewById(R.id.product_warranty);
						if(AZUtils.isNotNull(productWarranty)){
							productWarrantyTextView.setText(getString(R.string.warranty) + mProductDetailsRes.getWarranty());
						}else{
							productWarrantyTextView.setVisibility(View.GONE);
						}
						
						String featuresAndBenefits = mProductDetailsRes.getFeaturesAndBenefits();
						try {
							// URLDecoder.decode with one argument uses the platform default
							// charset; any exception is logged and the value stays as it was, so a
							// null description stays null.
							featuresAndBenefits = URLDecoder.decode(featuresAndBenefits);
						} catch (Exception e) {
							AZLogger.exceptionLog(e);
						}
						List<String> featuresAndBenefitsValues = mProductDetailsRes.getFeatures_and_Benefits_Values();
						List<SpecificationsResponse> specifications = mProductDetailsRes.getSpecifications();
						
						LinearLayout featuresLayout = (LinearLayout)mRootView.findViewById(R.id.features_layout);
						TextView featuresTextView = (TextView)mRootView.findViewById(R.id.features_header);
						WebView featuresWebView = (WebView)mRootView.findViewById(R.id.features_context);
						
						// Build the features HTML: description followed by a bullet list of values.
						StringBuffer sbFeaturesAndBenefits=new StringBuffer();

						// The features HTML is the decoded description followed by one list item
						// per value, each closed with "</li></br>". For example description "D"
						// and values "A" and "B" give "D<ul><li>A</li></br><li>B</li></br></ul>".
						if(featuresAndBenefits!=null){
							sbFeaturesAndBenefits.append(featuresAndBenefits);
						}
						if(featuresAndBenefitsValues!=null && featuresAndBenefitsValues.size()>0){
							sbFeaturesAndBenefits.append("<ul>");
							int size = featuresAndBenefitsValues.size();
							for(int i=0;i<size;i++){
								String value = featuresAndBenefitsValues.get(i);
								sbFeaturesAndBenefits.append("<li>");
								try {
									// Each value is decoded the same way; a value that fails is
									// logged and added undecoded, and a null one leaves an empty
									// list item.
									value = URLDecoder.decode(value);
								} catch (Exception e) {
									AZLogger.exceptionLog(e);
								}
								if(value!=null){
									sbFeaturesAndBenefits.append(value);
								}
								sbFeaturesAndBenefits.append("</li>");
								sbFeaturesAndBenefits.append("</br>");
							}
							sbFeaturesAndBenefits.append("</ul>");
						}

						if(sbFeaturesAndBenefits.toString().length()>0){
							// An empty base URL with "text/html" and UTF-8 loads the string as a
							// page; an empty result hides the web view instead.
							featuresWebView.loadDataWithBaseURL("", sbFeaturesAndBenefits.toString(), "text/html", "UTF-8", "");
							featuresWebView.setVisibility(View.VISIBLE);
						}else{
							featuresWebView.setVisibility(View.GONE);
						}
						
						TextView featuresValue = (TextView)mRootView.findViewById(R.id.features_context_values);
						// The values view is shown when there is a description or at least one
						// value.
						if(featuresAndBenefits!=null || (featuresAndBenefitsValues!=null && featuresAndBenefitsValues.size()>0)){
							featuresValue.setVisibility(View.VISIBLE);
						}else{
							featuresValue.setVisibility(View.GONE);
						}
						
						//Add Specification to a LinkedHashMap so that displaying keeps the respective order.
						HashMap<String, String> sortedSpecifications = new LinkedHashMap<String, String>();
						// Insertion order is kept; a repeated key keeps its first position but
						// takes the later value. Application and Notes are added last, and only
						// when they hold more than whitespace.
						if(specifications!=null && specifications.size()>0){
							for (SpecificationsResponse specificationsResponse : specifications) {
								sortedSpecifications.put(specificationsResponse.getKey(), specificationsResponse.getValue());
							}
						}
						if(!TextUtils.isEmpty(mProductDetailsRes.getApplication()) && mProductDetailsRes.getApplication().trim().length()>0){
							sortedSpecifications.put(mContext.getString(R.string.application), mProductDetailsRes.getApplication());
						}
						if(!TextUtils.isEmpty(mProductDetailsRes.getNotes()) && mProductDetailsRes.getNotes().trim().length()>0){
							sortedSpecifications.put(mContext.getString(R.string.notes), mProductDetailsRes.getNotes());
						}
						
						LinearLayout specificationsLayout = (LinearLayout)mRootView.findViewById(R.id.specifications_layout);
						TextView specificationTextView = (TextView)mRootView.findViewById(R.id.spectication_header);
						// The layout holds only specification rows, so rows from an earlier
						// population are cleared first.
						if(specificationsLayout.getChildCount()>0){
							specificationsLayout.removeAllViews();
						}
						if(sortedSpecifications!=null && sortedSpecifications.size()>0){
							LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							Set<Map.Entry<String, String>> entrySet = sortedSpecifications.entrySet();
							for (Map.Entry<String, String> entry : entrySet) {
								// One inflated row per entry, title then value, added in map
								// order.
								View specificationRow = inflater.inflate(R.layout.specification_row, null);
								TextView tv_title = (TextView)specificationRow.findViewById(R.id.tv_title);
								tv_title.setText(entry.getKey());
								TextView tv_value = (TextView)specificationRow.findViewById(R.id.tv_value);
								tv_value.setText(entry.getValue());
								specificationsLayout.addView(specificationRow);
							}
							// The header shows only when at least one row was added.
							specificationTextView.setVisibility(View.VISIBLE);
						} else {
							specificationTextView.setVisibility(View.GONE);
						}
						
						//Show Features field as Expanded by default.
						featuresLayout.setVisibility(View.VISIBLE);
						featuresTextView.setVisibility(View.GONE);
					}
					
					Carousel carousel = (Carousel) mRootView.findViewById(R.id.pdp_carousel);
					
					
					// The view flipper is sized from the screen width only while the activity is
					// attached.
					if (getmActivity() != null) {
						Display display = getmActivity().getWindowManager().getDefaultDisplay();
				        Point size = new Point();
				        display.getSize(size);
				        int width = size.x;
				        int height = 0;

			        	// The carousel is half as high as the screen is wide.
			        	if (width > 0) {
			        		// For example a 1080 px wide screen gives a 1080 by 540 flipper; a
			        		// width of 0 keeps the layout's own size.
			        		height = width / 2;
			        	}
				        
				        if (width > 0 && height > 0) {
					        
				        	ViewFlipper viewFlipper = (ViewFlipper) mRootView.findViewById(R.id.view_flipper);
				        	
							if (viewFlipper != null) {
								
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
								viewFlipper.setLayoutParams(params);
								
							}
						}
			
						
					}
					if(mBaseOperation!=null){
						AZImageManager imageManager = mBaseOperation.getImageManager();
						// IMAGE Carousel Handling
						ArrayList<View> listOfViews = new ArrayList<View>();
						// The carousel is built only with a host operation; each image URL gets
						// its own inflated view tagged with the URL, and the no-image drawable is
						// passed along to the image manager.
						List<String> arrayList = mProductExtraRes.getImages();
						for (int i = 0; i < arrayList.size(); i++) {
							
							
							View carouselView = LayoutInflater.from(getmActivity().getApplicationContext()).inflate(R.layout.pdp_carousel_view, null, false);
							listOfViews.add(carouselView);
							
							ImageView imageView = (ImageView) carouselView.findViewById(R.id.image_view);
							imageView.setTag(arrayList.get(i));
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
							if(imageManager!=null)
							{
								imageManager.displayImage(arrayList.get(i), imageView, R.drawable.no_image_available_mobile);
							}
						}
						// Views reach the carousel in the order the URLs came.
						carousel.setupUI(listOfViews);
					}
					
					TextView shippingAvailability = (TextView)mRootView.findViewById(R.id.shipping_availability);
					// Shipping messages are joined with newlines, so "A" and "B" become "A\nB"; an
					// empty list shows an empty but visible text and null hides it.
					if(mProductExtraRes.getShippingMessage() != null)
					{
						StringBuffer shippingAvailabilityMessage = new StringBuffer();
						List<String> shippingMessage = mProductExtraRes.getShippingMessage();
						for (String string : shippingMessage) {
							if(shippingAvailabilityMessage.length()>0){
								shippingAvailabilityMessage.append("\n");
							}
							shippingAvailabilityMessage.append(string);
						}
						shippingAvailability.setText(shippingAvailabilityMessage.toString());
						shippingAvailability.setVisibility(View.VISIBLE);
					}
					else{
						shippingAvailability.setVisibility(View.GONE);
					}

					LinearLayout buttonAddToCart = (LinearLayout)mRootView.findViewById(R.id.product_button);
					// The store picker is hidden first and shown again only in the no-store case.
					// The button action follows store and cart state: no default store gives
					// select_store with shipping options hidden; an item already in the cart gives
					// proceedToCheckOut; otherwise addToCart when ship to home or store pickup is
					// enabled, else call_store with shipping options hidden.
					mSelectStore.setVisibility(View.GONE);
					if(sDefaultStore==null){
						buttonAddToCart.setTag("select_store");
						mProductButtonTextView.setText(R.string.select_a_store);
						paramRadioGroup.setVisibility(View.GONE);
						mSelectStore.setVisibility(View.VISIBLE);
					}else{
						if(atgProductDetailsResponse.getSkuAddedToCart()){
							buttonAddToCart.setTag("proceedToCheckOut");
							mProductButtonTextView.setText(R.string.pdp_add_ctc_product);
							paramRadioGroup.setVisibility(View.VISIBLE);
						}else{
							buttonAddToCart.setTag("addToCart");
							mProductButtonTextView.setText(R.string.add_product_to_cart);
							if(AZUtils.isShippingHomeEnabled(mProductExtraRes.getShipToHomeAvailable()) || AZUtils.isBOPUSEnabled(mProductExtraRes.getStorePickupAvailable())){
								paramRadioGroup.setVisibility(View.VISIBLE);
							}else{
								buttonAddToCart.setTag("call_store");
								mProductButtonTextView.setText(R.string.pdp_call_the_store);
								paramRadioGroup.setVisibility(View.GONE);
							}
						}
					}
					
					if(mSubCategory != null){
						TextView reviewText = (TextView)mRootView.findViewById(R.id.review_text);
						// Singular wording only for exactly one review; 0 and 2 both use the
						// plural string.
						if(mSubCategory.getNoOfReviews() == 1)
							reviewText.setText(String.format("%s %s", mSubCategory.getNoOfReviews() , getString(R.string.review)));
						else 
							reviewText.setText(String.format("%s %s", mSubCategory.getNoOfReviews(), getString(R.string.reviews)));
								
						
						TextView productRating = (TextView)mRootView.findViewById(R.id.product_rating_1);
						String rating = mSubCategory.getOverAllRating();
						// An empty rating becomes "0", and one that does not parse as a float is
						// logged and shown as 0; "4.5" gives 4.5.
						if (TextUtils.isEmpty(rating)) {
							rating = "0";
						}
						
						float ratingValue;
						try {
							ratingValue = Float.valueOf(rating);
						} catch (Exception e) {
                            AZLogger.exceptionLog(e);
							ratingValue = 0f;
						}
						productRating.setText(AZUtils.getRatingText(getmActivity(), ratingValue));
						LinearLayout numberOfReviews = (LinearLayout) mRootView.findViewById(R.id.review_number_layout);
						// The count line is hidden when there are no reviews.
						if (mSubCategory.getNoOfReviews() > 0) {
							numberOfReviews.setVisibility(View.VISIBLE);
						}
						else {
							numberOfReviews.setVisibility(View.GONE);
						}
					}
					
				} else {
					showAlertDialog();
				}
				
			} else {
				showAlertDialog();
			}
		}  else {
			showAlertDialog();
		}
		
	}

	/**
	 * This method is used to populate Product reviews here.
	 */
	protected void populateProductReviewViews() {
		// A null reply changes nothing; otherwise the rating view is hidden first and shown again
		// only when reviews exist, so an old rating does not stay on screen.
		LinearLayout ll_reviews = (LinearLayout)mRootView.findViewById(R.id.reviews_layout);
		TextView tvNoReviews = (TextView)mRootView.findViewById(R.id.no_reviews);
		if(mProductReviewDetailsRes!=null){
			TextView productRating = (TextView)mRootView.findViewById(R.id.tv_rating);
			productRating.setVisibility(View.GONE);
			AtgProductReviewDetailsResponse mAtgProductReviewDetailsRes = mProductReviewDetailsRes.getAtgResponse();
			if(mAtgProductReviewDetailsRes!=null){
				//Add Reviews to the List if any.
				if(mAtgProductReviewDetailsRes.getReviewDetails()!=null && mAtgProductReviewDetailsRes.getReviewDetails().size()>0){
					
					TextView reviewText = (TextView)mRootView.findViewById(R.id.tv_reviews_text);
					// The count text "1" gets the singular label; any other count text gets the
					// plural.
					if (mAtgProductReviewDetailsRes.getNumberOfReviews().equalsIgnoreCase("1")) {
						reviewText.setText(String.format("%s %s", mAtgProductReviewDetailsRes.getNumberOfReviews() , getString(R.string.review)));
					}
					else {
						reviewText.setText(String.format("%s %s", mAtgProductReviewDetailsRes.getNumberOfReviews(), getString(R.string.reviews)));
					}
					String rating = mAtgProductReviewDetailsRes.getOverAllRating();
					// Same rating rule as the details tab: empty becomes 0 and unparsable text is
					// logged and shown as 0.
					if (TextUtils.isEmpty(rating)) {
						rating = "0";
					}
					float ratingValue;
					try {
						ratingValue = Float.valueOf(rating);
					} catch (Exception e) {
                        AZLogger.exceptionLog(e);
						ratingValue = 0f;
					}
					
					productRating.setText(AZUtils.getRatingText(getmActivity(), ratingValue));
					productRating.setVisibility(View.VISIBLE);
					// setSpinner installs the sort options; the review rows themselves are drawn
					// by showReviews through sortItems.
					setSpinner();
					ll_reviews.setVisibility(View.VISIBLE);
					tvNoReviews.setVisibility(View.GONE);
				}else{
					ll_reviews.setVisibility(View.GONE);
					tvNoReviews.setVisibility(View.VISIBLE);
				}
			}else{
				ll_reviews.setVisibility(View.GONE);
				tvNoReviews.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * This method is used to populate YMME Vehicle Fitment views here.
	 */
	protected void populateYMMEVehicleFitmentViews() {
		// A null reply or an empty level listing hides the fitment area and shows the no-fitment
		// text.
		LinearLayout vehicle_fitment_layout = (LinearLayout)mRootView.findViewById(R.id.vehicle_fitment_layout);
		TextView no_fitment_text = (TextView)mRootView.findViewById(R.id.no_fitment_text);
		if(mYMMEModelRes!=null){
			LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			//SET THE FITMENT STATUS
			TextView vehicle_fit_status = (TextView)mRootView.findViewById(R.id.vehicle_fit_status);
			if(vehicle_fit_status!=null){
				// Fit status reads the first ATG entry's isVehicleFit: "yes" in any case shows
				// fit, anything else, null included, shows does-not-fit; without product details
				// the text is left as it was.
				if(mProductDetails!=null && mProductDetails.getAtgResponse()!=null && mProductDetails.getAtgResponse().size()>0){
					String vehicleFitment = mProductDetails.getAtgResponse().get(0).getIsVehicleFit();
					if(AZUtils.isNotNull(vehicleFitment) && vehicleFitment.equalsIgnoreCase("yes")){
						vehicle_fit_status.setText(R.string.fit_status_fit);
					}else{
						vehicle_fit_status.setText(R.string.fit_status_dnf);
					}
				}
			}
			
			//SET THE SELECTED VEHICLE DETAILS TEXT
			TextView selected_vehicle_details = (TextView)mRootView.findViewById(R.id.selected_vehicle_details);
			// The vehicle line is year, make, model and engine of the default vehicle, separated
			// by single spaces.
			if(sDefaultVehicle!=null){
				selected_vehicle_details.setText(String.format("%s %s %s %s",sDefaultVehicle.getmYear(),sDefaultVehicle.getmMake(),sDefaultVehicle.getmModel(),sDefaultVehicle.getmEngine()));
			}else{
				selected_vehicle_details.setText(getString(R.string.not_know_if_part_fits));
			}
			
			List<ProductDetailsAtgYMMEModelResponse> arlAtgResponses = mYMMEModelRes.getAtgResponse();
			if(arlAtgResponses!=null && arlAtgResponses.size()>0){
				//Clear the existing vehicle
				mFlowLayout.removeAllViews();

				//Check what level we are on and then populate the Row Header
				if(mYMMEModelRes.getLevel()==0){
					// Breadcrumbs follow mVehicleFitmentState, the depth of the request that
					// produced this listing.
					setListHeader(mSelectedModel,mVehicleFitmentState);
				}else if(mYMMEModelRes.getLevel()==1){
					setListHeader(null,mVehicleFitmentState);
				}else if(mYMMEModelRes.getLevel()==2){
					setListHeader(mSelectedMake,mVehicleFitmentState);
				} else if(mYMMEModelRes.getLevel()==3){
					setListHeader(mSelectedYear,mVehicleFitmentState);
				}

				//Populate the options of the current level here
				for (final ProductDetailsAtgYMMEModelResponse responses : arlAtgResponses) {
					View year_row = inflater.inflate(R.layout.year_row, null);
					TextView row_title = (TextView)year_row.findViewById(R.id.row_title);

					row_title.setText(String.format("%s(%s)", responses.getKey(),responses.getValue()));
					row_title.setTextColor(getResources().getColor(R.color.blue_color));
					
					year_row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Go one YMME level deeper, or set the vehicle at the last level.
							if(mYMMEModelRes.getLevel()==0 || mYMMEModelRes.getLevel()==1){
								// A click goes one level deeper: levels 0 and 1 take the clicked
								// make and request models (2), level 2 takes the model and
								// requests years (3), level 3 takes the year and requests engines
								// (4); at any other level the clicked row becomes the default
								// vehicle.
								mSelectedMake = responses;
								initiateYMMEVehicleFitmentService(2, mSelectedMake, null, null);
							}else if(mYMMEModelRes.getLevel()==2){
								mSelectedModel = responses;
								initiateYMMEVehicleFitmentService(3, mSelectedMake, mSelectedModel, null);
							} else if(mYMMEModelRes.getLevel()==3){
								mSelectedYear = responses;
								initiateYMMEVehicleFitmentService(4, mSelectedMake, mSelectedModel, mSelectedYear);
							} else {
								setDefaultVehicle(responses);
							}
						}
					});
					
					drawLine(getmActivity(), mFlowLayout, R.color.gray_color);
					mFlowLayout.addView(year_row);
				}
				vehicle_fitment_layout.setVisibility(View.VISIBLE);
				no_fitment_text.setVisibility(View.GONE);
			}else{
				vehicle_fitment_layout.setVisibility(View.GONE);
				no_fitment_text.setVisibility(View.VISIBLE);
			}
		}else{
			vehicle_fitment_layout.setVisibility(View.GONE);
			no_fitment_text.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Stores the vehicle selected by the user as the default vehicle
	 * and sends it to the add vehicle service.
	 * 
	 * @param responses
	 */
	final void setDefaultVehicle(ProductDetailsAtgYMMEModelResponse responses) {
		// Needs mSelectedYear, mSelectedMake and mSelectedModel set by the earlier levels. The
		// clicked row gives the engine as its key and the vehicle id as its value.
		showProgresDialog(getmActivity());
		YMMETableDAO ymmeTableDAO = new YMMETable(AZDatabase.getInstance(getmActivity()).getWritableDatabase());
		YMMEModel ymmeModel = new YMMEModel();
		ymmeModel.setmYear(mSelectedYear.getKey());
		ymmeModel.setmMake(mSelectedMake.getKey());
		ymmeModel.setmModel(mSelectedModel.getKey());
		ymmeModel.setmEngine(responses.getKey());
		ymmeModel.setmID(responses.getValue());
		// The static default vehicle and the local table are updated before the server call, so
		// the new vehicle is used locally whatever the reply.
		sDefaultVehicle = ymmeModel;
		ymmeTableDAO.insertYMME(sDefaultVehicle, getmActivity());

		AddVehicleModelRequest addVehicleRequest = new AddVehicleModelRequest();
		addVehicleRequest.setVehicleId(responses.getValue());
		AddVehicleModelResponse addVehicleModelResponse = new AddVehicleModelResponse();
		new AZModelManager<AddVehicleModelRequest, AddVehicleModelResponse>(getmActivity().getApplicationContext())
				.getResult(addVehicleRequest, addVehicleModelResponse, new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The reply only closes the dialog and logs an error; it does not redraw the
				// screen.
				hideProgressDialog();
				Bundle serviceData = serviceData(msg);
				int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

				switch (responseCode) {
				case AZConstants.RESPONSE_CODE_SUCCESS:
					AZLogger.debug("Handler success");
					break;

				case AZConstants.RESPONSE_CODE_IMAGE_DADA:
					break;

				case AZConstants.RESPONSE_CODE_ERROR:
					Exception e = (Exception)serviceData.getSerializable("error");
					if(e!=null){
						AZLogger.exceptionLog(e);
					}
					break;
				}
			}
		});
	}
	
	/**
	 * Requests the user's vehicles with an empty request; a fresh response object is handed to the
	 * manager, and on success the reply replaces mManageMyVehicleModelRes.
	 */
	final void callManageVehicle(){
			showProgresDialog(getmActivity());
			ManageMyVehicleModelRequest vehiclesRequest = new ManageMyVehicleModelRequest();
			mManageMyVehicleModelRes = new ManageMyVehicleModelResponse();
			AZModelManager<ManageMyVehicleModelRequest, ManageMyVehicleModelResponse> mAZModelManager = new AZModelManager<ManageMyVehicleModelRequest, ManageMyVehicleModelResponse>(getmActivity());
			mAZModelManager.getResult(vehiclesRequest, mManageMyVehicleModelRes, new Handler(){
				@Override
				public void handleMessage(Message msg) {
					hideProgressDialog();
					Bundle serviceData = serviceData(msg);
					int responseCode = serviceData.getInt(AZConstants.RESPONSE_STATUS);

					switch (responseCode) {
						case AZConstants.RESPONSE_CODE_SUCCESS:
							AZLogger.debug("Handler success");
							mManageMyVehicleModelRes = (ManageMyVehicleModelResponse)serviceData.getSerializable("result");
						break;
						case AZConstants.RESPONSE_CODE_IMAGE_DADA:
						break;

						case AZConstants.RESPONSE_CODE_ERROR:
							Exception e = (Exception)serviceData.getSerializable("error");
							if(e!=null){
								AZLogger.exceptionLog(e);
							}
						break;
					}
				}
			});
	}

	/**
	 * Fills the sort spinner from the write_review_spinner_entries array; positions match the four
	 * orders in sortItems, with position 0 newest first.
	 */
	private void setSpinner() {
		Spinner spinner = (Spinner)mRootView.findViewById(R.id.reviews_sort_spinner);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getmActivity(),
															R.array.write_review_spinner_entries, 
															android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				sortItems(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinner.setSelection(0);
		
	}

	/**
	 * Sorts the review list in place, so the stored reply keeps the new order, then redraws it
	 * through showReviews, which hides the loader shown here. A position above 3 keeps the current
	 * order but still redraws.
	 */
	final void sortItems(int position){
		ProgressBar progressLoader = (ProgressBar) mRootView.findViewById(R.id.loader_for_items);
		progressLoader.setVisibility(View.VISIBLE);
		AtgProductReviewDetailsResponse mAtgProductReviewDetailsRes = mProductReviewDetailsRes.getAtgResponse();
		if(mAtgProductReviewDetailsRes!=null){
			List<ProductReviewerDetailsResponse> arlReviewList = mAtgProductReviewDetailsRes.getReviewDetails();
			if(position == 0) // Newest to Oldest by Date
			{
				Collections.sort(arlReviewList, ProductReviewerDetailsResponse.Order.ByDate.descending());
			}
			else if(position == 1) // Oldest to Newest by Date
			{
				Collections.sort(arlReviewList, ProductReviewerDetailsResponse.Order.ByDate.ascending());
			}
			else if(position == 2) // High to Low by Rating
			{
				Collections.sort(arlReviewList, ProductReviewerDetailsResponse.Order.ByRating.descending());
			}
			else if(position == 3) // Low to High by Rating
			{
				Collections.sort(arlReviewList, ProductReviewerDetailsResponse.Order.ByRating.ascending());
			}
			
			showReviews();
		}
	}

	/**
	 * All four breadcrumb views are hidden and then shown by depth: 1 shows make and reset, 2 adds
	 * model, 3 adds year. For example depth 2 shows make, model and reset, where a make click
	 * requests the make list (level 1) and reset requests level 0.
	 */
	private void setListHeader(ProductDetailsAtgYMMEModelResponse responses, int status2) {
		int status = status2;
		mRootView.findViewById(R.id.year).setVisibility(View.GONE);
		mRootView.findViewById(R.id.make).setVisibility(View.GONE);
		mRootView.findViewById(R.id.model).setVisibility(View.GONE);
		mRootView.findViewById(R.id.reset).setVisibility(View.GONE);
		
		if(status > 0){
			mRootView.findViewById(R.id.make).setVisibility(View.VISIBLE);
			// setOnClickListener keeps only the last listener, so where an anonymous listener
			// follows it replaces this fragment; the make at depth 1 and the year keep this
			// fragment and reach the base onClick.
			mRootView.findViewById(R.id.make).setOnClickListener(this);
			((TextView)mRootView.findViewById(R.id.make)).setText(mSelectedMake.getKey());
			if(status > 1){
				((TextView)mRootView.findViewById(R.id.make)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						initiateYMMEVehicleFitmentService(1, null, null, null);
					}
				});
				
			}
			mRootView.findViewById(R.id.reset).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.reset).setOnClickListener(this);
			((TextView)mRootView.findViewById(R.id.reset)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					initiateYMMEVehicleFitmentService(0, null, null, null);
				}
			});
		}
		if(status > 1){
			mRootView.findViewById(R.id.model).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.model).setOnClickListener(this);
			((TextView)mRootView.findViewById(R.id.model)).setText(mSelectedModel.getKey());
			// From depth 3 a model click goes back to the model list for the chosen make.
			if(status > 2){
				((TextView)mRootView.findViewById(R.id.model)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						initiateYMMEVehicleFitmentService(2, mSelectedMake, null, null);
					}
				});
			}
		}
		if(status > 2){
			mRootView.findViewById(R.id.year).setVisibility(View.VISIBLE);
			mRootView.findViewById(R.id.year).setOnClickListener(this);
			((TextView)mRootView.findViewById(R.id.year)).setText(mSelectedYear.getKey());
		}
	}

	
	/**
	 * Looks the product up by scanned code. A successful reply is drawn when non-null and then the
	 * regular details request starts, which takes its identifiers from the "product_detail"
	 * argument; an error reply switches to the details tab, which requests details when none are
	 * held, and shows the QR alert.
	 */
	public void barCodeService(String qrString) {
		QrCodeRequest qrCodeRequest = new QrCodeRequest();
		qrCodeRequest.setUpc(qrString);
		
		showProgresDialog(getActivity());

		CompleteProductDetailsResponse completeProductDetailsResponse = new CompleteProductDetailsResponse();

		new AZModelManager<QrCodeRequest, CompleteProductDetailsResponse>(
				getmActivity().getApplicationContext())
				.getResult(qrCodeRequest, completeProductDetailsResponse,
						new Handler() {

							@Override
							public void handleMessage(Message msg) {
								hideProgressDialog();

								Bundle serviceData = serviceData(msg);
								int responseCode = serviceData
										.getInt(AZConstants.RESPONSE_STATUS);

								switch (responseCode) {
								case AZConstants.RESPONSE_CODE_SUCCESS:

									AZLogger.debug("Handler success");

									mProductDetails = (CompleteProductDetailsResponse) serviceData
											.getSerializable("result");

									if (mProductDetails != null) {
										populateProductDetailViews(mProductDetails);
									}
									
									// Refresh product details calls.
									showProgresDialog(getActivity());
									initiateProductDetailService();
									
									break;

								case AZConstants.RESPONSE_CODE_IMAGE_DADA:
									break;

								case AZConstants.RESPONSE_CODE_ERROR:
									Exception e = (Exception) serviceData
											.getSerializable("error");

									if (e != null) {
										AZLogger.exceptionLog(e);
									}

									// A non-null tab text view means initializeView has run, so
									// the tab views exist.
									if(mProductDetailsTextView!=null)
									{
										onClick(mButtonProductDetails);
										qr_showAlertDialog();
									}
									
									break;
								}
							}
						});

	}


	
	//You need to call this method to initiate service
	private void initiateProductDetailService(){
		// Re-reads the "product_detail" argument on every call; without it the request goes out
		// with none of these fields set. The caller shows the progress dialog and
		// mGetProductDetailsHandler hides it.
		Bundle bundle = getArguments();
		if(bundle!=null){
			mSubCategory = (ProductListResponse) bundle.getSerializable("product_detail");
		}
		
		ProductDetailsRequest detailsRequest = new ProductDetailsRequest();
		
		if (mSubCategory != null) {
			detailsRequest.setProductId(mSubCategory.getProductId());
			detailsRequest.setQuickNoteCode("0");
			detailsRequest.setTechNoteCode("0");
			detailsRequest.setItemIdentifier(mSubCategory.getItemIdentifier());
			
			if (bundle != null ) {
				String type = bundle.getString("product_type");
				
				// A product_type of "accessories" in any case becomes "accessory", a type
				// AZUtils.isNotNull rejects also sends "accessory", and any other type is sent as
				// given.
				if (AZUtils.isNotNull(type)) {
					type = type.equalsIgnoreCase("accessories") ? "accessory" : type;
					detailsRequest.setType(type);
				} else {
					detailsRequest.setType("accessory");
				}
			} 
			
			// Note codes, OEM number and vehicle id are sent as "0" for every request that has
			// identifiers.
			detailsRequest.setOemNumber("0");
			detailsRequest.setVehicleId("0");
		}
		
		CompleteProductDetailsResponse completeProductDetailsResponse = new CompleteProductDetailsResponse();
		
		new AZModelManager<ProductDetailsRequest, CompleteProductDetailsResponse>(getmActivity().getApplicationContext()).getResult(detailsRequest, completeProductDetailsResponse, mGetProductDetailsHandler);
		
	}
	
	//You need to call this method to initiate service
		private void initiateProductReviewService(){
			// The product id is set only when the "product_detail" argument exists; the reply goes
			// to mGetProductReviewsHandler.
			Bundle bundle = getArguments();
			ProductListResponse productListResponse = null;
			if(bundle!=null){
				productListResponse = (ProductListResponse) bundle.getSerializable("product_detail");
			}
				ProductReviewsRequest reviewsRequest = new ProductReviewsRequest();
				if(productListResponse!=null){
					reviewsRequest.setProductId(productListResponse.getProductId());
				}
				
				ProductReviewDetailsResponse productReviewDetailsResponse = new ProductReviewDetailsResponse();
				
				new AZModelManager<ProductReviewsRequest, ProductReviewDetailsResponse>(getmActivity().getApplicationContext()).getResult(reviewsRequest, productReviewDetailsResponse, mGetProductReviewsHandler);
			
		}
		
		
		/**
		 * Builds one YMME level request for the current product, with line code, SKU and part
		 * number from the first ATG entry. The depth becomes the most specific non-null choice, so
		 * make and model without a year gives 2; without product details no fields are set and the
		 * depth stays as before.
		 */
		final void initiateYMMEVehicleFitmentService(int level,ProductDetailsAtgYMMEModelResponse make_r,ProductDetailsAtgYMMEModelResponse model_r,ProductDetailsAtgYMMEModelResponse year_r){
			
			ProductDetailsVehicleFitmentRequest fitmentRequest = new ProductDetailsVehicleFitmentRequest(level);
			
			if(mProductDetails!=null){
				List<AtgProductDetailsResponse> atgResponse = mProductDetails.getAtgResponse();
				if(atgResponse!=null && atgResponse.size()>0){
					ProductExtraResponse prodExtraResponse = atgResponse.get(0).getProducts();
					if(prodExtraResponse!=null){
						fitmentRequest.setLineCode(prodExtraResponse.getLineCode());
						fitmentRequest.setSku(prodExtraResponse.getPid());
						ProductDetailsResponse productsDetails = prodExtraResponse.getProductsDetails();
						if(productsDetails!=null){
							fitmentRequest.setPartNumber(productsDetails.getPartNumber());
						}
					}
				}
				
				mVehicleFitmentState = 0;
				if(make_r!=null){
					mVehicleFitmentState = 1;
					fitmentRequest.setMake(make_r.getKey());
				}
				if(model_r!=null){
					mVehicleFitmentState = 2;
					fitmentRequest.setModel(model_r.getKey());
				}
				if(year_r!=null){
					mVehicleFitmentState = 3;
					fitmentRequest.setYear(year_r.getKey());
				}
			}
			
			showProgresDialog(getmActivity());
			// A fresh response carrying the requested level is stored before the call; the handler
			// then stores the reply in its place.
			mYMMEModelRes = new ProductDetailsYMMEModelResponse();
			mYMMEModelRes.setLevel(level);
			
			
			new AZModelManager<ProductDetailsVehicleFitmentRequest, ProductDetailsYMMEModelResponse>(getmActivity().getApplicationContext()).getResult(fitmentRequest, mYMMEModelRes, mGetYMMEHandler);
			
			
		}


		/**
		 * Every call resets all three tab labels, backgrounds and contents, then highlights the
		 * chosen one. Details only request when mProductDetails is null, reviews request on every
		 * visit, and fitment restarts at level 1 with no choices on every visit.
		 */
		final void showTab(int tabIndex){
			// Sets the Typeface
			Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getResources().getString(R.string.textViewRegular));
	
			// Updates the Textview
			mProductDetailsTextView.setTextColor(getActivity().getResources().getColor(R.color.blue_color));
			mProductDetailsTextView.setTypeface(typeface);
			mProductReviewsTextView.setTextColor(getActivity().getResources().getColor(R.color.blue_color));
			mProductReviewsTextView.setTypeface(typeface);
			mVehicleFitmentTextView.setTextColor(getActivity().getResources().getColor(R.color.blue_color));
			mVehicleFitmentTextView.setTypeface(typeface);
			
			// Updates the tab button.
			mButtonProductDetails.setBackgroundResource(0);
			mButtonProductReviews.setBackgroundResource(0);
			mButtonVehicleFitment.setBackgroundResource(0);
			
			// Updates the tabs' content
			mTabProductDetails.setVisibility(View.GONE);
			mTabProductReviews.setVisibility(View.GONE);
			mTabVehicleFitment.setVisibility(View.GONE);
			
			if(tabIndex==0){
				mProductDetailsTextView.setTextColor(getActivity().getResources().getColor(R.color.fragment_bg));
				mButtonProductDetails.setBackgroundResource(R.drawable.button_tab_selected);
				mTabProductDetails.setVisibility(View.VISIBLE);
				if(mProductDetails==null)
				{
					showProgresDialog(getmActivity());
					initiateProductDetailService();
				}
			}else if(tabIndex==1){
				mProductReviewsTextView.setTextColor(getActivity().getResources().getColor(R.color.fragment_bg));
				mButtonProductReviews.setBackgroundResource(R.drawable.button_tab_selected);
				mTabProductReviews.setVisibility(View.VISIBLE);
				showProgresDialog(getmActivity());
				initiateProductReviewService();
			}else if(tabIndex==2){
					mVehicleFitmentTextView.setTextColor(getActivity().getResources().getColor(R.color.fragment_bg));
					mButtonVehicleFitment.setBackgroundResource(R.drawable.button_tab_selected);
					mTabVehicleFitment.setVisibility(View.VISIBLE);
					initiateYMMEVehicleFitmentService(1,null,null,null);
			}
		}


		// Hands the rebate file name over to the PDF viewer.
		class FileDownloader extends AsyncTask<String, Integer, String> {

			/**
			 * doInBackground only returns this file name, and onPostExecute, on the main thread,
			 * passes it to openPdf.
			 */
			String fileName="v.pdf";

			@Override
			protected String doInBackground(String... f_url) {
				return fileName;
			}

			@Override
			protected void onPostExecute(String status) {
				openPdf(status);
			}
		}


		/**
		 * Opens the file under the external storage root through a file URI with an app that views
		 * application/pdf; if startActivity throws, for instance when no app handles it, the
		 * exception is logged.
		 */
		final void openPdf(String file_path){
			File file = new File(Environment.getExternalStorageDirectory()+ "/" + file_path);

			PackageManager packageManager = getmActivity().getPackageManager();
			Intent testIntent = new Intent(Intent.ACTION_VIEW);
			testIntent.setType("application/pdf");
			packageManager.queryIntentActivities(testIntent,
					PackageManager.MATCH_DEFAULT_ONLY);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/pdf");
			try {
				startActivity(intent);
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			}

		}
		
		/**
		 * Redraws the review rows from the stored reply in its current order: old rows are
		 * removed, each review gets one inflated row with a divider before every row but the
		 * first, and the loader is hidden at the end.
		 */
		private void showReviews(){
			LinearLayout ll_reviews = (LinearLayout)mRootView.findViewById(R.id.ll_reviews);
			ProgressBar progressLoader = (ProgressBar) mRootView.findViewById(R.id.loader_for_items);
			if(ll_reviews!=null && ll_reviews.getChildCount()>0){
				ll_reviews.removeAllViews();
			}

			LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			AtgProductReviewDetailsResponse mAtgProductReviewDetailsRes = mProductReviewDetailsRes.getAtgResponse();
			if(mAtgProductReviewDetailsRes!=null){
				//Add Reviews to the List if any.
				List<ProductReviewerDetailsResponse> arlReviewList = mAtgProductReviewDetailsRes.getReviewDetails();

				if(arlReviewList!=null && arlReviewList.size()>0){
					int total = arlReviewList.size();
					for (int i = 0; i < total; i++) {
						ProductReviewerDetailsResponse productReviewerDetailsResponse = arlReviewList.get(i);
						if(i>0){
							drawLine(getmActivity(), ll_reviews, R.color.fragment_bg);
						}
						View review_user_row = inflater.inflate(R.layout.row_reviews_user_row, null);
						//Set the review rating
						TextView user_review_rating = (TextView)review_user_row.findViewById(R.id.user_review_rating);

						// Same rating rule as elsewhere: empty becomes 0 and an unparsable value
						// is logged and shown as 0.
						String rating = productReviewerDetailsResponse.getReviewRating();
						if (TextUtils.isEmpty(rating)) {
							rating = "0";
						}
						float ratingValue;
						try {
							ratingValue = Float.valueOf(rating);
						} catch (Exception e) {
                            AZLogger.exceptionLog(e);
							ratingValue = 0f;
						}
						
						user_review_rating.setText(AZUtils.getRatingText(getmActivity(), ratingValue));

						//Set the review user name
						TextView user_review_name = (TextView)review_user_row.findViewById(R.id.user_review_name);
						user_review_name.setText(productReviewerDetailsResponse.getReviewOwner());

						//Set the review date
						TextView user_review_date = (TextView)review_user_row.findViewById(R.id.user_review_date);
						user_review_date.setText(productReviewerDetailsResponse.getLastRiviewedDate());

						//Set the review title
						TextView user_review_title = (TextView)review_user_row.findViewById(R.id.user_review_title);
						user_review_title.setText(productReviewerDetailsResponse.getReviewTitle());

						//Set the review body
						TextView user_review_body = (TextView)review_user_row.findViewById(R.id.user_review_body);
						user_review_body.setText(productReviewerDetailsResponse.getReviewBody());

						//Set the review Pros
						TextView user_review_pros = (TextView)review_user_row.findViewById(R.id.user_review_pros);
						user_review_pros.setText(productReviewerDetailsResponse.getReviewPros());

						//Set the review Cons
						TextView user_review_cons = (TextView)review_user_row.findViewById(R.id.user_review_cons);
						user_review_cons.setText(productReviewerDetailsResponse.getReviewCons());

						// Avatars load only with a host operation; the image view is tagged with
						// the avatar URL and the user icon is passed along to the image manager.
						if(mBaseOperation!=null){
							AZImageManager imageManager = mBaseOperation.getImageManager();
							ImageView userImageView = (ImageView)review_user_row.findViewById(R.id.user_image);
							userImageView.setTag(productReviewerDetailsResponse.getAvatarPhotoURL());
							
								if(imageManager!=null){
									imageManager.displayImage(productReviewerDetailsResponse.getAvatarPhotoURL(), userImageView, R.drawable.user_icon);
								}
							
						}

						ll_reviews.addView(review_user_row);
					}
				}
				
				progressLoader.setVisibility(View.GONE);
			}
		}
        
	}
