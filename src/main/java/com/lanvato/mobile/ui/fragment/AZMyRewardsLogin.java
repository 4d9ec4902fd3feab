/*
 * Takes a reward card number, email and password, checks them, and requests the account's reward
 * data. The look-up button runs the flow: AZValidator checks the fields, AZModelManager sends a
 * RewardsModelRequest, and a Handler gets the result, where msg.what 100 means a response arrived
 * and any other code is shown as a connection error. A good response is packed into a bundle for a
 * new AZMyRewards fragment, which takes this fragment's place. The remember-me checkbox decides
 * whether the card number and email are saved to shared preferences, and initialize prefills them
 * on a later visit. A separate register button gets a registration URL and opens it in an in-app
 * web view.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.RewardsModelRequest;
import com.lanvato.mobile.model.request.RewardsRegisterRequest;
import com.lanvato.mobile.model.response.RecentActivities;
import com.lanvato.mobile.model.response.RewardsModelResponse;
import com.lanvato.mobile.model.response.RewardsRegisterResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

/**
 * Fragment for showing MyRewardsLogin page.
 * <p>This fragment captures User information for
 * rewards and requests for rewards data</p>
 */
public class AZMyRewardsLogin extends AZBaseFragment {

	View mRootView;
	private AZLinkEnabledTextView mRewardsCardsRegister;
	private AZLinearLayout mButtonLookUpAccount, mButtonRegisterCard;
	EditText mCardNumber, mEmail, mPassword;
	CheckBox mRememberMe;

