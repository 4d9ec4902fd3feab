/*
 * Opens the link stored in the clicked view's tag under R.id.data_url. A link with the app's
 * custom scheme prefix, tested below, goes to AZUtils.handleUrl. Any other link opens in
 * AZInAppWebViewFragment, pushed with POP_IF_PRESENT_ELSE_ADD_NEW. A view with no tag does
 * nothing.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanvato.mobile.R;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZUtils;

class UrlClickListener implements OnClickListener {
	final AZCartListFragment fragment;
	UrlClickListener(AZCartListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The tag must be a String or null, or the cast throws.
		String url = (String)v.getTag(R.id.data_url);
		if(url != null)
			if(url.startsWith("autozone://"))
				AZUtils.handleUrl(url, fragment.getActivity());
			else {
				Fragment frag = Fragment.instantiate(fragment.getmActivity(), AZInAppWebViewFragment.class.getName());
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				frag.setArguments(bundle);
				// Without mBaseOperation the web view fragment is built but never shown.
				if(fragment.mBaseOperation != null)
					fragment.mBaseOperation.addNewFragment(null, frag,AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}       
	}
}
