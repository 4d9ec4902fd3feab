/*
 * Holds the fixed strings the analytics layer works with: data-variable keys, screen and page
 * names, event identifiers, readable labels, descriptions and error label/description pairs. It
 * also holds a lookup from engine key to the fully qualified name of an engine class. Callers read
 * the values straight from the class, and no instance or call order is needed. The one piece of
 * runtime work is the static block, which fills ENGINE_CLASS_LOOKUP when the class is initialized.
 * The nested DataType and EngineKey enums give the EVENT/SESSION/VIEW kinds and the engine
 * identifiers that the lookup is keyed by.
 */
package com.lanvato.mobile.analytics.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is public static final, and the String ones are compile-time constants, so Java
 * copies their literal text into each class that reads them; after changing a value here, rebuild
 * those classes too or they keep the old text. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance carries no state.
 */
public class AnalyticsConstants {

	/**
	 * One tag string for log output, so a single filter on this text collects every line logged
	 * under it.
	 */
	public static final String LOG_TAG = "AZAnalyticsWrapper";
	// Adobe Event and data type information
	public static final String AZ_TRACKER_ZIP_CODE = "azandzipcode";

	/**
	 * Lowercase, space-free values like this one are variable keys that a value is reported under,
	 * while spaced values further down are readable labels; keys are compared by exact text, so
	 * case and spacing must match the receiving side.
	 */
	public static final String AZ_TRACKER_PART_TYPE_ID = "azandparttypeid";

	/**
	 * Key, short value and readable label for the application-part case;
	 * AZ_TRACKER_NON_ITEM_APP_NAME, AZ_TRACKER_NON_APP and AZ_TRACKER_NON_APP_PARTS form the
	 * matching trio for the other case, and each key has its own text.
	 */
	public static final String AZ_TRACKER_ITEM_APP_NAME = "azanditemapp";

	public static final String AZ_TRACKER_ITEM_APP = "ItemApp";

	public static final String AZ_TRACKER_ITEM_APP_PARTS = "Application Part";

	public static final String AZ_TRACKER_APP_CODE = "azandappcode";

	public static final String AZ_TRACKER_DEVICE_TYPE = "azanddevicetype";

	public static final String AZ_TRACKER_CUSTOMER_ID = "azandcustomerid";

	public static final String AZ_TRACKER_SESSION_ID = "azandsessionid";

	public static final String AZ_TRACKER_VISITOR_ID = "azandvisitorid";

	public static final String AZ_TRACKER_LANGUAGE = "azandlanguage";

	public static final String AZ_TRACKER_IP_ADDRESS = "azandipaddress";

	/**
	 * The only page key here without the lowercase prefix the other keys share, so it is a
	 * separate key from AZ_TRACKER_PAGE_NAME.
	 */
	public static final String AZ_TRACKER_SCREEN_NAME_VIEW = "pageName";

	/**
	 * Differs from AZ_TRACKER_SCREEN_PAGE_NAME ("azandpagename") only in the case of one letter;
	 * String.equals is case-sensitive, so the two act as different keys.
	 */
	public static final String AZ_TRACKER_PAGE_NAME = "azandpageName";

	/**
	 * A value, not a key: the platform name reported for the device, which AZ_TRACKER_DEVICE_TYPE
	 * or AZ_TRACKER_USER_DEVICE_TYPE (both "azanddevicetype") can carry.
	 */
	public static final String AZ_TRACKER_USER_DEVICE_PLATFORM = "Android";

	/**
	 * Screen names share one fixed prefix and a colon before a readable page title, so a report
	 * can group them by splitting on the first colon; AZ_TRACKER_ERROR_DIALOG_ALERT and
	 * AZ_TRACKER_SITE_SECTION_DEALS do not carry that prefix.
	 */
	public static final String AZ_TRACKER_COMPONENT_DETAIL_SCREEN = "Autozone:Component detail Page";

	public static final String AZ_TRACKER_NON_ITEM_APP_NAME = "azandnonappvalue";

	public static final String AZ_TRACKER_NON_APP = "NonApp";

	public static final String AZ_TRACKER_NON_APP_PARTS = "Non Application Part";

	/**
	 * Flag names in mixed case, like AZ_IS_PURCHASE_SET, AZ_TRACKER_STATE and
	 * AZ_IS_NAME_AVAILABLE, follow a different naming style from the lowercase tracker keys, so
	 * they cannot be confused with them by text.
	 */
	public static final String AZ_IS_PRODUCT_SET = "AZIsProductSet";

	public static final String AZ_TRACKER_PRODUCT_CATEGORY_SCREEN = "Autozone:Product Category Page";

	public static final String AZ_TRACKER_PRODUCT_FILTER_SCREEN = "Autozone:Product Filter Page";

	public static final String AZ_TRACKER_PRODUCT_INFO_SCREEN = "Autozone:Product Info Page";

	public static final String AZ_TRACKER_PRODUCT_INFO_DETAIL_SCREEN = "Autozone:Product Info Detail Page";

	public static final String AZ_TRACKER_PRODUCT_DETAIL_SCREEN = "Autozone:Product Detail Page";

	public static final String AZ_TRACKER_YMME_SCREEN = "Autozone:YMME Page";

	public static final String AZ_TRACKER_EDIT_VEHICLE_INFO_SCREEN = "Autozone:Edit Vehicle Info Page";

	public static final String AZ_TRACKER_MANAGE_VEHICLE_SCREEN = "Autozone:Manage Vehicle Page";

	public static final String AZ_TRACKER_CART_SCREEN = "Autozone:Cart List Page";

	public static final String AZ_TRACKER_LEFT_MENU_SCREEN = "Autozone:Left Menu Screen";

	public static final String AZ_TRACKER_SCANNING_SCREEN = "Autozone:Scan Page";

	public static final String AZ_TRACKER_ADD_SERVICE_ITEM_SCREEN = "Autozone:Add Edit Service Item Page";

	public static final String AZ_TRACKER_RIGHT_MENU_SCREEN = "Autozone:Right Menu Page";

	/**
	 * Key for the time-parting value; the readable label AZ_TRACKER_APP_TIME_PARTING_VALUE has the
	 * same text as AZ_TRACKER_HADOOP_TIME_PARTING_VALUE, so either constant yields an identical
	 * string.
	 */
	public static final String AZ_TRACKER_TIME_PARTING = "azandtimeparting";

	public static final String AZ_TRACKER_REPAIR_HELP_SCREEN = "Autozone:Repair Help Landing Page";

	public static final String AZ_TRACKER_DYNAMIC_SLIDER = "Autozone:Dynamic Slider";

	public static final String AZ_TRACKER_DEAL_LANDING_SCREEN = "Autozone:Deals Landing Page";

