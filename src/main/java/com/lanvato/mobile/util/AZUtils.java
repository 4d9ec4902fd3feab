/*
 * Static helpers for a shopping app's screens: price and text formatting, checks on server
 * strings, network-state classification, error dialogs, and intents for calls, mail, maps and
 * links. handleUrl parses a deep link into key:value pairs and either builds a deal screen itself
 * or hands the screen id to handleScreenId; both pass the new fragment to the hosting
 * BaseOperation activity. Error display funnels through handleConnectionError, which handleError
 * reaches with FORM_ERROR. getConnectivityStatus combines isNetworkAvailable, isConnectedWifi and
 * isConnectedFast, the last relying on isConnectionFast. Shared state lives outside the class, in
 * static fields of AZConstants and AZBaseFragment that some helpers read or fill.
 */
package com.lanvato.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.AZInAppError;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.BaseOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.StateForCountryModelRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.ProductListResponse;
import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.fragment.AZBaseFragment;
import com.lanvato.mobile.ui.fragment.AZDealMakerFragment;
import com.lanvato.mobile.ui.fragment.AZProductCategoryFragment;
import com.lanvato.mobile.ui.fragment.AZProductDetailFragment;
import com.lanvato.mobile.ui.fragment.AZRepairHelpExpandedFragment;
import com.lanvato.mobile.ui.fragment.AZRepairHelpFragment;
import com.lanvato.mobile.ui.fragment.AZShopFragment;
import com.lanvato.mobile.ui.fragment.AZSpecCategoriesFragment;
import com.lanvato.mobile.ui.fragment.AZStoreSearchFragment;
import com.lanvato.mobile.ui.fragment.AZTNCFragment;
import com.lanvato.mobile.ui.fragment.AZTroubleshootLandingFragment;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Holds no fields of its own; every method is static, so callers need no instance and no setup
 * order.
 */
public class AZUtils {

	/**
	 * Formats a price string with two fraction digits
	 * 
	 * @param sPrice
	 * @return
	 */
	public static String getPriceFormat(String sPrice) {

		// Input that fails isNotNull (null, empty or the text "null") returns "" without
		// formatting.
		String sMainPrice = "";
		if (isNotNull(sPrice)) {
			// Stays 0.0 when parsing fails, so "abc" formats as "0.00" rather than "", while
			// "12.5" becomes "12.50".
			Double dPrice = 0.0;

			try {
				dPrice = Double.parseDouble(sPrice);
			} catch (Exception e) {

			}

			// Delegates to the Double overload so both paths share one set of formatting rules.
			sMainPrice = AZUtils.getPriceFormat(dPrice);
		}
		return sMainPrice;
	}

	/**
	 * Formats a price with two fraction digits
	 * 
	 * @param dSpan
	 * @return
	 */
	public static String getPriceFormat(Double dSpan) {

		String sMainPrice = "";

		if (null != dSpan) {
			// Locale.ENGLISH fixes '.' as decimal mark and ',' as grouping separator whatever the
			// device locale, so 1234.5 becomes "1,234.50".
			NumberFormat nfCurrency = NumberFormat.getInstance(Locale.ENGLISH);

			// Equal minimum and maximum force exactly two fraction digits: 3 becomes "3.00" and
			// 2.5 becomes "2.50".
			nfCurrency.setMaximumFractionDigits(2);
			nfCurrency.setMinimumFractionDigits(2);

			sMainPrice = nfCurrency.format(dSpan);

			// Turns a result with no integer digit into "0.00".
			if (sMainPrice.equals(".00")) {
				sMainPrice = "0.00";
			}
		}

		return sMainPrice;

	}

	/**
	 * Formats a price with two fraction digits
	 * 
	 * @param dSpan
	 * @return
	 */
	public static String getPriceFormat(Integer dSpan) {

		String sMainPrice = "";

		if (null != dSpan) {
			// Same rules as the Double overload; an Integer always gets ".00", so 1234 becomes
			// "1,234.00".
			NumberFormat nfCurrency = NumberFormat.getInstance(Locale.ENGLISH);

			nfCurrency.setMaximumFractionDigits(2);
			nfCurrency.setMinimumFractionDigits(2);

			sMainPrice = nfCurrency.format(dSpan);

			if (sMainPrice.equals(".00")) {
				sMainPrice = "0.00";
			}
		}

		return sMainPrice;

	}

