/*
 * Shows one reward account's details. onCreateView inflates the layout and calls initialize.
 * initialize reads each value from the argument bundle written by
 * AZMyRewardsLogin.populateRewardDetails, fills the labels, and passes the account number to
 * generateBarCode to draw a Code 128 barcode. The bundle keys must match those the login fragment
 * writes, and getArguments must be non-null by the time initialize runs. A link in the text opens
 * a new login fragment, and the load time recorded in onCreateView is reported to analytics in
 * onResume.
 */
package com.lanvato.mobile.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

/**
 * Fragment for showing MyRewards page information.
 * <p>This fragment creates the layout for reward content
 * which is received by sending a request for rewards
 * data</p>
 */
public class AZMyRewards extends AZBaseFragment {

	private View mRootView;
	private TextView mLabelCreditsAway, mLabelValidThrough, mLabelRewardBalance;
	private TextView mLabelCustomerValue, mLabelAccountNumber, mLabelRewardValue, mLabelSpentValue,
			mLabelEarnedValue;
	private ImageView mBarcodeImage;
	private ImageView mRewardsCount;
	/**
	 * mCreditsAway and mValidateThroughText hold format strings read from resources, not account
	 * data; initialize fills their placeholders with bundle values.
	 */
	private String mName, mAccountNumber, mRewardsEarned, mValidateThroughText, mValidityDate,
			mBalance, mCreditsAway;
	private int mCreditEarned, mQualifyingPurchase;
	private AZLinkEnabledTextView mChangeOrRemoveAccount;
	private double mRecentActivitySpent, mRecentActivityEarned;