	public static final String AZ_TRACKER_STORE_RESULT_SCREEN = "Autozone:Store Result Page";

	public static final String AZ_TRACKER_SHOP_SCREEN = "Autozone:Shop Page";

	/**
	 * Unlike the page names around it, this label has no prefix, so any grouping on the prefix
	 * leaves it out.
	 */
	public static final String AZ_TRACKER_ERROR_DIALOG_ALERT = "System Alert";

	public static final String AZ_TRACKER_STORE_SEARCH_SCREEN = "Autozone:Store Search Page";

	public static final String AZ_TRACKER_DEAL_MAKER_SCREEN = "Autozone:Deal Maker Page";

	public static final String AZ_TRACKER_DEAL_CATEGORY_SCREEN = "Autozone:Deal Category Page";

	public static final String AZ_TRACKER_CHECKOUT_SCREEN = "Autozone:Checkout Page";

	public static final String AZ_TRACKER_DEAL_MAKER_COMPLETE_SCREEN = "Autozone:Deal Maker Complete Page";

	public static final String AZ_TRACKER_MY_REWARDS_SCREEN = "Autozone:My Rewards Page";

	public static final String AZ_TRACKER_PASSWORD_HELP_SCREEN = "Autozone:Password Help Page";

	public static final String AZ_TRACKER_MAINTENANCE_INTERVAL_SCREEN = "Autozone:Maintenance Interval Page";

	public static final String AZ_TRACKER_SERVICE_HISTORY_SCREEN = "Autozone:Service History Page";

	public static final String AZ_TRACKER_SERVICE_HISTORY_DETAIL_SCREEN = "Autozone:Service History Detail Page";

	public static final String AZ_TRACKER_REGISTER_USER_SCREEN = "Autozone:Register User Page";

	public static final String AZ_TRACKER_MY_PROFILE_SCREEN = "Autozone:My Profile Page";

	public static final String AZ_TRACKER_ORDER_HISTORY_SCREEN = "Autozone:Order History Page";

	public static final String AZ_TRACKER_ORDER_DETAILS_SCREEN = "Autozone:Order Details Page";

	public static final String AZ_TRACKER_MY_REWARDS_LOGIN_SCREEN = "Autozone:Rewards Login Page";

	public static final String AZ_TRACKER_LOGIN_SCREEN = "Autozone:Login Page";

	public static final String AZ_TRACKER_APP_SETTINGS_SCREEN = "Autozone:App Settings Page";

	public static final String AZ_TRACKER_APP_WEBVIEW_SCREEN = "Autozone:App Webview Page";

	public static final String AZ_TRACKER_CONTACT_FORM_SCREEN = "Autozone:Contact Form Page";

	public static final String AZ_TRACKER_ADDRESS_DAILOG = "Autozone:Address Dialog";

	public static final String AZ_IS_PURCHASE_SET = "AZIsPurchaseSet";

	public static final String AZ_TRACKER_GLOSSARY_SCREEN = "Autozone:Glossary Page";

	public static final String AZ_TRACKER_PRIVACY_POLICY_SCREEN = "Autozone:Privacy Policy Page";

	public static final String AZ_TRACKER_TNC_SCREEN = "Autozone:Terms And Conditions Page";

	public static final String AZ_TRACKER_STATE = "AZTrackerState";

	/**
	 * Two short literal values, this and AZ_TRACKER_BOPUS, with
	 * AZ_TRACKER_APP_STATE_BOPUS_STH_VALUE as the key the code names for them; matches on them are
	 * case-sensitive, so "Bopus" and "BOPUS" differ.
	 */
	public static final String AZ_TRACKER_STH = "STH";

	public static final String AZ_TRACKER_BOPUS = "Bopus";

	public static final String AZ_TRACKER_ORDER_STATUS_SCREEN = "Autozone:Order Status Page";

	public static final String AZ_TRACKER_CHECKOUT_SUMMARY_SCREEN = "Autozone:Checkout Summary Page";

	public static final String AZ_TRACKER_ORDER_CONFIRMATION_SCREEN = "Autozone:Order Confirmation Page";

	public static final String AZ_TRACKER_BILLING_ADDRESS_SCREEN = "Autozone:Billing Address Page";

	public static final String AZ_TRACKER_SHIPPING_ADDRESS_SCREEN = "Autozone:Shipping Address Page";

	public static final String AZ_TRACKER_SHIPPING_OPTION_SCREEN = "Autozone:Shipping Option Page";

	/**
	 * Key names for the chosen shipping method and payment method at checkout; each has its own
	 * text.
	 */
	public static final String AZ_TRACKER_SHIPPING_METHOD = "azandshippingmethod";

	public static final String AZ_TRACKER_PAYMENT_METHOD = "azandpaymentmethod";

	public static final String AZ_TRACKER_APP_TIME_PARTING_VALUE = "Application Time Parting";

	/**
	 * "User Connection Status" is a different string from "Network Connection Status", which both
	 * AZ_TRACKER_APP_DEVICE_CONNECTION_STATUS_VALUE and AZ_TRACKER_HADOOP_CONNECTION_STATUS_VALUE
	 * hold, so code that compares them will not treat them as equal.
	 */
	public static final String AZ_TRACKER_CONNECTION_STATUS_EVENT = "User Connection Status";

	// Omniture Constants
	public static final String AZ_TRACKER_SCREEN_PAGE_NAME = "azandpagename";

	// Product List Event and data type information
	public static final String AZ_TRACKER_PRODUCT_LIST_DESC = "Get parent product list information";
	/**
	 * AZ_TRACKER_PRODUCT_LIST_DESC and AZ_TRACKER_MERCHANDISE_DESC carry identical text, so only
	 * the key (this one or AZ_TRACKER_MERCHANDISE_NAME) tells the two apart.
	 */
	public static final String AZ_TRACKER_PRODUCT_LIST_NAME = "azandproductlistvalue";

	// Merchandising data type information
	public static final String AZ_TRACKER_MERCHANDISE_DESC = "Get parent product list information";
	public static final String AZ_TRACKER_MERCHANDISE_NAME = "azandmerchandisingvalue";

	// Filter List Event and data type information
	public static final String AZ_TRACKER_FILTER_DESC = "Get updated filter information";
	public static final String AZ_TRACKER_FILTER_EVENT = "azandsearchfiltervalue";
	/**
	 * Written with an underscore, unlike AZ_TRACKER_HADOOP_FILTER_VALUE ("Filter Info"); the two
	 * labels differ in text.
	 */
	public static final String AZ_TRACKER_FILTER_VALUE = "Filter_Value";

