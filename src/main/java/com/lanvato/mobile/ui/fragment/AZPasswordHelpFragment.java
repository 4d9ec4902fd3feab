/*
 * Builds a password help screen with an email field, a reset button and a disclaimer text that has
 * two tappable regions. The reset button checks the email through the shared validator and logs a
 * validation event when checkDataEntryErrors reports a problem. Otherwise it sends a reset request
 * through the model manager, whose handler shows a result alert and hides the progress dialog. The
 * disclaimer spans open the contact form or place a call, and both use fixed character offsets
 * into the disclaimer string resource, so those offsets must match that text.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.ForgetPassModelRequest;
import com.lanvato.mobile.model.response.ForgetLoginModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

public class AZPasswordHelpFragment extends AZBaseFragment {

	TextView mDisclaimerMessageText;
	private AZLinkEnabledTextView mAZLinkEnabledTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.az_password_help_fragment,
				container, false);
		// Start time for the load duration reported from onResume; recreating the view resets it.
		setTimeToLoad(System.currentTimeMillis());

		createSearchView(view);
		// Declared final so the click listener below can read it.
		final EditText emailEdit = (EditText) view.findViewById(R.id.et_email);

		View resetButton = view.findViewById(R.id.btn_reset);
		resetButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideKeyboard(getActivity().getApplicationContext(),
						emailEdit);
				mValidator = AZValidator.getInstance();
				ArrayList<AZValidatorModel> modelList  = new ArrayList<AZValidatorModel>();
				modelList.add(mValidator.isEmailAddress(emailEdit));
				// When this returns true the validation list is logged in its string form; only a
				// false result below sends the request.
				if(checkDataEntryErrors(view, modelList)) {
					AppUsageCollector.getInstance().trackView("Data Validation", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError(modelList.toString(),"Autozone:Password Help Page"));

				}
				if (!checkDataEntryErrors(view, modelList)) {
					final ForgetPassModelRequest forgetPass = new ForgetPassModelRequest();
					// Trimmed so leading or trailing spaces are not sent with the address.
					forgetPass.setEmailAddress(emailEdit.getText().toString()
							.trim());
					final ForgetLoginModelResponse response = new ForgetLoginModelResponse();
					final AZModelManager<ForgetLoginModelResponse, ForgetPassModelRequest> modelManager = new AZModelManager<ForgetLoginModelResponse, ForgetPassModelRequest>(
							getmActivity().getApplicationContext());
					// Both handler branches close this dialog, but only while the fragment is
					// still added.
					showProgresDialog(getmActivity());
					modelManager.getResult(forgetPass, response, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// process incoming messages here
							if (isAdded()) {
								// Replies that arrive after the fragment is detached are ignored,
								// since getString and getActivity need an attached fragment.
								switch (msg.what) {
								// A what of 100 carries the ForgetLoginModelResponse in obj; any
								// other value is treated as a network error.
								case 100:
									final ForgetLoginModelResponse response = (ForgetLoginModelResponse) msg.obj;
									if(response != null) {
									if (response.isSuccess()) {
										showAlertDialog(getActivity(), getString(R.string.password_change_success));
									} else {
										showAlertDialog(getActivity(), getString(R.string.password_change_failed));
									}
									} else {
										// A null response shows the same success text as a
										// successful one.
										showAlertDialog(getActivity(), getString(R.string.password_change_success));
									}
									hideProgressDialog();
									break;
								default:
									// msg.arg2 is used as an ordinal of AZNetworkErrorCodes to
									// pick the error that is shown.
									AZUtils.handleConnectionError(getmActivity(),null,  NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
									AppUsageCollector.getInstance().trackView("System Error", 0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError(NetworkError.AZNetworkErrorCodes.values()[msg.arg1].toString(), "Autozone:Password Help Page"));
									hideProgressDialog();
								}
							}
						}
					});
				}
			}
		});

		mAZLinkEnabledTextView =(AZLinkEnabledTextView)  view.findViewById(R.id.tv_disclaimer);
		final String textString =getResources().getString(R.string.disclaimer);
		SpannableString spanableText = new SpannableString(textString);
		ClickableSpan clickableSpanEmail =  new ClickableSpan() {

			@Override
			public void onClick(View widget) {
									// Opens the contact form under the My Zone label with
									// POP_IF_PRESENT_ELSE_ADD_NEW; nothing happens when
									// mBaseOperation is null.
									final Fragment mFragment = Fragment.instantiate(
									getmActivity(),
									AZContactFormFragment.class.getName());
							if (mBaseOperation != null)
								mBaseOperation
										.addNewFragment(
												"My Zone",
												mFragment,
												AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the link colour from the base span but drops the underline.
				ds.setUnderlineText(false);
			}
		};
		ClickableSpan clickableSpanPhone =  new ClickableSpan() {

			@Override
			public void onClick(View widget) {

				// the phone number sits at a fixed position in the disclaimer text
				if (!TextUtils.isEmpty(textString) && textString.length() >= 44) {
					// Characters 31 to 43 of the disclaimer are dialled, and the length check
					// avoids StringIndexOutOfBoundsException on a shorter text.
					AZUtils.callToPhone(getmActivity(),
							textString.substring(31, 44).toString());
					// A call tap is also tracked as a contact event of type Call.
					AppUsageCollector
					.getInstance()
					.trackEvent(
							"Contact",
							"Send message to AutoZone",
							"Contact Type",
							"0.5",
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackContactType(
									"Call",
									"Autozone:Contact Form Page"));
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				
			}
		};
		// The spans cover characters 11 to 20 and 30 to 43, and setSpan throws when the resource
		// text is shorter than 44 characters.
		spanableText.setSpan(clickableSpanEmail,11, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanableText.setSpan(clickableSpanPhone,30, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mAZLinkEnabledTextView.setText(spanableText);
		// Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
		mAZLinkEnabledTextView.setMovementMethod(LinkMovementMethod.getInstance());

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();		
		// The time from view creation to resume is reported as this screen's load time.
		sendScreenNameToAnalytics(System.currentTimeMillis()
				- getTimeToLoad(), "Autozone:Password Help Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
}
