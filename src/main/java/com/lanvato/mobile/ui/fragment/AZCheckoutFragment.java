/*
 * Runs a four-step checkout inside one ViewFlipper. The flipper's children are, in order, the
 * billing address, shipping address, shipping option and summary step views, so flipper index 0 to
 * 3 is the step number throughout. onCreateView adds the billing step, and populateViews adds the
 * other three, either directly or through CheckoutPopulateHandler. Each step control is handed
 * this fragment through initializeView, and the checkout event methods such as onContinue and
 * moveTo move the flipper. setDisplayChild is the only place that changes the shown child: it
 * starts address parsing, reports the screen to analytics and triggers the server call for steps 2
 * and 3, while setButtonImages keeps the step buttons in sync. The isBopusOnly and isExpress
 * flags, read from the arguments, decide which steps are skipped or may be reopened.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.StatesTable;
import com.lanvato.mobile.database.StatesTableDAO.StatesCallBack;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.interfaces.CheckoutEvent;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.response.ShippingMethod;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.ui.control.AZBillingAddress;
import com.lanvato.mobile.ui.control.AZCheckoutSummary;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.ui.control.AZShippingAddress;
import com.lanvato.mobile.ui.control.AZShippingOption;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;

/**
 * This fragment creates a Checkout fragment which holds the:
 *  
 * Step 1: 'Billing Address Fragment'
 * 
 * Step 2: 'Shipping Address Fragment'
 * 
 * Step 3:'Shipping Option Fragment'
 * 
 * Step 4:'Checkout Summary Fragment'
 * 
 * The step buttons can be clicked to go back to an earlier step
 * 
 * Note:- This Fragment handles PayPal and Non-PayPal both cases
 *       - Going back to the shipping steps does not work for bopus only
 * 
 */

