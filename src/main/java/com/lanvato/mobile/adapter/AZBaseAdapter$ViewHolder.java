package com.lanvato.mobile.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * This class is used to store the view items and we can add more items
 * while creating new row layout.
 *
 */
public class AZBaseAdapter$ViewHolder {
    /**
     * Cached views of one row, kept in the row tag for reuse.
     */
    final AZBaseAdapter adapter;
    View mImageView;
    TextView mTextView;

    public AZBaseAdapter$ViewHolder(final AZBaseAdapter adapter) {
        this.adapter = adapter;
    }
}
