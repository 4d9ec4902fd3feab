/*
 * Spinner selection listener that passes the chosen position to the fragment's sortItems; clearing
 * the selection does nothing and leaves the list as it is.
 */
package com.lanvato.mobile.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class AZProductDetailFragment$11 implements AdapterView.OnItemSelectedListener {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$11(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		fragment.sortItems(position);
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
