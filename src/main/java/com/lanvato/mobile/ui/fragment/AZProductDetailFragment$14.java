/*
 * Click listener that opens AZDealMakerFragment for the current product's deal. When the product
 * carries deal info, it builds a DealShelfItem and a bundle keyed by the deal id. It then hands
 * the new fragment to mBaseOperation with POP_IF_PRESENT_ELSE_ADD_NEW.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZUtils;

class AZProductDetailFragment$14 implements View.OnClickListener {
	final AZProductDetailFragment fragment;

	AZProductDetailFragment$14(AZProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Fragment deals_fragment = (Fragment) Fragment.instantiate(
				fragment.getmActivity(), AZDealMakerFragment.class
						.getName());
		Bundle dealsCategoryInfo = new Bundle();
		// Without deal info the bundle stays empty but is still attached, so the deal screen opens
		// with none of these keys.
		if (fragment.mProductListItem.getDealInfo() != null) {
			DealShelfItem shelfItem = new DealShelfItem();
			// The online-only flag is false only when ship-to-home is disabled and store pickup is
			// enabled; every other combination gives true.
			shelfItem.setDealId(fragment.mProductListItem.getDealInfo()
					.getSaving_Deal_ID());
			// Store pickup only (no ship to home) is not an online-only deal
			shelfItem.setOnlineOnlyDeal(!(!AZUtils
					.isShippingHomeEnabled(fragment.mProductListItem
							.getShipToHome())
					&& AZUtils.isBOPUSEnabled(fragment.mProductListItem
							.getStorePickUp())));
			dealsCategoryInfo.putSerializable("deal_shelf_item",
					shelfItem);
			// The deal id becomes a string by concatenation with an empty string, and the category
			// name is the fixed text "Empty".
			dealsCategoryInfo.putString("deal_cate_id", ""
					+ fragment.mProductListItem.getDealInfo()
							.getSaving_Deal_ID());
			dealsCategoryInfo.putString("deal_cate_name", "Empty");
		}
		if (deals_fragment != null) {
			deals_fragment.setArguments(dealsCategoryInfo);
			if (this.fragment.mBaseOperation != null) {
				this.fragment.mBaseOperation.addNewFragment(null,
						deals_fragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		}
	}
}
