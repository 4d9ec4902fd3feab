/*
 * Binds product rows of a shelf list to a recycled cell layout, keeping looked-up child views in a
 * ViewHolder stored as the view's tag. getView fills the name, part number, warranty, core price
 * and price. It then takes one of two branches, chosen by the store flag fixed at construction:
 * without a store it shows the select-store controls, and with a store it shows the fulfilment
 * icons, the cart button, the deal offer and the call button. Clicks are forwarded to the
 * CartOperations callback for select store, add to cart and save now. loadMore and setAdded change
 * the same list object that was handed to the base adapter.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.CartOperations;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.ProductListResponse;
import com.lanvato.mobile.ui.control.AZIconTextView;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.fragment.AZDealMakerFragment;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

/**
 * The Class AZProductShelfAdapter.
 */
public class AZProductShelfAdapter extends EndlessAdapter<ProductListResponse> {

	/** The m context. */
	final Context mContext;

	/** The m row itemlist. */
	private final List<ProductListResponse> mRowItemList;

	/** The m is store set. */
	private boolean mIsStoreSet = false;

	/** The m call back. */
	final CartOperations mCallbackCartOperations;

	/** The m store phone no. */
	final String mStorePhoneNo;

	/** The m az image manager. */
	AZImageManager mAzImageManager;

	/**
	 * Constructor for the Adapter.
	 * 
	 * @param rowItems
	 *            the row items
	 * @param context
	 *            the context
	 * @param aIsStoreSet
	 *            the a is store set
	 * @param pCartOperation
	 *            the p cart operation
	 * @param aImageManager
	 *            the a image manager
	 * @param aStorePhoneNo
	 *            the a store phone no
	 */
	public AZProductShelfAdapter(List<ProductListResponse> rowItems,
			Context context, boolean aIsStoreSet,
			CartOperations pCartOperation, AZImageManager aImageManager,
			String aStorePhoneNo) {
		// The same list object goes to the base adapter and into mRowItemList, so loadMore and
		// setAdded act on the list passed in here.
		super(context, rowItems, R.layout.product_shelf_cell);
		this.mRowItemList = rowItems;
		this.mContext = context;
		// This flag never changes after construction, and getView uses it to pick the store-less
		// or the store layout for every row.
		this.mIsStoreSet = aIsStoreSet;
		this.mCallbackCartOperations = pCartOperation;
		this.mAzImageManager = aImageManager;
		this.mStorePhoneNo = aStorePhoneNo;
	}

