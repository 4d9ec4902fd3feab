package com.lanvato.mobile.model;

import com.lanvato.mobile.model.response.StoreInfo;

/**
 * MyZoneModel's "storeinfo": the store record StoreInfo.
 */
public class StoreInfoModel extends StoreInfo {

	private static final long serialVersionUID = 1L;
}
