/*
 * Shows a paged list of recalls for the vehicle passed in the fragment arguments, and opens a
 * detail screen when a row is tapped. Each page is requested through AZModelManager with a start
 * index and a page size of ten. The reply reaches mRecallRequestHandler, which builds the adapter
 * on the first page and appends to it on later pages. The EndlessListView listener calls loadData
 * for more rows, which first advances mOffsetWithZero. A page shorter than ten marks the list as
 * loaded, and choosing a new vehicle restarts from the first page.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZRecallAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.RecallRequest;
import com.lanvato.mobile.model.response.RecallListResponse;
import com.lanvato.mobile.model.response.RecallModelResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: This class is use for display list of all available recall on base on
 * given vehicle.
 */
public class AZRecallListFragment extends AZBaseFragment implements EndlessListener {

    // Number of recalls requested per page.
    private final int mNumberOfRecall =
            10;


    /**
     * Holds every page received so far. While it is null, the handler treats the next response as
     * the first page and installs a new adapter on the list.
     */
    AZRecallAdapter mAZRecallAdapter;

    /**
     * Found in initializeView. The handler sets its adapter and calls setLoaded(true) once a short
     * or empty page arrives.
     */
    EndlessListView mListView;
    // Start index sent to the server; increased by mNumberOfRecall each time
    // more items are loaded.
    private int mOffsetWithZero =
            0;
    // Recall list returned from server.
    List<RecallModelResponse> mRecallModelResponseList =
            null;
    // Handles the recall list response.
    private final Handler mRecallRequestHandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The progress dialog is hidden for every message before the isAdded check, so
                    // it is dismissed even when the result is then ignored.
                    hideProgressDialog();

