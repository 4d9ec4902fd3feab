/*
 * Abstract base for text views styled from the database style table. The table is kept in a public
 * static that initialize can preload and that init otherwise loads on first use; it is separate
 * from BaseCheckBox's own copy. init resolves the font name and, when XML attributes exist, a
 * style type, then passes both to the subclass's setDynamicStyle, which setStyleType also calls to
 * restyle after creation.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.model.response.DynamicContents;

public abstract class BaseTextView extends TextView {
	protected String fontName;
	protected int styleType;
	protected String linkColor = null;
	
	public static DynamicContents dynamicContents;
	
	private static DynamicTable dynamicTable;
	
	public BaseTextView(Context context) {
		super(context);
	}
	
	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * A null context is ignored, and once the table is loaded later calls do nothing.
	 */
	public static void initialize(Context context) {
		if (context == null) {
			return;
		}
		if (dynamicContents == null) {
			dynamicTable = new DynamicTable(AZDatabase.getInstance(context).getReadableDatabase());
			dynamicContents = dynamicTable.getStyles();
			dynamicContents.setFontIcon(dynamicTable.getFontIcon(context));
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
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
			String customFont = array.getString(1);
			// The style type defaults to -1 when the attribute is absent.
			styleType = array.getInt(0, -1);
			if (!TextUtils.isEmpty(customFont)) {
				fontName = customFont;
			}
			setDynamicStyle(styleType, fontName);
			array.recycle();
		}
	}
	
	protected abstract void setDynamicStyle(int styleType, String fontFamily);
	
	public void setStyleType(int styleType) {
		// Restyles with the font resolved in init; before init runs, fontName may still be null.
		setStyleType(styleType, this.fontName);
	}
	
	public void setStyleType(int styleType, String fontFamily) {
		setDynamicStyle(styleType, fontFamily);
	}
		
}
