/*
 * Lists the products for a part, grouped under section header rows, from a row list set through
 * setRows rather than the list given to the constructor. getItemViewType sorts each row into
 * header type 1 or product type 0, and getView inflates and fills the matching layout, reusing a
 * recycled view of the same type when one is passed in.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;

import java.util.List;

/**
 * This is adapter class for product list page where user can see the list of products for a given part.
 *
 */
public class AZProductInfoListAdapter extends EndlessAdapter {
    /**
     * setRows must be called before the list asks for a count, an item or a view, because all
     * three read this list.
     */
    private List<AZProductInfoListAdapter$RowItem> mRows;

    public AZProductInfoListAdapter(Context context, List list, int mlayoutId) {
        super(context, list, mlayoutId);
    }

    @Override
    public int getCount() {
        return this.mRows.size();
    }

    @Override
    public AZProductInfoListAdapter$RowItem getItem(int position) {
        return this.mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Section rows map to type 1 and product rows to type 0, which stays within the 0 to 1
        // range that getViewTypeCount's value of 2 allows.
        return getItem(position) instanceof AZProductInfoListAdapter$Section ? 1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        if (type == 0) {
            if (view == null) {
                // A product row shows only the product name; its product id is carried on the item
                // but is not displayed.
                view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.az_name_list_row, viewGroup, false);
            }
            AZProductInfoListAdapter$Item item = (AZProductInfoListAdapter$Item) getItem(position);
            TextView nameView = (TextView) view.findViewById(R.id.tv_name_list_row);
            nameView.setText(item.productName);
        } else {
            if (view == null) {
                // Headers reuse the alphabet list's header layout.
                view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.alphabet_row_header, viewGroup, false);
            }
            AZProductInfoListAdapter$Section section = (AZProductInfoListAdapter$Section) getItem(position);
            TextView nameView = (TextView) view.findViewById(R.id.alphabet_header);
            TextView lengthView = (TextView) view.findViewById(R.id.alphabet_header_length);
            // The header layout's length view is hidden on every bind, so recycled headers never
            // show it.
            lengthView.setVisibility(View.GONE);
            nameView.setText(section.productName);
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
    public void setRows(List<AZProductInfoListAdapter$RowItem> rows) {
        this.mRows = rows;
    }
}
