/*
 * Gives StoreResultHandler the stores of a zip code search by casting the reply to ZipCodeResponse
 * and returning its location list.
 */
package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.model.response.ZipCodeResponse;

import java.util.List;

/** Stores found by zip code. */
class ZipResultHandler extends StoreResultHandler {
	ZipResultHandler(AZStoreResultFragment fragment) {
		super(fragment);
	}

	@Override
	List<StoreModelResponse> stores(Object response) {
		return ((ZipCodeResponse) response).getLocList();
	}
}
