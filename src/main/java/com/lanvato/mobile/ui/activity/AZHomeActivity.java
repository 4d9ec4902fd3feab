/*
 * Runs the app's main tabbed screen. It has five bottom tabs, a left SlidingMenu drawer and a
 * right filter panel. onCreate queues startup requests in two parallel lists: app registration
 * when no decrypted session id exists, then profile, cart summary and dynamic styles. onResume
 * sends them in one AZModelManager batch, clearing both lists on reply and opening the shop tab if
 * no tab is selected. mSetUpHandler builds the left menu and registers a broadcast receiver, which
 * updates the cart badge, forwards data to the menu and registers or unregisters GCM push. GCM
 * registration ids are kept in private shared preferences and sent to the server as device tokens,
 * while mIsVisible gates tab switches and several filter back stack operations.
 */
package com.lanvato.mobile.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.interfaces.DefaultsUpdate;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.interfaces.OnViewResult;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.BaseModel;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.request.CartSummaryRequest;
import com.lanvato.mobile.model.request.DynamicStyleRequest;
import com.lanvato.mobile.model.request.GetProfileModelRequest;
import com.lanvato.mobile.model.request.RegisterDeviceToken;
import com.lanvato.mobile.model.request.SessionTimeoutModelRequest;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.CartSummaryResponse;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.network.AZSecurityManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.BaseTextView;
import com.lanvato.mobile.ui.fragment.AZBaseFragment;
import com.lanvato.mobile.ui.fragment.AZCartListFragment;
import com.lanvato.mobile.ui.fragment.AZLeftMenuFragment;
import com.lanvato.mobile.ui.fragment.AZOrderDetailFragment;
import com.lanvato.mobile.ui.fragment.AZProductFilterFragment;
import com.lanvato.mobile.ui.fragment.AZRepairHelpFragment;
import com.lanvato.mobile.ui.fragment.AZShopFragment;
import com.lanvato.mobile.ui.fragment.AZStoreSearchFragment;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the base list of controls on the screen i.e. 
 * MyZone, Shop, Store Finder, Repair Help and CartView
 * */