	public static final String AZ_TRACKER_APP_DEVICE_CONNECTION_STATUS_VALUE = "Network Connection Status";

	// Site Section Name Value and Event information
	public static final String AZ_TRACKER_SITE_SEC_DESC = "To track individual home site section page";
	public static final String AZ_TRACKER_SITE_SEC_VALUE = "Site Section Clicked";
	/**
	 * Same text as AZ_TRACKER_SITE_SECTION_INFORMATION, and AZ_TRACKER_SITE_SEC_VALUE matches
	 * AZ_TRACKER_HADOOP_SITE_SECTION_VALUE, so either name in each pair gives an identical string.
	 */
	public static final String AZ_TRACKER_SITE_SEC_EVENT = "azandsitesection";

	// Store Id / Zip Code Event and data type information
	public static final String AZ_TRACKER_ZIPCODE_DESC = "To track the user's zip code.";

	/**
	 * "Location Info" is also the text of AZ_TRACKER_USER_LOCATION_VALUE and
	 * AZ_TRACKER_HADOOP_LOCATION_INFO_VALUE, so a label equal to it does not show which constant
	 * it came from.
	 */
	public static final String AZ_TRACKER_ZIPCODE_VALUE = "Location Info";

	/**
	 * Identical text to AZ_TRACKER_ZIP_CODE, so both constants name one key; a value reported
	 * under either lands in the same slot.
	 */
	public static final String AZ_TRACKER_USER_ZIPCODE_EVENT = "azandzipcode";

	public static final String AZ_TRACKER_USER_LOGIN_DESC = "User has been logged in successfully!!";

	public static final String AZ_TRACKER_USER_LOGOUT_DESC = "Logged out successfully!!";

	/**
	 * "Logout" is also held by AZ_TRACKER_HADOOP_LOG_OUT_NAME and AZ_TRACKER_HADOOP_LOGOUT_VALUE.
	 */
	public static final String AZ_TRACKER_USER_LOGOUT_VALUE = "Logout";

	// User registration Event and Data Type Information
	public static final String AZ_TRACKER_USER_REGISTRATION_DESC = "User has been registered successfully!!";

	/**
	 * One of several bare numbered event identifiers in this class: each number appears once
	 * except event9, which AZ_TRACKER_CONTACT_FORM_EVENT and AZ_TRACKER_CONTACT_TYPE_EVENT both
	 * carry, so reusing a number here would merge two events.
	 */
	public static final String AZ_TRACKER_USER_REGISTRATION_EVENT = "event12";

	public static final String AZ_TRACKER_REGISTRATION_VALUE = "Registration Success";

	// Settings constants
	public static final String AZ_LEFT_MENU_PULLOUT = "azandleftpulloutvalue";
	/**
	 * Mixed case with an underscore, distinct from the "Location Info" labels, and paired with the
	 * left-pull-out key in the settings group.
	 */
	public static final String AZ_USER_LOCATION = "User_location";

	// Internal Search Event and Data Type Information
	public static final String AZ_TRACKER_INTERNAL_SEARCH_DESC = "The user performs a search within the App.";
	public static final String AZ_TRACKER_INTERNAL_SEARCH_EVENT = "event1";
	public static final String AZ_TRACKER_INTERNAL_SEARCH = "azandsearchtermvalue";
	/**
	 * "Search Info" is also the text of AZ_TRACKER_NO_RESULTS_VALUE and
	 * AZ_TRACKER_HADOOP_SEARCH_INFO_VALUE.
	 */
	public static final String AZ_TRACKER_SEARCH_VALUE = "Search Info";

	// View Product Event and data type information
	public static final String AZ_TRACKER_VIEW_PRODUCT_DESC = "To view a product that has been searched for.";
	public static final String AZ_TRACKER_VIEW_PRODUCT_VALUE = "View Product";
	/**
	 * Unlike the numbered events, this one is a named identifier; scView, scAdd, scOpen, scRemove,
	 * scCheckout and purchase below follow the same style.
	 */
	public static final String AZ_TRACKER_VIEW_PROD_EVENT = "prodView";

	// Null Search Event and Data Type Information
	public static final String AZ_TRACKER_NULL_SEARCH_DESC = "The user has performed a null search within the App.";
	public static final String AZ_TRACKER_NULL_SEARCH_EVENT = "event2";
	/**
	 * The null-search key pairs with the numbered event AZ_TRACKER_NULL_SEARCH_EVENT; the
	 * plain-search key above pairs with AZ_TRACKER_INTERNAL_SEARCH_EVENT.
	 */
	public static final String AZ_TRACKER_NULL_SEARCH = "azandnullsearchvalue";

	// Result Count Event and Data Type Information
	public static final String AZ_TRACKER_RESULT_COUNT_DESC = "To track the number of results returned from the server for the search term.";
	public static final String AZ_TRACKER_NO_RESULTS_EVENT = "azandnumberofresults";
	/**
	 * AZ_TRACKER_NO_RESULTS_EVENT and AZ_TRACKER_RESULTS_COUNT hold the same key text, so either
	 * name reports under one key.
	 */
	public static final String AZ_TRACKER_RESULTS_COUNT = "azandnumberofresults";
	public static final String AZ_TRACKER_NO_RESULTS_VALUE = "Search Info";
	public static final String AZ_TRACKER_NO_RESULTS_DESC = "To track the number of results for a search term.";

	// Code Scanner Promotion Event and Data Type
	// Information///
	public static final String AZ_TRACKER_CODE_SCANNER_DESC = "Product barcode has been scanned";
	public static final String AZ_TRACKER_CODE_SCANNER_EVENT = "event8";
	public static final String AZ_TRACKER_CODE_SCANNER = "azandcodescanvalue";

	public static final String AZ_TRACKER_BARCODE_SCAN_VALUE = "Barcode Scan";

	/**
	 * Two short code-type values, this and AZ_TRACKER_UPC, that a scan can be reported with under
	 * AZ_TRACKER_CODE_SCANNER; both are upper case and matched exactly.
	 */
	public static final String AZ_TRACKER_QR = "QR";

	public static final String AZ_TRACKER_UPC = "UPC";

