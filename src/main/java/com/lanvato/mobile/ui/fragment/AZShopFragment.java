/*
 * Builds a shop home screen from a home-content response and a targeter response that are fetched
 * together: a promotional carousel, a grid of section tiles and a bottom banner. initializeView
 * first runs an UpdateUI task, which draws mHomeResponse or, if that is empty, content rebuilt
 * from HOME rows that an earlier fetch saved in the dynamic table. It then sends both requests
 * through AZModelManager, unless a fetch is already pending. The response handler rewrites the
 * HOME rows (TEXT, BANNER and FIXED sub types), merges the targeter items into mHomeResponse and
 * runs UpdateUI again. Tile taps reach onClick, and onResume either shows a first-run overlay,
 * whose close starts loading, or loads at once.
 */
package com.lanvato.mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.DynamicTable;
import com.lanvato.mobile.database.DynamicTableDAO;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.interfaces.DialogCloseListener;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.HomeRequest;
import com.lanvato.mobile.model.request.TargettersRequest;
import com.lanvato.mobile.model.response.BannerListModelResponse;
import com.lanvato.mobile.model.response.BottomImage;
import com.lanvato.mobile.model.response.ContentObject;
import com.lanvato.mobile.model.response.HomeResponse;
import com.lanvato.mobile.model.response.HomeRootObject;
import com.lanvato.mobile.model.response.ItemListImage;
import com.lanvato.mobile.model.response.TargetItem;
import com.lanvato.mobile.model.response.TargetItemsResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.Carousel;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DialogCloseListener so the first-run overlay opened in onResume can call back into
 * onDialogCloseListener and start loading only after the user closes it.
 */
public class AZShopFragment extends AZBaseFragment implements DialogCloseListener {
    /**
     * Instance variable to save the HomeResponse
     */
    HomeResponse mHomeResponse = null;
    /**
     * Overlay dialog fragment shown on first run
     */
    private AZOverlayDialogFragment mOverlayDialogFragment = null;

    /**
     * mLoginFragment variable for storing reference of login fragment
     */
    private final Fragment mLoginFragment = null;
    /**
     * List used for request
     */
    final List<Object> mRequestList = new ArrayList<>();
    /**
     * Instance of root view
     */
    View mRootView = null;
    /**
     * List used for response
     */
    final List<Object> mResponseList = new ArrayList<>();

    /**
     * This method is used to connect to server and get the result.
     */
    private void initializeView() {

        // The progress dialog goes up before anything is drawn. UpdateUI.onPostExecute hides it
        // after drawing a non-null result, and the response handler hides it after a fetch.
        showProgresDialog(getActivity());
        // This first pass draws whatever is already available. doInBackground reads the
        // mHomeResponse field directly and ignores the parameter, so on a fresh fragment this
        // falls back to the database copy.
        new UpdateUI()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mHomeResponse);

        // The request and response objects are paired by position, home at index 0 and targeter at
        // index 1. The handler later tells responses apart by runtime type, not by index.
        final HomeRequest mRequest = new HomeRequest();
        final HomeResponse mResponse = new HomeResponse();
        final TargetItemsResponse targettersResponse = new TargetItemsResponse();
        TargettersRequest targettersRequest = new TargettersRequest();
        // The targeter is chosen by a name taken from the target_shop string resource.
        targettersRequest.setTargeterName(getString(R.string.target_shop));

        boolean isNewRequest = false;
        // This takes the same lock the handler takes while it reads the responses, so the filling
        // below and the reading there do not overlap.
        synchronized (mResponseList) {
            showProgresDialog(getActivity());

            // Both lists are empty only when no fetch is pending, because the handler clears them
            // once its message is handled. A second call made while a fetch is in flight, for
            // example from a repeated onResume, adds nothing and sends nothing.
            if (mResponseList.size() == 0 && mRequestList.size() == 0) {
                mRequestList.add(mRequest);
                mRequestList.add(targettersRequest);
                mResponseList.add(mResponse);
                mResponseList.add(targettersResponse);
                isNewRequest = true;
            }
        }
        // create service manager object
        final AZModelManager<Object, Object> serviceManager = new AZModelManager<>(
                this.getmActivity());

