/*
 * Gives StoreResultHandler the stores of a search near a position by casting the reply to
 * StoreSearchModelResponse and returning its getAtgResponse list, which may be null or empty.
 */
package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.model.response.StoreSearchModelResponse;

import java.util.List;

/** Stores found near a position. */
class LocationResultHandler extends StoreResultHandler {
	LocationResultHandler(AZStoreResultFragment fragment) {
		super(fragment);
	}

	@Override
	List<StoreModelResponse> stores(Object response) {
		return ((StoreSearchModelResponse) response).getAtgResponse();
	}
}