                    // Results that arrive after the fragment is detached are dropped, since
                    // getString and the list view need an attached fragment.
                    if (isAdded())
                        switch (msg.what) {
                            // Message code 100 carries the server result in msg.obj. Any other
                            // code is handled as a connection failure in the default branch.
                            case 100: {
                                if (msg.obj != null && msg.obj instanceof RecallListResponse) {
                                    RecallListResponse recallListResponse = (RecallListResponse) msg.obj;
                                    if (recallListResponse != null && recallListResponse.isSuccess()) {
                                        // Holds only the page just received, not the running list,
                                        // because the adapter keeps the accumulated rows.
                                        mRecallModelResponseList = recallListResponse.getAtgResponse();
                                        if (mAZRecallAdapter == null) {

                                            if (mRecallModelResponseList != null
                                                    && mRecallModelResponseList.size() > 0) {
                                                mAZRecallAdapter =
                                                        new AZRecallAdapter(getmActivity(),
                                                                mRecallModelResponseList,
                                                                R.layout.recall_list_item);
                                                mListView.setAdapter(
                                                        mAZRecallAdapter, AZRecallListFragment.this);
                                                // Example: a first page of 7 recalls is less than
                                                // the page size of 10, so there is nothing more to
                                                // fetch and the list is marked loaded.
                                                if (mRecallModelResponseList.size() <
                                                        mNumberOfRecall)
                                                    mListView.setLoaded(true);
                                            } else {
                                                // An empty first page still gets an empty adapter,
                                                // so the list has one attached. The list is then
                                                // marked loaded and the user is told no recalls were
                                                // found.
                                                mListView.setAdapter(
                                                        new AZRecallAdapter(getmActivity(),
                                                                new ArrayList<RecallModelResponse>(),
                                                                R.layout.recall_list_item),
                                                        AZRecallListFragment.this);
                                                mListView.setLoaded(true);
                                                AZRecallListFragment.showAlertDialog(getmActivity(),
                                                        getString(
                                                                R.string.recall_none_found));
                                            }
                                        } else {
                                            // Later pages are appended to the existing adapter. A
                                            // full page of 10 keeps paging open, and a short or
                                            // empty page ends it. Example: offsets 0 and 10 return
                                            // 10 rows each and offset 20 returns 4, so 24 rows are
                                            // shown and loading stops.
                                            if (mRecallModelResponseList != null
                                                    && mRecallModelResponseList.size() > 0) {

                                                mListView.addNewData();
                                                mAZRecallAdapter.addAll(mRecallModelResponseList);
                                                mAZRecallAdapter.notifyDataSetChanged();
                                                if (mRecallModelResponseList.size() <
                                                        mNumberOfRecall) mListView.setLoaded(true);

                                            } else {
                                                mListView.setLoaded(true);
                                            }
                                        }
                                    } else {
                                        // A response that reports failure shows its form exception
                                        // text to the user.
                                        if (recallListResponse != null)
                                            AZRecallListFragment.showAlertDialog(
                                                    getmActivity(),
                                                    recallListResponse.getFormException());
                                        else
                                            AZRecallListFragment.showAlertDialog(getmActivity(),
                                                    getString(R.string.recall_load_error));
                                    }
                                } else {
                                    // A missing result object, or one of another type, gets the
                                    // generic load-error message.
                                    AZRecallListFragment.showAlertDialog(getmActivity(),
                                            getString(R.string.recall_load_error));
                                }
                            }
                            break;
                            default: {
                                // The user-facing error is chosen by using msg.arg2 as an index
                                // into AZNetworkErrorCodes. The alert is then logged to analytics
                                // as an unknown error on the recall list screen.
                                AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes
                                        .values()[msg.arg2]);
                                AppUsageCollector.getInstance().trackView("System Alert",
                                        0,
                                        AZUtils.getDeviceId(mContext),
                                        AZBaseActivity.getSessionId(mContext),
                                        TrackingHelper.trackError("Unknow Error", "Autozone:Recall List"));
                            }
                            break;
                        }
                }
            };

    private View mRootView =
            null;

    VehicleInfo
            mVehicleInfo =
            null;


    /**
     * Builds the request for the current page, re-reading the vehicle from the "vehicle_info"
     * argument on each call. Page size and start index are sent as strings, for example "10" and
     * "20" for the third page. The vehicle id is set only when vehicle info is present.
     */
    private RecallRequest createRecallReq() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            if (bundle.containsKey("vehicle_info")) {
                mVehicleInfo = (VehicleInfo) bundle
                        .getSerializable("vehicle_info");
            }
        }
        RecallRequest request = new RecallRequest();
        request.setNumberOfRecall(String.valueOf(this.mNumberOfRecall));
        request.setStartIndex(String.valueOf(this.mOffsetWithZero));

        if (mVehicleInfo != null) {
            request.setVehicleId(mVehicleInfo.getVehicleId());
        }
        return request;
    }

    private void initializeView() {
        createUserPreferenceView(this.mRootView,
                PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        createSearchView(this.mRootView);

        mListView = (EndlessListView) this.mRootView.findViewById(R.id.list_in_view);

        // Handle click on any item in list
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                // Opens AZRecallDetailFragment with the tapped recall and the current vehicle as
                // serializable arguments. Navigation is skipped when mBaseOperation is null.
                AZRecallDetailFragment detailFragment = new AZRecallDetailFragment();
                Bundle fragmentParam =
                        new Bundle();
                fragmentParam
                        .putSerializable(
                                "recall_item",
                                (Serializable) mAZRecallAdapter.getItem(pos));
                fragmentParam
                        .putSerializable(
                                "vehicle_info",
                                (VehicleInfo) mVehicleInfo);
                detailFragment.setArguments(fragmentParam);
                if (mBaseOperation != null)
                    mBaseOperation
                            .addNewFragment("My Zone", detailFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);

            }
        });

        // When the view is recreated while the adapter still holds rows, the existing data is
        // reattached without a request. Otherwise the offset is reset to 0 and the first page is
        // fetched behind a progress dialog.
        if (mAZRecallAdapter != null && mAZRecallAdapter.getCount() > 0)
            mListView.setAdapter(mAZRecallAdapter, this);
        else {
            showProgresDialog(getmActivity());
            mOffsetWithZero =
                    0;
            makeNetworkCall();

        }
    }

    /**
     * Sends one page request, whose result is delivered to mRecallRequestHandler. The page sent is
     * fixed by mOffsetWithZero at call time, so callers set the offset first.
     */
    private void makeNetworkCall() {
        RecallListResponse recallResponse =
                new RecallListResponse();
        RecallRequest request =
                createRecallReq();
        AZModelManager
                manager =
                new AZModelManager(getmActivity().getApplicationContext());
        manager.getResult(request, recallResponse, this.mRecallRequestHandler);
    }


    /**
     * Called through the EndlessListener interface for the next page. The offset advances by the
     * page size, for example from 0 to 10, before the request is built.
     */
    @Override
    public void loadData() {
        // Request the next page of recalls from the server

        mOffsetWithZero =
                mOffsetWithZero + mNumberOfRecall;
        makeNetworkCall();
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle savedInstanceState) {
        mRootView =
                inf.inflate(R.layout.fragment_recall_list, null);
        // Records when view creation began, so that onResume can report the elapsed time to
        // analytics as the screen load time.
        this.setTimeToLoad(System.currentTimeMillis());
        initializeView();
        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        this.sendScreenNameToAnalytics(System.currentTimeMillis() - this.getTimeToLoad(), "Autozone:Recall List");
    }


    /**
     * On a vehicle change, the preference view is rebuilt, the offset goes back to 0 and the
     * adapter is dropped. The next response is then treated as a first page and replaces the
     * previous vehicle's list.
     */
    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
        if (getmActivity() != null) {
            this.createUserPreferenceView(this.mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
            mOffsetWithZero =
                    0;
            mAZRecallAdapter = null;
            makeNetworkCall();

        }
    }

}
