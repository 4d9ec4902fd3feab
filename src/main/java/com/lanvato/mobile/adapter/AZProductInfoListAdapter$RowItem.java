package com.lanvato.mobile.adapter;

/**
 * Common type of header and product rows, told apart by instanceof.
 */
public abstract class AZProductInfoListAdapter$RowItem {
}
