/*
 * Edits a saved vehicle's name, color, VIN, current mileage, mileage rate and its period, driving
 * condition and interval-alert flag, then sends the changes to the server. onCreateView reads a
 * VehicleInfo from the "vehicle_info" argument and pre-fills the form from it and its Maintenance.
 * Save runs the AZValidator checks. If they pass, initiateEditVehicleService builds a
 * SendEditVehicleInfoModelRequest and hands it to AZModelManager, whose reply comes back through
 * editVehicleHandler. After a successful save, the OK button of the success dialog calls
 * OnClickOkOperation. mVehicleInfo is shared by these steps and must be set before a save is sent.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.SendEditVehicleInfoModelRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.Maintenance;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZCheckbox;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the condition texts, the state label and the save button, as the
 * checked-change listener for both driving-condition radios, and as the callback for the success
 * dialog.
 */
public class AZEditVehicleInfoFragment extends AZBaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AlertDialogSuccessOperation {

	/**
	 * stores the vehicle name
	 */
	private EditText mNameField;

	/**
	 * stores the vehicle color name
	 */
	private EditText mColorField;

	/**
	 * stores the vehical vin number
	 */
	private EditText mVinField;

	/**
	 * stores the current vehicle Mileage
	 */
	private EditText mCurrentMileageField;

	/**
	 * stored the milege value per state(days months)
	 */
	private EditText mMileageRateField;

	/**
	 * link contain the advice to create the maintaince
	 */
	private LinearLayout mMaintenanceLinkLayout;

	/**
	 * this is the button which initiate the call for the edit vehicle service
	 */
	private AZLinearLayout mSaveChangesButton;
	/**
	 * Section holding the severe and normal driving-condition lists; showScreen(0) fills and shows
	 * it, and it is also shown when validation reports errors.
	 */
	private LinearLayout mMaintenanceLayout;
	/**
	 * Receives the severe-condition bullet list in showScreen(0); a tap on it checks the severe
	 * radio.
	 */
	private TextView mSevereConditionWebView;
	/**
	 * Receives the normal-condition bullet list in showScreen(0); a tap on it checks the normal
	 * radio.
	 */
	private TextView mNormalConditionWebView;
	/**
	 * Shows the label of the current spinner position; a tap on it opens the spinner through
	 * performClick.
	 */
	TextView vehicleStateValue;
	private TextView mCreateMaintenanceView, mDriveNormalConditionText, mDriveSevereConditionText;
	/**
	 * onCheckedChanged clears one of these radios whenever the other becomes checked, so at most
	 * one stays on.
	 */
	private RadioButton mRadioDriveSevereContd, mRadioDriveNormalContd;

	private View mRootView = null;
	/**
	 * Taken from the "vehicle_info" argument and stays null without it, in which case the form is
	 * left empty.
	 */
	private VehicleInfo mVehicleInfo = null;

	private Spinner mVehicleStateSpinner;

	/**
	 * Labels indexed by spinner position, both in onItemSelected and when matching the saved
	 * mileage rate type during pre-fill.
	 */
	String mVehicleProfileStateList[];

	/**
	 * this is getting mileageper text for the string array
	 */
	private String getMileageRatePer(final int stateIndex) {
		// The index must match the position in the
		// vehicle state spinner. A negative or too large index gives "" rather than throwing.
		final String mileageRatePer[] = getResources().getStringArray(R.array.vehicles_mileage_rate_per_list);
		// Example: with three entries, index 1 returns the second entry, while index 3 or -1 falls
		// through to the empty string.
		if (stateIndex >= 0 && mileageRatePer.length > stateIndex) {
			return mileageRatePer[stateIndex];
		}

		return "";
	}

	/**
	 * This handler is use to display the response of Edit Vehicle Info.
	 */

