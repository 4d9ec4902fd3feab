/*
 * Reports a chosen year/make/model/engine item, with a view number identifying where it came from.
 */
package com.lanvato.mobile.interfaces;

import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;

public interface ItemSelected {

    public void onItemSelected(YearMakeModelEngineResponse item, String viewNumber);
}
