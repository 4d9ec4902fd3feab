/*
 * Shows store rows from a cursor. Each row has a title built from a store number, address text, a
 * count of that store's cart items, and a check mark for stores flagged in column 3. newView
 * stores the row's six child views in an array tag that bindView reads by fixed index. bindView
 * also queries the cart table for every row it binds. The row count used to pick rounded
 * backgrounds is cached and refreshed whenever the cursor content changes.
 */
package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.da.CartMetaData;

public final class StoreListAdapter extends ResourceCursorAdapter {

	private final ContentResolver mContentResolver;

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: StoreListAdapter.java,v 1.3.2.5 2010/07/28 19:39:52 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Cached cursor size, kept in step by onContentChanged because the adapter is built with
	 * auto-requery on.
	 */
	private int mRowCount;

	public StoreListAdapter(final Activity parentActivity, final Cursor c) {
		super(parentActivity, R.layout.store_row, c, true);

		mContentResolver = parentActivity.getContentResolver();

		mRowCount = c.getCount();
	}

	@Override
	public void bindView(final View view, final Context context, final Cursor cursor) {
		// Every view this adapter inflates gets a holder in its tag in newView. A view from anywhere
		// else would have none, and the lookups below would fail.
		final View[] holder = (View[]) view.getTag();

		final TextView title = (TextView) holder[0];
		final TextView text1 = (TextView) holder[1];
		final TextView text2 = (TextView) holder[2];

		final ImageView listIcon = (ImageView) holder[3];
		final TextView cartCountIcon = (TextView) holder[4];

		final CheckedTextView checked = (CheckedTextView) holder[5];

		title.setText(context.getString(R.string.store_detail_title, cursor.getInt(1)));

		text1.setText(cursor.getString(2));

		// Columns 4 and 5 are joined by a comma, and column 6 follows after a space.
		text2.setText((new StringBuilder()).append(cursor.getString(4)).append(", ").append(cursor.getString(5)).append(" ").append(cursor.getString(6)).toString());

		final int storeId = cursor.getInt(0);

		final int cartCount = calculateCartCountForStore(storeId);

		if (cartCount > 0) {
			listIcon.setVisibility(View.VISIBLE);
			cartCountIcon.setVisibility(View.VISIBLE);
			cartCountIcon.setText(String.valueOf(cartCount));
		} else {
			listIcon.setVisibility(View.GONE);
			cartCountIcon.setVisibility(View.GONE);
		}

		if (cursor.getInt(3) > 0) {
			checked.setVisibility(View.VISIBLE);
			checked.setChecked(true);
		} else {
			checked.setVisibility(View.GONE);
			checked.setChecked(false);
		}

		final int count = mRowCount;
		final int position = cursor.getPosition();
		// A lone row gets both ends rounded; otherwise the first row is top, the last bottom and
		// the rest middle.
		if (count == 1) {
			view.setBackgroundResource(R.drawable.table_white_background_both);
		} else if (position == 0) {
			view.setBackgroundResource(R.drawable.table_white_background_top);
		} else if (position == count - 1) {
			view.setBackgroundResource(R.drawable.table_white_background_bottom);
		} else {
			view.setBackgroundResource(R.drawable.table_white_background_middle);
		}
	}

	@Override
	protected void onContentChanged() {
		super.onContentChanged();
		mRowCount = getCount();
	}

	/**
	 * Counts cart rows whose store_id equals storeId, closing the cursor before returning. A
	 * negative id or a null cursor gives 0.
	 */
	public final int calculateCartCountForStore(int storeId) {
		final ContentResolver contentResolver = mContentResolver;
		if (storeId > -1) {
			// For total count of items in the cart for a store - query the cart table
			Cursor cartCursor = contentResolver.query(CartMetaData.CONTENT_URI,
					new String[] {"part_number"}, "store_id = ?",
					new String[] {String.valueOf(storeId)}, null);
			if (cartCursor != null) {
				final int count = cartCursor.getCount();
				cartCursor.close();
				return count;
			}
		}
		return 0;
	}

	@Override
	public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
		final View v = super.newView(context, cursor, parent);

		// Indexes 0 to 5 must match the casts in bindView.
		final View[] holder = new View[6];

		holder[0] = v.findViewById(android.R.id.title);
		holder[1] = v.findViewById(android.R.id.text1);
		holder[2] = v.findViewById(android.R.id.text2);

		holder[3] = v.findViewById(R.id.list_icon);
		holder[4] = v.findViewById(R.id.cart_count_icon);

		holder[5] = v.findViewById(R.id.preferred_btn);

		v.setTag(holder);
		return v;
	}

}
