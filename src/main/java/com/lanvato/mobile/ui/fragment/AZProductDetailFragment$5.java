/*
 * Handles the add-to-cart reply for one product button, keeping the clicked view and the product
 * data given at construction. On success it copies mProductDetails into the local cart table,
 * bumps the stored cart count and hides the progress dialog. It also retags and relabels the
 * button and logs analytics events. On failure it shows the form exception or a fixed message,
 * logs a system-alert view and re-enables the button. Other what values hide the dialog and report
 * a connection error from arg2.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.CartTable;
import com.lanvato.mobile.database.CartTableDAO;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.CartInfoModel;
import com.lanvato.mobile.model.response.AddToCartResponse;
import com.lanvato.mobile.model.response.ProductExtraResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

// add to cart handler
class AZProductDetailFragment$5 extends Handler {
	final AZProductDetailFragment fragment;
	/**
	 * The button that started the request; its tag is changed on success, and it is re-enabled
	 * after both the success and failure paths.
	 */
	private final View v;
	private final ProductExtraResponse productExtraResponse;

	AZProductDetailFragment$5(AZProductDetailFragment fragment, View v,
			ProductExtraResponse productExtraResponse) {
		this.fragment = fragment;
		this.v = v;
		this.productExtraResponse = productExtraResponse;
	}

	public void handleMessage(Message message) {
		if ( fragment.isAdded() ) {
			switch (message.what) {
			case 100:
				// The cast is unchecked: an object of another type throws ClassCastException,
				// while null falls through to the failure branch.
				AddToCartResponse addToCartResponse = (AddToCartResponse) message.obj;
				if (addToCartResponse != null && addToCartResponse.getResult()
						&&  addToCartResponse.isSuccess()) {
					// Save to local DB
					CartInfoModel cartInfoModel = CartInfoModel
							.copyFrom(fragment.mProductDetails);
					// The cart table is opened on a writable database and closed right after the
					// single insert.
					CartTableDAO cartTable = new CartTable(
							AZDatabase
									.getInstance(fragment.getmActivity())
									.getWritableDatabase());
					cartTable.insertCartInfo(cartInfoModel);
					cartTable.closeDB();
					// Update total cart count
					String cartCountBuffer;
					String cartCount = AZPreference
							.readSharedPref(
									fragment.getActivity().getApplicationContext(),
									"cart_item_count");
					// A missing or non-numeric stored count is logged and treated as 0, so the
					// first addition writes "1"; for example, a stored "3" becomes 4 and is
					// written back as "4".
					int iCartCount = 0;
					try {
						iCartCount = Integer.parseInt(cartCount);
					} catch (Exception e) {
						AZLogger.exceptionLog(e);
					}
					iCartCount++;
					cartCountBuffer = iCartCount + "";
					AZPreference
							.writeSharePref(
									fragment.getActivity().getApplicationContext(),
									"cart_item_count", cartCountBuffer);

					// hide progress dialog
					AZProductDetailFragment.hideProgressDialog();

					// Change label

					v.setTag("proceedToCheckOut");
					fragment.mProductButtonTextView
							.setText(2131230941);
					// "Open Cart" is tracked for the first cart addition. Subsequent additions are tracked using "Add To Cart".
					if ( iCartCount ==1 ) 
					{
						// The first addition also sends an Add To Cart event, so it yields two
						// events with quantity "1". Later additions pass "0" to
						// trackFurtherCartAdditions.
						AppUsageCollector
								.getInstance()
								.trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Open Cart",
										"1",
										AZUtils.getDeviceId(fragment.mContext),
										AZBaseActivity.getSessionId(fragment.mContext),
										TrackingHelper.trackOpenCart(
												productExtraResponse.getCategoryName(),
												productExtraResponse.getName(), "1",
												productExtraResponse.getPrice()));

						AppUsageCollector
								.getInstance()
								.trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Add To Cart",
										"1",
										AZUtils.getDeviceId(fragment.mContext),
										AZBaseActivity.getSessionId(fragment.mContext),
										TrackingHelper.trackAddCart(
												productExtraResponse.getCategoryName(),
												productExtraResponse.getName(), "1",
												productExtraResponse.getPrice()));
					}
					else if (iCartCount > 1) {
						AppUsageCollector
								.getInstance()
								.trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Add To Cart",
										"1",
										AZUtils.getDeviceId(fragment.mContext),
										AZBaseActivity.getSessionId(fragment.mContext),
										TrackingHelper.trackFurtherCartAdditions(
												productExtraResponse.getCategoryName(),
												productExtraResponse.getName(), "0",
												productExtraResponse.getPrice()));
					}

					v.setEnabled(true);
				} else {
					// A false result with a response present shows that response's form exception
					// text; only a null response uses the fixed string resource.
					if (addToCartResponse != null) {
						AZProductDetailFragment.showAlertDialog(fragment.getmActivity(),
								addToCartResponse.getFormException());
					} else {
						AZProductDetailFragment.showAlertDialog(fragment.getmActivity(),
								fragment.getString(2131231333));
					}

					// The tracked error text is always the fixed string resource, even when the
					// dialog showed the form exception.
					AppUsageCollector.getInstance().trackView(
							"System Alert",
							0l,
							AZUtils.getDeviceId(fragment.mContext),
							AZBaseActivity.getSessionId(fragment.mContext),
							TrackingHelper.trackError(fragment
									.getResources()
									.getString(
											2131231333),
									"Autozone:Product Detail Page"));

					AZProductDetailFragment.hideProgressDialog();
					v.setEnabled(true);
				}
				break;

			default:
				AZProductDetailFragment.hideProgressDialog();
				// message.arg2 must be an ordinal of AZNetworkErrorCodes, or
				// values()[] throws.
				AZUtils.handleConnectionError(fragment.getmActivity(), null,
						AZNetworkErrorCodes.values()[message.arg2]);
				break;
			}
		}
	}
}
