package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZBaseAdapter;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment to display the Frequently Asked Questions. The list entries and their links are read from the string array
 * resources.
 * 
 */
public class AZFAQFragment extends AZBaseFragment {

	/**
	 * The list view showing the FAQ entries.
	 */
	private ListView mFAQListView;

	/**
	 * Method for creating the view which gets displayed for the FAQ screen, load the whole layout of
	 * the fragment.
	 * 
	 * @param inflater
	 *            this is raw params used to inflate filter view
	 * @param container
	 *            group in the container
	 * @param savedInstanceState
	 *            default params
	 * @return View for the fragment
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.fragment_faq, container, false);

		// Record the current time to measure the view loading time.
		setTimeToLoad(System.currentTimeMillis());

		// The search bar is built before the list so it is part of the inflated layout.
		createSearchView(view);

		mFAQListView = (ListView) view.findViewById(R.id.list_faqs);

		// Item names come from faq_item_name; a tapped row's position indexes faq_item_link.
		final AZBaseAdapter adapter = new AZBaseAdapter(getmActivity(), Arrays
				.asList(getResources().getStringArray(R.array.faq_item_name)));

		mFAQListView.setAdapter(adapter);

		// faq_item_link must line up by index with faq_item_name. A shorter link array makes
		// list.get throw for the extra rows.
		final List<String> list = Arrays.asList(getResources().getStringArray(R.array.faq_item_link));

		mFAQListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				final Fragment inAppWebViewFragment = new AZInAppWebViewFragment();
				final Bundle bundle = new Bundle();
				bundle.putString("url", list.get(position));
				inAppWebViewFragment.setArguments(bundle);

				if (mBaseOperation != null) {
					// An already present web view fragment is popped back to instead of stacking
					// another copy.
					mBaseOperation.addNewFragment("My Zone", inAppWebViewFragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		});

		return view;
	}

	/** {@inheritDoc} */
	@Override
	public void onResume() {
		super.onResume();

		// Send the current screen name and elapsed loading time to Analytics.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Frequently Asked Questions Page");
	}

	/** {@inheritDoc} */
	@Override
	public void onVehicleSet() {
		// A vehicle change needs no extra work on this screen.
		super.onVehicleSet();
	}
}
