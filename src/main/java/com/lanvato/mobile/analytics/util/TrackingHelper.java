/*
 * Builds the key/value tables that describe analytics events for the app's Adobe measurement
 * library, and sets up the ADMS_Measurement instance those events are reported through.
 * configureAppMeasurement prepares the measurement object once. Each track method then allocates a
 * new Hashtable and fills it only while ENABLE_OMNITURE is true, so callers get an empty table
 * when tracking is off. The key "AZIsNameAvailable" carries an event or page name.
 * "AZIsProductSet" carries a product string, built by delimitSemiColon or by an inline builder. No
 * mutable state is shared; the only static field is the flag read at class load.
 */
package com.lanvato.mobile.analytics.util;

import android.content.Context;

import com.adobe.adms.measurement.ADMS_Measurement;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.Hashtable;
import java.util.Locale;

/**
 * All members are static, and each call allocates its own table, so a caller may add to or change
 * a returned table without affecting any later call.
 */
public class TrackingHelper {

	/**
	 * Copied from AZConstants when the class initialises. Every method here tests it first, so
	 * switching it off turns configuration into a no-op and makes every track method return an
	 * empty table.
	 */
	public static final Boolean ENABLE_OMNITURE = AZConstants.IS_ENABLE_OMNITURE;

	/**
	 * Reads nothing from appMeasurement and changes it only when the flag is on. In that case
	 * appMeasurement must be non-null, because three setter calls are made on it.
	 */
	public static void configureAppMeasurement(ADMS_Measurement appMeasurement) {

		if (ENABLE_OMNITURE) {
			// Build environment
			String appCode = "PROD";
			// Stays empty only if appCode matches none of the four branches below; in that case an
			// empty suite ID is passed to configureMeasurement.
			String reportRSID = "";

			// Configure As per environment setting
			if (appCode.equals("DEV")) {
				reportRSID = "YOUR_DEV_REPORT_SUITE_ID";

			} else if (appCode.equals("QA")) {

				reportRSID = "YOUR_DEV_REPORT_SUITE_ID";

			} else if (appCode.equals("UAT")) {

				reportRSID = "YOUR_DEV_REPORT_SUITE_ID";

			} else if (appCode.equals("PROD")) {

				reportRSID = "YOUR_PROD_REPORT_SUITE_ID";
			}

			// Configure report suite and tracking server
			appMeasurement.configureMeasurement(reportRSID, "metrics.tracking.example");
			// Offline tracking lets the library hold hits made without a connection. setSSL makes
			// it send them over HTTPS.
			appMeasurement.setOfflineTrackingEnabled(true);
			appMeasurement.setSSL(true);

		}

	}

	/*
	 * Joins the four values with semicolons.
	 * 
	 * */
	public static String delimitSemiColon(String prodTag, String quantity, String price, String prodDescription) {
		// Joins the four arguments in the given order. For example ("A1", "2", "9.99", "Brake")
		// gives "A1;2;9.99;Brake". StringBuilder.append writes a null String as "null", so the
		// result is never null and can always be put into a Hashtable.
		StringBuilder delSemiColVal = new StringBuilder();
		delSemiColVal.append(prodTag).append(";").append(quantity).append(";").append(price).append(";").append(prodDescription);

		return delSemiColVal.toString();
	}

