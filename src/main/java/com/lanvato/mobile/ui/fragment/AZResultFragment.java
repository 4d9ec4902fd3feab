/*
 * Shows search results for one search text in four tabs: replacement parts, accessories, cross
 * reference and repair help. Each tab has a page built by AZBaseSearch, and the pages sit in a
 * ViewFlipper. onCreateView builds the tabs and pages and reads the text from the "search_string"
 * argument into finalSearchString. It then either requests results through makeCall or redraws
 * from a kept response. searchResponseHandler takes each reply, records analytics and passes a
 * good response to updateUI, which fills the pages, sends the user to vehicle selection, or jumps
 * straight to a single part-number match. finalSearchString and initialOffset shape every request;
 * onVehicleSet, onResume and loadMore change them or request again.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.FilterOperation;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.ProductSearchRequest;
import com.lanvato.mobile.model.response.ProductSearchResponse;
import com.lanvato.mobile.model.response.SearchRecord;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZBaseSearch;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZConstants.PREF_OPTION;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener so the four tab buttons switch pages through onClick.
 */
public class AZResultFragment extends AZBaseFragment implements OnClickListener {
    public static final String     LOGGED_OUT_OMNITURE    = "Logged Out";
    /**
     * Null means no request has been made yet, so onCreateView fetches instead of redrawing.
     * makeCall sets it to a blank response before each request, the handler replaces it with the
     * reply, and updateUI clears it before the vehicle-selection redirect.
     */
    ProductSearchResponse          mProductSearchResponse = null;
    private ViewFlipper            mSearchFlipper         = null;
    /**
     * Pages are appended in tab order, so index N here is flipper child N and the page showTab(N)
     * displays.
     */
    private final List<AZBaseSearch> mSearchFragments       = new ArrayList<AZBaseSearch>();
    private FilterOperation        mFilterOperation;
    private LayoutInflater         mInflater;
    /**
     * Set only by onVehicleSet; once true, every later onResume sends a new request, since no
     * shown code sets it back to false.
     */
    private boolean                mRefreshView;
    private LinearLayout           mButtonParts;
    private LinearLayout           mButtonAccessories;
    private LinearLayout           mButtonCrossRef;
    private LinearLayout           mButtonRepairHelp;
    private AZBaseSearch              mReplacementPartsFragment;
    private AZBaseSearch              mAccessoriesFragment;
    private AZBaseSearch              mCrossReferenceFragment;
    private AZBaseSearch              mRepairHelpGuide;
    /**
     * Text sent as the search and quoted in every empty-result message; updateUI sets it to ""
     * when it redirects to vehicle selection.
     */
    String                         finalSearchString;
    private AZRobotoRegularTextView  mPartsTextView;
    private AZRobotoRegularTextView  mAccessoriesTextView;
    private AZRobotoRegularTextView  mCrossRefTextView;
    private AZRobotoRegularTextView  mRepairHelpTextView;
    View                           mRootView;
    /**
     * Loaded on the first showTab call and reused by every later call.
     */
    private Typeface               mTypeface              = null;

