/*
 * Shows a customer's orders, one row each, with the submitted date, the order number followed by
 * its total, and the status. Rows are inflated from a fixed layout, and their views are cached in
 * a holder stored as the row's tag. The two date formats are made once per adapter and reused on
 * every bind to turn month/day/year input into a shorter display date.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.OrderHistoryItem;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * This Adapter class shows customer order list.
 */
public class AZOrderAdapter extends EndlessAdapter<OrderHistoryItem> {

    /**
     * Keeps its own reference to the same list that is passed to the parent, and reads rows
     * through it.
     */
    private final List<OrderHistoryItem> mOrderList;

    private SimpleDateFormat mSimpleDateFormat = null;

    private SimpleDateFormat mSimpleDateFormatOut = null;

    public AZOrderAdapter(Context context, List<OrderHistoryItem> items) {
        super(context, items, R.layout.order_item_layout);
        this.mOrderList = items;
        // With no locale given, both formats use the device's default locale, so month names
        // follow the device language.
        mSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        mSimpleDateFormatOut = new SimpleDateFormat("MMM dd, yy");
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AZOrderAdapter$ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new AZOrderAdapter$ViewHolder();
            view = inflater.inflate(mLayoutId, parent, false);
            view.setTag(viewHolder);
            viewHolder.mOrderDate = (TextView) view.findViewById(R.id.order_date);
            viewHolder.mOrderNumber = (TextView) view.findViewById(R.id.order_number);
            viewHolder.mOrderStatus = (TextView) view.findViewById(R.id.order_status);
        } else {
            viewHolder = (AZOrderAdapter$ViewHolder) view.getTag();
        }
        String submittedDate = this.mOrderList.get(position).getSubmittedDate();
        // An empty or null date skips formatting and clears the date view.
        if (!TextUtils.isEmpty(submittedDate)) {
            try {
                // Month/day/year input becomes a month abbreviation, a two-digit day, a comma and
                // a space, then a two-digit year.
                Date date = mSimpleDateFormat.parse(submittedDate);
                viewHolder.mOrderDate.setText(mSimpleDateFormatOut.format(date));
            } catch (ParseException e) {
                // A date that does not match the input pattern is shown as received, after being
                // logged.
                AZLogger.exceptionLog(e);
                viewHolder.mOrderDate.setText(submittedDate);
            }
        } else {
            viewHolder.mOrderDate.setText("");
        }

        // The text is the repository id, two spaces, then in parentheses the dollar sign string
        // and the total formatted by AZUtils.getPriceFormat.
        viewHolder.mOrderNumber.setText(this.mOrderList.get(position).getRepositoryId() + "  ("
                + mContext.getString(R.string.dollar_sign)
                + AZUtils.getPriceFormat(this.mOrderList.get(position).getTotal()) + ")");
        viewHolder.mOrderStatus.setText(this.mOrderList.get(position).getStatus());
        return view;
    }
}
