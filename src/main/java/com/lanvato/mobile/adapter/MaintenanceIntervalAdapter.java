/*
 * Drives an expandable list in which each group is a mileage range from mMaintenanceData and has
 * exactly one child view that lists the maintenance items for that range. Child data live in
 * mMaintenanceInRangeModelResponse, a parallel list indexed by group position and filled lazily:
 * getChildView requests a range through AZModelManager when its entry has no details, and the
 * Handler stores the reply and draws it through applyChildView. Each request is set as its child
 * view's tag and carries that view and its position, so a late reply redraws only a view that is
 * still tagged with it. Every item row has an add button that opens AZAddItemFragment through the
 * activity's BaseOperation.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.GetVehicleMaintenanceInRangeModelRequest;
import com.lanvato.mobile.model.response.MaintenanceInRange;
import com.lanvato.mobile.model.response.MaintenanceInRangeModelResponse;
import com.lanvato.mobile.model.response.ServiceHistoryATGResponse;
import com.lanvato.mobile.model.response.VehicleInfo;
import com.lanvato.mobile.model.response.VehicleMaintenanceRangeModelResponse;
import com.lanvato.mobile.ui.fragment.AZAddItemFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

public class MaintenanceIntervalAdapter extends BaseExpandableListAdapter {

	/**
	 * Created from the application context in the constructor and used for every group, child and
	 * row view.
	 */
	LayoutInflater																								mLayoutInflater	= null;
	/**
	 * One entry per group; its size is the group count.
	 */
	private List<VehicleMaintenanceRangeModelResponse>	mMaintenanceData			= null;

	VehicleInfo																								mVehicleInfo		= null;

	private final Context																								mContext;
	final FragmentActivity																									mActivity;

	/**
	 * Stays null when the activity does not implement BaseOperation; add-item clicks then open
	 * nothing, and replies are dropped because no current fragment can be found.
	 */
	BaseOperation																							mBaseOperation;
	/**
	 * Must hold an entry for each group position, since entries are read with get and replaced
	 * with set and the list is never grown.
	 */
	final List<MaintenanceInRangeModelResponse>	mMaintenanceInRangeModelResponse;

	public MaintenanceIntervalAdapter(final List<VehicleMaintenanceRangeModelResponse> maintenanceData,
			final List<MaintenanceInRangeModelResponse> maintenanceInRangeModelResponse, final VehicleInfo vehicleInfo, final FragmentActivity activity) {
		super();

		// The application context serves both the inflater and string lookups.
		this.mContext = activity.getApplicationContext();
		this.mMaintenanceData = maintenanceData;

		this.mMaintenanceInRangeModelResponse = maintenanceInRangeModelResponse;
		this.mVehicleInfo = vehicleInfo;
		this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mActivity = activity;
		if (this.mActivity instanceof BaseOperation) {
			this.mBaseOperation = (BaseOperation) this.mActivity;
		}
	}

	/**
	 * No child object is exposed; getChildView reads the parallel response list directly.
	 */
	@Override
	public Object getChild(final int groupPosition, final int childPosition) {

		return null;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {

		return childPosition;
	}

	/**
	 * For each MaintenanceInRange it inflates a titled section and adds one row per value of each
	 * key; a detail with key "Replace" and values [A, B] yields two rows, both showing "Replace".
	 * A null or empty response returns at once and leaves the layout untouched.
	 */
	final void applyChildView(final MaintenanceInRangeModelResponse maintenanceInRangeModelResponse,
			final GetVehicleMaintenanceInRangeModelRequest request, final View view, final LayoutInflater layoutInflater) {

		if ((maintenanceInRangeModelResponse == null) || (maintenanceInRangeModelResponse.getAtgResponse() == null)
				|| (maintenanceInRangeModelResponse.getAtgResponse().size() <= 0)) {
			return;
		}

		final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_content_ll);

		for (final MaintenanceInRange maintenanceInRange : maintenanceInRangeModelResponse.getAtgResponse()) {
			final View listItem = layoutInflater.inflate(R.layout.maintenance_interval_children, null);
			final TextView title = (TextView) listItem.findViewById(R.id.maintenance_interval_header_tv);
			title.setText(maintenanceInRange.getName());

			final ViewGroup listContainer = (ViewGroup) listItem.findViewById(R.id.maint_interval_list_container_ll);
			// keep the first child and remove any rows that were already added
			listContainer.removeViews(1, listContainer.getChildCount() - 1);
			final int maintenanceDetailLength = maintenanceInRange.getMaintenanceDetail().size();
			for (int i = 0; i < maintenanceDetailLength; i++) {

				final int keyValueSize = maintenanceInRange.getMaintenanceDetail().get(i).getValue().size();
				for (int j = 0; j < keyValueSize; j++) {

					// Each row is inflated and added to the container before its text and click
					// handler are set.
					final ViewGroup maintIntervalListItem = (ViewGroup) layoutInflater.inflate(R.layout.maintenance_interval_listitem, null);

					listContainer.addView(maintIntervalListItem);
					final TextView value = (TextView) maintIntervalListItem.findViewById(R.id.maint_item_value_tv);
					final TextView key = (TextView) maintIntervalListItem.findViewById(R.id.maint_interval_key_tv);
					final TextView addItem = (TextView) maintIntervalListItem.findViewById(R.id.maint_interval_add_benefit);
					value.setText(maintenanceInRange.getMaintenanceDetail().get(i).getValue().get(j));
					key.setText(maintenanceInRange.getMaintenanceDetail().get(i).getKey());

					// The click handler uses the key as the action and the value as the item name.
					final String action = maintenanceInRange.getMaintenanceDetail().get(i).getKey();
					final String itemName = maintenanceInRange.getMaintenanceDetail().get(i).getValue().get(j);

					// action and itemName are final per row, so each button keeps its own pair.
					addItem.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(final View v) {
							final ServiceHistoryATGResponse serviceHistoryATGResponse = new ServiceHistoryATGResponse();
							serviceHistoryATGResponse.setAction(action);
							serviceHistoryATGResponse.setItemName(itemName);
							// The new fragment receives the vehicle and the chosen action and item
							// as arguments, and is added under the "My Zone" label, reusing an
							// instance already on the back stack if there is one.
							final Fragment fragment = Fragment.instantiate(MaintenanceIntervalAdapter.this.mActivity,
									AZAddItemFragment.class.getName());
							final Bundle bundle = new Bundle();
							bundle.putSerializable("vehicle_info", MaintenanceIntervalAdapter.this.mVehicleInfo);
							bundle.putSerializable("service_info", serviceHistoryATGResponse);

							fragment.setArguments(bundle);
							if (MaintenanceIntervalAdapter.this.mBaseOperation != null) {
								MaintenanceIntervalAdapter.this.mBaseOperation.addNewFragment(
										"My Zone", fragment,
										AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
							}
						}
					});

				}

			}
			// A section is appended only when the target container was found in the child view.
			if ((listItem == null) || (linearLayout == null)) {
				continue;
			}
			linearLayout.addView(listItem);

		}
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView,
			final ViewGroup parent) {
		View childView = convertView;
		if (childView == null) {
			// The single child view of a group is recycled across groups, so the sections left
			// from an earlier group are cleared below.
			childView = this.mLayoutInflater.inflate(R.layout.maint_interval_listitem, null);
		}
		final LinearLayout linearLayout = (LinearLayout) childView.findViewById(R.id.linear_content_ll);
		if (linearLayout.getChildCount() > 0) {
			linearLayout.removeAllViews();
		}
		// A new request is built on every bind; the driving condition comes from the vehicle's
		// maintenance data, or from the camelId string when there is none.
		final GetVehicleMaintenanceInRangeModelRequest request = new GetVehicleMaintenanceInRangeModelRequest();
		request.setVehicleId(this.mVehicleInfo.getVehicleId());
		if (this.mVehicleInfo.getMaintenance() != null) {
			request.setDrivingCondition(this.mVehicleInfo.getMaintenance().getDrivingCondition());
		}
		else {
			request.setDrivingCondition(this.mContext.getString(R.string.camelId));
		}
		// Storing the position and view in the request, and the request as the view's tag, lets
		// the reply find its group and check that the view has not since been reused.
		request.setPosition(groupPosition);
		request.setView(childView);
		childView.setTag(request);

		final VehicleMaintenanceRangeModelResponse maintenanceDetailHeader = this.getGroup(groupPosition);
		// The group's bounds become strings; a range from 30000 to 60000 sends "30000" and
		// "60000".
		request.setMinMileage(maintenanceDetailHeader.getFrom() + "");
		request.setMaxMileage(maintenanceDetailHeader.getTo() + "");
		// mMaintenanceInRangeModelResponse must already hold an entry at groupPosition, or get
		// throws. That entry counts as loaded only if its list has an item at index 0
		// with maintenance details; otherwise the loading view is shown and a request is sent.
		if ((this.mMaintenanceInRangeModelResponse.get(groupPosition).getAtgResponse() == null)
				|| (this.mMaintenanceInRangeModelResponse.get(groupPosition).getAtgResponse().size() == 0)
				|| (this.mMaintenanceInRangeModelResponse.get(groupPosition).getAtgResponse().get(0) == null)
				|| (this.mMaintenanceInRangeModelResponse.get(groupPosition).getAtgResponse().get(0).getMaintenanceDetail() == null)) {

			// The loading view is shown and the no-items text hidden until the reply arrives.
			final MaintenanceInRangeModelResponse data = new MaintenanceInRangeModelResponse();
			childView.findViewById(R.id.loading_container).setVisibility(View.VISIBLE);
			childView.findViewById(R.id.no_items_available_tv).setVisibility(View.GONE);

			final AZModelManager<GetVehicleMaintenanceInRangeModelRequest, MaintenanceInRangeModelResponse> manager = new AZModelManager<GetVehicleMaintenanceInRangeModelRequest, MaintenanceInRangeModelResponse>(
					this.mActivity.getApplicationContext());
			manager.getResult(request, data, new Handler() {

				@Override
				public void handleMessage(final Message msg) {

					Fragment fragment = null;

					// If the current tab's last fragment is missing or not added, the reply is
					// dropped without being stored, so the next bind of this group sends the
					// request again.
					if (MaintenanceIntervalAdapter.this.mBaseOperation != null) {
						fragment = MaintenanceIntervalAdapter.this.mBaseOperation.getLastFragmentFromCurrentTab();
					}

					if ((fragment == null) || !fragment.isAdded()) {
						return;
					}

					GetVehicleMaintenanceInRangeModelRequest request2;
					MaintenanceInRangeModelResponse response;
					View child;

					switch (msg.what) {
						// Code 100 is treated as a reply that carries its data in msg.obj; every
						// other code goes to the error branch.
						case 100:
							response = (MaintenanceInRangeModelResponse) msg.obj;

							// The request is read back from the manager, so its position and view
							// identify the group this reply belongs to.
							request2 = (GetVehicleMaintenanceInRangeModelRequest) manager.getRequestModel();
							child = request2.getView();
							// Stores the response at the group's position (the list is the one
							// passed to the constructor, one entry per group).
							MaintenanceIntervalAdapter.this.mMaintenanceInRangeModelResponse.set(request2.getPosition(), response);
							// A view since drawn for a newer request is left to that request.
							if (child.getTag() != request2) {
								break;
							}
							MaintenanceIntervalAdapter.this.applyChildView(response, request2, child, MaintenanceIntervalAdapter.this.mLayoutInflater);
							// Once drawn, the loading view is hidden and either the no-items text
							// or the item list is shown, depending on whether the reply has
							// entries.
							child.findViewById(R.id.loading_container).setVisibility(View.GONE);

							if (response != null) {
								final List<MaintenanceInRange> maintList = response.getAtgResponse();

								if ((maintList == null) || (maintList.size() <= 0)) {
									child.findViewById(R.id.no_items_available_tv).setVisibility(View.VISIBLE);
								}
								else {
									child.findViewById(R.id.linear_content_ll).setVisibility(View.VISIBLE);
								}
							}

							break;

						default:
							// No response is stored on error, so the next bind of the group tries
							// again; msg.arg2 is used as an index into AZNetworkErrorCodes.
							request2 = (GetVehicleMaintenanceInRangeModelRequest) manager.getRequestModel();
							child = request2.getView();
							child.findViewById(R.id.loading_container).setVisibility(View.GONE);
							child.findViewById(R.id.no_items_available_tv).setVisibility(View.VISIBLE);
							AZUtils.handleConnectionError(MaintenanceIntervalAdapter.this.mActivity, null,
									AZNetworkErrorCodes.values()[msg.arg2]);
							break;
					}

				}
			});
		}
		else {

			// The stored entry already has details, so it is drawn at once with no request and no
			// loading state.
			this.applyChildView(this.mMaintenanceInRangeModelResponse.get(groupPosition), request, childView, this.mLayoutInflater);
			childView.findViewById(R.id.loading_container).setVisibility(View.GONE);
			childView.findViewById(R.id.maint_interval_child_container).setVisibility(View.VISIBLE);
			childView.findViewById(R.id.linear_content_ll).setVisibility(View.VISIBLE);
		}

		return childView;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		// Each range has exactly one child, which holds every item row of that range.
		return 1;
	}

	@Override
	public VehicleMaintenanceRangeModelResponse getGroup(final int groupPosition) {
		return this.mMaintenanceData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.mMaintenanceData.size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		// The position serves as the id, and hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
		final VehicleMaintenanceRangeModelResponse headerTitle = this.getGroup(groupPosition);
		View headerView = convertView;
		if (headerView == null) {
			headerView = this.mLayoutInflater.inflate(R.layout.maintenance_interval_header, null);
		}

		final TextView lblListHeader = (TextView) headerView.findViewById(R.id.maintenance_interval_header_tv);
		// The header reads "from - to", for example "30000 - 60000".
		lblListHeader.setText(headerTitle.getFrom() + " - " + headerTitle.getTo());

		// Both branches set the arrow and the typeface, so a recycled header never keeps the state
		// of another group.
		if (isExpanded) {

			((ImageView) headerView.findViewById(R.id.ar_img_iv)).setImageResource(R.drawable.uparrow);
			lblListHeader.setTypeface(null, Typeface.BOLD);
		}
		else {

			((ImageView) headerView.findViewById(R.id.ar_img_iv)).setImageResource(R.drawable.downarrow);
			lblListHeader.setTypeface(null, Typeface.NORMAL);
		}
		return headerView;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

}
