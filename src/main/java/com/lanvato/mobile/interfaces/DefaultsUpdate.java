/*
 * Callbacks for a default vehicle change, logout, tab bar visibility and left menu closing.
 */
package com.lanvato.mobile.interfaces;

public interface DefaultsUpdate {
    public void onDefaultVehicleChanged();

    public void onLogOut();

    public void showHideTabBar(boolean isShowTabBar);

    public void onCloseLeftMenu();

}
