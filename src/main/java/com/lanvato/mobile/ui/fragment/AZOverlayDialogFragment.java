/*
 * Shows a first-run overlay as a non-cancelable, untitled dialog holding a two-page carousel with
 * login, navigate and skip controls. onAttach keeps the activity as a BaseOperation when it
 * implements that interface, and the login and resume paths use it to switch screens. Navigate and
 * skip close the dialog and notify the optional DialogCloseListener, while login opens
 * AZLoginFragment on the My Zone tab. Each dismissal records the first run in AZPreference if the
 * activity is still attached.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.ProfileTableDAO.ProfileCallBack;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.interfaces.DialogCloseListener;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.control.Carousel;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;

public class AZOverlayDialogFragment extends DialogFragment implements android.view.View.OnClickListener, ProfileCallBack{

	public BaseOperation mBaseOperation;
	private View mRootView;
	private boolean isLoginClicked = false;
	private boolean isUserLoggedInSuccess = false;
	private DialogCloseListener mDialogCloseListener = null;
	

	public void setOnCloseListener(DialogCloseListener mDialogCloseListener) {
		this.mDialogCloseListener = mDialogCloseListener;
	}
    
	@Override
	public void onAttach(Activity activity) {
		// An activity that does not implement BaseOperation leaves mBaseOperation null, so every
		// navigation call below checks for it.
		if (activity instanceof BaseOperation) {
			mBaseOperation = (BaseOperation) activity;
		}
		super.onAttach(activity);
	}
	public Dialog mDialog;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Window features must be requested before content is added, and the dialog returned by
		// the parent has no content yet.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.login_background);
		// With cancel disabled, back presses and outside taps don't close the dialog; it closes
		// through the dismiss calls in onClick.
		setCancelable(false);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AZLogger.debugLog(getClass().getName(), "onCreate Login");
		isUserLoggedInSuccess = false;
		mRootView = inflater.inflate(R.layout.fragment_login_layout_dialog, container, false);
		Carousel carousel=(Carousel)mRootView.findViewById(R.id.carousel1);
		ArrayList<View> listViews= new ArrayList<View>();
		// Pages are inflated without a parent and handed to the carousel in list order through
		// setupUI.
		View view=inflater.inflate(R.layout.fragment_carousel_page, null, false);
		View view2=inflater.inflate(R.layout.fragment_carousel_page_2, null, false);
		listViews.add(view);
		listViews.add(view2);
		carousel.setupUI(listViews);
		mRootView.findViewById(R.id.carousel_navigate).setOnClickListener(this);
		View mLoginTextView=mRootView.findViewById(R.id.carousel_login_text);
		// The login text and skip button are wired only when findViewById finds them, so a layout
		// without either view still works.
		if(null!=mLoginTextView){
			mLoginTextView.setOnClickListener(this);
		}
		View mCarouselSkipButton=mRootView.findViewById(R.id.dialog_carousel_skip_button);
		if(null!=mCarouselSkipButton){
			mCarouselSkipButton.setOnClickListener(this);
		}
		return mRootView;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Guarded because the dialog can be dismissed after detaching, when there is no activity
		// to write the preference with.
		if(getActivity()!=null){
			AZPreference.setFirstRun(getActivity());
		}
		
		super.onDismiss(dialog);
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isUserLoggedInSuccess){
				Fragment mFragment=Fragment.instantiate(getActivity(), AZShopFragment.class.getName());
				if(mBaseOperation!=null){
					mBaseOperation.addNewFragment("My Zone", this,BACKSTACK_STATE.REMOVE_ME);
				}
				
				if(mBaseOperation!=null)
					mBaseOperation.addNewFragment("Shop", mFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);	
		}
	}
	@Override
	public void onClick(View view) {
			if (!isLoginClicked) {
			if (view.getId() == R.id.carousel_login_text) {
					// The overlay is dismissed before the login screen is opened, and the close
					// listener is not notified on this path.
					dismiss();
					Fragment mFragment = new AZLoginFragment();
					if(mBaseOperation!=null)
					mBaseOperation.addNewFragment("My Zone",mFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			} else if (view.getId() == R.id.carousel_navigate||view.getId()==R.id.dialog_carousel_skip_button) {
				dismiss();
				if(null!=mDialogCloseListener)
					mDialogCloseListener.onDialogCloseListener();
			}
		}
	}
	@Override
	public void onProfileDataFetched(GetProfileModelResponse getProfileModelResponce) {
	}
}
