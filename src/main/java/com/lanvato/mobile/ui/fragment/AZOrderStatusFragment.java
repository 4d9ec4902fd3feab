/*
 * Collects an e-mail address and an order number, validates both, and opens the order detail
 * screen with a GetOrderByProfileRequest built from them. The track button and the keyboard's Go
 * action both run performTrackOrder. onResume reports the screen's load time, measured from
 * onCreateView.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.GetOrderByProfileRequest;
import com.lanvato.mobile.util.AZConstants;

import java.util.ArrayList;

public class AZOrderStatusFragment extends AZBaseFragment {
	private View mRootView;
	private EditText mEditBoxEmail;
	private EditText mEditBoxOrderNumber;
	private AZValidator mValidator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.order_status_layout, container, false);

		setTimeToLoad(System.currentTimeMillis());

		// The fragment itself is the click listener; onClick below handles this button and passes
		// every other view to the parent.
		mRootView.findViewById(R.id.track_order_button).setOnClickListener(this);

		mEditBoxEmail = (EditText) mRootView.findViewById(R.id.order_status_edittext_email);
		mEditBoxOrderNumber = (EditText) mRootView.findViewById(R.id.order_status_edittext_order_no);

		mEditBoxOrderNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the Go action is consumed; returning false for any other action leaves the
				// editor's default behaviour in place.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					performTrackOrder();
					handled = true;
				}
				return handled;
			}
		});
		createSearchView(mRootView);

		mValidator = AZValidator.getInstance();
		return mRootView;
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

	final void performTrackOrder() {
		Fragment mFragment;
		// The results for both fields go to checkDataEntryErrors in one list, and the request is
		// built only when it returns false.
		ArrayList<AZValidatorModel> validationModelList = new ArrayList<AZValidatorModel>();
		validationModelList.add(mValidator.isEmailAddress(mEditBoxEmail));
		validationModelList.add(mValidator.isValidOrderNumber(mEditBoxOrderNumber));
		if (!checkDataEntryErrors(mRootView, validationModelList)) {
			GetOrderByProfileRequest mRequest = new GetOrderByProfileRequest();

			// Values are read again and trimmed; an empty field leaves that request property unset
			// rather than setting an empty string.
			String mEmail = ((TextView) mRootView.findViewById(R.id.order_status_edittext_email))
					.getText().toString().trim();
			if (!TextUtils.isEmpty(mEmail)) {
				mRequest.setProfileId(mEmail);
			}

			String mOrderNumber = ((TextView) mRootView
					.findViewById(R.id.order_status_edittext_order_no)).getText().toString().trim();
			if (!TextUtils.isEmpty(mOrderNumber)) {
				mRequest.setOrderNumber(mOrderNumber);
			}
			mFragment = Fragment.instantiate(getActivity(), AZOrderDetailFragment.class.getName());
			Bundle mBundle = new Bundle();
			// The unsent request itself, not a loaded order, is what goes under order_detail for
			// the detail screen to use.
			mBundle.putSerializable("order_detail", mRequest);
			mFragment.setArguments(mBundle);
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", mFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.track_order_button) {
			performTrackOrder();
		} else {
			super.onClick(view);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		long timeLoaded = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(timeLoaded, "CarParts:Order Status Page");
	}
}
