/*
 * Shows and edits a user profile in three sections: e-mail and password, contact information, and
 * personal preferences. Each section is a ViewSwitcher that toggles between a read-only display
 * child and an edit form. The profile is either read from the local ProfileTable or reused, then
 * cached in mGetProfileModelRes and rendered by populateValues. A section's settings button flips
 * it to edit mode, and updateValues prefills that form from the cache. Save buttons go through
 * onClick, which builds a SendEditProfileDataModelRequest and calls updateProfileService with
 * request code 0, 1 or 2. On success the cache is patched, the section flips back, the display is
 * re-rendered and the profile is written back to ProfileTable.
 */
package com.lanvato.mobile.ui.fragment;

import static com.lanvato.mobile.util.AZUtils.getStatesFromServer;
import static com.lanvato.mobile.util.AZUtils.getValidString;
import static com.lanvato.mobile.util.AZUtils.handleConnectionError;
import static com.lanvato.mobile.util.AZUtils.isNotNull;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.database.ProfileTableDAO.ProfileCallBack;
import com.lanvato.mobile.database.StatesTable;
import com.lanvato.mobile.database.StatesTableDAO.StatesCallBack;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.SendEditProfileDataModelRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.StateCountryItemModelResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZBillingAddress;
import com.lanvato.mobile.ui.control.AZCheckbox;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the click listener for the three save buttons and the state label, as the item listener
 * for the state spinner, and as the callback target for both the ProfileTable profile lookup and
 * the StatesTable state lookup.
 */
public class AZMyProfileFragment extends AZBaseFragment implements OnClickListener, OnItemSelectedListener, ProfileCallBack, StatesCallBack {

    /**
     * Each section switcher holds a display child and an edit child; ViewSwitcher.showNext cycles
     * between its two children, so every showNext call toggles the section between viewing and
     * editing.
     */
    ViewSwitcher mEmailSection;
    ViewSwitcher mContactSection;
    ViewSwitcher mPersonalPreference;

    private AZLinearLayout mButtonEmailSaveChanges;
    private AZLinearLayout mButtonContactInfoSaveChanges;
    private AZLinearLayout mButtonPersonalPrefSaveChanges;

    private EditText mEditBoxNewEmailAddress;
    private EditText mEditBoxOldPwd;
    private EditText mEditBoxNewPwd;
    private EditText mEditBoxConfirmPassword;

    private EditText mEditBoxFirstname;
    private EditText mEditBoxMiddleInitial;
    private EditText mEditBoxLastname;
    private EditText mEditBoxAddressLineOne;
    private EditText mEditBoxAddressLineTwo;
    private EditText mEditBoxDayPhoneNumber;
    private EditText mEditBoxMobilePhoneNumber;
    private EditText mEditBoxCity;
    private Spinner mEditBoxState;

    private EditText mEditBoxZipcode;

    AZRobotoRegularTextView mEditBoxGender;

    private String[] mGenderList;
    /**
     * Single in-memory copy of the profile: populateValues renders it, updateValues copies it into
     * the edit forms, and a successful save patches it and persists it. updateValues and the
     * e-mail save path dereference it without a null check, so they rely on the profile having
     * been fetched first.
     */
    GetProfileModelResponse mGetProfileModelRes;

    View mButtonEmailSettings;

    View mButtonContactSettings;
    View mButtonPersonalPrefSettings;

    private EditText mEditBoxBirthMonth;
    private EditText mEditBoxBirthDate;
    private EditText mEditBoxBirthYear;

    private TextView mHeadEmailTitle;
    private TextView mHeadContactTitle;
    private TextView mHeadPerTitle;

    View mEmailView;
    View mContactView;
    View mPersonalPreferenceView;

    /**
     * Holds the birth date chosen in the date picker. It is recreated as the current time each
     * time updateValues runs, and the personal-preference save compares it against now to reject
     * future dates.
     */
    Calendar mCalendar;

    /**
     * Filter built once in onCreateView and applied to both phone fields; updateValues removes it
     * temporarily while writing formatted numbers.
     */
    private InputFilter mInputFilter;

    /**
     * Label that shows the chosen state description; onClick also treats a non-empty label as the
     * sign that a state was picked when building the contact request.
     */
    private TextView mStateTextView;
    private View mRootView = null;

    /**
     * State list currently bound to the state spinner; spinner position i corresponds to
     * getStateList().get(i), which is how a selected position is turned back into a state code.
     */
    private StateCountryListModelResponse mStateCountryListModelRes;