	// Contact Type Event and Data Type information///
	public static final String AZ_TRACKER_CONTACT_FORM_DESC = "Send message to AutoZone";
	public static final String AZ_TRACKER_CONTACT_FORM_EVENT = "event9";
	public static final String AZ_TRACKER_CONTACT_TYPE_EVENT = "event9";
	public static final String AZ_TRACKER_CONTACT_TYPE = "azandcontacttypevalue";
	public static final String AZ_TRACKER_CONTACT_TYPE_VALUE = "Contact Type";
	/**
	 * Two values for the contact choice, "Call" and "Send message", reported under
	 * AZ_TRACKER_CONTACT_TYPE with the label AZ_TRACKER_CONTACT_TYPE_VALUE.
	 */
	public static final String AZ_TRACKER_CONTACT_FORM_CALL = "Call";
	public static final String AZ_TRACKER_CONTACT_FORM_SEND_MESSAGE = "Send message";
	/*
	 * Device Language Information Event and Data Type
	 */
	public static final String AZ_TRACKER_APP_DEVICE_LANGUAGE_VALUE = "Device Language Info";
	// Credit Card Error Event and Data Type Information
	public static final String AZ_TRACKER_CC_ERROR_DESC = "Incorrect credit card info";

	/**
	 * Key, numbered event and label for a card-entry error; the label matches
	 * AZ_TRACKER_HADOOP_CREDIT_CARD_VALUE.
	 */
	public static final String AZ_TRACKER_CREDIT_CARD_ERROR = "azandcreditcarderror";

	public static final String AZ_TRACKER_CREDIT_CARD_ERROR_EVENT = "event5";

	public static final String AZ_TRACKER_CREDIT_ERROR_VALUE = "Credit Card Info";

	/*
	 * Application Parts Information Event and Data Type
	 */
	public static final String AZ_TRACKER_APP_PART_VAL = "Item App Part";

	/**
	 * AZ_TRACKER_APP_STATE_ITEM_APP and AZ_TRACKER_APP_STATE_ITEM_NON_ITEM are separate keys for
	 * the two part cases, each differing from the shorter key AZ_TRACKER_ITEM_APP_NAME.
	 */
	public static final String AZ_TRACKER_APP_STATE_ITEM_APP = "azanditemappvalue";

	public static final String AZ_TRACKER_APP_STATE_ITEM_NON_ITEM = "azanditemnonappvalue";

	public static final String AZ_TRACKER_APP_STATE_BOPUS_STH_VALUE = "azandbopusvssthvalue";

	public static final String AZ_TRACKER_NON_APP_PART_VAL = "Non Item App Part";

	// CAMPAIGN ID AND DATATYPE INFO
	public static final String AZ_TRACKER_CAMPAIGN_ID_DESC = "To get selected campaign id value";

	public static final String AZ_TRACKER_CAMPAIGN_ID_VALUE = "Campaign ID Info";

	public static final String AZ_TRACKER_CAMPAIGN_ID_EVENT = "azandcampaignidvalue";

	/**
	 * AZ_TRACKER_CAMPAIGN_ID_EVENT and AZ_TRACKER_CAMPAIGN_ID hold the same text, so they name one
	 * key.
	 */
	public static final String AZ_TRACKER_CAMPAIGN_ID = "azandcampaignidvalue";

	/*
	 * Connection Status event and details
	 */
	public static final String AZ_TRACKER_CONN_STATUS_EVENT = "azandconnectionstatus";

	/**
	 * The two values, "Offline" and "Online", reported under AZ_TRACKER_CONN_STATUS_EVENT; the
	 * description for this pair is AZ_CONNECTION_STATUS_DESC.
	 */
	public static final String AZ_TRACKER_DEVICE_OFFLINE = "Offline";

	public static final String AZ_TRACKER_DEVICE_ONLINE = "Online";
	/*
	 * end for Connection Status event and details
	 */
	// LoggedIN User Event and Data Type Information
	public static final String AZ_TRACKER_LOGGED_IN_USER_NAME = "azandusernamevalue";
	/**
	 * Labels "Logged In" and "Logged Out" pair with the numbered events AZ_TRACKER_LOGGED_IN_EVENT
	 * and AZ_TRACKER_LOGGED_OUT_EVENT, while the user-name key carries the value.
	 */
	public static final String AZ_TRACKER_LOGGED_IN_INFO = "Logged In";
	public static final String AZ_TRACKER_LOGGED_IN_EVENT = "event6";

	// LoggedOut User Event and Data Type Information
	public static final String AZ_TRACKER_LOGGED_OUT_INFO = "Logged Out";
	public static final String AZ_TRACKER_LOGGED_OUT_EVENT = "event7";

	/*
	 * Current user location Event and Data Type Information
	 */
	public static final String AZ_TRACKER_USER_LOCATION_EVENT = "event13";
	public static final String AZ_TRACKER_USER_LOCATION_DESC = "Fetch the current user location.";
	public static final String AZ_TRACKER_USER_LOCATION_VALUE = "Location Info";

	// Users Device Information
	public static final String AZ_TRACKER_USER_DEVICE_TYPE = "azanddevicetype";

	// Users Event and Data Type information for Search one store
	public static final String AZ_TRACKER_SET_STORE_INFORMATION = "azandstoreinformation";
	/**
	 * AZ_TRACKER_SET_STORE_INFORMATION is the key and AZ_TRACKER_STORE_NAME is a label written
	 * with an underscore; the ZIP description strings below name the screen and button each report
	 * comes from.
	 */
	public static final String AZ_TRACKER_STORE_NUMBER = "azandstorenumber";
	public static final String AZ_TRACKER_STORE_NAME = "Store_Information";
	public static final String AZ_TRACKER_ZIP_STORE_DESC = "When user moves to store list screen";
	public static final String AZ_TRACKER_ZIP_SHIPPING_DESC = "When user clicks continue button on Shipping Address screen";
	public static final String AZ_TRACKER_ZIP_BILLING_DESC = "When user clicks continue button on Billing address screen";
	public static final String AZ_TRACKER_ZIP_REGISTATION_DESC = "When user clicks update button on Registration screen";
	public static final String AZ_TRACKER_ZIP_PROFILE_DESC = "When user clicks save change button on Profile screen";
	/*
	 * Adobe Tracking Optimization
	 */
	public static final String AZ_TRACKER_NAV_BAR_EVENT = "event10";
	/*
	 * end Adobe Tracking Optimization
	 */

	public static final String AZ_TRACKER_NAVIGATION_BAR = "azandnavigationbarvalue";

	// Preferred store
	public static final String AZ_TRACKER_SET_STORE_DESC = "The process of searching store by entering the Zip Code or State / City has been done and preferred store has been set successfully!";

	// Set Vehicle Event and data type information
	public static final String AZ_TRACKER_SET_VEHICLE_INFORMATION = "azandvehicleinformation";

