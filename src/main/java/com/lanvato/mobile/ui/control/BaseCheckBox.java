/*
 * Base for check boxes styled from a style table read out of the app database. The table is loaded
 * into a static field shared by every instance on the first init call, which subclasses must make
 * because these constructors don't. init picks a font name and, when XML attributes are present, a
 * style type. setDynamicStyle maps that type to a style group, applies its size and color, and
 * then sets the typeface through a fallback chain: the downloaded font file, then the app default
 * font file, then the bundled asset.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.model.response.DynamicContent;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.ShopScreen;
import com.lanvato.mobile.util.AZLogger;

public abstract class BaseCheckBox extends CheckBox {
	/**
	 * Default font family, also used as the last-resort bundled asset; set from resources or from
	 * the XML attribute in init.
	 */
	protected String fontName;
	protected int styleType;
	
	protected static DynamicContents dynamicContents;
	private static DynamicTable dynamicTable;
	
	protected String linkColor = null;
	
	public BaseCheckBox(Context context) {
		super(context);
	}
	
	public BaseCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BaseCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private void applyAppDefaultTypeFace(String fontFileName) {
		try {
			Typeface typeFace = Typeface.createFromFile(getContext().getFilesDir() + "/" + fontFileName);
			setTypeface(typeFace);
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			applyInbuilt();
		}
	}
	
	/**
	 * Last fallback: loads fonts/<fontName> from the assets, and an exception here is not caught.
	 */
	private void applyInbuilt() {
		Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
		setTypeface(typeFace);
	}

	
	/**
	 * Tries the named font file in the app files directory; on any exception it falls back to the
	 * app default family from the style table, then to the bundled asset.
	 */
	private void applyTypeFace(String fileName, String fontFileName) {
		try {
			Typeface typeFace = Typeface.createFromFile(getContext().getFilesDir() + "/" + fontFileName);
			setTypeface(typeFace);
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			applyAppDefaultTypeFace(dynamicContents.getAppDefault().getFont_family());
		}
	}
	
	protected void init(Context context, AttributeSet attrs) {
		if (dynamicContents == null) {
			dynamicTable = new DynamicTable(AZDatabase.getInstance(getContext()).getReadableDatabase());
			dynamicContents = dynamicTable.getStyles();
			dynamicContents.setFontIcon(dynamicTable.getFontIcon(getContext()));
		}
		if (TextUtils.isEmpty(fontName)) {
			fontName = getContext().getResources().getString(R.string.regular);
		}
		if (attrs != null) {
			// Index 0 of the styleable is read as the style type (default -1), and index 1 as a
			// font name that overrides the resource default.
			TypedArray array = getContext().obtainStyledAttributes(attrs,R.styleable.MyTextView);		
			String customFont = array.getString(1);
			styleType = array.getInt(0, -1);
			if (!TextUtils.isEmpty(customFont)) {
				fontName = customFont;
			}
			// Without XML attributes no style is applied, and only fontName is set.
			setDynamicStyle(styleType, fontName);
			array.recycle();
		}
	}
	
	protected void setDynamicStyle(int styleType, String defaultFont) {
		AZLogger.debugLog("control", "inside setDynamicStyle of com.lanvato.mobile.ui.control.BaseCheckBox");
		DynamicContent styleModel = null;
		// -1 means no size was given; only sizes above 1 are applied.
		float fontSize = -1;
		String colorString = null;
		String fontFamily = defaultFont;
		switch(styleType) {
			case 0:
				styleModel = dynamicContents.getHeadings();
				break;
			case 1:
				styleModel = dynamicContents.getListView();
				break;
			case 2:
				styleModel = dynamicContents.getBodyText();
				break;
			case 3:
				styleModel = dynamicContents.getLinkText();
				break;
			case 4:
				styleModel = dynamicContents.getLabelText();
				break;
			case 5:
				ShopScreen shopScreen = dynamicContents.getShopScreen();
				if (!TextUtils.isEmpty(shopScreen.getFont_family())) {
					fontFamily = shopScreen.getFont_family();
				}
				if (!TextUtils.isEmpty(shopScreen.getFont_size())) {
					// A non-numeric size string throws NumberFormatException out of this method.
					fontSize = Float.valueOf(shopScreen.getFont_size()) ;
				}
				if (!TextUtils.isEmpty(shopScreen.getTiteleColor())) {
					colorString = shopScreen.getTiteleColor();
				}
				if (fontSize > 1.0f) {
					setTextSize(fontSize);
				}
				if (!TextUtils.isEmpty(colorString)) {
					setTextColor(Color.parseColor(colorString));
				}
				break;
			case 16:
				//Subtitle font size is 45% of the title size
				shopScreen = dynamicContents.getShopScreen();
				if (!TextUtils.isEmpty(shopScreen.getFont_family())) {
					fontFamily = shopScreen.getFont_family();
				}
				if (!TextUtils.isEmpty(shopScreen.getFont_size())) {
					// For example, a shop font size of "40" gives a subtitle size of 18.
					fontSize = Float.valueOf(shopScreen.getFont_size()) * 0.45f;
				}
				if (!TextUtils.isEmpty(shopScreen.getSubtitleColor())) {
					colorString = shopScreen.getSubtitleColor();
				}
				if (fontSize > 1.0f) {
					setTextSize(fontSize);
				}
				if (!TextUtils.isEmpty(colorString)) {
					setTextColor(Color.parseColor(colorString));
				}
				break;
			case 14:
				styleModel = dynamicContents.getDefault_button();
				// Sets the color on the shared default-button model, so every later reader of that
				// style sees it as well.
				styleModel.setColor(getContext().getResources().getString(R.string.white));
				break;
			case 13:
			case 15:
				//These style types use the given font instead of dynamic styles
				applyTypeFace(defaultFont, defaultFont);
				return;
			default:
				// Any other type, including -1 when the attribute is absent, gets a fixed
				// fallback: size 30, a fixed color and the given font.
				styleModel = new DynamicContent();
				styleModel.setFont_family("");
				styleModel.setColor("#ff004f");
				styleModel.setFont_size("30");
				break;
		}
		if (styleModel !=null) {
			if (!TextUtils.isEmpty(styleModel.getFont_family())) {
				fontFamily = styleModel.getFont_family();
			}
			if (!TextUtils.isEmpty(styleModel.getFont_size())) {
				fontSize = Float.valueOf(styleModel.getFont_size()) ;
			}
			if (!TextUtils.isEmpty(styleModel.getColor())) {
				colorString = styleModel.getColor();
			}
			if (fontSize > 1.0f) {
				setTextSize(fontSize);
			}
			if (!TextUtils.isEmpty(colorString)) {
				setTextColor(Color.parseColor(colorString));
			}
		}
		// Types 5 and 16 leave styleModel null and reach this line carrying their shop-screen font
		// family.
		applyTypeFace(defaultFont, fontFamily);
	}
	
}
