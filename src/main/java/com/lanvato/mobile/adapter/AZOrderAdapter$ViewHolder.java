package com.lanvato.mobile.adapter;

import android.widget.TextView;

/**
 * This is to store the views to a tag for reuse.
 */
class AZOrderAdapter$ViewHolder {
    /**
     * Views of one order row, kept in the row tag for reuse.
     */
    TextView mOrderDate;
    TextView mOrderNumber;
    TextView mOrderStatus;

    AZOrderAdapter$ViewHolder() {
    }
}
