/*
 * Drives the billing-address step of checkout. It inflates the form, marks the required labels,
 * loads the list of US states into a spinner and fills the fields from the billing address stored
 * on the device. It also validates the input when Continue is pressed and submits it to the
 * server. mRootView is set in onCreateView and must exist before initializeView runs, because
 * initializeView sets mContext and the cached fields that setStatesList, populateData and the
 * continue handler use later. The state list is shared state: a null list makes setStatesList
 * fetch it from the server, while a loaded list fills the spinner and starts a background read of
 * the saved address, which then feeds populateData. After a save succeeds, the shipping checkbox
 * decides whether createShippingAddress runs or the checkout fragment moves on.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lanvato.mobile.database.StatesTable;
import com.lanvato.mobile.database.StatesTableDAO;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.request.ShippingAddressRequest;
import com.lanvato.mobile.model.request.StateForCountryModelRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.StateCountryItemModelResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.fragment.AZCheckoutFragment;
import com.lanvato.mobile.ui.fragment.AZPrivacyFragment;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens to the state spinner for selections and receives the states callback;
 * getStatesFromServer passes this instance to StatesTable as that callback.
 */
public class AZBillingAddress extends AZBaseAddress implements AdapterView.OnItemSelectedListener,
        StatesTableDAO.StatesCallBack {

    /**
     * Cached in initializeView from the layout and handed to the validator on Continue;
     * retrieveData reads the same views again by ID instead.
     */
    AZRobotoRegularEditText mFirstName, mLastName, mAddress, mPhone, mZip, mCity, mEmail;
    private AZLinkEnabledTextView mCheck;
    /**
     * When set and equal to the request built from the form, Continue skips the server call and
     * calls onContinue directly.
     */
    AddressResponse mAddressRes;
    /**
     * Application context set in initializeView; the database tables, the preferences, the
     * resources and the model managers all use it.
     */
    Context mContext;
    protected TextView mDisclaimerMessageText;
    /**
     * Phone input filter created in onCreateView; it is applied in initializeView and put back
     * after populateData writes a formatted number.
     */
    private InputFilter mFilter;
    /**
     * Mirrors the "same as shipping" checkbox; after a successful save it chooses between
     * createShippingAddress and onContinue.
     */
    boolean mSameShippingAddress = false;
    /**
     * Null until a state list is set; while it is null, retrieveData sends an empty state and
     * setStatesList fetches the list instead of filling the spinner.
     */
    private StateCountryListModelResponse mStateCountryListModelRes = null;
    /**
     * Shows the chosen state description; tapping it opens the hidden spinner.
     */
    private TextView mStateTextView = null;
    /**
     * Static, so getEmailAddress can return the last email read by any instance's retrieveData
     * without holding a reference to that instance.
     */
    private static String mEmailAddress;

    /**
     * This stub method is used to return the code of the state like AP/AK/AA
     * from state description passed
     * 
     * @param stateListModelRes
     *             List
     * @param stateDescription
     *            Description of State
     * @return state code
     */
    public static String getCodeFromDescription(
	    List<StateCountryItemModelResponse> stateListModelRes,
	    String stateDescription) {
	// Falls back to the description itself, so a value not in the list passes through unchanged:
	// with an entry ("Texas", "TX"), "Texas" returns "TX" but "Tex" returns "Tex".
	String stateCode = stateDescription;
	for (StateCountryItemModelResponse stateCountryItemModelResponse : stateListModelRes) {
	    // Null entries are skipped rather than compared.
	    if (stateCountryItemModelResponse != null) {
		if (stateCountryItemModelResponse.getStateDescription().equals(
			stateDescription)) {
		    stateCode = stateCountryItemModelResponse
			    .getStateCode();
		    // The first matching entry wins if descriptions repeat.
		    break;
		}
	    }
	}

	return stateCode;
    }


    /**
     * This stub method is used to return the email address of the user.
     * 
     * @return email address
     */
    public static String getEmailAddress() {
	// Null until retrieveData has run at least once.
	return mEmailAddress;
    }

    /**
     * This stub method is used to return position of coreesponding state from
     * state code like AP/AK/AA
     * 
     * @param stateListModelRes
     *            List
     * @param state_code
     *            Code of Thee State
     * @return position where the state exist in list, or 0 if it is not found
     */
    public static int getPositionForStateCode(
	    List<StateCountryItemModelResponse> stateListModelRes,
	    String state_code) {
	// Counts every entry, null ones included, so the result is the list index, which is also the
	// spinner position because setStatesList builds the adapter in the same order.
	int position = 0;
	for (StateCountryItemModelResponse stateCountryItemModelResponse : stateListModelRes) {
	    if (stateCountryItemModelResponse != null) {
		if (stateCountryItemModelResponse.getStateCode().equals(
			state_code)) {
		    // For codes [AK, AL, AZ] and "AL", the loop returns 1.
		    return position;
		}
	    }

	    position++;
	}
	// A missing code gives 0, the same result as a match on the first entry, so callers cannot
	// tell the two apart.
	return 0;
    }

    /**
     * Builds the request from the current view contents, each value trimmed; it reads by view ID,
     * so it also covers the middle name and second address line, which have no cached field.
     */
    final AddressRequest retrieveData() {
	AddressRequest addressReq = new AddressRequest();
	addressReq.setFirstName(((TextView) mRootView.findViewById(R.id.etFirstName))
		.getText().toString().trim());
	addressReq.setMiddleName(((TextView) mRootView.findViewById(R.id.etMiddleName))
		.getText().toString().trim());
	addressReq.setLastName(((TextView) mRootView.findViewById(R.id.etLastName))
		.getText().toString().trim());
	addressReq.setAddress1(((TextView) mRootView.findViewById(R.id.etAddress1))
		.getText().toString().trim());
	addressReq.setAddress2(((TextView) mRootView.findViewById(R.id.etAddress2))
		.getText().toString().trim());
	addressReq.setCity(((TextView) mRootView.findViewById(R.id.etCity))
		.getText().toString().trim());
	addressReq.setZipCode(((TextView) mRootView.findViewById(R.id.etZip))
		.getText().toString().trim());

	String phone = ((TextView) mRootView.findViewById(R.id.etPhone))
		.getText().toString().trim();
	// Only a value longer than 13 characters is split; a shorter or empty phone leaves all three
	// phone parts unset on the request.
	if (!TextUtils.isEmpty(phone) && phone.length() > 13) {
	    // The split uses fixed offsets: for the 14-character value "(555) 123-4567" it gives area
	    // "555" (indexes 1–3), prefix "123" (6–8) and suffix "4567" (from 10).
	    addressReq.setPhoneAreaCode(phone.substring(1, 4));
	    addressReq.setPhonePrefix(phone.substring(6, 9));
	    addressReq.setPhoneSuffix(phone.substring(10));
	}

	addressReq.setEmail(((TextView) mRootView.findViewById(R.id.etEmail))
		.getText().toString().trim());
	// Also updates the static copy returned by getEmailAddress, even when validation later fails.
	mEmailAddress = ((TextView) mRootView.findViewById(R.id.etEmail))
		.getText().toString().trim();
	Spinner stateSpinner = (Spinner) mRootView.findViewById(R.id.spinnerState);
	// The spinner position indexes the state list directly, which relies on the adapter having
	// been built from this same list in the same order.
	addressReq.setState(mStateCountryListModelRes != null ? mStateCountryListModelRes
		.getStateList()
		.get(stateSpinner.getSelectedItemPosition()).getStateCode()
		: "");

	return addressReq;
    }

    /**
     * Method to add star
     * 
     * @param idstr
     *            string resource of the label
     * @param textviewid
     *            view that shows the label
     */
    private void setStar(int idstr, int textviewid) {
	// Colours only the first character of the label (span 0 to 1) in link_red; the rest of the
	// text keeps the default colour.
	Spannable wordtoSpan = new SpannableString(
		mContext.getString(idstr));
	wordtoSpan.setSpan(
		new ForegroundColorSpan(mContext.getResources().getColor(
			R.color.link_red)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	((TextView) mRootView.findViewById(textviewid))
		.setText(wordtoSpan);
    }

    public View getRootView() {
	return mRootView;
    }

    /**
     * Requests the state list for country "US"; shippingAddress is optional and, when given,
     * receives the same list after a successful fetch.
     */
    public void getStatesFromServer(final AZShippingAddress shippingAddress) {
	StateForCountryModelRequest stateForCountryModelRequest = new StateForCountryModelRequest();
	stateForCountryModelRequest.setCountry("US");
	// Empty response object handed to the model manager; the handler reads the result from
	// msg.obj, not from this instance.
	final StateCountryListModelResponse response = new StateCountryListModelResponse();
	// Shown here and hidden again in the handler branches that handle a response or an error.
	mRootView.findViewById(R.id.progressBarPage).setVisibility(View.VISIBLE);
	AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse> stateForCountryModelManager = new AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse>(
		mContext);
	stateForCountryModelManager.getResult(stateForCountryModelRequest,
		response, new Handler() {

		    @Override
		    public void handleMessage(Message msg) {
			// Results are dropped once the checkout fragment is detached, so no view or activity
			// of a finished fragment is touched.
			if (mAzCheckoutFragment.isAdded()) {
			    switch (msg.what) {
			    // Only what 100 is handled as a reply carrying a response; every other value falls
			    // to default and is reported as a connection error.
			    case 100: {
				if (msg.obj != null && msg.obj instanceof StateCountryListModelResponse)
				{
				    final StateCountryListModelResponse stateResponse = (StateCountryListModelResponse) msg.obj;
				    if (stateResponse.isSuccess()) {
    					// Caches the list locally before using it; onStatesDataFetched then fills
    					// the spinner and starts loading the saved address.
    					new StatesTable(AZBillingAddress.this)
    						.insertStates(mContext, stateResponse);
    					onStatesDataFetched(stateResponse);
    					if (shippingAddress != null) {
    					    shippingAddress.setStatesList(stateResponse);
    					}
			    } else {
	// A reply that arrives but reports failure is shown as a form error with the server's
	// exception text.
	AZUtils.handleConnectionError(mAzCheckoutFragment.getActivity(),
			stateResponse.getFormException(),
			NetworkError.AZNetworkErrorCodes.FORM_ERROR);
	    }					if (mRootView != null) {
					    mRootView.findViewById(
				    R.id.progressBarPage).setVisibility(
					    View.GONE);
					}
				}
				else{
    	            // msg.arg2 is used as the ordinal of the network error code, so it must lie
    	            // within the enum's range.
    	            AZUtils.handleConnectionError(
                                    mAzCheckoutFragment.getActivity(),
                                    null,
                                    NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
    	        
				}
				}
				break;
			    default: {
				AZUtils.handleConnectionError(
					mAzCheckoutFragment.getActivity(),
					null,
					NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
				if (mRootView != null) {
				mRootView.findViewById(
					R.id.progressBarPage).setVisibility(
					View.GONE);
				}
			    }
				break;
			    }

			}

		    }

		});

    }

    /**
     * Must run after onCreateView, since it reads mRootView and mFilter; it wires every listener
     * on the form and sets mContext for the rest of the class.
     */
    public void initializeView(AZCheckoutFragment checkoutFragment) {
        AZLogger.debugLog("control",
                "inside initializeView of com.lanvato.mobile.ui.control.AZBillingAddress");
        this.mAzCheckoutFragment = checkoutFragment;
        // The application context is kept so that later callbacks do not depend on the activity
        // instance.
        mContext = checkoutFragment.getActivity().getApplicationContext();

        Spannable wordtoSpan = new SpannableString(
                mContext.getString(R.string.bill_title));
        // The span 5 to 7 is end-exclusive, so it colours the characters at indexes 5 and 6 of the
        // title.
        wordtoSpan.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.link_red)), 5, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) mRootView.findViewById(R.id.tvBillingTitle))
                .setText(wordtoSpan);

        // Each required label gets its first character coloured through setStar.
        setStar(R.string.mandatory_fname, R.id.tvMandatoryFName);
        setStar(R.string.mandatory_lName, R.id.tvMandatoryLName);
        setStar(R.string.mandatory_address, R.id.tvMandatoryAddress);
        setStar(R.string.mandatory_city, R.id.tvMandatoryCity);
        setStar(R.string.mandatory_zip, R.id.tvMandatoryZip);
        setStar(R.string.mandatory_state, R.id.tvMandatoryState);
        setStar(R.string.mandatory_email, R.id.tvMandatoryEmail);

        mFirstName = ((AZRobotoRegularEditText) mRootView
                .findViewById(R.id.etFirstName));
        mLastName = ((AZRobotoRegularEditText) mRootView
                .findViewById(R.id.etLastName));
        mAddress = ((AZRobotoRegularEditText) mRootView
                .findViewById(R.id.etAddress1));
        mZip = ((AZRobotoRegularEditText) mRootView.findViewById(R.id.etZip));
        mPhone = ((AZRobotoRegularEditText) mRootView
                .findViewById(R.id.etPhone));
        // Depends on onCreateView having created mFilter; if it had not, a null filter would be
        // installed.
        mPhone.setFilters(new InputFilter[] { mFilter });
        mCity = ((AZRobotoRegularEditText) mRootView.findViewById(R.id.etCity));
        mEmail = ((AZRobotoRegularEditText) mRootView
                .findViewById(R.id.etEmail));

        mRootView.findViewById(R.id.continueButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AZLogger.debugLog("control", "inside onClick of ");
                        AZValidator validator = AZValidator
                                .getInstance();

                        // One validator result per required field; the checkout fragment inspects
                        // the whole list to decide whether any field is invalid.
                        ArrayList<AZValidatorModel> models = new ArrayList<AZValidatorModel>();
                        models.add(validator.isValidFirstName(mFirstName));
                        models.add(validator.isValidLastName(mLastName));
                        models.add(validator.isValidAddress(mAddress));
                        models.add(validator.isZipCode(mZip));
                        models.add(validator.isValidPhone(mPhone));
                        models.add(validator.isValidCity(mCity));
                        models.add(validator.isEmailAddress(mEmail));

                        // The request is built before validation, so the static email is updated
                        // even when the form is rejected.
                        final AddressRequest addressReq = retrieveData();
                        // This first check, against the clicked view, only decides whether a
                        // validation error is tracked.
                        boolean hasDataEntryErrors = mAzCheckoutFragment
                                .checkDataEntryErrors(v, models);
                        if (hasDataEntryErrors) {
                            AppUsageCollector
                                    .getInstance()
                                    .trackView(
                                            "Data Validation", 
                                            0, 
                                            AZUtils.getDeviceId(mContext),
                                            AZBaseActivity.getSessionId(mContext),
                                            TrackingHelper.trackError(models.toString(), "Autozone:Billing Address Page"));
                        }
                        // The second check, against the whole form, decides whether anything is
                        // submitted.
                        if (!mAzCheckoutFragment.checkDataEntryErrors(
                                mRootView, models)) {
                            // An unchanged address skips the network and moves straight on.
                            if (mAddressRes != null
                                    && mAddressRes.equals(addressReq)) {
                                mAzCheckoutFragment.onContinue();
                            } else {

                                BaseModelResponse baseModelResponse = new BaseModelResponse();
                                // The billing data is sent wrapped in a ShippingAddressRequest.
                                ShippingAddressRequest bopusRequest = new ShippingAddressRequest(
                                        addressReq);
                                AZModelManager<ShippingAddressRequest, BaseModelResponse> model = new AZModelManager<ShippingAddressRequest, BaseModelResponse>(
                                        mContext);
                                // Verify progress indicator; every handled reply below hides it
                                // again.
                                mRootView.findViewById(R.id.progressBarverify)
                                        .setVisibility(View.VISIBLE);
                                AppUsageCollector
                                    .getInstance()
                                    .trackView(
                                            "Autozone:Billing Address Page",
                                            0,
                                            AZUtils.getDeviceId(mContext),
                                            AZBaseActivity.getSessionId(mContext),
                                            TrackingHelper.trackZipCode(mZip.getText()
                                                    .toString().trim(),
                                                    "Autozone:Billing Address Page"));
                                model.getResult(bopusRequest,
                                        baseModelResponse, new Handler() {

                                            @Override
                                            public void handleMessage(
                                                    Message msg) {
                                                // Replies that arrive after the fragment is detached
                                                // are ignored.
                                                if (mAzCheckoutFragment
                                                        .isAdded()) {
                                                    final BaseModelResponse modelResponse;
                                                    switch (msg.what) {
                                                    case 100: {
                                                    	 if (msg.obj != null && msg.obj instanceof BaseModelResponse)
                                                         {
                                                    	     modelResponse = (BaseModelResponse) msg.obj;
                                                         AZLogger
                                                                .debugLog(
                                                                        "control",
                                                                        "inside onCompleteSuccess of ");
                                                        // On success the progress is hidden, the address is
                                                        // saved, and the checkbox state then picks the next
                                                        // step.
                                                        if (modelResponse
                                                                .isSuccess()) {
                                                                if (null != mAzCheckoutFragment) 
                                                            if (mAzCheckoutFragment.isAdded()) {
        	                                                    mRootView.findViewById(R.id.progressBarverify)
                                                                .setVisibility(View.INVISIBLE);
                                                        if (modelResponse != null &&
                                                                modelResponse.isSuccess()) {

                                                            AddressTable table = new AddressTable();
                                                            // Saved under the "billing_address" key, the same
                                                            // key AddressParseAsync and populateData read back.
                                                            table.insertAddress(
                                                                    mContext,
                                                                    "billing_address",
                                                                    addressReq);
                                                            // When "same as shipping" is ticked,
                                                            // createShippingAddress is given the billing data
                                                            // and onContinue is not called here.
                                                            if (mSameShippingAddress) {
                                                                createShippingAddress(addressReq);
                                                            } else {
                                                                mAzCheckoutFragment
                                                                        .onContinue();
                                                            }
                                                        }
                                                            }
                                                    } else {
                                                        // A reply that reports failure shows a server error
                                                        // with its exception text and is tracked as a system
                                                        // alert.
                                                        mRootView.findViewById(R.id.progressBarverify)
                                                        .setVisibility(View.INVISIBLE);
                                                        AZUtils.handleConnectionError(mAzCheckoutFragment.getActivity(), 
                                                                modelResponse.getFormException(), NetworkError.AZNetworkErrorCodes.SERVER_ERROR);
                                                        AppUsageCollector
                                                                .getInstance()
                                                                .trackView(
                                                                        "System Alert",
                                                                        0,
                                                                        AZUtils.getDeviceId(mContext),
                                                                        AZBaseActivity.getSessionId(mContext),
                                                                        TrackingHelper.trackError(
                                                                        modelResponse.getFormException(),
                                                                                "Autozone:Billing Address Page"));
                                                    }
                                                    
                                                         }
                                                         else{
                                                             // A what-100 message without a BaseModelResponse is
                                                             // reported using the error code in msg.arg2.
                                                             AZUtils.handleConnectionError(
                                                                     mAzCheckoutFragment.getActivity(),
                                                                     null,
                                                                     NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                                                     
                                                         }
                                                    }
                                                        break;
                                                    default: {
                                                        // Any other message code is treated as a connection
                                                        // error and tracked as an unknown error.
                                                        if (mAzCheckoutFragment
                                                                .isAdded()) {
                                                            AZLogger
                                                                    .debugLog(
                                                                            "control",
                                                                            "inside onError of ");
                                                            mRootView.findViewById(
                                                                                                        R.id.progressBarverify)
                                                                                        .setVisibility(
                                                                                                        View.INVISIBLE);
                                                            AZUtils.handleConnectionError(
                                                                            mAzCheckoutFragment
                                                                                            .getActivity(),
                                                                            null,
                                                                            NetworkError.AZNetworkErrorCodes
                                                                                            .values()[msg.arg2]);
                                                            AppUsageCollector
                                                                .getInstance()
                                                                .trackView(
                                                                        "System Alert",
                                                                        0,
                                                                        AZUtils.getDeviceId(mContext),
                                                                        AZBaseActivity.getSessionId(mContext),
                                                                        TrackingHelper.trackError("Unknow Error",
                                                                                "Autozone:Billing Address Page"));
                                                        }
                                                    }
                                                        break;
                                                    }

                                                }

                                            }

                                        });

                            }
                        }

                    }

                });

        // Cancel hands control back to the checkout fragment first, then records the event.
        mRootView.findViewById(R.id.cancelButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAzCheckoutFragment.onCancel();
                        AppUsageCollector
                        .getInstance()
                        .trackEvent(
                                "Billing",
                                "Cancel button clicked on billing address", "Cancel Process",
                                "1",
                                AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper
                                        .trackCancelLink("Cancel button clicked on billing address"));
                    }
                });

        mStateTextView = (TextView) mRootView
                .findViewById(R.id.tvState);
        // The text view acts as the visible state picker and opens the spinner through
        // performClick.
        mStateTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AZLogger
                        .debugLog("control", "inside onClick of ");

                final Spinner stateSpinner = (Spinner) mRootView
                        .findViewById(R.id.spinnerState);
                // The selection listener is attached only on tap, so selections made in code
                // before that are not routed through onItemSelected; populateData updates tvState
                // itself.
                stateSpinner.setOnItemSelectedListener(AZBillingAddress.this);
                stateSpinner.performClick();

            }
        });
        // Only when getIsBopusOrder is false is the checkbox shown and wired; otherwise both
        // checkboxes are hidden and mSameShippingAddress stays false.
        if (!mAzCheckoutFragment.getIsBopusOrder()) {
            mRootView.findViewById(R.id.cbSheeaddTo).setVisibility(
                    View.VISIBLE);

            ((CheckBox) mRootView
                    .findViewById(R.id.cbSheeaddTo))
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(
                                CompoundButton buttonView, boolean isChecked) {
                            AZLogger
                                    .debugLog("control",
                                            "inside onCheckedChanged of ");
                            // Reads the button's own checked state, so changes made in code by
                            // populateData or by cbSameAsAdd also update the field.
                            mSameShippingAddress = buttonView.isChecked();
                        }
                    });
        } else {
            mRootView.findViewById(R.id.cbSheeaddTo).setVisibility(
                    View.INVISIBLE);
            mRootView.findViewById(R.id.cbSameAsAdd).setVisibility(
                    View.INVISIBLE);
        }

        // Turns the phrase "Privacy Policy" inside the disclaimer text into a link that opens
        // AZPrivacyFragment.
        mCheck = (AZLinkEnabledTextView) mRootView
                .findViewById(R.id.privacyText);
        String description = mContext.getResources().getString(
                R.string.privacy_bill_address);
        final Fragment fragment = Fragment.instantiate(mContext,
                AZPrivacyFragment.class.getName());
        mCheck.gatherLinksForText(description, "Privacy Policy",
                LINK_TYPE.FRAGMENT, "www.google.com", null, fragment, null,
                null, null, false);
        // Tapping cbSameAsAdd flips cbSheeaddTo, whose change listener then updates
        // mSameShippingAddress.
        mRootView.findViewById(R.id.cbSameAsAdd)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final CheckBox cBox = (CheckBox) mRootView
                                .findViewById(R.id.cbSheeaddTo);
                        if (cBox != null) {
                            if (cBox.isChecked()) {
                                cBox.setChecked(false);
                            } else {
                                cBox.setChecked(true);
                            }
                        }
                    }
                });

    }

    /**
     * Creates the view and the phone filter; both must exist before initializeView is called.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {

	mRootView = inflater.inflate(R.layout.bill_new, null);
	mFilter = AZUtils.setInputFilters();
	return mRootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
	    long arg3) {
	// Updates the label only once it exists and when a real item view was selected.
	if (mStateTextView != null && view != null) {
	    final Spinner stateSpinner = (Spinner) (mRootView
		    .findViewById(R.id.spinnerState));
	    // Adapter items are the state descriptions added by setStatesList, so the label shows the
	    // description, not the code.
	    mStateTextView.setText((String) stateSpinner.getAdapter().getItem(position));
	}

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * setStatesList already starts one AddressParseAsync when the list is not null, so this call
     * starts a second one; each ends in populateData.
     */
    @Override
    public void onStatesDataFetched(StateCountryListModelResponse response) {

        setStatesList(response);

        AddressParseAsync async = new AddressParseAsync(this);
        async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Context[] { mContext });
    }

    /**
     * A static nested class that holds the control through an explicit field instead of an
     * implicit outer reference.
     */
    public static class AddressParseAsync extends AsyncTask<Context, Void, AddressResponse> {

        final AZBillingAddress billingAddress;

        public AddressParseAsync(AZBillingAddress billingAddress) {
            this.billingAddress = billingAddress;
        }

        private AddressResponse mAddressModel = null;

        @Override
        protected AddressResponse doInBackground(Context... params) {

            // Reads the stored billing row on a pool thread; a null result means no address was
            // saved.
            AddressTable table = new AddressTable();
            mAddressModel = table.getAddress(billingAddress.mContext,
                    "billing_address");

            return mAddressModel;
        }

        @Override
        protected void onPostExecute(AddressResponse addressResponse) {
            // Runs on the main thread, where populateData can safely write to the views.
            billingAddress.populateData(addressResponse);
            super.onPostExecute(addressResponse);
        }
    }
    
    /**
     * Fills only the fields whose stored value is non-null; a null response skips the fields and
     * the checkbox but still loads the email from preferences.
     */
    @Override
    protected void populateData(final AddressResponse addressResponse) {
        if (addressResponse != null) {
            if (AZUtils.isNotNull(addressResponse.getFirstName()))
                ((TextView) mRootView.findViewById(R.id.etFirstName))
                        .setText(addressResponse.getFirstName());
            if (AZUtils.isNotNull(addressResponse.getMiddleName()))
                ((TextView) mRootView.findViewById(R.id.etMiddleName))
                        .setText(addressResponse
                                .getMiddleName());
            if (AZUtils.isNotNull(addressResponse.getLastName()))
                ((TextView) mRootView.findViewById(R.id.etLastName))
                        .setText(addressResponse.getLastName());
            if (AZUtils.isNotNull(addressResponse.getAddress1()))
                ((TextView) mRootView.findViewById(R.id.etAddress1))
                        .setText(addressResponse.getAddress1());
            if (AZUtils.isNotNull(addressResponse.getAddress2()))
                ((TextView) mRootView.findViewById(R.id.etAddress2))
                        .setText(addressResponse.getAddress2());
            if (AZUtils.isNotNull(addressResponse.getCity()))
                ((TextView) mRootView.findViewById(R.id.etCity))
                        .setText(addressResponse.getCity());
            if (AZUtils.isNotNull(addressResponse.getPostalCode()))
                ((TextView) mRootView.findViewById(R.id.etZip))
                        .setText(addressResponse.getPostalCode());
            if (AZUtils.isNotNull(addressResponse.getPhoneNumber())) {
                // Filters are cleared so the formatted number is written as is, then the phone
                // filter is restored for user typing.
                mPhone.setFilters(new InputFilter[] {});
                ((TextView) mRootView.findViewById(R.id.etPhone))
                        .setText(AZUtils.formatPhoneNumber(addressResponse
                                .getPhoneNumber()));
                mPhone.setFilters(new InputFilter[] { mFilter });
            }

            // Setting Checkbox to True if shipping address is also same.
            // Based on the shipping address db record
            final AddressTable table = new AddressTable();
            // Both stored rows are read here on the calling thread to decide the state of the
            // "same as shipping" checkbox.
            final AddressResponse shippingAddressRes = table.getAddress(
                    mContext.getApplicationContext(),
                    "shipping_address");
            final AddressResponse billingAddressRes = table.getAddress(
                    mContext.getApplicationContext(), "billing_address");
            boolean isSame = false;
            // A state is selected only when the list is loaded; a stored code not found in the
            // list selects position 0.
            if (mStateCountryListModelRes != null && mStateCountryListModelRes.getStateList() != null) {

                final Spinner stateSpinner = (Spinner) mRootView
                        .findViewById(R.id.spinnerState);
                if (stateSpinner != null) {
                    final int position = getPositionForStateCode(
                            mStateCountryListModelRes.getStateList(),
                            addressResponse.getState());
                    stateSpinner.setSelection(position);
                    final TextView stateTextView = (TextView) mRootView
                            .findViewById(R.id.tvState);
                    // Guards the label update against a position beyond the list, which an empty
                    // list would produce.
                    if (mStateCountryListModelRes.getStateList().size() > position) {
                        stateTextView
                            .setText(mStateCountryListModelRes.getStateList().get(position).getStateDescription());
                    }
                }
            }
            // The checkbox is ticked only when both rows exist and are equal; otherwise it is
            // cleared.
            if (billingAddressRes != null && shippingAddressRes != null
                    && billingAddressRes.equals(shippingAddressRes)) {
                isSame = true;
            }
            ((CheckBox) mRootView.findViewById(R.id.cbSheeaddTo))
                    .setChecked(isSame);
        }

        // The email comes from the "email" preference, independent of the stored address, so it is
        // filled even when no address was found.
        final String emailAdd = AZPreference.readSharedPref(
                mContext, "email");
        if (AZUtils.isNotNull(emailAdd)) {
            ((TextView) mRootView.findViewById(R.id.etEmail))
                    .setText(emailAdd);
        }
    }

    /**
     * Stores the list, then either fills the spinner from it or, when the list is null, fetches it
     * and calls back into this method with the result.
     */
    public void setStatesList(StateCountryListModelResponse listModelResponse) {
	
	mStateCountryListModelRes = listModelResponse;
	
	if(mStateCountryListModelRes != null){
	    
	    // When this method runs on the main thread, the task's onPostExecute is queued after it,
	    // so the adapter below is in place before populateData selects a state.
	    AddressParseAsync async = new AddressParseAsync(this);
        async.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Context[] { mContext });
		
	    int stateListLength = mStateCountryListModelRes.getStateList().size();
	    
	    // Descriptions keep the list's order, so spinner positions equal list indexes for
	    // retrieveData and getPositionForStateCode.
	    String stateNames[] = new String[stateListLength];
	    for (int i = 0; i < mStateCountryListModelRes.getStateList().size(); i++) {
		
		StateCountryItemModelResponse  stateCountryItemModelResponse = mStateCountryListModelRes.getStateList().get(i);
		stateNames[i] = stateCountryItemModelResponse.getStateDescription();
		
	    }
	    // Failures while building or setting the adapter are only logged, and the spinner keeps
	    // its previous adapter.
	    try {
		// Creating adapter for spinner
		AZBaseAdapter dataAdapter = new AZBaseAdapter(mContext,Arrays.asList(stateNames), true);

		Spinner stateSpinner = (Spinner) mRootView.findViewById(R.id.spinnerState);

		stateSpinner.setAdapter(dataAdapter);

	    } catch (Exception e) {
		AZLogger.exceptionLog(e);
	    }

	} else{
	    
	    // Fetch path for a null list; the progress bar is hidden in every branch below that
	    // handles a reply or an error.
	    mRootView.findViewById(R.id.progressBarPage).setVisibility(View.VISIBLE);
	    
	    StateForCountryModelRequest stateForCountryModelRequest = new StateForCountryModelRequest();
            stateForCountryModelRequest.setCountry("US");
	    final StateCountryListModelResponse stateListModelRes = new StateCountryListModelResponse();
	    AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse> stateForCountryModelManager = new AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse>(
		    mContext);
	    stateForCountryModelManager.getResult(stateForCountryModelRequest,
		    stateListModelRes, new Handler() {

			@Override
			public void handleMessage(Message msg) {
	                        if (mAzCheckoutFragment.isAdded()) {
	                            final StateCountryListModelResponse stateListModelRes;
			    switch (msg.what) {
			    case 100: {
                	         if (msg.obj != null && msg.obj instanceof StateCountryListModelResponse)
                                 {
                                     stateListModelRes = (StateCountryListModelResponse) msg.obj;
                        
	                            if (stateListModelRes.isSuccess()) {
				                            if (stateListModelRes != null) {
				                                // Unlike getStatesFromServer, the table gets no
				                                // callback here, because this handler calls
				                                // setStatesList itself.
				                                final StatesTable table = new StatesTable(null);
				                                table.insertStates(mContext, stateListModelRes);
				                            }
    								// Calling again with a non-null list takes the first branch,
    								// which fills the spinner and loads the saved address.
    								setStatesList(stateListModelRes);
            								if (null != mAzCheckoutFragment &&
            								        mAzCheckoutFragment.isAdded()) {
            								    if (mRootView != null) {
    							 		
									    mRootView.findViewById(
										     R.id.progressBarPage)
										.setVisibility(
											View.GONE);
            								    }
            								}
			    } else {
				// A reply that reports failure is shown as a form error with the server's
				// exception text.
				AZUtils.handleConnectionError(
					mAzCheckoutFragment.getActivity(),
					stateListModelRes.getFormException(),
					NetworkError.AZNetworkErrorCodes.FORM_ERROR);
				mRootView.findViewById(R.id.progressBarPage).setVisibility(View.GONE);
			    }
                                 }
                                 else{
                                     // A what-100 message without a state list hides the progress
                                     // and reports the error code from msg.arg2.
                                     mRootView.findViewById(R.id.progressBarPage).setVisibility(View.GONE);
                                     AZUtils.handleConnectionError(
                                                                     mAzCheckoutFragment.getActivity(),
                                                                     null,
                                                                     NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                             
                                 }
			    }
			    break;
			    default: {
				// Other message codes are reported only while the fragment is attached and the
				// context is set.
				if(mAzCheckoutFragment!=null && mAzCheckoutFragment.isAdded() && mContext != null){
					AZUtils.handleConnectionError(
							mAzCheckoutFragment.getActivity(),
							null,
							NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					if(mRootView != null){
					    mRootView.findViewById(
							R.id.progressBarPage).setVisibility(
							View.GONE);
					}
				}
			  }
			    break;
			    }
			}
			}

		    });
	}

    }

}
