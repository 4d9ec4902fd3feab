/*
 * Shows the privacy policy: it sets the header title from a string resource, loads a bundled HTML
 * asset into a WebView and adds the search view.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvato.mobile.R;

public class AZPrivacyFragment extends AZBaseFragment {
	
	private WebView mAZWebView;
	private TextView mAZHeaderView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.az_privacy_fragment, container, false);
		setTimeToLoad(System.currentTimeMillis());
		mAZHeaderView = (TextView) view.findViewById(R.id.header_title_text_view);
		mAZWebView = (WebView)view.findViewById(R.id.az_privacy_web_view);
		mAZHeaderView.setText(getResources().getString(R.string.privacy_policy));
		mAZWebView.loadUrl("file:///android_asset/privacy_policy.html");
		createSearchView(view);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// The time since onCreateView is sent with the screen name as the load time.
		sendScreenNameToAnalytics(System.currentTimeMillis()
				- getTimeToLoad(), "Autozone:Privacy Policy Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

}