	/**
	 * Gets the view for a product shelf row.
	 * 
	 * @param position
	 *            Integer
	 * @param convertView
	 *            View
	 * @param parent
	 *            ViewGroup
	 * @return View
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// Views are inflated and looked up only when no recycled view is given; the holder is
		// saved as the tag so that later binds of a recycled view skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.product_shelf_cell,
					null);
			holder = new ViewHolder();

			holder.mWarrantyText = (TextView) convertView
					.findViewById(R.id.warranty_text);
			holder.mProductName = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.mPartNumber = (TextView) convertView
					.findViewById(R.id.partNumber);
			holder.mCorePrice = (TextView) convertView
					.findViewById(R.id.corePrice);
			holder.mWarranty = (TextView) convertView
					.findViewById(R.id.warranty);
			holder.mProductImage = (ImageView) convertView
					.findViewById(R.id.az_product_image);
			holder.mMapIcon = (AZIconTextView) convertView
					.findViewById(R.id.az_map_icon);
			holder.mAZSelectStoreTextView = (TextView) convertView
					.findViewById(R.id.az_select_store);
			holder.mPrice = (TextView) convertView
					.findViewById(R.id.shelf_price);
			holder.mSaveNow = (TextView) convertView
					.findViewById(R.id.shelf_offer);
			holder.mShipToHomeView = (TextView) convertView
					.findViewById(R.id.shipToHomeView);
			holder.mStorePickupView = (TextView) convertView
					.findViewById(R.id.storePickupView);
			holder.mAddCartButton = (AZLinearLayout) convertView
					.findViewById(R.id.linearLayoutAddToCart);
			holder.mCallStoreButton = (AZLinearLayout) convertView
					.findViewById(R.id.call_image_view);
			holder.mAZShipHomeIcon = (AZIconTextView) convertView
					.findViewById(R.id.az_shipHomeIcon);
			holder.mAZStorePickupIcon = (AZIconTextView) convertView
					.findViewById(R.id.az_storePickupIcon);
			holder.mRatingBar = (TextView) convertView
					.findViewById(R.id.product_Rating);
			holder.mReview = (TextView) convertView
					.findViewById(R.id.product_noOfReview);
			holder.mRatingReviewLayout = convertView
					.findViewById(R.id.layout_rating);
			holder.mProgressBar = (ProgressBar) convertView
					.findViewById(R.id.linearLayoutAddToCartProgressBar);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility, text and listeners are set again on every call because a recycled view still
		// holds the previous row's state; a view that some branch does not set keeps whatever the
		// old row left there.
		holder.mAddCartButton.setTextSize();
		holder.mCallStoreButton.setTextSize();
		holder.mAddCartButton.setVisibility(View.VISIBLE);

		final ProductListResponse item = getItem(position);

		// The icon URL is set as the image view's tag before loading; when mAzImageManager is
		// null, only the tag changes and the image already in the view stays.
		holder.mProductImage.setTag(item.getIcon_url());
		if (mAzImageManager != null) {
			mAzImageManager.displayImage(item.getIcon_url(),
					holder.mProductImage, R.drawable.image_na_product_detail);
		}

		if (AZUtils.isNotNull(item.getName())) {
			holder.mProductName.setVisibility(View.VISIBLE);
			holder.mProductName.setText(item.getName());
		} else {
			holder.mProductName.setVisibility(View.GONE);
		}

		String partNumber = item.getPartNumber();
		if (AZUtils.isNotNull(partNumber)) {
			holder.mPartNumber.setVisibility(View.VISIBLE);
			// Formatting with "%s" yields the part number unchanged.
			holder.mPartNumber.setText(String.format("%s", partNumber));
		} else {
			holder.mPartNumber.setVisibility(View.GONE);
		}

		String warranty = item.getWarrenty();
		if (AZUtils.isNotNull(warranty)) {
			holder.mWarrantyText.setVisibility(View.VISIBLE);
			holder.mWarranty.setVisibility(View.VISIBLE);
			holder.mWarranty.setText(String.format("%s", warranty));
		} else {
			// INVISIBLE rather than GONE keeps the warranty views' space in the layout, so rows
			// with and without a warranty line up the same way.
			holder.mWarrantyText.setVisibility(View.INVISIBLE);
			holder.mWarranty.setVisibility(View.INVISIBLE);
		}

		String corePrice = item.getCorePrice();
		if (AZUtils.isNotNull(corePrice)) {
			// The core price is shown only when its formatted value parses to more than zero, so a
			// zero core price stays hidden just like a missing one.
			String corePriceFormat = AZUtils.getPriceFormat(corePrice);
			if (Double.valueOf(corePriceFormat) > 0) {
				holder.mCorePrice.setVisibility(View.VISIBLE);
				holder.mCorePrice.setText("+Core $" + corePriceFormat);
			} else {
				holder.mCorePrice.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.mCorePrice.setVisibility(View.INVISIBLE);
		}

		// The price gets the dollar string resource as a prefix; an empty or null price hides the
		// view.
		if (!TextUtils.isEmpty(item.getPrice())) {
			holder.mPrice.setVisibility(View.VISIBLE);
			holder.mPrice.setText(mContext
					.getString(R.string.product_shelf_item_dollar)
					+ AZUtils.getPriceFormat((item.getPrice())));
		} else {
			holder.mPrice.setVisibility(View.GONE);
		}
		// With no store set, the store-specific views are hidden, including the price just shown
		// above and the whole deal row (the parent of mSaveNow), and both the map icon and the
		// select-store text send clicks to mSelectStoreClickListener.
		if (!mIsStoreSet) {
			holder.mMapIcon.setVisibility(View.VISIBLE);
			holder.mAZSelectStoreTextView.setVisibility(View.VISIBLE);
			holder.mMapIcon.setOnClickListener(mSelectStoreClickListener);
			holder.mAZSelectStoreTextView
					.setOnClickListener(mSelectStoreClickListener);
			holder.mStorePickupView.setVisibility(View.GONE);
			holder.mShipToHomeView.setVisibility(View.GONE);
			holder.mPrice.setVisibility(View.GONE);
			holder.mAddCartButton.setVisibility(View.GONE);
			holder.mAZShipHomeIcon.setVisibility(View.GONE);
			holder.mAZStorePickupIcon.setVisibility(View.GONE);
			((View) holder.mSaveNow.getParent()).setVisibility(View.GONE);
			holder.mRatingBar.setVisibility(View.VISIBLE);
			holder.mRatingReviewLayout.setVisibility(View.VISIBLE);

		} else {
			// With a store set, the select-store controls become INVISIBLE so they keep their
			// space, and the fulfilment views and the cart button are shown.
			holder.mMapIcon.setVisibility(View.INVISIBLE);
			holder.mAZSelectStoreTextView.setVisibility(View.INVISIBLE);
			holder.mStorePickupView.setVisibility(View.VISIBLE);
			holder.mShipToHomeView.setVisibility(View.VISIBLE);
			holder.mAddCartButton.setVisibility(View.VISIBLE);

			// The ship-to-home icon text and style depend on the item's ship-to-home value; the
			// pickup icon below follows the same pattern with the store pickup value.
			boolean isShipToHome = AZUtils
					.isShippingHomeEnabled(item.getShipToHome());

			if (isShipToHome) {
				holder.mAZShipHomeIcon
						.setText(mContext.getString(R.string.az_checkbox_right));
				holder.mAZShipHomeIcon.setDynamicStyle(10, null);
				holder.mAZShipHomeIcon.setStyleType(10);
				holder.mAddCartButton.setVisibility(View.VISIBLE);
			} else {
				holder.mAZShipHomeIcon
						.setText(mContext.getString(R.string.az_cac_cancel));
				holder.mAZShipHomeIcon.setDynamicStyle(11, null);
				holder.mAZShipHomeIcon.setStyleType(11);

			}

			boolean isStorePickup = AZUtils.isBOPUSEnabled(item
					.getStorePickUp());

			if (isStorePickup) {
				holder.mAZStorePickupIcon
						.setText(mContext.getString(R.string.az_checkbox_right));
				holder.mAZStorePickupIcon.setDynamicStyle(10, null);
				holder.mAZStorePickupIcon.setStyleType(10);
				holder.mStorePickupView
						.setText(mContext.getString(R.string.shelf_in_store_pickup));
				holder.mAddCartButton.setVisibility(View.VISIBLE);
				holder.mCallStoreButton.setVisibility(View.GONE);
			} else {
				holder.mAZStorePickupIcon
						.setText(mContext.getString(R.string.az_cac_cancel));
				holder.mAZStorePickupIcon.setDynamicStyle(11, null);
				holder.mAZStorePickupIcon.setStyleType(11);
				holder.mCallStoreButton.setVisibility(View.GONE);
			}

			// The tag, "proceedToCheckOut" or "addToCart", goes with the view v passed to
			// onAddToCart, and the caption follows the item's added flag; after setAdded(position)
			// the next bind of that row shows the checkout caption.
			if (item.getSkuAddedToCart()) {
				holder.mAddCartButton.setTag("proceedToCheckOut");
				holder.mAddCartButton
						.setText(R.string.shelf_proceed_checkout);
			} else {
				holder.mAddCartButton.setTag("addToCart");
				holder.mAddCartButton.setText(R.string.add_to_cart);
			}

			// When the savings message equals the save_code string (ignoring case), the deal row
			// is a non-clickable label with a check icon; any other message shows "save now" with
			// a chevron, and clicking it opens the deal fragment.
			if (item.getHasDeal()) {
				((View) holder.mSaveNow.getParent())
						.setVisibility(View.VISIBLE);

				if (item.getDealInfo() != null) {
					if (item.getDealInfo().getSavings_Message() != null
							&& item.getDealInfo().getSavings_Message()
									.equalsIgnoreCase(
											mContext.getString(R.string.save_code))) {
						holder.mSaveNow.setText(R.string.save_code);
						// The listener is removed because a recycled row may still carry the
						// save-now listener of another item.
						holder.mSaveNow.setOnClickListener(null);
						holder.mSaveNow.setClickable(false);
						AZIconTextView saveCodeIcon = (AZIconTextView) (((View) holder.mSaveNow
								.getParent()).findViewById(R.id.cac_saveCode));
						if (saveCodeIcon != null) {
							saveCodeIcon
									.setText(R.string.az_checkbox_right);
							saveCodeIcon.setStyleType(7);
						}

					} else {
						holder.mSaveNow
								.setText(R.string.shelf_deal_save_now);
						AZIconTextView saveCodeIcon = (AZIconTextView) (((View) holder.mSaveNow
								.getParent()).findViewById(R.id.cac_saveCode));
						if (saveCodeIcon != null) {
							saveCodeIcon.setText(R.string.az_chevron_right);
							saveCodeIcon.setStyleType(12);
						}
						// A click builds an AZDealMakerFragment with arguments taken from the deal
						// info and hands it to onSaveNowClicked instead of showing it directly.
						holder.mSaveNow.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Fragment fragment = Fragment
										.instantiate(
												mContext,
												AZDealMakerFragment.class
														.getName());
								Bundle bundle = new Bundle();
								// The deal info is read again at click time; if it is null by
								// then, the fragment gets an empty bundle.
								if (item.getDealInfo() != null) {
									DealShelfItem dealShelfObject = new DealShelfItem();
									dealShelfObject.setDealId(item.getDealInfo()
											.getSaving_Deal_ID());
									dealShelfObject
									.setDealBackgroundImageUrl(item
											.getDealInfo().getDealImageUrl());
									dealShelfObject.setDealMessage(item.getDealInfo()
											.getDealMessage());
									dealShelfObject.setExpirationDate(item.getDealInfo()
											.getExpirationDate());
									dealShelfObject.setName(item.getDealInfo()
											.getDealName());
									// A deal is marked not online-only only when ship-to-home is
									// off and store pickup is on; for example, both on gives true,
									// both off gives true, and ship off with pickup on gives
									// false.
									if (!AZUtils.isShippingHomeEnabled(item
											.getShipToHome())
											&& AZUtils.isBOPUSEnabled(item
													.getStorePickUp())) {
										dealShelfObject.setOnlineOnlyDeal(false);
									} else {
										dealShelfObject.setOnlineOnlyDeal(true);
									}

									bundle.putSerializable(
											"deal_shelf_item",
											dealShelfObject);
									// The deal ID is turned into a string by concatenation with an
									// empty string before it is stored as "deal_cate_id".
									bundle.putString(
											"deal_cate_id",
											"" + item.getDealInfo()
													.getSaving_Deal_ID());
									bundle.putString(
											"deal_cate_name", "Empty");
								}
								fragment.setArguments(bundle);
								mCallbackCartOperations.onSaveNowClicked(fragment);
							}
						});

					}
				}

			} else {
				((View) holder.mSaveNow.getParent()).setVisibility(View.GONE);
			}

			// position and item are final and captured here, so the new listener, which replaces
			// the previous one on a recycled view, reports the row bound in this call.
			holder.mAddCartButton
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							mCallbackCartOperations.onAddToCart(v, item,
									position);
						}
					});

			holder.mCallStoreButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dialing happens only when a store phone number was given at construction.
					if (mStorePhoneNo != null) {
						AZUtils.callToPhone(mContext, mStorePhoneNo);
					}
				}
			});

			// While the item is being added, the button ignores clicks and the progress bar is
			// shown; both are reset otherwise so a recycled row does not keep a spinner.
			if (item.isAddingToCart()) {
				holder.mAddCartButton.setClickable(false);
				holder.mProgressBar.setVisibility(View.VISIBLE);
			} else {
				holder.mAddCartButton.setClickable(true);
				holder.mProgressBar.setVisibility(View.GONE);

			}

			// If either fulfilment option is enabled, addRule with 0 clears ALIGN_PARENT_RIGHT on
			// the call button; otherwise both buttons are hidden and the rule is set. The params
			// object is changed in place and set again so the change takes effect.
			if (AZUtils.isShippingHomeEnabled(item.getShipToHome())
					|| AZUtils.isBOPUSEnabled(item.getStorePickUp())) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mCallStoreButton
						.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				holder.mCallStoreButton.setLayoutParams(layoutParams);
			} else {
				holder.mCallStoreButton.setVisibility(View.GONE);
				holder.mAddCartButton.setVisibility(View.GONE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mCallStoreButton
						.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				holder.mCallStoreButton.setLayoutParams(layoutParams);
			}

			holder.mAZShipHomeIcon.setVisibility(View.VISIBLE);
			holder.mAZStorePickupIcon.setVisibility(View.VISIBLE);

		}

		// An empty rating becomes "0", and a string that fails to parse is logged while rating
		// stays 0f, so a bad value shows as a zero rating.
		String ratingValue = item.getOverAllRating();
		if (TextUtils.isEmpty(ratingValue)) {
			ratingValue = "0";
		}
		float rating = 0f;
		try {

			rating = Float.valueOf(ratingValue);

		} catch (Exception ex) {
			AZLogger.exceptionLog(ex);

		}
		holder.mRatingBar.setText(AZUtils.getRatingText(mContext, rating));

		// Review counts above zero show the text and the rating views, which overrides the
		// store-less branch; for example, 1 gives "1 " plus the review string and 5 gives "5 "
		// plus the reviews string. A count of zero or less hides the rating views.
		Integer noOfReviews = Integer.valueOf(item.getNoOfReviews());

		if (noOfReviews != null) {
			int reviewCount = item.getNoOfReviews();
			if (reviewCount > 0) {
				holder.mReview.setVisibility(View.VISIBLE);
				if (reviewCount == 1) {
					holder.mReview.setText(reviewCount
							+ " "
							+ getContext().getResources().getString(
									R.string.review));
				} else {
					holder.mReview.setText(reviewCount
							+ " "
							+ getContext().getResources().getString(
									R.string.reviews));
				}

				holder.mRatingBar.setVisibility(View.VISIBLE);
				holder.mRatingReviewLayout.setVisibility(View.VISIBLE);
			} else {
				holder.mReview.setVisibility(View.INVISIBLE);
				holder.mRatingBar.setVisibility(View.GONE);
				holder.mRatingReviewLayout.setVisibility(View.GONE);
			}
		} else {
			holder.mReview.setVisibility(View.INVISIBLE);
			holder.mRatingBar.setVisibility(View.GONE);
			holder.mRatingReviewLayout.setVisibility(View.GONE);

		}

		return convertView;

	}

	/**
	 * The Class ViewHolder.
	 */
	class ViewHolder {

