/*
 * Calls AZCheckoutFragment.populateViews when message 100 arrives, which lets onCreateView defer
 * adding the remaining checkout steps to a later pass of the message loop; other messages are
 * ignored.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;

class CheckoutPopulateHandler extends Handler {
    CheckoutPopulateHandler(AZCheckoutFragment fragment){
        this.fragment=fragment;
    }

    final AZCheckoutFragment fragment;

    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 100:
                    fragment.populateViews();
                    break;

                default:
                    break;
            }
        }
    }

}
