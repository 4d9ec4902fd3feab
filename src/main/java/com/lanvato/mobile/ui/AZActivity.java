package com.lanvato.mobile.ui;

/**
 * This interface represents the base interface for all AZ Component Activities. Currently the
 * showExitDlg() and exitForReal() are defined to provide a common method name.
 */
public interface AZActivity {
	
	/**
	 * Method to show the Exit Dialog. This method can be used if you don't have or want to reproduce 
	 * the Exit Dialog.
	 */
	void showExitDlg();

	/**
	 * This method will allow you to exit without displaying the standard Exit Dialog.
	 * @return true if the exit process is successful; otherwise false.
	 */
	boolean exitForReal();
}