	// Users Event and Data Type information for Set Vehicle and Test ID
	public static final String AZ_TRACKER_YMME_EVENT = "azandvehicleinformation";
	/**
	 * AZ_TRACKER_YMME_EVENT has the same text as AZ_TRACKER_SET_VEHICLE_INFORMATION, so both name
	 * one key; the labels "Vehicle_Information", "Vehicle Info" and
	 * AZ_TRACKER_HADOOP_VEHICLE_INFO_VALUE ("Vehicle Informations") all differ.
	 */
	public static final String AZ_TRACKER_YMME_NAME = "Vehicle_Information";
	public static final String AZ_TRACKER_YMME__DESC = "The process of selecting the year, make, model and engine has been completed and vehicle has been set successfully!";
	public static final String AZ_TRACKER_VEHICLE_INFO_VALUE_VALUE = "Vehicle Info";

	// Cart info Event default
	public static final String AZ_TRACKER_CART_VIEW_EVENT = "scView";
	public static final String AZ_TRACKER_CART_VIEW_DESC = "To view products in the cart";

	// Add to cart Event and Data Type information
	public static final String AZ_TRACKER_ADD_CART_ADD_EVENT = "scAdd";
	public static final String AZ_TRACKER_ADD_CART_OPEN_EVENT = "scOpen";
	/**
	 * AZ_TRACKER_ADD_CART_DESC and AZ_TRACKER_OPEN_CART_DESC carry identical text, so only the
	 * event (scAdd or scOpen) or the value string separates the two.
	 */
	public static final String AZ_TRACKER_ADD_CART_DESC = "When user clicks add to cart button on product list screen";
	public static final String AZ_TRACKER_ADD_CART_VALUE = "Add To Cart";

	// Open cart Event and Data Type information
	public static final String AZ_TRACKER_OPEN_CART_DESC = "When user clicks add to cart button on product list screen";
	public static final String AZ_TRACKER_OPEN_CART_VALUE = "Open Cart";

	// Remove cart Event and Data Type information
	public static final String AZ_TRACKER_CART_REMOVAL_EVENT = "scRemove";
	public static final String AZ_TRACKER_REMOVE_CART_DESC = "When user remove product from the cart";
	/**
	 * "Remove cart item" differs from AZ_TRACKER_HADOOP_REMOVE_CART_VALUE ("Remove Cart"), while
	 * "Add To Cart" and "Open Cart" match their counterparts in the later group.
	 */
	public static final String AZ_TRACKER_REMOVE_CART_VALUE = "Remove cart item";

	// Checkout Event and Data Type information
	public static final String AZ_TRACKER_CHECKOUT_EVENT = "scCheckout";
	public static final String AZ_TRACKER_CHECKOUT_DESC = "To track checkout information";
	/**
	 * Same text, with the capital O, as AZ_TRACKER_HADOOP_CHECKOUT_INFO_VALUE.
	 */
	public static final String AZ_TRACKER_CHECKOUT_INFO_VALUE = "CheckOut Info";

	// Cancel Event and Data Type information
	public static final String AZ_TRACKER_CANCEL_EVENT = "event11";
	/**
	 * The cancel-link key and its label "Cancel Process", which matches
	 * AZ_TRACKER_HADOOP_CANCEL_PROCESS_VALUE; the cancel-button descriptions further down name
	 * each screen.
	 */
	public static final String AZ_TRACKER_CANCEL_LINK = "azandcancellinkvalue";
	public static final String AZ_TRACKER_CANCEL_VALUE = "Cancel Process";

	// Repair Guide Details and Data Type information
	public static final String AZ_TRACKER_REPAIR_ID = "azandrepairidvalue";
	/**
	 * AZ_TRACKER_REPAIR_ID and AZ_TRACKER_REPAIR_ID_EVENT hold the same text; the label matches
	 * AZ_TRACKER_HADOOP_REPAIR_GUIDE_VALUE.
	 */
	public static final String AZ_TRACKER_REPAIR_ID_EVENT = "azandrepairidvalue";
	public static final String AZ_TRACKER_REPAIR_ID_DESC = "Repair guide selected to view details";
	public static final String AZ_TRACKER_REPAIR_GUIDE_VALUE = "Repair Guide";

	// Purchase Confirmation Event default
	public static final String AZ_TRACKER_CONFIRMATION_EVENT = "purchase";

	/**
	 * From here, the constants whose names contain HADOOP are readable words rather than lowercase
	 * keys: session names, then category names, then "Info"-style labels.
	 */
	public static final String AZ_TRACKER_HADOOP_BASE_ACTIVITY = "BaseActivity";

	public static final String AZ_TRACKER_HADOOP_AZ_SCREEN_VALUE = "Autozone Screen Name";

	public static final String AZ_TRACKER_HADOOP_BUTTON_CLICK_VALUE = "Button Clicked";

	/**
	 * Session names; each value differs from the others, so a session is told apart by its exact
	 * text.
	 */
	public static final String AZ_TRACKER_HADOOP_SESSION_NAME = "Session";

	public static final String AZ_TRACKER_HADOOP_APP_SESSION_NAME = "Application Session";

	public static final String AZ_TRACKER_HADOOP_CART_SESSION_NAME = "Shopping Cart Session";

	public static final String AZ_TRACKER_HADOOP_LOGIN_SESSION_NAME = "Login Session";

	public static final String AZ_TRACKER_HADOOP_VIEW_SESSION_NAME = "View Session";

	public static final String AZ_TRACKER_HADOOP_CONNECTION_SESSION_NAME = "Connection Session";

	/**
	 * Category names, one word or short phrase each; AZ_TRACKER_HADOOP_LOG_OUT_NAME and
	 * AZ_TRACKER_HADOOP_LOGOUT_VALUE both hold "Logout".
	 */
	public static final String AZ_TRACKER_HADOOP_CHECKOUT_NAME = "Checkout";

	public static final String AZ_TRACKER_HADOOP_VEHICLE_NAME = "Vehicle";

	public static final String AZ_TRACKER_HADOOP_REWARDS_NAME = "Rewards";

	public static final String AZ_TRACKER_HADOOP_SHIPPING_NAME = "Shipping";

	public static final String AZ_TRACKER_HADOOP_SHIPPING_OPTION_NAME = "Shipping Option";

	public static final String AZ_TRACKER_HADOOP_BILLING_NAME = "Billing";

	public static final String AZ_TRACKER_HADOOP_CART_NAME = "Cart";

	public static final String AZ_TRACKER_HADOOP_ORDER_NAME = "Order";

	public static final String AZ_TRACKER_HADOOP_PRODUCT_NAME = "Product";

	public static final String AZ_TRACKER_HADOOP_SPECIFICATIONS_NAME = "Specification";

	public static final String AZ_TRACKER_HADOOP_DEALS_NAME = "Deals";

	public static final String AZ_TRACKER_HADOOP_SHOP_NAME = "Shop";

	public static final String AZ_TRACKER_HADOOP_RECALLS_NAME = "Recalls";

