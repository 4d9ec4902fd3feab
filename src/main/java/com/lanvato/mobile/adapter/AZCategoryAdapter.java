/*
 * Lists top-level categories, one label per row, inflating the layout id given at construction.
 * The row's text view is found once and kept in a holder stored as the row's tag, so recycled rows
 * skip the lookup.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.TopLevelCategory;

import java.util.List;

/**
 * This Adapter class is to show the Top level categories of Shop landing screen.
 */
public class AZCategoryAdapter extends EndlessAdapter<TopLevelCategory> {

    public AZCategoryAdapter(Context ctx, List<TopLevelCategory> groupsList, int mlayoutId) {
        super(ctx, groupsList, mlayoutId);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AZCategoryAdapter$ViewHolder viewHolder;
        // The inflater is fetched on every call, even when a recycled view leaves it unused.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            viewHolder = new AZCategoryAdapter$ViewHolder();
            view = inflater.inflate(mLayoutId, parent, false);
            // Setting the tag before filling the holder is fine, because the tag refers to the
            // same holder object that is filled on the next line.
            view.setTag(viewHolder);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.generic_content_layout_text);
        } else {
            viewHolder = (AZCategoryAdapter$ViewHolder) view.getTag();
        }
        // The label comes from the inherited mItemList at the same position the list asked for.
        String categoryText = mItemList.get(position).getLabel();
        viewHolder.mTextView.setText(categoryText);
        return view;
    }
}
