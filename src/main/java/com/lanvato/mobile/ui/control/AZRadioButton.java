/*
 * Composite control with two mutually exclusive radio rows inflated from a layout. The first row
 * goes with the ship_home_txt label and the second with the bopus_txt label, each with a message
 * text, and there is also a call-store view. The setContentValues overloads fill the messages and
 * enable or disable each row from availability inputs. setSelection and setChecked then decide
 * which button is checked and recolor the labels to match. Checking a button by any path triggers
 * onCheckedChanged, which keeps the pair exclusive and reports the checked button's view id to the
 * optional listener.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

public class AZRadioButton extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Receives the view id of the button that became checked (R.id.first_radio_button or
	 * R.id.Second_radio_button), not a position.
	 */
	public interface onCheckChangeListener {
		void onCheckChanged(int checkId);
	}

	/**
	 * Optional; when null, check changes are still applied but not reported.
	 */
	private onCheckChangeListener mOnCheckChangeListener;
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	private RelativeLayout firstRadioButtonLayout;
	private RelativeLayout secondRadioButtonLayout;
	/**
	 * Made visible only when the second option is unavailable and hideCallStore is false.
	 */
	private AZRobotoRegularTextView mCallStore;

	public AZRadioButton(Context context) {
		super(context);
		init(context, null);
	}

	public AZRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Inflates az_radio_button into this layout, so every findViewById below looks up children of
	 * that layout; row clicks and button state changes are both routed back to this class.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.az_radio_button, this, true);

		firstRadioButtonLayout = (RelativeLayout) findViewById(R.id.first_radio_button_layout);
		firstRadioButtonLayout.setOnClickListener(this);

		secondRadioButtonLayout = (RelativeLayout) findViewById(R.id.second_radio_button_layout);
		secondRadioButtonLayout.setOnClickListener(this);

		firstRadioButton = (RadioButton) findViewById(R.id.first_radio_button);
		secondRadioButton = (RadioButton) findViewById(R.id.Second_radio_button);
		mCallStore = (AZRobotoRegularTextView) findViewById(R.id.call_store);
		firstRadioButton.setOnCheckedChangeListener(this);
		secondRadioButton.setOnCheckedChangeListener(this);

		// The font comes from attribute index 1 of the MyTextView styleable, falling back to the
		// semibold resource when it is absent or empty; the file is loaded from the assets fonts
		// folder and shared by both buttons.
		String fontFileName = getContext().getResources().getString(R.string.semibold_OpenSans_ttf);
		if (attrs != null) {
			TypedArray myTextView = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
			fontFileName = myTextView.getString(1);

			if (TextUtils.isEmpty(fontFileName)) {
				fontFileName = getContext().getResources().getString(R.string.semibold_OpenSans_ttf);
			}
			myTextView.recycle();
		}
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName);
		firstRadioButton.setTypeface(typeface);
		secondRadioButton.setTypeface(typeface);
	}

	/**
	 * Returns 0 only when the first button is checked; any other state, including neither checked,
	 * reads as 1.
	 */
	public int getCheckedPosition() {
		return firstRadioButton.isChecked() ? 0 : 1;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AZLogger.debugLog("control", "inside onCheckedChanged of com.lanvato.mobile.ui.control.AZRadioButton");
		// Unchecking events are ignored. Re-checking the same button inside setChecked raises no
		// new event, and unchecking the other button arrives here with isChecked false, so the
		// callback does not recurse.
		if (isChecked) {
			setChecked(buttonView.getId());
			if (mOnCheckChangeListener != null) {
				mOnCheckChangeListener.onCheckChanged(buttonView.getId());
			}
		}
	}

	/**
	 * Row taps: the first row does not test whether its button is enabled and relies on the row
	 * clickability set in setContentValues, while the second row checks isEnabled first.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.first_radio_button_layout) {
			// Checking here fires onCheckedChanged, which notifies the listener.
			firstRadioButton.setChecked(true);
			secondRadioButton.setChecked(false);

			TextView shipHomeText = (TextView) findViewById(R.id.ship_home_txt);
			shipHomeText.setTextColor(getResources().getColor(R.color.radio_text_selected));

			TextView bopusText = (TextView) findViewById(R.id.bopus_txt);
			bopusText.setTextColor(getResources().getColor(R.color.radio_text_unselected));
		} else if ((v.getId() == R.id.second_radio_button_layout)) {
			if (secondRadioButton.isEnabled()) {
				firstRadioButton.setChecked(false);
				secondRadioButton.setChecked(true);

				TextView shipHomeText = (TextView) findViewById(R.id.ship_home_txt);
				shipHomeText.setTextColor(getResources().getColor(R.color.radio_text_unselected));

				TextView bopusText = (TextView) findViewById(R.id.bopus_txt);
				bopusText.setTextColor(getResources().getColor(R.color.radio_text_selected));
			}

		}

	}

	/**
	 * Checks the button with the given view id only if it is enabled, and recolors both labels. A
	 * disabled target or an unknown id leaves everything unchanged.
	 */
	public void setChecked(int checkId) {

		switch (checkId) {
		case R.id.first_radio_button:
			if (firstRadioButton.isEnabled()) {
				firstRadioButton.setChecked(true);
				secondRadioButton.setChecked(false);

				TextView shipHomeText = (TextView) findViewById(R.id.ship_home_txt);
				shipHomeText.setTextColor(getResources().getColor(R.color.radio_text_selected));

				TextView bopusText = (TextView) findViewById(R.id.bopus_txt);
				bopusText.setTextColor(getResources().getColor(R.color.radio_text_unselected));
			}
			break;

		case R.id.Second_radio_button:
			if (secondRadioButton.isEnabled()) {
				firstRadioButton.setChecked(false);
				secondRadioButton.setChecked(true);

				TextView shipHomeText = (TextView) findViewById(R.id.ship_home_txt);
				shipHomeText.setTextColor(getResources().getColor(R.color.radio_text_unselected));

				TextView bopusText = (TextView) findViewById(R.id.bopus_txt);
				bopusText.setTextColor(getResources().getColor(R.color.radio_text_selected));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shipping method "STH" asks for the first button and any other value for the second;
	 * getShippingMethod must not return null.
	 */
	public void setContentValues(CartItemResponse cartItemResponse) {

		if (cartItemResponse.getShippingMethod().equals("STH")) {
			setChecked(R.id.first_radio_button);
		} else {
			setChecked(R.id.Second_radio_button);
		}

		((TextView) findViewById(R.id.first_radio_button_msg)).setText(cartItemResponse.getOnlineDeliverMsg());
		((TextView) findViewById(R.id.Second_radio_button_msg)).setText(cartItemResponse.getStoreDeliveryMsg());

		// setSelection runs afterwards and, when both buttons are enabled, checks the first button
		// regardless of the shipping method chosen above.
		setSelection();

	}

	/**
	 * The three flags are unboxed, so none may be null.
	 */
	public void setContentValues(Boolean isShippingEnabled, Boolean isBOPUSEnabled, Boolean hideCallStore) {

		if (isShippingEnabled) {
			firstRadioButton.setEnabled(true);
			firstRadioButtonLayout.setClickable(true);
		} else {
			firstRadioButton.setEnabled(false);
			firstRadioButtonLayout.setClickable(false);
		}

		if (isBOPUSEnabled) {
			mCallStore.setVisibility(View.GONE);
			secondRadioButton.setEnabled(true);
			secondRadioButtonLayout.setClickable(true);

		} else {
			// When the second option is unavailable, hideCallStore chooses between two outcomes.
			// Either the call-store view is shown and the second row's texts are disabled, or the
			// second row is made unclickable.
			secondRadioButton.setEnabled(false);

			if (!hideCallStore) {
				mCallStore.setVisibility(View.VISIBLE);
				mCallStore.setClickable(true);
				TextView textView = (TextView) findViewById(R.id.Second_radio_button_msg);
				textView.setEnabled(false);
				textView.setClickable(false);

				TextView textView2 = (TextView) findViewById(R.id.bopus_txt);
				textView2.setEnabled(false);
				textView2.setClickable(false);
			} else {
				secondRadioButtonLayout.setClickable(false);
			}
		}

		// With both options off, the whole control is hidden. The choice made here then passes
		// through setSelection, which checks the first button whenever both are enabled, so a call
		// with both enabled ends with the first button checked.
		if (isShippingEnabled && isBOPUSEnabled) {
			setChecked(R.id.Second_radio_button);
		} else if (isShippingEnabled && !isBOPUSEnabled) {
			setChecked(R.id.first_radio_button);
		} else if (!isShippingEnabled && isBOPUSEnabled) {
			setChecked(R.id.Second_radio_button);
		} else {
			setVisibility(View.GONE);
		}

		setSelection();
	}

	/**
	 * Updates only the messages that AZUtils.isNotNull accepts, leaving the other as it was, then
	 * reapplies the default selection.
	 */
	public void setContentValues(String onlineDelivery, String storeDelivery) {

		if (AZUtils.isNotNull(onlineDelivery)) {
			((TextView) findViewById(R.id.first_radio_button_msg)).setText(onlineDelivery);
		}
		if (AZUtils.isNotNull(storeDelivery)) {
			((TextView) findViewById(R.id.Second_radio_button_msg)).setText(storeDelivery);
		}
		setSelection();

	}

	/**
	 * Availability here is derived from shipHometext and bopusText through AZUtils. The explicit
	 * preference is applied after setSelection, so it wins whenever the preferred button is
	 * enabled.
	 */
	public void setContentValues(String shipHometext, String bopusText, String safeDeliveryMsg, String storeDeliveryMsg,
			boolean selectShipToHome, boolean hideCallStore) {

		if (AZUtils.isShippingHomeEnabled(shipHometext)) {
			firstRadioButton.setEnabled(true);
			firstRadioButtonLayout.setClickable(true);
		} else {
			firstRadioButton.setEnabled(false);
			firstRadioButtonLayout.setClickable(false);
		}

		if (AZUtils.isBOPUSEnabled(bopusText)) {
			secondRadioButton.setEnabled(true);
			secondRadioButtonLayout.setClickable(true);
		} else {
			secondRadioButton.setEnabled(false);
			if (!hideCallStore) {
				mCallStore.setVisibility(View.VISIBLE);
				mCallStore.setClickable(true);

				TextView sndTextView = (TextView) findViewById(R.id.Second_radio_button_msg);
				sndTextView.setEnabled(false);

				TextView bopusTextView = (TextView) findViewById(R.id.bopus_txt);
				bopusTextView.setEnabled(false);

				sndTextView.setClickable(false);
				bopusTextView.setClickable(false);
			} else {
				secondRadioButtonLayout.setClickable(false);
			}

		}

		// set text for the delivery methods
		if (!TextUtils.isEmpty(safeDeliveryMsg)) {
			// delivery method message
			((TextView) findViewById(R.id.first_radio_button_msg)).setText(safeDeliveryMsg);
		}
		if (!TextUtils.isEmpty(storeDeliveryMsg)) {
			// store pick up method message
			((TextView) findViewById(R.id.Second_radio_button_msg)).setText(storeDeliveryMsg);
		}

		// In case both ship to home and bopus are not available, the call
		// store option is hidden
		if (!AZUtils.isShippingHomeEnabled(shipHometext) && !AZUtils.isBOPUSEnabled(bopusText)) {
			mCallStore.setVisibility(View.GONE);
		}

		setSelection();

		// update selection
		if (selectShipToHome) {
			if (firstRadioButton.isEnabled()) {
				setChecked(R.id.first_radio_button);
			}
		} else {
			if (secondRadioButton.isEnabled()) {
				setChecked(R.id.Second_radio_button);
			}
		}

	}

	public void setOnCheckChangeListener(onCheckChangeListener onCheckChangeListener) {
		mOnCheckChangeListener = onCheckChangeListener;
	}

	/**
	 * Default rule: check the first button when it is enabled, and the second only when the first
	 * is disabled and the second enabled; with both disabled the checked states are left as they
	 * are. A checked state changed here goes through onCheckedChanged, which recolors the labels
	 * and notifies the listener.
	 */
	public void setSelection() {
		if (firstRadioButton.isEnabled() && secondRadioButton.isEnabled()) { // select
																				// safeDelevery
			firstRadioButton.setChecked(true);
			secondRadioButton.setChecked(false);
		} else if (firstRadioButton.isEnabled() && !secondRadioButton.isEnabled()) { // select
																						// safeDelevery
			firstRadioButton.setChecked(true);
			secondRadioButton.setChecked(false);
		} else if (!firstRadioButton.isEnabled() && secondRadioButton.isEnabled()) { // select
																						// storePick
			firstRadioButton.setChecked(false);
			secondRadioButton.setChecked(true);
		}

	}

}
