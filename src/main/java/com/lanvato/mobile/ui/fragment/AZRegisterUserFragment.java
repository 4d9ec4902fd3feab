/*
 * Registration form that collects email, password, zip code and an email-offers choice, and
 * creates an account on the server. The submit control runs AZValidator checks on the three text
 * fields. Only when checkDataEntryErrors reports no errors is a RegistrationModelRequest built and
 * sent through AZModelManager. On success, the response handler logs analytics, opens the login
 * screen and shows a success alert; otherwise it shows the server's error or a connection error.
 * Cancel goes back one step, and logs analytics unless the form was opened as a dialog.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.RegistrationModelRequest;
import com.lanvato.mobile.model.response.RegistrationModelResponse;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZBulletText;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZRobotoRegularEditText;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

public class AZRegisterUserFragment extends AZBaseFragment {
	// EditText for Email.
	AZRobotoRegularEditText mAZEmailEditText;
	// EditText for password
	AZRobotoRegularEditText mPasswordEditText;
	// EditText for ZipCode
	AZRobotoRegularEditText mAZZipCodeEditText;

	/**
	 * Acts as the submit control; its click handler validates the fields and sends the
	 * registration.
	 */
	private AZLinearLayout mUpdateButton;
	// Cancel button
	private TextView mCancelTextView;

	/**
	 * mIsUserCancelRegister is true if user click on cancel button on registerfragment dialog.
	 */
	boolean mIsUserCancelRegister = false;

	/**
	 * Wires all views and listeners in one pass. The submit listener uses rootView and
	 * emailAlertCB from inside an anonymous class, which is why both are final.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		final View rootView =
		inflater.inflate(R.layout.az_register_user_fragment, parent, false);
		// Start time that onResume uses to report how long the screen took to load.
		this.setTimeToLoad(System.currentTimeMillis());
		createSearchView(rootView);
		mCancelTextView =
		(TextView) rootView.findViewById(R.id.cancel_button_tv);
		
		mAZEmailEditText =
		(AZRobotoRegularEditText) rootView.findViewById(R.id.email_address_et);
		mPasswordEditText =
		(AZRobotoRegularEditText) rootView.findViewById(R.id.password_et);
		mAZZipCodeEditText =
		(AZRobotoRegularEditText) rootView.findViewById(R.id.zipcode_et);

		mUpdateButton =
		(AZLinearLayout) rootView.findViewById(R.id.update_button);

		AZBulletText pwdStep =
		new AZBulletText(getActivity());
		pwdStep.setText(getString(R.string.register_password_rule));

		AZBulletText zipStep =
		new AZBulletText(getActivity());
		zipStep.setText(R.string.register_zip_rule);

		AZBulletText regStep =
		new AZBulletText(getActivity());
		regStep.setText(R.string.register_account_rule);

		LinearLayout layout =
		(LinearLayout) rootView.findViewById(R.id.register_instruction_ll);
		// Existing children are cleared first, so the three rule bullets (password, zip code,
		// account) appear only once and in that order.
		if (layout.getChildCount() > 0)
			layout.removeAllViews();
		layout.addView(pwdStep);
		layout.addView(zipStep);
		layout.addView(regStep);

		/**
		 * Check box for email alerts.
		 */
		final CheckBox emailAlertCB =
		(CheckBox) rootView.findViewById(R.id.email_offer_cb);
		/**
		 * E-mail offers touch area.
		 */
		View emailAlertTA =
		rootView.findViewById(R.id.email_offer_touch);
		// The larger touch area toggles the checkbox, so tapping the label row flips it the same
		// way as tapping the box.
		emailAlertTA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (emailAlertCB != null) {
					if (emailAlertCB.isChecked()) {
						emailAlertCB.setChecked(false);
					} else
						emailAlertCB.setChecked(true);
				}

			}
		});

		// The "is_dialog" argument decides whether cancel logs analytics. With no arguments, or
		// without that key, it stays false.
		Bundle bundleData = getArguments();
		if (bundleData != null) {
			mIsUserCancelRegister = bundleData.getBoolean("is_dialog");
		}

		mUpdateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mValidator =
				AZValidator.getInstance();
				ArrayList<AZValidatorModel> models =
				new ArrayList<AZValidatorModel>();

				// Each check returns an AZValidatorModel for one field. A true result from
				// checkDataEntryErrors is logged as a validation failure, and only a false result
				// lets the request go out.
				models.add(mValidator.isEmailAddress(mAZEmailEditText));
				models.add(mValidator.isPassword(mPasswordEditText));
				models.add(mValidator.isZipCode(mAZZipCodeEditText));

				if (checkDataEntryErrors(rootView, models)) {
					AppUsageCollector.getInstance().trackView("Data Validation", 0,
					AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper.trackError(models.toString(), "Autozone:Register User Page"));
				}

				// Fields are trimmed before sending, the country is fixed to "US", and the
				// checkbox state becomes "yes" or "no".
				if (!checkDataEntryErrors(rootView, models)) {
					RegistrationModelRequest request =
					new RegistrationModelRequest();
					request.setEmailAddress(mAZEmailEditText.getText()
							.toString().trim());
					request.setPassword(mPasswordEditText.getText().toString()
							.trim());
					request.setZipcode(mAZZipCodeEditText.getText().toString()
							.trim());
					request.setCountry("US");
					String emailAlert =
					emailAlertCB.isChecked() ? "yes" : "no";
					request.setEmailAlerts(emailAlert);

					RegistrationModelResponse registrationResponse =
					new RegistrationModelResponse();
					AZModelManager manager =
					new AZModelManager(getmActivity().getApplicationContext());
					// The dialog shown here is hidden by the handler's branches once a result
					// arrives.
					AZRegisterUserFragment.showProgresDialog(getmActivity());
					manager.getResult(request, registrationResponse,
					new Handler() {

						@Override
						public void handleMessage(Message msg) {
							// Results for a fragment that is no longer added are ignored.
							if (isAdded()) {
								
								switch (msg.what) {
									// Code 100 means a result arrived. If msg.obj is not a
									// RegistrationModelResponse, it is handled as a connection
									// error, using msg.arg2 as an index into AZNetworkErrorCodes.
									case 100: {
										if (msg.obj != null
												&& msg.obj instanceof RegistrationModelResponse) {
											RegistrationModelResponse response =
											(RegistrationModelResponse) msg.obj;
											if (getmActivity() != null) {
												if (response != null) {
													// On success, a registration event and a zip-code
													// view are sent to analytics. The login fragment is
													// then opened and a success alert is shown.
													if (response.isSuccess()) {
														Fragment loginFragment =
														null;
														// Analytics Purpose
														AppUsageCollector.getInstance().trackEvent("Registration",
														"User has been registered successfully!!",
														"User Registration", "1",
														AZUtils.getDeviceId(mContext),
														AZBaseActivity.getSessionId(mContext),
														TrackingHelper.trackRegistration(mAZEmailEditText.getText().toString().trim()));
														// Analytics
														// Purpose
														AppUsageCollector.getInstance().trackView("Autozone:Register User Page", 0,
														AZUtils.getDeviceId(mContext),
														AZBaseActivity.getSessionId(mContext),
														TrackingHelper.trackZipCode(mAZZipCodeEditText.getText().toString().trim(),
														"Autozone:Register User Page"));
														loginFragment =
														Fragment.instantiate(
																getmActivity(),
																AZLoginFragment.class.getName());
														if (mBaseOperation != null)
															mBaseOperation.addNewFragment("My Zone",
																	loginFragment,
																	BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
														AZRegisterUserFragment.hideProgressDialog();
														AZRegisterUserFragment.showAlertDialog(getmActivity(),
																getString(R.string.register_success));

													} else {
														// The alert text is the first form exception placed
														// after a newline, so the server message appears on
														// the second line below an empty first line.
														AZRegisterUserFragment.hideProgressDialog();
														String errorMessage =
														"";
														String errorFlavorText =
														"";
														if (response != null)
															errorFlavorText =
															(String) response.getFormExceptions()
																	.get(0);

														errorMessage =
														errorMessage
																+ "\n"
																+ errorFlavorText;
														AZRegisterUserFragment.showAlertDialog(getmActivity(),
																errorMessage);
													}
												} else {
													// A null response gets the generic
													// registration-failed message.
													AZRegisterUserFragment.hideProgressDialog();
													AZRegisterUserFragment.showAlertDialog(getmActivity(),
															getmActivity().getString(R.string.register_failed));
												}
											}

										} else {
											AZRegisterUserFragment.hideProgressDialog();
											AZUtils.handleConnectionError(
											getmActivity(),
											null,
											AZNetworkErrorCodes.values()[msg.arg2]);
										}
									}
										break;
									default: {
										// Any other code is a connection failure. The user sees
										// the error chosen by msg.arg2, while analytics records
										// the name of the code at index msg.arg1.
										AZUtils.handleConnectionError(
										getmActivity(),
										null,
										AZNetworkErrorCodes.values()[msg.arg2]);
										// Analytics Purpose
										AppUsageCollector.getInstance().trackView("System Error", 0,
										AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackError(AZNetworkErrorCodes.values()[msg.arg1].toString(),
										"Autozone:Register User Page"));
										AZRegisterUserFragment.hideProgressDialog();
									}
										break;
								}
							}
						}

					});
				}

			}
		});

		// Both branches go back one step; only a cancel outside dialog mode is also logged as an
		// analytics event.
		mCancelTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mIsUserCancelRegister) {
					if (mBaseOperation != null)
						mBaseOperation.onBackPressedCall();
				} else {
					if (mBaseOperation != null)
						mBaseOperation.onBackPressedCall();
					// Analytics Purpose
					AppUsageCollector.getInstance().trackEvent("Registration", "Cancel button clicked on user register screen", "Cancel Process","1",
					AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper.trackCancelLink("Cancel button clicked on user register screen"));
				}
			}
		});

		return rootView;

	}

	/**
	 * Reports the time since onCreateView started as the screen's load time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.sendScreenNameToAnalytics(System.currentTimeMillis()
		- this.getTimeToLoad(), "Autozone:Register User Page");
	}
	/**
	 * Only the base class handling runs, since nothing on this form uses the vehicle.
	 */
	@Override
    public void onVehicleSet() {
        super.onVehicleSet();
       
    }
}
