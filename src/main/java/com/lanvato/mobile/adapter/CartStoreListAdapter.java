package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.da.CartMetaData;

/**
 * CartStoreListAdapter for displaying user's list of stores being displayed
 * within the cart.
 * 
 * 
 */
public final class CartStoreListAdapter extends ResourceCursorAdapter {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: CartStoreListAdapter.java,v 1.1.2.2 2010/07/28 19:39:52 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * The resolver being used by this adapter to query the cart contents.
	 */
	private final ContentResolver mContentResolver;

	/**
	 * Constructor.
	 * 
	 * @param parentActivity
	 *            the activity context which is used to resolve content URIs.
	 * @param c
	 *            the database cursor containing current store information.
	 */
	public CartStoreListAdapter(Activity parentActivity, Cursor c) {
		// Passing true for autoRequery makes the adapter requery the cursor when its content
		// changes, so the store rows stay current.
		super(parentActivity, R.layout.shopping_cart_store_row, c, true);
		mContentResolver = parentActivity.getContentResolver();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// This relies on newView() having stored an array in this exact row view's tag. The array
		// order matches the one built there. The array goes with the row when the list drops it.
		View[] holder = (View[]) view.getTag();
		TextView title = (TextView) holder[0];
		TextView text1 = (TextView) holder[1];
		TextView text2 = (TextView) holder[2];
		ImageView listIcon = (ImageView) holder[3];
		TextView cartCountIcon = (TextView) holder[4];

		// Stuff the fields.
		title.setText(context.getString(R.string.store_detail_title,
				cursor.getInt(1)));
		// Columns are read by position, so the cursor's projection order must stay as it is.
		// Columns 3, 4 and 5 "A", "B", "C" render as "A, B C", and a null column prints as "null".
		text1.setText(cursor.getString(2));
		text2.setText(cursor.getString(3) + ", " + cursor.getString(4) + " "
				+ cursor.getString(5));

		int storeId = cursor.getInt(0);

		// This runs one content query for every row bound, on the thread that binds the row.
		int cartCount = calculateCartCountForStore(storeId);
		// Both branches set visibility because a reused row may still show the icons from a store
		// it displayed earlier.
		if (cartCount > 0) {
			listIcon.setVisibility(View.VISIBLE);

			cartCountIcon.setVisibility(View.VISIBLE);
			cartCountIcon.setText(String.valueOf(cartCount));
		} else {
			listIcon.setVisibility(View.GONE);
			cartCountIcon.setVisibility(View.GONE);
		}
	}

	public final int calculateCartCountForStore(int storeId) {
		int cartCount = 0;
		ContentResolver contentResolver = mContentResolver;
		// A negative id skips the query and counts as 0.
		if (storeId > -1) {
			// Issue a query to know how many items are currently in the cart
			// for the store.

			final Cursor cartCursor = contentResolver.query(
					CartMetaData.CONTENT_URI,
					new String[] { "part_number" },
					"store_id = ?", new String[] { String
							.valueOf(storeId) }, null);

			if (cartCursor != null) {
				// The count is the number of matching cart rows, not a sum of any quantity column.
				cartCount = cartCursor.getCount();
				cartCursor.close();
			}
		}

		return cartCount;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View v = super.newView(context, cursor, parent);
		final View[] holder = new View[] { v.findViewById(android.R.id.title),
				v.findViewById(android.R.id.text1),
				v.findViewById(android.R.id.text2),
				v.findViewById(R.id.list_icon),
				v.findViewById(R.id.cart_count_icon) };

		v.setTag(holder);

		return v;
	}
}
