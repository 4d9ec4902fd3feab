/*
 * Button that applies a typeface loaded from the app's assets fonts folder, chosen by a layout
 * attribute or a default string resource.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanvato.mobile.R;

public class AZRobotoRegularButton extends Button {
	public AZRobotoRegularButton(Context context) {
		super(context);
		init(context, null);
	}

	public AZRobotoRegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AZRobotoRegularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Font loading is skipped in the layout editor's edit mode.
		if (!isInEditMode()) {
			String fontFileName = getContext().getString(R.string.font_urbano_boldcond);
			if (attrs != null) {
				TypedArray myTextView = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
				// Attribute index 1 of the MyTextView styleable names the font file; an absent or
				// empty value falls back to the default resource.
				fontFileName = myTextView.getString(1);

				if (TextUtils.isEmpty(fontFileName)) {
					fontFileName = getContext().getString(R.string.font_urbano_boldcond);
				}
				myTextView.recycle();
			}
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName);
			setTypeface(typeface);
		}
	}
}
