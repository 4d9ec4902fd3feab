/*
 * Shows a pageable list of products for one category or search, and lets the user add items to the
 * cart, open product details or drill into filters. onCreateView reads the arguments into the page
 * URL and search fields, resets the paging state and calls makeNetworkCall. makeNetworkCall builds
 * a request with createRequest and passes productShelfRequestHandler to AZModelManager. That
 * handler builds the adapter from the first page, or appends the later pages that loadData asks
 * for by raising mOffsetValue. Filter picks return through onItemClick and selectedPage;
 * selectedPage swaps the page URL, resets offset and adapter, and reloads. onAddToCart sends its
 * own request, and its handler updates the stored cart count, analytics and the row's button.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZProductShelfAdapter;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.interfaces.CartOperations;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.interfaces.OnViewResult;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AddToCartRequest;
import com.lanvato.mobile.model.request.ProductShelfItemRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.ProductListResponse;
import com.lanvato.mobile.model.response.ProductShelfItemResponse;
import com.lanvato.mobile.model.response.SearchRecord;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZLinearLayout;
import com.lanvato.mobile.ui.control.EndlessListView;
import com.lanvato.mobile.ui.control.EndlessListView.EndlessListener;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

import java.io.Serializable;

/**
 * The fragment describing view which shows product list based on the selected category.
 * 
 */
