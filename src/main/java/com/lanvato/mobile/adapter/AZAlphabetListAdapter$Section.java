/*
 * Immutable header row for the alphabet list that holds only its title text.
 */
package com.lanvato.mobile.adapter;

public final class AZAlphabetListAdapter$Section extends AZAlphabetListAdapter$RowItem {
    public final String titleText;

    public AZAlphabetListAdapter$Section(String text) {
        this.titleText = text;
    }
}
