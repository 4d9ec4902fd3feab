/*
 * Array adapter that lets the base ArrayAdapter build each row and then gives it a rounded-corner
 * table background from its place: top, middle, bottom, or both for a single row. The four
 * drawables come from the caller or default to white ones.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lanvato.mobile.R;

import java.util.WeakHashMap;

public class RoundedCornerArrayAdapter<T> extends ArrayAdapter<Object> {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: RoundedCornerArrayAdapter.java,v 1.2.2.5 2010/07/06 17:37:59 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	private static final int TOP_INDEX = 0;

	private static final int MIDDLE_INDEX = 1;

	private static final int BOTTOM_INDEX = 2;

	private static final int BOTH_INDEX = 3;

	private WeakHashMap<View, Integer> mBackgroundResIds = new WeakHashMap<View, Integer>();

	private int[] mBackgroundResources;

	public RoundedCornerArrayAdapter(Context context, int textViewResourceId, int[] backgroundDrawables) {
		super(context, textViewResourceId);
		// Caller drawables are used only as an array of exactly four ids, in top, middle, bottom,
		// both order; otherwise the white defaults apply.
		if (backgroundDrawables != null && backgroundDrawables.length == 4) {
			mBackgroundResources = backgroundDrawables;
		} else {
			mBackgroundResources = new int[4];
			mBackgroundResources[0] = R.drawable.table_white_background_top;
			mBackgroundResources[1] = R.drawable.table_white_background_middle;
			mBackgroundResources[2] = R.drawable.table_white_background_bottom;
			mBackgroundResources[3] = R.drawable.table_white_background_both;
		}
	}

	public RoundedCornerArrayAdapter(Context context, int textViewResourceId) {
		this(context, textViewResourceId, null);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The base class inflates or recycles the row and binds its text, so only the background
		// is set here.
		View v = super.getView(position, convertView, parent);
		int count = getCount();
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

	/**
	 * Keeps each view's last background id in weak-keyed cache and calls setBackgroundResource
	 * only when the id differs, so rebinding a view in the same place does no work.
	 */
	private final void setupBackgroundResourceForView(View v, int newResId) {
		Integer currResId = mBackgroundResIds.get(v);
		if (currResId != null) {
			if (currResId.intValue() != newResId) {
				v.setBackgroundResource(newResId);
				mBackgroundResIds.put(v, newResId);
			}
		} else {
			v.setBackgroundResource(newResId);
			mBackgroundResIds.put(v, newResId);
		}
	}
}
