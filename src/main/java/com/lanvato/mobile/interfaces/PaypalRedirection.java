/*
 * Parameterless callback signalling that a redirect finished successfully.
 */
package com.lanvato.mobile.interfaces;

public interface PaypalRedirection {
    public void onRedirectSuccess();
}
