package com.lanvato.mobile.ui.fragment;

import android.widget.TextView;

/**
 * this class will provide view holder for specification sub-categories
 *
 */
class SpecSubCategoryViewHolder {
    /**
     * Row label, found once per inflated row and reused through the row's tag.
     */
    TextView mTextViewItemName;
}
