/*
 * Contract a hosting screen offers its fragments. It covers pushing fragments onto per-tab stacks,
 * querying the current and last fragments, clearing stacks, handling back presses and side menus,
 * showing alerts, and sharing an image manager.
 */
package com.lanvato.mobile.interfaces;

import android.support.v4.app.Fragment;

import com.lanvato.mobile.ui.fragment.AZCartListFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZImageManager;

import java.util.List;

public interface BaseOperation {

	/**
	 * tabId selects which tab's stack receives the fragment, and backStackState is passed through
	 * to govern how the push is recorded.
	 */
	public void addNewFragment(String tabId, Fragment fragment, AZConstants.BACKSTACK_STATE backStackState);


	public Fragment getLastFragmentFromCurrentTab();
	
	public String getCurrentSelectedTab();

    void onShowMenu();

	public AZImageManager getImageManager();

	public Fragment getCurrentFragment(String name,Fragment fragment);

	/**
	 * Returns the fragments kept under the given name.
	 */
	public List<Fragment> getFragmentList(String name);

	public void removeAllFragmentsInStack();

	/**
	 * Hands over the cart fragment that keyboard events should reach.
	 */
	public void setKeyBoardListenerForCart(AZCartListFragment fragmentReference);
	
	public void showCustomAlertDialog(String errorMessage);

    public void onBackPressedCall();

    public boolean isBaseVisible();

    public void onCloseLeftMenu();

    public void onCloseRightMenu();
}
