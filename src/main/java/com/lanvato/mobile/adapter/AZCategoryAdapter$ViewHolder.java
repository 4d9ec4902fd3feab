package com.lanvato.mobile.adapter;

import android.widget.TextView;

/**
 * This class stores the view into a tag for reuse.
 *
 */
class AZCategoryAdapter$ViewHolder {
    /**
     * Label view of one row, cached in the row tag.
     */
    TextView mTextView;

    AZCategoryAdapter$ViewHolder() {
    }
}