    @Override
    public View onCreateView(final LayoutInflater aInflater, final ViewGroup aContainer, final Bundle aSavedInstanceState) {
	super.onCreateView(aInflater, aContainer, aSavedInstanceState);
	mInflater = aInflater;
	mRootView = aInflater.inflate(R.layout.az_result_main, aContainer, false);
	// Start time for the load duration that onResume reports to analytics.
	setTimeToLoad(System.currentTimeMillis());
	mButtonParts = (LinearLayout) mRootView.findViewById(R.id.button_parts);
	mButtonParts.setOnClickListener(this);
	mButtonAccessories = (LinearLayout) mRootView.findViewById(R.id.button_accessories);
	mButtonAccessories.setOnClickListener(this);
	mButtonCrossRef = (LinearLayout) mRootView.findViewById(R.id.button_crossref);
	mButtonCrossRef.setOnClickListener(this);
	mButtonRepairHelp = (LinearLayout) mRootView.findViewById(R.id.button_repair);
	mButtonRepairHelp.setOnClickListener(this);
	mSearchFlipper = (ViewFlipper) mRootView.findViewById(R.id.pr_viewflipper);

	mRootView.findViewById(R.id.button_parts).setOnClickListener(this);
	mRootView.findViewById(R.id.button_accessories).setOnClickListener(this);
	mRootView.findViewById(R.id.button_crossref).setOnClickListener(this);
	mRootView.findViewById(R.id.button_repair).setOnClickListener(this);

	mPartsTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.parts_text);
	mAccessoriesTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.accessories_text);
	mCrossRefTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.crossref_text);
	mRepairHelpTextView = (AZRobotoRegularTextView) mRootView.findViewById(R.id.repairhelp_text);

	// Must follow the findViewById calls above, because showTab styles those tab views and uses
	// the flipper.
	showTab(0);
	createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING, this);
	createSearchView(mRootView);

	// The four pages are built the same way and added to the flipper in order 0 to 3. That order
	// ties each page to the tab index used by showTab and onClick.
	mReplacementPartsFragment = new AZBaseSearch();
	mReplacementPartsFragment.onSetUpUI(mInflater, getmActivity(), 0);
	mReplacementPartsFragment.setCallBack(this);
	mSearchFlipper.addView(mReplacementPartsFragment.getmRootView());
	mSearchFragments.add(mReplacementPartsFragment);

	mAccessoriesFragment = new AZBaseSearch();
	mAccessoriesFragment.onSetUpUI(mInflater, getmActivity(), 1);
	mAccessoriesFragment.setCallBack(this);
	mSearchFlipper.addView(mAccessoriesFragment.getmRootView());
	mSearchFragments.add(mAccessoriesFragment);

	mCrossReferenceFragment = new AZBaseSearch();
	mCrossReferenceFragment.onSetUpUI(mInflater, getmActivity(), 2);
	mCrossReferenceFragment.setCallBack(this);
	mSearchFlipper.addView(mCrossReferenceFragment.getmRootView());
	mSearchFragments.add(mCrossReferenceFragment);

	mRepairHelpGuide = new AZBaseSearch();
	mRepairHelpGuide.onSetUpUI(mInflater, getmActivity(), 3);
	mRepairHelpGuide.setCallBack(this);
	mSearchFlipper.addView(mRepairHelpGuide.getmRootView());
	mSearchFragments.add(mRepairHelpGuide);

	// Search text arrives through the "search_string" argument. View id 111 is the search box,
	// which selectSearch also looks up, and it is filled with the same text.
	Bundle bundle = getArguments();
	if (bundle != null) {
	    String searchString = bundle.getString("search_string");
	    AutoCompleteTextView edittext = (AutoCompleteTextView) mRootView.findViewById(111);
	    edittext.setText(searchString);
	    doAddAutoSuggestionText = false;
	    AZLogger.infoLog("Search","doAddAutoSuggestionText to false");
	    finalSearchString = searchString;
	}

	// When the view is created again on the same instance, a kept response is drawn without a new
	// request. makeCall sets the field before the reply arrives, so a request still in flight also
	// counts as kept.
	if (mProductSearchResponse == null) {
	    mRootView.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
	    makeCall();
	} else {
	    updateUI(mProductSearchResponse);
	}

	return mRootView;
    }

    @Override
    public void onResume() {
	super.onResume();
	// Load time is measured from onCreateView to this resume.
	sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Result Page");
	if (mRefreshView) {
	    // isAdded guards the request, since makeCall and the view lookups need an attached
	    // fragment.
	    if (isAdded()) {
		mRootView.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
		makeCall();
	    }
	}
    }

    @Override
    public void onVehicleSet() {
	// Setting the flag makes the next onResume fetch again as well as the call below.
	mRefreshView = true;
	if (getmActivity() != null) {
	    createUserPreferenceView(mRootView, PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
	    mRootView.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
	    // A new vehicle restarts paging, so the request is sent with an empty offset.
	    initialOffset = 0;
	    makeCall();
	    // Only the three list pages are reset here; the repair help page keeps its list until the
	    // reply redraws it.
	    if (mReplacementPartsFragment != null) {
		mReplacementPartsFragment.resetAdapter();
	    }
	    if (mAccessoriesFragment != null) {
		mAccessoriesFragment.resetAdapter();
	    }
	    if (mCrossReferenceFragment != null) {
		mCrossReferenceFragment.resetAdapter();
	    }
	}
    }

    /**
     * Has three outcomes: a vehicle-selection redirect when the reply carries YMME navigation,
     * filled pages when it carries a category list, and "not found" texts for all four tabs
     * otherwise.
     */
    final void updateUI(final ProductSearchResponse aResponse) {
	AZLogger.debugLog("control", "inside updateUI of com.lanvato.mobile.ui.fragment.AZResultFragment");
	if (aResponse != null && aResponse.getYmmenav() != null) {
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("/VehicleYMMEService", aResponse.getYmmenav());
	    // Clearing the kept response makes a later onCreateView fetch again rather than replay
	    // this redirect.
	    mProductSearchResponse = null;
	    if (getArguments() != null)
		getArguments().clear();
	    finalSearchString = "";
	    // Open the YMME Fragment and stop all processing here
	    showYMMEScreen(getmActivity(), this, bundle);
	    return;

	} else if (aResponse != null && aResponse.getCategoryList() != null) {

	    // These are counts of the records in the returned lists, not the server totals used for
	    // the tab labels.
	    int replacementPartSize = 0, accessoriesPartSize = 0;

	    if (aResponse.getCategoryList().getReplacementParts() != null && aResponse.getCategoryList().getReplacementParts().getPartsRecords() != null) {
		replacementPartSize = aResponse.getCategoryList().getReplacementParts().getPartsRecords().size();
	    }

	    if (aResponse.getCategoryList().getAccessories() != null && aResponse.getCategoryList().getAccessories().getAccessoryRecords() != null) {
		accessoriesPartSize = aResponse.getCategoryList().getAccessories().getAccessoryRecords().size();
	    }

	    // Jumps straight to a result only when exactly one record came back across parts and
	    // accessories and it is flagged as a part-number search. For example, parts 1 and
	    // accessories 0 with flag "true" opens the part. The same part with flag "false" tries the
	    // accessories branch, finds no record and falls through to the normal display.
	    if ((replacementPartSize + accessoriesPartSize) == 1) {
		if (replacementPartSize == 1 && aResponse.getCategoryList().getReplacementParts().getPartsRecords().size() > 0
			&& aResponse.getCategoryList().getReplacementParts().getPartsRecords().get(0) != null
			&& aResponse.getCategoryList().getReplacementParts().getPartsRecords().get(0).getIsSearchByPartNumber() != null
			&& aResponse.getCategoryList().getReplacementParts().getPartsRecords().get(0).getIsSearchByPartNumber().equalsIgnoreCase("true")) {
		    // Remove itself from backstack
		    if (mBaseOperation != null) {
			mBaseOperation.addNewFragment(null, this, BACKSTACK_STATE.REMOVE_ME);
		    }
		    // pagerPosition 0 makes customOnItemClick tag the shelf as "Parts"; the accessories
		    // case below passes 1 for "Accessory".
		    customOnItemClick(aResponse.getCategoryList().getReplacementParts().getPartsRecords().get(0), 1, false, 0);
		    return;
		} else {// Check for Accessories
		    if (accessoriesPartSize == 1 && aResponse.getCategoryList().getAccessories().getAccessoryRecords().size() > 0
			    && aResponse.getCategoryList().getAccessories().getAccessoryRecords().get(0) != null
			    && aResponse.getCategoryList().getAccessories().getAccessoryRecords().get(0).getIsSearchByPartNumber() != null
			    && aResponse.getCategoryList().getAccessories().getAccessoryRecords().get(0).getIsSearchByPartNumber().equalsIgnoreCase("true")) {

			// Remove itself from backstack
			if (mBaseOperation != null) {
			    mBaseOperation.addNewFragment(null, this, BACKSTACK_STATE.REMOVE_ME);
			}

			customOnItemClick(aResponse.getCategoryList().getAccessories().getAccessoryRecords().get(0), 1, false, 1);
			return;
		    }
		}
	    }

	    // Show Replacememt Parts UI
	    int replacementPartTotal = 0;
	    if (aResponse.getCategoryList().getReplacementParts() != null && aResponse.getCategoryList().getReplacementParts().getPartsRecords() != null
		    && aResponse.getCategoryList().getReplacementParts().getPartsRecords().size() > 0) {
		// The label uses the server total, not the list size: 20 records returned with a total of
		// 57 shows 57 on the parts tab.
		replacementPartTotal = aResponse.getCategoryList().getReplacementParts().getTotalRecord();
		// Parts pass !hasVehicleSet() as the second argument, while accessories and cross
		// reference pass false.
		mReplacementPartsFragment.setDataForList(aResponse.getCategoryList().getReplacementParts().getPartsRecords(), (!hasVehicleSet()));
	    } else {
		mReplacementPartsFragment.setEmptyText(getString(R.string.no_results_found) + " " + getString(R.string.no_parts_found)
			+ " " + getString(R.string.for_lowercase) + " \"" + finalSearchString + "\" (" + getString(R.string.search_again)+")");
	    }
	    // Reached on both branches, so an empty result labels the tab with 0.
	    mPartsTextView.setText(String.format(getString(R.string.Texttag_parts), replacementPartTotal));

	    // Show Accessories UI
	    int accessoriesPartsTotal = 0;
	    if (aResponse.getCategoryList().getAccessories() != null && aResponse.getCategoryList().getAccessories().getAccessoryRecords() != null
		    && aResponse.getCategoryList().getAccessories().getAccessoryRecords().size() > 0) {
		mAccessoriesFragment.setDataForList(aResponse.getCategoryList().getAccessories().getAccessoryRecords(), false);
		accessoriesPartsTotal = aResponse.getCategoryList().getAccessories().getTotalRecord();
	    } else {
		mAccessoriesFragment.setEmptyText(getString(R.string.no_results_found) + " " + getString(R.string.no_accessories_found) + " "
			+ getString(R.string.for_lowercase) + " \"" + finalSearchString + "\" (" +getString(R.string.search_again)+")");
	    }
	    mAccessoriesTextView.setText(String.format(getString(R.string.Texttag_accessories), accessoriesPartsTotal));

	    // Show Cross Reference UI
	    if (aResponse.getCategoryList().getCrossReference() != null && aResponse.getCategoryList().getCrossReference().getCrossReferenceRecords() != null
		    && aResponse.getCategoryList().getCrossReference().getCrossReferenceRecords().size() > 0) {
		mCrossReferenceFragment.setDataForList(aResponse.getCategoryList().getCrossReference().getCrossReferenceRecords(), false);
	    } else {
		mCrossReferenceFragment.setEmptyText(getString(R.string.no_results_found) + " " + getString(R.string.no_catalog_found) + " "
			+ getString(R.string.for_lowercase) + " \"" + finalSearchString + "\" (" + getString(R.string.search_again) +")");
	    }
	    // Unlike parts and accessories, the cross reference label takes its count from the page
	    // after the data is set, not from the response total.
	    final int crossReferenceCount = mCrossReferenceFragment.getTotalCount();
	    mCrossRefTextView.setText(String.format(getString(R.string.Texttag_catalog), crossReferenceCount));

	    // Show Repair HelpUI
	    final ArrayList<Object> finalList = new ArrayList<Object>();
	    if (aResponse.getCategoryList().getRepairGuide() != null && aResponse.getCategoryList().getRepairGuide().getRepairGuides() != null
		    && aResponse.getCategoryList().getRepairGuide().getRepairGuides().size() > 0) {
		finalList.add("Vehicle Repair Guides");
		finalList.addAll(aResponse.getCategoryList().getRepairGuide().getRepairGuides());
	    }

	    if (aResponse.getCategoryList().getSpecifications() != null) {
		if (aResponse.getCategoryList().getSpecifications().getSpecifications() != null
			&& aResponse.getCategoryList().getSpecifications().getSpecifications().size() > 0) {
		    finalList.add("Vehicle Specifications");
		    finalList.addAll(aResponse.getCategoryList().getSpecifications().getSpecifications());

		}
	    }

	    if (aResponse.getCategoryList().getLocation() != null) {

		if (aResponse.getCategoryList().getLocation().getLocRecords() != null && aResponse.getCategoryList().getLocation().getLocRecords().size() > 0) {
		    finalList.add("Vehicle Locations");
		    finalList.addAll(aResponse.getCategoryList().getLocation().getLocRecords());

		}
	    }
	    if (finalList.size() > 0)
		mRepairHelpGuide.setDataForList(finalList);
	    else {
		mRepairHelpGuide.setEmptyText(getString(R.string.no_results_found) + " " + getString(R.string.no_guides_found) + " "
			+ getString(R.string.for_lowercase) + " \"" + finalSearchString + "\" (" + getString(R.string.search_again)+")");
	    }

	} else {
	    // A null response or one without a category list gets HTML empty texts with an orange
	    // "Search Again".
	    mReplacementPartsFragment.setSpannedEmptyText(Html.fromHtml("No parts found for "
		    + finalSearchString + " (<font color=\"#f37f00\">Search Again</font>)"));
	    mAccessoriesFragment.setSpannedEmptyText(Html.fromHtml("No accessories found for "
		    + finalSearchString + " (<font color=\"#f37f00\">Search Again</font>)"));
	    mCrossReferenceFragment.setSpannedEmptyText(Html.fromHtml("No cross reference found for "
		    + finalSearchString + " (<font color=\"#f37f00\">Search Again</font>)"));
	    mRepairHelpGuide.setSpannedEmptyText(Html.fromHtml("No repair help guide found for "
		    + finalSearchString + " (<font color=\"#f37f00\">Search Again</font>)"));

	}

	// Skipped by the three early returns, which leave this screen, and reached on every other
	// path.
	mRootView.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);

    }

    /**
     * 0 means the first page; createRequest sends it as "" rather than "0".
     */
    private int initialOffset = 0;

    private ProductSearchRequest createRequest() {
	ProductSearchRequest aRequest = new ProductSearchRequest();
	aRequest.setSearchText(finalSearchString);
	// For example, offset 0 sends "", and offset 2 after two loadMore calls sends "2".
	if (initialOffset == 0) {
	    aRequest.setOffSet("");
	} else {
	    aRequest.setOffSet(String.valueOf(initialOffset));
	}
	return aRequest;
    }

    private void makeCall() {
	AZLogger.debugLog("control", "inside makeCall of com.lanvato.mobile.ui.fragment.AZResultFragment");
	final ProductSearchRequest aRequest = createRequest();
	// The blank response is passed to the model manager along with the request. The reply that
	// reaches searchResponseHandler then replaces this field.
	mProductSearchResponse = new ProductSearchResponse();
	// getmActivity() must be non-null here; callers check isAdded or the activity first.
	final AZModelManager<Object, ProductSearchResponse> aModelManager = new AZModelManager<Object, ProductSearchResponse>(getmActivity().getApplicationContext());
	aModelManager.getResult(aRequest, mProductSearchResponse, searchResponseHandler);

    }

    private final Handler searchResponseHandler = new Handler() {
	@Override
	public void handleMessage(final Message aMsg) {
	    super.handleMessage(aMsg);
	    AZLogger.debugLog("control", "inside handleMessage of ");
	    // Replies that arrive after the fragment is detached are dropped. getString and the view
	    // updates in updateUI need an attached fragment.
	    if (!isAdded())
		return;

	    switch (aMsg.what) {
	    // Message code 100 is handled as a reply; every other code goes to the default error
	    // branch.
	    case 100:
		if (aMsg.obj != null && aMsg.obj instanceof ProductSearchResponse) {
		    mProductSearchResponse = (ProductSearchResponse) aMsg.obj;
		    if (mProductSearchResponse != null && (mProductSearchResponse.isSuccess())) {
			// Sums the server totals of parts, accessories and cross reference plus the number of
			// repair guides. For example, 5 + 0 + 2 + 1 gives 8 and logs a normal search, while 0
			// logs a null search.
			int totalCount = 0;
			if (mProductSearchResponse != null && mProductSearchResponse.getCategoryList() != null) {
			    if (mProductSearchResponse.getCategoryList().getReplacementParts() != null)
				totalCount += mProductSearchResponse.getCategoryList().getReplacementParts().getTotalRecord();
			    if (mProductSearchResponse.getCategoryList().getAccessories() != null)
				totalCount += mProductSearchResponse.getCategoryList().getAccessories().getTotalRecord();
			    if (mProductSearchResponse.getCategoryList().getCrossReference() != null)
				totalCount += mProductSearchResponse.getCategoryList().getCrossReference().getTotalRecord();
			    if (mProductSearchResponse.getCategoryList().getRepairGuide() != null
				    && mProductSearchResponse.getCategoryList().getRepairGuide().getRepairGuides() != null)
				totalCount += mProductSearchResponse.getCategoryList().getRepairGuide().getRepairGuides().size();
			}

			if (totalCount == 0) {
			    AppUsageCollector.getInstance().trackEvent("Product",
				    "The user has performed a null search within the App.",
				    "Product Info",
				    "0.5",
				    AZUtils.getDeviceId(getActivity()), AZBaseActivity.getSessionId(getActivity()),
				    TrackingHelper.trackNullSearches(finalSearchString));
			} else {
			    AppUsageCollector.getInstance().trackEvent("Search",
				    "The user performs a search within the App.",
				    "Search Info",
				    "1", AZUtils.getDeviceId(getActivity()),
				    AZBaseActivity.getSessionId(getActivity()), TrackingHelper.trackInternalSearch(finalSearchString));
			    AppUsageCollector.getInstance().trackView("Product", 0L, AZUtils.getDeviceId(mContext),
				    AZBaseActivity.getSessionId(mContext),
				    TrackingHelper.trackNumberOfResults(String.valueOf(totalCount), "Autozone:Search Result Page"));
			}
			updateUI(mProductSearchResponse);
		    } else {
			// A reply that arrived but is not marked as success is shown as a form error from the
			// response.
			AZUtils.handleConnectionError(getmActivity(), mProductSearchResponse.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
		    }
		} else {
		    // A message without a response object maps arg2 to an error code by position in
		    // AZNetworkErrorCodes, so arg2 must be a valid index into values().
		    AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[aMsg.arg2]);
		}
		// Hides the spinner on the error paths as well, since updateUI runs only on success.
		mRootView.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);

		break;

	    default:
		AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[aMsg.arg2]);
		AppUsageCollector.getInstance().trackEvent("azanderrormessage",
			"System Alert",
			"Unknow Error",
			"0", AZUtils.getDeviceId(mContext), AZBaseActivity.getSessionId(mContext),
			TrackingHelper.trackError("Unknow Error", "Autozone:Result Page"));
		mRootView.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
		break;
	    }

	}
    };

    public void loadMore() {
	AZLogger.debugLog("control", "inside loadMore of com.lanvato.mobile.ui.fragment.AZResultFragment");
	// Each call raises the offset by one. The value stays for every later request from this
	// instance until a vehicle change resets it.
	initialOffset++;
	// The request keeps the current finalSearchString, and its reply goes through updateUI like
	// the first one.
	makeCall();
    }

    /**
     * Every tab label and background is first set back to unselected, then the chosen one is
     * highlighted and its page shown. An index outside 0 to 3 leaves all tabs unselected and the
     * flipper on its current page.
     */
    private void showTab(final int pageIndex) {

	if (mTypeface == null)
	    mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + getResources().getString(R.string.roboto_regular));

	mPartsTextView.setTextColor(getActivity().getResources().getColor(R.color.sliding_menu_text));
	mPartsTextView.setTypeface(mTypeface);
	mAccessoriesTextView.setTextColor(getActivity().getResources().getColor(R.color.sliding_menu_text));
	mAccessoriesTextView.setTypeface(mTypeface);
	mCrossRefTextView.setTextColor(getActivity().getResources().getColor(R.color.sliding_menu_text));
	mCrossRefTextView.setTypeface(mTypeface);
	mRepairHelpTextView.setTextColor(getActivity().getResources().getColor(R.color.sliding_menu_text));
	mRepairHelpTextView.setTypeface(mTypeface);

	mButtonParts.setBackgroundResource(0);
	mButtonAccessories.setBackgroundResource(0);
	mButtonCrossRef.setBackgroundResource(0);
	mButtonRepairHelp.setBackgroundResource(0);

	if (pageIndex == 0) {
	    mButtonParts.setBackgroundResource(R.drawable.tab_button_selected);
	    mPartsTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
	    mSearchFlipper.setDisplayedChild(pageIndex);
	} else if (pageIndex == 1) {
	    // The accessories tab uses its own selected background drawable; the other three share
	    // one.
	    mButtonAccessories.setBackgroundResource(R.drawable.tab_button_selected_middlefirst);

	    mAccessoriesTextView.setTextColor(getActivity().getResources().getColor(R.color.white));
	    mSearchFlipper.setDisplayedChild(pageIndex);
	} else if (pageIndex == 2) {
	    mButtonCrossRef.setBackgroundResource(R.drawable.tab_button_selected);
	    mCrossRefTextView.setTextColor(getActivity().getResources().getColor(R.color.white));

	    mSearchFlipper.setDisplayedChild(pageIndex);
	} else if (pageIndex == 3) {
	    mButtonRepairHelp.setBackgroundResource(R.drawable.tab_button_selected);
	    mRepairHelpTextView.setTextColor(getActivity().getResources().getColor(R.color.white));

	    mSearchFlipper.setDisplayedChild(pageIndex);
	}
    }

    @Override
    public void onClick(final View aView) {
	// Matches by view id. Any view not among the four tab buttons goes to the base class handler.
	if (aView.getId() == mButtonParts.getId()) {
	    showTab(0);
	} else if (aView.getId() == mButtonAccessories.getId()) {
	    showTab(1);
	} else if (aView.getId() == mButtonCrossRef.getId()) {
	    showTab(2);
	} else if (aView.getId() == mButtonRepairHelp.getId()) {
	    showTab(3);
	} else {
	    super.onClick(aView);
	}
    }

    /**
     * pagerPosition 3 opens a repair help screen. Any other value opens a product shelf for the
     * record, tagged "Parts" for 0 and 2 and "Accessory" for 1.
     */
    public void customOnItemClick(final SearchRecord aSearchRecord, final int position, final boolean aIsVehicleSelector,
	    int pagerPosition) {

	// Filters are cleared before every navigation from this screen, when the activity provides
	// FilterOperation.
	if (mFilterOperation != null) {
	    mFilterOperation.clearFilterFragments();
	}

	if (pagerPosition == 3) {
	    launchRepairHelpScreens(aSearchRecord);

	} else {
	    Fragment myFragment = Fragment.instantiate(getActivity(), AZProductShelfFragment.class.getName());
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("search_main_category", aSearchRecord);

	    if (pagerPosition == 0 || pagerPosition == 2) {
		bundle.putString("product_type", "Parts");
	    } else if (pagerPosition == 1) {
		bundle.putString("product_type", "Accessory");
	    }
	    myFragment.setArguments(bundle);
	    // A part record with no vehicle set goes through vehicle selection first, with the shelf
	    // passed along, unless its part-number flag is "true". For example, a product URL starting
	    // "/parts" with a null flag and no vehicle shows the vehicle screen.
	    if (isPart(aSearchRecord) && !hasVehicleSet() && (aSearchRecord.getIsSearchByPartNumber() == null
				   || aSearchRecord.getIsSearchByPartNumber().equalsIgnoreCase("")
				   || !aSearchRecord.getIsSearchByPartNumber().equalsIgnoreCase("true"))) {
	        showYMMEScreen(getmActivity(), myFragment);
	    } else if (mBaseOperation != null) {
		mBaseOperation.addNewFragment("Shop", myFragment, BACKSTACK_STATE.POP_IF_PRESENT_ALWAYS_ADD_NEW);
	    }
	}
    }

    private boolean isPart(SearchRecord aSearchRecord) {
	if (aSearchRecord == null || TextUtils.isEmpty(aSearchRecord.getProductUrl())) {
	    return false;
	}
	// Lower-casing makes the "/parts" prefix match regardless of case.
	return aSearchRecord.getProductUrl().toLowerCase(Locale.getDefault()).startsWith("/parts");
    }

	/**
	 * Picks the target screen from the record's product URL. Guide and membership URLs open a
	 * detail page, going through vehicle selection when no vehicle is set. Other URLs need a
	 * vehicle and open a specification or component page.
	 */
	private void launchRepairHelpScreens(SearchRecord aSearchRecord) {
		String partUrl = aSearchRecord.getProductUrl();
		String partName = aSearchRecord.getName();

		Fragment fragment = null;
		String categoryId = "";
		Bundle bundle = new Bundle();

		String loginStatus = AZPreference.readSharedPref(getmActivity(), "is_logged_in");
		String path="";
		boolean isAllowed = false;
		if (loginStatus != null) {
			if (loginStatus.equals("yes"))
				isAllowed = true;
		}
		// The page id and chapter name are parsed from the URL itself, not taken from the record's
		// name.
		if (partUrl.contains("repairGuideContent") || partUrl.contains("membershipBenefits")) {
			bundle.putString("repair_page_id", retrieveIds(partUrl, "pageId"));
			bundle.putString("repair_chapter_name", retrieveIds(partUrl, "partName"));

			fragment = Fragment.instantiate(getActivity(), AZRepairHelpDetailFragment.class.getName());

			// Sets the Bundle arguments
			fragment.setArguments(bundle);
			// if Vehicle is not set, then first show
			// YMMEScreen
			if (!hasVehicleSet()) {
				showYMMEScreen(getmActivity(), fragment);
			} else {
				if (mBaseOperation != null) {
					mBaseOperation.addNewFragment("Shop", fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
				}
			}

		} else {
			if(!hasVehicleSet())
			{
				// With no vehicle, only the vehicle screen is shown for these URLs and no target
				// fragment is built.
				gotoYMMEScreen(getmActivity(), this);
			}
			else
			{
			
			if (partUrl.contains("specificationsMain")) {
				int indexpos = partUrl.indexOf("specificationsMain");
				path = partUrl;
				if (indexpos != -1) {
					// Cutting the URL at "specificationsMain" limits the childCatId search to the
					// part after it. For example, "a/specificationsMain?childCatId=42&x=1" gives
					// "42".
					path = partUrl.substring(indexpos);
				}
				categoryId = retrieveIds(path, "childCatId");

				fragment = Fragment.instantiate(getActivity(), AZSpecDetailsFragment.class.getName());

				bundle.putString("specification_id", categoryId);
				bundle.putString("specification_name", "");
				bundle.putString("specification_sub_name", partName);

				// Sets the Bundle arguments
				fragment.setArguments(bundle);

			} else if (partUrl.contains(AZConstants.COMPONENT_LOCATION_MAIN)) {

				// The component id is the value of "categoryNValue" in the URL, and the record's
				// name becomes the component name.
				categoryId = retrieveIds(partUrl, "categoryNValue");
				fragment = Fragment.instantiate(getActivity(), AZComponentDetailFragment.class.getName());
				bundle.putString("component_id", categoryId);
				bundle.putString("component_name", partName);

				// Sets the Bundle arguments
				fragment.setArguments(bundle);
			}
			
				// A URL that matches neither specification nor component leaves fragment null, so
				// nothing opens.
				if (fragment != null) {
					if (mBaseOperation != null) {
						mBaseOperation.addNewFragment("Shop", fragment, BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}

			}
		}
		
    }

    /**
     * Takes the first occurrence of subString and returns the text between the first "=" and the
     * first "&" after it. For example, "x?pageId=12&a=b" with "pageId" gives "12". A missing key
     * gives "", and a value with no "&" after it runs to the end of the text.
     */
    private String retrieveIds(final String productUrl, String subString) {
	String idRetrieved = "";
	AZLogger.debugLog("inside retrieveIds=====", productUrl);
	// The key is matched as plain text anywhere in the URL, so it can also match inside a longer
	// key name.
	int indexpos = productUrl.indexOf(subString);
	
	if (indexpos != -1) {
	    idRetrieved = productUrl.substring(indexpos);
	    int ampPos = idRetrieved.indexOf("&");
	    int eqPos = idRetrieved.indexOf("=");
	    if (eqPos > -1)
		idRetrieved = idRetrieved.substring(eqPos + 1, ampPos > -1 ? ampPos : idRetrieved.length());
	    else
		idRetrieved = "";
	    AZLogger.debugLog("category id=====", idRetrieved);
	}

	return idRetrieved;
    }

    @Override
    public void onAttach(final Activity aActivity) {
	super.onAttach(aActivity);
	// The filter hook is set only when the host activity implements FilterOperation; otherwise it
	// stays null and customOnItemClick skips clearing filters.
	if (aActivity instanceof FilterOperation) {
	    mFilterOperation = (FilterOperation) aActivity;
	}
    }

    public void selectSearch() {
	// Does nothing before onCreateView has built the view. Otherwise it focuses the search box,
	// moves the cursor to the end of its text and shows the keyboard.
	if (mRootView != null) {
	    View aSearch = mRootView.findViewById(R.id.header_search_view);
	    AutoCompleteTextView edittext = ((AutoCompleteTextView) aSearch.findViewById(111));
	    if (edittext != null) {
		edittext.requestFocus();
		edittext.setSelection(edittext.getText().length());
		showKeyboard(getmActivity(), edittext);
	    }
	}
    }
}
