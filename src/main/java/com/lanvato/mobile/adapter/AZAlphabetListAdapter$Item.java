/*
 * Immutable alphabet list row holding a title and a description; the first constructor argument
 * becomes the title.
 */
package com.lanvato.mobile.adapter;

public final class AZAlphabetListAdapter$Item extends AZAlphabetListAdapter$RowItem {
    public final String descText;
    public final String titleText;

    public AZAlphabetListAdapter$Item(String text1, String text2) {
        this.titleText = text1;
        this.descText = text2;
    }
}
