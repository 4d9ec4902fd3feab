/*
 * Runs a contact form screen that fills a topic spinner from a string array and a state spinner
 * from the shared sBaseStateList or a server fetch. A tap on the main layout validates the email
 * pair and the message, then turns the form into a JSON string and sends it through
 * AZModelManager. Results come back on Handlers, where what 100 means success and any other
 * handled value maps msg.arg2 to an AZNetworkErrorCodes entry. A load time is stamped in
 * onCreateView, stamped again in onStart only after an onStop, and reported in onResume.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.StatesTable;
import com.lanvato.mobile.database.StatesTableDAO.StatesCallBack;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.ContactModel;
import com.lanvato.mobile.model.request.ContactFormRequest;
import com.lanvato.mobile.model.request.StateForCountryModelRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.StateCountryItemModelResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.codehaus.jackson.map.ObjectMapper;

/**
 *
 * <p>
 * <b>Class :</b> AZContactFormFragment The AZContactFormFragment implementation.
 * </p>
 * <p>
 * <b>Description : </b> This class is used for Autozone Contact Form Fragment
 * support.
 * </p>
 */
public class AZContactFormFragment extends AZBaseFragment implements OnClickListener,
    OnItemSelectedListener, StatesCallBack
    {
        /**
         * Form inputs bound in onCreateView; sendFeedback reads the name, email, city and message
         * boxes trimmed, while the confirm box is only used for validation.
         */
        private EditText mEditBoxFName;
        private EditText mEditBoxLName;
        private EditText mEditBoxPhNo;
        private EditText mEditBoxEmail;
        private EditText mEditBoxConfirmEmail;
        private EditText mEditBoxCity;
        private EditText mEditBoxMsg;

        /**
         * Selections are read back by position in sendFeedback; the topic adapter is set in
         * onCreateView, the state adapter only once setStatesList receives a list.
         */
        private Spinner mSpinnerTopic;
        private Spinner mSpinnerState;

        /**
         * Shown only while the selected topic equals "Report Error" exactly, otherwise GONE; see
         * onItemSelected.
         */
        private TextView mDisclaimer_value;
        private AZLinkEnabledTextView mTexteViewQusorCommentDesc;
        private AZLinkEnabledTextView mTexteViewQusorCommentDescTwo;
        private AZLinkEnabledTextView mTextViewPrivacyPolicy;

        /**
         * Set in onAttach only when the activity implements BaseOperation, so it can stay null and
         * every navigation call checks it first.
         */
        BaseOperation mBaseOperation = null;

        private View mRootView = null;
        /**
         * Built once in onCreateView and applied only to the phone box.
         */
        private InputFilter mFilter;
        /**
         * Set by onStop and cleared by onStart, so the load time is stamped again only on a
         * restart and not on the first start.
         */
        private boolean mStoppedSinceLoad = false;

        /**
         * Handler to handle messages to send Contact Us Feedback
         */
        private final Handler contactFormRequestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AZLogger.debugLog("control", "inside handleMessage of contactFormRequestHandler");
                // Replies that arrive after the fragment is detached are dropped, so no dialog or
                // activity call runs without a host.
                if (isAdded()) {
                    switch (msg.what) {
                        // Success: dismiss progress, log the event, then confirm; OK replaces this
                        // screen with a new instance via POP_IF_PRESENT_ALWAYS_ADD_NEW, which
                        // shows an empty form.
                        case 100:
                            hideProgressDialog();
                            /** Analytics Start */
                            AppUsageCollector.getInstance().trackEvent("Contact",
                                    "Send message to AutoZone",
                                    "Contact Type",
                                    "0.5", AZUtils.getDeviceId(mContext),
                                    AZBaseActivity.getSessionId(mContext),
                                    TrackingHelper.trackContactType("Send message",
                                            "Autozone:Contact Form Page"));
                            /** Analytics End */
                            showAlertDialog(R.string.msg_feedback_registered, new AlertDialogSuccessOperation() {
                                @Override
                                public void OnClickOkOperation() {
                                    Fragment homeFragment = Fragment.instantiate(getmActivity(),
                                        AZContactFormFragment.class.getName());
                                    if (mBaseOperation != null)
                                        mBaseOperation.addNewFragment(null, homeFragment,
                                            BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);

                                }
                            });
                            break;
                        // Failure: msg.arg2 is used as an ordinal of AZNetworkErrorCodes, so it
                        // must lie within values() or the lookup throws
                        // ArrayIndexOutOfBoundsException; other what values are ignored.
                        case -1:
                            hideProgressDialog();
                            AZUtils.handleConnectionError(
                                    getmActivity(),
                                    null, AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                    }
                }
            }
        };

        /**
         * Method to create ContactFormRequest model object
         *
         * @return ContactFormRequest
         */
        private ContactFormRequest createRequest(String desc) {
            // The whole form travels as the JSON string in the description field; nothing else is
            // set on the request.
            ContactFormRequest request = new ContactFormRequest();
            request.setDescription(desc);
            return request;
        }

        /**
         * Method to start sending information to server
         */
        private void makeNetworkCall() {
            // The progress dialog is shown before the request is built; it is hidden only in
            // contactFormRequestHandler when the asynchronous reply arrives with what 100 or -1.
            AZLogger.debugLog("control", "inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZContactFormFragment");
            String strDesc;
            showProgresDialog(getActivity());
            strDesc = sendFeedback();
            ContactFormRequest contactFormRequest = createRequest(strDesc);
            BaseModelResponse contactFormResponse = new BaseModelResponse();
            new AZModelManager<Object, BaseModelResponse>(getmActivity().getApplicationContext()).getResult(contactFormRequest,
                contactFormResponse, contactFormRequestHandler);
        }

        /**
         * Method to prepare CMS request object with all details given by user.
         *
         * @return String
         */
        private String sendFeedback() {
            // Gathers the form into a ContactModel and returns it as JSON for createRequest.
            ContactModel userFeedbackData = new ContactModel();
            userFeedbackData.setFirstName(mEditBoxFName.getText().toString().trim());
            userFeedbackData.setLastName(mEditBoxLName.getText().toString().trim());
            userFeedbackData.setEmailAddress(mEditBoxEmail.getText().toString().trim());
            userFeedbackData.setCity(mEditBoxCity.getText().toString().trim());
            // With no state list loaded yet the spinner has no adapter and the state is sent as an
            // empty string.
            SpinnerAdapter adapterStateList = mSpinnerState.getAdapter();
            userFeedbackData.setState(adapterStateList != null
                ? (String) adapterStateList.getItem(mSpinnerState.getSelectedItemPosition()) : "");
            userFeedbackData.setTopicType((String) mSpinnerTopic.getAdapter().getItem(
                mSpinnerTopic.getSelectedItemPosition()));
            String strMessage = mEditBoxMsg.getText().toString().trim();
            // Device model, SDK level and app versionName are appended to the message, e.g. "Hi"
            // becomes "Hi " + model + "," + label + SDK_INT + "," + label + versionName; if the
            // package lookup throws, the message is kept without the suffix.
            try {
                PackageInfo packageInfo = getmActivity().getPackageManager().getPackageInfo(
                    getmActivity().getPackageName(), 0);
                strMessage = strMessage + " " + Build.MODEL + "," + getString(R.string.msg_contact_android_text)
                    + Build.VERSION.SDK_INT + "," + getString(R.string.msg_contact_android_version_key)
                    + packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                AZLogger.exceptionLog(e);
            }
            userFeedbackData.setMessage(strMessage);
            // The digits are taken out only from a formatted entry longer than 13 characters;
            // shorter input leaves the phone number unset on the model.
            if (mEditBoxPhNo.length() > 13) {
                String strPhoneNumber = mEditBoxPhNo.getText().toString();
                // Example: "(123) 456-7890" gives substring(1,4) "123", substring(6,9) "456" and
                // substring(10) "7890", so "1234567890" is stored.
                if (!TextUtils.isEmpty(strPhoneNumber) && strPhoneNumber.length() >= 10) {
                    // Strips the "(", ") " and "-" of the formatted phone number
                    strPhoneNumber = strPhoneNumber.substring(1, 4) + strPhoneNumber.substring(6, 9)
                        + strPhoneNumber.substring(10);
                    strPhoneNumber = strPhoneNumber.trim();
                    userFeedbackData.setDayTimePhoneNumber(strPhoneNumber);
                }
            }
            // Jackson writes the model's properties into the writer; if it throws, the exception
            // is logged and whatever was written so far, possibly nothing, is returned.
            ObjectMapper jsonObjectMapper = new ObjectMapper();
            StringWriter result = new StringWriter();
            try {
                jsonObjectMapper.writeValue(result, userFeedbackData);
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            }
            return result.toString();
        }

        /**
         * Method to set states into Spinner (dropdown view).
         */
        private void setStatesList(StateCountryListModelResponse response) {
            // A null response leaves the spinner unchanged; otherwise each item's state
            // description becomes one entry in list order, and if creating the adapter throws, the
            // old adapter stays.
            if (response != null) {
                String[] stateList = new String[response.getStateList().size()];
                for (int i = 0; i < response.getStateList().size(); i++) {
                    stateList[i] = ((StateCountryItemModelResponse) response.getStateList().get(i))
                        .getStateDescription();
                }
                try {
                    AZBaseAdapter adapter = new AZBaseAdapter(getActivity(), Arrays.asList(stateList), true);
                    mSpinnerState.setAdapter(adapter);
                } catch (Exception e) {
                    AZLogger.exceptionLog(e);
                }
            }
        }

        /**
         * Asks for the states of country "US"; on what 100 the reply from msg.obj is stored in
         * StatesTable and sBaseStateList and then shown through onStatesDataFetched, and any other
         * what goes to handleConnectionError.
         */
        public void getStatesFromServer(AZContactFormFragment statesCallBack) {
            StateForCountryModelRequest request = new StateForCountryModelRequest();
            request.setCountry("US");
            final StateCountryListModelResponse statesListResponse = new StateCountryListModelResponse();
            new AZModelManager<Object, StateCountryListModelResponse>(getmActivity().getApplicationContext()).getResult(
                request, statesListResponse, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (isAdded()) {
                            switch (msg.what) {
                                case 100:
                                    // Shadows the outer empty response; the data used is the
                                    // object carried in the message.
                                    StateCountryListModelResponse statesListResponse = (StateCountryListModelResponse) msg.obj;

                                    if (statesListResponse != null) {
                                        StatesTable statesTableInfo = new StatesTable(
                                            AZContactFormFragment.this);

                                        statesTableInfo.insertStates(getActivity(), statesListResponse);

                                    }
                                    // Assigned even when null, so a later onCreateView takes the
                                    // cached path, and setStatesList then does nothing.
                                    sBaseStateList = statesListResponse;
                                    onStatesDataFetched(sBaseStateList);
                                    break;
                                // Every what other than 100 counts as an error, with arg2 as the
                                // error ordinal.
                                default:
                                    AZUtils.handleConnectionError(
                                            getmActivity(), null,
                                            AZNetworkErrorCodes.values()[msg.arg2]);
                                    break;
                            }
                        }
                    }
                });

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (activity instanceof BaseOperation) {
                mBaseOperation = (BaseOperation) activity;
            }
        }

        @Override
        public void onClick(View v) {
            // The visible popup labels forward taps to their hidden spinners; the state spinner
            // gets its selection listener only here, so its label updates only after this first
            // tap.
            if (v.getId() == R.id.tvTopicPopup) {
                mSpinnerTopic.performClick();
            } else if (v.getId() == R.id.tvStatePopup) {
                mSpinnerState.setOnItemSelectedListener(this);
                mSpinnerState.performClick();
            } else if (v.getId() == R.id.vtMainLayout) {
                // Two checks: email equals confirm email, and the message is not empty, which
                // reports the missing-information text.
                mValidator = AZValidator.getInstance();
                ArrayList<AZValidatorModel> arrValidate = new ArrayList<AZValidatorModel>();
                AZValidatorModel modelValidate = mValidator.isEmailMatched(mEditBoxEmail, mEditBoxConfirmEmail);
                arrValidate.add(modelValidate);
                AZValidatorModel modelMsgValidate = mValidator.isValidInput(mEditBoxMsg,
                    getString(R.string.msg_alert_missing_information));
                arrValidate.add(modelMsgValidate);
                // A true result means errors were found, which are logged to analytics; the next
                // call repeats the check and sends only on false.
                if (checkDataEntryErrors(mRootView, arrValidate)) {
                    /** Analytics Start */
                    AppUsageCollector.getInstance().trackView("Data Validation", 0L,
                            AZUtils.getDeviceId(mContext),
                            AZBaseActivity.getSessionId(mContext),
                            TrackingHelper.trackError(arrValidate.toString(),
                                    "Autozone:Contact Form Page"));
					/* Analytics End */
                }
                if (!checkDataEntryErrors(mRootView, arrValidate)) {
                    makeNetworkCall();
                }
            } else {
                super.onClick(v);
            }

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without attaching; the fragment manager adds mRootView to the container.
            mRootView = inflater.inflate(R.layout.az_contact_form, container, false);
            // This time is read in onResume. After a stop, onStart stamps it again, as the view is
            // not created anew.
            setTimeToLoad(System.currentTimeMillis());
            mFilter = AZUtils.setInputFilters();
            createSearchView(mRootView);
            mDisclaimer_value = (TextView) mRootView.findViewById(R.id.tvDisclaimerValue);
            mSpinnerTopic = (Spinner) mRootView.findViewById(R.id.spinnerTopic);
            mSpinnerState = (Spinner) mRootView.findViewById(R.id.spinnerState);
            mEditBoxFName = (EditText) mRootView.findViewById(R.id.contactNameAuto);
            mEditBoxLName = (EditText) mRootView.findViewById(R.id.edLastName);
            mEditBoxPhNo = (EditText) mRootView.findViewById(R.id.edPhNo);
            mEditBoxEmail = (EditText) mRootView.findViewById(R.id.edEmail);
            mEditBoxConfirmEmail = (EditText) mRootView.findViewById(R.id.edConfirmEmail);
            mEditBoxCity = (EditText) mRootView.findViewById(R.id.edCity);
            mEditBoxMsg = (EditText) mRootView.findViewById(R.id.etTypeMessage);
            mRootView.findViewById(R.id.tvTopicPopup).setOnClickListener(this);
            mRootView.findViewById(R.id.tvStatePopup).setOnClickListener(this);
            mTexteViewQusorCommentDesc = (AZLinkEnabledTextView) mRootView.findViewById(R.id.tvHeaderQuestionComment);
            mTexteViewQusorCommentDescTwo = (AZLinkEnabledTextView) mRootView
                    .findViewById(R.id.tvHeaderQuestionCommentTwo);
            mTextViewPrivacyPolicy = (AZLinkEnabledTextView) mRootView.findViewById(R.id.tvPrivacyPolicy);
            // In the first description, the phrase strFAQ becomes a link that opens the FAQ
            // fragment.
            String texte_desc_three = getResources().getString(R.string.msg_contact_desc_three).toString();
            final String strFAQ = "visit our FAQ section";
            Fragment fragment = Fragment.instantiate(getmActivity(), AZFAQFragment.class.getName());
            mTexteViewQusorCommentDesc.gatherLinksForText(texte_desc_three, strFAQ, LINK_TYPE.FRAGMENT,
                "www.lanvato.com", null, fragment, null, null, null, false);
            final String texte_desc_sec = getResources().getString(R.string.msg_contact_desc_two).toString();
            SpannableString ss = new SpannableString(texte_desc_sec);
            // The spans use fixed character offsets up to 160, so the second description is made
            // clickable only when it is at least 160 characters long; a shorter text keeps the
            // layout's own text.
            if (ss.length() >= 160) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Fragment fragment = Fragment.instantiate(getmActivity(), AZStoreSearchFragment.class.getName());
                        if (mBaseOperation != null)
                            mBaseOperation.addNewFragment(null, fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // Characters 136 to 159 open the store search screen, reusing it if present in the
                // back stack.
                ss.setSpan(clickableSpan, 136, 160, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
					 /* Analytics Start */
                        AppUsageCollector.getInstance().trackEvent(
                                "Contact",
                                "Send message to AutoZone",
                                "Contact Type",
                                "0.5",
                                AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackContactType("Call",
                                        "Autozone:Contact Form Page"));
						/* Analytics End */
                        if (!TextUtils.isEmpty(texte_desc_sec) && texte_desc_sec.length() >= 91) {
                            String strPhoneNo = texte_desc_sec.substring(77, 91).toString();
                            AZUtils.callToPhone(getmActivity(), strPhoneNo);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };
                // Characters 76 to 91 act as the call link; LinkMovementMethod is required so the
                // ClickableSpans receive taps.
                ss.setSpan(clickableSpan, 76, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTexteViewQusorCommentDescTwo.setText(ss);
                mTexteViewQusorCommentDescTwo.setMovementMethod(LinkMovementMethod.getInstance());
            }
            final String texteDescPP = getResources().getString(R.string.msg_privacy_policy).toString();
            Fragment fragmentPP = Fragment.instantiate(getmActivity(), AZPrivacyFragment.class.getName());
            // The whole privacy policy text is one link to the privacy fragment.
            mTextViewPrivacyPolicy.gatherLinksForText(texteDescPP, texteDescPP, LINK_TYPE.FRAGMENT, "www.lanvato.com",
                null, fragmentPP, null, null, null, false);
            // Both spans here have empty onClick bodies and only turn off underlining over the two
            // parts of the third description.
            SpannableString ssDisclaimerContact = new SpannableString(getString(R.string.msg_contact_desc_three));
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan myClickableSpanTwo = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            int startIndex;
            int endIndex;
            // Finds each part in the text; e.g. "write" in "Call us or write" gives start 11 and
            // end 16, and a part not found gives 0 to 0, an empty span.
            if (getString(R.string.msg_contact_desc_three).indexOf(getString(R.string.msg_contact_desc_three_part_one)) < 0) {
                startIndex = 0;
                endIndex = 0;
            } else {
                startIndex = getString(R.string.msg_contact_desc_three).indexOf(
                    getString(R.string.msg_contact_desc_three_part_one));
                endIndex = startIndex + getString(R.string.msg_contact_desc_three_part_one).length();
            }
            ssDisclaimerContact.setSpan(myClickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getString(R.string.msg_contact_desc_three).indexOf(getString(R.string.msg_contact_desc_three_part_two)) < 0) {
                startIndex = 0;
                endIndex = 0;
            } else {
                startIndex = getString(R.string.msg_contact_desc_three).indexOf(
                    getString(R.string.msg_contact_desc_three_part_two));
                endIndex = startIndex + getString(R.string.msg_contact_desc_three_part_two).length();
            }
            ssDisclaimerContact.setSpan(myClickableSpanTwo, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ArrayList<String> list = null;
            AZLinearLayout vtMainLayout = ((AZLinearLayout) mRootView.findViewById(R.id.vtMainLayout));
            list = new ArrayList<String>();
            // Topics come from the arr_topic array, copied into a modifiable list for the adapter.
            list.addAll(Arrays.asList(getResources().getStringArray(R.array.arr_topic)));
            AZBaseAdapter adapter = new AZBaseAdapter(getActivity(), list, true);
            mSpinnerTopic.setOnItemSelectedListener(this);
            mSpinnerTopic.setAdapter(adapter);

            // A cached state list is shown at once; otherwise it is fetched and the handler below
            // fills the spinner on reply.
            if (sBaseStateList != null) {
                setStatesList(sBaseStateList);
            } else {
                AZUtils.getStatesFromServer(getActivity().getApplicationContext(), handler);
            }
            // A tap on the main layout starts the validate-and-send path in onClick.
            vtMainLayout.setOnClickListener(this);
            mEditBoxPhNo.setFilters(new InputFilter[] { mFilter });
            return mRootView;
        }

        /**
         * Receives the state fetch started in onCreateView; same flow as the handler in
         * getStatesFromServer: store, cache, then show.
         */
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (isAdded()) {
                    switch (msg.what) {
                        case 100:
                            StateCountryListModelResponse statesListResponse = (StateCountryListModelResponse) msg.obj;

                            if (statesListResponse != null) {
                                StatesTable statesTableInfo = new StatesTable(
                                        AZContactFormFragment.this);

                                statesTableInfo.insertStates(
                                        getActivity(), statesListResponse);

                            }
                            // Cached for later views of this form, even when the reply carried
                            // null.
                            sBaseStateList = statesListResponse;
                            onStatesDataFetched(sBaseStateList);
                            break;

                        default:
                            AZUtils.handleConnectionError(
                                    getmActivity(), null,
                                    AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                    }
                }
            }

        };

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Copies the chosen text onto the matching popup label; a null row view means no label
            // update, but the disclaimer visibility is still set for topics.
            if (parent != null) {
                if (parent.getId() == mSpinnerTopic.getId()) {
                    TextView tvTopicPopup = (TextView) mRootView.findViewById(R.id.tvTopicPopup);
                    if (tvTopicPopup != null && view != null) {
                        tvTopicPopup.setText((String) (((Spinner) mRootView.findViewById(R.id.spinnerTopic))
                            .getAdapter().getItem(position)));
                    }

                    // Case-sensitive match against the selected topic text; any other topic hides
                    // the disclaimer.
                    if (mSpinnerTopic.getSelectedItem().toString().equals("Report Error")) {
                        mDisclaimer_value.setVisibility(View.VISIBLE);
                    } else {
                        mDisclaimer_value.setVisibility(View.GONE);
                    }

                } else if (parent.getId() == mSpinnerState.getId()) {
                    // State picks only update the label; the value itself is read from the spinner
                    // in sendFeedback.
                    TextView tvStatePopup = (TextView) mRootView.findViewById(R.id.tvStatePopup);
                    if (tvStatePopup != null && view != null) {
                        tvStatePopup.setText((String) mSpinnerState.getAdapter().getItem(position));
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

        @Override
        public void onStart() {
            super.onStart();
            // The first start uses the stamp from onCreateView; after a stop the view is reused,
            // so the time is stamped again here.
            if (mStoppedSinceLoad) {
                mStoppedSinceLoad = false;
                setTimeToLoad(System.currentTimeMillis());
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            mStoppedSinceLoad = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Load time is in milliseconds since onCreateView or onStart stamped the start.
            long loadTime = System.currentTimeMillis() - getTimeToLoad();
            // Reports the elapsed milliseconds under the contact form screen name on every resume.
            sendScreenNameToAnalytics(loadTime, "Autozone:Contact Form Page");
        }

        @Override
        public void onStatesDataFetched(StateCountryListModelResponse response) {
            setStatesList(response);
        }

        @Override
        public void onVehicleSet() {
            super.onVehicleSet();
        }
    }
