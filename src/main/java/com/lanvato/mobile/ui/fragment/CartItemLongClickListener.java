/*
 * On a long press of a cart row, opens an options dialog filled from R.array.cart_options and
 * passes the chosen index and the row view to RemoveItemDialogListener.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnLongClickListener;

import com.lanvato.mobile.R;

class CartItemLongClickListener implements OnLongClickListener {
	final AZCartListFragment fragment;

	private final View itemView;

	CartItemLongClickListener(AZCartListFragment fragment,View itemView) {
		this.fragment=fragment;

		this.itemView=itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setItems(R.array.cart_options, new RemoveItemDialogListener(this,itemView));
		AlertDialog alert = builder.create();
		alert.show();
		// Returning true consumes the long press, so no ordinary click is fired after it.
		return true;
	}
}