	public static final String AZ_TRACKER_HADOOP_SEARCH_NAME = "Search";

	public static final String AZ_TRACKER_HADOOP_PROFILE_NAME = "Profile";

	public static final String AZ_TRACKER_HADOOP_STORE_NAME = "Store";

	public static final String AZ_TRACKER_HADOOP_COMPONENT_NAME = "Component";

	public static final String AZ_TRACKER_HADOOP_NAV_BAR_NAME = "Navigation bar";

	public static final String AZ_TRACKER_HADOOP_SHOPPING_NAME = "Shopping";

	public static final String AZ_TRACKER_HADOOP_TNC_NAME = "TNC";

	public static final String AZ_TRACKER_HADOOP_FAQ_NAME = "FAQ";

	public static final String AZ_TRACKER_HADOOP_HELP_NAME = "Help";

	public static final String AZ_TRACKER_HADOOP_LANGUAGE_NAME = "Language";

	public static final String AZ_TRACKER_HADOOP_MAP_NAME = "Map";

	public static final String AZ_TRACKER_HADOOP_CONTACT_NAME = "Contact";

	public static final String AZ_TRACKER_HADOOP_LOGIN_NAME = "Login";

	public static final String AZ_TRACKER_HADOOP_LOG_OUT_NAME = "Logout";

	public static final String AZ_TRACKER_HADOOP_LOGOUT_VALUE = "Logout";

	public static final String AZ_TRACKER_HADOOP_REPAIR_HELP_NAME = "Repair Help";

	public static final String AZ_TRACKER_HADOOP_LOCATION_NAME = "Location";

	public static final String AZ_TRACKER_HADOOP_SCANNER_NAME = "Scanner";

	public static final String AZ_TRACKER_HADOOP_REGISTRATION_NAME = "Registration";

	public static final String AZ_TRACKER_HADOOP_SERVICE_NAME = "Service";

	public static final String AZ_TRACKER_HADOOP_TROUBLESHOOT_NAME = "TroubleShoot";

	public static final String AZ_TRACKER_HADOOP_MYZONE_NAME = "MyZone";

	public static final String AZ_TRACKER_HADOOP_TSB_NAME = "TSB";

	public static final String AZ_TRACKER_HADOOP_STATUS_NAME = "Status";

	public static final String AZ_TRACKER_HADOOP_OTHERS_NAME = "Others";

	/**
	 * Mixed-case values without spaces, as here and in AZ_TRACKER_HADOOP_PART_ID_NAME and
	 * AZ_TRACKER_HADOOP_TOKEN_GENERATOR_NAME, keep the exact text any match needs.
	 */
	public static final String AZ_TRACKER_HADOOP_PCI_NAME = "PCIName";

	public static final String AZ_TRACKER_HADOOP_WEBVIEW_NAME = "WebView";

	public static final String AZ_TRACKER_HADOOP_PART_ID_NAME = "PartTypeId";

	public static final String AZ_TRACKER_HADOOP_TOKEN_GENERATOR_NAME = "TokenGenerator";

	/**
	 * Labels ending in "Info" or a short phrase; several equal labels in the first group, e.g.
	 * "Search Info" and "View Product".
	 */
	public static final String AZ_TRACKER_HADOOP_LOCATION_INFO_VALUE = "Location Info";

	public static final String AZ_TRACKER_HADOOP_STORE_INFO_VALUE = "Store Info";

	public static final String AZ_TRACKER_HADOOP_SHOP_INFO_VALUE = "Shopping Info";

	public static final String AZ_TRACKER_HADOOP_SEARCH_INFO_VALUE = "Search Info";

	public static final String AZ_TRACKER_HADOOP_PRODUCT_INFO_VALUE = "Product Info";

	public static final String AZ_TRACKER_HADOOP_CART_INFO_VALUE = "Cart Info";

	public static final String AZ_TRACKER_HADOOP_CHECKOUT_INFO_VALUE = "CheckOut Info";

	public static final String AZ_TRACKER_HADOOP_DEAL_INFO_VALUE = "Deal Info";

	public static final String AZ_TRACKER_HADOOP_SITE_SECTION_VALUE = "Site Section Clicked";

	public static final String AZ_TRACKER_HADOOP_DEVICE_TYPE_VALUE = "Device Type Information";

	public static final String AZ_TRACKER_HADOOP_DEVICE_LANG_VALUE = "Device Language Information";

	public static final String AZ_TRACKER_HADOOP_CONNECTION_STATUS_VALUE = "Network Connection Status";

	public static final String AZ_TRACKER_HADOOP_TIME_PARTING_VALUE = "Application Time Parting";

	public static final String AZ_TRACKER_HADOOP_CONTCT_TYPE_VALUE = "Contact Type";

	public static final String AZ_TRACKER_HADOOP_BARCODE_SCAN_VALUE = "Barcode Scan";

	public static final String AZ_TRACKER_HADOOP_VIEW_PRODUCT_VALUE = "View Product";

	public static final String AZ_TRACKER_HADOOP_ADD_CART_VALUE = "Add To Cart";

	public static final String AZ_TRACKER_HADOOP_OPEN_CART_VALUE = "Open Cart";

	public static final String AZ_TRACKER_HADOOP_REMOVE_CART_VALUE = "Remove Cart";

	public static final String AZ_TRACKER_HADOOP_NAV_TAB_VALUE = "Navigation Tab Clicked";

	public static final String AZ_TRACKER_HADOOP_VEHICLE_INFO_VALUE = "Vehicle Informations";

	public static final String AZ_TRACKER_HADOOP_CUSTOMER_ID = "Customer ID";

	public static final String AZ_TRACKER_HADOOP_DELIVERY_OPTION = "Delivery Option";

	public static final String AZ_TRACKER_HADOOP_REPAIR_GUIDE_VALUE = "Repair Guide";

	public static final String AZ_TRACKER_HADOOP_FILTER_VALUE = "Filter Info";

	public static final String AZ_TRACKER_HADOOP_CREDIT_CARD_VALUE = "Credit Card Info";

	public static final String AZ_TRACKER_HADOOP_LOGIN_SUCCESS_VALUE = "Login Success";

	public static final String AZ_TRACKER_HADOOP_REGISTER_USER_VALUE = "User Registration";

	public static final String AZ_TRACKER_HADOOP_CANCEL_PROCESS_VALUE = "Cancel Process";

	public static final String AZ_TRACKER_HADOOP_ORDER_INFO_VALUE = "Order Info";

	/**
	 * Same text as AZ_TRACKER_HADOOP_ORDER_INFO_VALUE, so "Order Info" does not show which of the
	 * two was used.
	 */
	public static final String AZ_TRACKER_HADOOP_PURCHASE_VALUE = "Order Info";

