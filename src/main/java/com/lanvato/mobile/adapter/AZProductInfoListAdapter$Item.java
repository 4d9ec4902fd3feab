package com.lanvato.mobile.adapter;

/**
 * Class to store the product name and id.
 *
 */
public final class AZProductInfoListAdapter$Item extends AZProductInfoListAdapter$RowItem {
    public final String productId;
    public final String productName;

    /**
     * Arguments are name first, then id; only the name is displayed.
     */
    public AZProductInfoListAdapter$Item(String productName, String productId) {
        this.productId = productId;
        this.productName = productName;
    }
}
