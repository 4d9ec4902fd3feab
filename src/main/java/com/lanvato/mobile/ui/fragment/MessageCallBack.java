package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.interfaces.ALertDialogSuccessCancelOperation;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;

/**
 * The alert dialog callbacks under the names messageCallBack (OK) and messageCancel (Cancel).
 */
public abstract class MessageCallBack implements ALertDialogSuccessCancelOperation, AlertDialogSuccessOperation {

	public abstract void messageCallBack();

	public abstract void messageCancel();

	@Override
	public void OnClickOkOperation() {
		messageCallBack();
	}

	@Override
	public void onClickCancelOperation() {
		messageCancel();
	}
}