public class AZCheckoutFragment extends AZBaseFragment implements
		OnClickListener, StatesCallBack, CheckoutEvent {
	/**
	 * Step controls are created by calling their onCreateView directly rather than through a
	 * fragment transaction; only their root views are placed in the flipper.
	 */
	private AZBillingAddress mBillingAddressFragment;
	private AZShippingAddress mShippingAddressFragment;
	private AZShippingOption mShippingOptionFragment;
	private AZCheckoutSummary mCheckoutSummaryFragment;
	private View mRootView;
	private ViewFlipper mFlipper;

	/**
	 * True when the arguments lack has_sth. Such orders skip both shipping steps on continue and
	 * can't reopen them from the step buttons. The initial value is replaced in onCreateView.
	 */
	public boolean isBopusOnly = true;
	/**
	 * Express checkout starts past billing (see populateViews) and can't go back to the billing or
	 * shipping address step.
	 */
	public boolean isExpress = false;

	/**
	 * Last non-empty state list handed to the address forms, kept by onStatesDataFetched.
	 */
	public StateCountryListModelResponse mStateCountryListModelRes = null;

	public ShippingMethod mSelectedShippingMethod;

	public String mShippingAddressLine1;
	public String mShippingAddressLine2;
	/**
	 * Kept by initialize so that populateViews, which may run after onCreateView returns, inflates
	 * the remaining steps with the same inflater and container.
	 */
	private LayoutInflater mInflater;
	private ViewGroup mContainer;
	/**
	 * Static, so shared by every instance. A nonzero value present when the view is created
	 * reopens checkout at that step index, after which onCreateView resets it to 0.
	 */
	public static int mFlipperPosition = 0;

	private AZLinkEnabledTextView mCheck;
	protected TextView mDisclaimerMessageText;
	/**
	 * Delivers the deferred populateViews call on a fresh checkout; see onCreateView.
	 */
	private final Handler mPopulateHandler=new CheckoutPopulateHandler(this);;

	/**
	 * This method triggers the API call to the back end server(or web
	 * service) of the shipping option or checkout summary step when it is shown
	 */

	private void checkNetworkCallToBeMade() {
		// Index 2 is the shipping option step and 3 the summary. Only these two load data from the
		// server, and any other index does nothing here.
		if (mFlipper.getDisplayedChild() == 2) {

			mShippingOptionFragment.makeCall();

		} else if (mFlipper.getDisplayedChild() == 3) {
			mCheckoutSummaryFragment.makecall();
		}
	}

	/**
	 * Method to keep the inflater and container for the step views
	 * 
	 * @param inflater
	 * @param container
	 */

	private void initialize(LayoutInflater inflater, ViewGroup container) {

		AZLogger.debugLog("control","inside initialize of com.lanvato.mobile.ui.fragment.AZCheckoutFragment");
		mInflater=inflater;
		mContainer=container;
		
	}
	 /**
	  * Adds steps 1 to 3 after the billing view already in the flipper, so this add order fixes
	  * the indices that moveTo, onContinue and setDisplayChild rely on. It must run once per
	  * flipper, after the billing view is added.
	  */
	 final void populateViews(){
		 
		 AZLogger.debugLog("control","inside populateViews of com.lanvato.mobile.ui.fragment.AZCheckoutFragment");
			mShippingAddressFragment = new AZShippingAddress();
			mShippingAddressFragment.onCreateView(mInflater, mContainer, null);
			mShippingOptionFragment = new AZShippingOption();

			(mShippingOptionFragment).onCreateView(mInflater, mContainer, null);

			mShippingAddressFragment.initializeView(this);
			mFlipper.addView(mShippingAddressFragment.getRootView());

			mShippingOptionFragment.initializeView(this);
			mFlipper.addView(mShippingOptionFragment.getRootView());

			mCheckoutSummaryFragment = new AZCheckoutSummary();
			 mCheckoutSummaryFragment.onCreateView(mInflater, mContainer, null);
			mCheckoutSummaryFragment.initializeView(this);
			mFlipper.addView(mCheckoutSummaryFragment.getRootView());

			// Express checkout skips billing: a bopus-only order jumps straight to the summary (3)
			// and any other order to the shipping option step (2). moveTo also triggers that
			// step's server call.
			if (isExpress) {
				if (isBopusOnly) {
					moveTo(3);
				} else {

					moveTo(2);
				}
			}
		 
	 }
	/**
	 * Method to set/update the bottom tab images as per the flipper child
	 * position(shown page)
	 * 
	 * @param listPosition
	 *            : is the index of current child in flipper
	 */

	private void setButtonImages(int listPosition) {

		((Button) mRootView.findViewById(R.id.button_billing_address))
				.setTextColor(getResources().getColor(
						R.color.selected_checkout_positon));
		((Button) mRootView.findViewById(R.id.button_shipping_address))
				.setTextColor(getResources().getColor(
						R.color.selected_checkout_positon));
		((Button) mRootView.findViewById(R.id.button_shipping_option))
				.setTextColor(getResources().getColor(
						R.color.selected_checkout_positon));
		((Button) mRootView.findViewById(R.id.button_checkout_summary))
				.setTextColor(getResources().getColor(
						R.color.selected_checkout_positon));

		(mRootView.findViewById(R.id.button_billing_address))
				.setBackgroundResource(R.drawable.z_corner_mid_middle);
		(mRootView.findViewById(R.id.button_shipping_address))
				.setBackgroundResource(R.drawable.z_corner_mid_middle);
		(mRootView.findViewById(R.id.button_shipping_option))
				.setBackgroundResource(R.drawable.z_corner_mid_middle);
		(mRootView.findViewById(R.id.button_checkout_summary))
				.setBackgroundResource(R.drawable.z_corner_right);

		// All four buttons were just reset to the default color and background. The switch then
		// recolors every step up to the current one and fills the current one. The index is
		// shifted by one so that case 1 is billing; for example, listPosition 2 gives case 3,
		// which marks billing and shipping address as passed and fills shipping option. Any other
		// value, including 3, lands in default, which marks all four and fills the summary.
		switch (listPosition + 1) {
		case 1:
			((Button) mRootView.findViewById(R.id.button_billing_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			(mRootView.findViewById(R.id.button_billing_address))
					.setBackgroundResource(R.drawable.z_corner_left_fill);
			break;

		case 2:
			((Button) mRootView.findViewById(R.id.button_billing_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			((Button) mRootView.findViewById(R.id.button_shipping_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			(mRootView.findViewById(R.id.button_billing_address))
					.setBackgroundResource(R.drawable.z_corner_left_border);
			(mRootView.findViewById(R.id.button_shipping_address))
					.setBackgroundResource(R.drawable.z_corner_left_fill);
			break;

		case 3:
			((Button) mRootView.findViewById(R.id.button_billing_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			((Button) mRootView.findViewById(R.id.button_shipping_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));

			((Button) mRootView.findViewById(R.id.button_shipping_option))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			(mRootView.findViewById(R.id.button_billing_address))
					.setBackgroundResource(R.drawable.z_corner_left_border);
			(mRootView.findViewById(R.id.button_shipping_address))
					.setBackgroundResource(R.drawable.z_corner_left_border);

			(mRootView.findViewById(R.id.button_shipping_option))
					.setBackgroundResource(R.drawable.z_corner_left_fill);
			break;

		default:
			((Button) mRootView.findViewById(R.id.button_billing_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			((Button) mRootView.findViewById(R.id.button_shipping_address))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			((Button) mRootView.findViewById(R.id.button_shipping_option))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			((Button) mRootView.findViewById(R.id.button_checkout_summary))
					.setTextColor(getResources().getColor(
							R.color.cancel_button_color));
			(mRootView.findViewById(R.id.button_billing_address))
					.setBackgroundResource(R.drawable.z_corner_left_border);
			(mRootView.findViewById(R.id.button_shipping_address))
					.setBackgroundResource(R.drawable.z_corner_left_border);
			(mRootView.findViewById(R.id.button_shipping_option))
					.setBackgroundResource(R.drawable.z_corner_left_border);
			(mRootView.findViewById(R.id.button_checkout_summary))
					.setBackgroundResource(R.drawable.z_corner_right_fill);
			break;

		}

	}

	/**
	 * Performs data validation rules for the edit text.
	 * 
	 * @param editText
	 * 
	 * @param mErrorList
	 * 
	 */

	@Override
	public boolean checkDataEntryErrors(View editText,
			ArrayList<AZValidatorModel> mErrorList) {
		return super.checkDataEntryErrors(editText, mErrorList);
	}

	/**
	 * @return : BaseOperation of an Activity
	 */

	@Override
	public BaseOperation getBaseOperation() {
		if (mBaseOperation != null)
			return mBaseOperation;
		else
			return null;
	}

	/**
	 * 
	 * @return if its bopus-only order or not
	 */

	@Override
	public boolean getIsBopusOrder() {
		return isBopusOnly;
	}

	@Override
	public void hideProgressDialogFromActivity() {
		hideProgressDialog();

	}

	/**
	 * Method to move the flipper to the given step
	 * 
	 * @param newPosition
	 */

	@Override
	public void moveTo(int newPosition) {
		
		AZLogger.debugLog("control","inside moveTo of com.lanvato.mobile.ui.fragment.AZCheckoutFragment");
		// Unlike onClick, this applies no direction or flag checks, so callers such as
		// populateViews can jump forward to any step index.
		setDisplayChild(newPosition);
		setButtonImages(newPosition);
		checkNetworkCallToBeMade();
	}

	/**
	 * Method to remove this fragment
	 */

	@Override
	public void onCancel() {
		// Without a base operation the cancel is ignored and the fragment stays.
		if (mBaseOperation != null)

			mBaseOperation.addNewFragment(null, this,
					BACKSTACK_STATE.REMOVE_ME);

	}

	/**
	 * Method to go back to an earlier step on click of its button
	 * 
	 * @param v
	 */

	@Override
	public void onClick(View v) {
		
		AZLogger.debugLog("control","inside onClick of com.lanvato.mobile.ui.fragment.AZCheckoutFragment");
		// Backward moves use different animations from onContinue; they are set before any step
		// change below.
		mFlipper.setInAnimation(getmActivity(), R.anim.z_anim_in_from_left);
		mFlipper.setOutAnimation(getmActivity(),
				R.anim.z_anim_out_from_top_to_down);

		// Each branch only moves backwards: a step is reopened only when the flipper shows a later
		// one, so clicking the current or a future step does nothing. Express orders can't reopen
		// billing.
		if (((v.getId() == R.id.button_billing_address) || (v.getId() == R.id.text_billing_address))
				&& !isExpress) {
			if (mFlipper.getDisplayedChild() > 0) {
				setDisplayChild(0);
				setButtonImages(0);
			}

		} else if (((v.getId() == R.id.button_shipping_address) || (v.getId() == R.id.text_shipping_address))
				&& !isBopusOnly && !isExpress) {
			// Bopus-only and express orders never reach this branch, so they can't reopen the
			// shipping address step.
			if (mFlipper.getDisplayedChild() > 1) {
				setDisplayChild(1);
				setButtonImages(1);
			}

		} else if (((v.getId() == R.id.button_shipping_option) || (v.getId() == R.id.text_shipping)) && !isBopusOnly) {
			// Only orders with shipped items can reopen the shipping option step, and moving back
			// to it repeats its server call through setDisplayChild.
			if (mFlipper.getDisplayedChild() > 2) {
				setDisplayChild(2);
				setButtonImages(2);
			}
		}
		else if (v.getId() == R.id.button_checkout_summary) {
			if (mFlipper.getDisplayedChild() > 3) {
				setDisplayChild(3);
				setButtonImages(3);
			}
		} 
	}

	@Override
	public void onContinue() {

		AZLogger.debugLog("control","inside onContinue of com.lanvato.mobile.ui.fragment.AZCheckoutFragment");
		// Forward moves animate in from the right, unlike the backward animations in onClick.
		mFlipper.setInAnimation(getActivity(), R.anim.z_in_from_right);
		mFlipper.setOutAnimation(getActivity(), R.anim.z_out_to_bottom);

		int position;

		// The step size is 1 for express orders or orders with shipping, and 3 for a non-express
		// bopus-only order. Continuing from billing then goes to 0 + 3 = 3, the summary, skipping
		// both shipping steps.
		if (isExpress || !isBopusOnly) {
			position = 1;
		} else {
			position = 3;
		}
		position = mFlipper.getDisplayedChild() + position;
		setDisplayChild(position);
		checkNetworkCallToBeMade();
		// Button images follow the index the flipper actually shows after the move.
		setButtonImages(mFlipper.getDisplayedChild());
	}

	/**
	 * Method to initialize various elements
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return View
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent; the container is kept separately for the step controls.
		mRootView = inflater.inflate(R.layout.z_checkout_layout, null);

		// Start time for the load-time values reported by onResume and setDisplayChild.
		setTimeToLoad(System.currentTimeMillis());

		initialize(inflater, container);
		((TextView) (mRootView.findViewById(R.id.button_billing_address)))
				.setText(R.string.billing_address);
		((TextView) (mRootView.findViewById(R.id.button_shipping_address)))
				.setText(R.string.shipping_address);
		((TextView) (mRootView.findViewById(R.id.button_shipping_option)))
				.setText(R.string.shipping_method);
		((TextView) (mRootView.findViewById(R.id.button_checkout_summary)))
				.setText(R.string.summary);

		// All four step buttons route to onClick, which only allows moving back.
		mRootView.findViewById(R.id.button_billing_address)
				.setOnClickListener(this);
		mRootView.findViewById(R.id.button_shipping_address)
				.setOnClickListener(this);
		mRootView.findViewById(R.id.button_shipping_option)
				.setOnClickListener(this);
		mRootView.findViewById(R.id.button_checkout_summary)
				.setOnClickListener(this);

		// At this point mFlipper still refers to the flipper from a previous view creation,
		// because it is reassigned below. Emptying it detaches its step views, such as the reused
		// billing root, because a view that still has a parent can't be added to the new flipper.
		if (mFlipper != null && mFlipper.getChildCount() > 1)
			mFlipper.removeAllViews();

		Bundle args = getArguments();

		// The arguments bundle is required here. A missing has_sth flag counts as an order without
		// shipped items, so isBopusOnly becomes true.
		isBopusOnly = !args.getBoolean("has_sth", false);
		isExpress = args.getBoolean("is_express", false);
		mFlipper = (ViewFlipper) mRootView.findViewById(R.id.view_flipper);

		// Zero means a fresh checkout starting at billing; any other value reopens checkout at
		// that step.
		if (mFlipperPosition == 0) {

			// Sets the summary's shared selected card type for a fresh checkout; the reopen branch
			// below sets a different value.
			AZCheckoutSummary.mSelectedCardType = "visa";
			mBillingAddressFragment = new AZBillingAddress();
			mBillingAddressFragment.onCreateView(inflater, container, null);
			mBillingAddressFragment.initializeView(this);
			mFlipper.addView(mBillingAddressFragment.getRootView());

			this.mCheck = (AZLinkEnabledTextView) mRootView
					.findViewById(R.id.checkox_save_billing_address);

			String text = this.getResources()
					.getString(
							R.string.i_have_read_the_autozone_ltrtmltr_privacy_policyltr_tmltr)
					.toString();
			String privacyPolicy = "Privacy Policy";
			String fina = "www.partsstore.example";

			Fragment privacy = Fragment.instantiate(this.getmActivity(),
					AZPrivacyFragment.class.getName());
			// The Privacy Policy phrase inside the resource text becomes a fragment link that
			// opens the privacy fragment instantiated above.
			mCheck.gatherLinksForText(text, privacyPolicy,
					AZConstants.LINK_TYPE.FRAGMENT, fina, null, privacy, null,
					null, null, false);

			// populateViews is posted as message 100 instead of being called here. The remaining
			// steps are therefore added on a later pass of the message loop of the thread that
			// created this fragment, after this method has returned.
			if (mPopulateHandler != null) {
				Message msg = mPopulateHandler.obtainMessage();
				msg.what = 100;
				mPopulateHandler.sendMessage(msg);
			}
		} else {

			// The billing control is kept on the instance across view recreation, so it is reused
			// and only built when missing.
			if (mBillingAddressFragment == null) {
				mBillingAddressFragment = new AZBillingAddress();
				mBillingAddressFragment.onCreateView(inflater, container, null);
				mBillingAddressFragment.initializeView(this);
			}
			mFlipper.addView(mBillingAddressFragment.getRootView());

			// Here all steps are added synchronously so the flipper can move to mFlipperPosition
			// at once. setDisplayChild also starts the server call for steps 2 and 3.
			populateViews();
			setButtonImages(mFlipperPosition);
			setDisplayChild(mFlipperPosition);
			AZCheckoutSummary.mSelectedCardType = "paypal";
			// Resetting makes the jump one-shot: the next view creation starts a fresh checkout.
			mFlipperPosition = 0;
		}

		// A cached non-empty state list from the base fragment is applied directly. Otherwise the
		// state table is queried with this fragment as its StatesCallBack.
		if (sBaseStateList != null && sBaseStateList.getStateList() != null
				&& sBaseStateList.getStateList().size() > 0) {
			onStatesDataFetched(sBaseStateList);
		} else {
			new StatesTable(this).getStateList(getmActivity()
					.getApplicationContext());
		}

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reports the time since onCreateView for the checkout screen as a whole.
		sendScreenNameToAnalytics(
				(System.currentTimeMillis() - getTimeToLoad()),
				"PartsStore:Checkout Page");
	}

	@Override
	public void onStatesDataFetched(
			StateCountryListModelResponse mStateCountryListModelResponse) {
		// A list is applied only when it is non-empty and the fragment is attached to an activity.
		// On a fresh checkout the shipping form is created later by populateViews, so it may still
		// be null here; the list is also kept in mStateCountryListModelRes.
		if (getmActivity() != null
				&& mStateCountryListModelResponse != null
				&& mStateCountryListModelResponse.getStateList() != null
				&& mStateCountryListModelResponse.getStateList().size() > 0) {
			if (mBillingAddressFragment != null)
				mBillingAddressFragment
						.setStatesList(mStateCountryListModelResponse);
			if (mShippingAddressFragment != null)
				mShippingAddressFragment
						.setStatesList(mStateCountryListModelResponse);
			
			
			this.mStateCountryListModelRes = mStateCountryListModelResponse;
		}else {
			// Otherwise the billing control is asked to load the states from the server, and the
			// shipping control, which may still be null, is passed along.
			if (mBillingAddressFragment != null)
				mBillingAddressFragment.getStatesFromServer(mShippingAddressFragment);
		}

	}

	@Override
	public void onVehicleSet() {

		super.onVehicleSet();

	}

	/**
	 * Method to set the child position in flipper of current screen/form
	 * 
	 * @param childIndex
	 */

	public void setDisplayChild(int childIndex) {
		// Flips first, then runs the per-step work for the new index.
		mFlipper.setDisplayedChild(childIndex);
		switch (childIndex) {
		case 0:
			// Billing address parsing runs on the shared thread pool, so it runs in parallel with
			// other AsyncTasks instead of queuing behind them.
			new AZBillingAddress.AddressParseAsync(mBillingAddressFragment)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			sendScreenNameToAnalytics(
					(System.currentTimeMillis() - getTimeToLoad()),
					"PartsStore:Billing Address Page");
			break;

		case 1:
			// The shipping parser is an inner class, so it is created through the control
			// instance; this needs mShippingAddressFragment to be non-null, which holds once
			// populateViews has run.
			mShippingAddressFragment.new AddressParseAsync()
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			sendScreenNameToAnalytics(
					(System.currentTimeMillis() - getTimeToLoad()),
					"PartsStore:Shipping Address Page");
			break;

		case 2:

			sendScreenNameToAnalytics(
					(System.currentTimeMillis() - getTimeToLoad()),
					"PartsStore:Shipping Option Page");
			break;

		case 3:
			sendScreenNameToAnalytics(
					(System.currentTimeMillis() - getTimeToLoad()),
					"PartsStore:Checkout Summary Page");
			break;

		default:
			break;

		}
		// The keyboard is hidden for the form steps 0 to 2 and left alone on the summary.
		if (childIndex < 3)
			hideKeyboard(mContext);
		checkNetworkCallToBeMade();
	}

	@Override
	public void showAlertDialog(String message) {
		AZBaseFragment.showAlertDialog(this.getActivity(), message);

	}

	@Override
	public void showProgresDialog() {
		showProgresDialog(getActivity());
	}

}
