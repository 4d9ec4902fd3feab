/*
 * Shows the terms-and-conditions screen: a list of option titles taken from one string array, and
 * a policy note rendered from HTML whose links are rewired to a local action. Tapping row N opens
 * an in-app web view fragment whose URL is the Nth entry of a second array, tnc_option_html_list,
 * so the two arrays must keep the same order and length. onCreateView stamps a load start time,
 * and onResume reads it back to report how long the screen took to appear.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AZTNCFragment extends AZBaseFragment {
	private ListView mTncListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.az_tnc_layout, container, false);
		setTimeToLoad(System.currentTimeMillis());
		mTncListView = (ListView) view.findViewById(R.id.tnc_list_view);
		
		final ArrayList<String> tncOptionListData = new ArrayList<String>();
		Collections.addAll(tncOptionListData, getResources()
				.getStringArray(R.array.tnc_option_list));
		
		AZBaseAdapter adapter = new AZBaseAdapter(getmActivity(), tncOptionListData);
		mTncListView.setAdapter(adapter);
		
		super.createSearchView(view);
		
		TextView textPolicy = (TextView) view.findViewById(R.id.textPolicy);
		String tncString = getActivity().getString(R.string.tnc_exclusion_notes);
		
		setTextViewHTML(textPolicy, tncString);
		
		// Arrays.asList gives a fixed-size list backed by the resource array, and the clicked
		// position indexes it directly, so a row with no matching entry here would throw
		// IndexOutOfBoundsException.
		final List<String> finalList = Arrays.asList(getResources()
				.getStringArray(R.array.tnc_option_html_list));
		
		mTncListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Fragment webFragment = Fragment.instantiate(getmActivity(),
						AZInAppWebViewFragment.class.getName());
				Bundle bundle = new Bundle();
				bundle.putString("url", finalList.get(position));
				bundle.putBoolean("is_dialog", false);
				webFragment.setArguments(bundle);
				
				// When mBaseOperation is null, the tap builds the web fragment but goes nowhere.
				if (mBaseOperation != null)
					mBaseOperation.addNewFragment("My Zone",
							webFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		});
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(
				System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Terms And Conditions Page");
	}
	
	
	private void setTextViewHTML(TextView text, String html) {
		// Html.fromHtml turns anchor tags into URLSpan objects, and the loop below swaps each one
		// found across the whole text for a ClickableSpan.
		CharSequence sequence = Html.fromHtml(html);
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(
				sequence);
		URLSpan[] urls = strBuilder.getSpans(0, sequence.length(),
				URLSpan.class);
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
		// tapping the rewired links would do nothing.
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	// Replaces the URL span with a span that shows the progress dialog instead of opening the link
	private void makeLinkClickable(SpannableStringBuilder strBuilder,
			final URLSpan span) {
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			
			@Override
			public void onClick(View widget) {
				showUnderProgressDialog();
			}
		};
		// The replacement reuses the original start, end and flags, so it covers exactly the same
		// characters; removing the URLSpan afterwards stops the default link handler from firing
		// as well.
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}
	
}
