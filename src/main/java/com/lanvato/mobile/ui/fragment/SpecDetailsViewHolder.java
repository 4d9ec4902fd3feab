package com.lanvato.mobile.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * this class will provide view holder for specification details
 *
 */
class SpecDetailsViewHolder {
    /**
     * Row child views, found once per inflated row and kept in the row's tag.
     */
    TextView textViewSpecDetail;
    TextView textViewCaution;
    ImageView mSpecificationImage;
}
