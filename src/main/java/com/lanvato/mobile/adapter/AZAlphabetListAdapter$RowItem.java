/*
 * Empty abstract base shared by the alphabet list's section headers and item rows.
 */
package com.lanvato.mobile.adapter;

public abstract class AZAlphabetListAdapter$RowItem {
}
