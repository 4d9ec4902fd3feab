/*
 * Callback that receives a decoded ZXing barcode Result after a scan.
 */
package com.lanvato.mobile.interfaces;

import com.google.zxing.Result;

public interface OnScanListener {
    public void onScan(Result result);
}
