/*
 * Shipping-address step of checkout: it builds the form, fills it from a stored shipping address,
 * validates input, and then either continues or creates a new address. onCreateView must run
 * before initializeView, because it inflates mRootView and creates the phone InputFilter that
 * initializeView attaches. initializeView sets mContext before setStatesList builds the state
 * spinner adapter with it. AddressParseAsync loads the saved shipping address off the UI thread,
 * keeps it in mAddressRes and fills the fields; the Continue button compares that record with the
 * entered data to choose between onContinue and createShippingAddress. Spinner positions line up
 * with the state list, which retrieveData and populateData index by position.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AddressTable;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.fragment.AZCheckoutFragment;
import com.lanvato.mobile.ui.fragment.AZPrivacyFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class AZShippingAddress extends AZBaseAddress implements AdapterView.OnItemSelectedListener{

	AZRobotoRegularEditText mAZFirstName;
	AZRobotoRegularEditText mAZLastName;
	AZRobotoRegularEditText mAZAddress;
	AZRobotoRegularEditText mAZZip;
	AZRobotoRegularEditText mAZPhone;
	AZRobotoRegularEditText mAZCity;
	/**
	 * Saved shipping address set by AddressParseAsync; null until that task finishes or when
	 * nothing is stored.
	 */
	AddressResponse mAddressRes;

	@SuppressWarnings("unused")
	private AZLinkEnabledTextView mAZLinkEnabledTextView;
	/**
	 * States shown in the spinner, in the same order as its adapter items.
	 */
	private StateCountryListModelResponse mStateCountryListModelRes = null;
	private TextView mStateTextView = null;
	/**
	 * Phone input filter from AZUtils, created in onCreateView.
	 */
	private InputFilter mInputFilter;
	/**
	 * Application context, set in initializeView.
	 */
	Context mContext;

	/**
	 * Reads the stored record under the "billing_address" key on the calling thread.
	 */
	final AddressResponse getBillingAddress() {
		AddressTable ct = new AddressTable();
		return ct.getAddress(mContext, "billing_address");
	}

	/**
	 * Every form value is trimmed, so leading and trailing spaces never reach the request.
	 */
	final AddressRequest retrieveData() {
		AddressRequest request = new AddressRequest();

		TextView firstName = (TextView) mRootView.findViewById(R.id.az_edittext_firstname_name);
		request.setFirstName(firstName.getText().toString().trim());

		TextView middleName = (TextView) mRootView.findViewById(R.id.az_edittext_middlename_name);
		request.setMiddleName(middleName.getText().toString().trim());

		TextView lastName = (TextView) mRootView.findViewById(R.id.az_edittext_lastname_name);
		request.setLastName(lastName.getText().toString().trim());

		TextView address1 = (TextView) mRootView.findViewById(R.id.az_edittext_address1_name);
		request.setAddress1(address1.getText().toString().trim());

		TextView address2 = (TextView) mRootView.findViewById(R.id.az_edittext_address2_name);
		request.setAddress2(address2.getText().toString().trim());

		TextView city = (TextView) mRootView.findViewById(R.id.az_edittext_city_name);
		request.setCity(city.getText().toString().trim());

		TextView zipCode = (TextView) mRootView.findViewById(R.id.az_edittext_zipcode_name);
		request.setZipCode(zipCode.getText().toString().trim());

		TextView phone = (TextView) mRootView.findViewById(R.id.az_edittext_phone_name);
		String phoneStr = phone.getText().toString().trim();
		if(!TextUtils.isEmpty(phoneStr)) {
			// The split assumes a formatted number longer than 13 characters: "(123) 456-7890"
			// gives area code "123" (indexes 1 to 3), prefix "456" (6 to 8) and suffix "7890"
			// (from 10). Shorter or empty input leaves all three parts unset.
			if(phoneStr.length() > 13) {
				request.setPhoneAreaCode(phoneStr.substring(1,4));
				request.setPhonePrefix(phoneStr.substring(6,9));
				request.setPhoneSuffix(phoneStr.substring(10));
			}
		}

		Spinner spinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
		// The selected spinner position is used as an index into the state list, which relies on
		// setStatesList having built the adapter from that same list in order.
		if (mStateCountryListModelRes != null) {
			request.setState(mStateCountryListModelRes.getStateList()
					.get(spinner.getSelectedItemPosition()).getStateCode());
		} else {
			request.setState("");
		}
		@SuppressWarnings("unused")
		AddressResponse billingAddress = getBillingAddress();
		// The email comes from static AZBillingAddress state, not from this form.
		request.setEmail(AZBillingAddress.getEmailAddress());

		return request;
	}

	private void setStar(int stringId, int textViewId) {
		//set mandatory fields with star
		Spannable word = new SpannableString(
				mContext.getString(stringId));
		// Only the first character of the label string is colored link_red, so the mandatory
		// marker must be that first character.
		word.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.link_red)), 0, 
				1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		TextView txt = (TextView)mRootView.findViewById(textViewId);
		txt.setText(word);
	}

	public View getRootView() {
		return mRootView;
	}

	public void initializeView(AZCheckoutFragment azCheckoutFragment) {
		AZLogger.debugLog("control", "inside initializeView of com.lanvato.mobile.ui.control.AZShippingAddress");
		this.mAzCheckoutFragment = azCheckoutFragment;
		Context context = azCheckoutFragment.getmActivity();

		mContext = context.getApplicationContext();
		setStatesList(azCheckoutFragment.mStateCountryListModelRes);

		final Spannable word = new SpannableString(
				azCheckoutFragment.getString(R.string.shipping_title));
		// Colors the characters at indexes 5 and 6 of the shipping title.
		word.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.link_red)), 
				5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView txt = (TextView)mRootView.findViewById(R.id.az_edittext_shipping_addr_lbl_name);
		txt.setText(word);

		setStar(R.string.mandatory_fname,R.id.az_edittext_firstname_lbl_name);
		setStar(R.string.mandatory_lName,R.id.az_edittext_lastname_lbl_name);
		setStar(R.string.mandatory_address,R.id.az_edittext_address1_lbl_name);
		setStar(R.string.mandatory_zip,R.id.az_edittext_zipcode_lbl_name);
		setStar(R.string.mandatory_phone,R.id.az_edittext_phone_lbl_name);
		setStar(R.string.mandatory_city,R.id.az_edittext_city_lbl_name);

		mAZFirstName = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_firstname_name);
		mAZLastName = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_lastname_name);
		mAZAddress = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_address1_name);
		mAZZip = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_zipcode_name);
		mAZPhone = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_phone_name);
		// This needs mInputFilter, which onCreateView creates.
		mAZPhone.setFilters(new InputFilter[] { mInputFilter});
		mAZCity = (AZRobotoRegularEditText) mRootView.findViewById(R.id.az_edittext_city_name);
		
		mRootView.findViewById(R.id.shipping_address_continue_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AZLogger.debugLog("control", "inside onClick of ");

						AZValidator validatorInstance = AZValidator.getInstance();
						ArrayList<AZValidatorModel> list = new ArrayList<>();
						list.add(validatorInstance.isValidFirstName(mAZFirstName));
						list.add(validatorInstance.isValidLastName(mAZLastName));
						list.add(validatorInstance.isValidAddress(mAZAddress));
						list.add(validatorInstance.isZipCode(mAZZip));
						list.add(validatorInstance.isValidPhone(mAZPhone));
						list.add(validatorInstance.isValidCity(mAZCity));
						
						
						
						// Proceeds only when checkDataEntryErrors returns false for the root view
						// and the six validation results.
						if (!(mAzCheckoutFragment.checkDataEntryErrors(
								mRootView, list))) {
							AddressRequest addressRequest = retrieveData();
							// If the entered data equals the saved shipping address, checkout
							// moves on without creating an address; otherwise a new address is
							// created and the page view is tracked with the zip code.
							if (mAddressRes != null && mAddressRes.equals(addressRequest)) {
								//try to execute onContinue
								mAzCheckoutFragment.onContinue();
							} else {
								createShippingAddress(addressRequest);

								AppUsageCollector.getInstance().trackView("PartsStore:Shipping Address Page", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackZipCode(mAZZip.getText().toString().trim(), "PartsStore:Shipping Address Page"));
							}

						} 
						// A second check against the clicked view decides whether the validation
						// failure is tracked, using the result list as text.
						if (mAzCheckoutFragment.checkDataEntryErrors(v, list)) {
							AppUsageCollector.getInstance().trackView("Data Validation", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError(list.toString(), "PartsStore:Shipping Address Page"));
                        }
					}
				});


		mRootView.findViewById(R.id.shipping_address_cancel_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mAzCheckoutFragment.onCancel();

						AppUsageCollector.getInstance().trackEvent("Shipping", "Cancel button clicked on shipping address", "Cancel Process", "1", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackCancelLink("Cancel button clicked on shipping address"));

					}
				});

		CheckBox duplicateCheckBox = (CheckBox) mRootView
				.findViewById(R.id.shipping_address_duplicate_checkbox);
		duplicateCheckBox
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				AZLogger.debugLog("control", "inside onCheckedChanged of ");
				// Checking the box copies the stored billing address into the form; unchecking
				// clears the text fields but leaves the state selection as it was.
				if (isChecked) {
					AddressResponse addressResponse = getBillingAddress();
					populateData(addressResponse);
				} else {
					populateData(null);
				}
			}
		});

		//set a spinner to textview
		mStateTextView = (TextView) mRootView.findViewById(R.id.az_spinner_state_txt_name);

		// The visible state label opens the spinner; the selection listener is attached on each
		// tap, just before performClick shows the list.
		mStateTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AZLogger.debugLog("control", "inside onClick of ");
				Spinner compatibleSpinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
				compatibleSpinner.setOnItemSelectedListener(AZShippingAddress.this);
				Spinner spinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
				spinner.performClick();
			}
		});

		AddressParseAsync addressParseAsync = new AddressParseAsync();
		// Runs on the thread pool so the database read stays off the UI thread; results arrive in
		// onPostExecute.
		addressParseAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mContext);

		mAZLinkEnabledTextView = (AZLinkEnabledTextView) mRootView.findViewById(R.id.shopping_address_privacy_text);
		String azLink = mContext.getResources().getString(R.string.privacy_ship_address);
		Fragment az_fragment = Fragment.instantiate(mContext
				, AZPrivacyFragment.class.getName());

		// Turns "Privacy Policy" in the string into a link that opens AZPrivacyFragment.
		mAZLinkEnabledTextView.gatherLinksForText(azLink, "Privacy Policy",
			AZConstants.LINK_TYPE.FRAGMENT , "www.partsstore.example", null, az_fragment, null, null, null, false);
	
		// tapping this view toggles the duplicate-address checkbox
		mRootView.findViewById(R.id.shipping_address_duplicate_label).setOnClickListener(new View.OnClickListener() { 
			 @Override
			 public void onClick(View view) {
				CheckBox checkBox = (CheckBox) mRootView.findViewById(R.id.shipping_address_duplicate_checkbox);
					 
					 // Flipping the checkbox fires its checked-change listener above, so tapping
					 // the label also fills or clears the form.
					 if(checkBox!=null){
						if(checkBox.isChecked()){
							 checkBox.setChecked(false);
						} 
						else{
							 checkBox.setChecked(true);
						}					 }
				 }});
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater
				.inflate(R.layout.shipping_address, null);
		// Must run before initializeView, which attaches this filter to the phone field.
		mInputFilter =AZUtils.setInputFilters();
		return mRootView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Ignores calls made before the label exists or without an item view; the cast to String
		// relies on the adapter holding the state descriptions from setStatesList.
		if(mStateTextView!=null){
		if(view!=null){
			Spinner compatibleSpinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
			String selectedState = (String)compatibleSpinner.getAdapter().getItem(pos);
			mStateTextView.setText(selectedState);
		}
		} 
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * Loads the "shipping_address" record in doInBackground. onPostExecute then runs on the UI
	 * thread, stores the record in mAddressRes and fills the form; a null result clears the
	 * fields.
	 */
	public class AddressParseAsync extends AsyncTask<Context, Void, AddressResponse> {
        AddressResponse mAddressModel = null;
        @Override
		protected AddressResponse doInBackground(Context ...contexts) {
			AddressTable ct = new AddressTable();
			mAddressModel =  ct.getAddress(mContext, "shipping_address");
			
			return mAddressModel;
		}
		
		@Override
		protected void onPostExecute(AddressResponse response) {
			mAddressRes = response;
			populateData(response);
			super.onPostExecute(response);
		}
    }
	
	@Override
	protected void populateData(AddressResponse response) {
		// A null response clears the text fields; otherwise only fields whose value passes
		// AZUtils.isNotNull are set, and the rest keep their text.
		if(response!=null){
			if(AZUtils.isNotNull(response.getFirstName())){
				((TextView) mRootView.findViewById(R.id.az_edittext_firstname_name)).setText(response
						.getFirstName());
			}
			if(AZUtils.isNotNull(response.getMiddleName())){
				((TextView) mRootView.findViewById(R.id.az_edittext_middlename_name)).setText(response
						.getMiddleName());
			}
			if(AZUtils.isNotNull(response.getLastName())){
				((TextView) mRootView.findViewById(R.id.az_edittext_lastname_name)).setText(response
						.getLastName());
			}
			if(AZUtils.isNotNull(response.getAddress1())){
				((TextView) mRootView.findViewById(R.id.az_edittext_address1_name)).setText(response
						.getAddress1());
			}
			if(AZUtils.isNotNull(response.getAddress2())){
				((TextView) mRootView.findViewById(R.id.az_edittext_address2_name)).setText(response
						.getAddress2());
			}
			if(AZUtils.isNotNull(response.getCity())){
				((TextView) mRootView.findViewById(R.id.az_edittext_city_name)).setText(response
						.getCity());
			}
			if(AZUtils.isNotNull(response.getPostalCode())){
				((TextView) mRootView.findViewById(R.id.az_edittext_zipcode_name)).setText(response
						.getPostalCode());
			}
			if(AZUtils.isNotNull(response.getPhoneNumber())){
				// The filter is removed while the formatted number is set, because
				// TextView.setText runs input filters; it is restored afterwards for typing.
				mAZPhone.setFilters(new InputFilter[] { });
				((TextView) mRootView.findViewById(R.id.az_edittext_phone_name)).setText(AZUtils.formatPhoneNumber(response.getPhoneNumber()));
				mAZPhone.setFilters(new InputFilter[] { mInputFilter});
			}
			if (mStateCountryListModelRes != null && mStateCountryListModelRes.getStateList() != null) {

				Spinner spinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
				if(spinner!=null){
					int iState = AZBillingAddress.getPositionForStateCode(mStateCountryListModelRes.getStateList(), response.getState());
					spinner.setSelection(iState);
					// The size check guards the index before its description is copied into the
					// state label.
					if(mStateCountryListModelRes.getStateList().size()>iState){
						if(mStateCountryListModelRes.getStateList().get(iState)!=null)
						{
							((TextView) mRootView.findViewById(R.id.az_spinner_state_txt_name)).setText(mStateCountryListModelRes.getStateList().get(iState).getStateDescription());
						}
					} 
				} 
			}
		}
		else{
			((TextView) mRootView.findViewById(R.id.az_edittext_firstname_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_middlename_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_lastname_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_address1_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_address2_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_city_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_zipcode_name)).setText("");
			((TextView) mRootView.findViewById(R.id.az_edittext_phone_name)).setText("");
		}
	}

	/**
	 * Builds the spinner items as state descriptions in list order, so position i maps to
	 * getStateList().get(i). It needs mContext and mRootView to be set already. A null argument
	 * stores null and leaves the spinner untouched, and adapter errors are logged rather than
	 * thrown.
	 */
	public void setStatesList(StateCountryListModelResponse stateCountryListModelRes) {
		this.mStateCountryListModelRes = stateCountryListModelRes;
		if (mStateCountryListModelRes != null) {
			String[] stateList = new String[this.mStateCountryListModelRes.getStateList().size()];
			for (int i = 0; i < mStateCountryListModelRes.getStateList().size(); i++) {
				stateList[i] = mStateCountryListModelRes.getStateList().get(i).getStateDescription();
			}
			try {
				AZBaseAdapter adapter = new AZBaseAdapter(mContext, Arrays.asList(stateList), true);
				Spinner compatibleSpinner = (Spinner) mRootView.findViewById(R.id.az_spinner_state_name);
				compatibleSpinner.setAdapter(adapter);
			}
			catch(Exception ex){
				AZLogger.exceptionLog(ex);
			}
		}
	}
}
