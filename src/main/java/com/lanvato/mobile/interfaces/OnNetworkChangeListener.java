/*
 * Callback told whether the device is connected after a network change.
 */
package com.lanvato.mobile.interfaces;

public interface OnNetworkChangeListener {
    public void onNetworkChange(boolean isConnected);
}