	/**
	 * Marks a cart addition with the name "scAdd" and a semicolon product string. The arguments
	 * are passed on in their declared order, so prodType fills the second slot of the string.
	 */
	public static Hashtable<String, Object> trackAddCart(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> addCartHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			addCartHash.put("AZIsNameAvailable", "scAdd");
			addCartHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));
			// The table is logged only when tracking is on, and only after both entries are in.
			AZLogger.infoLog("ANALYTICS TRACKING FOR ADD CART", addCartHash.toString());
		}

		return addCartHash;
	}

	/**
	 * userStatus becomes the name entry unconditionally. Hashtable rejects null values with a
	 * NullPointerException, so callers must pass a non-null userStatus while tracking is on.
	 */
	public static Hashtable<String, Object> trackBopusSth(String bopusVssth, String userStatus) {
		Hashtable<String, Object> bopusVsSthHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			// The value entry is optional: it is added only when AZUtils.isNotNull accepts it, so
			// a rejected value leaves just the name entry.
			if (AZUtils.isNotNull(bopusVssth))
				bopusVsSthHash.put("azandbopusvssthvalue", bopusVssth);

			bopusVsSthHash.put("AZIsNameAvailable", userStatus);
		}

		return bopusVsSthHash;
	}

	/**
	 * Same shape as trackBopusSth: the name entry comes from userStatus, and the campaign value is
	 * added only when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackCampaignID(String campaignValue, String userStatus) {
		Hashtable<String, Object> campaignIdHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			campaignIdHash.put("AZIsNameAvailable", userStatus);

			if (AZUtils.isNotNull(campaignValue))
				campaignIdHash.put("azandcampaignidvalue", campaignValue);

		}

		return campaignIdHash;
	}

	/**
	 * Always records the fixed name "event11" when tracking is on. The cancel text is attached
	 * only if isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackCancelLink(String cancelValue) {
		Hashtable<String, Object> cancelLinkHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			cancelLinkHash.put("AZIsNameAvailable", "event11");
			if (AZUtils.isNotNull(cancelValue))
				cancelLinkHash.put("azandcancellinkvalue", cancelValue);
		}

		return cancelLinkHash;
	}

	/**
	 * Records the fixed name "event5", with the card error text added only when isNotNull accepts
	 * it.
	 */
	public static Hashtable<String, Object> trackCardStatusError(String creditCardError) {
		Hashtable<String, Object> cardStatusError = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			cardStatusError.put("AZIsNameAvailable", "event5");
			if (AZUtils.isNotNull(creditCardError))
				cardStatusError.put("azandcreditcarderror", creditCardError);
		}

		return cardStatusError;
	}

	public static Hashtable<String, Object> trackCartRemoval(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> cartRemovalHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			// Unlike delimitSemiColon, the builder starts from String.valueOf(prodTag), so a null
			// tag becomes "null". For example ("P", "T", "1", "5") gives "P;T;1,5".
			cartRemovalHash.put("AZIsNameAvailable", "scRemove");
			// The last value follows a comma instead of a semicolon
			cartRemovalHash.put("AZIsProductSet",
					new StringBuilder(String.valueOf(prodTag)).append(";").append(prodType).append(";").append(quantity).append(",")
							.append(price).toString());
		}

		return cartRemovalHash;
	}

	/**
	 * View of the cart with a full four-part product string under the name "scView".
	 */
	public static Hashtable<String, Object> trackCartView(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> cartViewHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			cartViewHash.put("AZIsNameAvailable", "scView");
			cartViewHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));
		}

		return cartViewHash;
	}

	/**
	 * Overload for a product string the caller has already built. The name is always "scView", and
	 * the product entry is skipped when isNotNull rejects prodTag.
	 */
	public static Hashtable<String, Object> trackCartView(String prodTag) {

		Hashtable<String, Object> cartList = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			cartList.put("AZIsNameAvailable", "scView");
			if (AZUtils.isNotNull(prodTag))
				cartList.put("AZIsProductSet", prodTag);
		}

		return cartList;
	}

	/**
	 * Checkout with a prebuilt product string. The table may also carry the device's local IP
	 * address, as computed by AZUtils.
	 */
	public static Hashtable<String, Object> trackCheckOut(String prodTag, int subTotal, int shipping) {

		Hashtable<String, Object> customerCartList = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			customerCartList.put("AZIsNameAvailable", "scCheckout");
			if (AZUtils.isNotNull(prodTag))
				customerCartList.put("AZIsProductSet", prodTag);
			// The address is looked up on every call, and the entry is added only when the lookup
			// result passes isNotNull.
			String localIPAddress = AZUtils.getLocalIpAddress();
			if (AZUtils.isNotNull(localIPAddress)) {
				customerCartList.put("azandipaddress", localIPAddress);
			}
		}
		return customerCartList;
	}
	
	/**
	 * Four-argument overload of checkout. It always builds the product string, so null parts
	 * appear as "null" inside it rather than being skipped.
	 */
	public static Hashtable<String, Object> trackCheckOut(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> checkOutHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			checkOutHash.put("AZIsNameAvailable", "scCheckout");
			checkOutHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));
		}

		return checkOutHash;
	}

	/**
	 * Records the fixed name "event8", plus the scanned value when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackCodeScanner(String codeScanner) {
		Hashtable<String, Object> codeScannerHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			codeScannerHash.put("AZIsNameAvailable", "event8");
			if (AZUtils.isNotNull(codeScanner))
				codeScannerHash.put("azandcodescanvalue", codeScanner);
		}

		return codeScannerHash;
	}

	/**
	 * Builds the order confirmation table. The customer, shipping, payment, savings and
	 * purchase-set entries are each optional and filtered by isNotNull, while the page name and
	 * product string are always put.
	 */
	public static Hashtable<String, Object> trackConfirmOrder(String customerId, String shippingMethod, String paymentMethod,
		String totalSavings, String purchaseSet, String prodTag, String prodType, String quantity, String price, String pageName) {
		Hashtable<String, Object> confirmOrderHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			if (AZUtils.isNotNull(customerId))
				confirmOrderHash.put("customerID", customerId);

			if (AZUtils.isNotNull(shippingMethod))
				confirmOrderHash.put("Shipping_Method", shippingMethod);
			if (AZUtils.isNotNull(paymentMethod))
				confirmOrderHash.put("Payment_Method", paymentMethod);

			if (AZUtils.isNotNull(totalSavings))
				confirmOrderHash.put("Total_Savings", totalSavings);

			// pageName is put without a check, so it must be non-null while tracking is on or
			// Hashtable.put throws.
			confirmOrderHash.put("AZIsNameAvailable", pageName);
			// The product string is always present here, built from the last four product
			// arguments in order.
			confirmOrderHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));

			if (AZUtils.isNotNull(purchaseSet)) {

				confirmOrderHash.put("AZIsPurchaseSet", purchaseSet);
			}
		}

		return confirmOrderHash;
	}

	/**
	 * The name is fixed to "Storefront:AZBaseActivity" whatever the caller passes. The connection
	 * status is attached only when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackConnectionStatus(String connectionStatus, String userStatus) {
		Hashtable<String, Object> connectionStatusHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			connectionStatusHash.put("AZIsNameAvailable", "Storefront:AZBaseActivity");

			if (AZUtils.isNotNull(connectionStatus))
				connectionStatusHash.put("azandconnectionstatus", connectionStatus);
		}

		return connectionStatusHash;
	}

	/**
	 * Records the fixed name "event9"; the contact type is attached only when isNotNull accepts
	 * it.
	 */
	public static Hashtable<String, Object> trackContactType(String cntType, String userStatus) {
		Hashtable<String, Object> contactType = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {

			contactType.put("AZIsNameAvailable", "event9");
			if (AZUtils.isNotNull(cntType))
				contactType.put("azandcontacttypevalue", cntType);
		}
		return contactType;
	}

	/**
	 * The customer number is added first when isNotNull accepts it, then userStatus becomes the
	 * name. userStatus must be non-null because Hashtable rejects null values.
	 */
	public static Hashtable<String, Object> trackCustomerID(String cstNumber, String userStatus) {
		Hashtable<String, Object> customerId = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {

			if (AZUtils.isNotNull(cstNumber))
				customerId.put("azandcustomerid", cstNumber);

			customerId.put("AZIsNameAvailable", userStatus);
		}
		return customerId;
	}

	/**
	 * userStatus is the name entry and must be non-null; the deal value is added only when
	 * isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackDealID(String dealValue, String userStatus) {
		Hashtable<String, Object> dealId = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			dealId.put("AZIsNameAvailable", userStatus);

			if (AZUtils.isNotNull(dealValue))
				dealId.put("azanddealidvalue", dealValue);
		}
		return dealId;
	}

	/**
	 * Collects screen, section, device, user and connection details in one table and logs it.
	 * siteSection and connectionStatus are put without checks, so both must be non-null while
	 * tracking is on.
	 */
	public static Hashtable<String, Object> trackDeviceDetails(Context context, String userStatus, String appScreenName, String connectionStatus,
		String siteSection) {
		Hashtable<String, Object> deviceDetails = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			// appScreenName is used as the name before its isNotNull check below, so a null value
			// throws here first. The check only controls the second copy under "App Screen Name".
			deviceDetails.put("AZIsNameAvailable", appScreenName);

			if (AZUtils.isNotNull(appScreenName))
				deviceDetails.put("App Screen Name", appScreenName);

			deviceDetails.put("Site Section", siteSection);
			deviceDetails.put("Device Type", "Android");

			if (AZUtils.isNotNull(userStatus))
				deviceDetails.put("User Status", userStatus);
			deviceDetails.put("Zip Code", "mZipCode");
			// The connection status has no null check, unlike the user status just above it.
			deviceDetails.put("Connection Status", connectionStatus);

			// The log line shows the finished table, with all entries that were added.
			AZLogger.infoLog("DEVICE DETAIL LOG", deviceDetails.toString());

		}

		return deviceDetails;
	}

	/**
	 * The name is fixed to "Storefront:AZBaseActivity"; the device code is attached only when
	 * isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackDeviceType(String deviceCode) {
		Hashtable<String, Object> deviceType = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			deviceType.put("AZIsNameAvailable", "Storefront:AZBaseActivity");

			if (AZUtils.isNotNull(deviceCode))
				deviceType.put("azanddevicetype", deviceCode);
		}
		return deviceType;
	}

	public static Hashtable<String, Object> trackError(String errMessage, String userStatus) {
		Hashtable<String, Object> errMsg = new Hashtable<String, Object>();

		// This is the only method that also gates on userStatus. When isNotNull rejects it, the
		// result is empty even with tracking on, so no error entry is recorded.
		if (ENABLE_OMNITURE && AZUtils.isNotNull(userStatus)) {
			errMsg.put("AZIsNameAvailable", userStatus);

			if (AZUtils.isNotNull(errMessage)) {

				errMsg.put("azanderrormessage", errMessage);

			}
		}
		return errMsg;
	}

	/**
	 * The name is fixed to "Storefront:Product Filter Page" and the filter value goes under
	 * "Filter_Value" only when isNotNull accepts it. userStatus is not read.
	 */
	public static Hashtable<String, Object> trackFilter(String fltrVal, String userStatus) {
		Hashtable<String, Object> filter = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			filter.put("AZIsNameAvailable", "Storefront:Product Filter Page");
			if (AZUtils.isNotNull(fltrVal))
				filter.put("Filter_Value", fltrVal);
		}
		return filter;
	}
	
	/**
	 * Produces the same entries as trackAddCart ("scAdd" with a semicolon product string), but
	 * without the log line.
	 */
	public static Hashtable<String, Object> trackFurtherCartAdditions(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> furtherCartAdditionsHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			furtherCartAdditionsHash.put("AZIsNameAvailable", "scAdd");
			furtherCartAdditionsHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));

		}

		return furtherCartAdditionsHash;
	}

	/**
	 * Records the fixed name "event1", with the search term added only when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackInternalSearch(String searchValue) {
		Hashtable<String, Object> internalSearch = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			internalSearch.put("AZIsNameAvailable", "event1");

			if (AZUtils.isNotNull(searchValue))
				internalSearch.put("azandsearchtermvalue", searchValue);
		}

		return internalSearch;
	}

	public static Hashtable<String, Object> trackItemApp(int itemValue, int nonItemValue, String userStatus) {
		Hashtable<String, Object> itemApp = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			itemApp.put("AZIsNameAvailable", userStatus);

			// Only positive counts are reported, each as a labelled string. For example itemValue
			// 3 gives "Application Part 3", and nonItemValue 0 adds nothing. userStatus, used as
			// the name, must be non-null.
			if (itemValue > 0)
				itemApp.put("azanditemappvalue", "Application Part " + itemValue);

			if (nonItemValue > 0)
				itemApp.put("azanditemnonappvalue", "Non Application Part " + nonItemValue);

		}

		return itemApp;
	}

	public static Hashtable<String, Object> trackLanguage(Context context, Locale currentLanguage) {
		Hashtable<String, Object> language = new Hashtable<String, Object>();

		// A null context yields an empty table instead of failing on the getString call.
		if (ENABLE_OMNITURE && context != null) {
			language.put("AZIsNameAvailable", "Storefront:AZBaseActivity");
			// The language entry is the string resource with this id, resolved through the
			// context's current resources.
			language.put("azandlanguage", context.getString(2131231426));
		}

		return language;
	}

	public static Hashtable<String, Object> trackLeftPullOut(String leftPullValue) {
		Hashtable<String, Object> leftPullOut = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			// leftPullValue is both the name and, when isNotNull accepts it, the value. It must be
			// non-null, because the first put happens before the check.
			leftPullOut.put("AZIsNameAvailable", leftPullValue);

			if (AZUtils.isNotNull(leftPullValue))
				leftPullOut.put("azandleftpulloutvalue", leftPullValue);
		}

		return leftPullOut;
	}

	/**
	 * Records the fixed name "event6"; the user name is added only when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackLogIn(String logInUserName) {
		Hashtable<String, Object> login = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			login.put("AZIsNameAvailable", "event6");
			if (AZUtils.isNotNull(logInUserName))
				login.put("azandusernamevalue", logInUserName);
		}

		return login;
	}

	/**
	 * Takes no input. When tracking is on the table holds only the name "event7"; otherwise it is
	 * empty.
	 */
	public static Hashtable<String, Object> trackLogOut() {
		Hashtable<String, Object> logout = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			logout.put("AZIsNameAvailable", "event7");
		}
		return logout;
	}

	/**
	 * The name is fixed to "Storefront:Product Shelf Page"; the merchandising status is added only
	 * when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackMerchandise(String merchStatus, String userStatus) {

		Hashtable<String, Object> merchandisingStatus = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			merchandisingStatus.put("AZIsNameAvailable", "Storefront:Product Shelf Page");

			if (AZUtils.isNotNull(merchStatus))
				merchandisingStatus.put("azandmerchandisingvalue", merchStatus);
		}
		return merchandisingStatus;
	}

	public static Hashtable<String, Object> trackMyUserLocation(double zipCodeLatitude) {
		Hashtable<String, Object> myuserlocation = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			myuserlocation.put("AZIsNameAvailable", "event13");
			// The double is autoboxed to a Double, so this entry is never null and needs no check.
			myuserlocation.put("User_location", zipCodeLatitude);
		}

		return myuserlocation;

	}

	/**
	 * Records the fixed name "event10", with the navigation value added only when isNotNull
	 * accepts it.
	 */
	public static Hashtable<String, Object> trackNavigationBar(String navBar) {
		Hashtable<String, Object> navigationBar = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			navigationBar.put("AZIsNameAvailable", "event10");
			if (AZUtils.isNotNull(navBar))
				navigationBar.put("azandnavigationbarvalue", navBar);
		}
		return navigationBar;
	}

	/**
	 * The name entry is the fixed string "azandnonappvalue", and the value goes under "NonApp"
	 * only when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackNonItemApp(String nonItemIdValue, String userStatus) {
		Hashtable<String, Object> nonItemApp = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			nonItemApp.put("AZIsNameAvailable", "azandnonappvalue");

			if (AZUtils.isNotNull(nonItemIdValue))
				nonItemApp.put("NonApp", nonItemIdValue);
		}
		return nonItemApp;
	}

	public static Hashtable<String, Object> trackNullSearches(String nullValue) {
		Hashtable<String, Object> nullSearches = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			// Both entries depend on the search value. If isNotNull rejects it, the table stays
			// empty even with tracking on, and no "event2" is recorded.
			if (AZUtils.isNotNull(nullValue)) {
				nullSearches.put("azandnullsearchvalue", nullValue);
				nullSearches.put("AZIsNameAvailable", "event2");
			}
		}

		return nullSearches;
	}

	/**
	 * The name is fixed to "Storefront:Product Shelf Page"; the result count string is added only
	 * when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackNumberOfResults(String itemValue, String userStatus) {
		Hashtable<String, Object> numberOfResults = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			numberOfResults.put("AZIsNameAvailable", "Storefront:Product Shelf Page");
			if (AZUtils.isNotNull(itemValue))
				numberOfResults.put("azandnumberofresults", itemValue);
		}
		return numberOfResults;
	}

	/**
	 * Marks cart opening with "scOpen" and a four-part semicolon product string.
	 */
	public static Hashtable<String, Object> trackOpenCart(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> openCartHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			openCartHash.put("AZIsNameAvailable", "scOpen");
			openCartHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));

		}

		return openCartHash;
	}

	/**
	 * Builds the full page-view table. context is dereferenced without a check, so a null context
	 * throws here while tracking is on, unlike trackLanguage. screenName and userStatus are also
	 * put unchecked and must be non-null.
	 */
	public static Hashtable<String, Object> trackPageViewDetails(Context context, Locale currentLanguage, String screenName, String connectionStatus,
		String deviceStatus, String siteSection, Long time, String userStatus) {

		Hashtable<String, Object> openCartHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			openCartHash.put("AZIsNameAvailable", screenName);
			openCartHash.put("azandlanguage", context.getString(2131231426));
			if (AZUtils.isNotNull(connectionStatus))
				openCartHash.put("azandconnectionstatus", connectionStatus);
			if (AZUtils.isNotNull(deviceStatus))
				openCartHash.put("azanddevicetype", deviceStatus);
			if (AZUtils.isNotNull(siteSection))
				openCartHash.put("azandsitesection", siteSection);
			// AZUtils turns the timestamp into a time-parting string, and the entry is kept only
			// when the result passes isNotNull.
			String timeFormat = AZUtils.getTimePartingFormat(time);
			if (AZUtils.isNotNull(timeFormat))
				openCartHash.put("azandtimeparting", timeFormat);
			openCartHash.put("User Status", userStatus);
		}

		return openCartHash;
	}

	/**
	 * userStatus is the name and must be non-null. Each of the five identifiers after it is
	 * independently optional, so any subset can appear.
	 */
	public static Hashtable<String, Object> trackPartTypeAndOthers(String partTypeId, String vehicleType, String storeNumber, String appCodeStore,
		String sessnId, String userStatus) {

		Hashtable<String, Object> vehicleOther = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			vehicleOther.put("AZIsNameAvailable", userStatus);

			if (AZUtils.isNotNull(partTypeId))
				vehicleOther.put("azandparttypeid", partTypeId);
			if (AZUtils.isNotNull(vehicleType))
				vehicleOther.put("azandvehicleid", vehicleType);
			if (AZUtils.isNotNull(storeNumber))
				vehicleOther.put("azandstorenumber", storeNumber);
			if (AZUtils.isNotNull(appCodeStore))
				vehicleOther.put("azandappcode", appCodeStore);
			if (AZUtils.isNotNull(sessnId))
				vehicleOther.put("azandsessionid", sessnId);
		}

		return vehicleOther;
	}

	/**
	 * The name is fixed to "Storefront:Product Shelf Page"; the product list value is added only
	 * when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackProductList(String prodValue, String userStatus) {
		Hashtable<String, Object> productList = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			productList.put("AZIsNameAvailable", "Storefront:Product Shelf Page");
			if (AZUtils.isNotNull(prodValue))
				productList.put("azandproductlistvalue", prodValue);
		}
		return productList;
	}
	
	/**
	 * Purchase with a product string built by the caller. Every data entry is optional, and the
	 * name is always "purchase", added last.
	 */
	public static Hashtable<String, Object> trackPurchase(String shippingMethod, String paymentMethod, String totalSavings, String productSet, String purchaseSet) {
		Hashtable<String, Object> purchaseHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			if (AZUtils.isNotNull(shippingMethod))
				purchaseHash.put("azandshippingmethod", shippingMethod);
			if (AZUtils.isNotNull(paymentMethod))
				purchaseHash.put("azandpaymentmethod", paymentMethod);
			if (AZUtils.isNotNull(totalSavings))
				purchaseHash.put("azandtotalsavings", totalSavings);
			if (AZUtils.isNotNull(productSet)) {
				purchaseHash.put("AZIsProductSet", productSet);
			}
			if (AZUtils.isNotNull(purchaseSet)) {
				purchaseHash.put("AZIsPurchaseSet", purchaseSet);
			}
			purchaseHash.put("AZIsNameAvailable", "purchase");

		}
		return purchaseHash;
	}

	/**
	 * Produces the same table as the five-argument trackPurchase; the two int arguments do not
	 * change any entry.
	 */
	public static Hashtable<String, Object> trackPurchase(String shippingMethod, String paymentMethod, String totalSavings, String productSet, String purchaseSet,
		int subTotal, int shipping) {
		Hashtable<String, Object> purchaseHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			if (AZUtils.isNotNull(shippingMethod))
				purchaseHash.put("azandshippingmethod", shippingMethod);
			if (AZUtils.isNotNull(paymentMethod))
				purchaseHash.put("azandpaymentmethod", paymentMethod);
			if (AZUtils.isNotNull(totalSavings))
				purchaseHash.put("azandtotalsavings", totalSavings);
			if (AZUtils.isNotNull(productSet)) {
				purchaseHash.put("AZIsProductSet", productSet);
			}
			if (AZUtils.isNotNull(purchaseSet)) {
				purchaseHash.put("AZIsPurchaseSet", purchaseSet);
			}
			purchaseHash.put("AZIsNameAvailable", "purchase");

		}
		return purchaseHash;
	}

	/**
	 * Builds its own product string from code, quantity, price and subtotal instead of taking a
	 * prebuilt one. The product entry is therefore always present.
	 */
	public static Hashtable<String, Object> trackPurchase(String shippingMethod, String payMethod, String totalSavings, String prodCode,
		String prodQuantity, String prodPrice, String subTotal, String purchaseSet) {

		Hashtable<String, Object> trackPurchaseStatus = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			if (AZUtils.isNotNull(shippingMethod))
				trackPurchaseStatus.put("azandshippingmethod", shippingMethod);
			if (AZUtils.isNotNull(payMethod))
				trackPurchaseStatus.put("azandpaymentmethod", payMethod);
			if (AZUtils.isNotNull(totalSavings))
				trackPurchaseStatus.put("azandtotalsavings", totalSavings);
			// The last value follows a comma instead of a semicolon
			trackPurchaseStatus.put("AZIsProductSet",
					new StringBuilder(String.valueOf(prodCode)).append(";").append(prodQuantity).append(";").append(prodPrice).append(",")
							.append(subTotal).toString());

			if (AZUtils.isNotNull(purchaseSet)) {

				trackPurchaseStatus.put("AZIsPurchaseSet", purchaseSet);
			}
			trackPurchaseStatus.put("AZIsNameAvailable", "purchase");
		}
		return trackPurchaseStatus;
	}

	/**
	 * Records the fixed name "event12"; the argument is stored under the same user-name key that
	 * trackLogIn uses.
	 */
	public static Hashtable<String, Object> trackRegistration(String registrUrl) {
		Hashtable<String, Object> registrUserName = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			registrUserName.put("AZIsNameAvailable", "event12");

			if (AZUtils.isNotNull(registrUrl))
				registrUserName.put("azandusernamevalue", registrUrl);
		}
		return registrUserName;
	}

	/**
	 * The name is fixed to "Storefront:Repair Help Landing Page"; the repair id is added only when
	 * isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackRepairID(String repair, String userStatus) {
		Hashtable<String, Object> repairID = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			repairID.put("AZIsNameAvailable", "Storefront:Repair Help Landing Page");
			if (AZUtils.isNotNull(repair))
				repairID.put("azandrepairidvalue", repair);
		}
		return repairID;
	}

	public static Hashtable<String, Object> trackScreenName(Context mContext, String screenName) {
		Hashtable<String, Object> sName = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			// screenName is put before its isNotNull check, so it must be non-null. When accepted,
			// it is also logged and stored again as the page name.
			sName.put("AZIsNameAvailable", screenName);

			if (AZUtils.isNotNull(screenName)) {
				AZLogger.debugLog("trackScreen", "name : " + screenName);

				sName.put("azandpagename", screenName);
			}
		}
		return sName;
	}

	/**
	 * The name is fixed to "Storefront:Store Result Page"; the store information is added only
	 * when isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackSetStore(Context mContext, String setStoreValue, String userStatus) {
		Hashtable<String, Object> storeValue = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			storeValue.put("AZIsNameAvailable", "Storefront:Store Result Page");
			if (AZUtils.isNotNull(setStoreValue))
				storeValue.put("azandstoreinformation", setStoreValue);
		}
		return storeValue;
	}

	/**
	 * The name is fixed to "Storefront:YMME Page"; the vehicle information is added only when
	 * isNotNull accepts it.
	 */
	public static Hashtable<String, Object> trackSetVehicle(Context mContext, String setVehvalue, String userStatus) {
		Hashtable<String, Object> vehicleInfo = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			vehicleInfo.put("AZIsNameAvailable", "Storefront:YMME Page");
			if (AZUtils.isNotNull(setVehvalue))
				vehicleInfo.put("azandvehicleinformation", setVehvalue);

		}
		return vehicleInfo;
	}

	/**
	 * userStatus is the name and must be non-null; the section value is added only when isNotNull
	 * accepts it.
	 */
	public static Hashtable<String, Object> trackSiteSection(Context mContext, String siteSectionValue, String userStatus) {
		Hashtable<String, Object> siteSection = new Hashtable<String, Object>();
		if (ENABLE_OMNITURE) {
			siteSection.put("AZIsNameAvailable", userStatus);
			if (AZUtils.isNotNull(siteSectionValue))
				siteSection.put("azandsitesection", siteSectionValue);
		}
		return siteSection;
	}

	public static Hashtable<String, Object> trackTimeParting(String userStatus, Long timeStamp) {
		Hashtable<String, Object> timeParting = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			timeParting.put("AZIsNameAvailable", userStatus);
			// Uses the same time-parting conversion as trackPageViewDetails, so both tables carry
			// the same format under "azandtimeparting".
			String timeFormat = AZUtils.getTimePartingFormat(timeStamp);
			if (AZUtils.isNotNull(timeFormat))
				timeParting.put("azandtimeparting", timeFormat);
		}
		return timeParting;
	}

	/**
	 * Product view under the name "prodView" with a four-part semicolon product string.
	 */
	public static Hashtable<String, Object> trackViewProduct(String prodTag, String prodType, String quantity, String price) {
		Hashtable<String, Object> viewProdHash = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {

			viewProdHash.put("AZIsNameAvailable", "prodView");
			viewProdHash.put("AZIsProductSet", delimitSemiColon(prodTag, prodType, quantity, price));

		}

		return viewProdHash;
	}

	/**
	 * The name is fixed to "Storefront:Login Page"; the visitor id is added only when isNotNull
	 * accepts it.
	 */
	public static Hashtable<String, Object> trackVisitorID(String vstId, String userStatus) {
		Hashtable<String, Object> vstIdValue = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			vstIdValue.put("AZIsNameAvailable", "Storefront:Login Page");
			if (AZUtils.isNotNull(vstId))
				vstIdValue.put("azandvisitorid", vstId);
		}
		return vstIdValue;
	}

	public static Hashtable<String, Object> trackZipCode(String zipcode) {
		Hashtable<String, Object> zipcodevalue = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			if (AZUtils.isNotNull(zipcode)) {

				zipcodevalue.put("azandzipcode", zipcode);
			}
			// The name is the fixed string "azandpageName", put after the optional zip entry, so
			// the table has one or two entries when tracking is on.
			zipcodevalue.put("AZIsNameAvailable", "azandpageName");
		}
		return zipcodevalue;
	}

	/**
	 * Overload where userStatus supplies the name instead of a fixed string; it must be non-null,
	 * and the zip code stays optional.
	 */
	public static Hashtable<String, Object> trackZipCode(String zipcode, String userStatus) {
		Hashtable<String, Object> zipcodevalue = new Hashtable<String, Object>();

		if (ENABLE_OMNITURE) {
			zipcodevalue.put("AZIsNameAvailable", userStatus);

			if (AZUtils.isNotNull(zipcode))
				zipcodevalue.put("azandzipcode", zipcode);
		}
		return zipcodevalue;
	}
}
