/*
 * Handles the choice from the long-press options dialog: index 0 removes the row's item through
 * the fragment's removeItem, and any other index does nothing.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

class RemoveItemDialogListener implements OnClickListener {
	final CartItemLongClickListener longClickListener;
	private final View itemView;
	RemoveItemDialogListener(CartItemLongClickListener longClickListener,View itemView){
		// The row view is kept so that removeItem knows which cart entry to drop.
		this.longClickListener=longClickListener;
		this.itemView=itemView;
	}
	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
			longClickListener.fragment.removeItem(itemView);
		}


	}
}
