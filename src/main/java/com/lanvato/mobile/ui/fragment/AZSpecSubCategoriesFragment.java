/*
 * Lists the sub-categories of one specification category and opens AZSpecDetailsFragment for the
 * one tapped. onCreateView builds the preference and search views and a link back to
 * AZSpecCategoriesFragment. It then reads the category id and name from the arguments, attaches
 * the item listener and sends a SpecificationSecondaryRequest, adding the default vehicle's id
 * when one is set. The Handler callback stores the reply in mSpeSubCategoryRes.
 * populateSpecificationCategories fills mSpecListMap and binds a SpecSubCategoryAdapter, or shows
 * an alert when the list is empty. onResume reports the time since the timestamp set in
 * onCreateView.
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
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.SpecificationSecondaryRequest;
import com.lanvato.mobile.model.response.GetSpecRootCategoryResponse;
import com.lanvato.mobile.model.response.SpecificationCategoryList;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.HashMap;
import java.util.List;

/**
 * This class provides List of specification sub-categories for particular category.
 *
 */
public class AZSpecSubCategoriesFragment extends AZBaseFragment {

    /**
     * Holds the "specification_id" argument and is sent as the request's category id.
     */
    private String mCategoryId;
    private List<SpecificationCategoryList> mSpecSubCategoryList;
    ListView mSpecSubCategoryListView;
    private View mRootView;
    private TextView mTextViewCategoryChosen;
    private TextView mTextViewSelect;
    private AZLinkEnabledTextView mChangeCategory;
    /**
     * The chosen category's name; it is shown in the header and forwarded to the details screen as
     * "specification_name".
     */
    String mSpecificationName;
    /**
     * Maps sub-category name to id. If two entries share a name, the later one's id replaces the
     * earlier one.
     */
    private final HashMap<String, String> mSpecListMap = new HashMap<String, String>();
    /**
     * Set by the network callback and then passed to populateSpecificationCategories.
     */
    GetSpecRootCategoryResponse mSpeSubCategoryRes = null;

