package com.lanvato.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Class to hold references to view for reuse
 *
 */
class AZDealsCategoryAdapter$ViewHolder {
    /**
     * Views of one deal row, kept in the row tag for reuse.
     */
    TextView mDealItemDescription;
    TextView mDealItemExpiration;
    ImageView mDealItemImage;
    TextView mDealItemTitle;

    AZDealsCategoryAdapter$ViewHolder() {
    }
}