        // create a handler
        final Handler responseHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Once the fragment is detached, the whole switch is skipped, with no database
                // writes, drawing or error display. The request and response lists are still
                // cleared below, so a later attach can fetch again.
                if (isAdded()) {
                    switch (msg.what) {

                        // request succeeded
                        case 100:
                            // Every HOME row is deleted before the new data is written. A sub type
                            // that gets no data from this response stays empty until the next
                            // fetch.
                            final DynamicTableDAO tableDao = new DynamicTable(AZDatabase.getInstance(getmActivity()).getWritableDatabase());
                            tableDao.clearTableContent(DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME);
                            showProgresDialog(getmActivity());

                            // Inserting data in the tables
                            final List<BannerListModelResponse> list = new ArrayList<>();
                            synchronized (mResponseList) {
                                HomeResponse homeResponse = null;
                                showProgresDialog(getActivity());

                                for (Object o : mResponseList) {
                                    if (o != null && o instanceof HomeResponse) {

                                        homeResponse = (HomeResponse) o;

                                        if (homeResponse != null) {
                                            // save the item list entries
                                            try {
                                                // Only the first ContentObject's item list is
                                                // stored. A missing or empty list writes no TEXT
                                                // rows, so the table has none after the clear above.
                                                if (homeResponse.getAtgResponse() != null &&
                                                        homeResponse.getAtgResponse().getContents() != null &&
                                                        homeResponse.getAtgResponse().getContents().size() > 0 &&
                                                        homeResponse.getAtgResponse().getContents().get(0).getItemListImage() != null &&
                                                        homeResponse.getAtgResponse().getContents().get(0).getItemListImage().size() > 0) {

                                                    for (ItemListImage itemList : homeResponse.getAtgResponse().getContents().get(0).getItemListImage()) {
                                                        final BannerListModelResponse bannerListModelResponse = new BannerListModelResponse();
                                                        bannerListModelResponse.setAction(itemList.getActionURL());
                                                        // Three fields are packed into one string, joined by
                                                        // semicolons. For example, primary "SHOP", secondary
                                                        // "Parts" and colour "#FFFFFF" are stored as
                                                        // "SHOP;Parts;#FFFFFF".
                                                        bannerListModelResponse.setPosition(itemList.getPrimaryContent() + ";"
                                                                + itemList.getSecondaryContent()
                                                                + ";"
                                                                + itemList.getBackgroundColor());
                                                        bannerListModelResponse.setUrl(itemList.getImageURL());
                                                        list.add(bannerListModelResponse);
                                                    }
                                                    tableDao.insertBannerList(list, DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.TEXT);
                                                }
                                            } catch (Exception e) {
                                                // Any exception while building or inserting TEXT
                                                // rows is only logged. Processing continues, and
                                                // mHomeResponse is still replaced below.
                                                AZLogger.exceptionLog(e);
                                            }
                                        }

                                        if (homeResponse != null) {
                                            // The fresh home response replaces the held one even
                                            // when its contents are empty. The targeter branch
                                            // then merges into this new object.
                                            mHomeResponse = homeResponse;
                                        }
                                    } else if (o != null && o instanceof TargetItemsResponse) {
                                        final BottomImage instance = new BottomImage();
                                        final List<TargetItem> promotionList = new ArrayList<>();
                                        final TargetItemsResponse targetItemsResponse = (TargetItemsResponse) o;
                                        // A targeter response counts as usable only if it reports
                                        // success and has at least one item. Otherwise its form
                                        // exception is shown as a form error, and no BANNER or
                                        // FIXED rows are written.
                                        if (targetItemsResponse != null && targetItemsResponse.isSuccess()
                                                && targetItemsResponse.getAtgResponse() != null &&
                                                targetItemsResponse.getAtgResponse().size() > 0) {
                                            // Clearing here keeps the TEXT entries built from the
                                            // home response out of the BANNER rows.
                                            list.clear();
                                            final List<TargetItem> itemList = targetItemsResponse.getAtgResponse();

                                            if (itemList != null && itemList.size() > 0) {

                                                // The bound stops one item short of the end. Every
                                                // item except the last becomes a carousel banner and
                                                // a promotion, and the last is kept for the bottom
                                                // image. With 4 items, indexes 0 to 2 become banners
                                                // and index 3 the bottom image. With 1 item, the
                                                // loop runs zero times.
                                                for (int i = 0; i < itemList.size() - 1; i++) {
                                                    final TargetItem targetItem = itemList.get(i);
                                                    BannerListModelResponse bannerList = new BannerListModelResponse();
                                                    bannerList.setAction(targetItem.getExternalLink());
                                                    bannerList.setUrl(targetItem.getImageUrl());
                                                    list.add(bannerList);
                                                    // Each promotion is a new TargetItem with only
                                                    // description, link and image URL copied. These are
                                                    // later appended to mHomeResponse's promotional
                                                    // list.
                                                    final TargetItem targetItemResponse = new TargetItem();
                                                    targetItemResponse.setDescription(targetItem.getDescription());
                                                    targetItemResponse.setExternalLink(targetItem.getExternalLink());
                                                    targetItemResponse.setImageUrl(targetItem.getImageUrl());
                                                    promotionList.add(targetItemResponse);
                                                }
                                                // The bottom image gets its URLs only when there are
                                                // at least two items. With one item, it keeps empty
                                                // fields.
                                                if (itemList.size() > 1) {
                                                    final TargetItem targetItem = itemList.get(itemList.size() - 1);
                                                    instance.setActionURL(targetItem.getExternalLink());
                                                    instance.setImageURL(targetItem.getImageUrl());
                                                }
                                            }
                                            // BANNER rows are written even when the list is empty.
                                            // UpdateUI later treats an empty BANNER set as "no
                                            // stored copy".
                                            tableDao.insertBannerList(list, DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.BANNER);
                                            // instance is created at the top of this branch, so a
                                            // FIXED row is written each time the branch runs. With
                                            // a single target item, its action and image URL stay
                                            // unset.
                                            if (instance != null) {
                                                final List<BannerListModelResponse> listBottom = new ArrayList<>();
                                                final BannerListModelResponse bannerListModelResponse = new BannerListModelResponse();
                                                bannerListModelResponse.setAction(instance.getActionURL());
                                                bannerListModelResponse.setUrl(instance.getImageURL());
                                                listBottom.add(bannerListModelResponse);
                                                tableDao.insertBannerList(listBottom, DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.FIXED);
                                            }
                                            // The merge needs mHomeResponse to have a first
                                            // ContentObject with a non-null promotional list. The
                                            // home response sits first in mResponseList, so in
                                            // this loop it has already been assigned at this
                                            // point. If the guard fails, the targeter items reach
                                            // only the database.
                                            if (mHomeResponse != null && mHomeResponse.getAtgResponse() != null &&
                                                    mHomeResponse.getAtgResponse().getContents() != null
                                                    && mHomeResponse.getAtgResponse().getContents().size() > 0 && mHomeResponse.getAtgResponse().getContents().get(0).getPromotional() != null) {
                                                mHomeResponse.getAtgResponse().getContents().get(0).getPromotional().addAll(promotionList);

                                                if (instance != null) {
                                                    // If there is no bottom-image list, one is created
                                                    // so the targeter's bottom image can still be added.
                                                    if (mHomeResponse.getAtgResponse().getContents().get(0).getBottomImages() != null) {
                                                        mHomeResponse.getAtgResponse().getContents().get(0).getBottomImages().add(instance);
                                                    } else {
                                                        mHomeResponse.getAtgResponse().getContents().get(0).setBottomImages(new ArrayList<BottomImage>());
                                                        mHomeResponse.getAtgResponse().getContents().get(0).getBottomImages().add(instance);
                                                    }
                                                }
                                            }
                                        } else {
                                            AZUtils.handleConnectionError(getmActivity(),
                                                    targetItemsResponse.getFormException(), NetworkError.AZNetworkErrorCodes.FORM_ERROR);
                                        }
                                    } else {
                                        // Any list entry that is neither response type, including
                                        // null, is reported as a connection error. msg.arg2 is
                                        // used as an ordinal into AZNetworkErrorCodes.
                                        AZUtils.handleConnectionError(getmActivity(), null,
                                                NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                                    }
                                }
                            }
                            // The second pass draws the merged response. mHomeResponse is normally
                            // non-null here, so doInBackground returns it without touching the
                            // database.
                            new UpdateUI()
                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mHomeResponse);
                            // This runs right after the task is queued, not after it finishes, so
                            // the dialog closes before drawing completes.
                            hideProgressDialog();
                            break;

                        // Any code other than 100 is shown as a network error. msg.arg2 must be a
                        // valid ordinal of AZNetworkErrorCodes.
                        default:
                            if (isAdded()) {
                                AZUtils.handleConnectionError(getmActivity(), null,
                                        NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
                                hideProgressDialog();
                            }
                            break;
                    }
                }

                /*
                 * We have got the result, so clear the request list
                 */
                if (mRequestList != null) {
                    AZLogger.debugLog("AZModelManager", "Clearing request..");

                    // Emptying both lists, whichever branch ran, reopens the gate in
                    // initializeView so the next call can send a new fetch.
                    mRequestList.clear();
                }

                /*
                 * We have got the result, so clear the response list
                 */
                if (mResponseList != null) {
                    AZLogger.debugLog("AZModelManager", "Clearing response..");

                    mResponseList.clear();
                }
            }
        };

        // Only the call that filled the lists sends them. The shared lists are handed over, and
        // the manager fills the response objects in place.
        if (isNewRequest) {
            serviceManager.getResult(mRequestList, mResponseList, responseHandler);
        }
    }

    /**
     * Resets the search view that onCreateView built on mRootView. It needs onCreateView to have
     * run first.
     */
    public void clearSearchBox() {

        clearSearchView(mRootView);
    }

    /**
     * Adds nothing to the base behaviour; it only delegates.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Grid tiles carry their ItemListImage as the view tag, set in UpdateUI. A case-insensitive
     * match on the tile's primary text picks the destination. Each branch records a site-section
     * event and a campaign event with the tile's action URL, then navigates. Other views fall
     * through to the base class.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.az_shopfrag_grid_item_layout) {
            final ItemListImage itemListImage = (ItemListImage) v.getTag();
            // appendUrl starts empty and is set to each branch's page name before both tracking
            // calls use it. A tile with unmatched text sends no events.
            String appendUrl = "";
            if (itemListImage != null) {
                final String primaryContent = itemListImage.getPrimaryContent();
                if (!TextUtils.isEmpty(primaryContent)) {
                    if (primaryContent.equalsIgnoreCase("SHOP")) {

                        Fragment mFragment;
                        // The category fragment is created from its class name and added under the
                        // "Shop" tag. POP_IF_PRESENT_ELSE_ADD_NEW is passed so an existing entry
                        // can be reused rather than stacked.
                        mFragment = Fragment.instantiate(getmActivity(), AZProductCategoryFragment.class.getName());
                        appendUrl = "Autozone:Shop Page";
                        AppUsageCollector.getInstance().trackEvent("Shop",
                                "Navigate to SHOP tab",
                                "Site Section Clicked", "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackSiteSection(mContext, itemListImage.getPrimaryContent(), appendUrl));
                        setSiteSectionDetails("Autozone:Shop Page");
                        AppUsageCollector.getInstance().trackEvent("Shop",
                                "To get selected campaign id value",
                                itemListImage.getActionURL(), "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackCampaignID(itemListImage.getActionURL(), appendUrl));
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Shop", mFragment,
                                    AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                        }

                    }

                    else if (primaryContent.equalsIgnoreCase("FIND A STORE")) {
                        Fragment mFragment;
                        // The store search screen follows the same pattern, but its site-section
                        // event uses the "Store" category while its campaign event still uses
                        // "Shop".
                        mFragment = Fragment.instantiate(getmActivity(), AZStoreSearchFragment.class.getName());
                        appendUrl = "Autozone:Store Search Page";
                        setSiteSectionDetails(appendUrl);
                        AppUsageCollector.getInstance().trackEvent("Store",
                                "Navigate to FIND A STORE tab",
                                "Site Section Clicked", "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackSiteSection(mContext, itemListImage.getPrimaryContent(), appendUrl));
                        AppUsageCollector.getInstance().trackEvent("Shop",
                                "To get selected campaign id value",
                                itemListImage.getActionURL(), "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackCampaignID(itemListImage.getActionURL(), appendUrl));
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Stores", mFragment,
                                    AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                        }

                    } else if (primaryContent.equalsIgnoreCase("DEALS & SPECIALS")) {
                        Fragment mFragment;

                        appendUrl = "Autozone:Deals Landing Page";
                        AppUsageCollector.getInstance().trackEvent("Deals",
                                "Navigate to DEALS & SPECIALS tab",
                                "Site Section Clicked", "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackSiteSection(mContext, itemListImage.getPrimaryContent(),
                                        appendUrl));
                        AppUsageCollector.getInstance().trackEvent("Shop",
                                "To get selected campaign id value",
                                itemListImage.getActionURL(), "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackCampaignID(itemListImage.getActionURL(), appendUrl));
                        // Deals need a default store. Without one, the user goes to the set-store
                        // screen and no deals fragment is created. Both tracking events have
                        // already been sent by then.
                        if (sDefaultStore == null) {
                            gotoSetStoreScreen(getmActivity());
                        } else {
                            mFragment = Fragment.instantiate(this.getActivity(), AZDealsFragment.class.getName());
                            if (mBaseOperation != null) {
                                // The deals fragment is added under the "My Zone" tag, not a
                                // deals-specific one.
                                mBaseOperation.addNewFragment("My Zone",
                                        mFragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                            }

                        }

                    } else if (primaryContent.equalsIgnoreCase("REPAIR HELP")) {
                        Fragment mFragment;
                        appendUrl = "Autozone:Repair Help Landing Page";
                        mFragment = Fragment.instantiate(getmActivity(), AZRepairHelpFragment.class.getName());
                        setSiteSectionDetails(appendUrl);
                        AppUsageCollector.getInstance().trackEvent("Repair Help",
                                "Navigate to REPAIR HELP tab",
                                "Site Section Clicked", "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackSiteSection(mContext, itemListImage.getPrimaryContent(), appendUrl));
                        AppUsageCollector.getInstance().trackEvent("Shop",
                                "To get selected campaign id value",
                                itemListImage.getActionURL(), "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackCampaignID(itemListImage.getActionURL(), appendUrl));
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment("Repair Help", mFragment,
                                    AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                        }
                    } else if (primaryContent.equalsIgnoreCase("MYZONE")) {
                        // The MYZONE tile opens the menu instead of adding a fragment, and its
                        // campaign event uses its own category name.
                        if (mBaseOperation != null) {
                            mBaseOperation.onShowMenu();
                        }
                        appendUrl = "Autozone:Left Menu Screen";
                        setSiteSectionDetails(appendUrl);
                        AppUsageCollector.getInstance().trackEvent("MyZone",
                                "Navigate to MY ZONE tab",
                                "Site Section Clicked", "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackSiteSection(mContext, itemListImage.getPrimaryContent(), appendUrl));
                        AppUsageCollector.getInstance().trackEvent("Campaign_ID_MY_ZONE",
                                "To get selected campaign id value",
                                itemListImage.getActionURL(), "1", AZUtils.getDeviceId(mContext),
                                AZBaseActivity.getSessionId(mContext),
                                TrackingHelper.trackCampaignID(itemListImage.getActionURL(), appendUrl));
                    }
                }
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // Inflating with a null parent ignores the layout's root layout parameters. The fragment
        // manager attaches the returned view itself. mRootView is kept for the search box and for
        // UpdateUI's drawing.
        mRootView = inflater.inflate(R.layout.az_shopfragment, null);
        AZLogger.infoLog("LOADING", getClass().getName() + " onCreate");
        // The load start time is recorded here, and onResume subtracts it from the current time to
        // report how long the screen took to appear.
        setTimeToLoad(System.currentTimeMillis());
        createSearchView(mRootView);

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        AZLogger.debugLog(getClass().getName(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AZLogger.debugLog("control",
                "inside onDetach of com.lanvato.mobile.ui.fragment.AZShopFragment");
        // Only an open login dialog is dismissed, and the cast assumes the field holds an
        // AZLoginFragment.
        if (mLoginFragment != null) {
            if (((AZLoginFragment) mLoginFragment).dialog != null) {
                ((AZLoginFragment) mLoginFragment).dialog.dismiss();
            }
        }
    }

    @Override
    public void onDialogCloseListener() {
        // Called when the first-run overlay closes, so on first run the content loads only after
        // the overlay is gone.
        initializeView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Calculate the time diff and pass it to the method to send time report
        // to analytics
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
                "Autozone:Shop Page");
        // On first run, the overlay is shown instead of loading content. Once created,
        // mOverlayDialogFragment stays non-null, so later resumes of the same instance go straight
        // to initializeView. This method does not change the first-run flag itself.
        if (AZPreference.isFirstRun(getActivity())
                && mOverlayDialogFragment == null) {
            final FragmentManager mgr = getActivity()
                    .getSupportFragmentManager();
            mOverlayDialogFragment = new AZOverlayDialogFragment();
            mOverlayDialogFragment.setOnCloseListener(this);
            // The progress dialog is hidden so it does not sit over the overlay.
            hideProgressDialog();
            // The boolean preference keyed "sutoSuggestions" is set to true before the overlay is
            // shown.
            AZPreference.writeSharePref(getActivity().getBaseContext(),
                    "sutoSuggestions", true);
            mOverlayDialogFragment.show(mgr, "login Dialog Fragment");

        } else {
            initializeView();
        }

    }

    @Override
    public void onVehicleSet() {
        // Adds nothing to the base behaviour; it only delegates.
        super.onVehicleSet();
    }

    /**
     * Chooses content on a background thread and draws it on the UI thread. The content is either
     * the in-memory response or one rebuilt from the dynamic table. Both initializeView and the
     * response handler start it on the thread pool executor, so two runs can overlap; the check in
     * onPostExecute decides which result is drawn.
     */
    class UpdateUI extends AsyncTask<HomeResponse, Void, HomeResponse> {


        @Override
        protected HomeResponse doInBackground(final HomeResponse... params) {
            AZLogger.debugLog(getClass().getName(), "intialize View");
            // A detached fragment yields null, which onPostExecute draws nothing for.
            if (isAdded()) {
                // The database is read only when nothing is held in memory. A held response always
                // wins over stored rows.
                if (mHomeResponse == null && getmActivity() != null) {
                    final DynamicTableDAO tableDao = new DynamicTable(AZDatabase.getInstance(getmActivity()).getReadableDatabase());
                    if (tableDao != null) {
                        final List<BannerListModelResponse> list = tableDao.getBannerList(DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.BANNER);
                        // BANNER rows decide whether a stored copy exists. With zero banner rows,
                        // null is returned even if TEXT or FIXED rows exist.
                        if (list != null && list.size() > 0) {
                            final List<BannerListModelResponse> listItem = tableDao.getBannerList(DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.TEXT);
                            final List<BannerListModelResponse> listBottom = tableDao.getBannerList(DynamicTable.AZ_DYNAMIC_ROOT_TYPE.HOME, DynamicTable.AZ_DYNAMIC_SUB_TYPE.FIXED);

                            // The rebuilt response has one ContentObject: BANNER rows become
                            // promotions, TEXT rows the tile list and FIXED rows the bottom
                            // images. These are the same sub types the response handler writes.
                            final HomeResponse storedResponse = new HomeResponse();
                            storedResponse.setAtgResponse(new HomeRootObject());
                            storedResponse.getAtgResponse().setContents(new ArrayList<ContentObject>());
                            final ContentObject contentObject = new ContentObject();
                            contentObject.setPromotional(TargetItem.copyFrom(list));
                            contentObject.setItemListImage(ItemListImage.copyFrom(listItem));
                            contentObject.setBottomImages(BottomImage.copyFrom(listBottom));
                            storedResponse.getAtgResponse().getContents().add(contentObject);

                            return storedResponse;
                        }
                    }

                } else {
                    // The held response is returned as it is, not copied, so drawing uses the same
                    // object the handler merges into.
                    return mHomeResponse;
                }
            }

            // A null result draws nothing and leaves the progress dialog showing, for example on a
            // first launch with an empty table, until the response handler hides it.
            return null;
        }

        /**
         * Draws the carousel, bottom banner and tile grid from the first ContentObject of the
         * result. It then records the result as mHomeResponse, so later database rebuilds are no
         * longer drawn over it.
         */
        @Override
        protected void onPostExecute(final HomeResponse result) {
            // Views are touched only while attached, because the task can finish after the
            // fragment has gone. A stored result is not drawn once a newer response is held.
            if (isAdded() && (mHomeResponse == null || mHomeResponse == result)) {
                final Carousel carousel = (Carousel) mRootView.findViewById(R.id.carousel);
                if (getmActivity() != null && result != null &&
                        result.getAtgResponse() != null &&
                        result.getAtgResponse()
                                .getContents() != null &&
                        result.getAtgResponse()
                                .getContents().size() > 0) {
                    // The promotional list may be null; the loop condition below checks it before
                    // each use.
                    final List<TargetItem> promotions = result.getAtgResponse()
                            .getContents().get(0).getPromotional();
                    final ArrayList<View> carouselViews = new ArrayList<>();
                    AZImageManager imgmgr = null;
                    if (mBaseOperation != null) {
                        imgmgr = mBaseOperation.getImageManager();
                    }
                    // Each promotion gets its own inflated view. The image URL goes in the plain
                    // tag, and the link goes under R.id.TagId, which the click listener reads
                    // back.
                    for (int i = 0; promotions != null && i < promotions.size(); i++) {
                        View itemView = LayoutInflater
                                .from(getmActivity().getApplicationContext())
                                .inflate(
                                        R.layout.az_shop_carausel_item, null, false);
                        carouselViews.add(itemView);
                        ImageView bannerImage = (ImageView) itemView.findViewById(R.id.az_carausel_item_img);
                        bannerImage.setTag(promotions.get(i).getImageUrl());
                        bannerImage.setTag(R.id.TagId, promotions.get(i).getExternalLink());
                        bannerImage.setOnClickListener(new OnClickListener(
                        ) {

                            @Override
                            public void onClick(
                                    View v) {
                                final String url = (String) v.getTag(R.id.TagId);
                                // banners without a link do nothing
                                if (url == null) {
                                    return;
                                }
                                // A link without the app's custom scheme prefix opens in an in-app
                                // web view fragment, passed as the "url" argument. Links with the
                                // prefix go to AZUtils.handleUrl.
                                if (!url.startsWith("autozone://")) {
                                    final Fragment mFragment = Fragment.instantiate(getmActivity(), AZInAppWebViewFragment.class.getName());
                                    final Bundle b = new Bundle();
                                    b.putString("url", url);
                                    mFragment.setArguments(b);
                                    if (mBaseOperation != null) {
                                        mBaseOperation.addNewFragment(null,
                                                mFragment,
                                                AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                                    }
                                } else {
                                    AZUtils.handleUrl(url,
                                            AZShopFragment.this.getActivity());
                                }
                            }
                        });
                        // Images load only when the base operation supplies an image manager.
                        // Otherwise the item shows whatever its layout defines.
                        if (imgmgr != null) {
                            imgmgr.displayImage(
                                    promotions.get(i).getImageUrl(), bannerImage, R.drawable.az_default_banner_home);
                        }
                    }
                    // The collected views are passed to the carousel only if the layout contains
                    // one.
                    if (carousel != null) {
                        carousel.setupUI(carouselViews);
                    }

                    final LinearLayout grid = (LinearLayout) mRootView.findViewById(R.id.az_grid);
                    final List<ItemListImage> listItems = result.getAtgResponse()
                            .getContents().get(0).getItemListImage();
                    // The bottom banner and tile grid are redrawn only when the item list is
                    // non-empty. Otherwise both keep what an earlier draw put there.
                    if (listItems != null && listItems.size() > 0) {
                        if (result.getAtgResponse()
                                .getContents().get(0).getBottomImages() != null && result.getAtgResponse()
                                .getContents().get(0).getBottomImages().size() > 0) {
                            final LinearLayout mLinBottomImg = (LinearLayout) mRootView.findViewById(R.id.img_bottom_container);
                            // The container is emptied first so repeated draws leave a single
                            // bottom image.
                            if (mLinBottomImg.getChildCount() > 0) {
                                mLinBottomImg.removeAllViews();
                            }
                            final ImageView img = new ImageView(getmActivity());
                            img.setTag(result.getAtgResponse()
                                    .getContents().get(0).getBottomImages().get(0).getImageURL());
                            // If the first bottom image's URL fails AZUtils.isNotNull, the
                            // container is hidden. The image view is still built and added to it.
                            if (!AZUtils.isNotNull(result.getAtgResponse()
                                    .getContents().get(0).getBottomImages().get(0).getImageURL())) {
                                mRootView.findViewById(R.id.img_bottom_container).setVisibility(View.GONE);
                            } else {
                                mLinBottomImg.setVisibility(View.VISIBLE);
                            }
                            // This uses the same routing as the carousel banners. It reads the
                            // action URL from R.id.TagId when clicked, so the tag set further down
                            // is in place by then.
                            img.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(final View v) {

                                    final String url = (String) v.getTag(R.id.TagId);
                                    if (url != null) {
                                        if (!url.startsWith("autozone://")) {
                                            final Fragment mFragment = Fragment.instantiate(getmActivity(), AZInAppWebViewFragment.class.getName());
                                            final Bundle b = new Bundle();
                                            b.putString("url", url);
                                            mFragment.setArguments(b);
                                            if (mBaseOperation != null) {
                                                mBaseOperation.addNewFragment(null,
                                                        mFragment,
                                                        AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
                                            }
                                        } else {
                                            AZUtils.handleUrl(url,
                                                    AZShopFragment.this.getActivity());
                                        }
                                    }
                                }
                            });
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            img.setAdjustViewBounds(true);
                            img.setTag(result.getAtgResponse()
                                    .getContents().get(0).getBottomImages().get(0).getImageURL());
                            // The action URL stored here is what the listener above opens. Only
                            // the first bottom image is ever shown.
                            img.setTag(R.id.TagId, result.getAtgResponse()
                                    .getContents().get(0).getBottomImages().get(0).getActionURL());
                            imgmgr.displayImage(result.getAtgResponse()
                                    .getContents().get(0).getBottomImages().get(0).getImageURL(), img, R.drawable.az_default_banner_home);
                            mLinBottomImg.addView(img);
                        } else {
                            // With no bottom images, the container is hidden rather than emptied.
                            mRootView.findViewById(R.id.img_bottom_container).setVisibility(View.GONE);
                        }
                        final LayoutInflater inflater = (LayoutInflater) getActivity()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // The grid is cleared so running UpdateUI twice, as initializeView and the
                        // handler do, does not duplicate the tiles.
                        if (grid.getChildCount() > 0) {
                            grid.removeAllViews();
                        }
                        // Separators go before the first tile, after each tile and once more at
                        // the end. For 3 tiles, that is 1 + 3 + 1 = 5 lines.
                        drawLine(
                                getmActivity(), grid, R.drawable.az_line_image);
                        for (final ItemListImage items : listItems) {
                            final View v = inflater.inflate(R.layout.az_shopfragment_grid_items, null);
                            final TextView primaryText = (TextView) v.findViewById(R.id.az_shopfrag_grid_item_primary_textview);
                            final TextView secondaryText = (TextView) v.findViewById(R.id.az_shopfrag_grid_item_secondary_textview);
                            primaryText.setText(items.getPrimaryContent());
                            secondaryText.setText(items.getSecondaryContent());
                            grid.addView(v);

                            final ImageView iconImage = (ImageView) v.findViewById(R.id.az_shopfrag_grid_item_main_icon);
                            iconImage.setTag(items.getImageURL());
                            final String primaryContent = items.getPrimaryContent();
                            // The icon is chosen by the same case-insensitive text match that
                            // onClick uses. Unmatched texts keep the layout's icon, and the image
                            // URL tag is not used to load one.
                            if (primaryContent != null) {
                                if (primaryContent.equalsIgnoreCase("SHOP")) {
                                    iconImage.setImageResource(R.drawable.az_small_icon_shop);
                                } else if (primaryContent.equalsIgnoreCase("FIND A STORE")) {
                                    iconImage.setImageResource(R.drawable.az_small_icon_location);
                                } else if (primaryContent.equalsIgnoreCase("DEALS & SPECIALS")) {
                                    iconImage.setImageResource(R.drawable.az_small_icon_deals);
                                } else if (primaryContent.equalsIgnoreCase("REPAIR HELP")) {
                                    iconImage.setImageResource(R.drawable.az_small_icon_repairhelp);
                                } else if (primaryContent.equalsIgnoreCase("MYZONE")) {
                                    iconImage.setImageResource(R.drawable.az_small_icon_myzone);
                                }
                            }
                            // Tile taps go to the fragment's onClick, which reads the
                            // ItemListImage set as the tag on the next line.
                            v.setOnClickListener(AZShopFragment.this);
                            v.setTag(items);
                            drawLine(
                                    getmActivity(), grid, R.drawable.az_line_image);
                        }
                        drawLine(
                                getmActivity(), grid, R.drawable.az_line_image);
                    }
                    // Storing the drawn result means later database fallbacks are skipped in
                    // doInBackground and refused by the check above. The dialog is hidden only
                    // when something was drawn.
                    mHomeResponse = result;
                    hideProgressDialog();
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // No setup is needed before the background work, so this only delegates.
            super.onPreExecute();
        }
    }
}
