/*
 * Single-method callback for an OK action, with no cancel counterpart.
 */
package com.lanvato.mobile.interfaces;

public interface AlertDialogSuccessOperation {
	
	public void OnClickOkOperation();


}
