/*
 * Shows a list that mixes String headers and GetName rows, using two view types so that a recycled
 * view only comes back for the same kind of row. Headers are disabled and use a separate layout
 * whose background depends on mSetHeaderColor. setSelection stores a row position and redraws the
 * list, and getView then highlights that row.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.GetName;

import java.util.List;

public class AZSearchRepairHelpAdapter extends EndlessAdapter<Object>{

	/**
	 * These type values must stay in the range 0 to getViewTypeCount() minus 1, which is 0 and 1
	 * for a count of 2.
	 */
	private static final int VIEW_HEADER = 0;
	private static final int VIEW_ROW = 1;
	private List<Object> mListItems = null;
	private int mSelectedPosition = -1;
	boolean mSetHeaderColor=true;
	
	
	public AZSearchRepairHelpAdapter(Context context, List<Object> rowItems) {
		super(context, rowItems, R.layout.search_item);
		mListItems = rowItems;
	}

	@Override
	public int getItemViewType(int position) {
		// Any String element is treated as a header; every other element is cast to GetName in
		// getView.
		if(mListItems.get(position) instanceof String){
			return VIEW_HEADER;
		}else{
			return VIEW_ROW;
		}
	}
	

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Header rows return false, so they cannot be clicked or selected.
		if(mListItems.get(position) instanceof String)
			return false;
		else
			return true;
	}

	/**
	 * To get the selected Item Position. 
	 * This method can be used for selected item event on the list as per requires.
	 * @return the selected position, or -1 if none
	 */
	public int getSelection() {
		return mSelectedPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Because getItemViewType splits headers from rows, a non-null convertView already has the
		// layout matching this position's type.
		if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            switch (type) {
            case VIEW_HEADER:
                convertView = inflater.inflate(R.layout.repair_help_header_item, null);
                break;
            case VIEW_ROW:
                convertView = inflater.inflate(mLayoutId, null);
                break;
            }
		}
		switch (type) {
		case VIEW_HEADER:
			TextView header = (TextView)convertView.findViewById(R.id.list_item_name);
			header.setText((String) mListItems.get(position));
			// The header background is light gray while the flag is true and white otherwise;
			// setSetHeaderColor does not notify, so a change shows on the next getView.
			if(mSetHeaderColor){
				((View)header.getParent()).setBackgroundColor(getContext().getResources().getColor(R.color.color_light_gray));
			}else {
				((View)header.getParent()).setBackgroundColor(getContext().getResources().getColor(R.color.color_white));				
			}
			break;
		case VIEW_ROW:
			((TextView)convertView.findViewById(R.id.list_item_name)).setText(((GetName)mListItems.get(position)).getName());
			// For example, with selection 3, row 3 gets color_background and every other row
			// white; with -1, all rows are white.
			if(mSelectedPosition != -1){
				if(mSelectedPosition == position){
					convertView.setBackgroundResource(R.color.color_background);
				}
				else
					convertView.setBackgroundResource(R.color.color_white);
			}else {
				convertView.setBackgroundResource(R.color.color_white);
			}
			break;
		}
		return convertView;
	}

	/**
	 * To set current selection of the list item
	 * @param pos
	 */
	public void setSelection(int pos) {
		mSelectedPosition = pos;
		// Notifying redraws the visible rows, so the row that was highlighted before turns white
		// again.
		notifyDataSetChanged();
	}

	public boolean isSetHeaderColor() {
		return mSetHeaderColor;
	}

	public void setSetHeaderColor(boolean mSetHeaderColor) {
		this.mSetHeaderColor = mSetHeaderColor;
	}
}
