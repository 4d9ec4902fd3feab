/*
 * Shows one level of repair-help chapters as a tappable list for the page id passed in its
 * arguments. onCreateView reads the page id and chapter name, builds the header, search and
 * vehicle views, then either fetches the page through AZModelManager or reuses a response this
 * instance already holds. The reply arrives on mCategoryRequestHandler, which stores it and calls
 * populateCategories to fill both the ListView and the name-to-page-id map. A tap looks up the
 * tapped name in that map and opens AZRepairHelpTertiaryList, passing the same two argument keys
 * this fragment reads.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.RepairHelpPageRequest;
import com.lanvato.mobile.model.response.ChapterResponse;
import com.lanvato.mobile.model.response.RepairHelpPageResponse;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AZRepairHelpSecondaryListFragment extends AZBaseFragment {

	private AZLinkEnabledTextView mAZLinkEnabledTextView;
	
	ListView 						mCategoryListView;
	String 						 mPageId;
	String 						mChapterName;
	
	/**
	 * Receives the AZModelManager result as a Message; what 100 with a RepairHelpPageResponse in
	 * obj is the only success case. Every other outcome hides the progress dialog and reports the
	 * error whose ordinal is arg2, so arg2 must be a valid AZNetworkErrorCodes index.
	 */
	private final Handler mCategoryRequestHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AZLogger.debugLog("control","inside handleMessage of contactFormRequestHandler");
			// Replies that arrive after the fragment is detached are dropped, since the activity
			// and views they would touch are gone.
			if (isAdded()) {
				switch (msg.what) {
				// response received
				case 100:
					if (msg.obj != null && msg.obj instanceof RepairHelpPageResponse) {
						mRepairHelpCategoryRes = ((RepairHelpPageResponse) msg.obj);
						populateCategories();
					} else {
						hideProgressDialog();
						AZUtils.handleConnectionError(getmActivity(), null,AZNetworkErrorCodes.values()[msg.arg2]);
					}
					break;
				default:
					hideProgressDialog();
					AZUtils.handleConnectionError(getmActivity(), null,AZNetworkErrorCodes.values()[msg.arg2]);
					break;
				}
			}
		}
	};

	private View mRootView = null;
	/**
	 * Maps each listed chapter name to its page id; when two chapters share a name the later put
	 * wins, so both rows open the same page.
	 */
	HashMap<String, String> mChapterList = new HashMap<String, String>();
	/**
	 * Last reply received; it lives on the instance, so a recreated view can be refilled without
	 * another request.
	 */
	RepairHelpPageResponse mRepairHelpCategoryRes=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_repair_help_detail, null);
		setTimeToLoad(System.currentTimeMillis());
		mAZLinkEnabledTextView = (AZLinkEnabledTextView) mRootView.findViewById(R.id.alert_content);

		String linkText = getResources().getString(R.string.repair_help_additional_to_helpful_links);

		AZLogger.warnLog("ERR",linkText);
		Fragment onlineWarrentySupportFrag = Fragment.instantiate(
				getmActivity(),
				AZRepairHelpExpandedFragment.class.getName());
		// Text and link text are the same string, so the whole message becomes one link that opens
		// AZRepairHelpExpandedFragment.
		mAZLinkEnabledTextView.gatherLinksForText(linkText, linkText,
				LINK_TYPE.FRAGMENT, null, null,
				onlineWarrentySupportFrag, null, null, null, false);
		// Both keys are optional; a missing one leaves the field at its previous value, which is
		// null on first creation.
		Bundle extras = getArguments();
		if(extras != null)
		{
			if(extras.containsKey("repair_page_id"))
			{
				mPageId = extras.getString("repair_page_id");
			}
			
			if(extras.containsKey("repair_chapter_name"))
			{
				mChapterName = extras.getString("repair_chapter_name");
			}
		}
		createSearchView(mRootView);
		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);
		// Must run before populateCategories, which sets its adapter on the mCategoryListView
		// found here.
		initializeView();

		// A reply kept from an earlier view, for example after coming back from the next list, is
		// shown at once; otherwise a request goes out and the handler fills the list later.
		if (mRepairHelpCategoryRes == null) {
			makeNetworkCall();
		} else {
			populateCategories();

		}
		
		return mRootView;
	}

	private void initializeView() {

		TextView repairtvEntity = (TextView) mRootView
				.findViewById(R.id.repaircategoryLabel);
		repairtvEntity.setText(mChapterName);
		mCategoryListView =(ListView) mRootView.findViewById(R.id.categoryListView);
		mCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter items are the chapter names in reply order, so the name is the key
				// into mChapterList.
				String selectedItem = (String) mCategoryListView.getAdapter().getItem(position);
				String mPageid = mChapterList.get(selectedItem);
				Fragment repairdetailfragment = Fragment.instantiate(getActivity(), AZRepairHelpTertiaryList.class.getName());
				Bundle args= new Bundle();
				args.putString("repair_page_id", mPageid);
				args.putString("repair_chapter_name", selectedItem);
				if(repairdetailfragment!= null)
				{
					repairdetailfragment.setArguments(args);
					if(mBaseOperation!=null)
					{
						mBaseOperation.addNewFragment("Repair Help",
								repairdetailfragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}
			}
		});		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the milliseconds elapsed since onCreateView stamped the load start.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Repair Help Secondary List Page");
	}
	
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// makeNetworkCall needs the activity for its dialog and application context, so nothing is
		// refetched while detached.
		if (getmActivity() != null) {
			createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);
			makeNetworkCall();
		}
	}

	private void makeNetworkCall() {
		AZLogger.debugLog("control","inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZRepairHelp");
		showProgresDialog(getmActivity());
		RepairHelpPageRequest tempReq = new RepairHelpPageRequest();
		tempReq.setPageId(mPageId);
		// This fragment sends "true" and reads getLevel1 from the reply, while
		// AZRepairHelpTertiaryList sends "false" and reads getLevel2.
		tempReq.setCategoryLevel("true");
		tempReq.setCategoryName("");
		RepairHelpPageResponse res = new RepairHelpPageResponse();
		final AZModelManager<RepairHelpPageRequest, RepairHelpPageResponse> repairHelpPageModel = new AZModelManager<RepairHelpPageRequest, RepairHelpPageResponse>(
				getmActivity().getApplicationContext());
		// The outcome comes back as a Message to mCategoryRequestHandler, which hides the dialog
		// shown above either itself or through populateCategories.
		repairHelpPageModel.getResult(tempReq, res, mCategoryRequestHandler);
	}

	/**
	 * Adds categories to listview
	 */
	final void populateCategories() {
		// Names are added in reply order and also put into mChapterList, whose older entries are
		// not cleared. With a null reply or a null level list, no adapter is set, but the dialog
		// is still hidden at the end.
		ArrayList<String> categoryList = new ArrayList<String>();
			if(mRepairHelpCategoryRes!=null)
			{
				if(mRepairHelpCategoryRes.getLevel1()!=null)
				{
					List<ChapterResponse> tempChapterList	=	mRepairHelpCategoryRes.getLevel1();
					if(tempChapterList.size()>0){
						for(ChapterResponse ch : tempChapterList){
							categoryList.add(ch.getName());
							mChapterList.put(ch.getName(), ch.getPageId());
						}
					}else{
						// An empty level still gets an empty adapter below; pressing OK asks the
						// host to take this fragment off with REMOVE_ME.
						showAlertDialog(getString(R.string.repair_help_no_categories),new AlertDialogSuccessOperation() {
							@Override
							public void OnClickOkOperation()
							{
								if(mBaseOperation!=null){
									mBaseOperation.addNewFragment("Repair Help", AZRepairHelpSecondaryListFragment.this,
											BACKSTACK_STATE.REMOVE_ME);
								}
							}

						});
					}
					mCategoryListView.setAdapter(new AZBaseAdapter(getmActivity(), categoryList));
				}
				
			}		
		// Reached for filled, empty and null replies alike, so the dialog opened by
		// makeNetworkCall closes on each of these paths.
		hideProgressDialog();
	}
}
