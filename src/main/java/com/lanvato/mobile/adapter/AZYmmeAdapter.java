/*
 * Shows one field of each YearMakeModelEngineResponse per row, picking year, make, model or engine
 * by comparing the tag name given at construction with the matching string resources. Rows are
 * reused through a ViewHolder stored as the view's tag, and the text is set again on every bind.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.List;

public class AZYmmeAdapter extends AZGenericBaseAdapter {

	/**
	 * Compared with equals on every bind, so it must not be null.
	 */
	private final String	mTagName;

	public AZYmmeAdapter(final Context context, final List<YearMakeModelEngineResponse> list, final String tagName) {

		super(context, list);
		this.mTagName = tagName;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		AZLogger.debugLog("control", "inside getView");
		ViewHolder holder = null;
		View rowView = convertView;
		if (rowView == null) {
			final LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.az_ymme_list_item, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) rowView.findViewById(R.id.ymme_item_text);
			rowView.setTag(holder);
		}
		else {
			holder = (ViewHolder) rowView.getTag();
		}
		// If the tag name matches none of the four strings, title stays null and is passed to
		// setText unchanged.
		String title = null;
		// The comparison uses the resource strings, so the tag name must equal their text in the
		// current locale.
		if (this.mTagName.equals(this.mContext.getString(R.string.year))) {
			title = this.getItem(position).getYear();
		}
		else if (this.mTagName.equals(this.mContext.getString(R.string.make))) {
			title = this.getItem(position).getMake();

		}
		else if (this.mTagName.equals(this.mContext.getString(R.string.model))) {
			title = this.getItem(position).getModel();
		}
		else if (this.mTagName.equals(this.mContext.getString(R.string.engine))) {
			title = this.getItem(position).getEngine();
		}

		holder.mTextView.setText(title);

		return rowView;
	}

	public class ViewHolder {

		TextView mTextView;

	}

}