	/**
	 * Generates barcode for the account number and displays
	 * that on View
	 */
	private void generateBarCode(String accountNumber) {
		if (accountNumber != null) {
			// The encoder is asked for the same width and height as the bitmap, so each matrix
			// cell maps to exactly one pixel.
			int width = 350;
			int height = 200;
			BitMatrix linearBarCodeMatrix = null;
			Bitmap bitmap = null;
			Writer writer = new Code128Writer();
			try {
				linearBarCodeMatrix = writer
						.encode(accountNumber, BarcodeFormat.CODE_128, width, height);
				// Set matrix bits (bars) become opaque black and clear bits opaque white, both
				// with full alpha for the ARGB_8888 bitmap.
				int colorOne = 0xFF000000;
				int colorTwo = 0xFFFFFFFF;
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				// Pixels are written one at a time, which for 350 by 200 means 70,000 setPixel
				// calls.
				for (int x = 0; x < width; x++) {
					for (int y = 0; y < height; y++) {
						bitmap.setPixel(x, y, linearBarCodeMatrix.get(x, y) ? colorOne : colorTwo);
					}
				}
			} catch (WriterException e) {
				AZLogger.exceptionLog(e);
			}
			if (bitmap != null) {
				mBarcodeImage.setImageBitmap(bitmap);
				mBarcodeImage.setVisibility(View.VISIBLE);
			}
		} else {
			mBarcodeImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Finds all the views and initialize them with data.
	 */
	private void initialize() {

		mBarcodeImage = (ImageView) mRootView.findViewById(R.id.iv_barcode);
		mLabelCustomerValue = (TextView) mRootView.findViewById(R.id.tv_customer_value);
		mLabelAccountNumber = (TextView) mRootView.findViewById(R.id.tv_account_number_value);
		mLabelRewardValue = (TextView) mRootView.findViewById(R.id.tv_rewards_value);
		mLabelCreditsAway = (TextView) mRootView.findViewById(R.id.tv_credits_value);
		mLabelValidThrough = (TextView) mRootView.findViewById(R.id.tv_valid_through);
		mLabelRewardBalance = (TextView) mRootView.findViewById(R.id.tv_rewards_balance);
		mRewardsCount = (ImageView) mRootView.findViewById(R.id.imageview_rewards_count);
		mCreditsAway = getResources().getString(R.string.credits_away);
		mValidateThroughText = getResources().getString(R.string.valid_through);
		mLabelSpentValue = (TextView) mRootView.findViewById(R.id.tv_spent_value);
		mLabelEarnedValue = (TextView) mRootView.findViewById(R.id.tv_earned_value);
		mChangeOrRemoveAccount = (AZLinkEnabledTextView) mRootView
				.findViewById(R.id.tv_change_or_remove_account);
		String changeOrRemoveAccountText = getResources().getString(
				R.string.change_or_remove_account).toString();
		// The span runs from 0 to the text length, so the whole string acts as a single link.
		Spannable spanChangeOrRemoveAccount = new SpannableString(changeOrRemoveAccountText);
		spanChangeOrRemoveAccount.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The guard means a tap does nothing while mBaseOperation is null; otherwise the
				// stack is popped to the top and a fresh login fragment is added.
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("My Zone", new AZMyRewardsLogin(),
							BACKSTACK_STATE.POP_TO_TOP);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Calling super first keeps the link colour from the paint, and only the underline
				// is removed afterwards.
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		}, 0, changeOrRemoveAccountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mChangeOrRemoveAccount.setText(spanChangeOrRemoveAccount);
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, so
		// onClick would never run.
		mChangeOrRemoveAccount.setMovementMethod(LinkMovementMethod.getInstance());
		// A missing key gives 0 for the int values, 0.0 for the double values and null for the
		// string values.
		Bundle args = getArguments();

		mName = args.getString("Name");
		mAccountNumber = args.getString("AccountNumber");
		mValidityDate = args.getString("ValidityDate");

		mCreditEarned = args.getInt("CreditEarned");

		mQualifyingPurchase = args.getInt("QualifyingPurchase");
		mRewardsEarned = args.getString("RewardsEarned");
		mRecentActivitySpent = args.getDouble("Spent");
		mRecentActivityEarned = args.getDouble("Earned");
		mBalance = args.getString("Balance");

		mLabelCustomerValue.setText(mName);
		mLabelAccountNumber.setText(mAccountNumber);
		// The int is turned into a String first because TextView.setText(int) would treat the
		// number as a resource id.
		mLabelRewardValue.setText("" + mCreditEarned);
		// The format receives the qualifying purchase count first, then the currency symbol string
		// joined directly to the rewards-earned text.
		mLabelCreditsAway.setText(String.format(
				mCreditsAway,
				mQualifyingPurchase,
				new StringBuilder(getString(R.string.dollars_symbol)).append(mRewardsEarned)
						.toString()));
		mLabelRewardBalance.setText(new StringBuilder(getString(R.string.dollars_symbol)).append(
				mBalance).toString());
		// A null date is mapped to a single space so that one check hides the label for both null
		// and a single space.
		String validityDate = mValidityDate;
		if (validityDate == null) {
			validityDate = " ";
		}
		if (validityDate.equalsIgnoreCase(" ")) {
			mLabelValidThrough.setVisibility(View.GONE);
		} else {
			mLabelValidThrough.setText(String.format(
					mValidateThroughText,
					new StringBuilder(getString(R.string.dollars_symbol)).append(mRewardsEarned)
							.toString(), validityDate));
		}

		// Double.toString gives raw text with no fixed decimals: 12.5 becomes "12.5" and 10
		// becomes "10.0".
		String recentActivitySpent = Double.toString(mRecentActivitySpent);
		String recentActivityEarned = Double.toString(mRecentActivityEarned);

		mLabelSpentValue.setText(new StringBuilder(getString(R.string.dollars_symbol)).append(
				recentActivitySpent).toString());
		mLabelEarnedValue.setText(new StringBuilder(getString(R.string.dollars_symbol)).append(
				recentActivityEarned).toString());
		// Only values 0 to 5 choose a drawable; any other credit count leaves the image the layout
		// already supplies.
		if (mCreditEarned == 0) {
			mRewardsCount.setImageResource(R.drawable.score_0);
		} else if (mCreditEarned == 1) {
			mRewardsCount.setImageResource(R.drawable.score_1);
		} else if (mCreditEarned == 2) {
			mRewardsCount.setImageResource(R.drawable.score_2);
		} else if (mCreditEarned == 3) {
			mRewardsCount.setImageResource(R.drawable.score_3);
		} else if (mCreditEarned == 4) {
			mRewardsCount.setImageResource(R.drawable.score_4);
		} else if (mCreditEarned == 5) {
			mRewardsCount.setImageResource(R.drawable.score_5);
		}

		// A null or empty account number hides the barcode without running the encoder.
		if (TextUtils.isEmpty(mAccountNumber)) {
			mBarcodeImage.setVisibility(View.GONE);
		} else {
			generateBarCode(mAccountNumber);
		}

	}

	/**
	 * Method called when view is created
	 */
	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.az_my_rewards, null);
		// This timestamp is not reset, so the elapsed time measured in onResume keeps growing on
		// later resumes.
		setTimeToLoad(System.currentTimeMillis());
		hideProgressDialog();
		initialize();
		createSearchView(mRootView);
		return mRootView;
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	@Override
	public void onResume() {
		super.onResume();
		// diff is the number of milliseconds since onCreateView stored the load time.
		long diff = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(diff, "Autozone:My Rewards Page");
	}
}
