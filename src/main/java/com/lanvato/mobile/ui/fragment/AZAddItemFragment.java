/*
 * Lets the user record a new service item for a vehicle or edit one passed in, then sends it to
 * the server and, on success, opens the service history screen. onCreateView reads the vehicle and
 * any existing item from the arguments, fills the form in edit mode and wires the date field and
 * save button. Saving runs four field checks in saveItem and only then calls initialize, which
 * sends an edit request when the item has a repository id and an add request otherwise. The date
 * field is filled only through the picker: showDatePicker opens a dialog, AZAddItemDateListener
 * writes the choice into mCalendar and calls updateDate to show it.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.helper.AZValidator;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.AZValidatorModel;
import com.lanvato.mobile.model.request.AddServiceItemRequest;
import com.lanvato.mobile.model.request.EditServiceItemRequest;
import com.lanvato.mobile.model.response.AddOrEditServiceItemResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.ServiceHistoryATGResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.AZRobotoRegularEditText;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * <h1>AddItemFragment</h1>
 * <p>
 * AddItemFragment allows the user to add or edit a service item for a vehicle.
 * 
 */
public class AZAddItemFragment extends AZBaseFragment {
    View mRootView;
    /**
     * Vehicle whose repository id is sent with each request; stays null when the arguments lack
     * vehicle_info, and the request then goes out without a vehicle id.
     */
    private VehicleInfo mVehicleInfo = null;
    private AZLinearLayout mSaveButton;
    /**
     * Non-null only when the arguments carried service_info; with a repository id it makes
     * initialize edit that item instead of adding one.
     */
    private ServiceHistoryATGResponse mserviceHistory = null;