	/**
	 * Lazily loads the value from a string resource into the static AZConstants.LOCAL_TPYRCNE_YEK
	 * and returns that field afterwards.
	 */
	public static String getLocalYek(Context ctx) {

		if (null != ctx) {
			// The resource is read only while the field is empty; with a null context the field is
			// returned as it stands, which may still be empty.
			if (TextUtils.isEmpty(AZConstants.LOCAL_TPYRCNE_YEK)) {
				AZConstants.LOCAL_TPYRCNE_YEK = ctx
						.getString(R.string.local_tpyrcne_yek);
			}
		}

		return AZConstants.LOCAL_TPYRCNE_YEK;
	}

	/**
	 * Same lazy caching as getLocalYek, but for AZConstants.EDOCSSAP_YEK and its own resource.
	 */
	public static String getEdocssap(Context ctx) {

		if (null != ctx) {
			if (TextUtils.isEmpty(AZConstants.EDOCSSAP_YEK)) {
				AZConstants.EDOCSSAP_YEK = ctx
						.getString(R.string.edocssap_yek);
			}
		}

		return AZConstants.EDOCSSAP_YEK;
	}

	/**
	 * Checks that the value is neither empty nor the text "null"
	 * 
	 * @param sValue
	 * @return
	 */
	public static boolean isNotNull(String sValue) {

		// TextUtils.isEmpty treats null as empty, so null, "" and "null" in any case give false; a
		// blank " " gives true because nothing is trimmed.
		boolean blIsNotNull = true;

		if (TextUtils.isEmpty(sValue) || sValue.equalsIgnoreCase("null")) {
			blIsNotNull = false;
		}

		return blIsNotNull;
	}

	/**
	 * Unlike isNotNull, this trims first and compares "null" case-sensitively: null gives "", "
	 * null " gives "", but " NULL " gives "NULL".
	 */
	public static String getValidString(String sValue) {

		String sFinalValue = "";

		if (null != sValue) {

			sValue = sValue.trim();
			if (!sValue.equals("null")) {
				sFinalValue = sValue;

			}
		}

		return sFinalValue;
	}

