package com.lanvato.mobile.adapter;

/**
 * Header row whose productName is shown as the title.
 */
public final class AZProductInfoListAdapter$Section extends AZProductInfoListAdapter$RowItem {
    public final String productName;

    public AZProductInfoListAdapter$Section(String productName) {
        this.productName = productName;
    }
}
