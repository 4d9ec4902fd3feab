/*
 * Opens a new AZStoreSearchFragment, created without arguments, through the result fragment's
 * mBaseOperation.
 */
package com.lanvato.mobile.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

/** "Change search" on the store results: back to the store search. */
class ChangeTextClickListener implements View.OnClickListener {
	private final AZStoreResultFragment mFragment;

	ChangeTextClickListener(AZStoreResultFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Fragment frag = Fragment.instantiate(mFragment.getmActivity(), AZStoreSearchFragment.class.getName());
		// When the result fragment has no mBaseOperation, the click does nothing.
		if (mFragment.mBaseOperation != null)
			mFragment.mBaseOperation.addNewFragment(null, frag, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
	}
}
