package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Engine;

import java.util.ArrayList;

/**
 * EngineListAdapter for presenting valid engines within a make/model/year
 * combination.
 * 
 * 
 */
public final class EngineListAdapter extends BaseAdapter {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: EngineListAdapter.java,v 1.3.2.2 2010/06/28 19:03:39 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * The application context that this will be running under.
	 */
	private final Context mContext;

	/**
	 * This system service which is used to inflate XML view descriptors.
	 */
	private final LayoutInflater mInflater;

	/**
	 * Array which holds the possible engines to display.
	 */
	private final ArrayList<Engine> mEngines = new ArrayList<Engine>();

	/**
	 * Constructor.
	 * 
	 * @param c
	 *            the application context that this list will be presented under.
	 */
	public EngineListAdapter(Context c) {
		mContext = c;
		mInflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return mEngines.size();
	}

	@Override
	public Object getItem(int position) {
		return mEngines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// Rows are inflated only when no recycled view is offered, and the holder is kept in
			// the view's tag.
			convertView = mInflater.inflate(R.layout.engine_row, parent, false);

			holder = new ViewHolder();
			holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
			holder.text2 = (TextView) convertView.findViewById(android.R.id.text2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Engine e = (Engine) getItem(position);
		holder.text1.setText(e.description);
		// A percentage of zero or less hides the second line. The GONE branch is needed because
		// recycled rows may still show it.
		if (e.percentage > 0) {
			holder.text2.setText(mContext.getString(R
					.string.engine_percentage, Integer.valueOf(e.percentage)));
			holder.text2.setVisibility(View.VISIBLE);
		} else {
			holder.text2.setVisibility(View.GONE);
		}

		// Corner backgrounds by position: with 3 rows you get top, middle and bottom; a single row
		// gets both.
		int count = getCount();
		if (count == 1) {
			convertView.setBackgroundResource(R.drawable.table_white_background_both);
		} else if (position == 0) {
			convertView.setBackgroundResource(R.drawable.table_white_background_top);
		} else if (position == (count - 1)) {
			convertView.setBackgroundResource(R.drawable.table_white_background_bottom);
		} else {
			convertView.setBackgroundResource(R.drawable.table_white_background_middle);
		}

		return convertView;
	}

	/**
	 * Adds an engine to this list for presentation to the customer.
	 * 
	 * @param e
	 *            the Engine object to add.
	 */
	public final void add(Engine e) {
		// A null engine is ignored and triggers no refresh.
		if (e != null) {
			mEngines.add(e);
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears existing engines from this list.
	 */
	public final void clear() {
		// Observers are not notified here.
		mEngines.clear();
	}

	/**
	 * Holds the child views of a row so they need not be looked up again
	 * each time the row is reused.
	 * 
	 * 
	 */
	static class ViewHolder {
		TextView text1;
		TextView text2;
	}
}
