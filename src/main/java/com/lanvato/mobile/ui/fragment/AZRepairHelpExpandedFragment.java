/*
 * Lists the repair-guide chapters for the default vehicle. onCreateView finds the views and starts
 * a default-vehicle request. On success, that request stores the vehicle in the database and in
 * sDefaultVehicle, then chains into the category request, which is keyed by that vehicle. Both
 * replies arrive on one handler, which tells them apart by the class of msg.obj.
 * populateCategories fills the list and the name-to-page-id map. A row tap passes the chapter's
 * page id and name to AZRepairHelpSecondaryListFragment. The safety-notice layouts toggle between
 * a collapsed and an expanded state.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.YMMEModel;
import com.lanvato.mobile.model.request.DefaultVehicleRequest;
import com.lanvato.mobile.model.request.RepairHelpCategoryRequest;
import com.lanvato.mobile.model.response.ChapterResponse;
import com.lanvato.mobile.model.response.DefaultVehicle;
import com.lanvato.mobile.model.response.RepairHelpCategoriesResponse;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Class which lists the table of contents for the selected Vehicle
 * 
 */
public class AZRepairHelpExpandedFragment extends AZBaseFragment implements
		View.OnClickListener {

	/**
	 * These view references are looked up in initializeViews and stay null until onCreateView has
	 * run.
	 */
	AZRobotoRegularTextView mAZReadMore;
	ListView mAZRepairListView;
	LinearLayout mAZSafetyNoticeReadLessLayout;
	LinearLayout mAZSafetyNoticeReadLessTextLayout;
	LinearLayout mAZSafetyNoticeReadMoreLayout;
	ScrollView mAZScrollViewLayout;
	LinearLayout mCategoriesLayout;

	/**
	 * Handler for handling the network responses
	 */
	private final Handler mCategoryRequestHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			AZLogger.debugLog("control",
					"inside handleMessage of contactFormRequestHandler");
			// Replies that arrive after the fragment is detached are ignored.
			if (isAdded()) {
				switch (msg.what) {
				case 100:
					if (msg.obj != null
							&& msg.obj instanceof RepairHelpCategoriesResponse) {
						// Kept in a field because populateCategories reads the reply from here,
						// not from a parameter.
						mRepairHelpCategoryRes = (RepairHelpCategoriesResponse) msg.obj;
						if (mRepairHelpCategoryRes.isSuccess()) {
							populateCategories();
						} else {
							AZUtils.handleConnectionError(
									getmActivity(),
									mRepairHelpCategoryRes.getFormException(),
									AZNetworkErrorCodes.FORM_ERROR);
						}
					} else if (msg.obj != null && msg.obj instanceof DefaultVehicle) {
	                    // Logic to handle default vehicle
	                    final DefaultVehicle response = (DefaultVehicle) msg.obj;
	                    // Only a successful reply stores the vehicle and starts the category
	                    // request. Otherwise the dialog closes and an error is shown.
	                    if (response != null && response.isSuccess()) {
	                        // Saves the vehicle through YMMETable using a writable database from
	                        // the AZDatabase instance.
	                        AZDatabase database = AZDatabase.getInstance(getmActivity());
	                        YMMETable insertOp = new YMMETable(database.getWritableDatabase());
	                        insertOp.insertYMME(response, getmActivity());
	                        // sDefaultVehicle must be assigned before retrieveTableOfContents,
	                        // because makeNetworkCall builds the vehicle id from it. The progress
	                        // dialog stays up here: makeNetworkCall shows it again, and
	                        // populateCategories hides it.
	                        final YMMEModel defaultVehicle = new YMMEModel();
	                        defaultVehicle.setmYear((response.getYear()));
	                        defaultVehicle.setmMake(response.getMake());
	                        defaultVehicle.setmModel(response.getModel());
	                        defaultVehicle.setmEngine(response.getEngineCylinder());
	                        defaultVehicle.setmMakeId(response.getMakeId());
	                        defaultVehicle.setmModelId(response.getModelId());
	                        defaultVehicle.setmEngineId(response.getEngineId());
	                        sDefaultVehicle = defaultVehicle;
	                        retrieveTableOfContents();
	                    } else {
	                        hideProgressDialog();
	                        displayErrorDialog();
	                    }
	                } else {
						// A reply of neither expected class is reported by using arg2 as an
						// AZNetworkErrorCodes ordinal.
						AZUtils.handleConnectionError(getmActivity(), null,
								AZNetworkErrorCodes.values()[msg.arg2]);
					}
					break;

				// Any what other than 100 hides the dialog and reports the error code carried in
				// arg2.
				default:
					hideProgressDialog();
					AZUtils.handleConnectionError(getmActivity(), null,
							AZNetworkErrorCodes.values()[msg.arg2]);
					break;
				}
			}
		}
	};

	private View mRootView = null;
	/**
	 * Maps each chapter name to its page id. It is filled by populateCategories and read by row
	 * taps. If two chapters share a name, the later put wins, so both rows open the last page id.
	 */
	HashMap<String, String> mChapterList = new HashMap<String, String>();
	/**
	 * Holds the latest categories reply; null until the first one arrives.
	 */
	RepairHelpCategoriesResponse mRepairHelpCategoryRes = null;

	/**
	 * Displays the Error message if received error
	 */
	private void displayErrorDialog(){
		// On OK, the fragment removes itself from the back stack with REMOVE_ME.
		showAlertDialog(getString(R.string.repair_guide_unavailable), new AlertDialogSuccessOperation() {
            @Override
            public void OnClickOkOperation() {
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Repair Help",
							AZRepairHelpExpandedFragment.this,
							AZConstants.BACKSTACK_STATE.REMOVE_ME);
				}

            }
        });
	}
	
	/**
	 * Initializes the views of this Fragment
	 */
	private void initializeViews() {
		mAZReadMore = (AZRobotoRegularTextView) mRootView
				.findViewById(R.id.az_repair_help_read_more_textview);
		mAZSafetyNoticeReadLessLayout = (LinearLayout) mRootView
				.findViewById(R.id.az_safety_notice_textview_read_less_text_layout);
		mAZSafetyNoticeReadMoreLayout = (LinearLayout) mRootView
				.findViewById(R.id.az_safety_notice_textview_read_more_text_layout);
		mAZSafetyNoticeReadLessTextLayout = (LinearLayout) mRootView
				.findViewById(R.id.az_safety_notice_textview_read_less_textview_layout);
		mAZScrollViewLayout = (ScrollView) mRootView
				.findViewById(R.id.sv_az_safety_notice_textview_read_less_textview_layout);
		mAZRepairListView = (ListView) mRootView
				.findViewById(R.id.az_table_of_content_options);
		mCategoriesLayout = (LinearLayout) mRootView
				.findViewById(R.id.az_chapters_layout);
		// The request starts only after every view is found, because the reply path later sets an
		// adapter on mAZRepairListView.
		getDefaultVehicleNetworkCall();
	}

	/**
	 * Fetches the category details from service
	 */
	private void makeNetworkCall() {
		AZLogger.debugLog("control",
				"inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZRepairHelp");
		showProgresDialog(getmActivity());
		final RepairHelpCategoryRequest request = new RepairHelpCategoryRequest();
		// Builds "year/makeId/modelId/engineId"; for example, 2010, 5, 12 and 3 give
		// "2010/5/12/3". With no default vehicle, an empty id is sent.
		request.setVehicleId(sDefaultVehicle!=null?sDefaultVehicle.getmYear()
								+ "/" + sDefaultVehicle.getmMakeId() + "/"
								+ sDefaultVehicle.getmModelId() + "/"
								+ sDefaultVehicle.getmEngineId():"");

		final RepairHelpCategoriesResponse repairHelpCategoryRes = new RepairHelpCategoriesResponse();
		final AZModelManager<Object, RepairHelpCategoriesResponse> modelManager = new AZModelManager<Object, RepairHelpCategoriesResponse>(
				getmActivity().getApplicationContext());
		modelManager.getResult(request, repairHelpCategoryRes,
				mCategoryRequestHandler);
	}

	/**
	 * Populates the list view with different categories
	 */
	final void populateCategories() {

		// Row order follows the order of chapters in the reply.
		ArrayList<String> catList = new ArrayList<String>();
		if (mRepairHelpCategoryRes != null
				&& mRepairHelpCategoryRes.getAtgResponse() != null) {
			List<ChapterResponse> chapterList = mRepairHelpCategoryRes
					.getAtgResponse();
			int chapterSize = chapterList.size();
			// An empty chapter list still installs an empty adapter, but it also shows the
			// unavailable-guide dialog.
			if (chapterSize > 0) {
				Iterator<ChapterResponse> iterator = chapterList.iterator();
				while (iterator.hasNext()) {
					ChapterResponse ch = iterator.next();
					catList.add(ch.getName());
					mChapterList.put(ch.getName(), ch.getPageId());
				}
			} else {
				displayErrorDialog();
			}
			AZBaseAdapter baseAdapter = new AZBaseAdapter(getmActivity(),
					catList);
			mAZRepairListView.setAdapter(baseAdapter);
		} else {
			// A missing reply or chapter list gets the same handling: an empty adapter plus the
			// error dialog.
			AZBaseAdapter baseAdapter = new AZBaseAdapter(getmActivity(),
					catList);
			mAZRepairListView.setAdapter(baseAdapter);
			displayErrorDialog();
		}
		// Reached on every path, so the dialog opened by makeNetworkCall always closes here.
		hideProgressDialog();
	}

	/**
	 * Creates the table of contents.
	 * The table of contents are fetched from server and are loaded into the list view
	 */
	final void retrieveTableOfContents() {
		makeNetworkCall();
	}

	/**
	 * Sets listeners for this Fragment
	 */
	private void setListeners() {
		// "Read more" hides itself and shows the full notice and its scroll view. "Read less"
		// reverses the same four visibility changes.
		mAZSafetyNoticeReadMoreLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAZSafetyNoticeReadMoreLayout.setVisibility(View.GONE);
				mAZSafetyNoticeReadLessLayout.setVisibility(View.VISIBLE);
				mAZSafetyNoticeReadLessTextLayout.setVisibility(View.VISIBLE);
				mAZScrollViewLayout.setVisibility(View.VISIBLE);
			}
		});

		mAZSafetyNoticeReadLessLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAZSafetyNoticeReadMoreLayout.setVisibility(View.VISIBLE);
				mAZSafetyNoticeReadLessLayout.setVisibility(View.GONE);
				mAZSafetyNoticeReadLessTextLayout.setVisibility(View.GONE);
				mAZScrollViewLayout.setVisibility(View.GONE);
			}
		});

		mAZRepairListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped row's text is the key into mChapterList, so pageId is null if no
				// chapter with that name was stored.
				String data = (String) mAZRepairListView.getAdapter().getItem(
						position);
				String pageId = mChapterList.get(data);
				// Send this data to the Page fragment.
				Fragment fragment = Fragment.instantiate(getActivity(),
						AZRepairHelpSecondaryListFragment.class.getName());
				// Uses the same argument keys that the detail fragment reads.
				Bundle localBundle = new Bundle();
				localBundle.putString("repair_page_id", pageId);
				localBundle.putString("repair_chapter_name", data);
				fragment.setArguments(localBundle);
				if (fragment != null && mBaseOperation != null) {
					mBaseOperation
							.addNewFragment(
									"Repair Help",
									fragment,
									AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}

			}
		});
	}
	
	/**
     * 
     *  To load the information for default vehicle.
     */
    public void getDefaultVehicleNetworkCall() {
        // The request is sent with no fields set. Unlike makeNetworkCall, the model manager here
        // receives the activity itself, not the application context.
        showProgresDialog(this.getmActivity());
        final DefaultVehicleRequest request = new DefaultVehicleRequest();
        final DefaultVehicle response = new DefaultVehicle();
        final AZModelManager<Object, DefaultVehicle> modelManager = new AZModelManager<Object, DefaultVehicle>(getmActivity());
        modelManager.getResult(request, response, mCategoryRequestHandler);
    }

	@Override
	public void onClick(View view) {
		int viewID = view.getId();
		// Handles only views with this id, and expects their tag to be a ChapterResponse. Any
		// other view goes to the base class.
		if (viewID == R.id.az_table_of_content_options) {
			ChapterResponse name = (ChapterResponse) view.getTag();
			Fragment fragment = Fragment.instantiate(getActivity(),
					AZRepairHelpSecondaryListFragment.class.getName());
			Bundle localBundle = new Bundle();
			localBundle.putString("repair_page_id", name.getPageId());
			localBundle.putString("repair_chapter_name", name.getName());
			if (fragment != null) {
				fragment.setArguments(localBundle);
				if (mBaseOperation != null) {
					mBaseOperation
							.addNewFragment(
									"Repair Help",
									fragment,
									AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else {
			super.onClick(view);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater layoutInflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Records the load time and builds the search and preference views before initializeViews
		// starts the request, then attaches the listeners.
		mRootView = layoutInflater.inflate(R.layout.az_expandable_list, null);
		setTimeToLoad(System.currentTimeMillis());
		createSearchView(this.mRootView);

		createUserPreferenceView(this.mRootView,AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
		initializeViews();
		setListeners();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the milliseconds from view creation to resume along with the screen name.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Repair Help Expanded Page");
	}
	
	@Override
    public void onVehicleSet() {
        super.onVehicleSet();
        // Runs only while an activity is attached. It fetches the default vehicle again, which in
        // turn reloads the chapter list.
        if(getmActivity()!=null){
            createUserPreferenceView(mRootView,AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
            getDefaultVehicleNetworkCall();
        }
    }
}
