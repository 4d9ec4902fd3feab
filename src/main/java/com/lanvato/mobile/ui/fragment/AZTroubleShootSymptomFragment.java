/*
 * Shows the symptoms of one troubleshooting category as a tappable list and passes the chosen
 * symptom on to the next screen. onCreateView reads the category name and id from the arguments
 * and hides the symptom, when and where fields. It then either requests the symptoms from the
 * server, or rebuilds the list from mGetSymptomsRes when an earlier request on this instance
 * already filled it. populateSymptomsList inflates one row per symptom and tags each row with its
 * SymptomListResponse; onClick reads that tag to open AZTroubleShootWhenFragment with the category
 * and symptom in its arguments. An empty list or an unusable reply shows an error dialog whose OK
 * removes this fragment.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetSymptomsRequest;
import com.lanvato.mobile.model.response.GetSymptomsResponse;
import com.lanvato.mobile.model.response.SymptomListResponse;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

public class AZTroubleShootSymptomFragment extends AZBaseFragment implements
View.OnClickListener {
	
	/** The mCategoryID. */
	private String mCategoryID;
	
	
	/** The mGetSymptomsRes. */
	GetSymptomsResponse mGetSymptomsRes;
	
	/** The mRootView. */
	private View mRootView;
	
	/** The mTextViewCategory. */
	private TextView mTextViewCategory;
	
	/** The mSymptomListView. */
	private LinearLayout mSymptomListView;
	
	/** The mTextViewTroubleShooting. */
	private TextView mTextViewTroubleShooting;
	
	/** The mSymptomList. */
	private List<SymptomListResponse> mSymptomList;
	
	/** The mLabelSymptom. */
	private TextView mLabelSymptom;
	
	/** The mTextViewSymptom. */
	private TextView mTextViewSymptom;
	
	/** The mTextViewSymptomChangeLink. */
	private TextView mTextViewSymptomChangeLink;
	
	/** The mLabelWhen. */
	private TextView mLabelWhen;
	
	/** The mTextViewWhen. */
	private TextView mTextViewWhen;
	
	/** The mTextViewWhenChangeLink. */
	private TextView mTextViewWhenChangeLink;
	
	/** The mLabelWhere. */
	private TextView mLabelWhere;
	
	/** The mTextViewWhere. */
	private TextView mTextViewWhere;
	
	/** The mTextViewWhereChangeLink. */
	private TextView mTextViewWhereChangeLink;
	
	/** The mTextViewSelect. */
	private TextView mTextViewSelect;
	
	/** The mTextViewChangeCategory. */
	private TextView mTextViewChangeCategory;
	
	
	
	
	/**
	 * Initialize views.
	 */
	private void initializeViews() {
		mSymptomListView = (LinearLayout) mRootView
				.findViewById(R.id.symptom_list);
		
		mTextViewTroubleShooting = (TextView) mRootView
				.findViewById(R.id.textViewCategory);
		mTextViewCategory = (TextView) mRootView.findViewById(R.id.category_list);
		mTextViewTroubleShooting.setText("Troubleshooting (Symptom)");
		mLabelSymptom = (TextView) mRootView.findViewById(R.id.labelSymptom);
		mTextViewSymptom = (TextView) mRootView.findViewById(R.id.textViewSymptom);
		mTextViewSymptomChangeLink = (TextView) mRootView
				.findViewById(R.id.textViewSymptomChangeLink);
		mLabelWhen = (TextView) mRootView.findViewById(R.id.labelWhen);
		mTextViewWhen = (TextView) mRootView.findViewById(R.id.textViewWhen);
		mTextViewWhenChangeLink = (TextView) mRootView
				.findViewById(R.id.textViewWhenChangeLink);
		mLabelWhere = (TextView) mRootView.findViewById(R.id.labelWhere);
		mTextViewWhere = (TextView) mRootView.findViewById(R.id.textViewWhere);
		mTextViewWhereChangeLink = (TextView) mRootView
				.findViewById(R.id.textViewWhereChangeLink);
		mTextViewSelect = (TextView) mRootView.findViewById(R.id.textViewSelect);
		mTextViewSelect.setText(getString(R.string.select_symptom_text));
		// The where section is taken out of the view hierarchy, not just hidden, so it takes up no
		// space on this screen.
		View viewWhere = mRootView.findViewById(R.id.includeWhere);
		ViewGroup parent = (ViewGroup) viewWhere.getParent();
		parent.removeView(viewWhere);
		mTextViewChangeCategory = (TextView) mRootView
				.findViewById(R.id.textViewCategoryChangeLink);
		
		
	}
	
	
	
	
	
	/**
	 * Make network call.
	 */
	private void makeNetworkCall() {
		// The handler below closes this dialog.
		showProgresDialog(getmActivity());
		GetSymptomsRequest mGetSymptomsReq = new GetSymptomsRequest();
		mGetSymptomsReq.setCategoryId(mCategoryID);
		GetSymptomsResponse symptomsResponse = new GetSymptomsResponse();
		AZModelManager<GetSymptomsRequest, GetSymptomsResponse> modelManager = new AZModelManager<GetSymptomsRequest, GetSymptomsResponse>(
				getActivity().getApplicationContext());
		// The Handler is created inside this method with the default constructor, so it is bound
		// to the looper of the thread that calls makeNetworkCall, here the one running
		// onCreateView.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// A reply that arrives after the fragment is detached is ignored, because hiding
				// the dialog and rebuilding the list both need the activity.
				if (isAdded()) {
					hideProgressDialog();
					switch (msg.what) {
					case 100:
						if (null != msg.obj
								&& msg.obj instanceof GetSymptomsResponse) {
							// The reply is kept on the instance, so a later onCreateView on this
							// same fragment rebuilds the list without sending another request.
							mGetSymptomsRes = (GetSymptomsResponse) msg.obj;
							populateSymptomsList();
							AZLogger.warnLog("ERR",
									msg.obj.toString());
						} else {
							showErrorDialog();
						}
						break;
					
					default:
						AZLogger.warnLog("ERR", "ERROR in SERVICE CALL");
						// msg.arg2 is used as an ordinal into AZNetworkErrorCodes to choose the
						// connection error shown. Unlike an unusable reply, this path does not
						// offer to close the screen.
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
						
					}
				}
			}
		};
		modelManager.getResult(mGetSymptomsReq, symptomsResponse, handler);
		
	}
	
	/**
	 * Populate symptoms list.
	 */
	final void populateSymptomsList() {
		
		mSymptomList = mGetSymptomsRes.getSymptomList();
		View relaLayout = null;
		TextView symptomName = null;
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Existing rows are cleared first, so populating a second time does not duplicate them.
		if (mSymptomListView.getChildCount() > 0) {
			mSymptomListView.removeAllViews();
		}
		if (mSymptomList.size() > 0) {
			for (SymptomListResponse symptom : mSymptomList) {
				
				
				// Each symptom gets its own inflated row, and the row itself is the click target;
				// onClick handles it only when the row's id is relaLayout.
				relaLayout = inflater.inflate(
						R.layout.az_motor_symptoms_view, null);
				symptomName = (TextView) relaLayout
						.findViewById(R.id.symptomName);
				symptomName.setText(symptom.getSymptomName());
				relaLayout.setOnClickListener(this);
				mSymptomListView.addView(relaLayout);
				// The tag is the symptom object that onClick casts back to read its name and id.
				relaLayout.setTag(symptom);
				
				
			}
		}
		else
			showErrorDialog();
		
		// Runs on both branches, closing the dialog opened by onCreateView; after a network
		// reply the handler has already closed it.
		hideProgressDialog();
		
	}
	
	/**
	 * Sets the listeners.
	 */
	private void setListeners() {
		
		
		mTextViewChangeCategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Changing category opens a new AZTroubleshootLandingFragment under the Repair
				// Help title; nothing happens when mBaseOperation is null.
				AZTroubleshootLandingFragment landingFragment = new AZTroubleshootLandingFragment();
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", landingFragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				
			}
		});
	}
	
	/**
	 * Sets the views visibility.
	 */
	private void setViewsVisibility() {
		
		// Only the category header and the symptom list stay visible; the symptom, when and where
		// labels, values and change links are all hidden.
		mLabelSymptom.setVisibility(View.GONE);
		mTextViewSymptom.setVisibility(View.GONE);
		mTextViewSymptomChangeLink.setVisibility(View.GONE);
		mLabelWhen.setVisibility(View.GONE);
		mTextViewWhen.setVisibility(View.GONE);
		mTextViewWhenChangeLink.setVisibility(View.GONE);
		mLabelWhere.setVisibility(View.GONE);
		mTextViewWhere.setVisibility(View.GONE);
		mTextViewWhereChangeLink.setVisibility(View.GONE);
		
		
	}
	
	/**
	 * Show error dialog.
	 */
	final void showErrorDialog() {
		
		// Reached both when the symptom list is empty and when the reply is not a
		// GetSymptomsResponse.
		showAlertDialog(getString(R.string.error_troubleshoot_nodata),
				new AlertDialogSuccessOperation() {
			
			@Override
			public void OnClickOkOperation() {
				
				
				// OK hands this fragment over with REMOVE_ME to take it off the screen, since
				// there is no symptom to choose.
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help",
							AZTroubleShootSymptomFragment.this,
							BACKSTACK_STATE.REMOVE_ME);
				
			}
		});
		
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.relaLayout) {
			
			SymptomListResponse symptomObj = (SymptomListResponse) v.getTag();
			AZTroubleShootWhenFragment troubleshootWhenFragment = new AZTroubleShootWhenFragment();
			Bundle parentBundle = new Bundle();
			Bundle bundle = getArguments();
			// The category name and id are forwarded only when the troubleCategory argument
			// exists, while the symptom name and id are always set.
			if (bundle != null) {
				String category = bundle.getString("troubleCategory");
				if (category != null) {
					
					
					parentBundle.putString("troubleCategory", category);
					parentBundle.putString("troubleCategoryID", mCategoryID);
					
					
				}
			}
			parentBundle.putString("troubleSymptom", symptomObj.getSymptomName());
			parentBundle.putString("troubleSymptomID", symptomObj.getSymptomId());
			
			troubleshootWhenFragment.setArguments(parentBundle);
			if (mBaseOperation != null)
				mBaseOperation.addNewFragment("Repair Help",
						troubleshootWhenFragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			
		} else
			super.onClick(v);
		
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.az_motor_computing_troubleshoot,
				container, false);
		setTimeToLoad(System.currentTimeMillis());
		super.createSearchView(mRootView);
		// initialize views
		initializeViews();
		// Set the visibility of the views.
		setViewsVisibility();
		Bundle bundle = getArguments();
		if (bundle != null) {
			String category = bundle.getString("troubleCategory");
			mCategoryID = bundle.getString("troubleCategoryID");
			mTextViewCategory.setText(category);
			
		}
		setListeners();
		
		// mGetSymptomsRes stays on the fragment instance, so when onCreateView runs again on the
		// same instance the earlier reply is reused.
		if (mGetSymptomsRes == null)
			// Fetches symptoms from Memory if available, otherwise there will be
			// Service call to get the information from server
			makeNetworkCall();
		else {
			// No handler reply follows on this path, so the dialog opened here is closed by the
			// hideProgressDialog call at the end of populateSymptomsList.
			showProgresDialog(getmActivity());
			populateSymptomsList();
			
		}
		
		return mRootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(
				System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:TroubleShoot Symptoms Page");
	}
	
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
	
	
}
