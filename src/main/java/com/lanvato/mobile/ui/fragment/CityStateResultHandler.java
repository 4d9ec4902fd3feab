/*
 * Gives StoreResultHandler the stores of a city-and-state search by casting the reply to
 * ZipCodeResponse and returning its location list, as ZipResultHandler does.
 */
package com.lanvato.mobile.ui.fragment;

import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.model.response.ZipCodeResponse;

import java.util.List;

/** Stores found by city and state. */
class CityStateResultHandler extends StoreResultHandler {
	CityStateResultHandler(AZStoreResultFragment fragment) {
		super(fragment);
	}

	@Override
	List<StoreModelResponse> stores(Object response) {
		return ((ZipCodeResponse) response).getLocList();
	}
}
