/*
 * Builds and shows a deals landing page: a carousel of featured ads, up to two spotlight images, a
 * circular-download button and a list of deal categories. initializeView either reuses a response
 * the fragment already holds or sends a landing-page request and a featured-deals targeter request
 * together through AZModelManager, with the handler as callback. On message 100 the handler folds
 * the targeter's featured and spotlight ads into the landing-page response, and onSuccessResult
 * then renders every section from that one object. Every tappable image carries its target under
 * the R.id.tagId tag: either an external link String or a DealShelfItem. The inline carousel
 * listener and onClick both dispatch on that tag's type, and onClick also dispatches on view id
 * for the other tappable views.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.DealsLandingPageRequest;
import com.lanvato.mobile.model.request.DealsTargettersRequest;
import com.lanvato.mobile.model.response.DealImageLandingPageResponse;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.Dealcategory;
import com.lanvato.mobile.model.response.DealsLandingPageResponse;
import com.lanvato.mobile.model.response.FeaturedDealsAd;
import com.lanvato.mobile.model.response.SpotlightDealsAd;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.Carousel;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

public class AZDealsFragment extends AZBaseFragment implements View.OnClickListener {
	private LinearLayout mDynamicImageLayout;
	private LinearLayout mBrowseDealsLayout;
	private ViewGroup mDownloadCircularLayout;
	/**
	 * Landing-page response that every rendering step reads; once set it also serves as a cache,
	 * so initializeView skips the network when it is non-null.
	 */
	DealsLandingPageResponse mDealsLandingPageRes = null;
	private View mDivider, mDivider2;
	private AZImageManager mImageManager = null;
	/**
	 * Requests passed to AZModelManager.getResult; the landing-page request is added before the
	 * targeter request.
	 */
	private final List<Object> mRequestList = new ArrayList<Object>();
	/**
	 * Response objects handed to getResult with the requests; the handler reads the results back
	 * from this same list rather than from the Message.
	 */
	final List<Object> mResponseList = new ArrayList<Object>();
	View mRootView = null;


	/**
	 * Records the creation time before any view work, so onResume can report how long the screen
	 * took to appear.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_deals, null);
	    setTimeToLoad(System.currentTimeMillis());
	    createSearchView(mRootView);
	    createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_STORE_ONLY_WITH_SETTING);
		// Runs after the search and preference views are created, because it looks up views in
		// mRootView and may start the load at once.
		initializeView();
		
		return mRootView;
	}

	@Override
	public void onResume() {
		super.onResume();		
		// Reports elapsed time since onCreateView; for example, a view created at 1000 ms and
		// resumed at 1350 ms reports 350.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Deals Landing Page");
	}

	    /**
	     * Inflates one pager page per featured ad and gives the list to the Carousel; imageFlag
	     * then shows or hides the image row and both dividers, overriding the VISIBLE set at the
	     * top. onSuccessResult calls this with true.
	     */
	    private void enableDealsImageRow(boolean imageFlag,
			List<FeaturedDealsAd> dealsImageItem) {
		Carousel cr = (Carousel) mRootView.findViewById(R.id.Carousel);
		 cr.setVisibility(View.VISIBLE);
		mDynamicImageLayout.setVisibility(View.VISIBLE);
		// Pages are collected in ad order, so carousel position j matches dealsImageItem.get(j).
		ArrayList<View> arrayList = new ArrayList<View>();
		AZImageManager imageManager = mBaseOperation.getImageManager();
		for (int j = 0; j < dealsImageItem.size(); j++) {
			View numberView = LayoutInflater.from(
					getmActivity().getApplicationContext()).inflate(
					R.layout.layout_deals_pager_item, null, false);
			arrayList.add(numberView);
			ImageView dealsPurchaseImageView = (ImageView) numberView
					.findViewById(R.id.ivDealsImage);
			// The plain tag holds the image URL; the R.id.tagId tag holds the click target, either
			// the deal bean or, when there is no bean, the external link.
			dealsPurchaseImageView.setTag(dealsImageItem.get(j)
					.getContentInfo().getImageUrl());
			if(dealsImageItem.get(j).getDealInfoBean() == null){
			dealsPurchaseImageView.setTag(R.id.tagId, dealsImageItem.get(j)
					.getContentInfo().getExternalLink());
			}else{
				dealsPurchaseImageView.setTag(R.id.tagId, dealsImageItem.get(j)
						.getDealInfoBean());
			}
			dealsPurchaseImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			dealsPurchaseImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Dispatches on the tag's runtime type; a tag that is neither a String
							// nor a DealShelfItem, including null, does nothing.
							Object response = v.getTag(R.id.tagId);
							if(response instanceof String){
								String externalLink = (String)v.getTag(R.id.tagId);
								// Links without the custom scheme prefix open inside an
								// AZInAppWebViewFragment, which receives the link as its "url"
								// argument.
								if (!externalLink.startsWith("autozone://")) {
									Fragment dealsFragment = Fragment
											.instantiate(getmActivity(),
													AZInAppWebViewFragment.class
															.getName());
									Bundle data = new Bundle();
									data.putString("url", externalLink);
									dealsFragment.setArguments(data);
									if (mBaseOperation != null) {
										mBaseOperation
												.addNewFragment(
														null,
														dealsFragment,
														AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
									}
								} else {
									// Scheme links go to AZUtils.handleUrl, and a view is tracked
									// only when getDealID finds a non-empty id in the link.
									AZUtils.handleUrl(externalLink, getActivity());
									if(externalLink != null){
										String dealId = getDealID(externalLink);
										if(!TextUtils.isEmpty(dealId))
											AppUsageCollector.getInstance().trackView("Deals",
													0, AZUtils.getDeviceId(mContext),
													AZBaseActivity.getSessionId(mContext),
													TrackingHelper.trackDealID(dealId, "Autozone:Deals Landing Page"));
									}
								}
							}else if(response instanceof DealShelfItem){
								// Opens AZDealMakerFragment with the shelf item and its deal id,
								// tracking the deal view before navigating.
								Fragment dealsFragment = Fragment
										.instantiate(getActivity(),
												AZDealMakerFragment.class
														.getName());
								Bundle data = new Bundle();
								data.putSerializable(
										"deal_shelf_item", (DealShelfItem)response);
								data.putSerializable("deal_cate_id",((DealShelfItem)response).getDealId());
								dealsFragment.setArguments(data);
								AppUsageCollector.getInstance().trackView("Deals",
										0, AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackDealID(((DealShelfItem)response).getDealId(), "Autozone:Deals Landing Page"));
								if (mBaseOperation != null) {
									mBaseOperation.addNewFragment("My Zone",dealsFragment,
											AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
								}
							}
							
						}
					});
			// When the base operation has no image manager, the page keeps its inflated layout but
			// no image is requested.
			if (null != imageManager) {
				// image loading
				imageManager.displayImage(dealsImageItem.get(j)
						.getContentInfo().getImageUrl(), dealsPurchaseImageView,
						R.drawable.no_image_found);
			}
		}
		// The pages are built before the Carousel is set up, so setupUI receives the full list in
		// a single call.
		if (null != cr) {
			cr.setupUI(arrayList);
		}
		if (imageFlag) {
			mDynamicImageLayout.setVisibility(View.VISIBLE);
			mDivider.setVisibility(View.VISIBLE);
			mDivider2.setVisibility(View.VISIBLE);
		} else {
			mDynamicImageLayout.setVisibility(View.GONE);
			mDivider.setVisibility(View.GONE);
			mDivider2.setVisibility(View.GONE);
		}

	}
	
	 /**
     * get the deal id from the deep link
     * @param dialLink
     * @return string deal id
     */
    final String getDealID(String dialLink){
    	String dealID = "";
    	String[] delimiter = dialLink.split("[:;]");
    	if(delimiter.length > 4){
    		dealID = delimiter[2];
    		if(delimiter[4] == null)
        	dealID = "";
    	}
    	return dealID;
    }
	/**
	 * Binds the views that the rendering methods depend on, so it must run before onSuccessResult
	 * or the handler touch them.
	 */
	private void initializeView() {
		mDynamicImageLayout = (LinearLayout) mRootView
				.findViewById(R.id.layoutDealMainImageId);
		mDivider = mRootView.findViewById(R.id.divider);
		mDivider2 = mRootView.findViewById(R.id.divider2);
		mBrowseDealsLayout = (LinearLayout) mRootView
				.findViewById(R.id.layoutBrowseDealsId);
		mDownloadCircularLayout = (ViewGroup) mRootView
				.findViewById(R.id.dealsDownloadBrochureBtnId);
		
		mRootView.findViewById(R.id.spin_loading).setVisibility(View.GONE);
		mRootView.findViewById(R.id.mainDealView).setVisibility(View.VISIBLE);

		// The fragment itself handles the circular button; onClick matches it by the
		// dealsDownloadBrochureBtnId id.
		mDownloadCircularLayout.setOnClickListener(this);
		// A held response, for example when the view is rebuilt while this fragment instance
		// survives, is rendered directly with no new request.
		if (mDealsLandingPageRes == null) {
			DealsLandingPageRequest landingPageRequest = new DealsLandingPageRequest();
			landingPageRequest.setProfileId(AZPreference.readSharedPref(getmActivity(), "repository_id"));
			landingPageRequest.setStoreId(AZPreference.readSharedPref(getmActivity(), "store_id"));

			DealsLandingPageResponse landingPageResponse = new DealsLandingPageResponse();
			DealImageLandingPageResponse dealsImageResponse = new DealImageLandingPageResponse();

			final DealsTargettersRequest dealsTargetRequest = new DealsTargettersRequest();
			dealsTargetRequest.setTargeterName(getString(R.string.featured_deals));
			
						// The landing-page request and response go in first, so the handler meets
						// the landing response before the targeter response and can merge into it.
						mRequestList.add(landingPageRequest);
						mRequestList.add(dealsTargetRequest);
			
						mResponseList.add(landingPageResponse);
						mResponseList.add(dealsImageResponse);

				AZModelManager azm = new AZModelManager(getmActivity()
						.getApplicationContext());
				// The handler receives the outcome, and msg.what selects between the success and
				// error paths.
				azm.getResult(mRequestList, mResponseList, handler);
			
		} else {
			// Renders synchronously from the held response, skipping AZModelManager.
			onSuccessResult();
		}

	}
	/**
	 * Receives AZModelManager's result on the thread the Handler was created on, where views can
	 * be changed.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Ignores results that arrive after the fragment is detached, since getmActivity and
			// the views may no longer be usable then.
			if(isAdded()) {
				switch (msg.what) {
	
				// Success code: scans every response, then always ends by calling onSuccessResult,
				// even if some response was reported as an error.
				case 100:
					for(Object res:mResponseList){
					if (res != null && res instanceof DealsLandingPageResponse) {					
						mDealsLandingPageRes = (DealsLandingPageResponse) res;
					} else if (res != null && res instanceof DealImageLandingPageResponse) {
						DealImageLandingPageResponse dealsImageTargetRes = (DealImageLandingPageResponse) res;
						// The ads are merged only when the targeter call succeeded and both the
						// featured and spotlight lists are non-empty; otherwise the landing page
						// keeps whatever ads it already had.
						if (null != dealsImageTargetRes
								&& dealsImageTargetRes.isSuccess()
								&& dealsImageTargetRes.getFeaturedDealsAds() != null
								&& dealsImageTargetRes.getSpotlightDealsAds() != null
								&& dealsImageTargetRes.getFeaturedDealsAds()
										.size() > 0
								&& dealsImageTargetRes.getSpotlightDealsAds()
										.size() > 0) {
							// Merging needs the landing response already captured earlier in this
							// loop, which the order of the list provides.
							if (mDealsLandingPageRes != null && mDealsLandingPageRes.getDealsLandingPage() != null) {
								mDealsLandingPageRes.getDealsLandingPage().setFeaturedDealsAd(dealsImageTargetRes.getFeaturedDealsAds());
								mDealsLandingPageRes.getDealsLandingPage().setSpotDealsAd(dealsImageTargetRes.getSpotlightDealsAds());	
							}		
						}else{
						// A targeter response that failed or returned empty lists is reported as a
						// form error, using its own form exception.
						AZUtils.handleConnectionError(getmActivity(), dealsImageTargetRes.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
						}
				   }else{
					   // Any other entry is reported with the error code whose ordinal the message
					   // carries in arg2.
					   AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
				   }
					}
					onSuccessResult();
					break;
	
				// Any other msg.what is treated as a failed load: the main view is hidden and the
				// network error at ordinal arg2 is shown.
				default:
					mRootView.findViewById(R.id.spin_loading).setVisibility(View.VISIBLE);
					mRootView.findViewById(R.id.mainDealView).setVisibility(View.GONE);
					AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
					break;
				}
			}
					
		}
	};

	/**
	 * Renders each section of mDealsLandingPageRes in turn; when there is no response or no
	 * landing page, only the final visibility toggle runs.
	 */
	final void onSuccessResult(){
				if (mDealsLandingPageRes != null && mDealsLandingPageRes.getDealsLandingPage() != null) {
					if (mDealsLandingPageRes.getDealsLandingPage()
							.getFeaturedDealsAd() != null
							&& mDealsLandingPageRes.getDealsLandingPage()
									.getFeaturedDealsAd().size() > 0) {
						enableDealsImageRow(true, mDealsLandingPageRes.getDealsLandingPage()
								.getFeaturedDealsAd());
					}
					// The circular button appears only when a non-empty PDF URL exists, which lets
					// the brochure click read that URL.
					String urlCircular = null;
					if(mDealsLandingPageRes.getCircularPdf() != null)
						urlCircular = mDealsLandingPageRes.getCircularPdf()
							.getCircularPdfUrl();

					if (!TextUtils.isEmpty(urlCircular)) {
						mDownloadCircularLayout.setVisibility(View.VISIBLE);
					} else {
						mDownloadCircularLayout.setVisibility(View.GONE);
					}
					// The spotlight slots are filled only when both the featured and spotlight
					// lists are non-empty, and only if the first spotlight ad has content info.
					if (mDealsLandingPageRes.getDealsLandingPage()
							.getFeaturedDealsAd() != null
							&& mDealsLandingPageRes.getDealsLandingPage()
									.getFeaturedDealsAd().size() > 0
							&& mDealsLandingPageRes.getDealsLandingPage()
									.getSpotDealsAd() != null
							&& mDealsLandingPageRes.getDealsLandingPage()
									.getSpotDealsAd().size() > 0) {
						List<SpotlightDealsAd> spotDealsData = mDealsLandingPageRes
								.getDealsLandingPage().getSpotDealsAd();
						// After successful service response set the spotlight images
						if (spotDealsData != null && spotDealsData.size() > 0) {
							if (spotDealsData.get(0).getContentInfo() != null) {
								mDynamicImageLayout.setVisibility(View.VISIBLE);
								if (mRootView != null) {
									ImageView dealsPurchaseImageView = (ImageView) mRootView
											.findViewById(R.id.dealSpots1);
									if (null != dealsPurchaseImageView
											&& spotDealsData.size() >= 1) {
										// Without an image manager from onAttach, a spotlight slot
										// is hidden instead of being shown with no image.
										if (null != mImageManager) {
											dealsPurchaseImageView
													.setOnClickListener(this);
											dealsPurchaseImageView
													.setVisibility(View.VISIBLE);
											dealsPurchaseImageView
													.setTag(spotDealsData.get(0)
															.getContentInfo()
															.getImageUrl());
											// The slots use the opposite tag precedence to the
											// carousel pages, but the result is the same: the deal
											// bean when present, otherwise the external link.
											if(spotDealsData.get(0).getDealInfoBean() != null){
												dealsPurchaseImageView
												.setTag(R.id.tagId, spotDealsData.get(0).getDealInfoBean());
											}else{
											dealsPurchaseImageView
													.setTag(R.id.tagId, spotDealsData.get(0)
													.getContentInfo().getExternalLink());
											}
											dealsPurchaseImageView
													.setScaleType(ImageView.ScaleType.FIT_CENTER);
											mImageManager
													.displayImage(
															spotDealsData.get(0)
																	.getContentInfo()
																	.getImageUrl()
																	.toString(),
															dealsPurchaseImageView,
															R.drawable.no_image_found);
										} else {
											dealsPurchaseImageView
													.setVisibility(View.GONE);
										}
									}
	
									// The second slot is filled only when there are at least two
									// spotlight ads; with one, dealSpots is left unchanged.
									dealsPurchaseImageView = (ImageView) mRootView
											.findViewById(R.id.dealSpots);
									if (dealsPurchaseImageView != null
											&& spotDealsData.size() >= 2) {
										if (null != mImageManager) {
											dealsPurchaseImageView
													.setVisibility(View.VISIBLE);
											dealsPurchaseImageView
													.setOnClickListener(this);
											dealsPurchaseImageView
													.setTag(spotDealsData.get(1)
															.getContentInfo()
															.getImageUrl());
											if(spotDealsData.get(1).getDealInfoBean() != null){
												dealsPurchaseImageView
												.setTag(R.id.tagId, spotDealsData.get(1).getDealInfoBean());
											}else{
											dealsPurchaseImageView
													.setTag(R.id.tagId, spotDealsData.get(1)
													.getContentInfo().getExternalLink());
											}
											dealsPurchaseImageView
													.setScaleType(ImageView.ScaleType.FIT_CENTER);
											mImageManager
													.displayImage(
															spotDealsData.get(1)
																	.getContentInfo()
																	.getImageUrl()
																	.toString(),
															dealsPurchaseImageView,
															R.drawable.no_image_found);
										} else {
											dealsPurchaseImageView
													.setVisibility(View.GONE);
										}
									}
								}
							}
						}
					}
					// The category rows are rebuilt whenever the list is non-empty; an empty or
					// null list leaves the existing rows in place.
					if (mDealsLandingPageRes.getDealsLandingPage()
							.getDealCategory() != null
							&& mDealsLandingPageRes.getDealsLandingPage()
									.getDealCategory().size() > 0) {
						populateDealsCategory(mDealsLandingPageRes
								.getDealsLandingPage().getDealCategory());
					}
				}
					
				mRootView.findViewById(R.id.spin_loading).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.mainDealView).setVisibility(View.GONE);
	}

	/**
	 * Inflates one row per category into mBrowseDealsLayout and stores each Dealcategory as the
	 * row's tag.
	 */
	private void populateDealsCategory(List<Dealcategory> list) {

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Clears earlier rows so that rendering again, for example from a held response, does not
		// duplicate categories.
		if (mBrowseDealsLayout.getChildCount() > 0) {
			mBrowseDealsLayout.removeAllViews();
		}
		for (Dealcategory dealCate : list) {
			View dealsLayout = inflater.inflate(R.layout._ar_deals_row, null);
			TextView txtBrand = (TextView) dealsLayout
					.findViewById(R.id.txtBrandName);
			txtBrand.setText(dealCate.getCategoryName());
			mBrowseDealsLayout.addView(dealsLayout);
			// onClick handles these rows in its layoutDealItem branch, which reads the
			// Dealcategory tag back.
			dealsLayout.setOnClickListener(this);
			dealsLayout.setTag(dealCate);
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The image manager is cached here because onSuccessResult uses it to decide whether the
		// spotlight slots are shown at all.
		if (null != mBaseOperation) {
			mImageManager = mBaseOperation.getImageManager();
		}
	}

	/**
	 * Dispatches by view id. The spotlight slots repeat the carousel's link-or-shelf-item
	 * handling, and ids that match no branch go to the base fragment.
	 */
	@Override
	public void onClick(View btnView) {
		// Opens AZDealsCategoryFragment; the category id and name are added only when present, so
		// a null tag still opens it with empty arguments.
		if (btnView.getId() == R.id.layoutDealItem) {
			Dealcategory deal = (Dealcategory) btnView.getTag();

			Fragment dealsFragment = null;
			dealsFragment = Fragment.instantiate(getActivity(),
					AZDealsCategoryFragment.class.getName());

			Bundle data = new Bundle();
			if (deal != null) {
				if (deal.getCategID() != null) {
					data.putString("deal_cate_id",
							deal.getCategID());
				}
				if (deal.getCategoryName() != null) {
					data.putString("deal_cate_name",
							deal.getCategoryName());
				}
			}
			if (null != dealsFragment) {
				dealsFragment.setArguments(data);
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("My Zone", dealsFragment,
							AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}

		}else if (btnView.getId() == R.id.layoutCategoryId){
			// Reads a DealShelfItem from the R.id.tagId tag and opens AZDealMakerFragment with it,
			// without tracking the view.
			Fragment dealsFragment = Fragment.instantiate(getActivity(),
					AZDealMakerFragment.class.getName());
			Bundle data = new Bundle();
			data.putSerializable("deal_shelf_item", (DealShelfItem)btnView.getTag(R.id.tagId));
			data.putSerializable("deal_cate_id",((DealShelfItem)btnView.getTag(R.id.tagId)).getDealId());
			dealsFragment.setArguments(data);
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", dealsFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
		}else if (btnView.getId() == R.id.dealSpots1) {
			// Same dispatch as the carousel pages: a String opens the web view or the scheme
			// handler, and a DealShelfItem opens the deal maker.
			Object response = btnView.getTag(R.id.tagId);
			if(response instanceof String){
				String externalLink = (String)btnView.getTag(R.id.tagId);
				if (!externalLink.startsWith("autozone://")) {
					Fragment dealsFragment = Fragment
							.instantiate(getmActivity(),
									AZInAppWebViewFragment.class
											.getName());
					Bundle data = new Bundle();
					data.putString("url", externalLink);
					dealsFragment.setArguments(data);
					if (mBaseOperation != null) {
						mBaseOperation
								.addNewFragment(
										null,
										dealsFragment,
										AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				} else {
					AZUtils.handleUrl(externalLink, getActivity());
					if(externalLink != null){
						String dealId = getDealID(externalLink);
						if(!TextUtils.isEmpty(dealId))
							AppUsageCollector.getInstance().trackView("Deals",
									0, AZUtils.getDeviceId(mContext),
									AZBaseActivity.getSessionId(mContext),
									TrackingHelper.trackDealID(dealId, "Autozone:Deals Landing Page"));
					}
				}
			}else if (response instanceof DealShelfItem){
			// A DealShelfItem tag opens the deal maker. A null tag, with neither deal bean nor
			// link, is ignored.
			Fragment dealsFragment = Fragment
					.instantiate(getActivity(),
							AZDealMakerFragment.class.getName());

			Bundle data = new Bundle();
			data.putSerializable("deal_shelf_item",
					(DealShelfItem) btnView.getTag(R.id.tagId));
			data.putSerializable("deal_cate_id", ((DealShelfItem) btnView.getTag(R.id.tagId)).getDealId());
			dealsFragment.setArguments(data);
			AppUsageCollector.getInstance().trackView("Deals",
					0, AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper.trackDealID(((DealShelfItem) btnView.getTag(R.id.tagId)).getDealId(), "Autozone:Deals Landing Page"));
			
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", dealsFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			}

		} else if (btnView.getId() == R.id.dealSpots) {
			// Second spotlight slot; it behaves exactly like dealSpots1 but reads its own tag.
			Object response = btnView.getTag(R.id.tagId);
			if(response instanceof String){
				String externalLink = (String)btnView.getTag(R.id.tagId);
				if (!externalLink.startsWith("autozone://")) {
					Fragment dealsFragment = Fragment
							.instantiate(getmActivity(),
									AZInAppWebViewFragment.class
											.getName());
					Bundle data = new Bundle();
					data.putString("url", externalLink);
					dealsFragment.setArguments(data);
					if (mBaseOperation != null) {
						mBaseOperation
								.addNewFragment(
										null,
										dealsFragment,
										AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				} else {
					AZUtils.handleUrl(externalLink, getActivity());
					if(externalLink != null){
						String dealId = getDealID(externalLink);
						if(!TextUtils.isEmpty(dealId))
							AppUsageCollector.getInstance().trackView("Deals",
									0, AZUtils.getDeviceId(mContext),
									AZBaseActivity.getSessionId(mContext),
									TrackingHelper.trackDealID(dealId, "Autozone:Deals Landing Page"));
					}
				}
			}else if (response instanceof DealShelfItem){
			Fragment dealsFragment = Fragment
					.instantiate(getActivity(),
							AZDealMakerFragment.class.getName());

			Bundle data = new Bundle();
			data.putSerializable("deal_shelf_item",
					(DealShelfItem) btnView.getTag(R.id.tagId));
			data.putSerializable("deal_cate_id", ((DealShelfItem) btnView.getTag(R.id.tagId)).getDealId());
			dealsFragment.setArguments(data);
			AppUsageCollector.getInstance().trackView("Deals",
					0, AZUtils.getDeviceId(mContext),
					AZBaseActivity.getSessionId(mContext),
					TrackingHelper.trackDealID(((DealShelfItem) btnView.getTag(R.id.tagId)).getDealId(), "Autozone:Deals Landing Page"));
			
			if (mBaseOperation != null) {
				mBaseOperation.addNewFragment("My Zone", dealsFragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
			}
			}
		} else if (btnView.getId() == R.id.dealsDownloadBrochureBtnId) {
			// This button is visible only when onSuccessResult found a non-empty circular PDF URL
			// in mDealsLandingPageRes.
			AZBaseFragment$FileDownloader downloader = new AZBaseFragment$FileDownloader(this);
			String pdfUrl = mDealsLandingPageRes.getCircularPdf()
					.getCircularPdfUrl();
			// Runs on the thread-pool executor so the download can run alongside other AsyncTasks
			// rather than waiting on the default serial executor.
			downloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					pdfUrl);

		} else {
			// Ids with no branch here, such as views created by the base fragment's search and
			// preference helpers, are handled by AZBaseFragment.
			super.onClick(btnView);
		}
	}

	/**
	 * Adds no behaviour of its own; vehicle changes are handled entirely by the base fragment.
	 */
	@Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}
}