    /**
     * Result handler that reports success or failure of a response message with an alert and
     * closes the progress dialog; unlike the handler built inside updateProfileService, it does
     * not touch the cached profile or the section switchers.
     */
    private final Handler mUpdateProfileHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            // Guards against UI work after the fragment is detached, since the message can arrive
            // after the user leaves the screen.
            if (isAdded()) {
                switch (msg.what) {
                    case 100:
                        BaseModelResponse baseModelResponse = (BaseModelResponse) msg.obj;
                        hideProgressDialog();

                        if (baseModelResponse != null && isAdded()) {
                            if (baseModelResponse.isSuccess()) {
                                showAlertDialog(getmActivity(), getString(R.string.alert_message_sucess));

                            } else {
                                showAlertDialog(getmActivity(), R.string.error_message);
                            }
                        }
                        break;
                    // Any code other than 100 is a failure: arg2 is used as an ordinal into
                    // AZNetworkErrorCodes to pick the error to report.
                    default:
                        if (getmActivity() != null) {
                            handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                            hideProgressDialog();
                        }
                        break;

                }
            }

        }
    };

    @Override
    public void onVehicleSet() {

        super.onVehicleSet();
    }

    @SuppressLint("NewApi")
    final void createDateDialog(OnDateSetListener date) {
        int datee;
        int month;
        int year;
        String tempMonth;
        String tempDate;
        String tempYear;
        tempMonth = mEditBoxBirthMonth.getText().toString();
        tempDate = mEditBoxBirthDate.getText().toString();
        tempYear = mEditBoxBirthYear.getText().toString();
        month = mCalendar.get(Calendar.MONTH);
        year = mCalendar.get(Calendar.YEAR);
        datee = mCalendar.get(Calendar.DATE);

        // Fields hold a 1-based month while Calendar and DatePickerDialog use 0-based months, so
        // text "03" becomes 2, which is March in the picker.
        if (!TextUtils.isEmpty(tempMonth)) {

            month = Integer.parseInt(tempMonth) - 1;
        }

        if (!TextUtils.isEmpty(tempDate)) {
            datee = Integer.parseInt(tempDate);
        }

        if (!TextUtils.isEmpty(tempYear)) {
            year = Integer.parseInt(tempYear);
        }
        new DatePickerDialog(getActivity(), date, year, month, datee).show();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space, so the section header does
     * not shift while editing.
     */
    final void hideSettings(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the state spinner, using the sBaseStateList cache when it is already loaded and
     * otherwise fetching from the server through a Handler callback.
     */
    private void populateStateList() {

        if (sBaseStateList != null) {
            setStatesList(sBaseStateList);

        } else {
            // Use handler to get call back from HTTP call
            getStatesFromServer(getActivity().getApplicationContext(), new Handler() {
                public void handleMessage(android.os.Message msg) {
                    if (isAdded()) {
                    switch (msg.what) {
                        case 100:
                            StateCountryListModelResponse stateListRes = (StateCountryListModelResponse) msg.obj;

                            // A successful fetch is stored in StatesTable and placed in the cache,
                            // so later fragments skip the network call. A null result is still
                            // cached as null and passed on, and setStatesList ignores null.
                            if (stateListRes != null) {
                                StatesTable table = new StatesTable(AZMyProfileFragment.this);
                                table.insertStates(getActivity(), stateListRes);
                            }

                            sBaseStateList = stateListRes;
                            onStatesDataFetched(sBaseStateList);
                            break;
                        default:
                            // On failure, arg2 is again an ordinal into AZNetworkErrorCodes; the
                            // spinner stays without an adapter in this case.
                            if (getmActivity() != null) {
                                handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                            }
                            break;

                    }
                }
                    }
            });
        }
    }

    /**
     * Renders the cached profile into the read-only children of the three sections and prepares
     * the gender spinner and promotions label. Each section is skipped if its switcher is missing,
     * and text is only set when the profile is loaded. It must run before updateValues for the
     * gender preselection to work, because it is what fills mGenderList.
     */
    final void populateValues() {
        TextView firstNameText;
        TextView phoneText;
        TextView mobileText;
        TextView address1Text;
        TextView address2Text;
        TextView cityText;
        TextView stateText;
        TextView postalText;
        TextView emailAddress;
        TextView gender;
        TextView dateOfBirth;

        if (mEmailSection != null) {

            emailAddress = (TextView) mEmailSection.findViewById(R.id.edittext_emailaddress);
            if (mGetProfileModelRes != null) {
                emailAddress.setText(getValidString(mGetProfileModelRes.getEmail()));
            }

        }

        if (mContactSection != null) {
            firstNameText = (TextView) mContactSection.findViewById(R.id.contact_info_firstnametext);
            address1Text = (TextView) mContactSection.findViewById(R.id.contact_info_address_1_text);
            address2Text = (TextView) mContactSection.findViewById(R.id.contact_info_address_2_text);
            cityText = (TextView) mContactSection.findViewById(R.id.contact_info_city_text);
            stateText = (TextView) mContactSection.findViewById(R.id.contact_info_state_text);
            postalText = (TextView) mContactSection.findViewById(R.id.contact_info_zipcode_text);
            phoneText = (TextView) mContactSection.findViewById(R.id.contact_info_phoneno_text);
            mobileText = (TextView) mContactSection.findViewById(R.id.contact_info_mobileno_text);

            if (mGetProfileModelRes != null) {
                // Builds the display name by appending middle and last names with a space only
                // when isNotNull accepts them. For example, "Ann", "B" and "Lee" give "Ann B Lee".
                String tempName = getValidString(mGetProfileModelRes.getFirstName());

                String tempNamm = getValidString(mGetProfileModelRes.getMiddleName());

                if (isNotNull(tempNamm)) {
                    tempName += (" " + tempNamm);
                }
                tempNamm = getValidString(mGetProfileModelRes.getLastName());

                if (isNotNull(tempNamm)) {

                    tempName += " " + tempNamm;

                }
                firstNameText.setText(getValidString(tempName));

                phoneText.setText(String.format("%s%s%s", getValidString(mGetProfileModelRes.getPhoneAreaCode()),
                        getValidString(mGetProfileModelRes.getPhonePrefix()), getValidString(mGetProfileModelRes.getPhoneSuffix())));

                mobileText.setText(String.format("%s%s%s", getValidString(mGetProfileModelRes.getMobilePhoneAreaCode()),
                        getValidString(mGetProfileModelRes.getMobilePhonePrefix()), getValidString(mGetProfileModelRes.getMobilePhoneSuffix())));

                // These two setText calls replace the String.format text set just above, so what
                // the user sees is the output of AZUtils.formatPhoneNumber on the concatenated
                // area code, prefix and suffix.
                String mobilePhone = "" + mGetProfileModelRes.getMobilePhoneAreaCode() + mGetProfileModelRes.getMobilePhonePrefix()
                        + mGetProfileModelRes.getMobilePhoneSuffix();
                String dayPhone = "" + mGetProfileModelRes.getPhoneAreaCode() + mGetProfileModelRes.getPhonePrefix()
                        + mGetProfileModelRes.getPhoneSuffix();

                mobileText.setText(AZUtils.formatPhoneNumber(mobilePhone));
                phoneText.setText(AZUtils.formatPhoneNumber(dayPhone));

                AddressResponse addressResponse = mGetProfileModelRes.getHomeAddress();
                if (addressResponse != null) {
                    address1Text.setText(getValidString(addressResponse.getAddress1()));
                    address2Text.setText(getValidString(addressResponse.getAddress2()));
                    cityText.setText(getValidString(addressResponse.getCity()));
                    stateText.setText(getValidString(addressResponse.getState()));
                    postalText.setText(getValidString(addressResponse.getPostalCode()));
                }
            }
        }

        if (mPersonalPreference != null) {

            gender = (TextView) mPersonalPreference.findViewById(R.id.personal_pref_gender_text);
            dateOfBirth = (TextView) mPersonalPreference.findViewById(R.id.personal_pref_dateofbirth_text);

            if (mGetProfileModelRes != null) {
                gender.setText(getValidString(mGetProfileModelRes.getGender()));
                dateOfBirth.setText(getValidString(mGetProfileModelRes.getDateOfBirth()));
            }

            // Gender choices come from the R.array.gender resource. The same array backs the
            // spinner adapter and the case-insensitive lookup in updateValues, so the order of the
            // two stays aligned.
            mGenderList = getResources().getStringArray(R.array.gender);
            try {

                AZBaseAdapter adapter = new AZBaseAdapter(getmActivity(), Arrays.asList(mGenderList), true);
                Spinner genderSpinner = (Spinner) mPersonalPreference.findViewById(R.id.personal_pref_gender_spinner);
                genderSpinner.setAdapter(adapter);
            } catch (Exception e) {

                AZLogger.exceptionLog(e);
            }

            // Tapping the promotions label toggles the checkbox, making the label an extra hit
            // area for it. The label is wired only when both views exist in the layout.
            final AZCheckbox checkbox = (AZCheckbox) mPersonalPreference.findViewById(R.id.user_registration_promotion_check);

            if (checkbox != null) {

                TextView promotionslabel = (TextView) mPersonalPreference.findViewById(R.id.user_registration_promotions_label);

                if (promotionslabel != null) {
                    promotionslabel.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (checkbox != null) {
                                if (checkbox.isChecked()) {
                                    checkbox.setChecked(false);
                                } else {
                                    checkbox.setChecked(true);
                                }
                            }
                        }
                    });
                }

            }

        }

    }

    /**
     * Binds a state list to the spinner by building an array of descriptions in list order. That
     * keeps spinner position i matched to list index i, which onClick and updateValues both rely
     * on. A null result leaves the current adapter in place but still clears
     * mStateCountryListModelRes.
     */
    private void setStatesList(StateCountryListModelResponse result) {

        mStateCountryListModelRes = result;

        if (mStateCountryListModelRes != null) {

            String[] temp = new String[mStateCountryListModelRes.getStateList().size()];

            // first subchild
            for (int i = 0; i < mStateCountryListModelRes.getStateList().size(); i++) {
                StateCountryItemModelResponse stateModel = mStateCountryListModelRes.getStateList().get(i);
                temp[i] = stateModel.getStateDescription();
            }
            // Adapter construction failures are logged and swallowed, leaving the spinner without
            // states rather than crashing the screen.
            try {

                AZBaseAdapter newAdapter = new AZBaseAdapter(getmActivity(), Arrays.asList(temp), true);
                mEditBoxState.setAdapter(newAdapter);

            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            }

        }
    }

    private void showSettings(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Writes mCalendar into the three birth-date fields by formatting it as MM/dd/yyyy and
     * splitting on "/". For example, 5 March 2001 becomes "03/05/2001" and then "03", "05" and
     * "2001". Locale.US keeps the digits ASCII so the split and the later parsing stay consistent.
     */
    final void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        String dateTime = sdf.format(mCalendar.getTime());
        String currentDate = dateTime;
        String[] tempString = currentDate.split("/");
        String monthTemp = tempString[0];
        String dateTemp = tempString[1];
        String yearTemp = tempString[2];
        mEditBoxBirthMonth.setText(monthTemp);
        mEditBoxBirthDate.setText(dateTemp);
        mEditBoxBirthYear.setText(yearTemp);

    }

    /**
     * Sends an edit-profile request and, on success, mirrors the change into the cached profile.
     * requestCode selects which section changed: 0 for e-mail/password, 1 for contact information,
     * 2 for personal preferences. The progress dialog opened here is closed by the handler on both
     * success and failure.
     */
    private void updateProfileService(final int requestCode, final SendEditProfileDataModelRequest modelRequest) {

        // Every request carries the mobile flags and a fixed "US" country; a null request is
        // passed on without them.
        if (modelRequest != null) {

            modelRequest.setMobileVersion("true");
            modelRequest.setCountry("US");
            modelRequest.setMobileApp("true");

        }
        showProgresDialog(getmActivity());

        BaseModelResponse result = new BaseModelResponse();

        AZModelManager<SendEditProfileDataModelRequest, BaseModelResponse> manager = new AZModelManager<SendEditProfileDataModelRequest, BaseModelResponse>(
                getmActivity().getApplicationContext());
        // The result arrives asynchronously on this Handler, with what == 100 meaning a response
        // object in obj and any other value meaning a network error coded in arg2.
        manager.getResult(modelRequest, result, new Handler() {

            public void handleMessage(android.os.Message msg) {
                if (isAdded()) {
                switch (msg.what) {
                    case 100:
                        BaseModelResponse baseModelResponse = (BaseModelResponse) msg.obj;
                        if (baseModelResponse != null && isAdded()) {
                            if (baseModelResponse.isSuccess()) {
                                showAlertDialog(getmActivity(), getString(R.string.alert_message_sucess));
                                // The cache is only patched on a successful response and when both
                                // the request and a cached profile exist. A failed save leaves the
                                // section in edit mode with the user's input intact.
                                if (modelRequest != null && mGetProfileModelRes != null) {
                                    // Only the e-mail is copied back; passwords sent in the
                                    // request are not kept in the cached profile.
                                    if (requestCode == 0) {
                                        mGetProfileModelRes.setEmail(modelRequest.getEmail());

                                        // Flips the e-mail section back to its display child;
                                        // onClick restored the settings button and container
                                        // before the request was sent.
                                        mEmailSection.showNext();
                                        mEmailSection.invalidate();

                                    } else if (requestCode == 1) {
                                        mGetProfileModelRes.setFirstName(modelRequest.getFirstName());
                                        mGetProfileModelRes.setMiddleName(modelRequest.getMiddleName());
                                        mGetProfileModelRes.setLastName(modelRequest.getLastName());

                                        // Address fields are patched in place on the existing
                                        // AddressResponse; when the profile has no home address,
                                        // the address part of the save is not reflected in the
                                        // cache.
                                        AddressResponse addressResponse = mGetProfileModelRes.getHomeAddress();
                                        if (addressResponse != null) {
                                            addressResponse.setAddress1(modelRequest.getAddress1());
                                            addressResponse.setAddress2(modelRequest.getAddress2());
                                            addressResponse.setCity(modelRequest.getCity());
                                            addressResponse.setState(modelRequest.getState());
                                            addressResponse.setPostalCode(modelRequest.getPostalCode());

                                            mGetProfileModelRes.setHomeAddress(addressResponse);
                                        }

                                        mGetProfileModelRes.setPhoneAreaCode(modelRequest.getPhoneAreaCode());
                                        mGetProfileModelRes.setPhonePrefix(modelRequest.getPhonePrefix());
                                        mGetProfileModelRes.setPhoneSuffix(modelRequest.getPhoneSuffix());
                                        mGetProfileModelRes.setMobilePhoneAreaCode(modelRequest.getMobilePhoneAreaCode());
                                        mGetProfileModelRes.setMobilePhonePrefix(modelRequest.getMobilePhonePrefix());
                                        mGetProfileModelRes.setMobilePhoneSuffix(modelRequest.getMobilePhoneSuffix());
                                        mContactSection.showNext();
                                    } else if (requestCode == 2) {
                                        mGetProfileModelRes.setGender(modelRequest.getGender());

                                        // The date of birth is stored as month/day/year only when
                                        // all three parts are present, otherwise the old value
                                        // stays. File.separator is "/" on Android, so "03", "05"
                                        // and "2001" become "03/05/2001", the shape updateValues
                                        // later splits on "/".
                                        if (!TextUtils.isEmpty(modelRequest.getBirthMonth()) && !TextUtils.isEmpty(modelRequest.getBirthDate())
                                                && !TextUtils.isEmpty(modelRequest.getBirthYear())) {
                                            StringBuilder dateOfBirthString = new StringBuilder();
                                            dateOfBirthString.append(modelRequest.getBirthMonth()).append(File.separator).append(modelRequest.getBirthDate())
                                                    .append(File.separator).append(modelRequest.getBirthYear());
                                            mGetProfileModelRes.setDateOfBirth(dateOfBirthString.toString());
                                        }

                                        mPersonalPreference.showNext();
                                    }
                                    // Re-renders the display children from the patched cache and
                                    // then persists it, so the local table matches what was just
                                    // saved.
                                    populateValues();
                                    if (mGetProfileModelRes != null) {

                                        ProfileTable profileTable = new ProfileTable(AZMyProfileFragment.this);
                                        profileTable.updateProfileData(getmActivity(), mGetProfileModelRes);
                                    }

                                }
                            } else {
                                showAlertDialog(getmActivity(), R.string.error_message);

                            }
                        }

                        hideProgressDialog();

                        break;
                    // Errors close the progress dialog only while the activity is still available.
                    default:
                        if (getmActivity() != null) {
                            handleConnectionError(getmActivity(), null, NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                            hideProgressDialog();
                        }
                        break;

                }
            }
            }
        });
    }

    /**
     * Copies the cached profile into the edit forms and wires the personal-preference controls. It
     * runs each time a settings button opens a section, so it also resets the e-mail form and
     * mCalendar. mGetProfileModelRes must be non-null, since it is dereferenced without a check.
     */
    final void updateValues() {
        TextView emailText;

        if (mEmailSection != null) {
            // The current address is shown read-only and the four input fields are cleared, so
            // each edit starts from empty new-e-mail and password boxes.
            emailText = (TextView) mEmailSection.findViewById(R.id.edittext_current_emailaddress);
            emailText.setFocusable(false);
            emailText.setText(mGetProfileModelRes.getEmail());
            mEditBoxNewEmailAddress.setText("");
            mEditBoxOldPwd.setText("");
            mEditBoxNewPwd.setText("");
            mEditBoxConfirmPassword.setText("");
        }

        if (mContactSection != null) {
            mEditBoxFirstname.setText(getValidString(mGetProfileModelRes.getFirstName()));
            mEditBoxMiddleInitial.setText(getValidString(mGetProfileModelRes.getMiddleName()));
            mEditBoxLastname.setText(getValidString(mGetProfileModelRes.getLastName()));

            AddressResponse addressResponse = mGetProfileModelRes.getHomeAddress();
            if (addressResponse != null) {
                mEditBoxAddressLineOne.setText(getValidString(addressResponse.getAddress1()));
                mEditBoxAddressLineTwo.setText(getValidString(addressResponse.getAddress2()));
                mEditBoxCity.setText(getValidString(addressResponse.getCity()));

                // Preselect the stored state in the spinner and show its description
                if (mStateCountryListModelRes != null && mStateCountryListModelRes.getStateList() != null) {
                    Spinner stateSpinner = (Spinner) mRootView.findViewById(R.id.contact_info_state_spinner);
                    if (stateSpinner != null) {
                        // getPositionForStateCode maps the stored state code to a spinner index.
                        // The size check guards the description lookup, and the label is only
                        // filled when the profile actually has a state.
                        int position = AZBillingAddress.getPositionForStateCode(mStateCountryListModelRes.getStateList(), addressResponse.getState());
                        stateSpinner.setSelection(position);
                        if (isNotNull(addressResponse.getState()) && mStateCountryListModelRes.getStateList().size() > position
                                && mStateCountryListModelRes.getStateList().get(position) != null) {
                            TextView stateString = (TextView) mRootView.findViewById(R.id.contact_info_state_string);
                            stateString.setText(mStateCountryListModelRes.getStateList().get(position).getStateDescription());
                        }
                    }
                }

                mEditBoxZipcode.setText(getValidString(addressResponse.getPostalCode()));
            }

            String mobilePhone = "" + mGetProfileModelRes.getMobilePhoneAreaCode() + mGetProfileModelRes.getMobilePhonePrefix()
                    + mGetProfileModelRes.getMobilePhoneSuffix();
            String dayPhone = "" + mGetProfileModelRes.getPhoneAreaCode() + mGetProfileModelRes.getPhonePrefix() + mGetProfileModelRes.getPhoneSuffix();

            // InputFilters also apply to text set in code, so the phone filter is removed while
            // the formatted number is written and then restored for user typing.
            mEditBoxMobilePhoneNumber.setFilters(new InputFilter[] {});
            mEditBoxDayPhoneNumber.setFilters(new InputFilter[] {});

            mEditBoxMobilePhoneNumber.setText(AZUtils.formatPhoneNumber(mobilePhone));
            mEditBoxDayPhoneNumber.setText(AZUtils.formatPhoneNumber(dayPhone));

            mEditBoxMobilePhoneNumber.setFilters(new InputFilter[] { mInputFilter });
            mEditBoxDayPhoneNumber.setFilters(new InputFilter[] { mInputFilter });

        }

        if (mPersonalPreference != null) {

            // The gender field is a text view that opens the hidden spinner on tap. The spinner's
            // selection writes the chosen item back into that field, which is the value the save
            // reads.
            mEditBoxGender = (AZRobotoRegularTextView) mPersonalPreference.findViewById(R.id.personal_pref_gender_edit);

            mEditBoxGender.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Spinner genderSpinner = (Spinner) mPersonalPreference.findViewById(R.id.personal_pref_gender_spinner);
                    genderSpinner.performClick();

                }
            });

            final Spinner spinner = (Spinner) mPersonalPreference.findViewById(R.id.personal_pref_gender_spinner);

            spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    mEditBoxGender.setText((String) spinner.getAdapter().getItem(arg2));
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            mEditBoxBirthMonth = (EditText) mPersonalPreference.findViewById(R.id.edittext_birthmonth);
            mEditBoxBirthDate = (EditText) mPersonalPreference.findViewById(R.id.edittext_birthdate);
            mEditBoxBirthYear = (EditText) mPersonalPreference.findViewById(R.id.edittext_birthyear);

            // Reset to the current time each time the section opens; only a date-picker choice
            // moves it, so saving without picking a date compares the present moment against now.
            mCalendar = Calendar.getInstance();

            // Stores the picked date in mCalendar and then rewrites the three fields through
            // updateLabel; monthOfYear is 0-based, as Calendar expects.
            final DatePickerDialog.OnDateSetListener dateListner = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.MONTH, monthOfYear);
                    mCalendar.set(Calendar.DATE, dayOfMonth);
                    updateLabel();
                }
            };
            // Returning true consumes every touch, so the field never gains focus or a keyboard;
            // only ACTION_DOWN opens the picker, which avoids a second dialog on ACTION_UP. The
            // same pattern repeats for the day and year fields.
            mEditBoxBirthMonth.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        createDateDialog(dateListner);
                    }
                    return true;
                }
            });

            mEditBoxBirthDate.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        createDateDialog(dateListner);
                    }
                    return true;
                }
            });

            mEditBoxBirthYear.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        createDateDialog(dateListner);
                    }
                    return true;
                }
            });

            // Preselects the spinner entry matching the stored gender, ignoring case; if nothing
            // matches, pos stays 0 and the first entry is selected.
            if (mGenderList != null && !TextUtils.isEmpty(mGetProfileModelRes.getGender())) {

                int pos = 0;
                for (int i = 0; i < mGenderList.length; i++) {

                    if (mGenderList[i].equalsIgnoreCase(mGetProfileModelRes.getGender())) {
                        pos = i;
                        break;
                    }

                }

                spinner.setSelection(pos);

            }

            // Fills the birth-date fields only when the stored date splits into exactly three
            // "/"-separated parts. For example, "03/05/2001" gives "03", "05" and "2001", while
            // any other shape leaves the fields unchanged.
            if (mGetProfileModelRes.getDateOfBirth() != null && mGetProfileModelRes.getDateOfBirth().length() > 0) {
                String[] dateOfBirth = mGetProfileModelRes.getDateOfBirth().split("/");
                if (dateOfBirth != null && dateOfBirth.length == 3) {

                    mEditBoxBirthMonth.setText(dateOfBirth[0]);
                    mEditBoxBirthDate.setText(dateOfBirth[1]);
                    mEditBoxBirthYear.setText(dateOfBirth[2]);
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dispatches the save buttons and the state label. Each save builds a request for its section
     * and hands it to updateProfileService with the matching request code, and any other view goes
     * to the base class.
     */
    @Override
    public void onClick(View v) {
        mValidator = AZValidator.getInstance();
        switch (v.getId()) {
            case R.id.contact_info_save_changes:

                // Records a page-view analytics event that includes the zip code currently typed
                // into the form.
                AppUsageCollector.getInstance().trackView("Autozone:My Profile Page", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
                        TrackingHelper.trackZipCode(mEditBoxZipcode.getText().toString().trim(), "Autozone:My Profile Page"));

                SendEditProfileDataModelRequest modelRequest = new SendEditProfileDataModelRequest();

                modelRequest.setFirstName(mEditBoxFirstname.getText().toString().trim());
                modelRequest.setLastName(mEditBoxLastname.getText().toString().trim());
                modelRequest.setMiddleName(mEditBoxMiddleInitial.getText().toString().trim());
                modelRequest.setAddress2(mEditBoxAddressLineTwo.getText().toString().trim());
                modelRequest.setAddress1(mEditBoxAddressLineOne.getText().toString().trim());
                modelRequest.setCity(mEditBoxCity.getText().toString().trim());

                // The state code is read from the state list at the spinner's selected position,
                // relying on the position alignment set up in setStatesList. It is an empty string
                // when no list is loaded or the state label is empty.
                modelRequest.setState(mStateCountryListModelRes != null && !TextUtils.isEmpty(mStateTextView.getText()) ? mStateCountryListModelRes.getStateList()
                        .get(mEditBoxState.getSelectedItemPosition()).getStateCode() : "");
                modelRequest.setPostalCode(mEditBoxZipcode.getText().toString().trim());

                String day_phone = mEditBoxDayPhoneNumber.getText().toString().trim();

                // Splits the displayed phone text by fixed character positions. For text shaped
                // like "(123) 456-7890", substring(1,4) is "123", substring(6,9) is "456" and
                // substring(10) is "7890". Shorter text leaves the phone parts unset in the
                // request.
                if (!TextUtils.isEmpty(day_phone) && day_phone.length() >= 10) {

                    modelRequest.setPhoneAreaCode(day_phone.substring(1, 4));
                    modelRequest.setPhonePrefix(day_phone.substring(6, 9));
                    modelRequest.setPhoneSuffix(day_phone.substring(10));

                }

                String mobile_phone = mEditBoxMobilePhoneNumber.getText().toString().trim();

                if (!TextUtils.isEmpty(mobile_phone) && mobile_phone.length() >= 10) {

                    modelRequest.setMobilePhoneAreaCode(mobile_phone.substring(1, 4));
                    modelRequest.setMobilePhonePrefix(mobile_phone.substring(6, 9));
                    modelRequest.setMobilePhoneSuffix(mobile_phone.substring(10));

                }

                // The section's settings button and display container are shown again right away,
                // while the switcher is flipped back only by the success handler.
                updateProfileService(1, modelRequest);
                mContactSection.removeView(mContactSection);
                showSettings(mButtonContactSettings);
                showSettings(mContactView);

                break;

            case R.id.edit_emailaddress_save_changes:

                // Hides the confirm-password error and resets the error state of each field before
                // validating again, so messages from a previous attempt do not linger.
                TextView confirmPasswordError = (TextView) mRootView.findViewById(R.id.error_indicator_textview_confirmpassword);
                confirmPasswordError.setVisibility(View.GONE);

                String newEmail = mEditBoxNewEmailAddress.getText().toString().trim();
                resetView(mEditBoxNewEmailAddress);
                String oldPwd = mEditBoxOldPwd.getText().toString().trim();
                resetView(mEditBoxOldPwd);
                String newPwd = mEditBoxNewPwd.getText().toString().trim();
                resetView(mEditBoxNewPwd);
                String confirmPwd = mEditBoxConfirmPassword.getText().toString().trim();
                resetView(mEditBoxConfirmPassword);
                // With every field empty there is nothing to save, so the section just returns to
                // display mode without a request.
                if (TextUtils.isEmpty(newEmail) && TextUtils.isEmpty(oldPwd) && TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirmPwd)) {
                    // All e-mail and password fields are empty
                    showSettings(mButtonEmailSettings);
                    showSettings(mEmailView);
                    mEmailSection.showNext();
                    mEmailSection.invalidate();
                    break;
                }

                ArrayList<AZValidatorModel> arrayOfModels1 = new ArrayList<AZValidatorModel>();
                // Builds the validation list conditionally. The e-mail format is checked only when
                // a new address is typed, and password matching plus the old-password check run
                // when any of the three password boxes has text.
                if (isNotNull(mEditBoxNewEmailAddress.getText().toString())) {
                    arrayOfModels1.add(mValidator.isEmailAddress(mEditBoxNewEmailAddress));
                }

                if (isNotNull(mEditBoxNewPwd.getText().toString()) || isNotNull(mEditBoxConfirmPassword.getText().toString())
                        || isNotNull(mEditBoxOldPwd.getText().toString())) {
                    arrayOfModels1.add(mValidator.isPasswordMatched(mEditBoxNewPwd, mEditBoxConfirmPassword));

                    arrayOfModels1.add(mValidator.isPassword(mEditBoxOldPwd));
                }

                // The request is only built and sent when checkDataEntryErrors returns false for
                // the collected validation results.
                if (!checkDataEntryErrors(mRootView, arrayOfModels1)) {

                    SendEditProfileDataModelRequest sendEditProfileDataModelRequest = new SendEditProfileDataModelRequest();

                    String emailStr = mEditBoxNewEmailAddress.getText().toString();

                    // The request always carries an e-mail: the new one when given, otherwise the
                    // current one from the cached profile.
                    if (isNotNull(emailStr)) {
                        sendEditProfileDataModelRequest.setEmail(emailStr);
                    } else {
                        sendEditProfileDataModelRequest.setEmail(mGetProfileModelRes.getEmail());
                    }

                    // Password fields are sent only when the old password is filled in.
                    if (isNotNull(mEditBoxOldPwd.getText().toString())) {
                        sendEditProfileDataModelRequest.setCurrentPassword(mEditBoxOldPwd.getText().toString());

                        sendEditProfileDataModelRequest.setPassword(mEditBoxNewPwd.getText().toString());
                    }

                    updateProfileService(0, sendEditProfileDataModelRequest);
                    showSettings(mButtonEmailSettings);
                    showSettings(mEmailView);
                }

                break;

            case R.id.personal_pref_save_changes:
                // Rejects a birth date later than now, based on mCalendar rather than the text
                // fields; in that case no request is sent and the section stays in edit mode.
                if (mCalendar.compareTo(Calendar.getInstance()) > 0) {
                    showAlertDialog(getmActivity(), getString(R.string.future_date_error));
                } else {
                    SendEditProfileDataModelRequest modelRequestTwo = new SendEditProfileDataModelRequest();
                    // Gender is sent in lower case using the device locale.
                    modelRequestTwo.setGender(mEditBoxGender.getText().toString().toLowerCase(Locale.getDefault()));
                    modelRequestTwo.setBirthDate(mEditBoxBirthDate.getText().toString());
                    modelRequestTwo.setBirthMonth(mEditBoxBirthMonth.getText().toString());
                    modelRequestTwo.setBirthYear(mEditBoxBirthYear.getText().toString());
                    updateProfileService(2, modelRequestTwo);
                    showSettings(mButtonPersonalPrefSettings);
                    showSettings(mPersonalPreferenceView);
                }
                break;

            // Tapping the state label registers this fragment as the spinner's listener and opens
            // the spinner, so onItemSelected can copy the chosen description into the label.
            case R.id.contact_info_state_string:
                Spinner stateSpinner = (Spinner) mRootView.findViewById(R.id.contact_info_state_spinner);
                stateSpinner.setOnItemSelectedListener(AZMyProfileFragment.this);
                stateSpinner.performClick();
                break;

            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates the layout, looks up every section view and input, wires the save and settings
     * buttons, then starts loading the states and the profile. The profile arrives through
     * onProfileDataFetched, which closes the progress dialog opened here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.autozone_fragment_my_profile, container, false);
        // The start time is read again in onResume to report how long the screen took to appear.
        setTimeToLoad(System.currentTimeMillis());

        ViewGroup emailContainerView = (ViewGroup) mRootView.findViewById(R.id.email_container);
        ViewGroup contactContainerView = (ViewGroup) mRootView.findViewById(R.id.contact_info_container);
        ViewGroup personalPrefContainerView = (ViewGroup) mRootView.findViewById(R.id.personal_preference_container);

        mInputFilter = AZUtils.setInputFilters();

        mEmailSection = (ViewSwitcher) mRootView.findViewById(R.id.email_tab_container);
        mContactSection = (ViewSwitcher) mRootView.findViewById(R.id.contact_info_tab_container);
        mPersonalPreference = (ViewSwitcher) mRootView.findViewById(R.id.personal_pref_tab_container);

        mEditBoxNewEmailAddress = (EditText) mEmailSection.findViewById(R.id.edit_emailaddress);
        mEditBoxOldPwd = (EditText) mEmailSection.findViewById(R.id.edit_emailaddress_oldpass);
        mEditBoxNewPwd = (EditText) mEmailSection.findViewById(R.id.edit_emailaddress_newpass);
        mEditBoxConfirmPassword = (EditText) mEmailSection.findViewById(R.id.edit_emailaddress_confpass);

        mEditBoxFirstname = (EditText) mContactSection.findViewById(R.id.contact_info_firstname);
        mEditBoxMiddleInitial = (EditText) mContactSection.findViewById(R.id.contact_info_middleinitial);
        mEditBoxLastname = (EditText) mContactSection.findViewById(R.id.contact_info_lastname);
        mEditBoxAddressLineOne = (EditText) mContactSection.findViewById(R.id.contact_info_address_1);
        mEditBoxAddressLineTwo = (EditText) mContactSection.findViewById(R.id.contact_info_address_2);
        mEditBoxCity = (EditText) mContactSection.findViewById(R.id.contact_info_city);

        mEditBoxState = (Spinner) mContactSection.findViewById(R.id.contact_info_state_spinner);
        mEditBoxZipcode = (EditText) mContactSection.findViewById(R.id.contact_info_zipcode);
        mEditBoxDayPhoneNumber = (EditText) mContactSection.findViewById(R.id.contact_info_phone_number);
        mEditBoxMobilePhoneNumber = (EditText) mContactSection.findViewById(R.id.contact_info_mobile_number);

        // Phone fields get the shared filter from the start; updateValues swaps it out only
        // briefly.
        mEditBoxDayPhoneNumber.setFilters(new InputFilter[] { mInputFilter });
        mEditBoxMobilePhoneNumber.setFilters(new InputFilter[] { mInputFilter });

        mButtonContactInfoSaveChanges = (AZLinearLayout) mRootView.findViewById(R.id.contact_info_save_changes);
        mButtonEmailSaveChanges = (AZLinearLayout) mRootView.findViewById(R.id.edit_emailaddress_save_changes);

        mButtonPersonalPrefSaveChanges = (AZLinearLayout) mRootView.findViewById(R.id.personal_pref_save_changes);

        mButtonContactInfoSaveChanges.setOnClickListener(this);

        mButtonEmailSaveChanges.setOnClickListener(this);
        mButtonPersonalPrefSaveChanges.setOnClickListener(this);

        mButtonEmailSettings = emailContainerView.findViewById(R.id.button_settings);
        mEmailView = emailContainerView.findViewById(R.id.container_view);
        mButtonContactSettings = contactContainerView.findViewById(R.id.button_settings);
        mContactView = contactContainerView.findViewById(R.id.container_view);
        mButtonPersonalPrefSettings = personalPrefContainerView.findViewById(R.id.button_settings);
        mPersonalPreferenceView = personalPrefContainerView.findViewById(R.id.container_view);

        mHeadEmailTitle = (TextView) emailContainerView.findViewById(R.id.header_text);
        mHeadContactTitle = (TextView) contactContainerView.findViewById(R.id.header_text);
        mHeadPerTitle = (TextView) personalPrefContainerView.findViewById(R.id.header_text);

        mHeadEmailTitle.setText(getString(R.string.e_mail_address));
        mHeadContactTitle.setText(getString(R.string.contact_information));
        mHeadPerTitle.setText(getString(R.string.personal_preferences));

        // Opening a section flips it to the edit child, prefills it with updateValues, and hides
        // the settings button and display container. The contact and personal-preference buttons
        // below follow the same order.
        mButtonEmailSettings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mEmailSection.showNext();
                mEmailSection.invalidate();

                updateValues();

                hideSettings(mButtonEmailSettings);
                hideSettings(mEmailView);
            }
        });

        mButtonContactSettings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mContactSection.showNext();

                updateValues();

                hideSettings(mButtonContactSettings);
                hideSettings(mContactView);
            }
        });

        mButtonPersonalPrefSettings.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                mPersonalPreference.showNext();

                updateValues();

                hideSettings(mButtonPersonalPrefSettings);
                hideSettings(mPersonalPreferenceView);
            }
        });

        super.createSearchView(mRootView);

        // The dialog stays up until onProfileDataFetched runs, so it covers the asynchronous
        // profile read.
        showProgresDialog(getmActivity());
        mStateTextView = (TextView) mRootView.findViewById(R.id.contact_info_state_string);
        mStateTextView.setOnClickListener(this);
        populateStateList();

        // A profile already held by this fragment instance is rendered directly; otherwise it is
        // read from ProfileTable, which calls back into onProfileDataFetched.
        if (mGetProfileModelRes == null) {
            ProfileTable profileTable = new ProfileTable(this);
            profileTable.getProfileData(getmActivity());
        } else {

            onProfileDataFetched(mGetProfileModelRes);
        }

        return mRootView;
    }

    /**
     * Copies the selected state description into the label. A null row view is ignored, so the
     * label is only updated when the spinner supplies one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (mStateTextView != null && v != null) {
            mStateTextView.setText((String) mEditBoxState.getAdapter().getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Callback for the ProfileTable read that caches the profile and renders it; the passed
     * profile may be null, in which case populateValues only prepares the gender spinner and
     * promotions label.
     */
    @Override
    public void onProfileDataFetched(GetProfileModelResponse profileModelRes) {
        hideProgressDialog();
        mGetProfileModelRes = profileModelRes;
        populateValues();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Elapsed time since onCreateView is sent with the screen name; because it is measured on
        // every resume, later resumes report time since the view was created.
        long responTiem = System.currentTimeMillis() - getTimeToLoad();
        sendScreenNameToAnalytics(responTiem, "Autozone:My Profile Page");
    }

    /**
     * Callback for the StatesTable lookup that binds the returned list to the state spinner
     * through setStatesList.
     */
    @Override
    public void onStatesDataFetched(StateCountryListModelResponse stateListRes) {

        setStatesList(stateListRes);
    }

}
