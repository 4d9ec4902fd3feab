/*
 * Base activity that keeps a separate list of fragments for each tab tag and shows the top of the
 * current tab's list in R.id.container. Screen changes go through addFragment, which is also
 * reached through addNewFragment and switchContent. It picks a stack operation from a
 * BACKSTACK_STATE value, edits the list in mFragmentsStack for mCurrentSelectedTabTag, and commits
 * a replace transaction. setCurrentSelectedTabTag records the previous tag and repaints both tab
 * buttons; that previous tag also drives the animation choice and the two
 * REMOVE_CURRENT_FRAG_SWITCH_TAB states. The visibility flag set in onResume and onPause gates all
 * stack work, and a back press pops the current tab's list or, at its root, opens the menu or an
 * exit dialog.
 */
package com.lanvato.mobile.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.receiver.AZNetworkReceiver;
import com.lanvato.mobile.ui.fragment.AZCartListFragment;
import com.lanvato.mobile.ui.fragment.AZOrderConfirmationFragment;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AZBaseActivity extends SlidingFragmentActivity implements OnItemClickListener, BaseOperation {


	/**
	 * Static, so every instance shares one token; getSessionId hands out "" while it is still
	 * null.
	 */
	public static String mCurrentSessionToken = null;
	public static ADMS_Measurement mMeasurement = null;
	/**
	 * Key into mFragmentsStack for the tab on screen; it stays "" until a tab is selected, and
	 * that value matches none of the tab names used below.
	 */
	public String mCurrentSelectedTabTag = "";
	/**
	 * Maps each tab tag to its fragment list, where the last element is the fragment shown for
	 * that tab. createStackForTab creates the lists, and addFragmentToStack assumes the current
	 * tab's list already exists.
	 */
	public Map<String, List<Fragment>> mFragmentsStack = new HashMap<String, List<Fragment>>();
	public SlidingMenu mSlidingMenu;
	/**
	 * Cart fragment that hideSoftKeyboard tells about a quantity change when the keyboard closes
	 * on a view carrying a tag.
	 */
	private AZCartListFragment mCartListFragment;

	/**
	 * Dialog last opened by showAlertDialog, kept so the next call can dismiss it first and only
	 * one of these is up at a time.
	 */
	private AlertDialog mDialog;
	public static AZNetworkReceiver mNetworkReceiver;
	private ConnectivityManager mConnectivity;
	/**
	 * Holds the System.currentTimeMillis() value stored by onResume, that is, a point in time and
	 * not an elapsed span.
	 */
	private long mAppDuration = 0;
	private AZImageManager mImageManager = null;
	/**
	 * False before onResume and after onPause; addFragment does nothing while it is false, so no
	 * transaction is committed while the activity is paused.
	 */
	private boolean mIsActivityVisible = false;
	/**
	 * Tag that was current before the last setCurrentSelectedTabTag call; used to reset that tab's
	 * button, to pick animations, and to pop the tab being left.
	 */
	private String mPreviousSelectedTabTag = "";

	/*
	 * Clear all fragment in the current tab stack. By this, activity will clear
	 * all fragemnt in a tab's stack...
	 * 
	 * @param currentTab tab of the list
	 */
	private void clearAllFragment(String currentTab) {
		// Empties an existing list in place, or creates a list when none exists; an existing empty
		// list is left as it is. Either way the tab has a list afterwards, so addFragmentToStack
		// can append to it.
		final List<Fragment> fragments = mFragmentsStack.get(currentTab);
		if (fragments != null && fragments.size() > 0) {
			fragments.clear();
		} else if (fragments == null) {
			createStackForTab(currentTab);
		}
	}

	/**
	 * method for getting the session id
	 * 
	 * @param context
	 *            context of an activity
	 * @return String session id
	 */

	public static String getSessionId(Context context) {
		// The context argument is not used; returning "" instead of null gives the analytics calls
		// a string in every case.
		return (mCurrentSessionToken == null) ? "" : mCurrentSessionToken;
	}

	/**
	 * Check if network is available
	 * 
	 * @return {@code true} if available else {@code false}
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Trims the current tab's list down to its root fragment and shows it, so [A, B, C] becomes
	 * [A] and A replaces the container. With zero or one entries it falls back to
	 * CREATE_STACK_ADD_FRAG, which adds the given fragment only when the tab's list is empty or
	 * missing.
	 */
	private void popTillTopFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
		List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
		if (fragments != null && fragments.size() > 1) {
			// Removing from the end keeps the remaining indices valid, and stopping above 0 keeps
			// the root entry.
			for (int indexOfFragToBeRemoved = fragments.size() - 1; indexOfFragToBeRemoved > 0; indexOfFragToBeRemoved--) {
				fragments.remove(indexOfFragToBeRemoved);
			}
			Fragment oneStepBackFragment = fragments.get(0);
			fragmentTransaction.replace(R.id.container, oneStepBackFragment);
			fragmentTransaction.commit();
		} else {
			addFragment(mCurrentSelectedTabTag, fragment,
					AZConstants.BACKSTACK_STATE.CREATE_STACK_ADD_FRAG);
		}
	}

	/**
	 * Restores the unselected look of the button for mPreviousSelectedTabTag: a per-tab icon, plus
	 * a background and text colour shared by all tabs, all given as literal resource IDs. A tag
	 * outside the five names leaves tabLayout null, so nothing changes, as with the initial empty
	 * tag.
	 */
	private void resetPreviousTabIcon() {

		RelativeLayout tabLayout = null;
		TextView textView = null;

		if (mPreviousSelectedTabTag.equals("My Zone")) {
			tabLayout = (RelativeLayout) findViewById(R.id.my_zone_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgMyZone);
			imgView.setImageResource(2130837601);
			textView = (TextView) tabLayout.findViewById(R.id.txtMyZone);
		} else if (mPreviousSelectedTabTag.equals("Shop")) {
			tabLayout = (RelativeLayout) findViewById(R.id.shop_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgShop);
			imgView.setImageResource(2130837626);
			textView = (TextView) tabLayout.findViewById(R.id.txtShop);
		} else if (mPreviousSelectedTabTag.equals("Stores")) {
			tabLayout = (RelativeLayout) findViewById(R.id.stores_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgStores);
			imgView.setImageResource(2130837631);
			textView = (TextView) tabLayout.findViewById(R.id.txtStores);
		} else if (mPreviousSelectedTabTag.equals("Repair Help")) {
			tabLayout = (RelativeLayout) findViewById(R.id.repair_help_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgRepairHelp);
			imgView.setImageResource(2130837617);
			textView = (TextView) tabLayout.findViewById(R.id.txtRepairHelp);
		} else if (mPreviousSelectedTabTag.equals("Cart")) {
			tabLayout = (RelativeLayout) findViewById(R.id.cart_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgCart);
			imgView.setImageResource(2130837532);
			textView = (TextView) tabLayout.findViewById(R.id.txtCart);
		}

		// tabLayout and textView are assigned in the same branch, so this is reached only for a
		// recognised tag.
		if (tabLayout != null) {
			tabLayout.setBackgroundResource(2130837639);
			textView.setTextColor(getResources().getColor(2131165212));
		}
	}

	/**
	 * Set tab icon on tab click
	 */
	private void setTabIcon() {

		RelativeLayout tabLayout = null;
		TextView textView = null;

		// Mirrors resetPreviousTabIcon for the newly selected tag, using the selected-state icon,
		// background and colour resources.
		if (mCurrentSelectedTabTag.equals("My Zone")) {
			tabLayout = (RelativeLayout) findViewById(R.id.my_zone_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgMyZone);
			imgView.setImageResource(2130837604);
			textView = (TextView) tabLayout.findViewById(R.id.txtMyZone);
		} else if (mCurrentSelectedTabTag.equals("Shop")) {
			tabLayout = (RelativeLayout) findViewById(R.id.shop_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgShop);
			imgView.setImageResource(2130837627);
			textView = (TextView) tabLayout.findViewById(R.id.txtShop);
		} else if (mCurrentSelectedTabTag.equals("Stores")) {
			tabLayout = (RelativeLayout) findViewById(R.id.stores_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgStores);
			imgView.setImageResource(2130837632);
			textView = (TextView) tabLayout.findViewById(R.id.txtStores);
		} else if (mCurrentSelectedTabTag.equals("Repair Help")) {
			tabLayout = (RelativeLayout) findViewById(R.id.repair_help_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgRepairHelp);
			imgView.setImageResource(2130837619);
			textView = (TextView) tabLayout.findViewById(R.id.txtRepairHelp);
		} else if (mCurrentSelectedTabTag.equals("Cart")) {
			tabLayout = (RelativeLayout) findViewById(R.id.cart_layout);
			ImageView imgView = (ImageView) tabLayout.findViewById(R.id.imgCart);
			imgView.setImageResource(2130837533);
			textView = (TextView) tabLayout.findViewById(R.id.txtCart);
		}

		if (tabLayout != null) {
			tabLayout.setBackgroundResource(2130837640);
			textView.setTextColor(getResources().getColor(2131165207));
		}

	}

	/**
	 * Call when a fragment add in stack.
	 * 
	 * @param currentTab current tab's fragment stack
	 * @param fragment fragment that need to add in the list
	 * @param backStack backstack state
	 */
	public void addFragment(String currentTab, Fragment fragment, BACKSTACK_STATE backStack) {
		// The request is dropped, not queued, while the activity is not visible.
		if (mIsActivityVisible) {

			// A transaction is begun for every state, including CLEAR_ALL, which never commits it.
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();

			// A null tab keeps both the current and the previous tag as they are. A non-null tab
			// always goes through setCurrentSelectedTabTag, even when it equals the current one,
			// and that makes the previous tag equal the current tag.
			if (currentTab != null) {
				setCurrentSelectedTabTag(currentTab);
			}

			// Read after the tab switch, so this is the top of the target tab's list.
			Fragment lastFragment = getLastFragment();

			if (backStack == BACKSTACK_STATE.CLEAR_ALL_FRAG_AND_SHOW_TOP_FRAG) {
				popTillTopFragment(fragmentTransaction, fragment);

			} else if (backStack == BACKSTACK_STATE.CREATE_STACK_ADD_FRAG) {
				// Acts only when the target tab has no fragments. It installs a fresh list, then
				// shows and pushes the fragment as the root. When the tab already has a top
				// fragment, nothing is shown or pushed.
				if (lastFragment == null) {
					createStackForTab(mCurrentSelectedTabTag);
					fragmentTransaction.replace(R.id.container, fragment);
					addFragmentToStack(fragment);
					fragmentTransaction.commit();
				}
			} else if (backStack == BACKSTACK_STATE.REMOVE_PREV_FRAG) {
				// Swaps the top entry for the new fragment, so [A, B] plus C gives [A, C]. A
				// missing or empty list leaves everything untouched.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {

					fragments.remove(fragments.size() - 1); // remove last
															// fragment
					fragmentTransaction.replace(R.id.container, fragment);
					addFragmentToStack(fragment);
					fragmentTransaction.commit();
				}

			} else if (backStack == BACKSTACK_STATE.SWITCH_TAB) {

				// Re-shows the saved top of the target tab, so returning to a tab keeps the user's
				// place. A tab with no list or an empty list falls back to CREATE_STACK_ADD_FRAG
				// with the given fragment.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {

					// On Cart, the first AZOrderConfirmationFragment is dropped from the list so
					// switching back does not land on it; lastFragment is re-read because that
					// entry may have been the top.
					if (mCurrentSelectedTabTag.equals("Cart")) {
						int index;
						for (index = 0; index < fragments.size(); index++) {
							Fragment tempFragment = fragments.get(index);
							if (tempFragment != null && tempFragment instanceof AZOrderConfirmationFragment) {
								// Breaking right after the removal keeps the loop from reading
								// indices that the removal has shifted.
								fragments.remove(index);
								lastFragment = getLastFragment();
								break;
							}
						}
					}

					if (lastFragment != null) {
						fragmentTransaction.replace(R.id.container, lastFragment);
						fragmentTransaction.commit();
					}
				} else {
					addFragment(currentTab, fragment, BACKSTACK_STATE.CREATE_STACK_ADD_FRAG);
				}
			} else if (backStack == BACKSTACK_STATE.ADD_FRAG) {
				// Pushes onto a tab that already has fragments; an empty tab goes through
				// CREATE_STACK_ADD_FRAG so that its list is created first.
				if (lastFragment == null) {
					addFragment(currentTab, fragment,
							AZConstants.BACKSTACK_STATE.CREATE_STACK_ADD_FRAG);
				} else {
					fragmentTransaction.replace(R.id.container, fragment);
					addFragmentToStack(fragment);
					fragmentTransaction.commit();
				}
			} else if (backStack == BACKSTACK_STATE.REMOVE_CURRENT_FRAG_SWITCH_TAB) {
				// Pops the top of the tab being left, which is the previous tag set during the
				// switch above. It then shows the top of the new tab, or seeds that tab with the
				// given fragment when it has none.
				List<Fragment> fragments = mFragmentsStack.get(mPreviousSelectedTabTag);

				if (fragments != null && fragments.size() > 0) {
					fragments.remove(fragments.size() - 1); // remove last
															// fragment
				}
				fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {
					// getLastFragment reads the current tab, which is known to be non-empty here.
					fragmentTransaction.replace(R.id.container, getLastFragment());
					fragmentTransaction.commit();
				} else {
					addFragment(currentTab, fragment, BACKSTACK_STATE.CREATE_STACK_ADD_FRAG);
				}

			} else if (backStack == BACKSTACK_STATE.POP_TILL_FRAG) {
				// Removes at most one entry per call, and only when more than one exists. Entries
				// are compared by instance, not by class: with [A, B, C], passing B pops C and
				// shows B, while passing C re-shows C unchanged.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {
					int position = fragments.size() - 1;
					if (position > 0) {
						Fragment nextFragment = fragments.get(position);
						if (nextFragment != fragment) {
							fragments.remove(position); // remove last fragment
							lastFragment = getLastFragment();
							fragmentTransaction.replace(R.id.container, lastFragment);
							fragmentTransaction.commit();
						} else {
							fragmentTransaction.replace(R.id.container, nextFragment);
							fragmentTransaction.commit();
						}
					}
				}

			} else if (backStack == BACKSTACK_STATE.REMOVE_CURRENT_FRAG_SWITCH_TAB_ADD_NEW_FRAG) {
				// Like REMOVE_CURRENT_FRAG_SWITCH_TAB, but pushes the given fragment onto the new
				// tab. If that tab has no list or an empty list, nothing is shown, although the
				// previous tab has still lost its top.
				List<Fragment> fragments = mFragmentsStack.get(mPreviousSelectedTabTag);

				if (fragments != null && fragments.size() > 0) {
					fragments.remove(fragments.size() - 1); // remove last
															// fragment
				}
				fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {
					fragmentTransaction.replace(R.id.container, fragment);
					addFragmentToStack(fragment);
					fragmentTransaction.commit();
				}
			} else if (backStack == BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW) {
				// Looks for an entry of the same class, matched by class string. If one is found,
				// everything above it is popped and that existing instance is shown, and the
				// passed fragment is discarded. Otherwise the passed fragment is pushed. For
				// example, [A, B, C] with a new B gives [A, B] with the old B on screen.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				Fragment tempFragment = fragment;
				if (fragments != null && fragments.size() > 0) {
					int index = fragments.size() - 1;
					int fragPosition = -1;

					// Searching from the top down finds the match nearest the top.
					while (index >= 0) {
						Fragment tempFrag = fragments.get(index);
						String stackFragName = tempFrag.getClass().toString();
						String checkForFragName = tempFragment.getClass().toString();
						if (stackFragName.equals(checkForFragName)) {
							fragPosition = index;
							break;
						}
						index--;
					}

					if (fragPosition >= 0) {
						// pop fragments from the list
						int size = fragments.size() - 1;
						// The strict greater-than keeps the matched entry itself.
						for (int position = size; position > fragPosition; position--) {
							fragments.remove(position);
						}
						Fragment lastFrag = getLastFragment();
						if (lastFrag != null) {
							fragmentTransaction.replace(R.id.container, lastFrag);
							fragmentTransaction.commit();
						}

					} else {

						fragmentTransaction.replace(R.id.container, tempFragment);
						addFragmentToStack(tempFragment);
						fragmentTransaction.commit();
					}
				} else {
					// With no list or an empty list, the fragment becomes the root of a new list.
					createStackForTab(mCurrentSelectedTabTag);
					fragmentTransaction.replace(R.id.container, tempFragment);
					addFragmentToStack(tempFragment);
					fragmentTransaction.commit();
				}
			}

			else if (backStack == BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW) { // pop fragment if present in stack but always add new fragment
				// Unlike POP_IF_PRESENT_ELSE_ADD_NEW, the matched entry is removed too and the new
				// instance is pushed in its place: [A, B, C] with a new B' gives [A, B'].
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				Fragment tempFragment = fragment;
				if (fragments != null && fragments.size() > 0) {

					int index = fragments.size() - 1;
					int fragPosition = -1;

					while (index >= 0) {
						Fragment tempFrag = fragments.get(index);
						String stackFragName = tempFrag.getClass().toString();
						String checkForFragName = tempFragment.getClass().toString();
						if (stackFragName.equals(checkForFragName)) {
							fragPosition = index;
							break;
						}
						index--;
					}

					// pop fragments from the list
					if (fragPosition >= 0) {

						int size = fragments.size() - 1;
						// Greater-or-equal, so the matched position is removed as well.
						for (int position = size; position >= fragPosition; position--) {
							fragments.remove(position);
						}
						fragmentTransaction.replace(R.id.container, fragment);
						addFragmentToStack(fragment);
						fragmentTransaction.commit();
					} else {
						fragmentTransaction.replace(R.id.container, fragment);
						addFragmentToStack(fragment);
						fragmentTransaction.commit();
					}
				} else {
					createStackForTab(mCurrentSelectedTabTag);
					fragmentTransaction.replace(R.id.container, fragment);
					addFragmentToStack(fragment);
					fragmentTransaction.commit();
				}
			} else if (backStack == BACKSTACK_STATE.REMOVE_ME) { // Remove the
																	// current
																	// fragment
																	// from the
																	// stack
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				// Acts only when the given instance is the current tab's top. It pops that entry
				// and shows the new top; if the tab is now empty, it switches to the "Shop" tab
				// and shows that tab's top, if it has one.
				Fragment lastFrag = getLastFragment();

				if (lastFrag == fragment) {
					fragments.remove(fragments.size() - 1);
					lastFrag = getLastFragment();

					if (lastFrag != null) {
						fragmentTransaction.replace(R.id.container, lastFrag);
						fragmentTransaction.commit();
					} else {
						// Going through the setter also moves the previous tag and repaints both
						// tab buttons.
						setCurrentSelectedTabTag("Shop");
						lastFrag = getLastFragment();
						if (lastFrag != null) {
							fragmentTransaction.replace(R.id.container, lastFrag);
							fragmentTransaction.commit();
						}
					}
				}

			} else if (backStack == BACKSTACK_STATE.CLEAR_ALL) {
				// Only empties the list; nothing is committed, so the container keeps showing its
				// current fragment.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {
					fragments.clear();
				}
			} else if (backStack == BACKSTACK_STATE.POP_TO_TOP) {
				// The lookup must run before clearAllFragment, which empties the list being
				// searched. It returns the first same-class entry from the bottom, and that
				// instance becomes the only entry: [A, B, C] with a new B gives [B], with the old
				// B on screen.
				Fragment availableFragment = isCurrentFragmentAvailable(mCurrentSelectedTabTag,
						fragment);

				clearAllFragment(mCurrentSelectedTabTag);

				if (availableFragment != null) {
					fragment = availableFragment;
				}
				fragmentTransaction.replace(R.id.container, fragment);
				addFragmentToStack(fragment);
				fragmentTransaction.commit();
			} else if (backStack == BACKSTACK_STATE.REPLACE_LAST) {
				// Like REMOVE_PREV_FRAG, but the fragment is also shown and pushed when the list
				// is empty.
				List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
				if (fragments != null && fragments.size() > 0) {
					fragments.remove(fragments.size() - 1); // remove last
															// fragment
				}
				fragmentTransaction.replace(R.id.container, fragment);
				addFragmentToStack(fragment);
				fragmentTransaction.commit();
			}
		}
	}

	/**
	 * Add a new Fragment in the stack against a particual index defined in
	 * {@code mCurrentSelectedTabTag }
	 * 
	 * @param fragment Current Fragment
	 */
	public void addFragmentToStack(Fragment fragment) {
		// The current tab's list must exist; callers create it with createStackForTab before the
		// first push.
		mFragmentsStack.get(mCurrentSelectedTabTag).add(fragment);
	}

	/**
	 * This function is used to add a new fragment to a tab's stack according to
	 * the given back stack state.
	 * 
	 * @param currentTab Tab for which we are adding new fragment
	 * @param fragment Fragment that needs to be added
	 * @param backStack back stack state to apply
	 */
	@Override
	public void addNewFragment(String currentTab, Fragment fragment, BACKSTACK_STATE backStack) {
		// Both fragment and backStack must be non-null, because their names are read for the log
		// before delegating.
		AZLogger.debugLog("baseOperation",
				"addNewFragment tab : " + currentTab + " fragment : "
						+ fragment.getClass().getName() + " backStack : " + backStack.name());
		addFragment(currentTab, fragment, backStack);
	}

	/**
	 * To close left menu
	 */
	public void closeLeftMenu() {
		// showContent closes whichever side menu is open.
		getSlidingMenu().showContent();
	}

	/**
	 * To close right menu
	 */
	public void closeRightMenu() {
		// Only reacts when the secondary menu is showing, so an open left menu is left alone.
		if (getSlidingMenu().isSecondaryMenuShowing()) {
			getSlidingMenu().showContent();
		}
	}

	/**
	 * Create new stack for a tab
	 * 
	 * @param currentTab tab which need to create
	 */
	public void createStackForTab(String currentTab) {
		// Any existing list for the tag is replaced and its entries are discarded.
		List<Fragment> fragments = new ArrayList<Fragment>();
		mFragmentsStack.put(currentTab, fragments);
	}

	/**
	 * Listens to action and hide keyboard
	 * 
	 * @see Activity#dispatchTouchEvent(MotionEvent ev)
	 * 
	 * @see MotionEvent.ACTION_UP
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// On every finger lift anywhere on screen, the keyboard is hidden first; the event then
		// continues through normal dispatch, whose result is returned.
		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP:
			hideSoftKeyboard(this);
			break;

		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns the timestamp stored in onResume.
	 */
	public long getAppDuration() {
		return mAppDuration;
	}

	@Override
	public Fragment getCurrentFragment(String currentTab, Fragment fragment) {
		// Always null, whatever the arguments; getLastFragmentFromCurrentTab is the lookup that
		// returns a real fragment.
		return null;
	}

	public String getCurrentSelectedTab() {
		return mCurrentSelectedTabTag;
	}

	/**
	 * Same value as getCurrentSelectedTab.
	 */
	public String getCurrentSelectedTabTag() {
		return mCurrentSelectedTabTag;
	}

	/**
	 * Picks an animation resource for a tab change from the current and previous tags, both
	 * compared against string resources. Type 0 and every other type each have their own pair of
	 * resources; which one of the pair is returned depends on where the previous tag stands
	 * relative to the current one. Before any previous tag exists, for example on the first
	 * selection, it returns 0 for no animation.
	 */
	public int getFragmentAnimation(int type) {
		String currentTabTag;
		String prevTabTag;
		int noAnimation = 0;

		switch (type) {
		case 0:
			if (TextUtils.isEmpty(getPreviousSelectedTabTag())) {
				return noAnimation;
			}

			currentTabTag = getCurrentSelectedTabTag();
			prevTabTag = getPreviousSelectedTabTag();
			if (currentTabTag.equals(getString(2131230897))) {
				if (!prevTabTag.equals(getString(2131230896))) {
					return 2130968576;
				} else {
					return 2130968577;
				}
			} else if (currentTabTag.equals(getString(2131230896))) {
				return 2130968577;
			} else if (currentTabTag.equals(getString(2131230898))) {
				if (!prevTabTag.equals(getString(2131230896))
						&& !prevTabTag.equals(getString(2131230897))) {
					return 2130968576;
				} else {
					return 2130968577;
				}
			} else if (currentTabTag.equals(getString(2131230823))) {
				if (!prevTabTag.equals(getString(2131230900))) {
					return 2130968576;
				} else {
					return 2130968577;
				}
			} else if (currentTabTag.equals(getString(2131230900))) {
				return 2130968576;
			}
			return 2130968577;
		default:
			if (TextUtils.isEmpty(getPreviousSelectedTabTag())) {
				return noAnimation;
			}
			currentTabTag = getCurrentSelectedTabTag();
			prevTabTag = getPreviousSelectedTabTag();
			if (currentTabTag.equals(getString(2131230897))) {
				if (!prevTabTag.equals(getString(2131230896))) {
					return 2130968579;
				} else {
					return 2130968578;
				}
			} else if (currentTabTag.equals(getString(2131230896))) {
				return 2130968579;
			} else if (currentTabTag.equals(getString(2131230898))) {
				if (!prevTabTag.equals(getString(2131230896))
						&& !prevTabTag.equals(getString(2131230897))) {
					return 2130968579;
				} else {
					return 2130968578;
				}
			} else if (currentTabTag.equals(getString(2131230823))) {
				if (!prevTabTag.equals(getString(2131230900))) {
					return 2130968579;
				} else {
					return 2130968578;
				}
			} else if (currentTabTag.equals(getString(2131230900))) {
				return 2130968578;
			}
			return 2130968578;
		}
	}

	/**
	 * A null tab means the current tab. The list comes straight from the map, and null is returned
	 * when the map is empty or the tag has no list.
	 */
	public List<Fragment> getFragmentList(String tab)
	{
		if (tab == null) {
			List<Fragment> fragmentStack = null;
			if (mFragmentsStack != null && mFragmentsStack.size() > 0) {
				fragmentStack = mFragmentsStack.get(mCurrentSelectedTabTag);
			}
			return fragmentStack;
		} else {
			List<Fragment> fragmentStack = null;
			if (mFragmentsStack != null && mFragmentsStack.size() > 0) {
				fragmentStack = mFragmentsStack.get(tab);
			}
			return fragmentStack;
		}

	}

	@Override
	public AZImageManager getImageManager() {
		// Created on first use; onCreate calls this, so onDestroy can rely on a non-null manager.
		if (mImageManager == null) {
			mImageManager = new AZImageManager(this, 1000000L);
		}
		return mImageManager;
	}

	/**
	 * Returns null when the current tab has no list or an empty one.
	 */
	public Fragment getLastFragment() { // returns last Fragment stored for
										// current mCurrentSelectedTabTag
		Fragment fragment = null;
		List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
		if (fragments != null && fragments.size() > 0) {
			int lastFragment = fragments.size() - 1;
			fragment = fragments.get(lastFragment);
		}
		return fragment;
	}

	@Override
	public Fragment getLastFragmentFromCurrentTab() {
		return getLastFragment();
	}

	public String getPreviousSelectedTabTag() {
		return mPreviousSelectedTabTag;
	}

	/**
	 * Hide keyboard from the screen. This is called from dispatchtoucheEvent.
	 * when we click any button or anyother item keyboard hides.
	 * 
	 * @return True if action successful else false
	 */
	public boolean hideSoftKeyboard(Context context) {

		// The window token comes from the activity's focused view, not from the context. Returns
		// false when the context is null or nothing is focused.
		if (context != null) {
			InputMethodManager mgr = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusedview = getCurrentFocus();
			if (focusedview != null && focusedview.getWindowToken() != null) {
				boolean isSucess = mgr.hideSoftInputFromWindow(focusedview.getWindowToken(), 0);
				// When a cart fragment is registered, any tag on the focused view is cast to
				// CartItemResponse; this is how cart quantity edits are passed on when a touch
				// closes the keyboard.
				Object obj = focusedview.getTag();
				if (obj != null && mCartListFragment != null) {
					CartItemResponse cartItem = (CartItemResponse) obj;
					mCartListFragment.updateCartQuantity(cartItem);
				}
				return isSucess;
			}
		}
		return false;
	}

	/**
	 * This methods is to initialize the analytics
	 * 
	 */
	public void initializeAnalytics() {
		// The device-type view is always sent first; a connection-status view follows either way.
		AppUsageCollector.getInstance().trackView("azanddevicetype", 0,
				AZUtils.getDeviceId(getApplicationContext()),
				AZBaseActivity.getSessionId(getApplicationContext()),
				TrackingHelper.trackDeviceType("Android"));
		// The label is "WIFI" on Wi-Fi, else "3G" when AZUtils.isConnectedFast is true, else "2G".
		// "Online" remains only if no ConnectivityManager is returned.
		if (isNetworkAvailable()) {
			mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			String connectionType = "Online";

			if (mConnectivity != null) {

				if (AZUtils.isConnectedWifi(getApplicationContext())) {
					connectionType = "WIFI";
				} else if (AZUtils.isConnectedFast(getApplicationContext())) {
					connectionType = "3G";
				} else {
					connectionType = "2G";
				}
			}

			AppUsageCollector.getInstance().trackView(
					"BaseActivity",
					0,
					AZUtils.getDeviceId(getApplicationContext()),
					AZBaseActivity.getSessionId(getApplicationContext()),
					TrackingHelper.trackConnectionStatus(connectionType,
							"Autozone:AZBaseActivity"));
		} else {
			AppUsageCollector.getInstance().trackView(
					"BaseActivity",
					0,
					AZUtils.getDeviceId(getApplicationContext()),
					AZBaseActivity.getSessionId(getApplicationContext()),
					TrackingHelper.trackConnectionStatus("Offline",
							"Autozone:AZBaseActivity"));
		}
	}

	public boolean isActivityVisible() {
		return mIsActivityVisible;
	}

	@Override
	public boolean isBaseVisible() {
		return isActivityVisible();
	}

	/**
	 * Scans from index 0 upward and returns the first entry whose class string matches; returns
	 * null for a missing or empty list.
	 */
	public Fragment isCurrentFragmentAvailable(String currentTab, Fragment getFragment) {
		List<Fragment> fragments = mFragmentsStack.get(currentTab);
		if (fragments != null && fragments.size() > 0) {
			for (Fragment tempFrag : fragments) {
				String fragName = getFragment.getClass().toString();
				if (fragName.equals(tempFrag.getClass().toString())) {
					return tempFrag;
				}
			}
		}
		return null;
	}

	/**
	 * Used when back button is pressed.We need to check if fragment stack. If
	 * less then two fragment is present then we need to exit from the
	 * application else we will navigate to previous fragment.
	 */
	@Override
	public void onBackPressed() {
		// With two or more entries, the top is popped and the one below is shown: [A, B, C]
		// becomes [A, B] with B on screen. The target is read before the removal.
		List<Fragment> fragments = mFragmentsStack.get(mCurrentSelectedTabTag);
		if (fragments != null && fragments.size() > 1) {
			int backNavPositionIndex = fragments.size() - 2;
			Fragment fragment = fragments.get(backNavPositionIndex);
			fragments.remove(fragments.size() - 1);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.container, fragment);
			fragmentTransaction.commit();
		} else if (mCurrentSelectedTabTag != null && mCurrentSelectedTabTag.equals("My Zone")) {
			if (mSlidingMenu != null) {
				mSlidingMenu.showMenu(true);
				mSlidingMenu.setSlidingEnabled(true);
				mSlidingMenu.setMode(SlidingMenu.LEFT);
			}
		} else {

			// Anywhere else with zero or one entries, the user is asked to confirm before the
			// positive button finishes the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131230746);
			builder.setMessage(2131230778);
			builder.setPositiveButton(2131230779, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});

			builder.setNegativeButton(2131230780, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			// This dialog is not stored in mDialog, so showAlertDialog will not dismiss it.
			builder.create().show();

		}
	}

	/**
	 * Call from fragemnt is back button is pressed.
	 */
	public void onBackPressedCall() {
		onBackPressed();
	}

	public void onCloseLeftMenu() {
		closeLeftMenu();
	}

	public void onCloseRightMenu() {
		closeRightMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AZLogger.infoLog("LOADING", getClass().getName() + " onCreate base 1");
		// Makes sure the image manager exists before onDestroy calls clearActivity on it.
		mImageManager = getImageManager();
		AZLogger.infoLog("LOADING", getClass().getName() + " onCreate base 2");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mImageManager.clearActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item click selects the same tag from a string resource, whatever the position; no
		// fragment is shown here.
		setCurrentSelectedTabTag(getString(2131230896));
	}

	@Override
	protected void onPause() {
		// Cleared before super.onPause so that addFragment stops committing as the activity
		// pauses.
		setActivityVisible(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		setActivityVisible(true);
		super.onResume();
		// Stores the resume time through setAppDuration.
		setAppDuration(System.currentTimeMillis());
	}

	public void onShowMenu() {
		showMenu();
	}

	/**
	 * Drops four tab lists; "Shop" and any other keys are kept. A dropped tab gets a new list only
	 * when a state that calls createStackForTab next fills it.
	 */
	public void removeAllFragments() {
		if (mFragmentsStack != null) {
			mFragmentsStack.remove("My Zone");
			mFragmentsStack.remove("Stores");
			mFragmentsStack.remove("Repair Help");
			mFragmentsStack.remove("Cart");
		}
	}

	/**
	 * Remove fragement from the stack Remove all the fragment stack excluding
	 * Shop fragment
	 * 
	 */
	public void removeAllFragmentsInStack() {
		removeAllFragments();
	}

	public void setActivityVisible(boolean isActivityVisible) {
		mIsActivityVisible = isActivityVisible;
	}

	public void setAppDuration(long uses) {
		mAppDuration = uses;
	}

	/**
	 * Order matters: the old tag must be saved before it is overwritten, and resetPreviousTabIcon
	 * reads that saved tag. Selecting the same tag twice resets the button and then selects it
	 * again.
	 */
	public void setCurrentSelectedTabTag(String currentSelectedTabTag) {
		setPreviousSelectedTabTag(getCurrentSelectedTabTag());
		mCurrentSelectedTabTag = currentSelectedTabTag;

		resetPreviousTabIcon();
		setTabIcon();
	}

	public void setKeyBoardListener(AZCartListFragment cartListFragment) {
		mCartListFragment = cartListFragment;
	}

	@Override
	public void setKeyBoardListenerForCart(AZCartListFragment cartListFragment) {
		setKeyBoardListener(cartListFragment);
	}

	public void setPreviousSelectedTabTag(String previousSelectedTabTag) {
		mPreviousSelectedTabTag = previousSelectedTabTag;
	}

	public void showAlertDialog(String message) {
		// The earlier dialog is dismissed even when the new message is then rejected.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		// Shown only when AZUtils.isNotNull accepts the message, and the text is trimmed before
		// display.
		if (AZUtils.isNotNull(message)) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131230746);
			builder.setMessage(message.trim());
			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			mDialog = builder.create();
			mDialog.show();
		}
	}

	public void showCustomAlertDialog(String message) {
		showAlertDialog(message);
	}

	/**
	 * Skips the visibility check and the BACKSTACK_STATE rules: it commits a replace and pushes
	 * onto the current tab's list, which must already exist.
	 */
	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
				.commit();
		addFragmentToStack(fragment);
	}

	/**
	 * Pushes onto the current tab with ADD_FRAG and always closes the side menu, even when
	 * addFragment skipped the change; the title is not used.
	 */
	public void switchContent(Fragment fragment, String title) {
		addFragment(getCurrentSelectedTabTag(), fragment,
				AZConstants.BACKSTACK_STATE.ADD_FRAG);
		this.getSlidingMenu().showContent();
	}

}
