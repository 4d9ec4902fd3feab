/*
 * Shows the detail entries of one specification under its category and sub-category names.
 * onCreateView reads the specification id and both names from the arguments bundle, fills the two
 * header views and sends a SpecificationDetailRequest through AZModelManager, adding the default
 * vehicle's id when one is set. The Handler callback stores the reply in mSpecDetailsRes, and on
 * success populateSpecDetail hands its list to a SpecDetailsAdapter; other outcomes go to
 * AZUtils.handleConnectionError. onVehicleSet rebuilds the preference view and sends the request
 * again, and the alert's OK action passes this fragment to the host with REMOVE_ME.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.SpecificationDetailRequest;
import com.lanvato.mobile.model.response.SpecificationDetail;
import com.lanvato.mobile.model.response.SpecificationDetailsResponse;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

/**
 * This class provides User Interface for vehicle repair help specification details related to particular category and sub category
 */
public class AZSpecDetailsFragment extends AZBaseFragment implements AlertDialogSuccessOperation {
    private View mRootView;
    /**
     * Holds the "specification_id" argument; it is sent as the request's specification id, not as
     * a category id.
     */
    private String mCategoryId;
    private TextView mCategoryNameTextView;
    private TextView mSpecNameTextView;
    private String mSpecificationName;
    /**
     * Holds the list taken from the response; populateSpecDetail may remove its only element
     * before binding it.
     */
    private List<SpecificationDetail> mSpecDetailList;
    private ListView mSpecDetailListView;
    /**
     * Written by the network callback just before populateSpecDetail reads it, so it must be set
     * first.
     */
    SpecificationDetailsResponse mSpecDetailsRes;

    /**
     * method to handle network call for specification details.
     */
    private void makeNetworkCall() {
        // The progress dialog opens before the request. On success it is hidden only after the
        // list has been populated, and the error branches hide it before reporting the error.
        showProgresDialog(getmActivity());
        SpecificationDetailRequest specificationDetailRequest = new SpecificationDetailRequest();


        // Without a default vehicle the request goes out with no vehicle id.
        if (sDefaultVehicle != null) {
            specificationDetailRequest.setVehicleId(sDefaultVehicle.getmID());
        }

        specificationDetailRequest.setSpecificationId(mCategoryId);
        specificationDetailRequest.setAppQId("");
        final SpecificationDetailsResponse specificationDetailsResponse = new SpecificationDetailsResponse();
        // The callback reads the result from msg.obj and type-checks it instead of using the local
        // response object passed here.
        new AZModelManager<>(getmActivity().getApplicationContext()).getResult(specificationDetailRequest, specificationDetailsResponse, new Handler() {


            @Override
            public void handleMessage(Message msg) {
                // A reply that arrives after the fragment is detached is dropped, and the progress
                // dialog is not hidden here either.
                if (isAdded()) {
                    switch (msg.what) {
                        // Only what == 100 is treated as a delivered reply; every other value
                        // takes the default error branch.
                        case 100:
                            if (msg.obj != null && msg.obj instanceof SpecificationDetailsResponse) {
                                mSpecDetailsRes = (SpecificationDetailsResponse) msg.obj;
                                // A reply that is delivered but marked unsuccessful shows its form
                                // exception under FORM_ERROR.
                                if (mSpecDetailsRes.isSuccess()) {
                                    populateSpecDetail();
                                    AZLogger.warnLog("-------GetSpecRootCategoryRequest-------", msg.obj.toString());
                                    hideProgressDialog();
                                } else {
                                    hideProgressDialog();
                                    AZUtils.handleConnectionError(getmActivity(), mSpecDetailsRes.getFormException(),
                                            NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                }
                            } else {
                                hideProgressDialog();
                                // msg.arg2 is used as an ordinal into AZNetworkErrorCodes, so arg2
                                // = 0 selects the first constant.
                                AZUtils.handleConnectionError(getmActivity(), null,
                                        NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                            }
                            break;
                        default:
                            AZLogger.warnLog("-------GetSpecRootCategoryRequest-------", "ERROR in SERVICE CALL");
                            hideProgressDialog();
                            AZUtils.handleConnectionError(getmActivity(), null,
                                    NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                    }
                }

            }
        });
    }

    /**
     * this method will parse list of specification details received from back end response.
     */
    final void populateSpecDetail() {
        // A null response, a null list or an empty list leaves the ListView without a new adapter.
        if (mSpecDetailsRes != null) {
            if (mSpecDetailsRes.getSpecificationDetails() != null) {
                if (mSpecDetailsRes.getSpecificationDetails().size() > 0) {

                    mSpecDetailList = mSpecDetailsRes.getSpecificationDetails();

                    // Only a single-entry list is inspected. With two or more entries the empty
                    // view is left as the layout defines it.
                    if (mSpecDetailList.size() == 1) {
                        if ((mSpecDetailList.get(0).getSpecificationCaution() == null)
                                && (mSpecDetailList.get(0).getSpecificationDetail() == null)
                                && (mSpecDetailList.get(0).getSpecificationImageURL() == null)) {
                            // An entry with no caution, text or image is dropped, so the adapter
                            // gets zero rows and the ListView shows empty_view.
                            mSpecDetailList.remove(0);
                            TextView emptyView = (TextView) mRootView.findViewById(R.id.empty_view);
                            mSpecDetailListView.setEmptyView(emptyView);
                        } else {
                            // The single entry has content, so the empty view is cleared and
                            // hidden and only the row shows.
                            TextView emptyView = (TextView) mRootView.findViewById(R.id.empty_view);
                            emptyView.setText("");
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }
                    // The fragment is passed in so the adapter can reach mBaseOperation to load
                    // images.
                    final SpecDetailsAdapter specDetailsAdapter = new SpecDetailsAdapter(AZSpecDetailsFragment.this, getActivity(), mSpecDetailList);
                    mSpecDetailListView.setAdapter(specDetailsAdapter);
                }
            }
        }
    }

    @Override
    public void OnClickOkOperation() {
        // With no host operation the OK click does nothing.
        if (mBaseOperation != null) {
            mBaseOperation.addNewFragment("Repair Help",
                    this,
                    AZConstants.BACKSTACK_STATE.REMOVE_ME);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, so the container attaches the returned view.
        mRootView = inflater.inflate(R.layout.az_spec_details, container, false);

        mCategoryNameTextView = (TextView) mRootView.findViewById(R.id.specificationcateogry);
        mSpecNameTextView = (TextView) mRootView.findViewById(R.id.specification_name);
        mSpecDetailListView = (ListView) mRootView.findViewById(R.id.spec_details_list);
        // These keys match the ones AZSpecSubCategoriesFragment puts in the bundle when a
        // sub-category is tapped.
        final Bundle args = getArguments();

        if (args != null) {
            mCategoryId = args.getString("specification_id");
            mSpecificationName = args.getString("specification_name");
            mCategoryNameTextView.setText(mSpecificationName);
            mSpecNameTextView.setText(args.getString("specification_sub_name"));
        }

        // The request starts before the preference and search views are built, so its callback can
        // run only after this method returns.
        makeNetworkCall();
        createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        createSearchView(mRootView);
        return mRootView;
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
        // Without an attached activity no views are rebuilt and no request is sent.
        if (getmActivity() != null) {
            createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
            showProgresDialog(getmActivity());
            makeNetworkCall();
        }
    }
}
