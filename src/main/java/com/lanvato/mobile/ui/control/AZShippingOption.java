/*
 * Drives the checkout shipping-option panel. onCreateView inflates the layout and must run before
 * initializeView and makeCall, because both look up views in mRootView. makeCall requests the
 * available shipping methods and fills the list with whichever of ground, rush, express and
 * freight came back. initializeView wires row selection, Cancel, Continue and the privacy-policy
 * link. Row clicks and setSelectedView keep mSelectedView and mShippingMethod in step, and
 * Continue sends the chosen method's name as an update request, calling onContinue on the checkout
 * fragment only when the response reports success.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZShippingOptionAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.CheckoutEvent;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.ShippingMethodRequest;
import com.lanvato.mobile.model.request.UpdateShippingMethodRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.CurrentOrderAvailableShippingMethods;
import com.lanvato.mobile.model.response.ShippingMethod;
import com.lanvato.mobile.model.response.ShippingOptionResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.fragment.AZCheckoutFragment;
import com.lanvato.mobile.ui.fragment.AZPrivacyFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

public class AZShippingOption {
	View mRootView;
	Context mContext;
	/**
	 * The method Continue submits; null until a row is clicked or setSelectedView runs.
	 */
	ShippingMethod mShippingMethod;
	
	/**
	 * Row view whose radio button is currently checked, kept so the next click can uncheck it.
	 */
	View mSelectedView = null;
	/**
	 * Checkout screen used for the cancel and continue callbacks, its activity and its isAdded
	 * state; null until initializeView runs.
	 */
	CheckoutEvent mAZCheckoutFragment = null;
	
	/**
	 * @description:  Returns the root view object of the control
	 * @param 
	 * @return View
	 */
	public View getRootView() {
		return mRootView;
	}
	
	/**
	 * @description:  Initializes the root view of the control.
     *                It sets various event listeners
	 * @param azCheckOutFragment
	 * @return nil
	 */
	public void initializeView(AZCheckoutFragment azCheckOutFragment) {
		AZLogger.debugLog("control", "inside initializeView of com.lanvato.mobile.ui.control.AZShippingOption");
		
		//Keep a reference of the calling screen. Here it is checkout
		mAZCheckoutFragment = azCheckOutFragment;
		mContext = azCheckOutFragment.getActivity().getApplicationContext();
				
		// Final so the click listener below can fetch the list's current adapter at click time.
		final ListView shippingListView = (ListView)mRootView.findViewById(R.id.freeshippingfragment_shippingList_sv);
		
		shippingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AZLogger.debugLog("control", "inside onItemClick of ");
				// Unchecks the previously chosen row's radio button; the first click finds null
				// and skips this.
				if(mSelectedView != null) {
					((RadioButton)mSelectedView.findViewById(R.id.shippingoptionfragment_row_rb)).setChecked(false);
				}
				mSelectedView = view;
				AZShippingOptionAdapter adapter = (AZShippingOptionAdapter)shippingListView.getAdapter();
				// Marks only the clicked item as selected in the model, so the data matches the
				// radio button checked below. For example, with three rows and position 1, items 0
				// and 2 get false and item 1 gets true.
				for(int i = 0; i < adapter.getCount(); i++) {
					adapter.getItem(i).setSelected(i == position);
				}
				mShippingMethod = adapter.getItem(position);
				((RadioButton)mSelectedView.findViewById(R.id.shippingoptionfragment_row_rb)).setChecked(true);
			}
		});
		
		mRootView.findViewById(R.id.shippingOptionFragment_footer_btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AZLogger.debugLog("control", "inside onClick of ");
				AppUsageCollector.getInstance().trackEvent(
						"Shipping Option",
						"Cancel button clicked on shipping option",
						"Cancel Process", "1", AZUtils.getDeviceId(mContext),
						AZBaseActivity.getSessionId(mContext),
						TrackingHelper.trackCancelLink("Cancel button clicked on shipping option"));
				// Cancel is tracked even when no checkout screen is attached; only the callback is
				// skipped.
				if (mAZCheckoutFragment != null) {
					mAZCheckoutFragment.onCancel();
				}
			}
		});
		
		mRootView.findViewById(R.id.shippingOptionFragment_footer_btn_continue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {				
				// Continue does nothing until a method with a non-null name has been chosen.
				if(mShippingMethod== null || mShippingMethod.getShippingMethodName()== null) {
					return;
				} 
				
				UpdateShippingMethodRequest updateShippingMethodRequest = new UpdateShippingMethodRequest();
				updateShippingMethodRequest.setRegularShippingMethod(mShippingMethod.getShippingMethodName());
				// Passed to getResult together with the request; the handler reads the reply from
				// msg.obj, not from this object.
				BaseModelResponse baseModelResponse = new BaseModelResponse();
				
				AZModelManager<UpdateShippingMethodRequest, BaseModelResponse> updateShippingMethodModelManager = new AZModelManager<UpdateShippingMethodRequest, BaseModelResponse>(mContext);
				
				// The progress indicator stays visible until the handler runs, and the handler
				// hides it only while the fragment is still added.
				mRootView.findViewById(R.id.shippingoptionfragment_progress).setVisibility(View.VISIBLE);
				
				// The no-argument Handler binds to the looper of the thread running this click, so
				// handleMessage runs on that thread.
				Handler handler = new Handler() {
				   @Override
				   public void handleMessage(Message msg) {
					   // The reply can arrive after the fragment is detached; returning here
					   // avoids touching its activity but leaves the progress indicator showing.
					   if(mAZCheckoutFragment == null || !mAZCheckoutFragment.isAdded()) {
						   return;
					   }
					   mRootView.findViewById(R.id.shippingoptionfragment_progress).setVisibility(View.GONE);
					   // what == 100 carries a response; every other value falls to the default
					   // branch.
					   switch(msg.what) {
						   case 100:
							   if(msg.obj != null && msg.obj instanceof BaseModelResponse) {
									BaseModelResponse baseModelResponse = (BaseModelResponse)msg.obj;
									// A successful response advances checkout, while a failed one
									// shows its form exception as a FORM_ERROR.
									if(baseModelResponse.isSuccess() && mAZCheckoutFragment != null && mAZCheckoutFragment.isAdded()) {
										mAZCheckoutFragment.onContinue();
									} 
									else {
										AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), baseModelResponse.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);
									}
								} else {
									// arg2 is used as an ordinal into AZNetworkErrorCodes; for
									// example, 0 selects the first constant.
									AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
								}
								break;
							default:
								// Any other outcome is first tracked as a system error view and
								// then shown using the arg2 error code.
								AppUsageCollector.getInstance().trackView("System Error", 0L,AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackError("Unknow Error","Storefront:Shipping Option Page"));
								AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
								break;
					   }
				   }
				};
				
				updateShippingMethodModelManager.getResult(updateShippingMethodRequest, baseModelResponse, handler);
			}
		});
		
		// Turns the "Privacy Policy" phrase inside the localized sentence into a link that opens
		// the privacy fragment created below.
		AZLinkEnabledTextView privacyTextView= (AZLinkEnabledTextView)mRootView.findViewById(R.id.tv_privacyPolicy);

		String privacyPolicyString =mContext.getResources().getString(R.string.checkout_shipping_option_privacy_policy);
		String linkString = "Privacy Policy";
		
		Fragment fragment = Fragment.instantiate(mContext,AZPrivacyFragment.class.getName());

		privacyTextView.gatherLinksForText(privacyPolicyString,
		linkString, AZConstants.LINK_TYPE.FRAGMENT,"www.storefront.example", null,
		fragment, null, null, null, false);
	}
	
	/**
	  * @description:	This method will call service and get the result and set the data to adapter
	  * @param nil
	  * @return nil
	  */
	public void makeCall() {
		((ListView)mRootView.findViewById(R.id.freeshippingfragment_shippingList_sv)).setAdapter(null);
		// The list was emptied just above, so earlier options are not shown while this request
		// runs.
		AZLogger.debugLog("control","inside makeCall of com.lanvato.mobile.ui.control.AZShippingOption");				
		ShippingMethodRequest shippingMethodRequest = new ShippingMethodRequest();
		ShippingOptionResponse shippingOptionResponse = new ShippingOptionResponse();
		
		AZModelManager<ShippingMethodRequest,ShippingOptionResponse> shippingOptionResponseModelManager = 
				 new AZModelManager<ShippingMethodRequest,ShippingOptionResponse>(mContext);
		
		mRootView.findViewById(R.id.shippingoptionfragment_progress).setVisibility(View.VISIBLE);
		
		AZLogger.debugLog("azmodelmanager", "before getresult method call");
		
		// Replies are delivered on the looper of whichever thread calls makeCall.
		Handler handler= new Handler() {
			   @Override
			   public void handleMessage(Message msg) {
				   if(mAZCheckoutFragment == null || !mAZCheckoutFragment.isAdded()) {
					   return;
				   }
				   switch(msg.what) {
						case 100:
							if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()) {
								mRootView.findViewById(R.id.shippingoptionfragment_progress).setVisibility(View.GONE);
								ShippingOptionResponse shippingOptionResponse =(ShippingOptionResponse)msg.obj;

								// A null anywhere along the response chain skips list building;
								// the progress indicator has already been hidden.
								if(shippingOptionResponse!= null && shippingOptionResponse.getCurrentOrderAvailableShippingMethods() != null && shippingOptionResponse.getCurrentOrderAvailableShippingMethods().getRegular()!= null) {						
									AZLogger.debugLog("azmodelmanager", "inside oncomplete");
									// Options are added in a fixed order (ground, rush, express,
									// freight) and absent ones are skipped. For example, a reply
									// with only ground and freight gives two rows in that order.
									ArrayList<ShippingMethod> shippingMethodList= new ArrayList<ShippingMethod>();
									CurrentOrderAvailableShippingMethods availableShipping = shippingOptionResponse.getCurrentOrderAvailableShippingMethods();
									if(availableShipping.getRegular().getGround()!= null) {
										shippingMethodList.add(shippingOptionResponse.getCurrentOrderAvailableShippingMethods().getRegular().getGround());
									}
									if(availableShipping.getRegular().getRush()!= null) {
										shippingMethodList.add(shippingOptionResponse.getCurrentOrderAvailableShippingMethods().getRegular().getRush());
									}
									if(availableShipping.getRegular().getExpress()!= null) {
										shippingMethodList.add(shippingOptionResponse.getCurrentOrderAvailableShippingMethods().getRegular().getExpress());
									}
									if(availableShipping.getRegular().getFreight()!= null) {
										shippingMethodList.add(shippingOptionResponse.getCurrentOrderAvailableShippingMethods().getRegular().getFreight());
									}
									// With no method available, no adapter is set, so the list
									// stays empty.
									if(shippingMethodList !=null && shippingMethodList.size() >0) {
										((ListView)mRootView.findViewById(R.id.freeshippingfragment_shippingList_sv)).setAdapter(new AZShippingOptionAdapter(mAZCheckoutFragment.getActivity(),shippingMethodList,AZShippingOption.this));
									}						
								}
							}
							break;
						// -1 reports a failed request, with the error code taken from arg2 as an
						// ordinal. Any other code is ignored and leaves the progress indicator
						// showing.
						case -1:
							if(mAZCheckoutFragment!=null && mAZCheckoutFragment.isAdded()) {
								mRootView.findViewById(R.id.shippingoptionfragment_progress).setVisibility(View.GONE);
								AZLogger.debugLog("azmodelmanager", "onerror");
								AZUtils.handleConnectionError(mAZCheckoutFragment.getActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
							}
							break;
						default:
							break;
				   }
			   }
			};
		
		shippingOptionResponseModelManager.getResult(shippingMethodRequest,shippingOptionResponse,handler);
	}
	
	/**
	 * @description:  This methods performs UI controls initialization
	 * @param LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	 * @return View
	 */
	public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated without a parent, so the container argument goes unused and the caller attaches
		// the returned view. This must run before initializeView or makeCall.
		mRootView = inflater.inflate(R.layout.fragment_shipping_option, null);
		
		return mRootView;
	}
	
	/**
	 * Records a selection made outside the list's click listener. index must be valid for the
	 * list's current adapter, and an adapter exists only after makeCall's success path has set
	 * one.
	 */
	public void setSelectedView(View selectedView, int index) {
		mSelectedView = selectedView;
		AZShippingOptionAdapter adapter = (AZShippingOptionAdapter)((ListView)mRootView.findViewById(R.id.freeshippingfragment_shippingList_sv)).getAdapter();
		mShippingMethod = adapter.getItem(index);
	}
}
