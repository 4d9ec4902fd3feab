/*
 * Text view that marks a field as required by coloring an asterisk. After the parent's setup it
 * reads the current text and either colors the first '*' already present or prepends "* " and
 * colors that.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

public class AZStarTextView extends AZRobotoRegularTextView {
	
	public AZStarTextView(Context context) {
		super(context);
		init(context, null);
	}
	
	public AZStarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public AZStarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void setStar(String text) {
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(Color.rgb(213, 43, 30)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		setText(spannable);
	}
	
	/**
	 * Colors only the single character at pos; for example, "Name*" with pos 4 colors just the
	 * star.
	 */
	private void setStar(String text, int pos) {
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new ForegroundColorSpan(Color.rgb(213, 43, 30)), pos, pos + 1, Spanned.SPAN_MARK_MARK);
		setText(spannable);
	}
	
	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		String originalText = getText().toString();
		// Text without a star gets one added: "Email" becomes "* Email", and empty text becomes "*
		// ".
		if (originalText.contains("*")) {
			setStar(originalText, originalText.indexOf('*'));
		} else {
			setStar("* " + getText());
		}
	}
}
