/*
 * Alert-dialog OK action that passes this fragment to mBaseOperation.addNewFragment with
 * BACKSTACK_STATE.REMOVE_ME; nothing happens when mBaseOperation is null.
 */
package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

class AZProductDetailFragment$12 implements
		AlertDialogSuccessOperation {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$12(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void OnClickOkOperation() {
		if (this.fragment.mBaseOperation != null) {
			this.fragment.mBaseOperation.addNewFragment(null,
					this.fragment, BACKSTACK_STATE.REMOVE_ME);
		}
	}
}
