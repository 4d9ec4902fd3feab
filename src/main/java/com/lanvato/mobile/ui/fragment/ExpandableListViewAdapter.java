/*
 * Backs an ExpandableListView with a store list. Each store is one group row showing its address,
 * its city line and its distance. Each group has exactly one child row with the store's hours, its
 * phone and a set-my-store button. Both kinds of row read the same StoreModelResponse at the group
 * position. The button carries that position as its tag and reports clicks to
 * AZStoreResultFragment, so the click handler gets the list index from the view.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.StoreModelResponse;

import java.util.List;

/** Stores of a search: a row per store, opening to its hours, phone and "set my store". */
class ExpandableListViewAdapter extends BaseExpandableListAdapter {
	private final AZStoreResultFragment mFragment;
	private final Context mContext;
	/**
	 * The list is held by reference, and its indices are the group positions used by every method
	 * below.
	 */
	private final List<StoreModelResponse> mStores;

	ExpandableListViewAdapter(AZStoreResultFragment fragment, Context context, List<StoreModelResponse> stores) {
		mFragment = fragment;
		mContext = context;
		mStores = stores;
	}

	@Override
	public int getGroupCount() {
		return mStores.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every store has one detail child, and getChild answers the store itself rather than a
		// separate child object.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mStores.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mStores.get(groupPosition);
	}

	/**
	 * Ids are plain positions, so they change when the list changes; hasStableIds answers false to
	 * match.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is rebound as it is; a new one is inflated with attachToRoot false
		// because the list attaches it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_result_group_item, parent, false);
		}
		StoreModelResponse store = mStores.get(groupPosition);
		((TextView) convertView.findViewById(R.id.store_address_tv)).setText(store.getAddress());
		((TextView) convertView.findViewById(R.id.store_city_tv)).setText(store.getCity() + ", " + store.getState() + " " + store.getZipCode());
		((TextView) convertView.findViewById(R.id.store_distance_tv)).setText(store.getMiles() == null ? ""
				: store.getMiles() + " " + mContext.getString(R.string.miles));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.store_result_child_item, parent, false);
		}
		StoreModelResponse store = mStores.get(groupPosition);
		((TextView) convertView.findViewById(R.id.store_hours_tv)).setText(
				AZStoreResultFragment.getTime(mContext, store, AZStoreResultFragment.TIME_CATEGORIES.MON2FRI) + "\n"
				+ AZStoreResultFragment.getTime(mContext, store, AZStoreResultFragment.TIME_CATEGORIES.SAT) + "\n"
				+ AZStoreResultFragment.getTime(mContext, store, AZStoreResultFragment.TIME_CATEGORIES.SUN));
		((TextView) convertView.findViewById(R.id.store_phone_tv)).setText(store.getPhone());
		View setMyStore = convertView.findViewById(R.id.set_my_store);
		// The tag is set again on every bind because a recycled child still carries the position
		// of the store it showed before.
		setMyStore.setTag(groupPosition);
		setMyStore.setOnClickListener(mFragment);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
