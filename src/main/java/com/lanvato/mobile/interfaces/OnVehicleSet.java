/*
 * Parameterless callback fired after a vehicle has been set.
 */
package com.lanvato.mobile.interfaces;

public interface OnVehicleSet {
	public void onVehicleSet();
}
