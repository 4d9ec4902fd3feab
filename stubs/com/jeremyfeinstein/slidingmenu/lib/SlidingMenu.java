// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu of the SlidingMenu library (jfeinstein10;
// not served): a frame that holds the content, a left menu and a right (secondary) menu over it.
// showMenu, showSecondaryMenu, showContent and toggle show or hide the menus at once (no sliding
// animation, no drag to open) and tell the open and close listeners; while a menu shows and sliding is
// enabled, a tap on the content beside it closes it. The listener interfaces are nested here as in the
// library.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	/** Only the left menu can show. */
	public static final int LEFT = 0;
	/** The left and the secondary menu can show. */
	private static final int LEFT_RIGHT = 2;

	/** Told when a shown menu closes back to the content. */
	public interface OnCloseListener {
		void onClose();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	/** Told when the left menu opens. */
	public interface OnOpenListener {
		void onOpen();
	}

	private final FrameLayout mContent;
	private final FrameLayout mMenu;
	private final FrameLayout mSecondaryMenu;
	/** mMenu or mSecondaryMenu while one shows, else null. */
	private View mShowing;
	private int mMode = LEFT;
	private int mTouchModeAbove;
	private boolean mSlidingEnabled = true;
	private int mShadowWidth;
	private float mFadeDegree;
	private Drawable mShadowDrawable;
	private Drawable mSecondaryShadowDrawable;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;

	public SlidingMenu(Context context) {
		super(context);
		mContent = new FrameLayout(context);
		mMenu = new FrameLayout(context);
		mSecondaryMenu = new FrameLayout(context);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(mSecondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		// a shown menu keeps its taps from the content below it
		mMenu.setClickable(true);
		mSecondaryMenu.setClickable(true);
		mMenu.setVisibility(GONE);
		mSecondaryMenu.setVisibility(GONE);
	}

	public void setContent(View view) {
		mContent.removeAllViews();
		mContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		mMenu.removeAllViews();
		mMenu.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(int res) {
		mSecondaryMenu.removeAllViews();
		mSecondaryMenu.addView(LayoutInflater.from(getContext()).inflate(res, null),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Where a drag may open a menu (kept; this stand-in opens menus only on calls). */
	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/** The width of content that stays in view beside a shown menu. */
	public void setBehindOffsetRes(int resID) {
		int offset = getResources().getDimensionPixelSize(resID);
		((LayoutParams) mMenu.getLayoutParams()).rightMargin = offset;
		((LayoutParams) mSecondaryMenu.getLayoutParams()).leftMargin = offset;
		requestLayout();
	}

	/** How far the content beside a shown menu is darkened (0 to 1). */
	public void setFadeDegree(float f) {
		mFadeDegree = f;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getContext().getDrawable(resId);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int resId) {
		mSecondaryShadowDrawable = getContext().getDrawable(resId);
		invalidate();
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	/** While disabled, a tap on the content beside a shown menu goes to the content. */
	public void setSlidingEnabled(boolean b) {
		mSlidingEnabled = b;
	}

	/** LEFT (0) or LEFT_RIGHT (2); LEFT hides a shown secondary menu. */
	public void setMode(int mode) {
		mMode = mode;
		if (mode == LEFT && mShowing == mSecondaryMenu) {
			mSecondaryMenu.setVisibility(GONE);
			mShowing = null;
			invalidate();
		}
	}

	public void showMenu(boolean animate) {
		show(mMenu);
	}

	/** Shows the secondary menu in LEFT_RIGHT mode, else the content. */
	public void showSecondaryMenu() {
		show(mMode == LEFT_RIGHT ? mSecondaryMenu : null);
	}

	public void showContent() {
		show(null);
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu(true);
		}
	}

	/** True while the left or the secondary menu shows. */
	public boolean isMenuShowing() {
		return mShowing != null;
	}

	public boolean isSecondaryMenuShowing() {
		return mShowing == mSecondaryMenu;
	}

	/** Opening the left menu calls onOpen; going back to the content calls onClose. */
	private void show(View menu) {
		if (menu == mShowing) {
			return;
		}
		if (mShowing != null) {
			mShowing.setVisibility(GONE);
		}
		mShowing = menu;
		if (menu != null) {
			menu.setVisibility(VISIBLE);
		}
		invalidate();
		if (menu == mMenu && mOpenListener != null) {
			mOpenListener.onOpen();
		} else if (menu == null && mCloseListener != null) {
			mCloseListener.onClose();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mShowing != null && mSlidingEnabled && ev.getAction() == MotionEvent.ACTION_DOWN
				&& (ev.getX() < mShowing.getLeft() || ev.getX() >= mShowing.getRight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mShowing == null || !mSlidingEnabled) {
			return super.onTouchEvent(ev);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			showContent();
		}
		return true;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == mContent && mShowing != null && mFadeDegree > 0) {
			canvas.drawColor(Color.argb((int) (mFadeDegree * 255), 0, 0, 0));
		}
		return more;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShowing == mMenu && mShadowDrawable != null) {
			mShadowDrawable.setBounds(mMenu.getRight(), 0, mMenu.getRight() + mShadowWidth, getHeight());
			mShadowDrawable.draw(canvas);
		} else if (mShowing == mSecondaryMenu && mSecondaryShadowDrawable != null) {
			mSecondaryShadowDrawable.setBounds(mSecondaryMenu.getLeft() - mShadowWidth, 0, mSecondaryMenu.getLeft(), getHeight());
			mSecondaryShadowDrawable.draw(canvas);
		}
	}
}
