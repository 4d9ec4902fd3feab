package com.lanvato.mobile.interfaces;

/**
 * Implemented by whoever must react after a dialog closes.
 */
public interface DialogCloseListener {

    /**
     * Method to notify dialog close.
     */
    public void onDialogCloseListener();

}