		/** The m product image. */
		ImageView mProductImage;

		/** The m product name. */
		TextView mProductName;

		/** The m part number. */
		TextView mPartNumber;

		/** The m core price. */
		TextView mCorePrice;

		/** The m warranty. */
		TextView mWarranty;

		/** The m warranty text. */
		TextView mWarrantyText;

		/** The m store pickup view. */
		TextView mStorePickupView;

		/** The m ship to home view. */
		TextView mShipToHomeView;

		/** The m price. */
		TextView mPrice;

		/** The m save now. */
		TextView mSaveNow;

		/** The m map icon. */
		AZIconTextView mMapIcon;

		/** The m az storeselect_text view. */
		TextView mAZSelectStoreTextView;

		/** The m az stor epickup icon. */
		AZIconTextView mAZStorePickupIcon;

		/** The m az ship home icon. */
		AZIconTextView mAZShipHomeIcon;

		/** The m add cart button. */
		AZLinearLayout mAddCartButton;

		/** The m call store button. */
		AZLinearLayout mCallStoreButton;

		/** The m rating bar. */
		TextView mRatingBar;

		/** The m rating review layout. */
		View mRatingReviewLayout;

		/** The m review. */
		TextView mReview;

		/** The m progress bar. */
		ProgressBar mProgressBar;

	}

	/** The m select store click listener. */
	View.OnClickListener mSelectStoreClickListener = new View.OnClickListener() {

		// Selecting a store is left entirely to the callback's onSelectStore.
		public void onClick(View view) {
			mCallbackCartOperations.onSelectStore();
		}
	};

	/**
	 * Load more.
	 * 
	 * @param rowItems
	 *            the row items
	 */
	public void loadMore(List<ProductListResponse> rowItems) {
		// Rows are appended to the shared list without notifyDataSetChanged, so the list view only
		// shows them once the caller notifies the adapter.
		mRowItemList.addAll(rowItems);
	}

	/**
	 * Sets the added.
	 * 
	 * @param position
	 *            the new added
	 */
	public void setAdded(int position) {
		// Only the item's added flag changes here; a position outside the list makes List.get
		// throw, and the row shows the new caption after the next bind.
		mRowItemList.get(position).setSkuAddedToCart(true);
	}
}
