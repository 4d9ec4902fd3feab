/*
 * Adapter for a fixed two-row list: slot 0 shows the selected vehicle and slot 1 the preferred
 * store, each read from its content provider when built and again on reset. When no matching row
 * is found a slot falls back to a shared default item that asks the user to choose one. Each row
 * posts its position to the click Handler and gets a grey rounded background from its place in the
 * list.
 */
package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.PreferredItem;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.da.VehiclesMetaData;

public final class PreferredListAdapter extends BaseAdapter {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: PreferredListAdapter.java,v 1.5.2.4 2010/07/08 20:11:55 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	public static final int PREFERRED_MSG_ID = 0;

	/**
	 * Shared default items, index 0 for the vehicle slot and 1 for the store slot, matching the
	 * order of mItems.
	 */
	private static final PreferredItem[] DEFAULT_PREFERRED_ITEMS = new PreferredItem[] { new PreferredItem(R.string.select_vehicle), new PreferredItem(R.string.select_store) };

	/**
	 * Always two slots, filled by the two setup methods before the list is shown.
	 */
	private final PreferredItem[] mItems = new PreferredItem[2];

	private final LayoutInflater mLayoutInflater;

	private final Handler mClickHandler;

	private final ContentResolver mContentResolver;

	/**
	 * clickHandler must be non-null, since row clicks call it without a check.
	 */
	public PreferredListAdapter(Activity context, Handler clickHandler) {
		mClickHandler = clickHandler;
		mLayoutInflater = LayoutInflater.from(context);
		mContentResolver = context.getContentResolver();

		setupPreferredVehicle();
		setupPreferredStore();
	}

	/**
	 * Takes the first row whose selected column is 1 and builds "year make model sub-model" from
	 * columns 1 to 4, space-separated; the vehicle's _id goes into the item.
	 */
	private final void setupPreferredVehicle() {
		Cursor cursor = mContentResolver.query(VehiclesMetaData.CONTENT_URI, new String[] { "_id", "year", "make_desc", "model_desc",
				"sub_model" }, "selected = ?", new String[] { "1" }, null);
		if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
			mItems[0] = DEFAULT_PREFERRED_ITEMS[0];
		} else {
			String text = (new StringBuilder()).append(cursor.getInt(1)).append(" ").append(cursor.getString(2)).append(" ").append(cursor.getString(3)).append(" ").append(cursor.getString(4))
					.toString();

			mItems[0] = new PreferredItem(cursor.getInt(0), R.string.preferred_vehicle, text);
		}

		// The list is refreshed before the cursor is closed; a null cursor is skipped.
		notifyDataSetChanged();
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * If several stores are preferred, ordering by _id descending makes the highest id win; the
	 * text reads "address, city state".
	 */
	private final void setupPreferredStore() {
		Cursor cursor = mContentResolver.query(StoresMetaData.CONTENT_URI, new String[] { "_id",
				"address", "city", "state" }, "preferred = ?", new String[] { "1" }, "_id DESC");
		if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
			mItems[1] = DEFAULT_PREFERRED_ITEMS[1];
		} else {
			String text = (new StringBuilder()).append(cursor.getString(1)).append(", ").append(cursor.getString(2)).append(" ").append(cursor.getString(3)).toString();

			mItems[1] = new PreferredItem(cursor.getInt(0), R.string.preferred_store, text);
		}

		notifyDataSetChanged();
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Re-runs both queries so the rows pick up a vehicle or store chosen since the adapter was
	 * built.
	 */
	public final void reset() {
		setupPreferredVehicle();
		setupPreferredStore();
	}

	@Override
	public int getCount() {
		return mItems.length;
	}

	@Override
	public Object getItem(int position) {
		// Bounds-checked on both ends, so any position outside 0 to 1 returns null.
		return position >= 0 && mItems.length - 1 >= position ? mItems[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only one row layout is used, so any recycled view's tag is a ViewHolder.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.home_preferred_row, parent, false);

			viewHolder = new ViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(android.R.id.text1);
			viewHolder.tv2 = (TextView) convertView.findViewById(android.R.id.text2);
			viewHolder.iv = (ImageView) convertView.findViewById(android.R.id.icon);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PreferredItem pi = mItems[position];

		// image
		viewHolder.iv.setImageResource(pi.iconId);

		// text1
		viewHolder.tv1.setText(pi.textId1);

		// text2
		if (pi.text2 != null) {
			// With a second line the first gets 5 px top and bottom padding; alone it gets 8 px
			// top and bottom and 5 px right.
			viewHolder.tv2.setText(pi.text2);
			viewHolder.tv1.setPadding(0, 5, 0, 5);
			viewHolder.tv2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv1.setPadding(0, 8, 5, 8);
			viewHolder.tv2.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click message carries the slot position in arg1, so 0 means vehicle and 1
				// means store.
				mClickHandler.obtainMessage(PREFERRED_MSG_ID, position, 0).sendToTarget();
			}
		});

		// With two slots, row 0 takes the top drawable and row 1 the bottom.
		if (getCount() == 1) {
			convertView.setBackgroundResource(R.drawable.table_grey_background_both);
		} else if (position == 0) {
			convertView.setBackgroundResource(R.drawable.table_grey_background_top);
		} else if (position == getCount() - 1) {
			convertView.setBackgroundResource(R.drawable.table_grey_background_bottom);
		} else {
			convertView.setBackgroundResource(R.drawable.table_grey_background_middle);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView iv;

		TextView tv1;

		TextView tv2;
	}
}
