/*
 * Notifies a listener of new left-menu data, with a string naming what changed.
 */
package com.lanvato.mobile.interfaces;

import com.lanvato.mobile.model.AZLeftMenuFlyoutModel;

public interface LeftMenuFlyoutDataChanges {
	
	public void onLeftMenuFlyoutDataChanges(AZLeftMenuFlyoutModel newData, String changed);

}
