package com.lanvato.mobile.scanner;

/**
 * Where a scan request came from: another app's SCAN intent, a web link, or the app itself.
 */
public enum IntentSource {

	NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE

}
