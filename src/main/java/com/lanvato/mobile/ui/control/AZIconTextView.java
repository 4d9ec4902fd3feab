/*
 * Text view that draws icon glyphs in the icon font and colors them by a numeric style code.
 * setDynamicStyle picks a color string, from the font icon settings in dynamicContents when they
 * exist and otherwise from app color resources, then applies that color and the icon typeface.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lanvato.mobile.R;
import com.lanvato.mobile.util.AZLogger;

public class AZIconTextView extends BaseTextView {

	public AZIconTextView(Context context) {
		super(context);
		init(context, null);
	}

	public AZIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AZIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		// Set before super.init, so the base initialization already sees the icon font name.
		fontName = getContext().getResources().getString(R.string.font_name_icon);
		super.init(context, attrs);
	}

	@Override
	public void setDynamicStyle(int sysStyle, String iconStyle) {

		// Used when the code matches no case below; getString on a color resource returns its text
		// form.
		String colorCode = getContext().getString(R.color.icon_default_color);

		if (dynamicContents != null
				&& dynamicContents.getFontIcon() != null) {
			// Codes 6, 7, 8, 9 and 12 take colors from the font icon settings, while 10 and 11
			// always use fixed resources.
			switch (sysStyle) {

			case 7:
				colorCode = dynamicContents.getFontIcon().getGrayIconColor();
				break;

			case 8:
				colorCode = dynamicContents.getFontIcon().getOrangeIconColor();
				break;

			case 12:
				colorCode = dynamicContents.getFontIcon().getWhiteIconColor();
				break;

			case 9:
				colorCode = dynamicContents.getFontIcon()
						.getSearchViewIconColor();
				break;
			case 10:
				colorCode = getContext().getString(R.color.icon_black);
				break;
			case 11:
				colorCode = getContext().getString(R.color.icon_red);
				break;
			case 6:
				colorCode = dynamicContents.getFontIcon().getFlyoutIconColor();
				break;
			}
		} else {
			// Without font icon settings, 6 and 12 both map to white.
			switch (sysStyle) {

			case 7:
				colorCode = getContext().getString(R.color.icon_gray);
				break;

			case 8:
				colorCode = getContext().getString(R.color.orange_color);
				break;

			case 9:
				colorCode = getContext().getString(R.color.search_icon_color);
				break;

			case 6:
				colorCode = getContext().getString(R.color.white_color);
				break;

			case 12:
				colorCode = getContext().getString(R.color.white_color);
				break;

			case 10:
				colorCode = getContext().getString(R.color.icon_black);
				break;
			case 11:
				colorCode = getContext().getString(R.color.icon_red);
				break;
			}
		}
		// Skips empty strings and the literal "null"; an unparsable code is logged and the
		// previous text color stays.
		if (!TextUtils.isEmpty(colorCode) && !colorCode.equals("null")) {
			try {
				this.setTextColor(Color.parseColor(colorCode));
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			}
		}
		// The typeface is loaded from assets under fonts/ on every call, whether or not a color
		// was applied.
		this.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
				"fonts/" + fontName));
	}

}
