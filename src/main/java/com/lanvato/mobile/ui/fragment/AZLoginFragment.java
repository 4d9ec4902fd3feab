/*
 * Runs the login screen, either embedded in the activity's container or inside a non-cancelable
 * dialog, as chosen by the "is_dialog" argument. onCreateView builds the chosen layout, prefills
 * any remembered username and wires the buttons. Sign-in and the keyboard GO action both call
 * performLogin, which validates the fields and sends a LoginModelRequest through AZModelManager.
 * Its reply goes to onSuccess, which saves login preferences and then sends one batch of profile,
 * cart-summary and vehicle requests, stores their results and navigates through the BaseOperation
 * activity. Navigation needs onAttach to have set mBaseOperation, and in embedded mode the
 * isUserLoggedInSuccess flag lets onResume finish a redirect that could not run earlier.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.database.ProfileTableDAO;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.database.YMMETableDAO;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.CartSummaryRequest;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.request.LoginModelRequest;
import com.lanvato.mobile.model.request.ManageMyVehicleModelRequest;
import com.lanvato.mobile.model.response.CartSummaryResponse;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.LoginModelResponse;
import com.lanvato.mobile.model.response.ManageMyVehicleModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZRobotoRegularEditText;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment behaves in two different ways. 
 * 1) It can be attached to its parent activity where it is the only child. If the user logs in successfully 
 * he is sent to repair help or shop depending on the currently selected tab. 
 * 2) It can be shown as a dialog. If the user logs in successfully the dialog is dismissed. 
 */
