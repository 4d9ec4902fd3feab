/*
 * EditText that applies an asset font named by a layout attribute, defaulting to "roboto_regular".
 * It also reports the Back key, with the current text, to an optional listener before the input
 * method handles the key.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lanvato.mobile.R;

public class AZRobotoRegularEditText extends EditText {

	public interface EditTextImeBackListener {
		void onImeBack(AZRobotoRegularEditText ctrl, String text);
	}

	// A self-defined listener instance
	private EditTextImeBackListener mOnImeBack;

	public AZRobotoRegularEditText(Context context) {
		super(context);
		init(context, null);
	}

	public AZRobotoRegularEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public AZRobotoRegularEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			// A bare asset name under fonts/, used when no attributes are given or when index 1 of
			// MyTextView is empty.
			String fontFileName = "roboto_regular";
			if (attrs != null) {
				TypedArray myTextView = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
				fontFileName = myTextView.getString(1);

				if (TextUtils.isEmpty(fontFileName)) {
					fontFileName = "roboto_regular";
				}
				myTextView.recycle();
			}
			Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFileName);
			setTypeface(typeface);
		}
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the release of the Back key triggers the callback, so each press is reported once.
		// The event is then handed to dispatchKeyEvent and its result returned.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& mOnImeBack != null)
			mOnImeBack.onImeBack(this, getText().toString());

		return super.dispatchKeyEvent(event);

	}

	public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
		mOnImeBack = listener;
	}

}
