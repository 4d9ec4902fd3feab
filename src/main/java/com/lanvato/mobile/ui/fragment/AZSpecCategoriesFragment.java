/*
 * Lists the root specification categories for the default vehicle and opens a sub-category screen
 * for the tapped one. onCreateView hides the category-chosen and change-category views, starts
 * makeNetworkCall, builds the search and preference views and wires the list's click listener.
 * makeNetworkCall shows a progress dialog and requests the categories; its Handler passes a
 * successful response to populateSpecificationCategories, which fills mSpecMap and binds a
 * CategoryAdapter, or shows an alert that removes this fragment when the list is empty.
 * onVehicleSet repeats the request, so a vehicle change reloads the list.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetSpecRootCategoryRequest;
import com.lanvato.mobile.model.response.GetSpecRootCategoryResponse;
import com.lanvato.mobile.model.response.SpecificationCategoryList;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.HashMap;
import java.util.List;

public class AZSpecCategoriesFragment extends AZBaseFragment {
    private View mRootView;
    ListView mSpecCategoryListView;
    private List<SpecificationCategoryList> mSpecCategoryList;
    /**
     * Maps category name to id; entries from earlier loads are not cleared, and a repeated name
     * keeps the id put last.
     */
    final HashMap<String, String> mSpecMap = new HashMap<String, String>();
    /**
     * Set from the Handler before the success check, so it can also hold a failed response.
     */
    GetSpecRootCategoryResponse mSpecRootCategoryRes = null;
    private TextView mCategoryChosenTextView;
    private AZLinkEnabledTextView mChangeCaategoryTextView;

    /**
     * Callers must have assigned mSpecCategoryListView first, since a successful reply binds an
     * adapter to it.
     */
    private void makeNetworkCall() {

        showProgresDialog(getmActivity());
        // Create a Request object
        final GetSpecRootCategoryRequest specRootCategoryRequest = new GetSpecRootCategoryRequest();

        // When sDefaultVehicle is null the request is sent without a vehicle id.
        if (sDefaultVehicle != null) {
            specRootCategoryRequest.setVehicleId(sDefaultVehicle.getmID());
        }

        // Create a response object
        final GetSpecRootCategoryResponse specRootCategoryResponse = new GetSpecRootCategoryResponse();
        final AZModelManager<GetSpecRootCategoryRequest, GetSpecRootCategoryResponse> specRootModelManager = new AZModelManager(getmActivity().getApplicationContext());
        // Request a service call here.
        specRootModelManager.getResult(specRootCategoryRequest, specRootCategoryResponse, new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Stops a reply that arrives after the fragment is detached from touching the
                // activity or views.
                if (!isAdded()) {
                    return;
                }
                switch (msg.what) {
                // Under what 100, the success path hides the progress dialog, because
                // populateSpecificationCategories hides it. The two error branches hide it before
                // handleConnectionError.
                case 100:
                if (msg.obj != null && msg.obj instanceof GetSpecRootCategoryResponse) {
                    mSpecRootCategoryRes = (GetSpecRootCategoryResponse) msg.obj;
                    if (null != mSpecRootCategoryRes && mSpecRootCategoryRes.isSuccess()) {
                        // get all spec categories from the response object
                        populateSpecificationCategories(mSpecRootCategoryRes);
                        AZLogger.warnLog("-------GetSpecRootCategoryRequest-------", msg.obj.toString());
                        hideProgressDialog();
                    } else {
                        hideProgressDialog();
                        AZUtils.handleConnectionError(getmActivity(),mSpecRootCategoryRes.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
                    }
                } else {
                    hideProgressDialog();
                    // arg2 is used as an ordinal into AZNetworkErrorCodes, so it must be within
                    // range or values()[] throws ArrayIndexOutOfBoundsException.
                    AZUtils.handleConnectionError(getmActivity(),null, AZNetworkErrorCodes.values()[msg.arg2]);
                }
                
                break;
                // Any other message code is treated as a failed call: logged, dialog hidden, error
                // reported from arg2.
                default:
                    AZLogger.warnLog("-------GetSpecRootCategoryRequest-------", "ERROR in SERVICE CALL");
                    hideProgressDialog();
                    AZUtils.handleConnectionError(getmActivity(),null, AZNetworkErrorCodes.values()[msg.arg2]);
                    break;
                }

            }

        });

    }

    /**
     * A null response skips list binding and only hides the dialog. With categories
     * ("Engine","12") and ("Brakes","7") the map gains two entries and the list shows Engine then
     * Brakes in response order.
     */
    final void populateSpecificationCategories(GetSpecRootCategoryResponse mSpecRootCategoryRes) {

        if (null != mSpecRootCategoryRes && (mSpecRootCategoryRes instanceof GetSpecRootCategoryResponse)) {
            mSpecCategoryList = mSpecRootCategoryRes.getSpecificationCategoryList();

            if (mSpecCategoryList.size() > 0) {
                for (int i = 0; i < mSpecCategoryList.size(); i++) {
                    SpecificationCategoryList specCat = mSpecCategoryList.get(i);
                    String specName = specCat.getSpecificationName(); 
                    String specId = specCat.getSpecificationId();
                    mSpecMap.put(specCat.getSpecificationName(), specCat.getSpecificationId());
                    Log.w("--items--------*****---------->", specName+":"+specId);
                }
            } else {
                // With no categories an alert is shown, and its OK button removes this fragment
                // through REMOVE_ME; the empty adapter is still bound below.
                showAlertDialog(getString(R.string.spec_categories_unavailable), new AlertDialogSuccessOperation() {

                    @Override
                    public void OnClickOkOperation() {
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Repair Help", AZSpecCategoriesFragment.this, BACKSTACK_STATE.REMOVE_ME);
                        }
                    }
                });

            }
            // The adapter holds the same list instance as mSpecCategoryList.
            CategoryAdapter adapter = new CategoryAdapter(getActivity(), mSpecCategoryList);
            mSpecCategoryListView.setAdapter(adapter);
        }
        hideProgressDialog();

    }

    /**
     * One row per category showing its name; getItem returns the SpecificationCategoryList that
     * the click listener reads.
     */
    class CategoryAdapter extends BaseAdapter {
        private final List<SpecificationCategoryList> specCategoryList;
        private final Context context;

        public CategoryAdapter(Context context, List<SpecificationCategoryList> specCategoryList) {
            this.context = context;
            this.specCategoryList = specCategoryList;
        }

        @Override
        public int getCount() {
            return specCategoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return specCategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // New views get a ViewHolder stored in the tag; recycled views already carry one, so
            // the cast below holds for both.
            if (convertview == null) {
                ViewHolder holder = new ViewHolder();
                convertview = inflater.inflate(R.layout.az_spec_category_row,
                        parent, false);
                convertview.setTag(holder);
                holder.txt_ItemName = (TextView) convertview
                        .findViewById(R.id.tv_az_item_name);
            }

            ViewHolder mainholder = (ViewHolder) convertview.getTag();
            mainholder.txt_ItemName.setText(specCategoryList.get(position)
                    .getSpecificationName());
            return convertview;
        }
    }

    /**
     * Caches the name TextView so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        TextView txt_ItemName;
    }

    /**
     * Must run after mSpecCategoryListView is looked up in onCreateView.
     */
    private void setListener() {

        mSpecCategoryListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View viewP, int position, long id) {
                SpecificationCategoryList specList = (SpecificationCategoryList) mSpecCategoryListView.getAdapter().getItem(position);
                mSpecMap.get(specList.getSpecificationName());
                Fragment fragment = Fragment.instantiate(getActivity(), AZSpecSubCategoriesFragment.class.getName());
                Bundle bundle = new Bundle();
                // The sub-categories screen receives the chosen category's id and name under
                // "specification_id" and "specification_name".
                bundle.putString("specification_id",specList.getSpecificationId());
                bundle.putString("specification_name",specList.getSpecificationName() );
                
                fragment.setArguments(bundle);
                fragment.setArguments(bundle);
                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment("Repair Help", fragment,BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        int layout = R.layout.az_spec_categories_fragment;

        mRootView = inflater.inflate(layout, container, false);
        setTimeToLoad(System.currentTimeMillis());

        // Looked up before makeNetworkCall so the reply has a list view to bind to.
        mSpecCategoryListView = (ListView) mRootView.findViewById(R.id.fragment_spec_categories);

        mCategoryChosenTextView = (TextView) mRootView.findViewById(R.id.category_chosen_textView);
        // Both the chosen-category label and the change-category link stay hidden on this root
        // screen.
        mCategoryChosenTextView.setVisibility(View.GONE);
        mChangeCaategoryTextView = (AZLinkEnabledTextView) mRootView.findViewById(R.id.chang_category_textview);
        mChangeCaategoryTextView.setVisibility(View.GONE);

        makeNetworkCall();
      
        createSearchView(mRootView);  
        createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        setListener();

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports elapsed time since setTimeToLoad in onCreateView.
        sendScreenNameToAnalytics((System.currentTimeMillis() - getTimeToLoad()),
                "Autozone:Spec Categories Page");
    }
    
    /**
     * Unlike the service history screen, a vehicle change here both rebuilds the preference view
     * and fetches the categories again.
     */
    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
        if (getmActivity()!=null){
    		createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING); 
    		makeNetworkCall();
        }
    }

}
