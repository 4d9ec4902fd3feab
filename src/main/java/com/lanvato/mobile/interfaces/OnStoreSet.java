/*
 * Parameterless callback fired after a store has been set.
 */
package com.lanvato.mobile.interfaces;

public interface OnStoreSet {
	public void onStoreSet();
}