public class AZLoginFragment extends AZBaseFragment implements
		ProfileTableDAO.ProfileCallBack {

	// UI elements
	private View mRootView;
	/**
	 * Bound and shown only in dialog mode; its click dismisses the dialog and asks the activity to
	 * remove this fragment under the "Shop" label.
	 */
	private AZIconTextView mClose;
	private TextView mForgotPassword;
	/**
	 * Bound only in the embedded layout, so it stays null in dialog mode.
	 */
	private TextView mNewMember;
	private AZLinearLayout mSignInButton;
	private AZLinearLayout mRegisterUserButton;
	private AZRobotoRegularEditText mUsernameEditText;
	private AZRobotoRegularEditText mPasswordEditText;
	private TextView mHeaderText;
	/**
	 * Assigned only when isDialog is true and null otherwise, which is why every listener checks
	 * it before calling dismiss.
	 */
	public Dialog dialog;
	/**
	 * Read from the "is_dialog" argument, so it is false when no arguments are set; it is also
	 * passed on to the register screen.
	 */
	boolean isDialog;
	CheckBox mRememberMe;
	/**
	 * Set in onAttach only when the activity implements BaseOperation; while it is null, every
	 * navigation call in this class is skipped.
	 */
	BaseOperation mBaseOperation;
	/**
	 * Set to true only when an embedded-mode login finishes its follow-up requests; onResume reads
	 * it to send the user to the shop.
	 */
	boolean isUserLoggedInSuccess = false;

	/**
	 * Builds the view tree for either mode, then binds the fields and listeners that both layouts
	 * share.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AZLogger.debugLog(getClass().getName(), "onCreate Login");
		final Bundle arg = getArguments();
		if (arg != null) {
			isDialog = arg.getBoolean("is_dialog");
		}
		// Reset on every view creation so that a recreated screen does not repeat the post-login
		// redirect in onResume.
		isUserLoggedInSuccess = false;
		if (isDialog) {
			// The layout is inflated without attaching it to the container, because in this mode
			// it becomes the dialog's content view instead.
			mRootView = inflater.inflate(R.layout.login_layout, container,
					false);
			// Records the start time; onResume subtracts it to report how long the screen took to
			// load.
			setTimeToLoad(System.currentTimeMillis());
			dialog = new Dialog(getActivity(),
					android.R.style.Theme_Holo_Dialog_MinWidth);
			dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setContentView(mRootView);
			// With cancel disabled, the back key and outside taps cannot close the dialog; only
			// the close button, register, forgot password or a finished login dismiss it.
			dialog.setCancelable(false);
			mHeaderText = (TextView) mRootView.findViewById(R.id.header_title);
			mHeaderText.setTextColor(getResources().getColor(
					R.color.azred));
			// Runs on every dismissal, whatever triggered it, and marks first run only while the
			// activity is still reachable.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {

					if (getmActivity() != null)
						AZPreference.setFirstRun(getmActivity());

				}
			});
			mClose = (AZIconTextView) mRootView.findViewById(R.id.close_button);
			mClose.setVisibility(View.VISIBLE);
			mClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialog != null)
						dialog.dismiss();
					if (mBaseOperation != null)
						mBaseOperation.addNewFragment("Shop",
								AZLoginFragment.this,
								AZConstants.BACKSTACK_STATE.REMOVE_ME);
				}
			});
			dialog.show();
		} else {
			mRootView = inflater.inflate(R.layout.login_parent_screen,
					container, false);
			setTimeToLoad(System.currentTimeMillis());
			mNewMember = (TextView) mRootView.findViewById(R.id.no_account);
			mNewMember.setTextAppearance(getmActivity(),
					R.style.AZTextBlackAppearance0);
		}

		mUsernameEditText = (AZRobotoRegularEditText) mRootView
				.findViewById(R.id.edt_username);
		// Both fields are cleared before the prefill below, so only a remembered username can
		// repopulate the form.
		mUsernameEditText.setText("");
		mPasswordEditText = (AZRobotoRegularEditText) mRootView
				.findViewById(R.id.edt_password);
		mPasswordEditText.setText("");
		mRememberMe = (CheckBox) mRootView.findViewById(R.id.rem_me);
		mRememberMe = (CheckBox) mRootView.findViewById(R.id.rem_me);
		// Tapping the label row flips the checkbox, so the label and the box behave the same way.
		mRootView.findViewById(R.id.lyt_rem_me_txt).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if (mRememberMe != null) {
							if (mRememberMe.isChecked()) {
								mRememberMe.setChecked(false);
							} else {
								mRememberMe.setChecked(true);
							}
						}
					}

				});

		AZPreference.readSharedPref(getmActivity(), "remember_me");
		// Holds the username saved by onSuccess when remember-me was checked; null means none is
		// saved. For example, a saved "jdoe" fills the username field and checks the box.
		String mMemberId = AZPreference.readSharedPref(getmActivity(),
				"remember_me");
		if (mMemberId != null) {
			mUsernameEditText.setText(mMemberId);
			mRememberMe.setChecked(true);
		} else {
			mRememberMe.setChecked(false);
		}

		mSignInButton = (AZLinearLayout) mRootView
				.findViewById(R.id.signin_button);

		mRegisterUserButton = (AZLinearLayout) mRootView
				.findViewById(R.id.register_user_button);

		mForgotPassword = (TextView) mRootView
				.findViewById(R.id.btn_forgot_pwd);
		// Attach click listner.
		mSignInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performLogin();
			}
		});

		// The keyboard GO action on the password field takes the same path as the sign-in button;
		// any other action returns false so the default handling still runs.
		mPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						boolean handled = false;
		                if (actionId == EditorInfo.IME_ACTION_GO) {
		                	performLogin();
		                    handled = true;
		                }
		                return handled;
					}
				});

		// Attach click listner.
		mRegisterUserButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Take user to register user.
				if (dialog != null)
					dialog.dismiss();
				// The new screen gets the same is_dialog value, so it opens in the mode this login
				// screen used.
				AZRegisterUserFragment fragment = new AZRegisterUserFragment();
				Bundle arg = new Bundle();
				arg.putBoolean("is_dialog",
						isDialog);
				fragment.setArguments(arg);
				if (mBaseOperation != null)
					mBaseOperation
							.addNewFragment(
									"My Zone",
									fragment,
									AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);

			}
		});

		// Attach click listner.

		mForgotPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Take user to forgot password screen.
				if (dialog != null)
					dialog.dismiss();
				// Unlike the register screen, this fragment is given no arguments.
				AZPasswordHelpFragment fragment = new AZPasswordHelpFragment();
				if (mBaseOperation != null)
					mBaseOperation
							.addNewFragment(
									"My Zone",
									fragment,
									AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		});

		// In dialog mode mRootView already belongs to the dialog, so the container gets an empty
		// transparent layout instead.
		View childView = null;

		if (isDialog) {
			childView = new LinearLayout(getmActivity());
			((LinearLayout) childView)
					.setBackgroundResource(android.R.color.transparent);
		} else
			childView = mRootView;
		return childView;
	}

	/**
	 * Hides the keyboard, validates the username as non-null and the password with the validator's
	 * password rule, and logs any failures to analytics using the list's text. A request is sent
	 * only when checkDataEntryErrors finds no error.
	 */
	final void performLogin() {
		hideKeyboard(getActivity().getApplicationContext(), mUsernameEditText);
		// Validate the user input in the different fields.
		mValidator = AZValidator.getInstance();
		ArrayList<AZValidatorModel> mList = new ArrayList<AZValidatorModel>();
		// Add the username and password to the list.
		mList.add(mValidator.isNull(mUsernameEditText));
		mList.add(mValidator.isPassword(mPasswordEditText));

		if (checkDataEntryErrors(mRootView, mList)) {
			AppUsageCollector.getInstance().trackView(
					"Data Validation",
					0L,
					AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper.trackError(mList.toString(),
							"Autozone:Login Page"));
		}
		// Call the login functionality if there are no data entry errors.
		if (!(checkDataEntryErrors(mRootView, mList))) {
			// Create Model Request.
			LoginModelRequest request = new LoginModelRequest();
			// Set the user name and the password
			request.setUsername(mUsernameEditText.getText().toString().trim());
			// Both values are trimmed, so surrounding spaces never reach the server.
			request.setPassword(mPasswordEditText.getText().toString().trim());

			// Create Login Model Response
			LoginModelResponse response = new LoginModelResponse();

			AZModelManager modelManager = new AZModelManager(getmActivity()
					.getApplicationContext());
			// The progress dialog stays up until onSuccess or the error branch below hides it.
			showProgresDialog(getmActivity());

			// The Handler is created on the thread that runs the click, and replies that arrive
			// after the fragment has been removed are dropped by the isAdded check.
			modelManager.getResult(request, response, new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (isAdded()) {
						switch (msg.what) {
						// A what of 100 marks success, and msg.obj then carries the parsed login
						// response.
						case 100:
							LoginModelResponse response = (LoginModelResponse) msg.obj;
							onSuccess(response);
							break;

						default:
							// Any other what value is handled as a network error, with msg.arg2
							// used as an ordinal index into AZNetworkErrorCodes, so it must fall
							// within that enum's range.
							AZUtils.handleConnectionError(getmActivity(), null,
									AZNetworkErrorCodes.values()[msg.arg2]);
							hideProgressDialog();
							
							AppUsageCollector.getInstance().trackView(
									"System Alert",
									0L,
									AZUtils.getDeviceId(mContext),
									AZBaseActivity.getSessionId(mContext),
									TrackingHelper.trackError("Unknow Error",
											"Autozone:Login Page"));
							break;

						}

					}

				}
			});

		}
	}

	/**
	 * On a successful login it records analytics, saves the login and remember-me preferences,
	 * then sends the batch of follow-up requests. On failure it shows the first form error, and
	 * when the response is null or of another type it shows a plain "Login failed".
	 */
	final void onSuccess(LoginModelResponse response) {

		// Check if the fragment has been added to the activity.
		if (isAdded() && getmActivity() != null) {
			// Check if the result came on success
			if (response != null && response instanceof LoginModelResponse) {
				if (response.isSuccess()) {

					AppUsageCollector.getInstance().trackEvent(
							"Login",
							"User has been logged in successfully!!",
							"Login Success",
							"1",
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackLogIn(mUsernameEditText
									.getText().toString().trim()));
					
					if (response.getProfileID() != null) {
						AppUsageCollector.getInstance().trackView(
								"Login",
								0L,
								AZUtils.getDeviceId(mContext),
								AZBaseActivity.getSessionId(mContext),
								TrackingHelper.trackVisitorID(
										response.getProfileID(),
										"Autozone:Login Page"));
					}

					if (getmActivity() != null)
						AZPreference.setFirstRun(getmActivity());
					// Marks the session as logged in for other screens that read "is_logged_in".
					AZPreference.writeSharePref(getmActivity(),
							"is_logged_in",
							"yes");
					// Remember-me stores the trimmed username when checked and null otherwise,
					// which onCreateView reads as no remembered user.
					if (mRememberMe.isChecked()) {
						AZPreference
								.writeSharePref(getmActivity(),
										"remember_me",
										mUsernameEditText.getText().toString()
												.trim());
					} else {
						AZPreference.writeSharePref(getmActivity(),
								"remember_me", null);
					}
					showOrUpdateProgresDialog(getmActivity(),
							getString(R.string.lbl_finalizing_request));
					// The two lists run in parallel in a fixed order of profile, cart summary and
					// vehicles; the handler reads the same response objects back through the final
					// responses list.
					List requests = new ArrayList();
					final List responses = new ArrayList();

					GetProfileModelRequest getProfileModelRequest = new GetProfileModelRequest();
					GetProfileModelResponse getProfileModelResponse = new GetProfileModelResponse();
					CartSummaryRequest cartSummaryRequest = new CartSummaryRequest();
					CartSummaryResponse cartSummaryResponse = new CartSummaryResponse();
					ManageMyVehicleModelRequest manageMyVehicleModelRequest = new ManageMyVehicleModelRequest();
					ManageMyVehicleModelResponse manageMyVehicleModelResponse = new ManageMyVehicleModelResponse();

					requests.add(getProfileModelRequest);
					requests.add(cartSummaryRequest);
					requests.add(manageMyVehicleModelRequest);

					responses.add(getProfileModelResponse);
					responses.add(cartSummaryResponse);
					responses.add(manageMyVehicleModelResponse);
					// The reply can arrive after this fragment is detached, when getmActivity() and
					// getActivity() return null, so the results are stored through this context.
					final Context appContext = getmActivity().getApplicationContext();
					if (requests.size() > 0) {
						new AZModelManager(appContext).getResult(requests,
								responses, new Handler() {
									@Override
									public void handleMessage(Message msg) {
										switch (msg.what) {
										// A what of -1 marks a failed batch: stored profile data
										// is removed, the dialog is closed and this fragment is
										// removed without opening another screen.
										case -1:
											new ProfileTable(
													AZLoginFragment.this)
													.removeProfileData(appContext);
											hideProgressDialog();
											if (isDialog)
												dialog.dismiss();
											if (mBaseOperation != null)
												mBaseOperation
														.addNewFragment(
																"Shop",
																AZLoginFragment.this,
																AZConstants.BACKSTACK_STATE.REMOVE_ME);

											break;
										case 100:
											// Responses are dispatched by type rather than by
											// position, so each is stored by the matching handler
											// whatever order the list has.
											for (int nResponses = 0; nResponses < responses
													.size(); nResponses++) {

												if (responses.get(nResponses) instanceof GetProfileModelResponse) {
													GetProfileModelResponse profileResponse = (GetProfileModelResponse) responses
															.get(nResponses);
													if (profileResponse != null) {
														new ProfileTable(
																AZLoginFragment.this)
																.insertProfileData(
																		appContext,
																		profileResponse);
													}
												}
												if (responses.get(nResponses) instanceof CartSummaryResponse) {
													CartSummaryResponse cartResponse = (CartSummaryResponse) responses
															.get(nResponses);
													if (cartResponse != null
															&& cartResponse
																	.getCurrentShoppingCartSummary() != null) {

														// The count is saved as text; for example, 3 cart
														// items are stored as "3" under "cart_item_count".
														int cartCount = cartResponse
																.getCurrentShoppingCartSummary()
																.getItemCount();
														// store the cart count
														// in the preferences
														AZPreference
																.writeSharePref(
																		appContext,
																		"cart_item_count",
																		Integer.toString(cartCount));
													}
												}
												if (responses.get(nResponses) instanceof ManageMyVehicleModelResponse) {
													ManageMyVehicleModelResponse manageMyVehicleResponse = (ManageMyVehicleModelResponse) responses
															.get(nResponses);
													// Vehicle data is converted into model rows and
													// written through the app-wide database's writable
													// connection.
													YMMETableDAO ymmeTable = new YMMETable(
															AZDatabase
																	.getInstance(
																			appContext)
																	.getWritableDatabase());
													ymmeTable
															.insertYMME(
																	ymmeTable
																			.createYMMEmodelList(manageMyVehicleResponse),
																	appContext);
												}
											}

											// Only embedded mode navigates onward; dialog mode
											// just closes the dialog below.
											if (!isDialog) {
												// The flag is set before the isAdded check, so if
												// the fragment is not attached now, onResume
												// performs the redirect when it next resumes.
												isUserLoggedInSuccess = true;
												if (isAdded()) {
													// With no BaseOperation the tab reads as "", which
													// takes the shop branch, where every navigation call
													// is then skipped.
													String currentTab = mBaseOperation != null ? mBaseOperation
															.getCurrentSelectedTab()
															: "";
													// If the current tab matches the repair-help label,
													// ignoring case, the user goes to repair help; any
													// other tab leads to the shop.
													if (currentTab
															.equalsIgnoreCase(getString(R.string.lbl_repair_help))) {
														Fragment repairHelpFragment = Fragment
																.instantiate(
																		getmActivity(),
																		AZRepairHelpFragment.class
																				.getName());
														if (mBaseOperation != null) {
															// The login fragment is removed first, and only then
															// is the target screen added or popped back to.
															mBaseOperation
																	.addNewFragment(
																			"Repair Help",
																			AZLoginFragment.this,
																			AZConstants.BACKSTACK_STATE.REMOVE_ME);
														}
														if (mBaseOperation != null) {
															mBaseOperation
																	.addNewFragment(
																			"Repair Help",
																			repairHelpFragment,
																			AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
														}
													} else {
														Fragment shopFragment = Fragment
																.instantiate(
																		getmActivity(),
																		AZShopFragment.class
																				.getName());
														if (mBaseOperation != null) {
															mBaseOperation
																	.addNewFragment(
																			"My Zone",
																			AZLoginFragment.this,
																			AZConstants.BACKSTACK_STATE.REMOVE_ME);
														}
														if (mBaseOperation != null)

														{
															mBaseOperation
																	.addNewFragment(
																			"Shop",
																			shopFragment,
																			AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
														}
													}

												}

											}
											// Runs in both modes after navigation, so the progress
											// dialog closes once the batch has been stored.
											hideProgressDialog();
											if (isDialog)
												dialog.dismiss();
											break;
										}
									}

								});
					}
				} else {
					hideProgressDialog();
					// The first form exception is used as the message, so the list must hold at
					// least one entry; for example, "Invalid password" is shown as "Login failed "
					// followed by a new line and "Invalid password".
					String errorMessage = response != null ? (String) response
							.getFormExceptions().get(0) : "";
					errorMessage = "" + "\n" + errorMessage;
					showAlertDialog(getmActivity(), "Login failed "
							+ errorMessage);
					AppUsageCollector.getInstance().trackView(
							"System Alert",
							0L,
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackError(errorMessage,
									"Autozone:Login Page"));
				}
			} else {
				// Reached when the login reply is null or of another type.
				hideProgressDialog();
				showAlertDialog(getmActivity(), "Login failed");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(
				System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Login Page");
		if (isUserLoggedInSuccess) {
			Fragment shopFragment = Fragment
					.instantiate(getmActivity(), AZShopFragment.class.getName());
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", this,
						AZConstants.BACKSTACK_STATE.REMOVE_ME);
			}
			if (mBaseOperation != null)

			{
				mBaseOperation.addNewFragment("Shop", shopFragment,
						AZConstants.BACKSTACK_STATE.REPLACE_LAST);
			}

		}
	}

	/**
	 * Adds no behavior and only passes the call to the base class.
	 */
	@Override
	public void onVehicleSet() {

		super.onVehicleSet();
	}

	/**
	 * Keeps the activity as the navigation target only if it implements BaseOperation, so screens
	 * hosted elsewhere run with mBaseOperation set to null.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BaseOperation) {
			mBaseOperation = (BaseOperation) activity;
		}
	}

	/**
	 * Callback from ProfileTable, which receives this fragment when profile data is stored or
	 * removed; the fetched response is not used here.
	 */
	@Override
	public void onProfileDataFetched(GetProfileModelResponse response) {

	}
}
