/*
 * Callback contract with one method for an OK action and one for a cancel action.
 */
package com.lanvato.mobile.interfaces;

public interface ALertDialogSuccessCancelOperation {
	
	public void OnClickOkOperation();

	public void onClickCancelOperation();

}
