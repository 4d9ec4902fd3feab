/*
 * Shows the next level of repair-help chapters under the page id received from the secondary list
 * and opens a detail page for the chosen one. onCreateView takes the page id and chapter name from
 * its arguments, builds the header, search and vehicle views, then requests the page or reuses a
 * reply the instance already holds. mCategoryRequestHandler stores the reply and calls
 * populateCategories, which lists the level-two names and records each name's page id. A tap turns
 * the name back into a page id and opens AZRepairHelpDetailFragment with the same argument keys.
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

public class AZRepairHelpTertiaryList extends AZBaseFragment {

	private AZLinkEnabledTextView mAZLinkEnabledTextView;
	
	ListView 						mCategoryListView;
	String 						 mPageId;
	String 						mChapterName;
	
	/**
	 * Only what 100 carrying a RepairHelpPageResponse counts as success; any other message hides
	 * the dialog and reports the error at ordinal arg2 of AZNetworkErrorCodes, which therefore
	 * must be in range.
	 */
	private final Handler mCategoryRequestHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AZLogger.debugLog("control","inside handleMessage of contactFormRequestHandler");
			// Skips work once the fragment is no longer added, because its activity and views may
			// be gone by the time the reply lands.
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
	 * Chapter name to page id; a repeated name keeps only the last page id put.
	 */
	HashMap<String, String> mChapterList = new HashMap<String, String>();
	/**
	 * Kept across view recreation so returning from the detail page shows the list again without a
	 * new request.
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
		// The link covers the whole string, since it is passed as both text and link text, and its
		// target is AZRepairHelpExpandedFragment.
		mAZLinkEnabledTextView.gatherLinksForText(linkText, linkText,
				LINK_TYPE.FRAGMENT, null, null,
				onlineWarrentySupportFrag, null, null, null, false);
		// Absent keys leave mPageId or mChapterName unchanged, null if never set.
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
		// Has to come before populateCategories, which uses the mCategoryListView assigned in
		// initializeView.
		initializeView();

		// With a saved reply the list is refilled at once; with none the handler fills it when the
		// request finishes.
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
				// Items are the chapter names added by populateCategories, so the chosen name
				// indexes mChapterList.
				String selectedItem = (String) mCategoryListView.getAdapter().getItem(position);
				String mPageid = mChapterList.get(selectedItem);
				Fragment repairdetailfragment = Fragment.instantiate(getActivity(), AZRepairHelpDetailFragment.class.getName());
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
		// Elapsed time is measured from the stamp set in onCreateView.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Repair Help Tertiary List Page");
	}
	
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
		// Guards makeNetworkCall, which uses the activity for the dialog and the model's context.
		if (getmActivity() != null) {
			createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);
			makeNetworkCall();
		}
	}

	private void makeNetworkCall() {
		AZLogger.debugLog("control","inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZRepairHelp");
		showProgresDialog(getmActivity());
		RepairHelpPageRequest tempReq = new RepairHelpPageRequest();
		// "false" pairs with reading getLevel2 below; the secondary list sends "true" and reads
		// getLevel1.
		tempReq.setCategoryLevel("false");
		tempReq.setPageId(mPageId);
		tempReq.setCategoryName("");
		RepairHelpPageResponse res = new RepairHelpPageResponse();
		final AZModelManager<RepairHelpPageRequest, RepairHelpPageResponse> repairHelpPageModel = new AZModelManager<RepairHelpPageRequest, RepairHelpPageResponse>(
				getmActivity().getApplicationContext());
		// The handler receives the outcome and is the place where this request's dialog gets
		// hidden.
		repairHelpPageModel.getResult(tempReq, res, mCategoryRequestHandler);
	}

	/**
	 * Adds categories to listview
	 */
	final void populateCategories() {
		// Walks the level-two chapters in order, adding each name to the list and its page id to
		// mChapterList without first clearing earlier entries. A null reply or null level sets no
		// adapter, yet the dialog is still hidden.
		ArrayList<String> categoryList = new ArrayList<String>();
			if(mRepairHelpCategoryRes!=null)
			{
				if(mRepairHelpCategoryRes.getLevel2()!=null)
				{
					List<ChapterResponse> tempChapterList	=	mRepairHelpCategoryRes.getLevel2();
					if(tempChapterList.size()>0){
						for(ChapterResponse ch : tempChapterList){
							categoryList.add(ch.getName());
							mChapterList.put(ch.getName(), ch.getPageId());
						}
					}else{
						// The empty list still gets an adapter below; OK in the alert asks the
						// host to drop this fragment with REMOVE_ME.
						showAlertDialog(getString(R.string.repair_help_no_categories),new AlertDialogSuccessOperation() {
							@Override
							public void OnClickOkOperation()
							{
								if(mBaseOperation!=null){
									mBaseOperation.addNewFragment("Repair Help", AZRepairHelpTertiaryList.this,
											BACKSTACK_STATE.REMOVE_ME);
								}
							}

						});
						
					}
					mCategoryListView.setAdapter(new AZBaseAdapter(getmActivity(), categoryList));
				}
				
			}		
		// Closes the dialog for filled, empty and null replies alike.
		hideProgressDialog();
	}
}
