/*
 * Binds each SpecificationCategoryList to a row of az_spec_sub_cat_list_item that shows only its
 * name. getItem returns the entry itself, and the fragment's click listener casts it back to read
 * the id and name. Rows are reused through a SpecSubCategoryViewHolder kept as the view's tag.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.SpecificationCategoryList;

import java.util.List;

/**
 * this class will provide UI Adapter for specification sub-categories.
 *
 */
class SpecSubCategoryAdapter extends BaseAdapter {

    final AZSpecSubCategoriesFragment fragment;
    private final List<SpecificationCategoryList> mSpecSubCategoryList;
    private final Context mContext;

    public SpecSubCategoryAdapter(AZSpecSubCategoriesFragment specSubCategoriesFragment, Context context, final List<SpecificationCategoryList> categoryList) {
        fragment = specSubCategoriesFragment;
        mContext = context;
        // The list is kept as given and is read on each getCount, getItem and getView call.
        mSpecSubCategoryList = categoryList;
    }


    @Override
    public int getCount() {
        return mSpecSubCategoryList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mSpecSubCategoryList.get(position);
    }

    @Override
    public long getItemId(final int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SpecSubCategoryViewHolder holder = null;

        // First let's verify the convertView is not null
        if (convertView == null) {
            // This a new view we inflate the new layout
            holder = new SpecSubCategoryViewHolder();
            // Inflated without attaching, as ListView requires for row views.
            convertView = vi.inflate(R.layout.az_spec_sub_cat_list_item, parent,
                    false);
            convertView.setTag(holder);
            holder.mTextViewItemName = (TextView) convertView
                    .findViewById(R.id.tv_item_name);
        }

        // Read from the tag for both fresh and recycled rows.
        holder = (SpecSubCategoryViewHolder) convertView.getTag();
        // The name is set on every bind, so a recycled row never keeps an old label.
        holder.mTextViewItemName.setText(mSpecSubCategoryList.get(position).getSpecificationName());
        return convertView;
    }

}