	final Handler editVehicleHandler = new Handler() {
		// A what of 100 carries the model response in obj; any other value is treated as a
		// connection error whose code is given by arg2.
		@Override
		public void handleMessage(final Message msg) {
			// Check if the Fragment is added to its activity.
			if (isAdded()) {
				switch (msg.what) {
					case 100:
						// The progress dialog opened in initiateEditVehicleService is hidden
						// before the result is shown.
						final BaseModelResponse response = (BaseModelResponse) msg.obj;
						hideProgressDialog();

						// checking the response
						if (response != null && isAdded()) {
							// when success
							if (response.isSuccess()) {
								// The vehicle handed over (the screen that opened this one holds it
								// too) takes the condition saved, so that screen asks for its items.
								if (mVehicleInfo.getMaintenance() != null) {
									mVehicleInfo.getMaintenance().setDrivingCondition(mRadioDriveSevereContd.isChecked() ? "severe" : "normal");
								}
								// this is for showing the sucess message and
								// return the response from the user
								showAlertDialog(R.string.editVehicleSuccess, AZEditVehicleInfoFragment.this);
							}
							else {
								// Each form exception is prefixed with a newline, so ["Bad VIN",
								// "No color"] becomes "\nBad VIN\nNo color" after the fixed
								// heading.
								String errorMsg = "";
								final List<String> errorMessage = response.getFormExceptions();
								for (final String error : errorMessage) {
									errorMsg += "\n" + error;
								}
								showAlertDialog(getmActivity(), "Edit Vehicle Failed " + errorMsg);

								// Logs the failure text as a System Alert view together with the
								// device and session ids.
								AppUsageCollector.getInstance().trackView(
										"System Alert",
										0L,
										AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackError(errorMsg,
												"Autozone:Edit Vehicle Info Page"));
							}
						}

						break;

					default:
						// checking the response from the connection manager
						if (getmActivity() != null) {
							// arg2 is used as an ordinal into AZNetworkErrorCodes; the progress
							// dialog is hidden only while an activity is attached.
							AZUtils.handleConnectionError(getmActivity(), null,
									AZNetworkErrorCodes.values()[msg.arg2]);
							hideProgressDialog();
						}

				}
			}
		}
	};

