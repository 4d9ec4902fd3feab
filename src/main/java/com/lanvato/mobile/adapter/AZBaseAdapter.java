/*
 * Shows a list of strings, one per row, in a layout that holds a text view and an image view. Each
 * row uses a view holder: a new row's views are looked up once and stored as the row's tag, and a
 * recycled row reads them back from the tag. A flag chosen at construction hides the image on
 * every row.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvato.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a base adapter class which can be used by any activity which has
 * simple row item layout.
 */
public class AZBaseAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The ArrayList constructor keeps the caller's list itself, so later changes to that list show
     * through; the two List constructors copy it into a new ArrayList.
     */
    private final ArrayList<String> mListOfStrings;
    private boolean isAccessoryView = false;

    public AZBaseAdapter(final Context context, final ArrayList<String> rowlist) {
        super();
        this.mContext = context;
        this.mListOfStrings = rowlist;
    }

    public AZBaseAdapter(final Context context, final List<String> rowlist) {
        super();
        this.mContext = context;
        this.mListOfStrings = new ArrayList<String>(rowlist);
    }

    public AZBaseAdapter(final Context context, final List<String> rowlist, final boolean show) {
        super();
        this.mContext = context;
        this.mListOfStrings = new ArrayList<String>(rowlist);
        this.isAccessoryView = show;
    }

    @Override
    public int getCount() {
        // Reports zero rows when the list is null.
        return (null != mListOfStrings) ? mListOfStrings.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return (null != mListOfStrings) ? mListOfStrings.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AZBaseAdapter$ViewHolder holder;
        View rowView = view;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's own root layout parameters are not
            // applied against the list.
            rowView = inflater.inflate(R.layout.generic_content_layout, null);
            holder = new AZBaseAdapter$ViewHolder(AZBaseAdapter.this);
            holder.mTextView = (TextView) rowView.findViewById(R.id.generic_content_layout_text);
            holder.mImageView = rowView.findViewById(R.id.generic_content_layout_image);
            rowView.setTag(holder);
        } else {
            holder = (AZBaseAdapter$ViewHolder) rowView.getTag();
        }
        // The image is only ever hidden and never made visible again; because the flag is fixed
        // for the adapter's life, recycled rows still match.
        if (isAccessoryView) {
            holder.mImageView.setVisibility(View.INVISIBLE);
        }
        holder.mTextView.setText(mListOfStrings.get(position));
        return rowView;
    }
}
