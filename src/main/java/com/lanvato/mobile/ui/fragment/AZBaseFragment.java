/*
 * Shared base for the app's screens, built on the support Fragment. It keeps a handle to the
 * hosting activity, wires the header search, scanner and back buttons, shows alert and progress
 * dialogs, builds the vehicle and store preference strip, and reports view timing to analytics.
 * Several pieces of state are static and shared by every subclass: the selected store and vehicle,
 * the auto-suggestion list, the last static alert and the single progress dialog. onAttach sets
 * mActivity, mBaseOperation and mFilterOperation before onCreate reloads the defaults and starts
 * the session timer that onPause measures against. Navigation is handed to the host through
 * BaseOperation or AZBaseActivity.addFragment.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.AnalyticsConstants.EngineKey;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.ProfileTableDAO.ProfileCallBack;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.ALertDialogSuccessCancelOperation;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.interfaces.OnNetworkChangeListener;
import com.lanvato.mobile.interfaces.OnScanListener;
import com.lanvato.mobile.interfaces.OnStoreSet;
import com.lanvato.mobile.interfaces.OnVehicleSet;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.request.AutoSuggestionModelRequest;
import com.lanvato.mobile.model.response.AutoSuggestionModelResponse;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.receiver.AZNetworkReceiver;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class for the application's fragments.
 * 
 */
public class AZBaseFragment extends Fragment implements  OnClickListener, OnEditorActionListener, ProfileCallBack, OnNetworkChangeListener,OnScanListener,OnStoreSet,OnVehicleSet {

    /**
     * Holds only the dialog created by the static showAlertDialog. The instance variants do not
     * store theirs, so getAvailableAlertDialog returns the last static one or null.
     */
    public static AlertDialog sAlertDialog = null;
    /**
     * Suggestions from every auto-suggestion reply are merged here and de-duplicated after each
     * merge. The list is static, so earlier results stay in the drop-down across requests and
     * across fragments.
     */
    static List<String> sAutoSuggestionText = new ArrayList<String>();
    /**
     * Search text of the last request whose reply carried suggestions. New text that equals it or
     * is a prefix of it sends no request.
     */
    static String sLastAutoSuggestedString = null;
    /**
     * Static, so the value last set by any fragment is the one sent with every page view in
     * onPause.
     */
    public static String mSiteSectionName ;
    
	/** Fragment handle to activity. */
	private FragmentActivity mActivity;
	
	/** The m filter operation. */
	private FilterOperation mFilterOperation;
	
	/** The m base operation. */
	public BaseOperation mBaseOperation;
	
	/** The m validator. */
	protected AZValidator mValidator;

	/** The m connectivity. */
	private  ConnectivityManager mConnectivity;
	
	/**
	 * Application context set in onCreate. It is used for analytics and for hiding the keyboard in
	 * onPause.
	 */
	protected Context mContext;
	
	/**
	 * Static label written by initializeAnalytics ("WiFi", "3G", "2G", "Online" or "Offline") and
	 * sent with each page view.
	 */
	public static String mConnectivityType = null;
	/**
	 * Screen name reported with the page view in onPause; sendScreenNameToAnalytics replaces it.
	 */
	private String mCurrentScreenName =  "Autozone:AZBaseActivity";
	/**
	 * Load time passed to trackView in onPause. It stays zero until sendScreenNameToAnalytics sets
	 * it.
	 */
	private long mReportedLoadTime;
	
	  /**
	   * Stores the screen name and load time that onPause later reports. The fragment must be
	   * attached, because getActivity() is read here.
	   */
	  public void sendScreenNameToAnalytics(long reportedLoadTime, String mCurrentScreenName) {
			this.mCurrentScreenName = mCurrentScreenName;
			this.mReportedLoadTime = reportedLoadTime;
			if(AZUtils.isUserLoggedIn(getActivity().getApplicationContext()))
			{
				
			}
	    }