	/**
	 * Initialize the objects to there respective layouts.
	 */
	private void initialize() {

		mCardNumber = (EditText) mRootView.findViewById(R.id.et_card_number);
		mEmail = (EditText) mRootView.findViewById(R.id.et_email_id);
		mPassword = (EditText) mRootView.findViewById(R.id.et_autozone_rewards_password);
		mButtonLookUpAccount = (AZLinearLayout) mRootView.findViewById(R.id.button_accountLookUp);
		mButtonRegisterCard = (AZLinearLayout) mRootView.findViewById(R.id.button_registerCard);
		mRewardsCardsRegister = (AZLinkEnabledTextView) mRootView.findViewById(R.id.textView2);
		String rewardCarsRegistrSring = getResources().getString(R.string.rewards_cards_register)
				.toString();
		mRewardsCardsRegister.gatherLinksForText(rewardCarsRegistrSring, "AutoZoneRewards.com",
				LINK_TYPE.URL, getmActivity().getString(R.string.rewards_terms), null, null, null,
				null, null, false);

		mButtonLookUpAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The keyboard is closed through the password field before validation, so any
				// error display is not hidden behind it.
				AZMyRewardsLogin.hideKeyboard(getmActivity().getApplicationContext(), mPassword);
				mValidator = AZValidator.getInstance();
				// Only the card number and password are validated. The request is built only when
				// checkDataEntryErrors reports no errors for this list.
				ArrayList<AZValidatorModel> az_Set = new ArrayList<AZValidatorModel>();
				az_Set.add(mValidator.isValidCardNo(mCardNumber));
				az_Set.add(mValidator.isPassword(mPassword));
				if (!checkDataEntryErrors(mRootView, az_Set)) {
					RewardsModelRequest rewardModel = new RewardsModelRequest();
					// Fields that AZUtils.isNotNull rejects are sent as empty strings rather than
					// left unset.
					if (AZUtils.isNotNull(mCardNumber.getText().toString())) {
						rewardModel.setCardNumber(mCardNumber.getText().toString().trim());
					} else {
						rewardModel.setCardNumber("");
					}

					if (AZUtils.isNotNull(mEmail.getText().toString())) {
						rewardModel.setEmailId(mEmail.getText().toString().trim());
					} else {
						rewardModel.setEmailId("");
					}

					rewardModel.setEncPassword(mPassword.getText().toString().trim());
					// This empty instance tells the model manager which response type to fill; the
					// result comes back in msg.obj and is cast to this type.
					RewardsModelResponse rewardResponseModel = new RewardsModelResponse();
					AZModelManager<RewardsModelRequest, RewardsModelResponse> mModel = new AZModelManager<RewardsModelRequest, RewardsModelResponse>(
							getmActivity().getApplicationContext());
					// The progress dialog stays up until the Handler hides it.
					AZMyRewardsLogin.showProgresDialog(getmActivity());
					mModel.getResult(rewardModel, rewardResponseModel, new Handler() {

						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// Results that arrive after the fragment has been detached are
							// ignored, because getmActivity and dialogs need an attached fragment.
							if (isAdded()) {
								switch (msg.what) {
								// Code 100 means a response arrived. A null getErrMsg is treated
								// as success and leads to the rewards screen; any message text is
								// shown in an alert instead.
								case 100:
									RewardsModelResponse response = (RewardsModelResponse) msg.obj;
									if (response != null) {
										hideProgressDialog();
										if (response.getErrMsg() == null) {
											populateRewardDetails(response);
										} else {
											showAlertDialog(getmActivity(), response.getErrMsg());
										}
									}
									break;
								default:
									// msg.arg2 is used as an index into
									// AZNetworkErrorCodes.values(), so it must fall within the
									// enum's range.
									AZUtils.handleConnectionError(getmActivity(), null,
											AZNetworkErrorCodes.values()[msg.arg2]);
									hideProgressDialog();
								}
							}
						}
					});
				}
			}

		});

		mButtonRegisterCard.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment is passed in so the response handler can check isAdded before
				// touching the UI.
				getRewardsRegisterCardService(getmActivity(), AZMyRewardsLogin.this);
			}
		});
		mRememberMe = (CheckBox) mRootView.findViewById(R.id.checkbox_rememberme);
		View remember = mRootView.findViewById(R.id.text_rememberme);
		// Tapping the label flips the checkbox, so the label text works as part of the checkbox.
		remember.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mRememberMe.isChecked()) {
					mRememberMe.setChecked(false);
				} else {
					mRememberMe.setChecked(true);
				}
			}
		});
		String rewardsCardNumber = AZPreference.readSharedPref(getmActivity(),
				"remember_reward_account_number");
		String rewardsEmail = AZPreference.readSharedPref(getmActivity(),
				"remember_email");
		// When either saved value exists, it is filled in and remember-me starts checked;
		// otherwise the box starts unchecked.
		if (AZUtils.isNotNull(rewardsCardNumber) || AZUtils.isNotNull(rewardsEmail)) {
			if (AZUtils.isNotNull(rewardsCardNumber)) {
				mCardNumber.setText(rewardsCardNumber);
			}
			if (AZUtils.isNotNull(rewardsEmail)) {
				mEmail.setText(rewardsEmail);
			}
			mRememberMe.setChecked(true);
		} else {
			mRememberMe.setChecked(false);
		}
	}

	/**
	 * Builds the argument bundle that AZMyRewards.initialize reads, using the same key strings.
	 * Null Integer and Double values become 0 because Bundle takes primitives here; for example, a
	 * null credit count is stored as 0.
	 */
	final void populateRewardDetails(RewardsModelResponse objec) {
		String customerName = objec.getCustomerName();
		String accountNumber = objec.getAccountNumber();
		Integer creditEarned = objec.getCreditsEarned();
		Integer qualifyingPurchase = objec.getQualifyingPurchase();
		String validityDate = objec.getValidityDate();
		String rewardsEarned = objec.getRewardEarn();
		String balance = objec.getBalance();

		// A response with no recent activities sends 0 for both earned and spent.
		Double earned = null, spent = null;
		RecentActivities activities = objec.getRecentActivities();
		if (activities != null) {
			earned = activities.getEarned();
			spent = activities.getSpent();
		}
		Fragment mRewards = Fragment.instantiate(getmActivity(), AZMyRewards.class.getName());
		Bundle mArg = new Bundle();
		mArg.putString("Name", customerName);
		mArg.putString("AccountNumber", accountNumber);

		mArg.putInt("CreditEarned",
				creditEarned != null ? creditEarned : 0);

		mArg.putInt("QualifyingPurchase",
				qualifyingPurchase != null ? qualifyingPurchase : 0);
		mArg.putString("ValidityDate", validityDate);
		mArg.putString("RewardsEarned", rewardsEarned);
		mArg.putDouble("Earned", (earned != null ? earned : 0));
		mArg.putDouble("Spent", (spent != null ? spent : 0));
		mArg.putString("Balance", balance);
		mRewards.setArguments(mArg);
		// The checkbox state at the moment of success decides whether the card number and email
		// are saved or cleared. Clearing writes null under both keys.
		if (mRememberMe.isChecked()) {
			AZPreference.writeSharePref(getmActivity(),
					"remember_reward_account_number", mCardNumber.getText()
							.toString().trim());
			AZPreference.writeSharePref(getmActivity(), "remember_email",
					mEmail.getText().toString().trim());
		} else {
			AZPreference.writeSharePref(getmActivity(),
					"remember_reward_account_number", null);
			AZPreference.writeSharePref(getmActivity(), "remember_email",
					null);
		}
		// The login fragment is passed with REMOVE_ME before the rewards fragment is added with
		// POP_IF_PRESENT_ELSE_ADD_NEW; both calls use the same title.
		if (mBaseOperation != null) {
			mBaseOperation.addNewFragment("My Zone", AZMyRewardsLogin.this,
					BACKSTACK_STATE.REMOVE_ME);
		}
		if (mBaseOperation != null) {
			mBaseOperation.addNewFragment("My Zone", mRewards,
					BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}

	/**
	 * Sends a RewardsRegisterRequest with no fields set here. A response counts as success only
	 * when it is non-null and isSuccess is true; its getRewardURL value is then opened in
	 * AZInAppWebViewFragment with zoom enabled.
	 */
	public void getRewardsRegisterCardService(final Activity activity, final Fragment fragment) {

		RewardsRegisterRequest registerRequestModel = new RewardsRegisterRequest();
		RewardsRegisterResponse registerResponseModel = new RewardsRegisterResponse();
		AZModelManager<RewardsRegisterRequest, RewardsRegisterResponse> mModel = new AZModelManager<RewardsRegisterRequest, RewardsRegisterResponse>(
				activity);
		showProgresDialog(activity);
		mModel.getResult(registerRequestModel, registerResponseModel, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (fragment.isAdded()) {
					switch (msg.what) {
					case 100:
						RewardsRegisterResponse response = (RewardsRegisterResponse) msg.obj;
						if (response != null && response.isSuccess()) {
							String message = response.getRewardURL();
							Fragment mRegisterRewards = Fragment.instantiate(activity,
									AZInAppWebViewFragment.class.getName());
							Bundle mArg = new Bundle();
							mArg.putString("url", message);
							mArg.putBoolean("zoom", true);
							mRegisterRewards.setArguments(mArg);

							if (mBaseOperation != null) {
								mBaseOperation.addNewFragment(null, mRegisterRewards,
										BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
							}
						} else {
							// Failure is reported as FORM_ERROR, with the response's form
							// exception when a response exists and null otherwise.
							AZUtils.handleConnectionError(getmActivity(),
									response != null ? response.getFormException() : null,
									AZNetworkErrorCodes.FORM_ERROR);
						}

						// The dialog is hidden after either outcome of code 100.
						hideProgressDialog();
						break;
					default:
						hideProgressDialog();
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
					}
				}
			}
		});
	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
	};

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.az_my_rewards_login, null);
		// This timestamp is the start point for the analytics elapsed time computed in onResume.
		setTimeToLoad(System.currentTimeMillis());
		createSearchView(mRootView);
		initialize();
		return mRootView;
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	@Override
	public void onResume() {
		super.onResume();
		// diff is the number of milliseconds since onCreateView; it is sent with the screen name
		// on each resume.
		long diff = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(diff, "Autozone:Rewards Login Page");
	}
}
