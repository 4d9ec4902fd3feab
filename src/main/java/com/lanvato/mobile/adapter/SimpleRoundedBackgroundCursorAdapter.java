/*
 * Extends SimpleCursorAdapter to give rows rounded backgrounds by position. A single row gets the
 * both-ends shape; otherwise the first row gets the top shape, the last row the bottom shape and
 * the rest the middle shape. A weak map remembers which background each recycled view already has,
 * so setBackgroundResource runs only when that changes.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.lanvato.mobile.R;

import java.util.WeakHashMap;

public class SimpleRoundedBackgroundCursorAdapter extends SimpleCursorAdapter {

	private static final int TOP_INDEX = 0;
	private static final int MIDDLE_INDEX = 1;
	private static final int BOTTOM_INDEX = 2;
	private static final int BOTH_INDEX = 3;

    /**
     * Weak keys let views the list discards be collected without clearing their entries here.
     */
    private WeakHashMap<View, Integer> mBackgroundResIds = new WeakHashMap<View, Integer>();

    private int[] mBackgroundResources;

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: SimpleRoundedBackgroundCursorAdapter.java,v 1.5.2.1 2010/07/01 14:28:11 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	public SimpleRoundedBackgroundCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		this(context, layout, c, from, to, null);
	}

	/**
	 * A custom array is used only when it has exactly four entries, read in the order top, middle,
	 * bottom, both. Otherwise the default table drawables are used.
	 */
	public SimpleRoundedBackgroundCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int[] backgroundDrawables) {
		super(context, layout, c, from, to);
		if (backgroundDrawables != null && backgroundDrawables.length == 4) {
			mBackgroundResources = backgroundDrawables;
		} else {
			mBackgroundResources = new int[4];
			mBackgroundResources[TOP_INDEX] = R.drawable.table_white_background_top;
			mBackgroundResources[MIDDLE_INDEX] = R.drawable.table_white_background_middle;
			mBackgroundResources[BOTTOM_INDEX] = R.drawable.table_white_background_bottom;
			mBackgroundResources[BOTH_INDEX] = R.drawable.table_white_background_both;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final View v = super.getView(position, convertView, parent);

        final int count = getCount();
        // For example, with 3 rows, positions 0, 1 and 2 get top, middle and bottom.
        if (count == 1) {
        	setupBackgroundResourceForView(v, mBackgroundResources[BOTH_INDEX]);
        } else if (position == 0) {
        	setupBackgroundResourceForView(v, mBackgroundResources[TOP_INDEX]);
        } else if (position == count - 1) {
        	setupBackgroundResourceForView(v, mBackgroundResources[BOTTOM_INDEX]);
        } else {
        	setupBackgroundResourceForView(v, mBackgroundResources[MIDDLE_INDEX]);
        }
        return v;
	}

    private final void setupBackgroundResourceForView(View v, int newResId) {
    	final Integer currResId = mBackgroundResIds.get(v);
    	if (currResId != null) {
    		// View is currently associated with a Drawable record
    		if (currResId.intValue() != newResId) {
    			// Associated Drawables are different, modify needed
    			v.setBackgroundResource(newResId);
    			mBackgroundResIds.put(v, newResId);
    		}
    	} else {
    		// No Drawable resource is set but we need to update the drawable
    		v.setBackgroundResource(newResId);
    		mBackgroundResIds.put(v, newResId);
    	}
    }

}
