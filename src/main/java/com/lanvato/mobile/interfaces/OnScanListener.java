package com.lanvato.mobile.interfaces;

import com.google.a.n;

public interface OnScanListener {
    /**
     * Receives the scanner's result object as the only argument.
     */
    public void onScan(n result);
}
