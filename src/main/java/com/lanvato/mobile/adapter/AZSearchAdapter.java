/*
 * Shows the name of each SearchRecord in the search_item layout, reusing a recycled view when one
 * is given and looking up the text view again on every bind.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.SearchRecord;

import java.util.List;

public class AZSearchAdapter extends EndlessAdapter<SearchRecord>{

	private List<SearchRecord> mListItems = null;
	public AZSearchAdapter(Context context, List<SearchRecord> rowItems) {
		super(context, rowItems, R.layout.search_item);
		mListItems = rowItems;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(this.mLayoutId, null);
		}
		// Names are read from the list passed to the constructor, and that same list was given to
		// the base adapter.
		if(mListItems != null){
			((TextView) convertView.findViewById(R.id.list_item_name)).setText(mListItems.get(position).getName());
		}
		return convertView;
	}

}
