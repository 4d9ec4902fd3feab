package com.lanvato.mobile.util;

/**
 * Constants and the enums shared by the screens, the model manager and the utilities.
 */
public class AZConstants {

	/** Local storage key; filled once from R.string.local_tpyrcne_yek by AZUtils.getLocalYek. */
	public static String LOCAL_TPYRCNE_YEK = null;

	/** Passcode for generateSecureToken; filled once from R.string.edocssap_yek by AZUtils.getEdocssap. */
	public static String EDOCSSAP_YEK = null;

	/** Request code passed to onActivityResult. */
	public static final int ONE = 1;

	/** Turns the Omniture context data building in TrackingHelper on or off. */
	public static final Boolean IS_ENABLE_OMNITURE = true;

	/** Marker of a component location link in a result URL (sibling of "specificationsMain"). */
	public static final String COMPONENT_LOCATION_MAIN = "componentLocationMain";

	/** Bundle key of the response status code of a service call. */
	public static final String RESPONSE_STATUS = "response_status";

	/** Response status codes (non-zero: Bundle.getInt answers 0 for a missing key). */
	public static final int RESPONSE_CODE_SUCCESS = 1;
	public static final int RESPONSE_CODE_IMAGE_DADA = 2;
	public static final int RESPONSE_CODE_ERROR = 3;

	/** How AZBaseActivity.addFragment treats the fragment back stack. */
	public static enum BACKSTACK_STATE {
		ADD_FRAG, ADD_NEW, CLEAR_ALL, CLEAR_ALL_FRAG_AND_SHOW_TOP_FRAG, CREATE_STACK_ADD_FRAG,
		POP_IF_PRESENT_ALWAYS_ADD_NEW, POP_IF_PRESENT_ELSE_ADD_NEW, POP_TILL_FRAG, POP_TO_TOP,
		REMOVE_CURRENT_FRAG_SWITCH_TAB, REMOVE_CURRENT_FRAG_SWITCH_TAB_ADD_NEW_FRAG, REMOVE_ME,
		REMOVE_PREV_FRAG, REPLACE_LAST, SWITCH_TAB
	}

	/** Which preferred store / vehicle header a screen shows. */
	public static enum PREF_OPTION {
		PREF_NOT_SET, SHOW_BOTH, SHOW_BOTH_WITH_SETTING, SHOW_STORE_ONLY, SHOW_STORE_ONLY_WITH_SETTING,
		SHOW_VEHICLE_ONLY, SHOW_VEHICLE_ONLY_WITH_SETTING, SHOW_VEHCILE_MILEAGE_INFO_WITH_SETTINGS
	}

	/** Kind of a link in AZLinkEnabledTextView. */
	public static enum LINK_TYPE {
		URL, MAIL, CALL, MAP, FRAGMENT
	}
}
