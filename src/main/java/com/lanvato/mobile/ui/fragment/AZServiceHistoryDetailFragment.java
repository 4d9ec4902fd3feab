/*
 * Shows a vehicle's service history page. It reads an optional VehicleInfo from the arguments,
 * inflates one expanded service row filled with fixed sample text and adds it to the services
 * layout. The add-item text opens AZAddItemFragment on the "My Zone" stack. The search and
 * preference views are built here, and the preference view is rebuilt when a vehicle is set.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;

public class AZServiceHistoryDetailFragment extends AZBaseFragment {

    private View mView;
    private TextView mAZAddServiceItemTextView;
    private TextView mAZActionText;
    private TextView mAZDate;
    private TextView mAZMileage;
    private TextView mAZItemText;
    private TextView mAZServiceItemName;
    private View mAZServiceHistoryView;
    private VehicleInfo mVehicleInfo = null;
    private LinearLayout mAZDetailsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_service_history, container, false);

        setTimeToLoad(System.currentTimeMillis());

        if (getArguments() != null) {
            Bundle data = getArguments();

            // mVehicleInfo stays null when there are no arguments or the key is missing.
            if (data.containsKey("vehicle_info")) {
                mVehicleInfo = (VehicleInfo) data.getSerializable("vehicle_info");
            }
        }

        mAZAddServiceItemTextView = (TextView) mView.findViewById(R.id.textViewAddServiceItem);
        mAZDetailsLayout = (LinearLayout) mView.findViewById(R.id.layoutVehicleServices);

        // The row is inflated with no parent, so it gets its layout params only when addView
        // attaches it below.
        LayoutInflater inflater_a = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mAZServiceHistoryView = inflater_a.inflate(R.layout.service_item_row_expanded_layout, null);

        mAZServiceItemName = (TextView) mAZServiceHistoryView.findViewById(R.id.textViewServiceItemName);
        // The row texts are fixed strings, not taken from mVehicleInfo.
        mAZServiceItemName.setText("Change Spark Plugs - 45,000 Miles");

        mAZItemText = (TextView) mAZServiceHistoryView.findViewById(R.id.AZItemText);
        mAZItemText.setText("Item : Change Spark Plugs");

        mAZActionText = (TextView) mAZServiceHistoryView.findViewById(R.id.AZActionText);
        mAZActionText.setText("Action : Changed");

        mAZMileage = (TextView) mAZServiceHistoryView.findViewById(R.id.AZMileage);
        mAZMileage.setText("Mileage : 145,000");

        mAZDate = (TextView) mAZServiceHistoryView.findViewById(R.id.AZDate);
        mAZDate.setText("Date Completed : 02/25/2014");

        // Each onCreateView inflates a new root, so exactly one row is added per created view.
        mAZDetailsLayout.addView(mAZServiceHistoryView);

        mAZAddServiceItemTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("AZServiceHistoryDetailFragment", "mAZAddServiceItemTextView clicked");
                AZAddItemFragment addItemFrag = new AZAddItemFragment();

                // Without a base operation, the click is only logged.
                if (mBaseOperation != null) {
                    mBaseOperation.addNewFragment("My Zone", addItemFrag,
                            BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                }
            }
        });

        createSearchView(mView);
        createUserPreferenceView(mView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        return mView;

    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Service History Detail Page");
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
        // Rebuilt only while attached to an activity, reusing the root view from onCreateView.
        if (getmActivity() != null) {
            createUserPreferenceView(mView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        }

    }
}
