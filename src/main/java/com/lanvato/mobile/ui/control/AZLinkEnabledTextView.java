/*
 * Shows a block of text in which one substring becomes a clickable, non-underlined span. A click
 * on that span is routed by link type: open a URL in an in-app web view fragment, send mail, place
 * a call, open a map, or add a given fragment. gatherLinksForText stores the click context (type,
 * input, tab, fragment, coordinates, store number, zoom flag) in fields, builds the span and sets
 * the text. The span's onClick later reads those fields and passes them to mListener, which the
 * constructor sets to the view itself. Fragments are only added when the hosting Context
 * implements BaseOperation.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.AZTextLinkClickListener;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.ui.fragment.AZInAppWebViewFragment;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.LINK_TYPE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

public class AZLinkEnabledTextView extends AZRobotoRegularTextView implements AZTextLinkClickListener {

	/**
	 * Shared by every instance: it is loaded once, as a string, from the color resource on first
	 * construction. initialize then parses it with Color.parseColor, so it must hold a color
	 * string that parseColor accepts.
	 */
	static String linkColor;
	private SpannableString mLinkableText;
	/**
	 * Holds at most one entry, because gatherLinks clears it before adding the single link it
	 * builds.
	 */
	private final ArrayList<Hyperlink> mListOfLinks;
	/**
	 * The Context passed to the constructor; click handling casts it to BaseOperation to add
	 * fragments and hands it to the AZUtils helpers.
	 */
	private Context mActivity = null;
	AZTextLinkClickListener mListener;
	LINK_TYPE mLink_type;
	String mLink_input;
	String mTabName;
	Fragment mFragment;
	Double mLatitude;
	Double mLongitude;
	String mStoreNumber;
	private boolean mIsZoomEnabled = false;

	/**
	 * Click target for the linked substring; it keeps only the clicked text and reads the
	 * remaining click arguments from the outer view's fields at click time.
	 */
	public class InternalURLSpan1 extends ClickableSpan {
		private final String clickedSpan;

		/**
		 * Constructor accepting a span.
		 * 
		 * @param span
		 */
		public InternalURLSpan1(String span) {
			clickedSpan = span;
		}

		/**
		 * Captures the selection event and passes the selection to the link
		 * click listener for processing.
		 */
		@Override
		public void onClick(View widget) {
			// mListener is set in the constructor, so it is non-null unless
			// setOnTextLinkClickListener is later called with null.
			mListener.onTextLinkClick(widget, clickedSpan, mLink_type, mLink_input, mTabName, mFragment, mLatitude,
					mLongitude, mStoreNumber);
		}

		/**
		 * Draws the span without an underline.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			// super applies the paint's link color, which initialize sets through
			// setLinkTextColor; only the underline is then removed.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

	/**
	 * One span to apply: the matched text, its click span and its [start, end) range within the
	 * text.
	 */
	class Hyperlink {
		CharSequence textSpan;
		InternalURLSpan1 span;
		int start;
		int end;
	}

	public AZLinkEnabledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		mActivity = context;
		mListOfLinks = new ArrayList<Hyperlink>();

		// linkColor must be filled before initialize() runs, because initialize parses it as the
		// link color.
		if (TextUtils.isEmpty(AZLinkEnabledTextView.linkColor)) {
			AZLinkEnabledTextView.linkColor = getContext().getResources().getString(R.color.link_red);
		}
		initialize();
		// By default the view handles its own link clicks in onTextLinkClick; a replacement
		// listener receives the same arguments.
		setOnTextLinkClickListener(this);
	}

	/**
	 * Replaces the whole text with pMainText and makes the first occurrence of pLinksList
	 * clickable; each call discards the previous span and click context. Example: pMainText "Call
	 * us at Store" with pLinksList "Store" gives a span over [11, 16).
	 */
	public void gatherLinksForText(String pMainText, String pLinksList, LINK_TYPE pLinkType, String pLinkInput,
			String pTabName, Fragment pFragment, Double pLatitude, Double pLongitude, String pStoreNumber,
			boolean pIsZoomEnabled) {
		mLinkableText = new SpannableString(pMainText);
		mLink_type = pLinkType;
		mLink_input = pLinkInput;
		mTabName = pTabName;
		mFragment = pFragment;
		mLatitude = pLatitude;
		mLongitude = pLongitude;
		mStoreNumber = pStoreNumber;
		mIsZoomEnabled = pIsZoomEnabled;
		// gatherLinks fills mListOfLinks with exactly one entry built from mLinkableText before
		// the loop below applies it.
		gatherLinks(mListOfLinks, mLinkableText, pLinksList);

		for (int i = 0; i < mListOfLinks.size(); i++) {
			Hyperlink linkSpec = mListOfLinks.get(i);
			AZLogger.debugLog("mListOfLinks :: " + linkSpec.textSpan, "mListOfLinks ::" + linkSpec.textSpan);
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
			// edge.
			mLinkableText.setSpan(linkSpec.span, linkSpec.start, linkSpec.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(mLinkableText);
		Linkify.addLinks(mLinkableText, Linkify.PHONE_NUMBERS);
		AZLogger.warnLog("ERROR", "" + mLinkableText.toString() + "*link-->" + pLinksList);
	}

	private final void gatherLinks(ArrayList<Hyperlink> pLinks, Spannable pText, String pLinkText) {

		int start;
		// When pLinkText does not occur, the span still starts at 0 and covers pLinkText.length()
		// characters. The link text therefore must not be longer than the main text, or
		// subSequence throws.
		if (pText.toString().indexOf(pLinkText) == -1) {
			start = 0;
		} else {
			start = pText.toString().indexOf(pLinkText);
		}
		int end = start + pLinkText.length();
		Hyperlink newLink = new Hyperlink();
		newLink.textSpan = pText.subSequence(start, end);
		newLink.span = new InternalURLSpan1(newLink.textSpan.toString());
		newLink.start = start;
		newLink.end = end;
		if (pLinks != null) {
			if (pLinks.size() > 0) {
				pLinks.clear();
			}
			pLinks.add(newLink);
		}
	}

	/**
	 * Clickable spans only react to touches when a LinkMovementMethod is installed. One is added
	 * here unless it is already present or links are set non-clickable, and the link background is
	 * set only in that case.
	 */
	private void initialize() {
		setTextColor(getResources().getColor(R.color.text_dark));
		setLinkTextColor(Color.parseColor(AZLinkEnabledTextView.linkColor));
		MovementMethod m = getMovementMethod();
		if ((m == null || !(m instanceof LinkMovementMethod))) {
			if (getLinksClickable()) {
				setMovementMethod(LinkMovementMethod.getInstance());
				setBackgroundResource(R.drawable.az_link_text_bg);
			}
		}
	}

	public void setOnTextLinkClickListener(AZTextLinkClickListener newListener) {
		mListener = newListener;
	}

	@Override
	public void onTextLinkClick(View textView, String clickedString, LINK_TYPE pLink_type, String pLink_input,
			String pNextTab, Fragment pFragment, Double pLatitude, Double pLongitude, String pStoreNumber) {
		// Switching on a null pLink_type throws NullPointerException, so every link must carry a
		// type; types without a case fall to default and do nothing.
		switch (pLink_type) {
		case URL: {
			AZLogger.warnLog("URL", "Hyperlink clicked is :: " + clickedString + "-type-" + pLink_type + "input-"
					+ pLink_input + "next tab-" + pNextTab + "mFragment-" + pFragment);
			// The web view fragment receives the link input under "url" and the zoom flag under
			// "zoom" as arguments; it is only added when the Context implements BaseOperation.
			Fragment lFragment = Fragment.instantiate(getContext(), AZInAppWebViewFragment.class.getName());
			Bundle args = new Bundle();
			args.putString("url", pLink_input);
			args.putBoolean("zoom", mIsZoomEnabled);
			lFragment.setArguments(args);
			if (mActivity instanceof BaseOperation) {
				((BaseOperation) mActivity).addNewFragment(null, lFragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			break;
		}
		case MAIL: {
			AZLogger.warnLog("URL", "Hyperlink clicked is :: " + clickedString + "-type-" + pLink_type + "input-"
					+ pLink_input + "next tab-" + pNextTab + "mFragment-" + pFragment);
			// Mail uses the clicked text itself, while the call case uses pLink_input.
			AZUtils.mailToCustomerService(mActivity, clickedString);
			break;
		}
		case CALL: {
			AZLogger.warnLog("URL", "Hyperlink clicked is :: " + clickedString + "-type-" + pLink_type + "input-"
					+ pLink_input + "next tab-" + pNextTab + "mFragment-" + pFragment);
			AZUtils.callToPhone(mActivity, pLink_input);
			break;
		}
		case MAP: {
			AZLogger.warnLog("URL", "Hyperlink clicked is :: " + clickedString + "-type-" + pLink_type + "input-"
					+ pLink_input + "next tab-" + pNextTab + "mFragment-" + pFragment);
			try {
				// Coordinates come from the fields set by gatherLinksForText, not from the
				// parameters. Any exception from opening the map is logged and the click is
				// dropped.
				AZUtils.openMap(mActivity, mLatitude, mLongitude, pStoreNumber);
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			}
			break;
		}
		case FRAGMENT: {
			AZLogger.warnLog("URL", "Hyperlink clicked is :: " + clickedString + "-type-" + pLink_type + "input-"
					+ pLink_input + "next tab-" + pNextTab + "mFragment-" + pFragment);
			// Coordinates are attached only when both are present, replacing any arguments
			// pFragment had; pFragment must be non-null here because it is used without a check.
			if ((mLatitude != null) && (mLongitude != null)) {
				Bundle lBundle = new Bundle();
				lBundle.putDouble("latitude", mLatitude);
				lBundle.putDouble("longitude", mLongitude);
				lBundle.putString("storeName", pStoreNumber);
				pFragment.setArguments(lBundle);
			}
			if (mActivity instanceof BaseOperation) {
				((BaseOperation) mActivity).addNewFragment(pNextTab, pFragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			break;
		}
		default: {
			break;
		}
		}
	}
}
