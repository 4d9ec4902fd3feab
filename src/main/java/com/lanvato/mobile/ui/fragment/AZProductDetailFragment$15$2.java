/*
 * Negative-button handler for the vehicle confirmation dialog; it only dismisses the dialog and
 * uses nothing from the enclosing listener.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.DialogInterface;

class AZProductDetailFragment$15$2 implements
		android.content.DialogInterface.OnClickListener {
	final AZProductDetailFragment$15 parent;

	AZProductDetailFragment$15$2(AZProductDetailFragment$15 parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