    /** Component Declaration */
    AZRobotoRegularEditText mItemName;
    /**
     * Left package-private because AZAddItemDateListener writes the picked year, month and day
     * into it before calling updateDate.
     */
    Calendar mCalendar;
    AZRobotoRegularEditText mDate;
    AZRobotoRegularEditText mMileage;
    AZRobotoRegularEditText mAction;
    private AZRobotoRegularEditText mBrand;
    private AZRobotoRegularEditText mPartProvider;
    private AZRobotoRegularEditText mPartCost;
    private AZRobotoRegularEditText mPartNo;
    private AZRobotoRegularEditText mLaborProvider;
    private AZRobotoRegularEditText mLaborCost;
    private AZRobotoRegularEditText mOtherItem;
    private AZRobotoRegularEditText mOtherCost;
    private AZRobotoRegularEditText mAdditionalInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_add_item, container, false);
        // Start time for the load measurement; onResume sends the time elapsed since this point to
        // analytics with the screen name.
        setTimeToLoad(System.currentTimeMillis());
        if (getArguments() != null) {

            Bundle bundle = getArguments();
            if (bundle.containsKey("vehicle_info")) {
                mVehicleInfo = (VehicleInfo) bundle.getSerializable("vehicle_info");
            }
        }
        mItemName = (AZRobotoRegularEditText) mRootView.findViewById(R.id.ItemNameEditText);
        // Starts at the current date and time; the picker opens on it when the date field is
        // empty.
        mCalendar = Calendar.getInstance();
        mDate = (AZRobotoRegularEditText) mRootView.findViewById(R.id.DateEditText);
        mDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN opens the picker, so one tap opens one dialog rather than
                // another on ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDatePicker();
                }
                // Returning true consumes every touch, so the field's own touch handling never
                // runs and the date can only be changed through the picker.
                return true;
            }
        });
        mMileage = (AZRobotoRegularEditText) mRootView.findViewById(R.id.MileageEditText);
        mAction = (AZRobotoRegularEditText) mRootView.findViewById(R.id.ActionEditText);
        mBrand = (AZRobotoRegularEditText) mRootView.findViewById(R.id.BrandEditText);
        mPartProvider = (AZRobotoRegularEditText) mRootView.findViewById(R.id.PartProviderEditText);
        mPartCost = (AZRobotoRegularEditText) mRootView.findViewById(R.id.PartCostEditText);
        mPartNo = (AZRobotoRegularEditText) mRootView.findViewById(R.id.PartNumberEditText);
        mLaborProvider = (AZRobotoRegularEditText) mRootView.findViewById(R.id.LaborProviderEditText);
        mLaborCost = (AZRobotoRegularEditText) mRootView.findViewById(R.id.LaborCostEditText);
        mOtherItem = (AZRobotoRegularEditText) mRootView.findViewById(R.id.OtherItemEditText);
        mOtherCost = (AZRobotoRegularEditText) mRootView.findViewById(R.id.OtherCostEditText);
        mAdditionalInfo = (AZRobotoRegularEditText) mRootView.findViewById(R.id.AdditionalEditText);
        mSaveButton = (AZLinearLayout) mRootView.findViewById(R.id.SaveButton);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Edit mode: every form field is prefilled from the existing item so the user changes
            // values rather than retyping them.
            if (bundle.containsKey("service_info")) {
                mserviceHistory = (ServiceHistoryATGResponse) bundle.getSerializable("service_info");
                if (mserviceHistory != null) {
                    mAction.setText(mserviceHistory.getAction());
                    mItemName.setText(mserviceHistory.getItemName());
                    mAdditionalInfo.setText(mserviceHistory.getAdditionalInfo());
                    mBrand.setText(mserviceHistory.getBrand());
                    // The stored date text is placed as is; showDatePicker later parses this text,
                    // so it must be in month/day/year form with slashes.
                    mDate.setText(mserviceHistory.getDateCompleted());
                    mLaborCost.setText(String.valueOf(mserviceHistory.getLaborCost()));
                    mLaborProvider.setText(mserviceHistory.getLaborProvider());
                    mMileage.setText(String.valueOf(mserviceHistory.getMileageCompleted()));
                    mPartCost.setText(String.valueOf(mserviceHistory.getPartCost()));
                    mPartNo.setText(mserviceHistory.getPartNo());
                    mPartProvider.setText(mserviceHistory.getPartProvider());
                    mOtherCost.setText(mserviceHistory.getOtherCost());
                    mOtherItem.setText(mserviceHistory.getOtherItem());
                }
            }
        }

        // Save goes through saveItem, so the required-field checks run before any request is
        // built.
        mSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveItem();
            }
        });

        createSearchView(mRootView);
        createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenNameToAnalytics((System.currentTimeMillis() - getTimeToLoad()),
                "Autozone:Add Edit Service Item Page");
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();

        if (getmActivity() != null) {
            createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
            // A vehicle change resends the current form straight away, through the save button's
            // field checks.
            saveItem();
        }
    }

    /**
     * Checks the form and sends it; used by the save button and by a vehicle change.
     */
    private void saveItem() {
        // Each check returns a result model; checkDataEntryErrors gets all four together, so every
        // failing field can be reported in one pass.
        mValidator = AZValidator.getInstance();
        final ArrayList<AZValidatorModel> mArrayList = new ArrayList<AZValidatorModel>();
        // Only item name, date, mileage and action are checked; brand, parts, labor, other and
        // additional info may be empty.
        mArrayList.add(mValidator.isValidInput(mItemName, AZAddItemFragment.this.getString(R.string.item_name)));
        mArrayList.add(mValidator.isValidDate(mDate));
        mArrayList.add(mValidator.isValidMileage(mMileage));
        mArrayList.add(mValidator.isValidAction(mAction));

        // initialize runs only when checkDataEntryErrors returns false; otherwise no request is
        // sent.
        if (!checkDataEntryErrors(mRootView, mArrayList)) {
            initialize();
        }
    }

    /**
     * A request is sent to the server based on the input provided by the user.
     */
    final void initialize() {
        // The dialog stays up until the response handler hides it, and the handler does so only
        // while the fragment is still added.
        showProgresDialog(getmActivity());

        // The edit branch runs only for an item passed in that has a repository id; an item
        // without one is sent as a new add.
        if (mserviceHistory != null && (mserviceHistory == null || mserviceHistory.getRepositoryId() != null)) {

            EditServiceItemRequest request = new EditServiceItemRequest();

            final AddOrEditServiceItemResponse editresponse = new AddOrEditServiceItemResponse();

            if (mVehicleInfo != null)
                request.setVehicleIdForService(mVehicleInfo.getRepositoryId());
            // The same mileage text fills both the vehicle's current mileage and the mileage at
            // which the service was completed.
            request.setVehicleCurrentMileage(mMileage.getText().toString().trim());
            // This flag is sent as the string "false" here and "true" in the add branch.
            request.setAddingEmptyNewItem("false");
            // The repository id of the item passed in tells the server which record to change.
            request.setServiceItemId(mserviceHistory.getRepositoryId());
            request.setItemName(mItemName.getText().toString().trim());
            request.setDateCompleted(mDate.getText().toString().trim());
            request.setMileageCompleted(mMileage.getText().toString().trim());
            request.setAction(mAction.getText().toString().trim());

            request.setBrand(mBrand.getText().toString().trim());

            request.setPartProvider(mPartProvider.getText().toString().trim());
            request.setPartCost(mPartCost.getText().toString().trim());
            request.setPartNo(mPartNo.getText().toString().trim());
            request.setLaborProvider(mLaborProvider.getText().toString().trim());
            request.setLaborCost(mLaborCost.getText().toString().trim());

            request.setOtherItem(mOtherItem.getText().toString().trim());
            request.setOtherCost(mOtherCost.getText().toString().trim());
            request.setAdditionalInfo(mAdditionalInfo.getText().toString().trim());

            // The request and an empty response object go to AZModelManager, which reports back
            // through this Handler; created with no Looper argument, it is tied to the calling
            // thread's looper, so handleMessage runs on the UI thread when saving starts from a
            // click.
            new AZModelManager<Object, AddOrEditServiceItemResponse>(getmActivity().getApplicationContext()).getResult(request,
                    editresponse, new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            // These are the same arguments this fragment got, so the service
                            // history screen receives the same vehicle_info and service_info.
                            Bundle bundle = getArguments();

                            // The reply can arrive after the user has left this screen; when the
                            // fragment is no longer added, the dialog, navigation and error
                            // display are all skipped.
                            if (isAdded()) {
                                hideProgressDialog();
                                switch (msg.what) {
                                // what 100 is the only code for which msg.obj is read as a
                                // response; every other code goes to the default case.
                                case 100:
                                    if (msg.obj != null && msg.obj instanceof AddOrEditServiceItemResponse) {
                                        AddOrEditServiceItemResponse response = (AddOrEditServiceItemResponse) msg.obj;
                                        // On success the service history fragment is shown,
                                        // reusing an existing back stack entry if one is present.
                                        if (response.isSuccess()) {
                                            Fragment newFragment = Fragment.instantiate(getmActivity(),
                                                    AZServiceHistoryFragment.class.getName());
                                            newFragment.setArguments(bundle);
                                            // Without mBaseOperation there is no navigation: the
                                            // dialog is hidden and the user stays on the form.
                                            if (mBaseOperation != null)
                                                mBaseOperation.addNewFragment("My Zone",
                                                        newFragment,
                                                        AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                                        } else {
                                            // The server answered but refused the data, so its
                                            // form exception is passed on to be shown as a form
                                            // error.
                                            AZUtils.handleConnectionError(getmActivity(), response.getFormException(),
                                                    NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                        }
                                    } else {
                                        // A reply with code 100 but no response object of the
                                        // expected type is also reported as a form error, with no
                                        // exception details.
                                        AZUtils.handleConnectionError(getmActivity(), null,
                                                NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                    }
                                    break;

                                default:
                                    // msg.arg2 is used as an index into the error code enum, so
                                    // the sender must set it to a valid ordinal or the lookup
                                    // throws.
                                    AZUtils.handleConnectionError(getmActivity(), null,
                                            NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                                    // Track Error Event
                                    AppUsageCollector.getInstance().trackView("System Alert",
                                            0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
                                            TrackingHelper.trackError(getResources().getString(R.string.error_msg),
                                                    "Autozone:Add Edit Service Item Page"));
                                    break;
                                }
                            }
                        }
                    });

        } else {
            // create new item

            AddServiceItemRequest request = new AddServiceItemRequest();

            // Add branch: the same fields as the edit request, but with no service item id and the
            // new-item flag set to "true".
            final AddOrEditServiceItemResponse addresponse = new AddOrEditServiceItemResponse();

            if (mVehicleInfo != null)
                request.setVehicleIdForService(mVehicleInfo.getRepositoryId());
            request.setVehicleCurrentMileage(mMileage.getText().toString().trim());
            request.setAddingEmptyNewItem("true");
            request.setItemName(mItemName.getText().toString().trim());
            request.setDateCompleted(mDate.getText().toString().trim());
            request.setMileageCompleted(mMileage.getText().toString().trim());
            request.setAction(mAction.getText().toString().trim());

            request.setBrand(mBrand.getText().toString().trim());

            request.setPartProvider(mPartProvider.getText().toString().trim());
            request.setPartCost(mPartCost.getText().toString().trim());
            request.setPartNo(mPartNo.getText().toString().trim());
            request.setLaborProvider(mLaborProvider.getText().toString().trim());
            request.setLaborCost(mLaborCost.getText().toString().trim());

            request.setOtherItem(mOtherItem.getText().toString().trim());
            request.setOtherCost(mOtherCost.getText().toString().trim());
            request.setAdditionalInfo(mAdditionalInfo.getText().toString().trim());

            new AZModelManager<Object, AddOrEditServiceItemResponse>(getmActivity().getApplicationContext()).getResult(request,
                    addresponse, new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            if (isAdded()) {
                                hideProgressDialog();
                                Bundle bundle = getArguments();

                                switch (msg.what) {
                                case 100:
                                    // Here the reply only has to be a BaseModelResponse, a looser
                                    // check than the edit branch's test for
                                    // AddOrEditServiceItemResponse.
                                    if (msg.obj != null && msg.obj instanceof BaseModelResponse) {
                                        BaseModelResponse response = (BaseModelResponse) msg.obj;
                                        if (response.isSuccess()) {
                                            Fragment newFragment = Fragment.instantiate(getmActivity(),
                                                    AZServiceHistoryFragment.class.getName());
                                            newFragment.setArguments(bundle);
                                            if (mBaseOperation != null)
                                                mBaseOperation.addNewFragment("My Zone",
                                                        newFragment,
                                                        AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                                        } else {
                                            AZUtils.handleConnectionError(getmActivity(), response.getFormException(),
                                                    NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                        }
                                    } else {
                                        AZUtils.handleConnectionError(getmActivity(), null,
                                                NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                    }
                                    break;

                                default:
                                    AZUtils.handleConnectionError(getmActivity(), null,
                                            NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                                    // Track Error Event
                                    AppUsageCollector.getInstance().trackView("System Alert",
                                            0, AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
                                            TrackingHelper.trackError(getResources().getString(R.string.error_report),
                                                    "Autozone:Add Edit Service Item Page"));
                                    break;
                                }
                            }
                        }
                    });
        }

    }

    /**
     * This method displays the date picker dialog. The date chosen by the user is delivered to
     * dateListener.
     * 
     */
    final void showDatePicker() {
        DatePickerDialog dialog = null;
        if (mDate != null) {
            String date = mDate.getText().toString().trim();
            if (!TextUtils.isEmpty(date)) {
                // Parses the MM/dd/yyyy text that updateDate writes: a month part of 3 becomes 2,
                // because the dialog takes months counted from zero, and day and year pass through
                // unchanged.
                String[] mdy = date.split("/");
                int month = Integer.parseInt(mdy[0]) - 1;
                int day = Integer.parseInt(mdy[1]);
                int year = Integer.parseInt(mdy[2]);
                dialog = new DatePickerDialog(getmActivity(), dateListener, year, month, day);
            }
        }
        // Without a date in the field, the dialog opens on mCalendar's date. That is the last date
        // picked in this fragment, or the creation time if none was picked.
        if (dialog == null) {
            // Calendar.MONTH is already zero-based, so these values go to the dialog without
            // adjustment.
            dialog = new DatePickerDialog(getmActivity(), dateListener, mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        }
        dialog.show();
    }

    /** Listener for the date picker callback */
    final DatePickerDialog.OnDateSetListener dateListener = new AZAddItemDateListener(this);

    /** Method used to update the date value presented to the user */
    final void updateDate() {
        // Writes the same MM/dd/yyyy form that showDatePicker splits on slashes; Locale.US keeps
        // the digits in that form on any device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String date = sdf.format(mCalendar.getTime());

        if (mDate != null) {
            mDate.setText(date);
        }
    }
}
