/*
 * Button-like linear layout whose rounded background is tinted from stored dynamic styles, with
 * orange and gray resources as fallbacks for the enabled and disabled states. init loads the
 * styles from the database, adds a styled text child when a text attribute is given, and fills the
 * background. setClickable later switches the tint between the enabled and disabled colors. The
 * background must be a GradientDrawable, since both methods cast it.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvato.mobile.R;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.model.response.DynamicContent;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.util.AZUtils;

public class AZLinearLayout extends LinearLayout {

	/**
	 * Filled in init from the styles table.
	 */
	protected DynamicContents dynamicContents;
	String enabledColorCode;
	String disabledColorCode;
    AZIconTextView mIconTextView;
    AZRobotoRegularTextView mTextView;
	/**
	 * Shared by all instances and replaced by each init.
	 */
	private static DynamicTable dynamicTable;
	
	public AZLinearLayout(Context context) {
		super(context);
		init(context, null);
	}

	public AZLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Reads the styles synchronously from the readable database.
		if (dynamicContents == null) {
			dynamicTable = new DynamicTable(AZDatabase.getInstance(
					getContext()).getReadableDatabase());
			dynamicContents = dynamicTable.getStyles();
		}
		String text = null;		
		mIconTextView = new AZIconTextView(context);
		mTextView = new AZRobotoRegularTextView(context);
		
        if (attrs != null) {
        	TypedArray typedArray =  getContext().obtainStyledAttributes(attrs, R.styleable.MyButton);
            // Index 1 of the MyButton styleable holds the label.
            if (!TextUtils.isEmpty(typedArray.getString(1))) {
                text = typedArray.getString(1);
            }
            
            typedArray.recycle();
        }
        
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;        
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
        
        // The label child is added only when text was given; otherwise init never adds mTextView,
        // so setText and the text setters change a view that is not in this layout.
        if (!TextUtils.isEmpty(text)) {
        	mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.button_text_size));
        	mTextView.setTextColor(getResources().getColor(R.color.white_color));
        	mTextView.setStyleType(14, getResources().getString(R.string.font_name_regular));
        	mTextView.setText( text);
        	mTextView.setLayoutParams( layoutParams);
        	this.addView(mTextView);
        }
		
    	GradientDrawable roundedCornerDrawable = (GradientDrawable)this.getBackground();
		
		// Enabled color is orange unless the default_button style has a color that
		// AZUtils.isNotNull accepts; the disabled color follows the same pattern with gray.
		DynamicContent defaultButton = dynamicContents.getDefault_button();
		enabledColorCode = getResources().getString(R.color.orange_color);
		if (defaultButton != null && AZUtils.isNotNull(defaultButton.getColor())) {
			enabledColorCode = defaultButton.getColor();
		}
		
		DynamicContent disableButton = dynamicContents.getDisable_button();
		disabledColorCode = getResources().getString(R.color.icon_gray);
		if (disableButton != null && AZUtils.isNotNull(disableButton.getColor())) {
			disabledColorCode = disableButton.getColor();
		}
		// Empty or literal "null" codes leave the background unchanged.
		if (!TextUtils.isEmpty(enabledColorCode)
				&& !enabledColorCode.equals("null")) {
			roundedCornerDrawable.setColor(Color.parseColor(enabledColorCode));
		}
	}
	
	public String getText() {
		return mTextView != null ? mTextView.getText().toString() : "";
	}
	
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		// mutate() gives this view its own drawable state, so the tint does not carry over to
		// other views that share the same background drawable.
		GradientDrawable roundedCornerDrawable = (GradientDrawable)this.getBackground().mutate();
		if (clickable) {
			if (!TextUtils.isEmpty(enabledColorCode)
					&& !enabledColorCode.equals("null")) {
				roundedCornerDrawable.setColor(Color.parseColor(enabledColorCode));
			}
		} else {
			if (!TextUtils.isEmpty(disabledColorCode)
							&& !disabledColorCode.equals("null")) {
				roundedCornerDrawable.setColor(Color.parseColor(disabledColorCode));
			}
		}
		// Redraws with the new tint.
		this.invalidate();
	}
	
	/**
	 * Empty resource strings are ignored, keeping the current label.
	 */
	public void setText(int id) {
		String text = getResources().getString(id);
		if (!TextUtils.isEmpty(text) && mTextView != null) {
			mTextView.setText( text);
		}
	}

	public void setTextColor(int color) {
		mTextView.setTextColor(color);
	}

	/**
	 * Switches the label to the icon-sized button dimension, applied in pixels.
	 */
	public void setTextSize() {		
		if (mTextView != null) {
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.button_text_icon_size));
		}
	}
	
	public void setTextStyle(int style ) {
		mTextView.setStyleType( style);
	}
}