public class AZProductShelfFragment extends AZBaseFragment implements CartOperations, OnViewResult, EndlessListener,
		OnClosedListener {

	EndlessListView mProductListView;
	AZProductShelfAdapter mProductShelfAdapter;
	/**
	 * Search parameters copied from the SearchRecord argument in onCreateView; createRequest turns
	 * a null value here into an empty string.
	 */
	private String mFilterByKeyWord = "";
	private String mFromType = "";
	String mPageUrl;
	/**
	 * True until the first successful product response has set up the filter button; onCreateView
	 * sets it back to true before each first load.
	 */
	boolean mIsFirstCall = true;
	private String mIsSearchByPartNumber = "";
	/**
	 * 1-based page offset. onCreateView and selectedPage reset it to 1, and each loadData call
	 * adds one before requesting.
	 */
	private long mOffsetValue = 1;
	/**
	 * The latest product shelf response.
	 */
	ProductShelfItemResponse mProductShelfItemRes = null;
	/**
	 * Category or search record passed in under "search_main_category"; when it is absent, the
	 * title and "content_path" arguments are used instead.
	 */
	private SearchRecord mSubCategory = null;
	/** The filter operation. */
	FilterOperation mFilterOperation;
	/** The view. */
	View mView;
	/** The filter button. */
	Button mAZFilterButton;

	/**
	 * Builds the product shelf request from the current page, offset and search parameters.
	 * 
	 * @return the product shelf request
	 */
	private ProductShelfItemRequest createRequest() {
		// Each request is rebuilt from the current fields, so changes made by loadData or
		// selectedPage take effect on the next call.
		ProductShelfItemRequest productShelfRequest = new ProductShelfItemRequest();
		// An empty or null page URL is not set on the request at all.
		if (!TextUtils.isEmpty(mPageUrl)) {
			productShelfRequest.setPage(mPageUrl);
		}
		// The first page sends an empty offset instead of "1". After one loadData call the offset
		// is 2 and "2" is sent.
		if (mOffsetValue == 1) {
			productShelfRequest.setOffSet("");
		} else {
			productShelfRequest.setOffSet(String.valueOf(mOffsetValue));
		}
		// Null search fields are sent as empty strings, since a SearchRecord argument may not fill
		// them all.
		productShelfRequest.setFilterByKeyWord(mFilterByKeyWord != null ? mFilterByKeyWord : "");
		productShelfRequest.setIsSearchByPartNumber(mIsSearchByPartNumber != null ? mIsSearchByPartNumber : "");
		productShelfRequest.setFromType(mFromType != null ? mFromType : "");
		return productShelfRequest;
	}

	/**
	 * Returns default store phone number.
	 * 
	 * @return phone number.
	 */
	final String getStorePhoneNumber() {
		// Stays null when no default store is known; the value is passed straight to the adapter.
		String phNumber = null;
		if (sDefaultStore != null) {
			phNumber = sDefaultStore.getPhone();
		}
		return phNumber;
	}

	/**
	 * Handles failure cases.
	 */
	final void handleFailure() {
		// Only hides the loading spinner; callers show their own alerts and stop further paging.
		mView.findViewById(R.id.pbLoading).setVisibility(View.INVISIBLE);
	}

	/**
	 * Handles the product shelf responses.
	 */
	private final Handler productShelfRequestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {// handle the message object
			// The progress dialog is hidden before the isAdded check, so it is cleared even when
			// the fragment has left its activity.
			super.handleMessage(msg);
			AZLogger.debugLog("control", "inside handleMessage of ");
			hideProgressDialog();
			if (!isAdded())
				return;

			// A what value of 100 takes the response path; any other value is handled as a
			// connection error.
			switch (msg.what) {
				case 100:
					// A missing or wrongly typed payload counts as a server failure and shows the
					// "not responding" alert.
					if (msg.obj != null && msg.obj instanceof ProductShelfItemResponse) {
						ProductShelfItemResponse myResponse = (ProductShelfItemResponse) msg.obj;
						mView.findViewById(R.id.pbLoading).setVisibility(View.INVISIBLE);
						mProductListView.setVisibility(View.VISIBLE);
						mProductShelfItemRes = myResponse;
						// The filter button, disabled in onCreateView, is enabled once on the
						// first response. It gets the highlighted drawable only when the
						// refinement list has at least one entry.
						if (mIsFirstCall) {
							/*
							 * Enable the filter button; highlight it when refinements are available.
							 */
							if (mProductShelfItemRes != null && mProductShelfItemRes.getRefinmentList() != null
									&& mProductShelfItemRes.getRefinmentList().size() > 0) {
								if (mAZFilterButton != null) {
									mAZFilterButton.setEnabled(true);
									mAZFilterButton.setBackgroundResource(R.drawable.ic_filter_highlight);
								}
							} else {
								if (mAZFilterButton != null) {
									mAZFilterButton.setEnabled(true);
									mAZFilterButton.setBackgroundResource(R.drawable.ic_filter);
								}
							}
							mIsFirstCall = false;
						}
						// The page view is tracked only while no adapter exists, so it fires for
						// the first non-empty page of a load and not for appended pages.
						if (mProductShelfAdapter == null && mProductShelfItemRes != null
								&& mProductShelfItemRes.getProductList() != null
								&& mProductShelfItemRes.getProductList().size() > 0) {
							ProductListResponse item = mProductShelfItemRes.getProductList().get(0);
							AppUsageCollector.getInstance().trackView(
									"Autozone:Product Shelf Page",
									0L,
									AZUtils.getDeviceId(getmActivity()),
									AZBaseActivity.getSessionId(getmActivity()),
									TrackingHelper.trackPartTypeAndOthers(item.getPartTypeId(),
											AZUtils.getVehicleId(), AZUtils.getStoreNumber(), item.getRecordType(),
											AZBaseActivity.getSessionId(getmActivity()),
											"Autozone:Product Shelf Page"));
						}
						// With no adapter yet, this response is the first page of a load and
						// builds the adapter; with an adapter, the page is appended to it.
						if (mProductShelfAdapter == null) {
							if (mProductShelfItemRes != null && mProductShelfItemRes.getProductList() != null
									&& mProductShelfItemRes.getProductList().size() > 0 && mBaseOperation != null) {
								mProductShelfAdapter = new AZProductShelfAdapter(
										mProductShelfItemRes.getProductList(), getmActivity(), hasStoreSet(),
										AZProductShelfFragment.this,
										mBaseOperation.getImageManager(),
										getStorePhoneNumber());
								mProductListView.setAdapter(mProductShelfAdapter, AZProductShelfFragment.this);
								// A page of fewer than 10 items, for example 7, sets the list as
								// loaded so no further pages are requested. A full page of 10
								// leaves paging open.
								if (mProductShelfItemRes.getProductList().size() < 10) {
									mProductListView.setLoaded(true);
								}
								mView.findViewById(R.id.tvResultTextHolder).setVisibility(View.VISIBLE);
								// Header count comes from the response's record size, not from the
								// number of items listed.
								setResultCount();
							} else {
								mProductListView.setLoaded(true);
								handleFailure();
								showAlertDialog(R.string.error_failure_not_found, new AlertDialogSuccessOperation() {
									@Override
									public void OnClickOkOperation() {
										if (isAdded() && mBaseOperation != null) {
											mBaseOperation.addNewFragment(null, AZProductShelfFragment.this,
													AZConstants.BACKSTACK_STATE.REMOVE_ME);
										}
									}
								});
							}
						} else {
							// Later pages are appended to the existing adapter. An empty page ends
							// paging without an alert.
							if (mProductShelfItemRes != null && mProductShelfItemRes.getProductList() != null
									&& mProductShelfItemRes.getProductList().size() > 0) {
								mProductListView.addNewData();
								mProductShelfAdapter.addAll(mProductShelfItemRes.getProductList());
								mProductShelfAdapter.notifyDataSetChanged();
								if (mProductShelfItemRes.getProductList().size() < 10) {
									mProductListView.setLoaded(true);
								}
								setResultCount();
							} else {
								mProductListView.setLoaded(true);
								handleFailure();
							}
						}
					} else {
						handleFailure();
						showAlertDialog(getmActivity(), getString(R.string.server_not_responding));
					}
					break;

				default:
					handleFailure();
					// The error code is chosen by indexing AZNetworkErrorCodes with msg.arg2, so
					// arg2 must be a valid ordinal of that enum.
					AZUtils.handleConnectionError(getmActivity(), null,
							NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					AppUsageCollector.getInstance().trackView(
							"System Alert",
							0L,
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackError("Unknow Error",
									"Autozone:Product Shelf Page"));
					break;
			}
		}
	};

	/**
	 * Makes network call to get the data from services asynchronously.
	 */
	private void makeNetworkCall() {
		AZLogger.debugLog("control", "inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZProductShelfFragment");
		// Returns silently when the fragment is detached, since getmActivity would then have no
		// context to build the model manager.
		if (!isAdded())
			return;
		AZModelManager<ProductShelfItemRequest, ProductShelfItemResponse> modelManager = new AZModelManager<ProductShelfItemRequest, ProductShelfItemResponse>(
				getmActivity().getApplicationContext());
		ProductShelfItemRequest productShelfRequest = createRequest();
		// An empty response object is handed to the manager; the filled result reaches
		// productShelfRequestHandler as msg.obj.
		ProductShelfItemResponse productShelfResponse = new ProductShelfItemResponse();

		modelManager.getResult(productShelfRequest, productShelfResponse, productShelfRequestHandler);
	}

	/**
	 * set the result count in the header.
	 */
	final void setResultCount() {
		// The count is shown only when the record size is present and all digits, so a value like
		// "12a" leaves the previous header text in place.
		if (AZUtils.isNotNull(mProductShelfItemRes.getRecordSize())
				&& TextUtils.isDigitsOnly(mProductShelfItemRes.getRecordSize())) {
			((TextView) mView.findViewById(R.id.tvResultCountHolder)).setText(String.format(
					getString(R.string.result_count), Integer.parseInt(mProductShelfItemRes.getRecordSize())));
		}
	}

	@Override
	public void close() {
		// Closes the right-side menu; selectedPage calls this before reloading.
		if (mBaseOperation != null) {
			mBaseOperation.onCloseRightMenu();
		}
	}

	@Override
	public void loadData() {
		AZLogger.debugLog("control", "inside loadData of com.lanvato.mobile.ui.fragment.AZProductShelfFragment");
		// Called by the endless list for the next page: an offset of 1 becomes 2, and the response
		// is appended by the handler.
		mOffsetValue += 1;
		makeNetworkCall();
	}

	@Override
	public void onAddToCart(final View clickedView, final ProductListResponse myProductDetailP, final int position) {
		/**
		 * If the button already offers to proceed to the cart, open the cart instead of adding.
		 */
		final AZLinearLayout mBtAddToCart = (AZLinearLayout) clickedView;
		// The row button is reused. Once an item is added its text reads proceed to cart, and a
		// further tap opens the cart fragment instead of adding again.
		if (mBtAddToCart.getText().toString()
				.equalsIgnoreCase(getString(R.string.proceed_to_cart))) {
			Fragment fragment = Fragment.instantiate(getActivity(), AZCartListFragment.class.getName());
			if (fragment != null && mBaseOperation != null) {
				mBaseOperation.addNewFragment("Cart", fragment,
						AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
			}
			return;
		}
		/**
		 * Prepare request object of type {@link AddToCartRequest}
		 */
		final AddToCartRequest addToCartRequest = new AddToCartRequest();
		addToCartRequest.setCatalogRefId(myProductDetailP.getProductId());
		addToCartRequest.setProductId(myProductDetailP.getParentProductId());
		// When the product carries its own vehicle fit (not null and not the text "null"), the
		// vehicle ID is sent empty. Otherwise the default vehicle's ID is sent, or empty when none
		// is set.
		String tempVehicleString = myProductDetailP.getVehicleFit();
		//Has valid vehicle fit?
		if (tempVehicleString != null && !tempVehicleString.equalsIgnoreCase("null")) {
			addToCartRequest.setVehicleId("");
		} else {
			addToCartRequest.setVehicleId(sDefaultVehicle != null ? sDefaultVehicle.getmID() : "");
		}
		// Send-to-store is true exactly when shipping to home is not enabled for this product.
		addToCartRequest.setSendToStore(AZUtils.isShippingHomeEnabled(myProductDetailP.getShipToHome()) ? false : true);

		/**
		 * Prepare response object of type {@link BaseModelResponse}
		 */
		final BaseModelResponse cartList = new BaseModelResponse();
		final AZModelManager<AddToCartRequest, BaseModelResponse> addToCartManager = new AZModelManager<AddToCartRequest, BaseModelResponse>(
				getmActivity().getApplicationContext());
		// The progress bar is found in the row that holds the button, so only that row shows the
		// spinner.
		View productView = (View) clickedView.getParent();
		final View progress = productView.findViewById(R.id.pbAddToCartProgress);
		progress.setVisibility(View.VISIBLE);//Show progress bar until the add to cart call completes.
		final Handler addToCartRequestHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// handle the message object

				if (!isAdded())
					return;

				switch (msg.what) {
					case 100:
						// The adding flag is cleared on both success and error, matching the true
						// set just before the request.
						myProductDetailP.setAddingToCart(false);
						BaseModelResponse addToCartResponse = (BaseModelResponse) msg.obj;
						if (addToCartResponse != null && addToCartResponse.getResult()
								&& addToCartResponse.isSuccess()) {
							// The cart count lives in shared preferences as a string. A missing or
							// non-numeric value leaves count at 0, so the add is stored as 1.
							String strItemCount = AZPreference.readSharedPref(
									getActivity().getApplicationContext(), "cart_item_count");
							int count = 0;
							try {
								count = Integer.parseInt(strItemCount);
							} catch (Exception e) {
								AZLogger.exceptionLog(e);
							}
							AZPreference.writeSharePref(getActivity().getApplicationContext(),
									"cart_item_count", ++count + "");
							AZLogger.infoLog("AZPRODUCT SHELF", "CART ITEM COUNT :  " + count);
							// The first item in the cart records both an open-cart and an
							// add-to-cart event. Later adds record further additions only: a
							// stored "3" becomes 4 and takes the else branch.
							if (count == 1) {
								AppUsageCollector.getInstance().trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Open Cart",
										"1",
										AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackOpenCart(myProductDetailP.getCategoryName(),
												myProductDetailP
														.getProductId(), "1",
												myProductDetailP.getPrice()));
								AppUsageCollector.getInstance().trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Add To Cart",
										"1",
										AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackAddCart(myProductDetailP.getCategoryName(),
												myProductDetailP
														.getProductId(), "1",
												myProductDetailP.getPrice()));
							} else if (count > 1) {
								AppUsageCollector.getInstance().trackEvent(
										"Cart",
										"When user clicks add to cart button on product list screen",
										"Add To Cart",
										"1",
										AZUtils.getDeviceId(mContext),
										AZBaseActivity.getSessionId(mContext),
										TrackingHelper.trackFurtherCartAdditions(myProductDetailP.getCategoryName(),
												myProductDetailP
														.getProductId(), "0",
												myProductDetailP.getPrice()));
							}
							// The adapter and the item are both marked as added, so the row still
							// shows the added state after it is recycled.
							if (mProductShelfAdapter != null) {
								mProductShelfAdapter.setAdded(position);
								ProductListResponse item = (ProductListResponse) mProductShelfAdapter.getItem(position);
								if (item != null) {
									item.setSkuAddedToCart(true);
								}
							}
							if (mBtAddToCart != null) {
								mBtAddToCart.setText(R.string.button_text_proceed_to_cart);
								mBtAddToCart.setClickable(true);
							}
							((View) clickedView.getParent()).findViewById(R.id.pbAddToCartProgress).setVisibility(
									View.GONE);
						} else {
							// A response that is present but unsuccessful shows its form exception
							// text; a null response shows the generic cart error. The button is
							// then restored to add to cart.
							if (addToCartResponse != null) {
								showAlertDialog(getmActivity(), addToCartResponse.getFormException());
							} else {
								showAlertDialog(getmActivity(), getString(R.string.error_generic_unable_cart));
							}
							((View) clickedView.getParent()).findViewById(R.id.pbAddToCartProgress).setVisibility(
									View.GONE);
							if (mBtAddToCart != null) {
								mBtAddToCart.setText(R.string.button_text_add_to_cart);
								mBtAddToCart.setClickable(true);
							}
						}

						break;

					default:
						myProductDetailP.setAddingToCart(false);
						// Like the list handler, the error code comes from arg2, while the tracked
						// error name uses arg1.
						AZUtils.handleConnectionError(getmActivity(), null,
								NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
						AppUsageCollector.getInstance().trackView(
								"System Error",
								0L,
								AZUtils.getDeviceId(mContext),
								AZBaseActivity.getSessionId(mContext),
								TrackingHelper.trackError(NetworkError.AZNetworkErrorCodes.values()[msg.arg1]
										.toString(),
										"Autozone:Product Shelf Page"));
						break;
				}
			}
		};
		// The button stays unclickable until the handler answers, so the item cannot be added
		// twice at the same time.
		myProductDetailP.setAddingToCart(true);
		mBtAddToCart.setClickable(false);
		addToCartManager.getResult(addToCartRequest, cartList, addToCartRequestHandler);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The filter callbacks work only when the hosting activity implements FilterOperation;
		// otherwise mFilterOperation stays null and the filter button does nothing.
		if (activity instanceof FilterOperation) {
			mFilterOperation = (FilterOperation) activity;
		}
	}

	@Override
	public void onBackPressed() {
		// The back press is passed to the filter host only while the fragment is attached.
		if (isAdded() && mFilterOperation != null) {
			mFilterOperation.onBackPressedInFilter();
		}
	}

	@Override
	public void onClosed() {
		AZLogger.debugLog("control", "inside onClosed of com.lanvato.mobile.ui.fragment.AZProductShelfFragment");
		if (mFilterOperation != null) {
			mFilterOperation.onFilterClosed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.azproductshelf_fragment, container, false);
		// The load start time is recorded here; onResume sends the time elapsed since then with
		// the screen name.
		setTimeToLoad(System.currentTimeMillis());
		mAZFilterButton = (Button) mView.findViewById(R.id.bt_filter);
		// Disabled until the first response arrives, so filters cannot open before the refinement
		// list is known.
		mAZFilterButton.setEnabled(false);
		mProductListView = (EndlessListView) mView.findViewById(R.id.lsv_product_list);
		mOffsetValue = 1;
		Bundle arg = getArguments();
		if (arg != null) {
			mSubCategory = (SearchRecord) arg.getSerializable("search_main_category");
			if (mSubCategory != null) {
				if (mSubCategory.getName() != null) {
					AppUsageCollector.getInstance().trackEvent(
							"Product",
							"Get parent product list information",
							"Product Info",
							"1",
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackProductList(mSubCategory.getName(), "Autozone:Product Shelf Page"));
					AppUsageCollector.getInstance().trackEvent(
							"Product",
							"Get parent product list information",
							"Product Info",
							"1",
							AZUtils.getDeviceId(mContext),
							AZBaseActivity.getSessionId(mContext),
							TrackingHelper.trackMerchandise(mSubCategory.getName(),
									"Autozone:Product Shelf Page"));
					((TextView) mView.findViewById(R.id.tv_product_title)).setText(mSubCategory.getName());
				}
				// Search fields come from the SearchRecord and may be null; createRequest turns
				// null values into empty strings.
				mPageUrl = mSubCategory.getProductUrl();
				mFromType = mSubCategory.getFromType();
				mIsSearchByPartNumber = mSubCategory.getIsSearchByPartNumber();
				mFilterByKeyWord = mSubCategory.getFilterByKeyWord();
			} else {
				String title = arg.getString("title");
				if (!TextUtils.isEmpty(title)) {
					((TextView) mView.findViewById(R.id.tv_product_title)).setText(title);
				}
				mPageUrl = arg.getString("content_path");
			}
		}
		// Paging state is reset before the first request, so the first response builds a new
		// adapter and sets up the filter button.
		mProductShelfAdapter = null;
		mView.findViewById(R.id.pbLoading).setVisibility(View.VISIBLE);
		mIsFirstCall = true;
		makeNetworkCall();
		mProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
				AZLogger.debugLog("control", "inside onItemClick of ");
				Fragment view = Fragment.instantiate(getActivity(), AZProductDetailFragment.class.getName());
				Bundle bundle = new Bundle();
				// Both keys receive the same adapter item; "product_list_item" is added only when
				// a response with a product list exists.
				if (mProductShelfItemRes != null && mProductShelfItemRes.getProductList() != null) {
					bundle.putSerializable("product_list_item",
							(Serializable) mProductShelfAdapter.getItem(pos));
				}
				bundle.putSerializable("product_detail", (Serializable) mProductShelfAdapter.getItem(pos));
				Bundle argument = getArguments();
				if (argument != null) {
					// The "product_type" argument is passed on to the detail fragment unchanged,
					// when present.
					String myActionBarTileStringT = argument.getString("product_type");
					if (myActionBarTileStringT != null) {
						bundle.putString("product_type", myActionBarTileStringT);
					}
				}
				view.setArguments(bundle);

				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Shop", view,
							AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}
		});

		mAZFilterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clicked) {
				if (getmActivity() == null) {
					return;
				}
				/*
				 * Opens the first filter level when no filter fragment is shown yet,
				 * otherwise just opens the filter menu.
				 */
				if (mFilterOperation != null) {
					// With no filter fragment shown, the first filter level is built from the
					// refinement list at position 0; with no refinements nothing opens. When
					// filter fragments already exist, the filter menu is simply reopened.
					if (mFilterOperation.getFilterFragmentCount() == 0) {
						if (mProductShelfItemRes != null && mProductShelfItemRes.getRefinmentList() != null
								&& mProductShelfItemRes.getRefinmentList().size() > 0) {
							final AZProductFilterFragment frag = new AZProductFilterFragment();
							Bundle bundle = new Bundle();
							bundle.putSerializable("filtered_page",
									(Serializable) mProductShelfItemRes.getRefinmentList());
							bundle.putString("filtered_url", mPageUrl);
							bundle.putInt("filtered_position", 0);
							frag.setArgument(bundle);
							frag.setOnViewResult(AZProductShelfFragment.this, mFilterOperation);
							mFilterOperation.onAddFilterFragment(frag, bundle, AZProductShelfFragment.this);
						}
					} else {
						if (mFilterOperation != null) {
							mFilterOperation.onFilterOpen();
						}
					}
				}
			}
		});
		// Search and vehicle preference views are set up after the first request is sent, so they
		// do not hold up the load.
		createSearchView(mView);
		createUserPreferenceView(mView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		return mView;
	}

	@Override
	public void onItemClick(String URL, int refinementPosition, int pos, FilterOperation mFilterOperationParams) {
		// Refinement picks from a filter fragment arrive here with the filter host as a parameter;
		// without an activity or host nothing happens.
		if (getmActivity() == null || mFilterOperationParams == null) {
			return;
		}
		int count = mFilterOperationParams.getFilterFragmentCount();
		// Each pick adds a deeper level, shifted one forward: refinementPosition 0 and pos 2 give
		// filtered_position 1 and filtered_selected_position 3.
		if (count >= 1) {
			/*
			 * Add the next filter level for the selected refinement.
			 */
			Bundle bundle = new Bundle();
			bundle.putString("filtered_url", URL);
			bundle.putInt("filtered_position", refinementPosition + 1);
			bundle.putInt("filtered_selected_position", pos + 1);

			AZProductFilterFragment frag = new AZProductFilterFragment();
			frag.setArgument(bundle);
			frag.setOnViewResult(AZProductShelfFragment.this, mFilterOperationParams);
			mFilterOperationParams.onAddFilterFragment(frag, bundle, this);
		} else {
			if (mFilterOperationParams != null) {
				mFilterOperationParams.onFilterOpen();
			}
		}
	}

	@Override
	public void onProceedToCart(ProductListResponse sku) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Load time is measured from onCreateView, so it includes the first network call.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
				"Autozone:Product Shelf Page");
	}

	@Override
	public void onSaveNowClicked(Fragment fragment) {
		if (fragment != null && mBaseOperation != null) {
			// Opens the given fragment, reusing it if it is already on the back stack.
			mBaseOperation.addNewFragment(null, fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
		}
	}

	@Override
	public void onSelectStore() {
		gotoStoreLocatorScreen(AZConstants.BACKSTACK_STATE.SWITCH_TAB);
	}

	@Override
	public void onVehicleSet() {
		// The vehicle view is rebuilt only while attached, since createUserPreferenceView needs
		// the current activity.
		super.onVehicleSet();
		if (getmActivity() != null) {
			createUserPreferenceView(mView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
		}
	}

	@Override
	public void selectedPage(String mPageParam) {
		AZLogger.debugLog("control", "inside selectedPage of com.lanvato.mobile.ui.fragment.AZProductShelfFragment");
		close();
		// A filter choice replaces the page URL. The list is hidden, the offset is reset to 1 and
		// the first page of the filtered results is requested.
		mPageUrl = mPageParam;
		mView.findViewById(R.id.pbLoading).setVisibility(View.VISIBLE);
		mProductListView.setVisibility(View.INVISIBLE);
		mView.findViewById(R.id.tvResultTextHolder).setVisibility(View.INVISIBLE);
		mOffsetValue = 1;
		makeNetworkCall();
		// Clearing the adapter makes the next product response build a fresh adapter instead of
		// appending to the old list.
		mProductShelfAdapter = null;
	}
}
