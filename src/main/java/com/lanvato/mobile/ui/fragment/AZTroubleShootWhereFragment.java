/*
 * Shows the "Where" step that follows the When step. It reads the category, symptom and When names
 * and ids from the arguments, requests the matching Where entries using all three ids, and lists
 * each entry as a clickable row. onCreateView sets up the views, routes the three change links to
 * this fragment's onClick, fills the summary texts, and then either requests data or rebuilds the
 * rows from a response already held. A single onClick handles both kinds of tap: a row opens
 * AZTroubleshootDiagnosisFragment with every name and id plus the chosen Where, and a change link
 * goes back to the landing, symptom or When screen with the arguments that screen needs.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetWhereRequest;
import com.lanvato.mobile.model.response.GetWhereResponse;
import com.lanvato.mobile.model.response.WhereList;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

public class AZTroubleShootWhereFragment extends AZBaseFragment implements OnClickListener
{
	private TextView mTextViewChangeCategory, mTextViewWhereChangeLink, mTextViewCategory;
	private TextView mTextViewChangeSymptom;
	private TextView mTextViewChangeWhen;
	private TextView mTextViewSymptoms;
	private TextView mTextViewWhere;
	private TextView mTextViewWhen;
	private TextView mLabelWhere;
	private LinearLayout mWhereListView;
	private TextView mTextViewSelect;
	private TextView mTextViewDescription;
	private TextView mTextViewTroubleShooting;
	private List<WhereList> mWhereList;
	/**
	 * Last response received; it stays on the fragment instance, so a recreated view is refilled
	 * without another request.
	 */
	GetWhereResponse mTroubleshootWhereModel;
	/**
	 * Ids read from the arguments in onCreateView; all three go into the request and are forwarded
	 * when navigating.
	 */
	private String mCategoryId, mSymptomId, mWhenId;
	private View mRootView;

	private void initializeViews()
	{
		mWhereListView = (LinearLayout) mRootView.findViewById(R.id.when_list_layout);
		mTextViewDescription = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_desc_tv);
		mTextViewTroubleShooting = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_troubleshooting_label);
		mTextViewSymptoms = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_issues_laebl);
		mTextViewCategory = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_category);

		mTextViewTroubleShooting.setText(getString(R.string.troubleshoot_category_where_label_text));

		mLabelWhere = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_mainten_label);
		mTextViewWhere = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_mainten_text_view);
		mTextViewWhen = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_vehicle_text_view);
		mTextViewWhereChangeLink = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_link_maintenance_info);

		mTextViewSelect = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_select_text_view);
		mTextViewSelect.setText(getString(R.string.troubleshoot_category_where_label_text_second));

		// The under_line view is removed from its parent rather than hidden, so it leaves no gap.
		View view = mRootView.findViewById(R.id.under_line);
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);

		// Only the Where summary row is hidden; the When row stays visible to show the previous
		// choice, and its change link leads back to that screen.
		mLabelWhere.setVisibility(View.GONE);
		mTextViewWhere.setVisibility(View.GONE);
		mTextViewWhereChangeLink.setVisibility(View.GONE);

		mTextViewDescription.setText(getResources().getString(R.string.troubleshoot_category_fragment_description_label_text_where));
		mTextViewChangeCategory = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_link);
		mTextViewChangeSymptom = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_symptom_hyper_link);
		mTextViewChangeWhen = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_link_vehicle_info);
	}

	private void makeNetworkCall()
	{
		showProgresDialog(getmActivity());

		GetWhereRequest request = new GetWhereRequest();
		request.setCategoryId(mCategoryId);
		request.setSymptom(mSymptomId);
		request.setWhen(mWhenId);
		GetWhereResponse response = new GetWhereResponse();

		// A Handler built with no arguments binds to the calling thread's Looper, the main thread
		// here, so handleMessage can update views.
		Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// A reply that arrives after the fragment is detached is dropped, because the code
				// below needs the activity and resources.
				if (AZTroubleShootWhereFragment.this.isAdded())
				{
					hideProgressDialog();
					switch (msg.what)
					{
						// request succeeded
						case 100:
							if (msg.obj != null && msg.obj instanceof GetWhereResponse)
							{
								mTroubleshootWhereModel = (GetWhereResponse) msg.obj;
								populateWhereList();
								AZLogger.warnLog("ERR", msg.obj.toString());
							}
							else
							{
								showErrorDialog();
							}
							break;
						default:
							AZLogger.warnLog("ERR", "ERROR in SERVICE CALL");
							// arg2 is read as an ordinal of AZNetworkErrorCodes: arg2 = 0 selects
							// the first constant, and an out-of-range value throws
							// ArrayIndexOutOfBoundsException.
							AZNetworkErrorCodes errorCode = AZNetworkErrorCodes.values()[msg.arg2];
							AZUtils.handleConnectionError(getmActivity(), null, errorCode);
							break;
					}
				}
			}
		};
		AZModelManager<Object, GetWhereResponse> modelManager = new AZModelManager<Object, GetWhereResponse>(getActivity().getApplicationContext());
		// The result comes back through the handler as msg.obj; the response object passed here is
		// not read afterwards.
		modelManager.getResult(request, response, handler);
	}

	final void populateWhereList()
	{
		if (mTroubleshootWhereModel != null)
		{
			mWhereList = mTroubleshootWhereModel.getWhereList();

			// With an empty list, nothing is built and no dialog appears; any existing rows stay
			// and only the progress dialog is hidden below.
			if (mWhereList.size() > 0)
			{
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Clears rows from a previous fill so they are not duplicated.
				if (mWhereListView.getChildCount() > 0)
					mWhereListView.removeAllViews();

				if (mWhereList.size() > 0)
				{
					for (WhereList model : mWhereList)
					{
						View rowLayout = inflater.inflate(R.layout.troubleshoot_label_row, null);
						TextView rowLabel = (TextView) rowLayout.findViewById(R.id.troubleshoot_label_row_literia);
						rowLabel.setText(model.getWhereName());
						rowLayout.setOnClickListener(this);
						mWhereListView.addView(rowLayout);
						// The WhereList model is stored as the row's tag, and onClick reads it
						// back to know which entry was tapped.
						rowLayout.setTag(model);
					}
				}
				else
				{
					showErrorDialog();
				}
			}
		}
		// Runs on every path, matching showProgresDialog in onCreateView; after a network reply,
		// the handler has already hidden the dialog.
		hideProgressDialog();
	}

	private void setListeners()
	{
		// All three change links share this fragment's onClick, which tells them apart by view id.
		mTextViewChangeCategory.setOnClickListener(this);
		mTextViewChangeSymptom.setOnClickListener(this);
		mTextViewChangeWhen.setOnClickListener(this);
	}

	final void showErrorDialog()
	{
		// OK removes this fragment through mBaseOperation with REMOVE_ME; it does nothing if
		// mBaseOperation is null.
		showAlertDialog(getString(R.string.generic_error_message_second), new AlertDialogSuccessOperation()
		{
			@Override
			public void OnClickOkOperation()
			{
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", AZTroubleShootWhereFragment.this, BACKSTACK_STATE.REMOVE_ME);
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		// Read once before the switch, because several cases forward values from it.
		Bundle passedBundle = getArguments();
		switch (view.getId())
		{
			case R.id.troubleshoot_label_row_literia_view:
				// The tag set in populateWhereList holds the WhereList for the tapped row.
				WhereList modelList = (WhereList) view.getTag();
				AZTroubleshootDiagnosisFragment diagnosisFragment = new AZTroubleshootDiagnosisFragment();
				Bundle bundle = new Bundle();
				if (passedBundle != null)
				{
					String make = passedBundle.getString("troubleCategory");
					String model = passedBundle.getString("troubleSymptom");
					String engine = passedBundle.getString("troubleWhen");
					// All names and ids, including the Where id, are forwarded only when a
					// category name was passed; otherwise the diagnosis screen receives only
					// troubleWhere.
					if (make != null)
					{
						bundle.putString("troubleCategory", make);
						bundle.putString("troubleSymptom", model);
						bundle.putString("troubleWhen", engine);
						bundle.putString("troubleCategoryID", mCategoryId);
						bundle.putString("troubleSymptomID", mSymptomId);
						bundle.putString("troubleWhenID", mWhenId);
						bundle.putString("troubleWhereID", modelList.getWhereId());
					}
				}

				// Set unconditionally, even when no arguments were passed.
				bundle.putString("troubleWhere", modelList.getWhereName());
				diagnosisFragment.setArguments(bundle);
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", diagnosisFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				break;

			case R.id.troubleshoot_landing_change_link:
				// Goes back to the landing screen with no arguments, discarding every choice.
				AZTroubleshootLandingFragment troubleshootLandingFragment = new AZTroubleshootLandingFragment();
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", troubleshootLandingFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				break;

			case R.id.troubleshoot_landing_change_layout_symptom_hyper_link:
				// The symptom screen gets only the category name and id; the symptom and When
				// choices are dropped, so it starts a fresh selection.
				AZTroubleShootSymptomFragment mTroubleshootSymptomFrag = new AZTroubleShootSymptomFragment();
				if (passedBundle != null)
				{
					Bundle bundleSymptomForCategory = new Bundle();
					bundleSymptomForCategory.putString("troubleCategory", passedBundle.getString("troubleCategory"));
					bundleSymptomForCategory.putString("troubleCategoryID", mCategoryId);
					mTroubleshootSymptomFrag.setArguments(bundleSymptomForCategory);
				}
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", mTroubleshootSymptomFrag, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				break;

			case R.id.troubleshoot_landing_change_layout_link_vehicle_info:
				// A new When fragment gets the category and symptom but no When, so it starts
				// without a held response and sends its own request.
				AZTroubleShootWhenFragment mTroubleshootWhen = new AZTroubleShootWhenFragment();
				if (passedBundle != null)
				{
					Bundle bundleForWhen = new Bundle();
					bundleForWhen.putString("troubleCategory", passedBundle.getString("troubleCategory"));
					bundleForWhen.putString("troubleCategoryID", mCategoryId);
					bundleForWhen.putString("troubleSymptom", passedBundle.getString("troubleSymptom"));
					bundleForWhen.putString("troubleSymptomID", mSymptomId);
					mTroubleshootWhen.setArguments(bundleForWhen);
				}
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", mTroubleshootWhen, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				break;

			default:
				// Ids not handled here, such as the search view's, go to AZBaseFragment.
				super.onClick(view);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.troubleshoot_landing_page_layout, container, false);
		// Start time for the load duration that onResume sends to analytics.
		setTimeToLoad(System.currentTimeMillis());
		super.createSearchView(mRootView);

		initializeViews();
		setListeners();
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			String make = bundle.getString("troubleCategory");
			String model = bundle.getString("troubleSymptom");
			String engine = bundle.getString("troubleWhen");
			mTextViewCategory.setText(make);
			mTextViewSymptoms.setText(model);
			// Shows the When name chosen on the previous screen in the When row that was left
			// visible.
			mTextViewWhen.setText(engine);
			mCategoryId = bundle.getString("troubleCategoryID");
			mSymptomId = bundle.getString("troubleSymptomID");
			mWhenId = bundle.getString("troubleWhenID");
		}

		// Requests data only when no response is held; a recreated view reuses the stored one and
		// shows the progress dialog that populateWhereList then hides.
		if(mTroubleshootWhereModel == null)
			makeNetworkCall();
		else
		{
			showProgresDialog(getmActivity());
			populateWhereList();
		}

		return mRootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Time since onCreateView: created at 2000 ms and resumed at 2600 ms gives 600.
		long timeToLoad = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(timeToLoad, "Examplestore:TroubleShoot Where Page");
	}

}
