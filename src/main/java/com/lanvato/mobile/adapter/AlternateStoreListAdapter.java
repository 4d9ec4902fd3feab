package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Store;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 
 * Adapter for displaying stores in a list. Coupling of {@link Store} items with
 * UI widgets in ListView
 * 
 */
public final class AlternateStoreListAdapter extends BaseAdapter {

    /**
     * Unused in code. It only carries a header string.
     */
    public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: AlternateStoreListAdapter.java,v 1.1.2.1 2010/07/28 17:50:20 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;    
    private final NumberFormat mMilesFormatter = new DecimalFormat("0.0");
    private Store[] mStores;

    static class ViewHolder {

        TextView addr1;
        TextView addr2;
        TextView addr3;
        TextView miles;
        ImageView chevron;
    }

    /**
     * Default constructor
     * 
     * @param Context
     *        context of the current activity
     */
    public AlternateStoreListAdapter(final Context ctx) {

        super();
        mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = ctx;
    }

    /**
     * Get number of stores available
     * 
     * @return number of stores available in this adapter
     * @see android.widget.ListAdapter#getCount()
     */
    public int getCount() {

        // Until setStores is called, or after it is given null, the list is empty.
        return mStores != null ? mStores.length : 0;       
    }

    /**
     * Retrieve {@link Store} object at the specified position
     * 
     * @param int
     *        position index of the store
     * 
     * @return Store object if exists, null otherwise
     * @see android.widget.ListAdapter#getItem(int)
     */
    public Object getItem(final int position) {

        // Out-of-range positions return null instead of throwing.
        return (mStores != null && position < mStores.length && position > -1) ? mStores[position] : null;
    }

    /**
     * Get ID of the stored
     * 
     * @param int
     *        position index of the store
     * 
     * @return position index given
     * @see android.widget.ListAdapter#getItemId(int)
     */
    public long getItemId(final int position) {

        // Rows have no stable ids, so the position doubles as the id.
        return position;
    }

    /**
     * Set stores
     * 
     * @param Store[]
     *        array of stores to be used by this adapter
     */
    public final void setStores(final Store[] result) {

        mStores = result;
        // The array is used as passed, not copied, and the list redraws at once.
        notifyDataSetChanged();
    }

    /**
     * Get row view populated with store data
     * 
     * @param int
     *        position index of the store
     * @param View
     *        inflated view
     * @param ViewGroup
     *        root container view
     *        
     * @return View representing the row
     * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(final int pos, final View convertView, final ViewGroup parent) {

        View v;
        ViewHolder holder;

        // Recycled rows reuse the holder stored in their tag, skipping the findViewById lookups.
        if (convertView == null) {

            v = mLayoutInflater.inflate(R.layout.store_alternate_row, parent, false);

            holder = new ViewHolder();

            holder.addr1 = (TextView) v.findViewById(android.R.id.title);
            holder.addr2 = (TextView) v.findViewById(android.R.id.text1);
            holder.addr3 = (TextView) v.findViewById(android.R.id.text2);
            holder.miles = (TextView) v.findViewById(R.id.miles);

            v.setTag(holder);

        } else {

            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        // No bounds check here. This relies on the list asking only for positions below
        // getCount().
        final Store item = mStores[pos];

        holder.addr1.setText(mContext.getString(R.string.store_detail_title, item.number));
        holder.addr2.setText(item.address);
        holder.addr3.setText(item.city + ", " + item.state + " " + item.zip);
        // Distance shows with one decimal, e.g. 7 → "7.0 mi".
        holder.miles.setText(mMilesFormatter.format(item.distance) + " mi");

        final int size = getCount();
        // The background depends on the row's place. A lone row is rounded at both ends; with 3
        // stores the rows get top, middle and bottom.
        if (size == 1) {
            v.setBackgroundResource(R.drawable.table_white_background_both);
        } else if (pos == 0) {
            v.setBackgroundResource(R.drawable.table_white_background_top);
        } else if (pos == size - 1) {
            v.setBackgroundResource(R.drawable.table_white_background_bottom);
        } else {
            v.setBackgroundResource(R.drawable.table_white_background_middle);
        }
        return v;
    }
}// end-public-class-AlternateStoreListAdapter
