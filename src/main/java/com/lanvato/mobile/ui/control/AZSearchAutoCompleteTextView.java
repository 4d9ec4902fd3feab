package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * Search field of the screen header (inside R.id.header_search_view). The fragments find it by the
 * plain id 111 (AZBaseFragment.createSearchView / clearSearchView), which a layout cannot assign, so
 * the view takes that id itself.
 */
public class AZSearchAutoCompleteTextView extends AutoCompleteTextView {

	public AZSearchAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setId(111);
	}
}