	public static final String AZ_TRACKER_HADOOP_PCI_COMPLIANCE_VALUE = "PCI Compliance";

	/**
	 * Same text as AZ_TRACKER_HADOOP_ORDER_NAME.
	 */
	public static final String AZ_TRACKER_HADOOP_PURCHASE_NAME = "Order";

	/**
	 * A number kept as text; code needing a numeric weight must parse it, e.g. Double.parseDouble
	 * gives 1.0.
	 */
	public static final String AZ_TRACKER_HADOOP_PURCHASE_WEIGHT = "1.0";

	public static final String AZ_TRACKER_HADOOP_PURCHASE_DESC = "To track oder confirmation information";

	public static final String AZ_TRACKER_HADOOP_PCI_DESC = "User logged out and cleared user information";

	/**
	 * Screen names with the shared prefix, including three page-style names at the end of this
	 * run; they sit apart from the similar page names near the top of the class.
	 */
	public static final String AZ_TRACKER_BASE_ACTIVITY = "Autozone:AZBaseActivity";

	public static final String AZ_TRACKER_SCREEN_HOME = "Autozone:AZHomeScreen";

	public static final String AZ_TRACKER_LOGGER = "Autozone:AZLogger";

	public static final String AZ_TRACKER_SCREEN_SEARCH = "Autozone:AZSearchScreen";

	public static final String AZ_TRACKER_SEARCH_RESULT_SCREEN = "Autozone:Search Result Page";

	public static final String AZ_TRACKER_PRODUCT_SHELF_SCREEN = "Autozone:Product Shelf Page";

	public static final String AZ_TRACKER_RESULT_SCREEN = "Autozone:Result Page";

	public static final String AZ_TRACKER_TOTAL_SAVINGS = "azandtotalsavings";

	/**
	 * Same key text as AZ_TRACKER_LANGUAGE, so both report under one key.
	 */
	public static final String AZ_TRACKER_LOCALE = "azandlanguage";

	public static final String AZ_TRACKER_LOCALE_DESC = "To track app language.";

	public static final String AZ_TRACKER_SITE_SECTION_INFORMATION = "azandsitesection";

	public static final String AZ_TRACKER_VEHICLE_ID = "azandvehicleid";

	/**
	 * Tab values with a description each; the value and its description differ only by the prefix,
	 * except AZ_TRACKER_SITE_SECTION_DEALS, which has no prefix.
	 */
	public static final String AZ_TRACKER_SITE_SECTION_CART = "Autozone:Navigate to CART tab";

	public static final String AZ_TRACKER_SITE_SECTION_CART_DESC = "Navigate to CART tab";

	public static final String AZ_TRACKER_SITE_SECTION_DEALS = "DEALS & SPECIALS";

	public static final String AZ_TRACKER_SITE_SECTION_DEALS_DESC = "Navigate to DEALS & SPECIALS tab";

	public static final String AZ_TRACKER_SITE_SECTION_MY_ZONE = "Autozone:Navigate to MY ZONE tab";

	public static final String AZ_TRACKER_SITE_SECTION_MY_ZONE_DESC = "Navigate to MY ZONE tab";

	public static final String AZ_TRACKER_SITE_SECTION_REPAIR_HELP = "Autozone:Navigate to REPAIR HELP tab";

	public static final String AZ_TRACKER_SITE_SECTION_REPAIR_HELP_DESC = "Navigate to REPAIR HELP tab";

	public static final String AZ_TRACKER_SITE_SECTION_SHOP = "Autozone:Navigate to SHOP tab";

	public static final String AZ_TRACKER_SITE_SECTION_SHOP_DESC = "Navigate to SHOP tab";

	public static final String AZ_TRACKER_SITE_SECTION_STORE = "Autozone:Navigate to FIND A STORE tab";

	public static final String AZ_TRACKER_SITE_SECTION_STORE_DESC = "Navigate to FIND A STORE tab";

	/**
	 * Label and description for total session time; its key is AZ_TRACKER_TIME_PARTING.
	 */
	public static final String AZ_TRACKER_DURATION = "Time parting";

	public static final String AZ_TRACKER_DURATION_DESC = "The total time the user takes from the time of launch till he/she exits the app.";

	// Other error codes
	public static final String AZ_FAIL_STATUS = "Fail Status";
	/**
	 * Error labels, each paired with a longer description in the field after it; AZ_DECRYPT_ERROR
	 * and AZ_CLIENT_PROTOCOL_EXCEPTION have descriptions equal to the label.
	 */
	public static final String AZ_FAIL_STATUS_DESC = "Failed because of internal error";
	public static final String AZ_NO_NETWORK = "No Network";
	public static final String AZ_NO_NETWORK_DESC = "No Network available to send data";
	public static final String AZ_OTHER_EXCEPTION = "Other Exception";
	public static final String AZ_OTHER_DESC = "Other errors Occurred";

	// Data Type error codes
	public static final String AZ_TRACKER_DATA_TYPE_ERRORT = "Data Validation";
	/**
	 * Label and description carry the same text, so one string serves as both.
	 */
	public static final String AZ_DECRYPT_ERROR = "Decrypt Exception";
	public static final String AZ_DECRYPT_ERROR_DESC = "Decrypt Exception";
	public static final String AZ_ENCRYP_ERROR = "Encrypr Exception";
	public static final String AZ_ENCRYP_ERROR_DESC = "Error occurd on Encrypting data";
	public static final String AZ_UNKNOWN_ERROR = "Unknow Error";
	public static final String AZ_UNKNOWN_ERROR_DESC = "Some Unknow Error occurd didn't get any error information";

	// Request Error Codes
	public static final String AZ_REQUEST_ERROR = "Request Error";
	/**
	 * Request, encoding, protocol, network, timeout and I/O errors each get their own label text,
	 * so reports can split failures by kind.
	 */
	public static final String AZ_REQUEST_ERROR_DESC = "Error Occurd while sending request to server";

	// Encoding error Details
	public static final String AZ_UNSUPPORTED_ENCODING_EXCEPTION = "Unsupported Encoding Exception";
	public static final String AZ_UNSUPPORTED_ENCODING_EXCEPTION_DESC = "Error Occurred on Encoding the data";

	// Client Protocol Exception
	public static final String AZ_CLIENT_PROTOCOL_EXCEPTION = "Client Protocol Exception";
	public static final String AZ_CLIENT_PROTOCOL_EXCEPTION_DESC = "Client Protocol Exception";

	// Network Error Codes
	public static final String AZ_NETWORK_EXCEPTION = "Network Exception";
	public static final String AZ_NETWORK_EXCEPTION_DESC = "Error Occured in Network";