public class AZHomeActivity extends AZBaseActivity implements View.OnClickListener,
		OnCloseListener, OnOpenListener, FilterOperation, DefaultsUpdate {
	/**
	 * Preference key holding the GCM registration id, read by getRegistrationId and written by
	 * storeRegistrationId.
	 */
	private static final String REG_ID = "registration_id";
	
	/**
	 * Milliseconds that the tabs stay disabled after a tap, so a burst of taps switches only once;
	 * it is also the delay before a push intent is handled.
	 */
	private static final int TAB_SWITCHING_DELAY = 400;
	
	//a cloudMessaging singleton instance
	GoogleCloudMessaging mGoogleCloudMessaging;
	
	/**
	 * Made visible by onOpen and hidden by onClose of the sliding menu.
	 */
	private AZIconTextView mBackArrowImgView;
	/**
	 * Stays null until case 100 of mSetUpHandler finds or creates it, which is why the receiver
	 * and onResume check it before calling update.
	 */
	AZLeftMenuFragment mLeftFlyoutMenu;
	/**
	 * The one reusable right-side filter fragment; deleteFilterFragment resets it to null so the
	 * next enableRightFragment creates a fresh one.
	 */
	private AZProductFilterFragment mFragment = null;
	/**
	 * Start time in milliseconds for session tracking; for example, if it is set at 1000 and the
	 * activity pauses at 61000, onPause reports 60000.
	 */
	long mTimeDuration;
	/**
	 * Set once the left menu fragment is created here; later resumes then skip the setup message
	 * and only re-register the receiver and refresh the menu.
	 */
	boolean mIsMyZoneSet = false;
	/**
	 * True only between onResume and onPause; fragment work checked against it is skipped while
	 * the activity is paused.
	 */
	boolean mIsVisible = false;
	/**
	 * Static, so the last cart count received by the receiver is shared by every instance of this
	 * activity.
	 */
	public static int sCartCount;
	/**
	 * Written on the worker thread in CGMRegisterTask and unregisterGCM and read on the UI thread
	 * by registerInAZServer.
	 */
	String mRegistrationId = null;

	// 2 List to keep track of request and responses.
	final List<Object> mRequestList = new ArrayList<Object>();
	/**
	 * Both lists are parallel: the response at index i receives the reply to the request at index
	 * i, so they must always be added in pairs. With no session, the order is app register,
	 * profile, cart summary, dynamic style.
	 */
	final List<Object> mResponseList = new ArrayList<Object>();

	// Hides the progress dialog and opens the shop tab when no tab is selected yet
	Handler mSessionHandler = new Handler() {
		public void handleMessage(final Message pMessage) {
			AZBaseFragment.hideProgressDialog();
			if (TextUtils.isEmpty(getCurrentSelectedTabTag())) {
				findViewById(R.id.rlShopTab).performClick();
			}
		}
	};

	/**
	 * Overridden method of Activity class. Superclass's method called inside
	 * this method for layout switch. Creates MyZone and other class instances
	 * etc. Used to set up the layout.
	 * */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The dialog stays up until the batch reply handler in onResume hides it.
		AZBaseFragment.showProgresDialog(this);
		AZLogger.infoLog("LOADING", getClass().getName() + " onCreate");
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// menu_frame is the empty container that case 100 of mSetUpHandler later fills with
		// AZLeftMenuFragment.
		setBehindContentView(R.layout.menu_frame);

		setContentView(R.layout.main);

		setSlidingActionBarEnabled(true);
		mBackArrowImgView = (AZIconTextView) findViewById(R.id.imgMyZoneBack);

		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setTouchModeAbove(1);
		mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);

		// menu_frame_two holds lnrMain, where the right filter fragments are placed.
		mSlidingMenu.setSecondaryMenu(R.layout.menu_frame_two);
		mSlidingMenu.setShadowDrawable(R.drawable.shadow);
		mSlidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
		mSlidingMenu.setOnCloseListener(this);
		mSlidingMenu.setOnOpenListener(this);
		// Swiping cannot open either menu until openMyZoneView, openRightMenu or addRightFragment
		// enable it; onClose disables it again. In SlidingMenu, mode 0 means left only and mode 2
		// means left and right.
		mSlidingMenu.setSlidingEnabled(false);
		mSlidingMenu.setMode(0);
		// All five tabs route to onClick, which tells them apart by view id.
		findViewById(R.id.rlMyZone).setOnClickListener(this);
		findViewById(R.id.rlShopTab).setOnClickListener(this);
		findViewById(R.id.rlStoreTab).setOnClickListener(this);
		findViewById(R.id.rlRepairHelp).setOnClickListener(this);
		findViewById(R.id.rlCart).setOnClickListener(this);
		AZLogger.infoLog("LOADING", getClass().getName() + " onCreate1");
		// The stored session id is decrypted with the key from AZUtils.getLocalYek; an empty
		// result means there is no session yet.
		String sessionID = AZSecurityManager.getInstance(
				getApplicationContext()).decrypt(
				AZPreference.getSessionID(getApplicationContext()),
				AZUtils.getLocalYek(getApplicationContext()));
		// Without a session the registration request is queued first, so it goes out at the head
		// of the batch. With a session, only an immediate expiry check is sent.
		if (TextUtils.isEmpty(sessionID)) {
			AppRegisterModelRequest request = new AppRegisterModelRequest();
			request.setPasscode(AZUtils.getEdocssap(getApplicationContext()));
			AppRegisterModelResponse response = new AppRegisterModelResponse();
			mRequestList.add(request);
			mResponseList.add(response);
		} else {
			checkSessionExpiry();
		}
		// These three requests are queued on every create, whether or not a session exists.
		GetProfileModelRequest request1 = new GetProfileModelRequest();
		GetProfileModelResponse response1 = new GetProfileModelResponse();

		CartSummaryRequest request3 = new CartSummaryRequest();
		CartSummaryResponse response3 = new CartSummaryResponse();

		DynamicStyleRequest request4 = new DynamicStyleRequest();
		request4.setDeviceType("Android");

		DynamicContents response4 = new DynamicContents();

		mRequestList.add(request1);
		mRequestList.add(request3);
		mRequestList.add(request4);

		mResponseList.add(response1);
		mResponseList.add(response3);
		mResponseList.add(response4);
		AZLogger.infoLog("LOADING", getClass().getName() + " onCreate end");
		// Handles a push payload in the launch intent; onNewIntent does the same for intents
		// delivered later.
		processIntent(getIntent());
	}

	/**
	 * Sends a session timeout request carrying the current decrypted session id, with the reply
	 * parsed into an AddVehicleModelResponse. The handler is empty, so this class takes no action
	 * on the reply.
	 */
	private void checkSessionExpiry() {
		SessionTimeoutModelRequest request = new SessionTimeoutModelRequest();
		String sessionid = AZSecurityManager.getInstance(
				getApplicationContext()).decrypt(
				AZPreference.getSessionID(getApplicationContext()),
				AZUtils.getLocalYek(getApplicationContext()));
		request.setSessionId(sessionid);
		AddVehicleModelResponse response = new AddVehicleModelResponse();
		new AZModelManager<Object, AddVehicleModelResponse>(getApplicationContext())
				.getResult(request, response, new Handler() {
					public void handleMessage(Message msg) {
					}
				});
	}

	// when app comes to foreground this method will be called.
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A push payload arriving while the activity already exists takes the same order detail
		// path as at launch.
		processIntent(intent);
		AZLogger.infoLog("LOADING", getClass().getName() + " onNewIntent end");
	}

	/**
	 * Disables every tab, schedules re-enabling after TAB_SWITCHING_DELAY, then dispatches by view
	 * id. My Zone opens the left drawer, and the other four switch to their tab's fragment stack.
	 * Each branch also sends an analytics event through AppUsageCollector.
	 */
	public void onClick(final View view) {

		AZLogger.debugLog("CLICK", "onClick");

        toggleTab(false);

        // The runnable re-enables the tabs 400 ms after the tap, even when the tab switch was
        // skipped because the activity was paused.
        new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				AZLogger.debugLog("control", "inside run of ");
				toggleTab(true);
			}
		}, TAB_SWITCHING_DELAY);
		
		if (view.getId() == R.id.rlMyZone) {

			// My Zone has no fragment stack of its own; it slides the left menu open instead.
			openMyZoneView();
			AppUsageCollector.getInstance().trackView(
					"MyZone",
					0,
					AZUtils.getDeviceId(getApplicationContext()),
					getSessionId(getApplicationContext()),
					TrackingHelper.trackLeftPullOut("MyZone"));
			AppUsageCollector
					.getInstance()
					.trackEvent(
							"Navigation bar",
							"Navigate to MY ZONE tab",
							"Navigation Tab Clicked",
							"0",
							AZUtils.getDeviceId(getApplicationContext()),
							getSessionId(getApplicationContext()),
							TrackingHelper
									.trackNavigationBar("Autozone:Navigate to MY ZONE tab"));

		} else if (view.getId() == R.id.rlShopTab) {

			doFragmentTransaction("Shop", AZShopFragment.class);
			AppUsageCollector
					.getInstance()
					.trackEvent(
							"Navigation bar",
							"Navigate to SHOP tab",
							"Navigation Tab Clicked",
							"0",
							AZUtils.getDeviceId(getApplicationContext()),
							getSessionId(getApplicationContext()),
							TrackingHelper
									.trackNavigationBar("Autozone:Navigate to SHOP tab"));

		} else if (view.getId() == R.id.rlStoreTab) {

			doFragmentTransaction("Stores",
					AZStoreSearchFragment.class);
			AppUsageCollector
					.getInstance()
					.trackEvent(
							"Navigation bar",
							"Navigate to FIND A STORE tab",
							"Navigation Tab Clicked",
							"0",
							AZUtils.getDeviceId(getApplicationContext()),
							getSessionId(getApplicationContext()),
							TrackingHelper
									.trackNavigationBar("Autozone:Navigate to FIND A STORE tab"));
		} else if (view.getId() == R.id.rlRepairHelp) {
			doFragmentTransaction("Repair Help",
					AZRepairHelpFragment.class);
			AppUsageCollector
					.getInstance()
					.trackEvent(
							"Navigation bar",
							"Navigate to REPAIR HELP tab",
							"Navigation Tab Clicked",
							"0",
							AZUtils.getDeviceId(getApplicationContext()),
							getSessionId(getApplicationContext()),
							TrackingHelper
									.trackNavigationBar("Autozone:Navigate to REPAIR HELP tab"));
		} else if (view.getId() == R.id.rlCart) {
			doFragmentTransaction("Cart",
					AZCartListFragment.class);
			AppUsageCollector
					.getInstance()
					.trackEvent(
							"Navigation bar",
							"Navigate to CART tab",
							"Navigation Tab Clicked",
							"0",
							AZUtils.getDeviceId(getApplicationContext()),
							getSessionId(getApplicationContext()),
							TrackingHelper
									.trackNavigationBar("Autozone:Navigate to CART tab"));
		}
	}

	/**
	 * Chooses how the tab's stack in mFragmentsStack is shown. With no stack or a null top entry,
	 * it creates a new instance of pClassName and uses CREATE_STACK_ADD_FRAG. Tapping the tab that
	 * is already selected uses CLEAR_ALL_FRAG_AND_SHOW_TOP_FRAG. Any other case uses SWITCH_TAB.
	 * For example, the first tap on Stores builds an AZStoreSearchFragment, and tapping Shop while
	 * Shop is selected clears its stack back to the top fragment.
	 */
	private void doFragmentTransaction(String pCurrentTab, Class<?> pClassName) {
		List<Fragment> list = mFragmentsStack.get(pCurrentTab);

		Fragment nextFragment = null;
		BACKSTACK_STATE state = BACKSTACK_STATE.CREATE_STACK_ADD_FRAG;
		// A missing stack and a null last entry are treated alike; a stack that is present is
		// expected to hold at least one entry.
		if ((list != null ? list.get(list.size() - 1) : null) == null) {
			nextFragment = Fragment.instantiate(getApplicationContext(),
					pClassName.getName());
			state = BACKSTACK_STATE.CREATE_STACK_ADD_FRAG;
		} else if (getCurrentSelectedTabTag().equals(pCurrentTab)) {
			state = BACKSTACK_STATE.CLEAR_ALL_FRAG_AND_SHOW_TOP_FRAG;
		} else {
			state = BACKSTACK_STATE.SWITCH_TAB;
		}
		// While paused the whole transaction is skipped and any new instance is dropped, so no
		// commit is attempted after the activity's state may have been saved.
		if (mIsVisible) {
			addFragment(pCurrentTab, nextFragment, state);
		}
	}

	public void onOpen() {
		mBackArrowImgView.setVisibility(View.VISIBLE);
	}

	public void onClose() {
		// Sliding is turned off again on close, so a swipe cannot reopen the drawer until a menu
		// is opened in code.
		mBackArrowImgView.setVisibility(View.GONE);
		mSlidingMenu.setSlidingEnabled(false);
	}

	public void disableRightFragment() {
		// Mode 0 leaves only the left menu, so the right filter panel can no longer slide in.
		mSlidingMenu.setMode(0);
	}

	@Override
	public void onCloseLeftMenu() {
		closeLeftMenu();
		
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.FilterOperation#onFilterClosed()
	 */
	public void onFilterClosed() {
		// Closing the filter removes the right menu by switching back to left-only mode.
		disableRightFragment();
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.DefaultsUpdate#onDefaultVehicleChanged()
	 */
	@Override
	public void onDefaultVehicleChanged() {
		// A change to the default vehicle is handled the same way as a newly set vehicle: the top
		// fragment is notified.
		onDefaultVehicleSet();

	}

	public void onFilterOpen() {
		openRightMenu();
	}

	/**
	 * Switches to both-sides mode and shows the right panel. The first call creates the filter
	 * fragment in lnrMain without a back stack entry. Later calls pass the new bundle through
	 * setArgument, because setArguments cannot be called on a fragment that is already added.
	 */
	public void enableRightFragment(Bundle pBundle, OnViewResult pOnViewResult) {
		mSlidingMenu.setMode(2);
		mSlidingMenu.showSecondaryMenu();

		if (mFragment == null) {
			mFragment = new AZProductFilterFragment();
			Bundle bundle = pBundle;
			mFragment.setArguments(bundle);

			getSupportFragmentManager().beginTransaction().replace(R.id.lnrMain, mFragment)
					.commit();
		} else {
			mFragment.setArgument(pBundle);
		}
		// The result callback is rebound on every call, so results go to the latest caller.
		mFragment.setOnViewResult(pOnViewResult, this);
	}

	public void deleteFilterFragment() {

		// Dropping the reference makes the next enableRightFragment build and commit a new filter
		// fragment.
		mFragment = null;
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.FilterOperation#getFilterFragmentCount()
	 */
	public int getFilterFragmentCount() {
		// Reports the back stack depth only while visible; when paused it returns 0.
		int count = 0;
		if (mIsVisible)
			count = getSupportFragmentManager().getBackStackEntryCount();

		return count;
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.FilterOperation#onAddFilterFragment(android.support.v4.app.Fragment, android.os.Bundle, com.lanvato.mobile.interfaces.OnViewResult)
	 */
	public void onAddFilterFragment(Fragment pFragment, Bundle pBundle,
			OnViewResult pOnViewResult) {
		addRightFragment(pFragment, pBundle, pOnViewResult);
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.FilterOperation#onBackPressedInFilter()
	 */
	public void onBackPressedInFilter() {
		if (mIsVisible) {
			FragmentManager manager = getSupportFragmentManager();
			// The bottom entry is never popped. For example, 3 entries become 2, while a single
			// entry is left alone.
			if (manager.getBackStackEntryCount() > 1) {
				manager.popBackStack();
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lanvato.mobile.interfaces.FilterOperation#clearFilterFragments()
	 */
	public void clearFilterFragments() {
		// popBackStack only queues the pop, so the entry count does not shrink inside the loop.
		// One pop is queued for each entry present at the start, which empties the stack. Any
		// exception is logged and not rethrown.
		try {
			if (mIsVisible) {
				FragmentManager manager = getSupportFragmentManager();
				for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
					manager.popBackStack();
				}
				// The filter reference is dropped too, so reopening the filter starts with a new
				// fragment.
				deleteFilterFragment();
			}
		} catch (Exception ex) {
			AZLogger.exceptionLog(ex);
		}
	}

	/**
	 * Opens the right side filter menu
	 * */
	public void openRightMenu() {
		mSlidingMenu.setMode(2);
		mSlidingMenu.showSecondaryMenu();
		// Sliding is enabled so the user can swipe the opened panel closed.
		mSlidingMenu.setSlidingEnabled(true);
	}

	/**
	 * Shows the product list filter on the right side of the list view
	 * */
	public void addRightFragment(Fragment pFragment, Bundle pBundle,
			OnViewResult pOnViewResult) {

		// Unlike enableRightFragment, each fragment added here goes on the back stack, so
		// onBackPressedInFilter can return to the previous filter screen.
		mSlidingMenu.setMode(2);
		mSlidingMenu.showSecondaryMenu();
		mSlidingMenu.setSlidingEnabled(true);

		pFragment.setArguments(pBundle);

		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.lnrMain, pFragment);

		// The null name makes the entry anonymous; it is removed only by plain popBackStack calls.
		trans.addToBackStack((String) null);

		trans.commit();
	}

	public boolean isRightFragmentAvailable() {
		// Uses the same threshold as onBackPressedInFilter: for example, 1 entry gives false and 2
		// give true.
		int frgCount = getSupportFragmentManager().getBackStackEntryCount();
		boolean result = false;
		if (frgCount > 1) {
			result = true;
		}
		return result;
	}

	/**
	 * Shows the My Zone drawer view
	 * */

	public void openMyZoneView() {

		// mSlidingMenu is assigned in onCreate, so this guard covers calls made before that.
		if (mSlidingMenu != null) {
			mSlidingMenu.showMenu(true);
			mSlidingMenu.setSlidingEnabled(true);
			// Mode 0 keeps the right filter panel from sliding in while the drawer is open.
			mSlidingMenu.setMode(0);
		}
	}

	/**
	 * 
	 * @return the mLeftFlyoutMenu
	 */
	public AZLeftMenuFragment getmLeftFlyoutMenu() {
		return mLeftFlyoutMenu;
	}

	/**
	 * Shows or hides the tab bar at the bottom of the tab menu
	 */
	public void showHideTabBar(boolean pShowIt) {
		// GONE rather than INVISIBLE, so the content area takes over the tab bar's space.
		View tabbar = (View) findViewById(R.id.lnrTabSection);
		if (pShowIt) {
			tabbar.setVisibility(View.VISIBLE);
		} else {
			tabbar.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the user tab
	 * */
	public void setUpMyZone() {
		// Posts the same first-load message as onResume, so the menu is looked up or created again
		// and refreshed.
		if (mSetUpHandler != null) {
			Message msg = mSetUpHandler.obtainMessage();
			msg.what = 100;
			mSetUpHandler.sendMessage(msg);

		}
	}

	/**
	 * Runs on the thread that constructed the activity. Message 100 sets up the left menu and the
	 * receiver, and message 101 passes any data URI of the activity's intent to AZUtils.handleUrl.
	 */
	private final Handler mSetUpHandler = new Handler() {
		public void handleMessage(final Message pMessage) {
			if (pMessage != null) {
				switch (pMessage.what) {
				// first load update
				case 100:
					// An existing menu fragment, such as one restored by the fragment manager, is
					// reused before a new one is created.
					mLeftFlyoutMenu = (AZLeftMenuFragment) getSupportFragmentManager()
							.findFragmentById(R.id.menu_frame);
					// Nothing is created while paused; mIsMyZoneSet then stays false, so the next
					// onResume posts this message again.
					if (mLeftFlyoutMenu == null && mIsVisible) {
						FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
						mLeftFlyoutMenu = new AZLeftMenuFragment();
						mLeftFlyoutMenu.setHomeActivity(AZHomeActivity.this);
						tran.replace(R.id.menu_frame, mLeftFlyoutMenu);
						tran.commit();
						mIsMyZoneSet = true;
					}
					// The action equals the package name, the same action the receiver filters on,
					// so the menu gets the same kind of intent the receiver forwards.
					final Intent intent = new Intent(getApplicationContext()
							.getPackageName());
					intent.putExtra("update_all_db", "update_all_db");
					mTimeDuration = System.currentTimeMillis();
					AZLogger.debugLog("receiver", "registering");
					// onStop unregisters this receiver, and a later onResume registers it again.
					registerReceiver(mConnectionReceiver, new IntentFilter(
							getPackageName()));
					if (mLeftFlyoutMenu != null) {
						mLeftFlyoutMenu.update(intent);
					}
					break;
				// for url handling
				case 101:
					if (AZUtils.isUserLoggedIn(getApplicationContext())) {

					}
					
					// The check runs on every resume, so the same URI is handled again each time
					// the activity resumes with that intent.
					final Intent getintent = getIntent();
					if (getintent!=null) {
						final Uri data = getintent.getData();
						if (data != null) {
							AZUtils.handleUrl(data.toString(),
									AZHomeActivity.this);
						}

					}
					break;

				}
			}
		}
	};

	/**
	 * receiver to get the data
	 * */
	final BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
		// When the "update_all_db" extra is "update_cart_badge", the "cart_count" extra is read,
		// with 0 as the default, which hides the badge. Any other broadcast is forwarded to the
		// left menu and then decides push registration. GCM is registered when the
		// "pushNotifications" flag reads false and the user is logged in; otherwise it is
		// unregistered.
		public void onReceive(final Context context, final Intent intent) {
			if (intent != null) {
				final String update = intent.getStringExtra("update_all_db");

				if (update != null && update.equals("update_cart_badge")) {
					sCartCount = intent.getIntExtra("cart_count", 0);
					updateCartBadge(sCartCount);

				} else {
					AZLogger.debugLog("receiver", "logged in data arrived");
					// Both the menu update and the GCM decision are skipped until the left menu
					// exists.
					if (mLeftFlyoutMenu != null) {
						mLeftFlyoutMenu.update(intent);
						if (!AZPreference.readBooleanSharedPref(
								"pushNotifications", getApplicationContext())
								&& AZPreference
										.isLoggedIn(getApplicationContext())) {
							registerGCM();
						} else {
							unregisterGCM();
						}
					}
				}
			}
		}

	};

	/**
	 * Sets the availability of the tabs
	 * */
	final void toggleTab(final boolean pEnable) {
		// Turns all five tabs on or off together; onClick and processIntent pair a false call with
		// a delayed true call.
		AZLogger.debugLog("control", "inside toggleTab of "
				+ AZHomeActivity.class.getName());
		findViewById(R.id.rlMyZone).setEnabled(pEnable);
		findViewById(R.id.rlShopTab).setEnabled(pEnable);
		findViewById(R.id.rlStoreTab).setEnabled(pEnable);
		findViewById(R.id.rlRepairHelp).setEnabled(pEnable);
		findViewById(R.id.rlCart).setEnabled(pEnable);
	}

	/**
	 * Notifies the top fragment that the default vehicle was set
	 * */
	public void onDefaultVehicleSet() {
		// The top fragment is cast to AZBaseFragment, so any fragment on top of a stack here must
		// extend it.
		if (getLastFragment() != null) {
			((AZBaseFragment) getLastFragment()).onVehicleSet();
		}
	}

	/**
	 * Acts only when the extras hold a non-null "from_gcm" string. After TAB_SWITCHING_DELAY, the
	 * posted runnable builds an AZOrderDetailFragment with that value as "order_detail". It pushes
	 * the fragment onto the "My Zone" stack with POP_IF_PRESENT_ELSE_ADD_NEW, briefly locks the
	 * tabs and marks My Zone as selected.
	 */
	public void processIntent(final Intent pIntent) {
		AZLogger.infoLog("LOADING", getClass().getName() + " onNewIntent");
		AZLogger.setContext(getApplicationContext());
		if (pIntent != null && pIntent.getExtras() != null
				&& pIntent.getExtras().containsKey("from_gcm")
				&& pIntent.getExtras().getString("from_gcm") != null) {

			// Posting through the tab view delays the work until the view hierarchy can take the
			// fragment and selection changes.
			findViewById(R.id.rlMyZone).postDelayed(new Runnable() {

				public void run() {
					final Bundle bundle = new Bundle();
					bundle.putString("order_detail", pIntent.getExtras()
							.getString("from_gcm"));
					if (bundle.containsKey("order_detail")) {

						final Fragment nextFragment = Fragment.instantiate(
								getApplicationContext(),
								AZOrderDetailFragment.class.getName());
						nextFragment.setArguments(bundle);
						addFragment("My Zone", nextFragment,
								BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);

						toggleTab(false);

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								AZLogger.debugLog("control", "inside run of ");
								toggleTab(true);
							}
						}, TAB_SWITCHING_DELAY);
						findViewById(R.id.rlMyZone).setSelected(true);

					}

				}
			}, TAB_SWITCHING_DELAY);

		}
	}

	/**
	 * Displays the current count of cart items
	 * 
	 * @param pCartCount
	 */
	public void updateCartBadge(final int pCartCount) {

		// Any count above zero is shown as text, for example 3 as "3"; zero or a negative count
		// hides the badge.
		final TextView txtBadge = (TextView) findViewById(R.id.txtCartCount);
		if (pCartCount > 0) {
			txtBadge.setText(String.valueOf(pCartCount));
			txtBadge.setVisibility(View.VISIBLE);
		} else {
			txtBadge.setVisibility(View.GONE);
		}
	}

	/**
	 * Displays the current number of notifications
	 * 
	 * @param myZoneCount
	 */
	public void updateMyZoneBadge(final int myZoneCount) {

		// Follows the same rule as the cart badge: only positive counts are shown.
		final TextView txtBadge = (TextView) findViewById(R.id.txtMyZone);

		if (myZoneCount > 0) {
			txtBadge.setText(String.valueOf(myZoneCount));
			txtBadge.setVisibility(View.VISIBLE);
		} else {
			txtBadge.setVisibility(View.GONE);
		}
	}

	protected void onStop() {
		AZLogger.debugLog("receiver", "inside onStop");
		if (mConnectionReceiver != null) {
			AZLogger.debugLog("receiver", "mConnectionReceiver not null");
			try {
				// IllegalArgumentException is thrown if the receiver is not registered, for
				// example when the activity stops before setup ran; it is logged and ignored.
				unregisterReceiver(mConnectionReceiver);
			} catch (IllegalArgumentException ex) {
				AZLogger.exceptionLog(ex);
			}
		}

		super.onStop();
	}

	protected void onPause() {
		// Cleared before anything else so that fragment work reached from here on is skipped.
		mIsVisible = false;
		super.onPause();
		// The reported session length is the time since mTimeDuration was last set on resume.
		AppUsageCollector.getInstance().trackSession(
				"Application Session",
				System.currentTimeMillis() - mTimeDuration,
				AZUtils.getConnectivityStatus(getApplicationContext()),
				AZUtils.getDeviceId(getApplicationContext()));
		AZLogger.infoLog("TIME On Exit: ", " "
				+ (System.currentTimeMillis() - mTimeDuration));
	}

	protected void onDestroy() {
		super.onDestroy();
		if (mNetworkReceiver != null) {
			try {
				// The same IllegalArgumentException guard covers a receiver that was never
				// registered.
				unregisterReceiver(mNetworkReceiver);
			} catch (IllegalArgumentException ex) {
				AZLogger.exceptionLog(ex);
			}
		}
		// Clears the static styling contents so they are not kept after this activity is gone.
		BaseTextView.dynamicContents = null;
	}

	protected void onResume() {
		super.onResume();
		mIsVisible = true;
		// The first resume defers menu setup to message 100; later resumes register the receiver
		// and refresh the menu directly.
		if (!mIsMyZoneSet) {
			if (mSetUpHandler != null) {
				final Message msg = mSetUpHandler.obtainMessage();

				msg.what = 100;
				mSetUpHandler.sendMessage(msg);
			}
		} else {
			registerReceiver(mConnectionReceiver, new IntentFilter(
					getPackageName()));
			final Intent updateIntent = new Intent(getApplicationContext()
					.getPackageName());
			updateIntent.putExtra("update_all_db", "update_all_db");

			mTimeDuration = System.currentTimeMillis();
			AZLogger.debugLog("receiver", "registering");
			if (mLeftFlyoutMenu != null) {
				mLeftFlyoutMenu.update(updateIntent);
			}
		}

		AZLogger.infoLog("LOADING", getClass().getName() + " onAttachFragment");
		AZLogger.infoLog("TIME On launch: ", "" + mTimeDuration);
		AppUsageCollector.getInstance().trackSession(
				"Application Session",
				mTimeDuration,
				AZUtils.getConnectivityStatus(getApplicationContext()),
				AZUtils.getDeviceId(getApplicationContext()));
		AZLogger.infoLog("LOADING", getClass().getName()
				+ " onAttachFragment end");

		// An empty list means the startup batch has already been sent and answered, so only the
		// session expiry is checked.
		if (mRequestList.size() == 0) {
			checkSessionExpiry();
		}
		AZLogger.infoLog("timeStamp", "Start : " + System.currentTimeMillis());
		if (mRequestList.size() > 0) {
			// On reply, both lists are cleared so the batch is not resent on the next resume, and
			// the progress dialog is hidden.
			new AZModelManager<Object, List<Object>>(getApplicationContext())
					.getResult(mRequestList, mResponseList, new Handler() {
						public void handleMessage(final Message pMessage) {
							AZLogger.infoLog("timeStamp", "end : "
									+ System.currentTimeMillis());
							mRequestList.clear();
							mResponseList.clear();
							AZBaseFragment.hideProgressDialog();
							if (TextUtils.isEmpty(getCurrentSelectedTabTag())) {
								findViewById(R.id.rlShopTab).performClick();
							}
						}
					});
		}
		// The reply comes later through the handler, so on the resume that sends the batch the
		// lists are still full and the shop tab opens at once if no tab is selected.
		if (TextUtils.isEmpty(getCurrentSelectedTabTag()) &&mRequestList.size() > 0) {
			findViewById(R.id.rlShopTab).performClick();
		}
		// Posted on every resume so that a data URI in the activity's intent is handled by case
		// 101.
		if (mSetUpHandler != null) {
			final Message msg = mSetUpHandler.obtainMessage();
			msg.what = 101;
			mSetUpHandler.sendMessage(msg);
		}
		AZLogger.infoLog("LOADING", getClass().getName() + " onResume1");

	}

	@Override
	public void onLogOut() {
		// Logging out removes this device's push registration.
		unregisterGCM();

	}

	/**
	 * With no stored id, registration starts on a worker thread and the returned value is still
	 * empty, because the id arrives later. With a stored id, it is sent straight to the server
	 * through registerInAZServer.
	 */
	public String registerGCM() {
		mGoogleCloudMessaging = GoogleCloudMessaging.getInstance(this);
		mRegistrationId = getRegistrationId(getApplicationContext());
		if (TextUtils.isEmpty(mRegistrationId)) {
			registerInBackground();
			AZLogger.debugLog("GCM", "registerGCM - successfully registered with GCM server - mRegistrationId: " + mRegistrationId);
		} else {
			registerInAZServer();
			AZLogger.debugLog("GCM",
					getString(R.string.already_registered) + mRegistrationId);
		}
		return mRegistrationId;
	}

	public void unregisterGCM() {

		// Unregistering does blocking network I/O, so it runs on its own thread. On success the
		// stored id becomes empty, so the next registerGCM registers again.
		mGoogleCloudMessaging = GoogleCloudMessaging.getInstance(this);
		if (mGoogleCloudMessaging != null) {
			new Thread(new Runnable() {
				public void run() {
					try {
						mGoogleCloudMessaging.unregister();
						mRegistrationId = null;
						storeRegistrationId(getApplicationContext(), "");
					} catch (IOException ex) {
						AZLogger.exceptionLog(ex);
					}

				}
			}).start();

		}
	}

	/**
	 * Runs only when the "repository_id" preference passes AZUtils.isNotNull. It sends that value
	 * as the profile id, with the current mRegistrationId as the token and "ANDROID" as device
	 * name and OS. The empty handler ignores the reply.
	 */
	final void registerInAZServer() {
		String repositoryId = AZPreference.readSharedPref(
				getApplicationContext(), "repository_id");

		if (AZUtils.isNotNull(repositoryId)) {
			final RegisterDeviceToken request = new RegisterDeviceToken();
			request.setDeviceId(AZUtils.getDeviceId(getApplicationContext()));
			request.setDeviceName("ANDROID");
			request.setDeviceOs("ANDROID");
			request.setProfileId(AZPreference.readSharedPref(
					getApplicationContext(), "repository_id"));
			request.setTokenId(mRegistrationId);
			BaseModel model = new BaseModel();
			final AZModelManager<Object, BaseModel> modelmanager = new AZModelManager<Object, BaseModel>(getApplicationContext());
			final Handler handler = new Handler() {
				public void handleMessage(final Message pMessage) {
					int type = pMessage.what;
				}
			};
			modelmanager.getResult(request, model, handler);
		}
	}

	private void registerInBackground() {
		new Thread(new CGMRegisterTask()).start();
	}
	/**
	 * Runs on a worker thread because register blocks on network I/O. It creates the GCM instance
	 * if missing, registers with the sender id from resources, stores the id, then posts
	 * registerInAZServer to the UI thread, where the Handler it creates needs a Looper. On
	 * IOException nothing is stored, so the next registerGCM tries again.
	 */
	class CGMRegisterTask implements Runnable {
		public void run() {
			String msg = "";
			try {
				if (mGoogleCloudMessaging == null) {
					mGoogleCloudMessaging = GoogleCloudMessaging
							.getInstance(getApplicationContext());
				}
				mRegistrationId = mGoogleCloudMessaging
						.register(getString(R.string.gcm_sender_id));
				AZLogger.debugLog("GCM", "registerInBackground - mRegistrationId: " + mRegistrationId);
				msg = "Device registered, registration ID=" + mRegistrationId;
				// Persist the regID - no need to register again.
				storeRegistrationId(getApplicationContext(),
						mRegistrationId);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AZLogger.debugLog("control", "inside run of ");
						registerInAZServer();
					}
				});
			} catch (IOException ex) {
				msg = "Error :" + ex.getMessage();
				AZLogger.debugLog("GCM", "Error: " + msg);
				AZLogger.exceptionLog(ex);
			}
			AZLogger.debugLog("GCM", "AsyncTask completed: " + msg);
		}
	}
	/**
	 * Reads the id from the private preferences; a missing id comes back as an empty string and
	 * never as null.
	 */
	final private String getRegistrationId(final Context pContext) {
		final SharedPreferences prefs = getSharedPreferences(
				"autozone",
				Context.MODE_PRIVATE);
		String registrationId = prefs.getString(REG_ID, "");
		if (registrationId.isEmpty()) {
			AZLogger.infoLog("GCM", "Registration not found.");
			registrationId = "";
		}
		return registrationId;
	}

	/**
	 * commit writes synchronously before returning; callers here are the worker threads in
	 * CGMRegisterTask and unregisterGCM.
	 */
	final void storeRegistrationId(final Context pContext,
			final String pRegistrationId) {
		final SharedPreferences prefs = getSharedPreferences(
				"autozone",
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, pRegistrationId);

		editor.commit();
	}
}
