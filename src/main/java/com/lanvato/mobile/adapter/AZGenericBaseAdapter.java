/*
 * Abstract base for lists of year, make, model and engine responses. It supplies count, item and
 * id from the list given at construction, and leaves getView to subclasses, which can read the
 * protected context and list.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.List;

/**
 * This is generic base adapter class which is to populate variable length year,
 * make, model data into a list view.
 */
public abstract class AZGenericBaseAdapter extends BaseAdapter {

    protected Context mContext;

    protected List<YearMakeModelEngineResponse> mModelResponse;

    public AZGenericBaseAdapter(Context context,
            List<YearMakeModelEngineResponse> modelList) {
        super();
        this.mContext = context;
        this.mModelResponse = modelList;
    }

    @Override
    public int getCount() {
        // The list is kept by reference and is not null-checked, so the count follows later
        // changes to the caller's list.
        return mModelResponse.size();
    }

    @Override
    public YearMakeModelEngineResponse getItem(int position) {
        AZLogger.debugLog("control", "inside getItem of "
                + AZGenericBaseAdapter.class.getCanonicalName());
        return mModelResponse.get(position);
    }

    @Override
    public long getItemId(int position) {
        AZLogger.debugLog("control", "inside getItemId of "
                + AZGenericBaseAdapter.class.getCanonicalName());
        // The position is used as the id, so an id stays with a row only while the list order is
        // unchanged.
        return position;
    }
}