	/**
	 * Another mixed-case flag name placed among the error constants; it is separate from the error
	 * label/description pairs.
	 */
	public static final String AZ_IS_NAME_AVAILABLE = "AZIsNameAvailable";

	// Time Out exception
	public static final String AZ_TIME_OUT = "Time Out Exception";
	public static final String AZ_TIME_OUT_DESC = "Network timeout exception occurd";

	public static final String AZ_IO_EXCEPTION = "IO Exception";
	public static final String AZ_IO_EXCEPTION_DESC = "IO exception occurd";

	/**
	 * Describes the Online/Offline reporting under AZ_TRACKER_CONN_STATUS_EVENT.
	 */
	public static final String AZ_CONNECTION_STATUS_DESC = "To track connection status of the device";

	// Deal Event and Data Type information
	public static final String AZ_TRACKER_DEAL_ID_VALUE = "Deal Info";

	public static final String AZ_TRACKER_DEAL_ID_DESC = "To fetch the deal id";

	/**
	 * The deal key; its label "Deal Info" matches AZ_TRACKER_HADOOP_DEAL_INFO_VALUE.
	 */
	public static final String AZ_TRACKER_DEAL_ID = "azanddealidvalue";

	// ------------------------------------------------------------------------------------//

	// Component screen/back navigation screen tracking

	public static final String AZ_TRACKER_COMPONENT_SCREEN = "Autozone:Component Page";

	// Cancel button descriptions

	public static final String AZ_CONNECTION_REG_USER_CANCEL_DESC = "Cancel button clicked on user register screen";

	/**
	 * Cancel descriptions, one per screen, to go with the cancel event and AZ_TRACKER_CANCEL_LINK.
	 */
	public static final String AZ_CONNECTION_BILLING_CANCEL_DESC = "Cancel button clicked on billing address";

	public static final String AZ_CONNECTION_SHIPPING_CANCEL_DESC = "Cancel button clicked on shipping address";

	public static final String AZ_CONNECTION_SHIPPING_OPTION_CANCEL_DESC = "Cancel button clicked on shipping option";
	/*
	 * Spec category navigation screens.
	 */
	public static final String AZ_TRACKER_SPEC_CATEGORIES_SCREEN = "Autozone:Spec Categories Page";

	/**
	 * Screen names for the specification, help, recall and repair-help pages, all with the shared
	 * prefix and each distinct.
	 */
	public static final String AZ_TRACKER_SPEC_SUBCATEGORY_SCREEN = "Autozone:Spec SubCategory Page";

	public static final String AZ_TRACKER_SPEC_DETAILS_SCREEN = "Autozone:Spec Details Page";

	public static final String AZ_TRACKER_FAQ_SCREEN = "Autozone:Frequently Asked Questions Page";

	public static final String AZ_TRACKER_TSB_SCREEN = "Autozone:Technical Service Bulletin Page";

	public static final String AZ_TRACKER_RECALL_LIST_SCREEN = "Autozone:Recall List";

	public static final String AZ_TRACKER_RECALL_DETAIL_SCREEN = "Autozone:Recall Detail Page";

	public static final String AZ_TRACKER_REPAIR_HELP_EXPANDED_SCREEN = "Autozone:Repair Help Expanded Page";

	public static final String AZ_TRACKER_REPAIR_HELP_TERTIARY_LIST_SCREEN = "Autozone:Repair Help Tertiary List Page";

	public static final String AZ_TRACKER_REPAIR_HELP_SECONDARY_LIST_SCREEN = "Autozone:Repair Help Secondary List Page";

	public static final String AZ_TRACKER_REPAIR_HELP_DETAIL_SCREEN = "Autozone:Repair Help Detail Page";

	public static final String AZ_TRACKER_SEARCH_LIST_SCREEN = "Autozone:Search List";

	/*
	 * TroubleShoot Screen Block
	 */
	public static final String AZ_TRACKER_TROUBLESHOOT_LANDING_SCREEN = "Autozone:TroubleShoot Landing Page";

	/**
	 * Step screens of one troubleshooting flow, each with its own page name.
	 */
	public static final String AZ_TRACKER_TROUBLESHOOT_WHERE_SCREEN = "Autozone:TroubleShoot Where Page";

	public static final String AZ_TRACKER_TROUBLESHOOT_WHEN_SCREEN = "Autozone:TroubleShoot When Page";

	public static final String AZ_TRACKER_TROUBLESHOOT_SYMPTOMS_SCREEN = "Autozone:TroubleShoot Symptoms Page";

	public static final String AZ_TRACKER_TROUBLESHOOT_DIAGNOSIS_SCREEN = "Autozone:TroubleShoot Diagnosis Page";

	/**
	 * The error-message key and the "System Error" label.
	 */
	public static final String AZ_TRACKER_ERROR_MESSAGE = "azanderrormessage";

	public static final String AZ_TRACKER_SYSTEM_ERROR = "System Error";

	/**
	 * The Constant ENABLED_ENGINE_WEBSERVICE_ADDRESS.
	 */
	public static final String ENABLED_ENGINE_WEBSERVICE_ADDRESS = "/enabledAnalyticsEngine-ws/analytics/engineEnabled";

	/** Lookup information for the engine key to the (full) class name. */
	public static final Map<EngineKey, String> ENGINE_CLASS_LOOKUP = new HashMap<EngineKey, String>();

	static {
		// Runs once, when the class is initialized. The map field is declared above this block,
		// and Java runs static initializers in source order, so the map exists before these put
		// calls; moving the block above the field declaration would be an illegal forward
		// reference and fail to compile.
		ENGINE_CLASS_LOOKUP.put(EngineKey.AZHADOOP,
				"com.lanvato.mobile.analytics.engines.AutozoneHadoop");
		// Only two of the three EngineKey values get an entry, so
		// ENGINE_CLASS_LOOKUP.get(EngineKey.GOOGLE) returns null. The class names are plain
		// strings, so renaming an engine class is not caught when compiling; for example,
		// Class.forName on a stale name throws ClassNotFoundException.
		ENGINE_CLASS_LOOKUP.put(EngineKey.ADOBE, "com.lanvato.mobile.analytics.engines.Omniture");
	}

	/**
	 * The Enum DataType.
	 */
	public enum DataType {
		/** The event. */
		EVENT,
		/** The session. */
		SESSION,
		/** The view. */
		VIEW;
	}

	/**
	 * The Enum EngineKey.
	 */
	public enum EngineKey {
		/** adobe engine key */
		ADOBE,
		/** AZ Hadoop Engine Key */
		AZHADOOP,
		/**
		 * Google engine
		 */
		GOOGLE;
	}
}
