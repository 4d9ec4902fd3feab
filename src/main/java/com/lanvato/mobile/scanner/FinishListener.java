/*
 * Finishes the given activity when a dialog is cancelled or any of its buttons is clicked. Both
 * callbacks go through run.
 */
package com.lanvato.mobile.scanner;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when a dialog is confirmed or cancelled.
 */
public final class FinishListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {

	private final Activity mActivityToFinish;

	public FinishListener(Activity activityToFinish) {
		mActivityToFinish = activityToFinish;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	private void run() {
		mActivityToFinish.finish();
	}

}
