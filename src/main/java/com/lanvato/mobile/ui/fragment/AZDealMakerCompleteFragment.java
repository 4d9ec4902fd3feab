/*
 * Shows the confirmation screen for a deal, built from a serialized deal item passed in the
 * fragment arguments. onCreateView records a start time, takes the image manager from the base
 * operation and reads the arguments. It then calls initializeViews to fill in the deal's name,
 * expiration date, message and image, and setListeners to wire the two action layouts. Clicking
 * those layouts either returns to the deals list or switches to the cart tab. onResume reports the
 * time elapsed since creation to analytics with this screen's name.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.Dealcategory;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AZDealMakerCompleteFragment extends AZBaseFragment implements View.OnClickListener {

	private LinearLayout mGetAnotherDealLayout;
	private AZLinearLayout mProceedToCartLayout;

	/** The m Steps Header. */
	protected TextView mStepsHeader;

	/** The m root view. */
	private View mRootView = null;

	/** The m deal category. */
	private Dealcategory mDealCategory = null;
	/** The m deal shelf item. */
	private DealShelfItem mDealShelfItem = null;

	/**
	 * Set in onCreateView only when mBaseOperation exists; while null, the image view is still
	 * tagged with the URL but no image is requested.
	 */
	private AZImageManager mImageManager = null;

	/**
	 * Initialize views.
	 */
	private void initializeViews() {

		createSearchView(mRootView);
		mGetAnotherDealLayout = (LinearLayout) mRootView.findViewById(R.id.ll_get_another_deal);
		mProceedToCartLayout = (AZLinearLayout) mRootView.findViewById(R.id.ll_proceed_to_cart);
		// Hide the steps header
		TextView mTVDeals = (TextView) mRootView.findViewById(R.id.steps_header);
		// The null check lets a layout without a steps header still inflate and bind without a
		// crash.
		if (mTVDeals != null) {
			mTVDeals.setVisibility(View.GONE);
		}

		LinearLayout mLLDeals = (LinearLayout) mRootView.findViewById(R.id.ll_deals);
		mLLDeals.setBackgroundColor(getResources().getColor(R.color.az_deals_background_img));
		// Bind values
		if (mDealShelfItem != null
				&& ((mDealShelfItem.getName() != null) || mDealShelfItem.getDealName() != null)
				&& mDealShelfItem.getExpirationDate() != null
				&& mDealShelfItem.getDealMessage() != null) {

			// This block runs only when the item has a name or deal name, an expiration date and a
			// message; otherwise these views keep their layout defaults.
			TextView mTvDealName = (TextView) mRootView.findViewById(R.id.dealheading);
			// The item's name wins over its deal name when both are set.
			mTvDealName.setText((mDealShelfItem.getName() != null) ? mDealShelfItem.getName()
					: mDealShelfItem.getDealName());

			String expirationDate = mDealShelfItem.getExpirationDate();
			// Locale.US fixes the digits and English month names whatever the device locale, so an
			// ISO-style date string is shown as abbreviated month, two-digit day, comma,
			// four-digit year.
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);

			try {
				Date date = formatter.parse(expirationDate);

				TextView mTVExpirationDate = (TextView) mRootView.findViewById(R.id.tv_deal_expiration);
				mTVExpirationDate.setText("Expiration: " + outputFormat.format(date));
			} catch (ParseException e) {
				// If parsing fails, the expiration view keeps its layout text and binding goes on
				// to the message and image.
				AZLogger.exceptionLog(e);
			}

			TextView mTVMessage = (TextView) mRootView.findViewById(R.id.dealmessage);
			mTVMessage.setText(mDealShelfItem.getDealMessage());

			// display deals image
			ImageView mIVDealImg = (ImageView) mRootView.findViewById(R.id.dealimage);
			// The background image URL is preferred, and the plain deal image URL is the fallback.
			String imgURL = (mDealShelfItem.getDealBackgroundImageUrl()!= null)
					? mDealShelfItem.getDealBackgroundImageUrl()
					: mDealShelfItem.getDealImageURL();

			mIVDealImg.setTag(imgURL);
			if(mImageManager!= null) {
				mImageManager.displayImage(imgURL,mIVDealImg,
						R.drawable.ic_my_zone_header_default_bg);
			}
		}

	}

	/**
	 * Sets the listeners.
	 */
	private void setListeners() {
		mGetAnotherDealLayout.setOnClickListener(this);
		mProceedToCartLayout.setOnClickListener(this);
	}

	/**
	 * Override. Click.
	 * @param v
	 *            : View : handle click on view
	 */
	@Override
	public void onClick(View v) {
		Fragment fragment;
		switch (v.getId()) {
		// My Deals
		case R.id.ll_get_another_deal:

			// Goes back to an existing deals list if the back stack has one, otherwise adds a new
			// one.
			fragment =
					Fragment.instantiate(getActivity(), AZDealsFragment.class.getName());
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment(null, fragment,
						BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			break;
		case R.id.ll_proceed_to_cart:
			// Switches to the tab registered as "Cart" rather than stacking the cart on this
			// screen.
			fragment =
					Fragment.instantiate(getActivity(), AZCartListFragment.class.getName());
			if (fragment != null) {
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Cart", fragment,
							BACKSTACK_STATE.SWITCH_TAB);
				}
			}
			break;
		default:
			// Clicks on any other view, such as those set up by createSearchView, are left to the
			// base fragment.
			super.onClick(v);
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.az_fragment_dealshelf_complete, null);

		// The start time is taken before arguments and views are processed, so the figure sent in
		// onResume includes all of that setup.
		setTimeToLoad(System.currentTimeMillis());
		if (mBaseOperation != null) {
			mImageManager =  mBaseOperation.getImageManager();
		}
		// Set the common screen fragment view.
		super.createSearchView(mRootView);

		// Read the deal passed in the arguments
		Bundle bundle = this.getArguments();
		// Arguments must be read before initializeViews, because binding depends on
		// mDealShelfItem.
		if (bundle != null) {
			if (bundle.containsKey("deal_shelf_item")) {
				mDealShelfItem =
						(DealShelfItem) bundle.getSerializable("deal_shelf_item");
			}
			// Deal category id
			if (bundle.containsKey("deal_cate_id")) {
				mDealCategory = new Dealcategory();
				mDealCategory.setCategID(bundle.getString("deal_cate_id"));
			}

		}
		// initializeViews must run before setListeners, since it looks up the layouts that receive
		// the click listeners.
		initializeViews();
		setListeners();
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Elapsed milliseconds between view creation and the screen becoming visible.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Deal Maker Complete Page");
	}

	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
}
