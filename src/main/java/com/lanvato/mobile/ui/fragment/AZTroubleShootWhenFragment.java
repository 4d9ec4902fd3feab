/*
 * Shows the "When" step of a troubleshooting flow. It reads the chosen category and symptom from
 * the fragment arguments, requests the matching When entries through AZModelManager, and lists
 * each entry as a clickable row. onCreateView wires the views, hides the When and Where summary
 * rows, and then either starts the request or, if a response is already held in mGetWhenRes,
 * rebuilds the rows from it. The Handler receives the reply on the main thread, stores it and
 * calls populateWhenList. Tapping a row passes the category, the symptom and the chosen When name
 * and id on to AZTroubleShootWhereFragment, while the change links return to the landing or
 * symptom screen.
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
import com.lanvato.mobile.model.request.GetWhenRequest;
import com.lanvato.mobile.model.response.GetWhenResponse;
import com.lanvato.mobile.model.response.WhenList;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

public class AZTroubleShootWhenFragment extends AZBaseFragment implements OnClickListener
{
	private TextView mTextViewChangeCategory;
	private TextView mTextViewChangeSymptom;
	private TextView mTextViewWhenChangeLink;
	private TextView mTextViewWhereChangeLink;
	private TextView mTextViewCategory;
	private TextView mTextViewSymptoms;
	private TextView mTextViewWhere;
	private TextView mTextViewWhen;
	private TextView mLabelWhere;
	private TextView mLabelWhen;
	private LinearLayout mWhenListView;
	private TextView mTextViewSelect;
	private TextView mTextViewDescription;
	private TextView mTextViewTroubleShooting;
	/**
	 * Entries of the last response; each element becomes the tag of one inflated row.
	 */
	private List<WhenList> mWhenList;
	/**
	 * Last response received; it stays on the fragment instance, so a recreated view can be
	 * refilled without a new request.
	 */
	GetWhenResponse mGetWhenRes;
	/**
	 * The symptom and category ids are read from the arguments in onCreateView, sent in the
	 * request and forwarded on every navigation.
	 */
	private String mSymptomId;
	String mCategoryId;
	private View mRootView;

	private void initializeViews()
	{
		mWhenListView = (LinearLayout) mRootView.findViewById(R.id.when_list_layout);
		mTextViewDescription = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_desc_tv);
		mTextViewTroubleShooting = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_troubleshooting_label);
		mTextViewSymptoms = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_issues_laebl);
		mTextViewCategory = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_category);

		mTextViewTroubleShooting.setText("Troubleshooting (When)");

		mLabelWhen = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_vehicle_label);
		mTextViewWhen = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_vehicle_text_view);
		mTextViewWhenChangeLink = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_link_vehicle_info);

		mLabelWhere = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_mainten_label);
		mTextViewWhere = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_text_view_mainten_text_view);
		mTextViewWhereChangeLink = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_link_maintenance_info);

		mTextViewSelect = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_select_text_view);
		mTextViewSelect.setText("Select When");

		mTextViewDescription.setText(getResources().getString(R.string.troubleshoot_category_fragment_description_label_text_when));

		// The under_line view is detached from its parent rather than hidden, so it takes no space
		// in this screen's copy of the shared layout.
		View view = mRootView.findViewById(R.id.under_line);
		ViewGroup parent = (ViewGroup) view.getParent();
		parent.removeView(view);

		mTextViewChangeSymptom = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_layout_symptom_hyper_link);
		mTextViewChangeCategory = (TextView) mRootView.findViewById(R.id.troubleshoot_landing_change_link);

	}

	private void makeNetworkCall()
	{
		showProgresDialog(getmActivity());

		GetWhenRequest request = new GetWhenRequest();
		request.setCategoryId(mCategoryId);
		request.setSymptom(mSymptomId);
		GetWhenResponse response = new GetWhenResponse();

		// A Handler built with no arguments binds to the Looper of the calling thread, which is
		// the main thread here, so handleMessage may touch views.
		Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// The reply can arrive after the fragment has been detached; this check keeps the
				// calls below from using a missing activity or resources.
				if (AZTroubleShootWhenFragment.this.isAdded())
				{
					hideProgressDialog();
					switch (msg.what)
					{
						// request succeeded
						case 100:
							if (msg.obj != null && msg.obj instanceof GetWhenResponse)
							{
								mGetWhenRes = (GetWhenResponse) msg.obj;
								populateWhenList();
								AZLogger.warnLog("ERR", msg.obj.toString());
							}
							else
							{
								showErrorDialog();
							}
							break;

						default:
							AZLogger.warnLog("ERR", "ERROR in SERVICE CALL");
							// arg2 is used as an ordinal of AZNetworkErrorCodes: for example, arg2
							// = 0 gives the first constant, and a value outside the range throws
							// ArrayIndexOutOfBoundsException.
							AZNetworkErrorCodes errorCode = AZNetworkErrorCodes.values()[msg.arg2];
							AZUtils.handleConnectionError(getmActivity(), null, errorCode);
							break;
					}
				}
			}
		};
		// The result is read from msg.obj in the handler, not from the response object passed
		// here.
		AZModelManager<Object, GetWhenResponse> modelManager = new AZModelManager<Object, GetWhenResponse>(getActivity().getApplicationContext());
		modelManager.getResult(request, response, handler);
	}

	/**
	 * Builds one row per WhenList entry. It always ends by hiding the progress dialog, which pairs
	 * with showProgresDialog in onCreateView; after a network reply the handler has already hidden
	 * it.
	 */
	final void populateWhenList()
	{
		if (mGetWhenRes != null)
		{
			mWhenList = mGetWhenRes.getWhenList();

			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Clears rows left by an earlier fill, so a second call does not append duplicates.
			if (mWhenListView.getChildCount() > 0)
				mWhenListView.removeAllViews();

			// An empty list shows the generic error dialog, whose OK removes this fragment; a null
			// mGetWhenRes skips straight to hiding the progress dialog.
			if (mWhenList.size() > 0)
			{
				for (WhenList model : mWhenList)
				{
					View rowLayout = inflater.inflate(R.layout.troubleshoot_label_row, null);
					TextView rowLabel = (TextView) rowLayout.findViewById(R.id.troubleshoot_label_row_literia);
					rowLabel.setText(model.getWhenName());
					rowLayout.setOnClickListener(this);
					mWhenListView.addView(rowLayout);
					// The tag carries the WhenList model that onClick reads back for the tapped
					// row.
					rowLayout.setTag(model);
				}
			}
			else
			{
				showErrorDialog();
			}
		}
		hideProgressDialog();
	}

	private void setListeners()
	{
		mTextViewChangeCategory.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Returns to the landing screen with no arguments, so the whole selection starts
				// over.
				AZTroubleshootLandingFragment category = new AZTroubleshootLandingFragment();
				if (mBaseOperation != null)
				{
					mBaseOperation.addNewFragment("Repair Help", category, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		});

		mTextViewChangeSymptom.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The symptom screen gets only the category name and id, and it gets arguments
				// only when this fragment received some.
				AZTroubleShootSymptomFragment mTroubleshootSymptomFrag = new AZTroubleShootSymptomFragment();
				Bundle passedBundle = getArguments();
				Bundle bundle = new Bundle();
				if (passedBundle != null)
				{
					bundle.putString("troubleCategory", passedBundle.getString("troubleCategory"));
					mTroubleshootSymptomFrag.setArguments(bundle);
					bundle.putString("troubleCategoryID", mCategoryId);
				}
				if (mBaseOperation != null)
				{
					mBaseOperation.addNewFragment("Repair Help", mTroubleshootSymptomFrag, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		});

	}

	/**
	 * Hides both summary rows, because no When or Where choice exists yet on this screen.
	 */
	private void setViewVisibility()
	{
		mLabelWhen.setVisibility(View.GONE);
		mTextViewWhen.setVisibility(View.GONE);
		mTextViewWhenChangeLink.setVisibility(View.GONE);

		mLabelWhere.setVisibility(View.GONE);
		mTextViewWhere.setVisibility(View.GONE);
		mTextViewWhereChangeLink.setVisibility(View.GONE);
	}

	final void showErrorDialog()
	{
		// On OK, mBaseOperation is asked to remove this fragment with REMOVE_ME; if mBaseOperation
		// is null, nothing more happens.
		showAlertDialog(getString(R.string.generic_error_message), new AlertDialogSuccessOperation()
		{
			@Override
			public void OnClickOkOperation()
			{
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", AZTroubleShootWhenFragment.this, BACKSTACK_STATE.REMOVE_ME);
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{

			// A row click lands here, and the tag set in populateWhenList supplies the chosen
			// WhenList.
			case R.id.troubleshoot_label_row_literia_view:
				WhenList modelList = (WhenList) view.getTag();
				AZTroubleShootWhereFragment troubleShootWhereFrag = new AZTroubleShootWhereFragment();
				Bundle bundle = new Bundle();

				Bundle passedBundleWhere = getArguments();
				if (passedBundleWhere != null)
				{
					String make = passedBundleWhere.getString("troubleCategory");
					String model = passedBundleWhere.getString("troubleSymptom");
					bundle.putString("troubleCategoryID", mCategoryId);
					bundle.putString("troubleSymptom", model);
					// The category name and symptom id are forwarded only when a category name was
					// passed, while the category id and symptom name are put whenever arguments
					// exist.
					if (make != null)
					{
						bundle.putString("troubleCategory", make);
						bundle.putString("troubleSymptomID", mSymptomId);
					}
				}
				// The chosen When id and name are always set, even without incoming arguments.
				bundle.putString("troubleWhenID", modelList.getWhenId());
				bundle.putString("troubleWhen", modelList.getWhenName());
				troubleShootWhereFrag.setArguments(bundle);
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("Repair Help", troubleShootWhereFrag, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				break;

			default:
				// Other ids, such as those of the search view, are handled by AZBaseFragment.
				super.onClick(view);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mRootView = inflater.inflate(R.layout.troubleshoot_landing_page_layout, container, false);
		// Records the start time of the load duration that onResume reports.
		setTimeToLoad(System.currentTimeMillis());
		super.createSearchView(mRootView);

		initializeViews();
		setViewVisibility();
		setListeners();
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			String make = bundle.getString("troubleCategory");
			String model = bundle.getString("troubleSymptom");
			mTextViewCategory.setText(make);
			mTextViewSymptoms.setText(model);
			mCategoryId = bundle.getString("troubleCategoryID");
			mSymptomId = bundle.getString("troubleSymptomID");
		}

		// A held response means the view is being recreated, so the rows are rebuilt locally
		// instead of requesting again.
		if(mGetWhenRes == null)
			makeNetworkCall();
		else
		{
			showProgresDialog(getmActivity());
			populateWhenList();
		}

		return mRootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Elapsed time since onCreateView: if the view was created at 1000 ms and resumed at 1350
		// ms, 350 is reported.
		long timeToLoad = System.currentTimeMillis() - getTimeToLoad();
		sendScreenNameToAnalytics(timeToLoad, "Examplestore:TroubleShoot When Page");
	}

}