	/**
	 * Returns the current date, not one derived from l, joined by ';' to l read as a duration.
	 */
	public static String getTimePartingFormat(Long l) {

		String sHourMinutes = "";
		String sDate = "";
		try {

			// The date uses colons as separators and the device's default locale.
			sDate = new SimpleDateFormat("MM:dd:yyyy").format(new Date());

			// Splits l into hours, leftover minutes and leftover seconds: 3723000 ms gives
			// "01:02:03". Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
			sHourMinutes = String.format(Locale.getDefault(), "%02d:%02d:%02d",
					TimeUnit.MILLISECONDS.toHours(l),
					TimeUnit.MILLISECONDS.toMinutes(l)
							- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
									.toHours(l)),
					TimeUnit.MILLISECONDS.toSeconds(l)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(l)));
		} catch (Exception e) {
			// A null l fails on unboxing after sDate is set, so the result is the date followed by
			// ";" with an empty time.
			AZLogger.exceptionLog(e);
		}

		return sDate + ";" + sHourMinutes;
	}

	/**
	 * This will handle the connection error
	 * 
	 * @param activity
	 * @param sMsg
	 * @param azNetErrCode
	 */
	public static void handleConnectionError(FragmentActivity activity, String sMsg,
			NetworkError.AZNetworkErrorCodes azNetErrCode) {

		// A null activity shows nothing.
		if (activity != null) {

			// An empty or "null" message is replaced by the generic network error text before the
			// code is examined.
			if (!AZUtils
					.isNotNull(sMsg)) {
				sMsg = activity.getString(R.string.string_network_error_msg);
			}

			// azNetErrCode must not be null, since switching on a null enum throws
			// NullPointerException. A code with no case here shows nothing, as the switch has no
			// default.
			switch (azNetErrCode) {

			// Transport and request failures show the caller's message, or the default from above.
			case CLIENT_PROTOCOL_EXCEPTION:
			case IO_EXCEPTION:
			case UNSUPPORTED_ENCODING_EXCEPTION:
			case FAIL_STATUS:
			case REQUEST_ERROR:
			case TIME_OUT:
			case NETWORK_EXCEPTION:

				if (!AZUtils.isNotNull(sMsg))
					sMsg = activity.getString(R.string.unexpected_error_msg);

				// The dialog appears only when the activity implements BaseOperation and reports
				// itself visible; otherwise the error is dropped without any other notice.
				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(sMsg);
					}
				}

				break;

			// Both encryption codes ignore sMsg and show one fixed resource text.
			case ENCRYP_ERROR:
			case DECRYPT_ERROR:
				String encryption = activity
						.getString(R.string.encryption_error_msg);
				
				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(encryption);
					}
				}
				break;
				
			
			// No-network shows its own fixed text, whatever message was passed.
			case NO_NETWORK:

				String noNetworkError = activity
						.getString(R.string.no_network_error_msg);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(noNetworkError);
					}
				}

				break;

			// Even NO_ERROR shows a dialog with sMsg.
			case NO_ERROR:

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(sMsg);
					}
				}

				break;

			// handleError always arrives here, so the response's form exception or message is what
			// the user sees.
			case FORM_ERROR:
				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(sMsg);
					}
				}

				break;
			case SERVER_ERROR:

				if (!AZUtils.isNotNull(sMsg))
					sMsg = activity.getString(R.string.unexpected_error_msg);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(sMsg);
					}
				}

				break;

			// From here on each HTTP-style code maps to a fixed resource string and ignores sMsg.
			case BAD_REQUEST:

				String bad_request = activity.getString(R.string.bad_request);
				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(bad_request);
					}
				}
				break;
			case UNAUTHORIZED:
				String unauthorized = activity
						.getString(R.string.unauthorized_error);
				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(unauthorized);
					}
				}
				break;

			case FORBIDDEN:

				String forbidden = activity.getString(R.string.forbidden);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(forbidden);
					}
				}
				break;

			case NOT_FOUND:
				String notfound = activity
						.getString(R.string.page_not_found_error);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(notfound);
					}
				}
				break;

			case GONE:
				String gone = activity.getString(R.string.gone);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(gone);
					}
				}
				break;

			case INTERNAL_SERVER_ERROR:
				String internalservererror = activity
						.getString(R.string.internal_server_error);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(internalservererror);
					}
				}
				break;

			case NOT_IMPLEMENTED:
				String notimplemented = activity
						.getString(R.string.notyetimplemented);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(notimplemented);
					}
				}
				break;

			case SERVER_UNAVAILABLE:
				String unavailable = activity
						.getString(R.string.servernotfound);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(unavailable);
					}
				}
				break;

			// PERMISSION_DENIED reuses the external-storage-unavailable text.
			case PERMISSION_DENIED:
				String permission_denied = activity
						.getString(R.string.ExternalStorageNotAvailable);

				if (activity instanceof BaseOperation) {
					BaseOperation baseOperation = (BaseOperation) activity;
					if (baseOperation.isBaseVisible()) {
						baseOperation.showCustomAlertDialog(permission_denied);
					}
				}
				break;

			}

		}

	}

	// First non-loopback IPv4 address of the device
	public static String getLocalIpAddress() {
		// Walks interfaces and their addresses in enumeration order and returns the first address
		// that is not loopback and passes InetAddressUtils.isIPv4Address, as dotted text.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) { return inetAddress
							.getHostAddress().toString(); }
				}
			}
		} catch (SocketException ex) {
		}
		// Reached when no address qualifies or when listing the interfaces throws SocketException.
		return null;
	}

	/**
	 * 
	 * @param url
	 * @param context
	 */
	public static void handleUrl(String url, Context context) {
		/*
		 * take the part after the scheme prefix and split it with the ';'
		 * delimiter, e.g. "access:*;screenId:*;id:*"
		 */
		String urlPrefix = "shopapp://m.store.example/";
		// The URL is expected to contain the prefix; everything after its first occurrence is
		// kept.
		int startIndex = url.indexOf(urlPrefix);
		int endIndex = url.length();
		String strAlert = url.substring(
				startIndex + urlPrefix.length(), endIndex);

		// Split the key:value pairs with the ';' delimiter
		String[] urlVariables = strAlert.split(";");

		// Fewer than two pairs means no navigation at all.
		if (urlVariables != null && urlVariables.length >= 2) {
			// Get the Value For Key "access" from the array
			String[] accessPair = urlVariables[0].split(":", 0);
			// A pair with no ':' gives a null value, which later blocks navigation.
			String alertAccessValue = accessPair.length > 1 ? accessPair[1] : null;
			// Get the Value For Key "screenId" from the array
			String[] screenPair = urlVariables[1].split(":", 2);
			String screenId = screenPair.length > 1 ? screenPair[1] : null;

			if (null != screenId) {

				// DealMaker needs at least eight pairs: access, screenId, then id, background
				// image, message, name, expiration and online-only at positions 2 to 7. With
				// fewer, "DealMaker" goes to handleScreenId, which opens the shop screen through
				// its fallback branch.
				if (screenId.equals("DealMaker") && urlVariables.length >= 8) {

					// A missing access value means no deal screen is opened.
					if (null != alertAccessValue) {

						DealShelfItem dealShelfItem;
						dealShelfItem = new DealShelfItem();

						String sDealIdValue = "";
						String sDealBackGroundUrl = "";
						String sDealName = "";
						String sDealMessage = "";
						String sExpirationDate = "";
						String sOnlineOnly = "";
						// Fields are read in order, so the first pair lacking a ':' throws and
						// leaves it and every later field as "". A bad message pair, for instance,
						// also blanks name, expiration and online-only.
						try {
							sDealIdValue = urlVariables[2].split(":", 0)[1];

							// Limit 2 keeps a value that itself contains colons, such as a URL,
							// whole.
							sDealBackGroundUrl = urlVariables[3].split(":",
									2)[1];
							sDealMessage = urlVariables[4].split(":", 0)[1];
							sDealName = urlVariables[5].split(":", 0)[1];

							sExpirationDate = urlVariables[6]
									.split(":", 0)[1];
							sOnlineOnly = urlVariables[7].split(":", 0)[1];
						} catch (Exception e) {
							AZLogger.exceptionLog(e);
						}

						dealShelfItem.setDealId(sDealIdValue);
						dealShelfItem.setDealName(sDealName);
						dealShelfItem.setDealMessage(sDealMessage);
						dealShelfItem
								.setDealBackgroundImageUrl(sDealBackGroundUrl);
						dealShelfItem.setExpirationDate(sExpirationDate);

						// Only "true", in any case, marks the deal online-only; an empty or
						// unparsed value gives false.
						boolean blOnlineOnly = "true"
								.equalsIgnoreCase(sOnlineOnly);
						dealShelfItem.setOnlineOnlyDeal(blOnlineOnly);

						Bundle args = new Bundle();
						// The deal id is passed both on its own and inside the serialized item.
						args.putString("deal_cate_id",
								sDealIdValue);
						args.putSerializable("deal_shelf_item",
								dealShelfItem);

						Fragment fragment = Fragment.instantiate(context,
								AZDealMakerFragment.class.getName());
						fragment.setArguments(args);

						// When the context is not a BaseOperation the fragment is built but never
						// shown.
						if (context instanceof BaseOperation) {
							((BaseOperation) context).addNewFragment(
									"Stores",
									fragment,
									BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
						}

					}

				} else {
					handleScreenId(screenId, alertAccessValue, context);
				}
			}
		}
	}

	/**
	 * @param screenId
	 * @param alertAccessValue
	 * @param context
	 */
	public static void handleScreenId(String screenId,
			String alertAccessValue, Context context) {

		// screenId must not be null. Names are matched case-sensitively, and every branch requires
		// a non-null access value; only DetailsPage uses that value, as the product id.
		if (screenId.equals("DetailsPage")) {

			// DETAIL PAGE NAVIGATION
			if (alertAccessValue != null) {
				Fragment fragment = Fragment.instantiate(context,
						AZProductDetailFragment.class.getName());
				// The product carries only its id, and the same object goes under both bundle
				// keys, with the type fixed to "Parts".
				ProductListResponse product = new ProductListResponse();
				product.setProductId(alertAccessValue);
				Bundle args = new Bundle();

				args.putSerializable("product_list_item",
						product);

				args.putSerializable("product_detail",
						product);
				args.putString("product_type",
						"Parts");

				fragment.setArguments(args);

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Shop", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("shopCategory")) {

			// SHOP CATEGORY NAVIGATION
			if (alertAccessValue != null) {

				// Category, repair, troubleshooting, guide, spec, terms and store screens get no
				// arguments; only the tab label differs.
				Fragment fragment = Fragment.instantiate(context,
						AZProductCategoryFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Shop", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("repairHelp")) {

			// REPAIR HELP OPTION OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZRepairHelpFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Repair Help", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}

		} else if (screenId.equals("troubleShooting")) {
			// TROUBLE SHOOTING OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZTroubleshootLandingFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Repair Help", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("vehicleRepairGuide")) {
			// REPAIR GUIDE OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZRepairHelpExpandedFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Repair Help", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("vehicleSpecification")) {
			// SPECIFICATION OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZSpecCategoriesFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Repair Help", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("tandc")) {
			// TERMS & CONDITION OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZTNCFragment.class.getName());

				// The terms screen is added with a null label, unlike every other branch.
				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(null, fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else if (screenId.equals("storeLocator")) {
			// STORE LOCATOR OPEN
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZStoreSearchFragment.class.getName());

				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Stores", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		} else {
			// Any unrecognized screen id, including a DealMaker link with too few pairs, falls
			// back to the shop screen.
			if (alertAccessValue != null) {

				Fragment fragment = Fragment.instantiate(context,
						AZShopFragment.class.getName());
				if (context instanceof BaseOperation) {
					((BaseOperation) context).addNewFragment(
							"Shop", fragment,
							BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		}

	}

	/**
	 * Calls the given phone number after removing its non-digit characters
	 * 
	 * @param mContext
	 * @param sPhoneNumber
	 */
	public static void callToPhone(Context mContext, String sPhoneNumber) {

		// Empty or "null" numbers place no call.
		if (AZUtils.isNotNull(sPhoneNumber)) {

			Pattern p = Pattern.compile("[^0-9]");
			Matcher m = p.matcher(sPhoneNumber);

			// Each non-digit found is quoted as a literal and all its occurrences removed; the
			// matcher runs over the original text, so a repeated character is found again but then
			// removes nothing. "(555) 123-4567" becomes "5551234567".
			while (m != null && m.find()) {
				String pattern = Pattern.quote(m.group());
				sPhoneNumber = sPhoneNumber.replaceAll(pattern, "");
			}

			StringBuilder sbCallTo = new StringBuilder("tel:");
			sbCallTo.append(sPhoneNumber.trim());

			// ACTION_CALL dials at once rather than opening the dialer, which on Android needs the
			// CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(sbCallTo.toString()));
			// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
			callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(callIntent);

		}
	}

	/**
	 * Check if external file accessing is possible
	 * 
	 * @return true if external storage is mounted and writable, otherwise false.
	 */
	public static boolean checkExternalMediaAvailable() {

		// Returns true only in the MEDIA_MOUNTED state; read-only and every other state give
		// false.
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// Can read and write the media
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// Can only read the media
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		} else {
			// Can't read or write
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		if (!mExternalStorageAvailable || !mExternalStorageWriteable) {
			return false;
		}
		return true;
	}

	/**
	 * Returns "" when storage is not writable or the platform gives no external files directory;
	 * the directory is looked up twice.
	 */
	public static String getExternalFilesPath(Context mContext) {

		String sDirPath = "";
		if (checkExternalMediaAvailable()) {

			if (null != mContext.getExternalFilesDir("")) {
				sDirPath = mContext.getExternalFilesDir("").getAbsolutePath();
			}
		}

		return sDirPath;
	}

	/**
	 * True only for an active, connected network that isConnectionFast accepts.
	 */
	public static boolean isConnectedFast(Context mctxCntx) {

		NetworkInfo nInfo = getNetworkInfo(mctxCntx);

		return nInfo != null
				&& nInfo.isConnected()
				&& AZUtils.isConnectionFast(nInfo.getType(),
						nInfo.getSubtype());
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so callers must check for null,
	 * as the ones here do.
	 */
	public static NetworkInfo getNetworkInfo(Context mContext) {

		ConnectivityManager connMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connMgr.getActiveNetworkInfo();
	}

	/**
	 * True only when the active network is connected Wi-Fi.
	 */
	public static boolean isConnectedWifi(Context mContext) {

		NetworkInfo nInfo = getNetworkInfo(mContext);
		return nInfo != null && nInfo.isConnected()
				&& nInfo.getType() == ConnectivityManager.TYPE_WIFI;

	}

	/**
	 * Check if there is fast connectivity
	 * 
	 * @param type
	 * @param subType
	 * @return
	 */
	public static boolean isConnectionFast(int type, int subType) {

		// Wi-Fi is always fast. Mobile subtypes 1xRTT, CDMA, EDGE, GPRS and IDEN count as slow,
		// the listed EVDO, HSPA-family, UMTS, EHRPD and LTE subtypes as fast, and any unlisted
		// subtype as slow. Any other network type, such as Ethernet, also gives false.
		boolean blStatus = true;

		if (type == ConnectivityManager.TYPE_WIFI) {
			blStatus = true;
		} else if (type == ConnectivityManager.TYPE_MOBILE) {
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				blStatus = false;
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				blStatus = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				blStatus = false;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				blStatus = false;
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				blStatus = true;
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				blStatus = false;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				blStatus = true;
				break;
			default:
				blStatus = false;
			}
		} else {
			blStatus = false;
		}

		return blStatus;
	}

	/**
	 * Create an intent to open map with current latitude and longitude
	 * 
	 * @param m
	 * @param latitude
	 * @param longitude
	 * @param storeAddress
	 */

	public static void openMap(Context m, double latitude, double longitude,
			String storeAddress) {

		// The first step is to create an Intent with action as ACTION_VIEW
		Intent i = new Intent(Intent.ACTION_VIEW);

		// Example: 35.1, -90.0 and "Store" give "geo:0,0?q=35.1,-90.0(Store)". The address is
		// URI-encoded before it is inserted.
		i.setData(Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "("
				+ Uri.encode(storeAddress) + ")"));

		// attempt to start an activity that can handle the Intent to open map
		if (m != null) {
			// With no map app installed, startActivity throws ActivityNotFoundException, which is
			// logged instead of crashing; a null context skips the launch.
			try {
				m.startActivity(i);
			} catch (ActivityNotFoundException anfe) {
				AZLogger.exceptionLog(anfe);
			}
		}
	}

	/**
	 * Close stream
	 * 
	 * @param os
	 */
	public static void safeClose(Closeable os) {
		// Null is ignored, and an IOException from close is logged, not rethrown.
		if (os != null)
			try {
				os.close();
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
			}
	}

	/**
	 * Check the product availability @ store is valid or not
	 * 
	 * @param storeAvailability
	 * @return
	 */
	public static boolean isBOPUSEnabled(String storeAvailability) {

		// Codes are trimmed and compared ignoring case; only "stock" gives true. "vdp", "vdpds",
		// "na" and any unknown code give false, so " VDP " is false here but true for
		// isShippingHomeEnabled.
		boolean blIsStockAvailable = false;

		if (null != storeAvailability) {

			storeAvailability = storeAvailability.trim();

			if (!TextUtils.isEmpty(storeAvailability)) {
				if (storeAvailability.equalsIgnoreCase("stock")) {

					blIsStockAvailable = true;

				} else if (storeAvailability.equalsIgnoreCase("vdp")
						|| storeAvailability.equalsIgnoreCase("vdpds")) {

					blIsStockAvailable = false;

				} else if (storeAvailability.equalsIgnoreCase("na")) {

					blIsStockAvailable = false;
				}
			}
		}
		return blIsStockAvailable;
	}

	/**
	 * Check the product availability is valid or not
	 * 
	 * @param storeAvailability
	 * @return
	 */
	public static boolean isShipToHomeSelected(String storeAvailability) {

		// Only "sth", ignoring case and surrounding spaces, gives true; null, empty and every
		// other code give false.
		boolean blIsStockAvailable = false;

		if (null != storeAvailability) {

			storeAvailability = storeAvailability.trim();

			if (!TextUtils.isEmpty(storeAvailability)) {
				if (storeAvailability.equalsIgnoreCase("sth")) {

					blIsStockAvailable = true;

				}
			}
		}
		return blIsStockAvailable;
	}

	/**
	 * Check the product availability is valid or not
	 * 
	 * @param storeAvailability
	 * @return
	 */
	public static boolean isShippingHomeEnabled(String storeAvailability) {

		// "stock", "vdp" and "vdpds" give true; "na", unknown codes, null and blank give false.
		boolean blIsStockAvailable = false;

		if (null != storeAvailability) {

			storeAvailability = storeAvailability.trim();

			if (!TextUtils.isEmpty(storeAvailability)) {
				if (storeAvailability.equalsIgnoreCase("stock")) {

					blIsStockAvailable = true;

				} else if (storeAvailability.equalsIgnoreCase("vdp")
						|| storeAvailability.equalsIgnoreCase("vdpds")) {

					blIsStockAvailable = true;

				} else if (storeAvailability.equalsIgnoreCase("na")) {

					blIsStockAvailable = false;
				}
			}
		}

		return blIsStockAvailable;
	}

	/**
	 * Return device ID
	 * 
	 * @param m
	 * @return deviceid
	 */
	public static String getDeviceId(Context m) {

		// Reads the platform's Build.SERIAL; the context argument is not used.
		String sDeviceId = Build.SERIAL;

		return sDeviceId;
	}

	/**
	 * Displays toast
	 * 
	 * @param context
	 * @param msg
	 */

	public static void showValidToast(Context context, String msg) {

		// Exceptions thrown while creating or showing the toast are logged rather than propagated.
		try {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
		}
	}

	/**
	 * Find the connectivity status
	 * 
	 * @param context
	 * @return
	 */
	public static String getConnectivityStatus(Context context) {

		// Stays "Online" when the context is null, no network is connected, or no
		// ConnectivityManager is found.
		String sConnectivityStatus = "Online";

		if (context != null) {

			if (isNetworkAvailable(context)) {

				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (connectivityManager != null) {

					// Wi-Fi is tested first; any fast mobile subtype, LTE included, reports "3G",
					// and slow mobile or other network types such as Ethernet report "2G".
					if (isConnectedWifi(context)) {
						sConnectivityStatus = "WiFi";
					} else if (isConnectedFast(context)) {
						sConnectivityStatus = "3G";
					} else {
						sConnectivityStatus = "2G";
					}
				}
			}
		}
		return sConnectivityStatus;
	}

	/**
	 * True only when the stored "is_logged_in" preference is exactly "yes"; a missing (null)
	 * preference or any other value gives false.
	 */
	public static boolean isUserLoggedIn(Context context) {

		boolean blIsLoggedIn = false;

		String sLoggedInKey = "";

		sLoggedInKey = AZPreference.readSharedPref(context,
				"is_logged_in");

		if (null != sLoggedInKey) {
			sLoggedInKey = sLoggedInKey.equals("yes") ? "yes" : "no";

			blIsLoggedIn = sLoggedInKey.equals("yes");
		}
		return blIsLoggedIn;

	}

	/**
	 * Reads the id of the default vehicle
	 * 
	 * @return
	 */
	public static String getVehicleId() {

		// Falls back to the text "null", not a null reference, so a caller checking with isNotNull
		// sees false.
		String sVehicleId = "null";

		if (AZBaseFragment.sDefaultVehicle != null) {

			sVehicleId = AZBaseFragment.sDefaultVehicle.getmID();

		}
		return sVehicleId;
	}

	/**
	 * Reads the number of the default store
	 * 
	 * @return
	 */
	public static String getStoreNumber() {

		// Same "null" text fallback as getVehicleId when no default store is set.
		String sStoreNumber = "null";

		if (AZBaseFragment.sDefaultStore != null) {

			sStoreNumber = AZBaseFragment.sDefaultStore.getStoreNum();
		}

		return sStoreNumber;
	}

	/**
	 * Input filter that formats typed digits as a phone number "(xxx) xxx-xxxx"
	 */
	public static InputFilter setInputFilters() {
		// An InputFilter returns replacement text: null keeps the typed text, "" drops it. Typing
		// 5551234567 into an empty field: at 0 "5" becomes "(5", at 3 "5" becomes "5) " giving
		// "(555) ", at 9 "4" becomes "-4", ending at "(555) 123-4567", 14 characters.
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {

				CharSequence charSequenceTemp = null;

				// 14 is the length of the full "(xxx) xxx-xxxx" text; once reached, further input
				// is rejected.
				if (dest.length() < 14) {

					// A deletion has an empty source, so it skips these checks and passes through.
					if (source.length() > 0) {

						// Only the first character of the inserted text is checked, so pasted text
						// starting with a digit passes.
						if (!Character.isDigit(source.charAt(0))) {
							return "";
						}

						if (dstart == 3) {
							charSequenceTemp = source + ") ";
						} else if (dstart == 0) {
							charSequenceTemp = "(" + source;
						} else if (dstart == 5) {
							charSequenceTemp = "-" + source;
						} else if (dstart == 9) {
							charSequenceTemp = "-" + source;
						} else if (dstart >= 14) {
							return "";
						} else if (charSequenceTemp == null) {
							return null;
						}

					}

				} else {
					return "";
				}
				return charSequenceTemp;

			}
		};

		return filter;

	}

	/**
	 * Returns the ratingBar's text
	 * 
	 * @param context
	 * @Param rivewRating
	 * @return a string with the product's rating stars
	 */
	public static CharSequence getRatingText(Context context, Float rivewRating) {

		// Builds exactly five star symbols from resource strings. 3.5 gives three filled, one half
		// and one empty; any fraction above zero, such as 3.2, also earns a half star, and ratings
		// of 5 or more give five filled. A null rating throws on unboxing.
		String ratingText = "";
		Float reamingRating = rivewRating;

		for (int i = 0; i < 5; i++) {

			// IF THE RATING IS GREATER THAN ONE,ADD FILLED_STAR
			if (reamingRating >= 1) {
				ratingText += context
						.getString(R.string.filled_star_char_code);
				// Subtracting a whole 1 after a half star makes the remainder negative, so all
				// later positions are empty.
				reamingRating -= 1;

			}
			// IF THE RATING IF GREATER THAN 0.
			else if (reamingRating > 0) {
				ratingText += context.getString(R.string.half_star_char_code);
				reamingRating -= 1;

			}
			// IF THAT IS ZERO THEN ADD EMPTY_STAR TO STRING
			else {
				ratingText += context.getString(R.string.empty_star_char_code);
			}

		}
		return ratingText;
	}

	/**
	 * Concatenates every digit run, keeping a '-' directly before a run. Exactly ten characters
	 * get formatted: "555.123.4567" gives "5551234567", then "(555) 123-4567". Any other length
	 * returns unformatted, so "555-123-4567" stays "555-123-4567" because the hyphens make it
	 * twelve characters.
	 */
	public static String formatPhoneNumber(String s) {
		StringBuffer sb = new StringBuffer();
		String aux = s;
		Pattern pattern = Pattern.compile("-?\\d+");
		Matcher patternMatcher = pattern.matcher(aux);
		while (patternMatcher.find()) {
			sb.append(patternMatcher.group());
		}
		if (sb.length() == 10) {
			// Insert offsets count the characters already added: "(" at 0, ") " at 4 after "("
			// plus three digits, and "-" at 9 after "(xxx) xxx".
			sb.insert(0, "(");
			sb.insert(4, ") ");
			sb.insert(9, "-");
		}
		return sb.toString();
	}

	/**
	 * This method is used to check whether connection is available or not
	 * 
	 * @param context
	 * @return - return true if connection is available or else return false
	 */
	private static boolean isNetworkAvailable(Context context) {

		// context must not be null; getConnectivityStatus checks it before calling.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * This method is used to make a request for getting all state according to
	 * the country
	 * 
	 * @param mContext
	 * @param mStateHandler
	 *            - handler receiving the result
	 */
	public static void getStatesFromServer(Context mContext,
			Handler mStateHandler) {

		// The country is fixed to "US"; the request, an empty response object and the caller's
		// handler all go to AZModelManager.getResult.
		StateForCountryModelRequest mStateRequest = new StateForCountryModelRequest();
		mStateRequest.setCountry("US");
		StateCountryListModelResponse mStateList = new StateCountryListModelResponse();
		AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse> mModel = new AZModelManager<StateForCountryModelRequest, StateCountryListModelResponse>(
				mContext);
		mModel.getResult(mStateRequest, mStateList, mStateHandler);
	}

	public static void mailToCustomerService(Context context,
			String sCustomerServiceMail) {

		// A null context or empty address sends nothing; otherwise a mailto chooser opens with the
		// subject set to "Subject" and an empty title.
		if (context != null && AZUtils.isNotNull(sCustomerServiceMail)) {

			Intent sendMailIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.fromParts("mailto", sCustomerServiceMail, null));
			sendMailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
			context.startActivity(Intent.createChooser(sendMailIntent, ""));

		}

	}

	/** Bundle keys shared between screens. */
	public static class BundleConstants {
		/**
		 * Bundle key stored as "is_cart_list".
		 */
		public static final String IS_CART_LIST = "is_cart_list";
	}

	/** Shows the form exceptions (or else the message) of a failed response. */
	public static void handleError(FragmentActivity activity, BaseModelResponse response) {
		// Prefers the response's form exception, falling back to its message; a null response
		// leaves the message null, so handleConnectionError substitutes the generic network error
		// text.
		String sMsg = response == null ? null : response.getFormException();
		if (response != null && !isNotNull(sMsg)) {
			sMsg = response.getMessage();
		}
		handleConnectionError(activity, sMsg, NetworkError.AZNetworkErrorCodes.FORM_ERROR);
	}

	/** The network error code behind an in-app error. */
	public static NetworkError.AZNetworkErrorCodes getErrorCode(AZInAppError error) {
		// error must not be null; this just returns the code it carries.
		return error.getErrorCode();
	}

	/** Opens a link in the device's browser. */
	public static void loadExternalLink(FragmentActivity activity, String url) {
		// A null activity or an empty or "null" URL opens nothing; with no app able to view the
		// URL the exception is logged.
		if (activity != null && isNotNull(url)) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				AZLogger.exceptionLog(e);
			}
		}
	}

}
