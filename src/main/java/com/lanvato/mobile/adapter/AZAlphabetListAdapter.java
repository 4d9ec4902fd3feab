/*
 * Feeds a list view with a mix of section headers and item rows taken from a row list set through
 * setRows, not from the list given to the constructor. getItemViewType sorts each row into header
 * type 1 or item type 0, and getView inflates and fills the layout that matches that type, reusing
 * a recycled view when one is passed in.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;

import java.util.List;

public class AZAlphabetListAdapter extends EndlessAdapter {
    /**
     * setRows must be called before the list first asks for a count, an item or a view, because
     * all three read this list.
     */
    private List<AZAlphabetListAdapter$RowItem> mRows;

    public AZAlphabetListAdapter(Context context, List list, int mlayoutId) {
        super(context, list, mlayoutId);
    }

    @Override
    public int getCount() {
        return this.mRows.size();
    }

    @Override
    public AZAlphabetListAdapter$RowItem getItem(int position) {
        return this.mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Section rows map to type 1 and every other row to type 0, so the values stay in the 0 to
        // 1 range that getViewTypeCount's value of 2 allows.
        return getItem(position) instanceof AZAlphabetListAdapter$Section ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if (type == 0) {
            if (view == null) {
                // A recycled view is only filled, never re-inflated, because the list hands back
                // only views of the same type, so an item layout is never given a header.
                view = ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.alphabet_rows, viewGroup, false);
            }
            AZAlphabetListAdapter$Item item = (AZAlphabetListAdapter$Item) getItem(position);
            TextView titleView = (TextView) view.findViewById(R.id.item_title);
            TextView descView = (TextView) view.findViewById(R.id.item_desc);
            titleView.setText(item.titleText);
            descView.setText(item.descText);
        } else {
            if (view == null) {
                view = ((LayoutInflater) viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.alphabet_row_header, viewGroup, false);
            }
            AZAlphabetListAdapter$Section section = (AZAlphabetListAdapter$Section) getItem(position);
            TextView headerView = (TextView) view.findViewById(R.id.alphabet_header);
            headerView.setText(section.titleText);
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Replaces the rows by reference, so the caller's list is what count and items read from then
     * on.
     */
    public void setRows(List<AZAlphabetListAdapter$RowItem> rows) {
        this.mRows = rows;
    }
}
