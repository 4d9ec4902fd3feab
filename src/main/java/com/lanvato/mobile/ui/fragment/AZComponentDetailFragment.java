/*
 * Shows one repair-guide component. onCreateView reads the component id and name from the
 * arguments, and makeNetworkCall requests location details for that part and the default vehicle.
 * The reply arrives at ComponentDetailHandler, which either calls loadComponentData to show the
 * first component's description and image or reports the error. An empty result shows an alert
 * whose OK action, RepairHelpOperation, removes this fragment, and a vehicle change repeats the
 * request.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.ComponentItemModel;
import com.lanvato.mobile.model.request.GetComponentLocationDetailsRequest;
import com.lanvato.mobile.model.response.GetComponentLocationDetailsResponse;
import com.lanvato.mobile.ui.control.AZLinkEnabledTextView;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZImageManager;

import java.util.List;

/**
 * This fragment shows the details of a specific component in Repair Guide.
 * 
 * 
 */
@SuppressLint({ "ValidFragment", "DefaultLocale" })
public class AZComponentDetailFragment extends AZBaseFragment {

	private View mRootView;
	private String mPartId;
	// Package-visible so that ComponentDetailHandler can hide the enlarge link on errors.
	AZLinkEnabledTextView mEnlargeText;

	// Only the first component of the list is shown. The progress dialog opened by makeNetworkCall
	// is hidden on every path through this method.
	final void loadComponentData(List<ComponentItemModel> addComps1) {
		

		TextView text = (TextView) mRootView.findViewById(R.id.text_title);

		if (addComps1.size() > 0) {

			ComponentItemModel component = addComps1.get(0);

			if (component.getPartDescription() != null)
				text.setText(component.getPartDescription());

			ImageView partImage = (ImageView) mRootView
					.findViewById(R.id.repair_item_image);

			// With an image URL, the enlarge link points at that URL and the image is shown;
			// without one, both are hidden.
			if (component.getPartImageURL() != null) {
				String enlargeText = getResources().getString(R.string.enlarge)
						.toString();

				mEnlargeText
						.gatherLinksForText(enlargeText, enlargeText,
								LINK_TYPE.URL, component.getPartImageURL(),
								null, null, null, null, null, true);
				mEnlargeText.setVisibility(View.VISIBLE);
				partImage.setVisibility(View.VISIBLE);
				if (getmActivity() != null) {
					WindowManager windowManager = getmActivity()
							.getWindowManager();
					Display display = windowManager.getDefaultDisplay();

					Point size = new Point();
					display.getSize(size);
					int deviceWidth = size.x;
					// The height is half the display width; for example, a 1080-pixel-wide display
					// gives a 1080 by 540 image. When the width is zero, the image size is left
					// unchanged.
					int deviceHeight = (deviceWidth > 0 ? deviceWidth / 2 : 0);

					if (deviceWidth > 0 && deviceHeight > 0
							&& partImage != null) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
								deviceWidth, deviceHeight);
						partImage.setLayoutParams(layoutParams);
					}
				}

				// The image is loaded only when a base operation supplies an image manager, and
				// the URL is set as the view's tag before loading starts.
				if (mBaseOperation != null) {
					AZImageManager imageManager = mBaseOperation
							.getImageManager();
					partImage.setTag(component.getPartImageURL());
					imageManager.displayImage(component.getPartImageURL(),
							partImage, R.drawable.z_default_part_image);
				}
			} else {
				mEnlargeText.setVisibility(View.GONE);
				partImage.setVisibility(View.GONE);
			}
		} else
			this.showAlertDialog(getString(R.string.no_component),
					new RepairHelpOperation(this));
		hideProgressDialog();
	}

	private void makeNetworkCall() {
		showProgresDialog(getmActivity());
		GetComponentLocationDetailsRequest getComponentLocationDetailsReq = new GetComponentLocationDetailsRequest();

		// Without a default vehicle, the request carries only the part id.
		if (AZBaseFragment.sDefaultVehicle != null)
			getComponentLocationDetailsReq.setVehicleId(sDefaultVehicle
					.getmID());

		getComponentLocationDetailsReq.setPartId(mPartId);

		GetComponentLocationDetailsResponse mInventoryComponentListResponse = new GetComponentLocationDetailsResponse();

		AZModelManager<Object, GetComponentLocationDetailsResponse> modelManager = new AZModelManager<Object, GetComponentLocationDetailsResponse>(
				getmActivity().getApplicationContext());

		// The result comes back as a message to ComponentDetailHandler rather than as a return
		// value.
		modelManager.getResult(getComponentLocationDetailsReq,
				mInventoryComponentListResponse, new ComponentDetailHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Rendering the view and setting the component name to the view.
		mRootView = inflater.inflate(R.layout.z_repair_item_detail_layout,
				container, false);
		setTimeToLoad(System.currentTimeMillis());
		TextView category = (TextView) mRootView
				.findViewById(R.id.text_category);
		mEnlargeText = (AZLinkEnabledTextView) mRootView
				.findViewById(R.id.enlarge_image);

		Bundle data = this.getArguments();

		if (data != null) {
			mPartId = data.getString("component_id");
			category.setText(data.getString("component_name"));
		}

		// The request starts as soon as the view is built. mPartId therefore has to come from the
		// arguments first; without arguments it stays null.
		makeNetworkCall();

		super.createSearchView(mRootView);
		super.createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY);

		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		sendScreenNameToAnalytics(
				(System.currentTimeMillis() - getTimeToLoad()),
				"PartsStore:Component detail Page");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onVehicleSet() {

		super.onVehicleSet();
		// After a vehicle change, and only while attached, the preference view is rebuilt and the
		// details are requested again for the new default vehicle.
		if (getmActivity() != null) {
			
			createUserPreferenceView(mRootView,
					PREF_OPTION.SHOW_VEHICLE_ONLY);

			makeNetworkCall();
		}

	}	

}
