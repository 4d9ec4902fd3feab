/*
 * Lists part names, one per row, from a list of part responses set through setRows. The list
 * passed to the constructor goes to the parent and is not read by these methods.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.PartListResponse;

import java.util.List;

/**
 * This is adapter class for car component screen
 *
 */
public class AZComponentListAdapter extends EndlessAdapter {
    /**
     * setRows must be called before the list asks for a count or a view, because both read this
     * list.
     */
    private List<PartListResponse> mRows;

    public AZComponentListAdapter(Context context, List list, int mlayoutId) {
        super(context, list, mlayoutId);
    }

    @Override
    public int getCount() {
        return this.mRows.size();
    }

    @Override
    public PartListResponse getItem(int position) {
        return this.mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup
                    .getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.az_name_list_row, viewGroup, false);
        }
        PartListResponse item = getItem(position);
        // The text view is looked up on every bind, because no holder is cached in the row's tag.
        TextView componentName = (TextView) view.findViewById(R.id.tv_name_list_row);
        componentName.setText(item.getPartName());
        return view;
    }

    public void setRows(List<PartListResponse> rows) {
        this.mRows = rows;
    }
}
