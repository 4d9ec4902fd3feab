/*
 * On creation, when the IS_CART_LIST argument is set, fetches the current cart through
 * AZModelManager and fills a vertical list from the response. There is one row per deal-bearing
 * cart line and one per order-level saving. An empty view is shown when no row results.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.DataHandler;
import com.lanvato.mobile.model.request.AdditionalSaving;
import com.lanvato.mobile.model.request.CartModelRequest;
import com.lanvato.mobile.model.response.CartDetailsResponse;
import com.lanvato.mobile.model.response.CartItemGroupResponse;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.model.response.CartModelResponse;
import com.lanvato.mobile.util.AZUtils;

/**
 * Savings detail of the cart (opened from a cart line's savings link with IS_CART_LIST set): lists
 * the cart lines that carry a deal with their savings text, and the order-level savings.
 */
public class AZSavingsDumpFragment extends AZBaseFragment {
	private View mRootView;
	private LinearLayout mList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_savings_dump, container, false);
		// The start time is read back in onResume to report how long the screen took to load.
		setTimeToLoad(System.currentTimeMillis());
		mList = (LinearLayout) mRootView.findViewById(R.id.savings_dump_list);
		createSearchView(mRootView);

		Bundle args = getArguments();
		// Without the flag no request is sent and the list stays as inflated.
		if (args != null && args.getBoolean(AZUtils.BundleConstants.IS_CART_LIST, false)) {
			showProgresDialog(getmActivity());
			new AZModelManager<CartModelRequest, CartModelResponse>(getmActivity().getApplicationContext()).getResult(
					new CartModelRequest(), new CartModelResponse(),
					new DataHandler<CartModelResponse, CartModelRequest>() {
						@Override
						public void setContent(CartModelResponse iResponse, CartModelRequest iRequest, String iException,
								boolean isRequestCanceled) {
							// The progress dialog is hidden on every outcome, including failure
							// and cancellation.
							hideProgressDialog();
							// The response can arrive after the fragment has been detached.
							// getString and getmActivity need an attached fragment, so the result
							// is then dropped.
							if (isAdded()) {
								if (iResponse != null && iResponse.isSuccess()) {
									showSavings(iResponse.getCurrentShoppingCartDetailsNew());
								} else {
									// Both a null response and an unsuccessful one go to the
									// shared error handler.
									AZUtils.handleError(getmActivity(), iResponse);
								}
							}
						}
					});
		}
		return mRootView;
	}

	private void showSavings(CartDetailsResponse iCart) {
		// Clearing first keeps a repeated call from adding the same rows twice.
		mList.removeAllViews();
		if (iCart != null && iCart.getItem() != null) {
			for (CartItemGroupResponse aGroup : iCart.getItem()) {
				// A group whose item list is null adds no rows; the other groups are still read.
				if (aGroup.getItems() == null) {
					continue;
				}
				for (CartItemResponse aItem : aGroup.getItems()) {
					if (aItem.getHasDeal()) {
						addRow(aItem.getProduct_Name(), aItem.getSavingsMessage());
					}
				}
			}
		}
		if (iCart != null && iCart.getAdditionalSavings() != null) {
			for (AdditionalSaving aSaving : iCart.getAdditionalSavings()) {
				// A saving with null savings gets a row with its description and an empty value.
				// Otherwise the value is "-", then the R.string.unicode_rs text, then the amount
				// formatted by AZUtils.getPriceFormat.
				addRow(aSaving.getDescription(), aSaving.getSavings() == null ? null
						: "-" + getString(R.string.unicode_rs) + AZUtils.getPriceFormat(aSaving.getSavings()));
			}
		}
		// The empty message counts both kinds of rows, so it shows only when neither produced any.
		mRootView.findViewById(R.id.savings_dump_empty).setVisibility(mList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}

	private void addRow(String iTitle, String iValue) {
		View aRow = LayoutInflater.from(getmActivity()).inflate(R.layout.savings_dump_row, mList, false);
		((TextView) aRow.findViewById(R.id.savings_dump_title)).setText(iTitle);
		((TextView) aRow.findViewById(R.id.savings_dump_value)).setText(iValue);
		mList.addView(aRow);
	}

	@Override
	public void onResume() {
		super.onResume();
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "PartsShop:Savings Detail Page");
	}
}