	/**
	 * Sets the site section name used for analytics.
	 *
	 * @param mSiteSectionName the site section name
	 */
	protected void setSiteSectionDetails(String mSiteSectionName) {
		// Writes the static field, so the section stays in effect for every fragment until another
		// one sets it.
		AZBaseFragment.mSiteSectionName = mSiteSectionName;
	}
	  
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class has no layout, so a subclass that does not override this shows no view.
		return null;
	}

	/**
	 * Gets the m activity.
	 *
	 * @return the m activity
	 */
	public FragmentActivity getmActivity() {
		return mActivity;
	}

	/**
	 * Sets the m activity.
	 *
	 * @param mActivity the new m activity
	 */
	public void setmActivity(FragmentActivity mActivity) {
		this.mActivity = mActivity;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
	 */
	@Override
	public void onAttach(Activity activity) {
		// Stored before super.onAttach so that later lifecycle steps, such as onCreate reading the
		// database, can use getmActivity. onDetach clears it again.
		setmActivity((FragmentActivity) activity); //Set reference to Activity.
		// The host is a FilterOperation only optionally. When it is not one, a submitted search
		// does not clear the filter fragments.
		if (activity instanceof FilterOperation) {
			mFilterOperation = (FilterOperation)activity;
		}

		// The receiver reference is a static on AZBaseActivity. Only the first fragment that
		// attaches registers it, on that fragment's activity and with that fragment as the
		// listener.
		if (AZBaseActivity.mNetworkReceiver == null) {
			// Register the network change receiver once.
			AZBaseActivity.mNetworkReceiver = new AZNetworkReceiver(this);
			getActivity().registerReceiver(AZBaseActivity.mNetworkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		}

		// Without a BaseOperation host, every helper that navigates through mBaseOperation does
		// nothing.
		if (activity instanceof BaseOperation) {
			mBaseOperation = (BaseOperation)activity;
		}
	  
		super.onAttach(activity);
		AZLogger.debugLog("control", "inside onAttach of com.example.myapp.util.BaseFragment");
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onDetach()
	 */
	@Override
	public void onDetach() {	
		super.onDetach();
		AZLogger.debugLog("control", "inside onDetach of com.example.myapp.util.BaseFragment");
	    // Cleared after super.onDetach, so getmActivity returns null once the fragment is
	    // detached. Listeners and helpers that pass it on must allow for that.
	    setmActivity(null);
	}

    /* (non-Javadoc)
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    	// Only the search action on an attached fragment is consumed. Any other action returns
    	// false, so the editor's default handling still runs.
    	boolean doReturn = false;
    	if(actionId == EditorInfo.IME_ACTION_SEARCH) {
    	    if(isAdded()) {
		    	AZLogger.infoLog("Search", "search Action");
		    	// Clearing this flag stops an auto-suggestion reply that arrives after the submit
		    	// from re-setting the adapter and reopening the drop-down.
		    	doAddAutoSuggestionText = false;
		    	if (mFilterOperation != null) {
				    mFilterOperation.clearFilterFragments();
			    }
		    	CharSequence text = view.getText();
			    hideKeyboard(getActivity(), view);
			
			    //Start results fragment.
			    Fragment f = Fragment.instantiate(getActivity(), AZResultFragment.class.getName());
			    Bundle bundle = new Bundle();
			    bundle.putString("search_string", text.toString());
			    f.setArguments(bundle);
			
			    if (mBaseOperation != null) {
				    mBaseOperation.addNewFragment("Shop", f, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
			    }
			    doReturn = true;
		    }
    	}
    	
    	return doReturn;
    }
    
    /**
     * Appends a full-width divider one pixel high to parent. color is a color resource id, not a
     * color value, and parent must accept LinearLayout params, as the preference layout does.
     */
    public static void drawLine(Context context, ViewGroup parent, int color) {
		View v = new View(context);
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		v.setBackgroundColor(context.getResources().getColor(color));
		parent.addView(v);
	}
    
	/**
	 * Checks for data entry errors.
	 *
	 * @param rootView the root view
	 * @param validatorModels the validator models
	 * @return true, if successful
	 */
	protected boolean checkDataEntryErrors(View rootView, List<AZValidatorModel> validatorModels) {
		// Each model's views are first reset, then marked as errors when the model reports one.
		// Each error code goes on its own line in txtError, so two failing models with codes A and
		// B give "A\nB". The result is true only when txtError exists and at least one error was
		// found. A null or empty list returns false without touching any view.
		boolean isError = false;
		
		if(validatorModels!=null && validatorModels.size() > 0) {
			StringBuffer errorMessage = new StringBuffer();
			AZValidatorModel currentModel;
			for(int i=0; i<validatorModels.size(); i++) {
				currentModel = validatorModels.get(i);
				ArrayList<View> views = currentModel.getView();
				
				// reset all view
				for(View v: views) {
					resetView(v);
				}
				
				if(currentModel.isErrorStatus()) {
					// set error view
					for(View v: views) {
						showErrorView(v);
					}
					
					// set error message
					if((errorMessage.toString())!=null && (errorMessage.toString()).length()>0) {
						errorMessage.append("\n");
					}
					errorMessage.append(currentModel.getErrorCode());
				}				
			}
			
			TextView txtError = (TextView) rootView.findViewById(R.id.txtError);
			if(txtError != null) {
				if((errorMessage.toString())!=null && (errorMessage.toString()).length()>0) {
					txtError.setText(errorMessage.toString());
					txtError.setVisibility(View.VISIBLE);
					
					// Asks the scrolling ancestors to bring the error label into view at once, so
					// the messages are seen even when the form has been scrolled away from them.
					final Rect rect;
					rect = new Rect();
	    			rect.set(0, 0, txtError.getLeft(), txtError.getHeight());
	    			txtError.requestRectangleOnScreen(rect, true);
	    			
					isError = true;
				} else {
					// With no errors the label is removed from the layout rather than left blank.
					txtError.setVisibility(View.GONE);
				}
			}
		}
				
		return isError;
	}
	
	/**
	 * Re-set the view if none of the data entry errors.
	 *
	 * @param view the view
	 */
	protected void resetView(View view) {
		// Spinner is tested first. EditText is tested before TextView because EditText extends
		// TextView, and only the EditText branch keeps its padding.
		if(view instanceof Spinner) {
    		setBackground(view, R.drawable.bg_field_spinner_selector);
    	} else if(view instanceof EditText) {		
    		// Setting a background drawable can replace the view's padding with the drawable's own
    		// padding. The four values are therefore saved first and put back afterwards.
    		int paddingBottom = view.getPaddingBottom();
    		int paddingRight = view.getPaddingRight();
    		int paddingLeft = view.getPaddingLeft();
    		int paddingTop = view.getPaddingTop();
			
    		setBackground(view, R.drawable.bg_field_selector);
    		
			// restore the padding after changing the background
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);  		
    	} else if(view instanceof TextView) {
    		setBackground(view, R.drawable.bg_field_selector);
    	}
	}
	
	/**
	 * Re-set all the view if none of the data entry errors.
	 *
	 * @param views the views
	 */
	protected void resetView(List<View> views) {
		// Unlike the single-view version, every view in the list gets the plain field background
		// whatever its type, and padding is not preserved.
		setBackground(views, R.drawable.bg_field_selector);
	}
		
	/**
	 * Show error view if data entry error occurs.
	 *
	 * @param view the view
	 */
	protected void showErrorView(View view) {
		// Mirrors resetView with the error drawables. The same type order and padding rule apply.
		if(view instanceof Spinner) {
    		setBackground(view, R.drawable.bg_field_spinner_with_error_selector);
    	} else if(view instanceof EditText) {
    		int paddingBottom = view.getPaddingBottom();
    		int paddingRight = view.getPaddingRight();
    		int paddingLeft = view.getPaddingLeft();
    		int paddingTop = view.getPaddingTop();
    		
    		setBackground(view, R.drawable.bg_field_with_error_selector);
    		
			// restore the padding after changing the background
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);  	
    	} else if(view instanceof TextView) {
    		setBackground(view, R.drawable.bg_field_with_error_selector);
    	}			
	}
		

	/**
	 * Show error view if data entry error occurs.
	 *
	 * @param views the views
	 */
	protected void showErrorView(List<View> views) {
		
		// Same list behaviour as resetView(List): one drawable for all views, with padding not
		// saved.
		setBackground(views, R.drawable.bg_field_with_error_selector);
    }

	/**
	 * Sets the background.
	 *
	 * @param view the view
	 * @param resId the res id
	 */
	protected void setBackground(View view, int resId){
		
        // setBackground exists only from Jelly Bean on. Older versions use the deprecated
        // setBackgroundDrawable to the same effect.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        	view.setBackground(view.getContext().getResources().getDrawable(resId));
        	} else {
        	view.setBackgroundDrawable(view.getContext().getResources().getDrawable(resId));
		}
        }  	
    
	/**
	 * Sets the background.
	 *
	 * @param views the views
	 * @param resId the res id
	 */
	protected void setBackground(List<View> views, int resId){
		// Drawables here come from this fragment's resources, so the fragment must be attached.
		// The single-view version uses the view's own context instead.
		View view;
		for(int i=0; i<views.size(); i++){
			view = views.get(i);
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				view.setBackground(getResources().getDrawable(resId));
	        } else {
	        	view.setBackgroundDrawable(getResources().getDrawable(resId));
			}
		}
	} 
	
	/**
	 * Creates the user preference view.
	 *
	 * @param rootView the root view
	 * @param value the pref option value
	 */

	@SuppressLint("NewApi")
	protected void createUserPreferenceView(View rootView,
			AZConstants.PREF_OPTION value) {

		// Rebuilds the preference strip from scratch. It removes the old rows, then adds a vehicle
		// row and a store row according to value and the static sDefaultVehicle and sDefaultStore.
		// The SHOW_STORE_ONLY options omit the vehicle row, and the SHOW_VEHICLE_ONLY options omit
		// the store row. The _WITH_SETTING options show the manage link and arrow when the
		// matching default exists. A null rootView or a missing preferenceLayout leaves the screen
		// unchanged.
		if (rootView != null) {
			LinearLayout preferenceLayout = (LinearLayout) rootView.findViewById(R.id.preferenceLayout);
			LayoutInflater lf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (preferenceLayout != null) {
				// Old children are removed so that repeated calls do not stack rows.
				if (preferenceLayout.getChildCount() > 0) {
					preferenceLayout.removeAllViews();
				}

				// Initialize the layout

				if (value == PREF_OPTION.SHOW_BOTH
						|| value == PREF_OPTION.PREF_NOT_SET) {
					// With SHOW_BOTH or PREF_NOT_SET and neither default set, value is forced to
					// PREF_NOT_SET. For example, SHOW_BOTH with nothing saved draws a white strip
					// with dividers above, between and below the two rows.
					if (sDefaultStore != null || sDefaultVehicle != null) {
						preferenceLayout.setBackgroundColor(getResources()
								.getColor(R.color.gray_item_bg));
					} else {
						preferenceLayout.setBackgroundColor(getResources()
								.getColor(R.color.white_color));
						value = AZConstants.PREF_OPTION.PREF_NOT_SET;
					}
				} else {
					preferenceLayout.setBackgroundColor(getResources().getColor(
							R.color.gray_item_bg));
				}

				if (value == PREF_OPTION.PREF_NOT_SET) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}

				// ===============Vehicle user preference update
				// start=============================================

				LinearLayout vehicleLayout = (LinearLayout) lf.inflate(R.layout.custom_checkbox_menu_item, null);

				final AZIconTextView ic_vehicle = (AZIconTextView) vehicleLayout.findViewById(R.id.ic);
				ic_vehicle.setText(getResources().getString(R.string.fa_car));

				TextView vehicleData = (TextView) vehicleLayout.findViewById(R.id.txtCategory);

				// Asset path of the font, chosen below: semibold when real data is shown, light
				// for the placeholder text.
				String fontPath;

				// The vehicle text shows year, make, model and engine only when a vehicle is saved
				// and value includes the vehicle. PREF_NOT_SET therefore always shows the
				// no-vehicle text in the light font.
				if (sDefaultVehicle != null
						&& (value == PREF_OPTION.SHOW_BOTH
								|| value == PREF_OPTION.SHOW_BOTH_WITH_SETTING
								|| value == PREF_OPTION.SHOW_VEHICLE_ONLY || value == PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING)) {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.semibold_OpenSans_ttf);

					vehicleData.setText(getString(R.string.selected_vehicle)
							+ " "
							+ sDefaultVehicle.getmYear()
							+ " "
							+ sDefaultVehicle.getmMake()
							+ " "
							+ sDefaultVehicle.getmModel()
							+ " "
							+ sDefaultVehicle.getmEngine());
					vehicleData.setTextColor(getResources().getColor(
							R.color.black_color));
				} else {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.light_OpenSans_ttf);
					vehicleData.setText(getString(R.string.no_vehicle_selected));
					vehicleData.setTextColor(getResources().getColor(
							R.color.base_color));
				}
				// Loading Font Face
				Typeface tf = Typeface.createFromAsset(getActivity()
						.getAssets(), fontPath);
				vehicleData.setTypeface(tf);

				ImageView vehicleArrow = (ImageView) vehicleLayout.findViewById(R.id.arrow);

				TextView vehicleManage = (TextView) vehicleLayout.findViewById(R.id.menuMange);

				vehicleManage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The target is chosen at click time from the static default, so a vehicle
						// saved after the view was built leads to the manage screen.
						if (sDefaultVehicle == null) {
							gotoYMMEScreen(getmActivity(), null);
						} else {
							gotoManageMyVehicleScreen(getmActivity(), null);
						}
					}
				});

				// The manage link and arrow appear only for the _WITH_SETTING options with a saved
				// vehicle. In every other case both are GONE.
				if (sDefaultVehicle != null
						&& (value == PREF_OPTION.SHOW_BOTH_WITH_SETTING || value == PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING)) {
					vehicleArrow.setVisibility(View.VISIBLE);
					vehicleManage.setVisibility(View.VISIBLE);
				} else {
					vehicleArrow.setVisibility(View.GONE);
					vehicleManage.setVisibility(View.GONE);
				}

				// The vehicle row is left out only for the two store-only options.
				if (value != AZConstants.PREF_OPTION.SHOW_STORE_ONLY
						&& value != AZConstants.PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING) {
					preferenceLayout.addView(vehicleLayout);
				}

				// The whole row becomes tappable when nothing is saved or no vehicle exists,
				// leading to vehicle selection.
				if (value == PREF_OPTION.PREF_NOT_SET || sDefaultVehicle == null) {
					vehicleLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (sDefaultVehicle == null) {
								gotoYMMEScreen(getmActivity(), null);
							} else {
								gotoManageMyVehicleScreen(getmActivity(), null);
							}
						}
					});

				}
				// A divider separates the two rows only for the options that show both rows.
				if (value == PREF_OPTION.PREF_NOT_SET
						|| value == PREF_OPTION.SHOW_BOTH
						|| value == PREF_OPTION.SHOW_BOTH_WITH_SETTING) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}
				// ===============Store user preference update
				// start=============================================

				LinearLayout storeLayout = (LinearLayout) lf.inflate(R.layout.custom_checkbox_menu_item, null);

				final AZIconTextView ic_store = (AZIconTextView) storeLayout.findViewById(R.id.ic);
				ic_store.setText(getResources().getString(R.string.fa_store));

				TextView storeData = (TextView) storeLayout.findViewById(R.id.txtCategory);

				// When both rows show, the store icon and text get left margins from dimension
				// resources. The other three margins keep their inflated values.
				if (value == PREF_OPTION.SHOW_BOTH
						|| value == PREF_OPTION.SHOW_BOTH_WITH_SETTING
						|| value == PREF_OPTION.PREF_NOT_SET) {
					LinearLayout.LayoutParams lpIcon = (LinearLayout.LayoutParams) ic_store
							.getLayoutParams();
					lpIcon.setMargins((int) getResources().getDimension(R.dimen.dimen_auto_suggestion_top), lpIcon.topMargin,
							lpIcon.rightMargin, lpIcon.bottomMargin);
					ic_store.setLayoutParams(lpIcon);

					LinearLayout.LayoutParams lpText = (LinearLayout.LayoutParams) storeData.getLayoutParams();
					lpText.setMargins(
							(int) getResources().getDimension(R.dimen.dimen_pref_left_margin), lpText.topMargin,
							lpText.rightMargin, lpText.bottomMargin);
					storeData.setLayoutParams(lpText);
				}

				// Real store text needs an address and a phone as well as an option that includes
				// the store; otherwise the placeholder is used. On the product shelf and product
				// detail screens, the placeholder asks the user to pick a store to check
				// availability.
				if (sDefaultStore != null && sDefaultStore.getAddress() != null
						&& sDefaultStore.getPhone() != null
						&& (value == PREF_OPTION.SHOW_BOTH
								|| value == PREF_OPTION.SHOW_BOTH_WITH_SETTING
								|| value == PREF_OPTION.SHOW_STORE_ONLY || value == PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING)) {
					fontPath = "fonts/"
							+ getResources()
									.getString(R.string.semibold_OpenSans_ttf);

					// The open time is appended last so the gold span can be found by length. For
					// a 40-character text whose open time is 10 characters, the span covers
					// indices 30 to 40.
					String openTime = AZStoreResultFragment.getTime(getmActivity(),
							sDefaultStore,
							AZStoreResultFragment.TIME_CATEGORIES.OPEN_TIME);

					storeData.setTextColor(getResources().getColor(
							R.color.black_color));

					// Here the phone goes through AZUtils.formatPhoneNumber. The overload that
					// takes a callback shows it as stored.
					Spannable wordtoSpan = new SpannableString(
							getString(R.string.selected_store)
									+ ": "
									+ sDefaultStore.getAddress()
									+ "\n"
									+ AZUtils
											.formatPhoneNumber(sDefaultStore
													.getPhone()) + " "
									+ openTime);

					// Highlight the opening time at the end of the text.
					wordtoSpan.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.gold_color)), wordtoSpan.length()
									- openTime.length(), wordtoSpan.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					storeData.setText(wordtoSpan);

				} else {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.light_OpenSans_ttf);
					if (this instanceof AZProductShelfFragment
							|| this instanceof AZProductDetailFragment) {
						storeData.setText(getString(R.string.select_store_to_check_availibility_opt));
					} else {
						storeData.setText(getString(R.string.no_store_selected));
					}
					storeData.setTextColor(getResources().getColor(
							R.color.base_color));
				}
				// Loading Font Face
				tf = Typeface.createFromAsset(getActivity()
						.getAssets(), fontPath);
				storeData.setTypeface(tf);
				ImageView storeArrow = (ImageView) storeLayout.findViewById(R.id.arrow);

				TextView storeManage = (TextView) storeLayout.findViewById(R.id.menuMange);

				// The manage link always opens store search, whether or not a store is set.
				storeManage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoSetStoreScreen(getmActivity());
					}
				});

				// Same visibility rule as the vehicle row, keyed on sDefaultStore.
				if (sDefaultStore != null
						&& (value == PREF_OPTION.SHOW_BOTH_WITH_SETTING || value == PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING)) {
					storeArrow.setVisibility(View.VISIBLE);
					storeManage.setVisibility(View.VISIBLE);
				} else {
					storeArrow.setVisibility(View.GONE);
					storeManage.setVisibility(View.GONE);
				}

				// The store row is left out only for the two vehicle-only options.
				if (value != AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY
						&& value != AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING) {
					preferenceLayout.addView(storeLayout);
				}

				// With nothing saved, or no store, tapping anywhere on the row opens store search.
				if (value == PREF_OPTION.PREF_NOT_SET || sDefaultStore == null) {
					storeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							gotoSetStoreScreen(getmActivity());
						}
					});
				}
				// Closing divider below the store row, drawn only for PREF_NOT_SET.
				if (value == PREF_OPTION.PREF_NOT_SET) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}
			}
		}
	}

	/**
	 * Creates the user preference view.
	 *
	 * @param rootView the root view
	 * @param prefOption the pref option
	 * @param ymmeCallBack the ymme call back
	 */
	@SuppressLint("NewApi")
	protected void createUserPreferenceView(View rootView, PREF_OPTION prefOption,
			final OnVehicleSet ymmeCallBack) {
		// Builds the same strip as the other overload, with these differences. Existing children
		// of preferenceLayout are kept, so the rows are appended after whatever it already holds.
		// The vehicle manage link and the row tap pass ymmeCallBack to gotoManageMyVehicleScreen.
		// The store phone is shown as stored, and there is no product-screen placeholder.
		if (rootView != null) {
			LinearLayout preferenceLayout = (LinearLayout) rootView
					.findViewById(R.id.preferenceLayout);
			LayoutInflater lf = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (preferenceLayout != null) {

				// Initialize the layout

				if (prefOption == PREF_OPTION.SHOW_BOTH
						|| prefOption == PREF_OPTION.PREF_NOT_SET) {
					if (sDefaultStore != null || sDefaultVehicle != null) {
						preferenceLayout.setBackgroundColor(getResources()
								.getColor(R.color.gray_item_bg));
					} else {
						preferenceLayout.setBackgroundColor(getResources()
								.getColor(R.color.white_color));
						// Same forcing to PREF_NOT_SET as the other overload when neither default
						// exists.
						prefOption = PREF_OPTION.PREF_NOT_SET;
					}
				} else {
					preferenceLayout.setBackgroundColor(getResources().getColor(
							R.color.gray_item_bg));
				}

				if (prefOption == PREF_OPTION.PREF_NOT_SET) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}

				// ===============Vehicle user preference update
				// start=============================================

				LinearLayout vehicleLayout = (LinearLayout) lf.inflate(R.layout.custom_checkbox_menu_item, null);

				final AZIconTextView ic_vehicle = (AZIconTextView) vehicleLayout.findViewById(R.id.ic);
				ic_vehicle.setText(getResources().getString(R.string.fa_car));

				TextView vehicleData = (TextView) vehicleLayout.findViewById(R.id.txtCategory);

				String fontPath;

				if (sDefaultVehicle != null
						&& (prefOption == PREF_OPTION.SHOW_BOTH
								|| prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING
								|| prefOption == PREF_OPTION.SHOW_VEHICLE_ONLY || prefOption == PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING)) {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.semibold_OpenSans_ttf);

					vehicleData.setText(getString(R.string.selected_vehicle)
							+ " "
							+ sDefaultVehicle.getmYear()
							+ " "
							+ sDefaultVehicle.getmMake()
							+ " "
							+ sDefaultVehicle.getmModel()
							+ " "
							+ sDefaultVehicle.getmEngine());
					vehicleData.setTextColor(getResources().getColor(
							R.color.black_color));
				} else {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.light_OpenSans_ttf);
					vehicleData.setText(getString(R.string.no_vehicle_selected));
					vehicleData.setTextColor(getResources().getColor(
							R.color.base_color));
				}
				// Loading Font Face
				Typeface tf = Typeface.createFromAsset(getActivity()
						.getAssets(), fontPath);
				vehicleData.setTypeface(tf);

				ImageView vehicleArrow = (ImageView) vehicleLayout.findViewById(R.id.arrow);
				TextView vehicleManage = (TextView) vehicleLayout.findViewById(R.id.menuMange);

				// The manage link goes straight to the manage screen. It is visible only when a
				// vehicle was saved at build time.
				vehicleManage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoManageMyVehicleScreen(getmActivity(), ymmeCallBack);
					}
				});

				if (sDefaultVehicle != null
						&& (prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING || prefOption == PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING)) {
					vehicleArrow.setVisibility(View.VISIBLE);
					vehicleManage.setVisibility(View.VISIBLE);
				} else {
					vehicleArrow.setVisibility(View.GONE);
					vehicleManage.setVisibility(View.GONE);
				}

				if (prefOption != AZConstants.PREF_OPTION.SHOW_STORE_ONLY
						&& prefOption != AZConstants.PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING) {
					preferenceLayout.addView(vehicleLayout);
				}

				if (prefOption == PREF_OPTION.PREF_NOT_SET
						|| sDefaultVehicle == null) {
					vehicleLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// With no saved vehicle, the YMME screen is opened with a null
							// callback rather than ymmeCallBack.
							if (sDefaultVehicle == null) {
								gotoYMMEScreen(getmActivity(), null);
							} else {
								gotoManageMyVehicleScreen(getmActivity(), ymmeCallBack);
							}
						}
					});

				}
				if (prefOption == PREF_OPTION.PREF_NOT_SET
						|| prefOption == PREF_OPTION.SHOW_BOTH
						|| prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}
				// ===============Store user preference update
				// start=============================================

				LinearLayout storeLayout = (LinearLayout) lf.inflate(
						R.layout.custom_checkbox_menu_item, null);

				final AZIconTextView ic_store = (AZIconTextView) storeLayout
						.findViewById(R.id.ic);
				ic_store.setText(getResources().getString(R.string.fa_store));

				TextView storeData = (TextView) storeLayout
						.findViewById(R.id.txtCategory);

				if (prefOption == PREF_OPTION.SHOW_BOTH
						|| prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING
						|| prefOption == PREF_OPTION.PREF_NOT_SET) {
					android.widget.LinearLayout.LayoutParams lpIcon = (android.widget.LinearLayout.LayoutParams) ic_store
							.getLayoutParams();
					lpIcon.setMargins(
							(int) getResources().getDimension(R.dimen.dimen_auto_suggestion_top), lpIcon.topMargin,
							lpIcon.rightMargin, lpIcon.bottomMargin);
					ic_store.setLayoutParams(lpIcon);

					android.widget.LinearLayout.LayoutParams lpText = (android.widget.LinearLayout.LayoutParams) storeData
							.getLayoutParams();
					lpText.setMargins(
							(int) getResources().getDimension(R.dimen.dimen_pref_left_margin), lpText.topMargin,
							lpText.rightMargin, lpText.bottomMargin);
					storeData.setLayoutParams(lpText);
				}

				// Same conditions for real store text as the other overload: address, phone and an
				// option that includes the store.
				if (sDefaultStore != null && sDefaultStore.getAddress() != null
						&& sDefaultStore.getPhone() != null
						&& (prefOption == PREF_OPTION.SHOW_BOTH
								|| prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING
								|| prefOption == PREF_OPTION.SHOW_STORE_ONLY || prefOption == PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING)) {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.semibold_OpenSans_ttf);

					String openTime = AZStoreResultFragment.getTime(getmActivity(),
							sDefaultStore,
							AZStoreResultFragment.TIME_CATEGORIES.OPEN_TIME);

					storeData.setTextColor(getResources().getColor(
							R.color.black_color));

					Spannable wordtoSpan = new SpannableString(
							getString(R.string.selected_store)
									+ ": "
									+ sDefaultStore.getAddress()
									+ "\n"
									+ sDefaultStore.getPhone() + " "
									+ openTime);

					// Highlight the opening time at the end of the text.
					wordtoSpan.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.gold_color)), wordtoSpan.length()
									- openTime.length(), wordtoSpan.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					storeData.setText(wordtoSpan);

				} else {
					fontPath = "fonts/"
							+ getResources()
									.getString(
											R.string.light_OpenSans_ttf);
					storeData.setText(getString(R.string.no_store_selected));
					storeData.setTextColor(getResources().getColor(
							R.color.base_color));
				}
				// Loading Font Face
				tf = Typeface.createFromAsset(getActivity()
						.getAssets(), fontPath);
				storeData.setTypeface(tf);
				ImageView storeArrow = (ImageView) storeLayout
						.findViewById(R.id.arrow);
				TextView storeManage = (TextView) storeLayout
						.findViewById(R.id.menuMange);

				storeManage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoSetStoreScreen(getmActivity());
					}
				});

				if (sDefaultStore != null
						&& (prefOption == PREF_OPTION.SHOW_BOTH_WITH_SETTING || prefOption == PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING)) {
					storeArrow.setVisibility(View.VISIBLE);
					storeManage.setVisibility(View.VISIBLE);
				} else {
					storeArrow.setVisibility(View.GONE);
					storeManage.setVisibility(View.GONE);
				}

				if (prefOption != AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY
						&& prefOption != AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING) {
					preferenceLayout.addView(storeLayout);
				}

				if (prefOption == PREF_OPTION.PREF_NOT_SET
						|| sDefaultStore == null) {
					storeLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							gotoSetStoreScreen(getmActivity());
						}
					});
				}
				if (prefOption == PREF_OPTION.PREF_NOT_SET) {
					drawLine(getmActivity(), preferenceLayout, R.color.black_color);
				}
			}
		}
	}
	
	/**
	 * Goto set store screen.
	 *
	 * @param currentActivity the current activity
	 */
	
	public static  void gotoSetStoreScreen(Context currentActivity) {   	
		//Start store search screen.
		Fragment frag = Fragment.instantiate(currentActivity, AZStoreSearchFragment.class.getName());
		// Static, so listeners can call it with only a context. A context that is not an
		// AZBaseActivity creates the fragment but does not navigate. Navigation switches to the
		// "Stores" tab.
		if(currentActivity instanceof AZBaseActivity){
			((AZBaseActivity)currentActivity).addFragment("Stores", frag, AZConstants.BACKSTACK_STATE.SWITCH_TAB);
		}
	}

	/**
	 * Goto store locator screen.
	 *
	 * @param state the backstack state
	 */
	protected void gotoStoreLocatorScreen(AZConstants.BACKSTACK_STATE state) {
		// Unlike gotoSetStoreScreen, the caller chooses the back-stack rule, and the host is
		// reached through mBaseOperation.
		Fragment frag = Fragment.instantiate(getmActivity(), AZStoreSearchFragment.class.getName());
		if(mBaseOperation != null) {
			mBaseOperation.addNewFragment("Stores", frag, state);
		}
	}

	/**
	 * Checks whether a default store is set.
	 *
	 * @return true, if a store is set
	 */
	protected boolean hasStoreSet() {
		return sDefaultStore != null;
	}

	/**
	 * Checks whether a default vehicle is set.
	 *
	 * @return true, if a vehicle is set
	 */
	protected boolean hasVehicleSet() {
		return sDefaultVehicle != null;
	}
	
	/**
	 * Goto manage my vehicle screen.
	 *
	 * @param currentActivity the current activity
	 * @param callBack the call back
	 */
	protected static void gotoManageMyVehicleScreen(Context currentActivity, OnVehicleSet callBack) {
		// Pushed with a null tab name under POP_IF_PRESENT_ELSE_ADD_NEW. Only an AZBaseActivity
		// context navigates.
		AZManageMyVehiclesFragment frag = new AZManageMyVehiclesFragment();
		if(currentActivity instanceof AZBaseActivity){
			((AZBaseActivity)currentActivity).addFragment(null, frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}

	/**
	 * Goto ymme screen.
	 *
	 * @param currentActivity the current activity
	 * @param ymmeCallBack the ymme call back
	 */
	protected static void gotoYMMEScreen(Context currentActivity, OnVehicleSet ymmeCallBack) {
		//Start year make model engine screen.
		AZYMMEFragment frag = new AZYMMEFragment();
		// setCallbackFragment here and setCallBackFragment in showYMMEScreen are different
		// setters. This one takes an OnVehicleSet, and the other takes a Fragment.
		frag.setCallbackFragment(ymmeCallBack);
		if(currentActivity instanceof AZBaseActivity){
			((AZBaseActivity)currentActivity).addFragment(null, frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}

	/**
	 * Show ymme screen.
	 *
	 * @param currentActivity the current activity
	 * @param callBackFragment the call back fragment
	 */
	protected static void showYMMEScreen(Context currentActivity, Fragment callBackFragment) {
		AZYMMEFragment frag = new AZYMMEFragment();
		frag.setCallBackFragment(callBackFragment);
		if(currentActivity instanceof AZBaseActivity){
			((AZBaseActivity)currentActivity).addFragment(null, frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}

	/**
	 * Show ymme screen with arguments.
	 *
	 * @param currentActivity the current activity
	 * @param callBackFragment the call back fragment
	 * @param bundle the arguments
	 */
	protected static void showYMMEScreen(Context currentActivity, Fragment callBackFragment, Bundle bundle) {
		AZYMMEFragment frag = new AZYMMEFragment();
		frag.setCallBackFragment(callBackFragment);
		// Arguments are attached before the fragment is added, because Fragment accepts them only
		// before it is attached.
		frag.setArguments(bundle);
		if(currentActivity instanceof AZBaseActivity){
			((AZBaseActivity)currentActivity).addFragment(null, frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}


	/**
	 * Show keyboard.
	 *
	 * @param context the context
	 * @param searchView the search view
	 */
	public static void showKeyboard(Context context, EditText searchView) {
		// context must be non-null, because getSystemService is called on it directly.
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hide keyboard.
	 *
	 * @param context the context
	 * @param serachView the serach view
	 */
	public static void hideKeyboard(Context context, TextView serachView) {
		final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A view that is not attached to a window has no token, and then nothing is hidden.
		if(serachView != null && serachView.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(serachView.getWindowToken(), 0);
		}
	}

	/**
	 * Hide keyboard.
	 *
	 * @param context the context
	 * @return true, if successful
	 */
	public boolean hideKeyboard(Context context) {
		// Hides the keyboard for whichever view holds focus in the host activity. It returns true
		// only when a focused, attached view was found. A null context or a detached fragment
		// returns false.
		boolean isSuccess = false;
		if(context != null) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if(  getmActivity() != null) {
				View currentFocus =  getmActivity().getCurrentFocus();
				if(currentFocus != null && currentFocus.getWindowToken() != null) {
					imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
					isSuccess = true;
				}
			}
		}
		return isSuccess;
	}

	/**
	 * Show alert dialog.
	 *
	 * @param activity the activity
	 * @param resId the res id
	 */
	public static void showAlertDialog(FragmentActivity activity, int resId) {
		// activity must be non-null, because getString is called on it before any check.
		showAlertDialog(activity, activity.getString(resId));
	}

	/**
	 * Show alert dialog.
	 *
	 * @param activity the activity
	 * @param message the message
	 */
	public static void showAlertDialog(FragmentActivity activity, String message) {
		// No dialog is built for a finishing activity, so no window is added to an activity that
		// is closing.
		if(!activity.isFinishing()) {
			Builder builder = new AlertDialog.Builder(activity);

			builder.setTitle(R.string.app_name);
			builder.setMessage(message);

			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Kept in the static field so that getAvailableAlertDialog can return it.
			sAlertDialog = builder.create();
			sAlertDialog.show();
		}
	}

	/** Progress dialog. */
	private static ProgressDialog sProgressDialog = null;

	/**
	 * Hide progress dialog.
	 */
	public static void hideProgressDialog() {
		// Hiding also drops the reference, so the next show call creates a fresh dialog.
		if(sProgressDialog != null && sProgressDialog.isShowing()) {
			sProgressDialog.dismiss();
		}
		sProgressDialog = null;
	}

	/**
	 * Drops the shared dialog when it belongs to another activity or is no longer showing, so a
	 * show call never reuses a dialog tied to a different window. Only a showing dialog whose
	 * owner is still alive is dismissed; otherwise the reference is simply released. For example,
	 * with a dialog shown on activity A, showProgresDialog(B) dismisses it and creates a new one
	 * on B.
	 */
	private static void discardStaleProgressDialog(Activity activity) {
		if(sProgressDialog != null && (sProgressDialog.getOwnerActivity() != activity || !sProgressDialog.isShowing())) {
			Activity owner = sProgressDialog.getOwnerActivity();
			if(sProgressDialog.isShowing() && owner != null && !owner.isFinishing()) {
				sProgressDialog.dismiss();
			}
			sProgressDialog = null;
		}
	}

	/**
	 * Show or update progres dialog.
	 *
	 * @param activity the activity
	 * @param message the message
	 */
	public static void showOrUpdateProgresDialog(FragmentActivity activity, String message) {
		// A null activity does nothing. When a live dialog already belongs to this activity, only
		// its message changes.
		if(activity != null) {
			discardStaleProgressDialog(activity);
			if(sProgressDialog == null) {
				sProgressDialog = ProgressDialog.show(activity, activity.getString(R.string.app_name), message);
				// The recorded owner is what discardStaleProgressDialog compares against.
				sProgressDialog.setOwnerActivity(activity);
				sProgressDialog.setCancelable(false);
			} else {
				sProgressDialog.setMessage(message);
			}
		}
	}

	/**
	 * Show progres dialog.
	 *
	 * @param activity the activity
	 */
	public static void showProgresDialog(Activity activity) {
		// Same reuse rule as showOrUpdateProgresDialog with a fixed message. A reused dialog keeps
		// whatever text it already had.
		if(activity != null) {
			discardStaleProgressDialog(activity);
			if(sProgressDialog == null) {
				sProgressDialog = ProgressDialog.show(activity, activity.getString(R.string.app_name),
						"Loading. Please Wait...");
				sProgressDialog.setOwnerActivity(activity);
			}
			// Made non-cancelable on every call, whether the dialog was created or reused.
			sProgressDialog.setCancelable(false);
		}
	}
	
	/** The m user status. */
    protected String mUserStatus=null;
	
	/** The m time. */
	private long mTime=0;
    
	 /* (non-Javadoc)
	  * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	  */
	 @Override
	    public void onCreate(final Bundle savedInstanceState) {
		 // The defaults are reloaded from the database each time a fragment is created, so a new
		 // screen sees the latest saved store and vehicle. This runs before super.onCreate and
		 // relies on getmActivity, which onAttach has already set.
		 sDefaultVehicle= new YMMETable(AZDatabase.getInstance(getmActivity()).getReadableDatabase()).getSelectedYMME();
		 sDefaultStore = new StoreTable().getSelectedStore(getmActivity());
			
		 mContext = getActivity().getApplicationContext();
		 
		 if(AZUtils.isUserLoggedIn(getmActivity().getApplicationContext())){
			 mUserStatus="Logged in";
			 }
		 else
		 {
			 mUserStatus="Logged out";
		 }
		 // Start time of this fragment's view session. The first trackSession call sends this
		 // absolute time, while onPause sends the elapsed milliseconds.
		 mTime= System.currentTimeMillis();  
	
	        AppUsageCollector.getInstance().trackSession("View Session", mTime,AZUtils.getConnectivityStatus(mContext),
	                                AZUtils.getDeviceId(mContext));
	        super.onCreate(savedInstanceState);
	    }

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onPause()
	 */
	@Override
		public void onPause() {
		 	 super.onPause();
				// The connectivity label is refreshed before the page view is sent, so the view
				// reports the network at pause time.
				initializeAnalytics();
				
				/* remove the cart keyboard listener */
				if(mBaseOperation != null ) {
				    mBaseOperation.setKeyBoardListenerForCart(null);
				}
				
				// mTime is set only in onCreate, so after a pause and a resume the elapsed time
				// still counts from creation. For example, created at 10000 ms and paused at 25000
				// ms gives 15000.
				long elapsedTime = System.currentTimeMillis() - mTime;
				
				AZLogger.infoLog("ELAPSED TIME :  "," " + elapsedTime);
			 	AppUsageCollector.getInstance().trackSession("View Session", elapsedTime,AZUtils.getConnectivityStatus(mContext),AZUtils.getDeviceId(mContext));

                 // Measurement stops only when that engine is enabled and AZBaseActivity holds an
                 // instance. onResume starts it under the same test.
                 if (AppUsageCollector.getInstance().engineIsEnabled(EngineKey.ADOBE)&& AZBaseActivity.mMeasurement != null) {
                    AZBaseActivity.mMeasurement.stopActivity();
                }
				// Computed at pause time, so a login or logout made during the visit is what gets
				// reported.
				String mStrLoginStatus = AZUtils.isUserLoggedIn(getActivity()) ? "Logged In" : "Logged Out";
				
				 // Page views are sent for every fragment except the left menu.
				 if(!( this instanceof AZLeftMenuFragment )){
				 AppUsageCollector.getInstance().trackView("pageName",mReportedLoadTime, AZUtils.getDeviceId(getActivity().getApplicationContext()), AZBaseActivity.getSessionId(getActivity().getApplicationContext()), TrackingHelper.trackPageViewDetails(mContext, getResources().getConfiguration().locale,mCurrentScreenName, mConnectivityType, "Android", mSiteSectionName, elapsedTime, mStrLoginStatus));
				 }
				// The focused view comes from getmActivity, which is still set during onPause.
				hideKeyboard(mContext);
				}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Dispatches on view id. The header left image goes back, the header right image opens the
		// scanner, and menuMange opens store search or vehicle selection according to its tag.
		if(view.getId() == R.id.header_left_img) {
			getActivity().onBackPressed();

			if(view instanceof EditText) {
	  			((EditText)view).setText("");
			}
		} else if(view.getId() == R.id.header_right_img) {
			//Open the scanner.
			Fragment f = Fragment.instantiate(getmActivity(), AZScanningFragment.class.getName());
			if(mBaseOperation != null) {
				mBaseOperation.addNewFragment("Shop", f, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}

		}else if(view.getId() == R.id.menuMange){
			// A tag equal to "store", ignoring case, opens store search. Any other non-null tag
			// opens YMME on the "My Zone" tab. A null tag does nothing.
			String tag = (String) view.getTag();
			if(tag!=null) {
				if(tag.equalsIgnoreCase("store")){

					//Start store search screen.
					Fragment frag = Fragment.instantiate(getmActivity(), AZStoreSearchFragment.class.getName());
					if(mBaseOperation != null) {
						mBaseOperation.addNewFragment("Stores", frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}else{
					//Start year make model engine screen.
					Fragment frag = Fragment.instantiate(getmActivity(), AZYMMEFragment.class.getName());
					if(mBaseOperation != null) {
						mBaseOperation.addNewFragment("My Zone", frag, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}
			}
		}else if(view.getId() == R.id.txtError){

		}
	}

	/** The time to load. */
	private long mTimeToLoad = 0;

	/**
	 * Gets the time to load.
	 *
	 * @return the time to load
	 */
	public long getTimeToLoad() {
		return mTimeToLoad;
	}

	/**
	 * Sets the time to load.
	 *
	 * @param mTimeToLoad the new time to load
	 */
	public void setTimeToLoad(long mTimeToLoad) {
		this.mTimeToLoad = mTimeToLoad;
	}

	/** The network unavailable dialog. */
	private AlertDialog mNetworkDialog;

	/**
	 * Show a dialog when network is unavailable.
	 */
	protected void showNetworkUnavailableDialog() {
		// The settings button opens the system settings screen, and OK only dismisses. The
		// reference is cleared right after show, so mNetworkDialog is null again once this
		// returns.
		if(getActivity() != null) {
			Builder builder = new AlertDialog.Builder(getmActivity());
			builder.setMessage(R.string.dialog_message);
			builder.setPositiveButton(R.string.app_settings, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					startActivity(intent);
				}
			});
			builder.setNegativeButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			mNetworkDialog = builder.create();
			mNetworkDialog.show();
			mNetworkDialog = null;
		}
	}

	/**
	 * Check network availability.
	 *
	 * @return true, if is network available
	 */
	protected boolean isNetworkAvailable() {
		// Connected means an active network exists and reports isConnected. No active network
		// gives false. The fragment must be attached.
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
    
	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.OnNetworkChangeListener#onNetworkChange(boolean)
	 */
	 @Override
     public void onNetworkChange(boolean isConnectedFast) {
     if(isConnectedFast){ 
    	 if( mNetworkDialog !=null && mNetworkDialog.isShowing()){
 		}
   }
  }
	
	/**
	 * This method return current active alert dialog.
	 *
	 * @return the available alert dialog
	 */
	public AlertDialog getAvailableAlertDialog() {
		// Returns the dialog from the static showAlertDialog, which may already be dismissed, or
		// null if none was ever shown.
		return sAlertDialog;
	}
	
	/**
	 * Show alert dialog.
	 *
	 * @param resId the res id
	 * @param alertDialogSuccessOperation the alert dialog success operation
	 */
	protected void showAlertDialog(int resId, AlertDialogSuccessOperation alertDialogSuccessOperation) {
		// getString needs an attached fragment, so this must not be called after detach.
		showAlertDialog(getString(resId), alertDialogSuccessOperation);
	}

	/**
	 * Show alert dialog.
	 *
	 * @param message the message
	 * @param alertDialogSuccessOperation the alert dialog success operation
	 */
	public void showAlertDialog(String message, final AlertDialogSuccessOperation alertDialogSuccessOperation) {
		// Nothing is shown when the fragment is detached or the message fails AZUtils.isNotNull.
		// The message is trimmed. The callback runs before dismiss, and only when OK is pressed.
		if(isAdded() && AZUtils.isNotNull(message)) {
			Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle(R.string.app_name);
			builder.setMessage(message.trim());

			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(alertDialogSuccessOperation != null) {
						alertDialogSuccessOperation.OnClickOkOperation();
					}
					dialog.dismiss();
				}
			});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	/**
	 * Show alert dialog with cancel.
	 *
	 * @param message the message
	 * @param alertDialogSuccessOperation the alert dialog success operation
	 */
	public void showAlertDialogWithCancel(String message, final ALertDialogSuccessCancelOperation alertDialogSuccessOperation) {
		// Like the single-button version, but Cancel calls onClickCancelOperation. Closing the
		// dialog with back calls neither callback.
		if(isAdded() && AZUtils.isNotNull(message)) {
			Builder builder = new AlertDialog.Builder(getActivity());

			builder.setTitle(R.string.app_name);
			builder.setMessage(message.trim());

			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(alertDialogSuccessOperation != null) {
						alertDialogSuccessOperation.OnClickOkOperation();
					}
					dialog.dismiss();
				}
			});
			
			builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(alertDialogSuccessOperation != null) {
						alertDialogSuccessOperation.onClickCancelOperation();
					}
					dialog.dismiss();
				}
			});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	} 
	
	
	
	/**
	 * Show under progress dialog.
	 */
	protected void showUnderProgressDialog() {
		// A plain informational dialog, built only while the fragment is attached.
		if(isAdded()) {
			Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.under_progress_msg);

			builder.setTitle(R.string.app_name);
			builder.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}
	
	
	  
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onResume()
	 */
	@Override
	    public void onResume() {
	        super.onResume();
	        
	        // Mirror of the stop in onPause, under the same engine and instance test.
	        if (AppUsageCollector.getInstance().engineIsEnabled(EngineKey.ADOBE)&& AZBaseActivity.mMeasurement != null) {
	            AZBaseActivity.mMeasurement.startActivity(getActivity());
	        }
	    }
	 
	 
	 /* (non-Javadoc)
	 * @see com.lanvato.mobile.database.ProfileTableDAO.ProfileCallBack#onProfileDataFetched(com.lanvato.mobile.model.response.GetProfileModelResponse)
	 */
	@Override
	 public void onProfileDataFetched(GetProfileModelResponse pResponse)
	 {
	 }

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.OnScanListener#onScan(com.google.zxing.Result)
	 */
	@Override
	public void onScan(Result result) {
		// Parses the scan with ResultParser and routes it by type. A URI opens the in-app browser
		// with the trimmed text as "url" and logs a scanner event. TEXT or PRODUCT opens product
		// detail with the trimmed text as "qr_code". Other types, a null result or a null parse do
		// nothing. Both routes push with REPLACE_LAST and no tab name.
		if(result != null) {
			BarcodeFormat format = result.getBarcodeFormat();
			ParsedResult parsedResult = ResultParser.parseResult(result);
			if(parsedResult != null) {
				AZLogger.debugLog("AZBaseFragment", "Format: " + format.toString() + " Value: " + result.getText().trim() + " Type: " + parsedResult.getType());
				if(parsedResult.getType() == ParsedResultType.URI) {
					// Open the scanned link in the in-app browser.
					Fragment f = Fragment.instantiate(getmActivity(), AZInAppWebViewFragment.class.getName());
					Bundle bundle = new Bundle();
					bundle.putString("url", result.getText().trim());
					f.setArguments(bundle);
					// The event detail prefixes the scanned text with "QR-".
					AppUsageCollector.getInstance().trackEvent("Scanner", "Product barcode has been scanned", "Barcode Scan", "1", AZUtils.getDeviceId(getActivity()), AZBaseActivity.getSessionId(getActivity()), TrackingHelper.trackCodeScanner("QR-" + result.getText().trim()));
					if(mBaseOperation != null) {
						mBaseOperation.addNewFragment(null, f, AZConstants.BACKSTACK_STATE.REPLACE_LAST);
					}
				} else if(parsedResult.getType() == ParsedResultType.TEXT || parsedResult.getType() == ParsedResultType.PRODUCT) {
					// Look up the scanned product.
					Fragment f = Fragment.instantiate(getmActivity(), AZProductDetailFragment.class.getName());
					Bundle bundle = new Bundle();
					bundle.putString("qr_code", result.getText().trim());
					f.setArguments(bundle);
					if(mBaseOperation != null) {
						mBaseOperation.addNewFragment(null, f, AZConstants.BACKSTACK_STATE.REPLACE_LAST);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.OnStoreSet#onStoreSet()
	 */
	@Override
	public void onStoreSet() {
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.OnVehicleSet#onVehicleSet()
	 */
	@Override
	public void onVehicleSet() {
	}

	/**
	 * Sets the connectivity type used for analytics: WiFi, 3G, 2G or Offline.
	 */
	public void initializeAnalytics() {
		// Picks one label: "Offline" with no active connection, "WiFi" on Wi-Fi, and otherwise
		// "3G" or "2G" according to AZUtils.isConnectedFast. "Online" remains only if
		// getSystemService returns null. The result goes into a static field shared by all
		// fragments.
		if (isNetworkAvailable()) {
			mConnectivityType = "Online";
			mConnectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivity != null) {
				if (AZUtils.isConnectedWifi(getActivity())) {
					mConnectivityType = "WiFi";
				} else {
					if (AZUtils.isConnectedFast(getActivity()))
						mConnectivityType = "3G";
					else
						mConnectivityType = "2G";
				}
			}
		} else
			mConnectivityType = "Offline";
	}

	/** The s default store. */
	public static StoreModelResponse sDefaultStore = null;

	/** The s default vehicle. */
	public static YMMEModel sDefaultVehicle = null;

	protected static StateCountryListModelResponse sBaseStateList = null;
	
	/**
	 * Opens a file from the external storage root in an installed pdf viewer through a file Uri.
	 * If no viewer exists or the fragment has detached, startActivity throws and the exception is
	 * only logged.
	 */
	private void openPdf(String path) {
	     
        // Root plus "/" plus the bare name matches where the file downloader wrote the file.
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + path); 
        Uri objPath = Uri.fromFile(pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
             
        Intent intent1 = new Intent();
        /* perform the action with selected file using it's uri */
        intent1.setAction(android.content.Intent.ACTION_VIEW);
        // The file Uri and the pdf MIME type together let the system choose a viewer.
        intent1.setDataAndType(objPath, "application/pdf");
        try {
            startActivity(intent1);
        } catch (Exception e) {
            AZLogger.exceptionLog(e);
        }
    }

	/**
	 * Opens a downloaded pdf from the file downloader.
	 *
	 * @param fragment the fragment
	 * @param path the file name
	 */
	static void openPdf(AZBaseFragment fragment, String path) {
		// Package-level bridge so that the downloader task can reach the private instance method.
		fragment.openPdf(path);
	}

	/** The do add auto suggestion text. */
	boolean doAddAutoSuggestionText = false;
	
	/** The is running. */
	boolean isRunning = false;
	
	/**
	 * Clear search view.
	 *
	 * @param parentRootView the parent root view
	 */
	protected void clearSearchView(View parentRootView){
		if(parentRootView!=null){
			// The root must contain header_search_view. The search field is the view with id 111
			// inside it.
			final AutoCompleteTextView searchView = (AutoCompleteTextView)parentRootView.findViewById(R.id.header_search_view).findViewById(111);
			if(searchView!=null){
				searchView.setText("");
			}
		}
	}
	
	/**
	 * Creates the search view.
	 *
	 * @param parentRootView the parent root view
	 */
	protected void createSearchView(final View parentRootView) {

		// Wires the header: the search action to onEditorAction, optional auto-suggestions, the
		// back button and the scanner button. A null root or a missing search field leaves
		// everything unwired.
		if (parentRootView != null) // If Parent view is not null then only go
									// ahead.
		{
			final AutoCompleteTextView serachView = (AutoCompleteTextView) parentRootView
					.findViewById(R.id.header_search_view).findViewById(111);

			if (serachView != null) {
				serachView.setOnEditorActionListener(this);

				// Suggestions are wired only when the boolean preference under the key
				// "sutoSuggestions" is true. Without it, the field still searches on submit.
				if (AZPreference.readBooleanSharedPref(
						"sutoSuggestions", getmActivity())) {

					serachView.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int arg1,
								int arg2, int arg3) {

						}

						@Override
						public void beforeTextChanged(CharSequence s, int arg1,
								int arg2, int arg3) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							AZLogger.infoLog("Search", "afterTextChanged : "
									+ s);
							// Set on every edit so the reply may update the drop-down.
							// onEditorAction clears it, so a reply that arrives after a submit is
							// not shown.
							doAddAutoSuggestionText = true;
							if (!TextUtils.isEmpty(s)) {

								// Skip the request when the text is a prefix of the last suggested search.
								if (!TextUtils
										.isEmpty(sLastAutoSuggestedString)) {
									String currentSearchString = s.toString();
									// The prefix test includes equality. With a last value of
									// "brake pad", typing "brake" is skipped while "brake pads" is
									// sent. "brakes" is also sent, because "brake pad" does not
									// start with it.
									if ((sLastAutoSuggestedString.length() > currentSearchString
											.length() || sLastAutoSuggestedString
											.equals(currentSearchString))
											&& sLastAutoSuggestedString
													.startsWith(currentSearchString)) {
										AZLogger.debugLog(getClass().getName(),
												"Ignored Request "
														+ currentSearchString);
										return;
									}
								}
								// Only one request runs at a time. Edits made while it runs are
								// dropped rather than queued; the next edit after the reply starts
								// a new request.
								if (!isRunning) {

									final AutoSuggestionModelRequest request = new AutoSuggestionModelRequest();
									request.setSearchTxt(s.toString());
									final AutoSuggestionModelResponse response = new AutoSuggestionModelResponse();

									final AZModelManager manager = new AZModelManager(
											getmActivity());

									// Set before getResult and cleared at the start of
									// handleMessage whatever the outcome, so a failed request does
									// not block later ones.
									isRunning = true;

									manager.getResult(request, response,
											new Handler() {

												@Override
												public void handleMessage(
														android.os.Message msg)
												{
													isRunning = false;
													// Results are applied only while the fragment is
													// attached, because they touch its views and
													// activity.
													if (isAdded()) {

														switch (msg.what) {
														// 100 is the only code treated as a reply. Any other
														// what, and a 100 without a response object, go to
														// handleConnectionError with the AZNetworkErrorCodes
														// value at index arg2.
														case 100: {
															if (msg.obj != null
																	&& msg.obj instanceof AutoSuggestionModelResponse) {
																AutoSuggestionModelResponse response = (AutoSuggestionModelResponse) msg.obj;
																if (response
																		.isSuccess()) {
																	if (response != null) {
																		// The sent text is read back from the manager's
																		// request rather than from the field, so
																		// sLastAutoSuggestedString records the text the
																		// suggestions belong to.
																		AutoSuggestionModelRequest request = (AutoSuggestionModelRequest) manager
																				.getRequestModel();
																		AutoCompleteTextView autoSuggestView = (AutoCompleteTextView) parentRootView
																				.findViewById(
																						R.id.header_search_view)
																				.findViewById(
																						111);
																		if (response != null
																				&& response
																						.getAutoSuggestionResponse() != null
																				&& response
																						.getAutoSuggestionResponse()
																						.size() > 0) {
																			// New suggestions are merged into the shared list
																			// and passed through a HashSet. Duplicates are
																			// dropped, but the order becomes the set's iteration
																			// order, not the reply's.
																			sAutoSuggestionText
																					.addAll(response
																							.getAutoSuggestionResponse());

																			// Remove duplicate suggestions.
																			Set<String> hs = new HashSet<String>();
																			hs.addAll(sAutoSuggestionText);
																			sAutoSuggestionText
																					.clear();
																			sAutoSuggestionText
																					.addAll(hs);

																			// The adapter wraps the shared list itself.
																			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
																					getmActivity(),
																					R.layout.autosuggest_textview,
																					sAutoSuggestionText);

																			sLastAutoSuggestedString = request
																					.getSearchTxt();

																			if (doAddAutoSuggestionText) {
																				autoSuggestView
																						.setAdapter(adapter);
																				// Setting the text to itself re-runs filtering
																				// against the new adapter. sLastAutoSuggestedString
																				// was updated first, so the watcher call this
																				// triggers skips a new request while the text still
																				// equals the request text or is a prefix of it. The
																				// cursor is then moved to the end.
																				autoSuggestView
																						.setText(autoSuggestView
																								.getText());

																				if (!autoSuggestView
																						.isPopupShowing())
																					autoSuggestView
																							.showDropDown();
																				autoSuggestView
																						.requestFocus();
																				autoSuggestView
																						.setSelection(autoSuggestView
																								.getText()
																								.length());
																			}
																		}
																	}
																} else {
																	// A reply that reports failure passes its form
																	// exception together with FORM_ERROR.
																	AZUtils.handleConnectionError(
																			getmActivity(),
																			response.getFormException(),
																			AZNetworkErrorCodes.FORM_ERROR);
																}
															} else {
																AZUtils.handleConnectionError(
																		getmActivity(),
																		null,
																		AZNetworkErrorCodes
																				.values()[msg.arg2]);
															}
														}
															break;
														default:
															AZUtils.handleConnectionError(
																	getmActivity(),
																	null,
																	AZNetworkErrorCodes
																			.values()[msg.arg2]);
															break;
														}

													}
												}
											});

								}
							}
						}
					});
				}
				// Outside the "My Zone" tab, the back button is live unless the current tab's list
				// holds exactly one fragment; a tab with one fragment gets a null listener, so a
				// tap does nothing. On "My Zone" it is always live. With no host activity or
				// BaseOperation it is left unchanged.
				if (getmActivity() != null && mBaseOperation != null) {
					if (!(mBaseOperation.getCurrentSelectedTab())
							.equals("My Zone")) {
						List<Fragment> list = mBaseOperation
								.getFragmentList(mBaseOperation
										.getCurrentSelectedTab());
						if (list != null && list.size() == 1) {

							parentRootView.findViewById(
									R.id.header_left_img).setOnClickListener(
									null);

						} else {

							parentRootView.findViewById(
									R.id.header_left_img).setOnClickListener(
									this);
						}
					} else {

						parentRootView.findViewById(
								R.id.header_left_img)
								.setOnClickListener(this);

					}
				}
				// The scanner button is wired whenever the search field exists, even without a
				// host activity or a BaseOperation.
				parentRootView.findViewById(R.id.header_right_img)
						.setOnClickListener(this);
			}
		}
	}
}