    /**
     * method to handle network call.
     */
    private void makeNetworkCall() {
        // The dialog is hidden by populateSpecificationCategories on success and by the error
        // branches on error.
        showProgresDialog(getmActivity());
        SpecificationSecondaryRequest specificationSecondaryRequest = new SpecificationSecondaryRequest();

        // Without a default vehicle the request carries no vehicle id.
        if (sDefaultVehicle != null) {
            specificationSecondaryRequest.setVehicleId(sDefaultVehicle.getmID());
        }

        specificationSecondaryRequest.setCategoryId(mCategoryId);
        final GetSpecRootCategoryResponse specificationListResponse = new GetSpecRootCategoryResponse();
        // The callback reads the result from msg.obj and type-checks it rather than using the
        // local response object passed here.
        new AZModelManager<>(getmActivity().getApplicationContext()).getResult(specificationSecondaryRequest, specificationListResponse, new Handler() {


            @Override
            public void handleMessage(Message msg) {
                // A reply after detachment is ignored, and the dialog is not hidden by this
                // callback.
                if (isAdded()) {
                    switch (msg.what) {
                        // Only what == 100 counts as a delivered reply. Any other value is logged
                        // and reported as an error.
                        case 100:
                            if (msg.obj != null && msg.obj instanceof GetSpecRootCategoryResponse) {
                                mSpeSubCategoryRes = (GetSpecRootCategoryResponse) msg.obj;
                                if (mSpeSubCategoryRes.isSuccess()) {
                                    populateSpecificationCategories(mSpeSubCategoryRes);
                                    AZLogger.warnLog("-------GetSpecRootCategoryRequest-------", msg.obj.toString());
                                } else {
                                    hideProgressDialog();
                                    // An unsuccessful reply reports its own form exception with
                                    // FORM_ERROR.
                                    AZUtils.handleConnectionError(getmActivity(), mSpeSubCategoryRes.getFormException(),
                                            NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                }

                            } else {
                                hideProgressDialog();
                                // msg.arg2 picks the AZNetworkErrorCodes constant by ordinal, so
                                // arg2 = 2 selects the third constant.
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
     * this method will parse all specification sub-categories received from back end response.
     *
     * @param specSubCategory specification categories response
     */
    final void populateSpecificationCategories(GetSpecRootCategoryResponse specSubCategory) {
        // A null response skips both the map and the adapter, but the dialog is still hidden
        // below.
        if (specSubCategory != null) {
            mSpecSubCategoryList = specSubCategory.getSpecificationCategoryList();
            if (mSpecSubCategoryList.size() > 0) {
                // Each entry adds its name and id to the map in list order.
                for (int i = 0; i < mSpecSubCategoryList.size(); i++) {
                    SpecificationCategoryList specSubCategoryList = mSpecSubCategoryList.get(i);
                    mSpecListMap.put(specSubCategoryList.getSpecificationName(), specSubCategoryList.getSpecificationId());
                }
            } else {
                // An empty list shows the abandoned_response alert, and its OK action passes this
                // fragment to the host with REMOVE_ME.
                showAlertDialog(getString(R.string.abandoned_response), new AlertDialogSuccessOperation() {

                    @Override
                    public void OnClickOkOperation() {
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Repair Help",
                                    AZSpecSubCategoriesFragment.this,
                                    AZConstants.BACKSTACK_STATE.REMOVE_ME);
                        }
                    }
                });
            }
            // This runs for an empty list as well, so the ListView is reset to zero rows behind
            // the alert.
            final SpecSubCategoryAdapter schedulesAdapter = new SpecSubCategoryAdapter(AZSpecSubCategoriesFragment.this, getActivity(), mSpecSubCategoryList);
            mSpecSubCategoryListView.setAdapter(schedulesAdapter);
        }
        // Runs on every path of this method, which is why the success branch of the callback does
        // not hide the dialog itself.
        hideProgressDialog();
    }

    /**
     * method to set listeners on spec sub category list.
     */
    private void setListeners() {
        // Registered before the request is sent. Rows exist only after
        // populateSpecificationCategories sets the adapter.
        mSpecSubCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The entry is read from the adapter at the tapped position, so it is the entry
                // that row displays.
                SpecificationCategoryList specificationCategoryList = (SpecificationCategoryList) mSpecSubCategoryListView.getAdapter().getItem(position);
                final Fragment fragment = Fragment.instantiate(getActivity(),
                        AZSpecDetailsFragment.class.getName());
                final Bundle args = new Bundle();
                // The three keys are the ones AZSpecDetailsFragment reads: the tapped id, the
                // parent category name, and the tapped sub-category name.
                args.putString("specification_id", specificationCategoryList.getSpecificationId());
                args.putString("specification_name", mSpecificationName);
                args.putString("specification_sub_name", specificationCategoryList.getSpecificationName());
                fragment.setArguments(args);
                fragment.setArguments(args);
                // With no host operation the tap builds the fragment but shows nothing.
                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment(
                            "Repair Help",
                            fragment,
                            AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.af_spec_sub_category_list,
                container, false);
        // Read back in onResume. For example, a timestamp of 1000 ms and a resume at 1250 ms
        // report 250 ms.
        setTimeToLoad(System.currentTimeMillis());

        // Important, tell our base fragment to construct the user preference view
        super.createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        super.createSearchView(mRootView);
        mSpecSubCategoryListView = (ListView) mRootView.findViewById(R.id.lstview_spec_sub_category);
        mTextViewCategoryChosen = (TextView) mRootView.findViewById(R.id.tv_category_chosen);
        mTextViewSelect = (TextView) mRootView.findViewById(R.id.tv_select);
        mTextViewSelect.setText(getString(R.string.spec_category_select));
        mChangeCategory = (AZLinkEnabledTextView) mRootView.findViewById(R.id.tv_change_category);
        // The same string is passed below both as the full text and as the link text.
        String specialtyString = getResources().getString(R.string.spec_change_btn).toString();
        mChangeCategory.setVisibility(View.VISIBLE);
        // A new AZSpecCategoriesFragment without arguments is created on each view creation and
        // handed to the link as its FRAGMENT target.
        final Fragment fragment = Fragment.instantiate(getmActivity(),
                AZSpecCategoriesFragment.class.getName());
        mChangeCategory.gatherLinksForText(specialtyString, getResources()
                .getString(R.string.spec_change_btn), AZConstants.LINK_TYPE.FRAGMENT,
                null, null, fragment, null, null, null, false);
        Bundle args = getArguments();
        if (args != null) {
            mCategoryId = args.getString("specification_id");
            mSpecificationName = args.getString("specification_name");
            mTextViewCategoryChosen.setText(mSpecificationName);
        }
        // The listener is attached before the request so it is in place whenever the adapter
        // arrives.
        setListeners();
        makeNetworkCall();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the elapsed time since onCreateView under this page's screen name.
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "ExampleShop:Spec SubCategory Page");
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
        // Without an attached activity the reload is skipped entirely.
        if (getmActivity() != null) {
            createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
            showProgresDialog(getmActivity());
            makeNetworkCall();
        }
    }
}
