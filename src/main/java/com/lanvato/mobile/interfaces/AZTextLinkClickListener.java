/*
 * Callback that receives a clicked text link with its link type, text, title and owning fragment,
 * plus optional coordinates and a store number.
 */
package com.lanvato.mobile.interfaces;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvato.mobile.util.AZConstants;

public interface AZTextLinkClickListener {

  /**
   * Latitude and longitude are boxed Double, so callers can pass null when no location applies.
   */
  void onTextLinkClick(View textView, String clickedString, AZConstants.LINK_TYPE linkType, String text, String title, Fragment fragment, Double latitude, Double longitude, String storeNumber);
}