	/**
	 * initiate the service for the update the vehical
	 */
	private void initiateEditVehicleService() {
		// show the progress while initiating the service
		showProgresDialog(getmActivity());
		// All text values are trimmed before they are sent, and getRepositoryId on mVehicleInfo
		// requires that a vehicle was passed in.
		final SendEditVehicleInfoModelRequest requestModel = new SendEditVehicleInfoModelRequest();

		requestModel.setVehicleIdForEdit(mVehicleInfo.getRepositoryId());
		requestModel.setVin(mVinField.getText().toString().trim());
		requestModel.setVehicleColor(mColorField.getText().toString().trim());
		requestModel.setVehicleAlias(mNameField.getText().toString().trim());
		requestModel.setCurrentMileage(mCurrentMileageField.getText().toString().trim());

		// "normal" is sent whenever the severe radio is not checked, including the case where
		// neither radio is on.
		requestModel.setDrivingCondition(mRadioDriveSevereContd.isChecked() ?
				"severe"
				: "normal");
		requestModel.setMileageRate(mMileageRateField.getText().toString().trim());

		// mileage rate period taken from the selected spinner position
		final int selectedstate = mVehicleStateSpinner.getSelectedItemPosition();
		requestModel.setMileageRatePer(getMileageRatePer(selectedstate));

		// The alert checkbox is looked up again from the root view, not kept in a field.
		final CheckBox addMileageCheckBox = (CheckBox) mRootView.findViewById(R.id.cbAddMileageAlertMessage);
		requestModel.setSendIntervals(addMileageCheckBox.isChecked());

		final BaseModelResponse baseModelResponse = new BaseModelResponse();
		final AZModelManager<SendEditVehicleInfoModelRequest, BaseModelResponse> modelManager =
				new AZModelManager<SendEditVehicleInfoModelRequest, BaseModelResponse>(
						getmActivity().getApplicationContext());
		// The response object is filled asynchronously and posted to editVehicleHandler, which
		// handles both success and error.
		modelManager.getResult(requestModel, baseModelResponse, editVehicleHandler);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		AZLogger.debugLog("onLoadFragment", "load Edit Vehicle in MyZone");

		mRootView = inflater.inflate(R.layout.fragment_edit_vehicle_info, container, false);

		// onResume subtracts this timestamp to report how long the screen took to appear.
		setTimeToLoad(System.currentTimeMillis());

		if (getArguments() != null) {
			/** Fetch Vehicle Details **/
			final Bundle bundle = getArguments();
			// Without this key, every pre-fill step below is skipped.
			if (bundle.containsKey("vehicle_info")) {
				mVehicleInfo = (VehicleInfo) bundle.getSerializable("vehicle_info");
			}

		}
		mMaintenanceLinkLayout = (LinearLayout) mRootView.findViewById(R.id.maintenance_link_layout);

		mMaintenanceLayout = (LinearLayout) mRootView.findViewById(R.id.yes_maintenance_condition_layout);

		mCreateMaintenanceView = (TextView) mRootView.findViewById(R.id.txtCreateMaintenance);
		mCreateMaintenanceView.setOnClickListener(this);
		mSevereConditionWebView = (TextView) mRootView.findViewById(R.id.txtSevereCondition);
		mSevereConditionWebView.setOnClickListener(this);
		mNormalConditionWebView = (TextView) mRootView.findViewById(R.id.txtNormalCondition);
		mNormalConditionWebView.setOnClickListener(this);
		vehicleStateValue = (TextView) mRootView.findViewById(R.id.txtVehicleState);
		vehicleStateValue.setOnClickListener(this);
		mDriveNormalConditionText = (TextView) mRootView.findViewById(R.id.txtNormalDriveCondition);
		mDriveNormalConditionText.setOnClickListener(this);
		mDriveSevereConditionText = (TextView) mRootView.findViewById(R.id.txtSevereDriveCondition);
		mDriveSevereConditionText.setOnClickListener(this);

		mNameField = (EditText) mRootView.findViewById(R.id.editTxtVehicleName);
		mColorField = (EditText) mRootView.findViewById(R.id.editTxtColor);
		mVinField = (EditText) mRootView.findViewById(R.id.editTxtVIN);
		mCurrentMileageField = (EditText) mRootView.findViewById(R.id.editTxtCurrentMilege);
		mMileageRateField = (EditText) mRootView.findViewById(R.id.editTxtMileageRate);
		mVehicleStateSpinner = (Spinner) mRootView.findViewById(R.id.spinVehicleState);
		// Keeps the visible state label in step with the spinner, so the spinner itself can stay
		// hidden behind the label.
		mVehicleStateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			/** {@inheritDoc} */
			@Override
			public void onItemSelected(final AdapterView<?> argView, final View view,
					final int pos, final long id) {
				vehicleStateValue.setText(mVehicleProfileStateList[pos]);
			}

			/** {@inheritDoc} */
			@Override
			public void onNothingSelected(final AdapterView<?> arg0) {
			}

		});
		// Loaded after the listener is attached; the listener only reads the array when a
		// selection happens.
		mVehicleProfileStateList = getResources().getStringArray(R.array.vehicles_profile_state_list);
		// The label starts with the third entry until the pre-fill below selects a matching
		// position, so the array needs at least three entries.
		String state = mVehicleProfileStateList[2];
		vehicleStateValue.setText(state);

		mSevereConditionWebView = (TextView) mRootView.findViewById(R.id.txtSevereCondition);
		mNormalConditionWebView = (TextView) mRootView.findViewById(R.id.txtNormalCondition);

		mRadioDriveSevereContd = (RadioButton) mRootView.findViewById(R.id.radioDriveSevere);
		mRadioDriveSevereContd.setOnCheckedChangeListener(this);
		mRadioDriveNormalContd = (RadioButton) mRootView.findViewById(R.id.radioDriveNormal);
		mRadioDriveNormalContd.setOnCheckedChangeListener(this);

		if (mVehicleInfo != null) {
			if (mVehicleInfo.getVehicleName() != null) {
				mNameField.setText(mVehicleInfo.getName());
			}

			if (mVehicleInfo.getColor() != null) {
				mColorField.setText(mVehicleInfo.getColor());
			}

			if (mVehicleInfo.getVin() != null) {
				mVinField.setText(mVehicleInfo.getVin());
			}
			if (mVehicleInfo.getMaintenance() != null) {
				final Maintenance maintenance = mVehicleInfo.getMaintenance();
				if (maintenance.getCurrentMileage() != null) {
					mCurrentMileageField.setText(maintenance.getCurrentMileage());
				}
				if (maintenance.getMileageRate() != null) {
					mMileageRateField.setText(maintenance.getMileageRate());
				}
				if (maintenance.getMileageRateType() != null) {
					// Finds the first label equal to the saved type; with no match the loop ends
					// at index == length and the selection is left unchanged. Example: labels A,
					// B, C and type "B" give index 1.
					int index = 0;
					for (final String state2 : mVehicleProfileStateList) {
						if (state2.equals(maintenance.getMileageRateType())) {
							break;
						}
						index++;
					}
					if (index < mVehicleProfileStateList.length) {
						mVehicleStateSpinner.setSelection(index);
					}
				}
				// Any stored value other than exactly "severe" checks the normal radio.
				if (maintenance.getDrivingCondition() != null) {
					if (maintenance.getDrivingCondition().equals("severe")) {
						mRadioDriveSevereContd.setChecked(true);
					}
					else {
						mRadioDriveNormalContd.setChecked(true);
					}
				}

				// The checkbox starts from the saved send-intervals flag.
				final AZCheckbox checkbox = (AZCheckbox) mRootView.findViewById(R.id.cbAddMileageAlertMessage);
				checkbox.setChecked(maintenance.getSendIntervals());

				if (checkbox != null) {
					final TextView tvCheckbox = (TextView) mRootView.findViewById(R.id.tvCheckbox);

					if (tvCheckbox != null) {
						// A tap on the text beside the checkbox toggles it, so the label acts as
						// part of the control.
						tvCheckbox.setOnClickListener(new View.OnClickListener() {

							/** {@inheritDoc} */
							@Override
							public void onClick(final View v) {
								if (checkbox != null) {
									if (checkbox.isChecked()) {
										checkbox.setChecked(false);
									}
									else {
										checkbox.setChecked(true);
									}
								}
							}
						});
					}
				}
			}
		}

		// this is for saving the edit vehicle info
		mSaveChangesButton = (AZLinearLayout) mRootView.findViewById(R.id.btnSaveChanges);
		// Save clicks go to onClick, which runs validation before any request is sent.
		mSaveChangesButton.setOnClickListener(this);

		// hide the Create maintenance layout
		showScreen(1);

		// The search bar and the vehicle-only preference bar come from the base fragment and are
		// built into this root view.
		createSearchView(mRootView);
		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);
		return mRootView;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Only a change to checked acts, so clearing the other radio fires this method again with
		// false and stops there.
		if (buttonView.getId() == mRadioDriveSevereContd.getId() && isChecked) {
			mRadioDriveNormalContd.setChecked(false);
		}
		else
			if (buttonView.getId() == mRadioDriveNormalContd.getId() && isChecked) {
				mRadioDriveSevereContd.setChecked(false);
			}
	}

	/**
	 * This method is used to manage the click events of particular views in this fragment.
	 * 
	 * @param v
	 *            This param specifies the view on which click listener is applied.
	 */
	@Override
	public void onClick(final View v) {
		// Ids not handled here fall through to the base fragment's onClick.
		if (v.getId() == mCreateMaintenanceView.getId()) {
			// call for displaying the contennt for the create maint
			showScreen(0);
		}
		else
			if (v.getId() == R.id.txtVehicleState) {
				mVehicleStateSpinner.performClick();
			}
			else
				if (v.getId() == R.id.btnSaveChanges) {
					// Validation models are gathered in field order and checked together by
					// checkDataEntryErrors.
					mValidator = AZValidator.getInstance();

					final ArrayList<AZValidatorModel> arrFieldValidator = new ArrayList<AZValidatorModel>();

					arrFieldValidator.add(mValidator.isValidVehicleName(mNameField));
					arrFieldValidator.add(mValidator.isValidColor(mColorField));
					arrFieldValidator.add(mValidator.isValidVIN((EditText) mVinField));
					arrFieldValidator.add(mValidator.isValidInput(mCurrentMileageField,
							getString(R.string.errMsgForValidCurrentMilage)));
					arrFieldValidator.add(mValidator.isValidInput(mMileageRateField,
							getString(R.string.msgMileageForValidCurrentMilageRateMilage)));

					// call for displaying the contennt for the create maint
					showScreen(0);

					// A true result means at least one field failed, so the request is not sent
					// and the condition section stays visible.
					if (checkDataEntryErrors(mRootView, arrFieldValidator)) {
						// hide the Create maintenance linbk
						mMaintenanceLinkLayout.setVisibility(View.GONE);
						mMaintenanceLayout.setVisibility(View.VISIBLE);
					}
					else {
						initiateEditVehicleService();
					}
				}
				else
					if (v.getId() == R.id.txtNormalCondition || v.getId() == R.id.txtNormalDriveCondition) {
						// Checking a radio here also fires onCheckedChanged, which clears the
						// opposite radio.
						if (mRadioDriveNormalContd != null) {
							mRadioDriveNormalContd.setChecked(true);
						}
					}
					else
						if (v.getId() == R.id.txtSevereCondition || v.getId() == R.id.txtSevereDriveCondition) {
							if (mRadioDriveSevereContd != null) {
								mRadioDriveSevereContd.setChecked(true);
							}
						}
						else {
							super.onClick(v);
						}
	}

	/**
	 * displays the content for showing the Add mileage link or the Create maintenence section depending upon the Id
	 * specified
	 */
	private void showScreen(final int screenID) {
		// Both sections are hidden first, so at most one is visible afterwards; an id other than 0
		// or 1 leaves both hidden.
		mMaintenanceLayout.setVisibility(View.GONE);
		mMaintenanceLinkLayout.setVisibility(View.GONE);

		// to show the create maintenance section
		if (screenID == 0) {
			// bullet list of the severe driving conditions
			final String severeMaintwebLink = Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond1) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond2) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond3) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond4) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond5) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond6) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_sev_cond7);

			// String concatenation keeps only the plain text of each Html.fromHtml bullet, with
			// its spans dropped.
			mSevereConditionWebView.setText(severeMaintwebLink);

			// bullet list of the normal driving conditions
			final String normalMaintwebLink = Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_nor_cond1) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_nor_cond2) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_nor_cond3) + "\n"
					+ Html.fromHtml(getString(R.string.bulletPoints)) + "  "
					+ getString(R.string.vehicle_maint_nor_cond4);

			mNormalConditionWebView.setText(normalMaintwebLink);

			mMaintenanceLayout.setVisibility(View.VISIBLE);
		}
		else
			if (screenID == 1) {
				// Id 1 is the initial state set by onCreateView, showing the link that opens the
				// condition section.
				mMaintenanceLinkLayout.setVisibility(View.VISIBLE);
			}
	}

	/** {@inheritDoc} */
	@Override
	public void OnClickOkOperation() {
		// Runs when the success dialog is confirmed; this fragment is handed to addNewFragment
		// under "My Zone" with the REMOVE_ME state.
		if (mBaseOperation != null) {
			mBaseOperation.addNewFragment("My Zone", this, BACKSTACK_STATE.REMOVE_ME);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the time from view creation to resume together with the page name.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Edit Vehicle Info Page");
	}

	/** {@inheritDoc} */
	@Override
	public void onVehicleSet() {
		// The save-button click below runs the full validation path, so an invalid form only shows
		// errors and sends nothing.
		super.onVehicleSet();
		if (getmActivity() != null) {
			// A vehicle change rebuilds the preference bar and sends the form's current values
			// again, through the save button's field checks.
			createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);
			onClick(mRootView.findViewById(R.id.btnSaveChanges));
		}
	}
}
