package com.lanvato.mobile.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.MultiplePartImageGalleryAdapter;
import com.lanvato.mobile.adapter.PartListAdapter;
import com.lanvato.mobile.adapter.SearchResultsListAdapter;
import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.bo.SearchSettings;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.da.VehiclesMetaData;
import com.lanvato.mobile.helper.PartsContentRetriever.NavigationItemType;
import com.lanvato.mobile.helper.PartsContentRetriever.PartsRetrievalContentType;
import com.lanvato.mobile.ui.BounceInterpolator;
import com.lanvato.mobile.ui.CustomAnimationLayout;
import com.lanvato.mobile.view.HomeView;
import android.view.animation.OvershootInterpolator;

import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * This helper class handles the behavior related to part lookup, part search, and shopping cart population.
 */
public final class PartsHelper
{
    /**
     * Message code that the detail view's cart button posts to mPartClickRowHandler; unlike the
     * list cart buttons it adds mSelectedPart straight away, with no image animation and no
     * position lookup.
     */
    public static final int DETAIL_CART_BUTTON_CLICK_MSG_ID = 264;

    /**
     * Handles part image clicks, part row clicks and the detail view's cart button.
     */
    Handler mPartClickRowHandler = new Handler()
    {
        // A Handler built with no arguments is bound to the looper of the thread constructing
        // PartsHelper, so these cases run on that thread; what names the source, and arg1/arg2
        // hold either image coordinates or list positions depending on the case.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case PartListAdapter.CART_BUTTON_CLICK_MSG_ID:
                {
                    // arg1 and arg2 already carry the image's left and top, so the row position
                    // travels in the data bundle and falls back to -1 when missing; position2 is
                    // passed as -1 so the cart code later reads from the plain part list adapter,
                    // not the search results.
                    int position = msg.getData().getInt("position", -1);
                    startPartImageAnimation((Drawable) msg.obj, msg.arg1, msg.arg2, position, -1);
                }
                    break;
                case PartListAdapter.ROW_CLICK_MSG_ID:
                {
                    // The newest list view is the one on screen while the stacks match the
                    // flipper. A search results list is expandable, so arg1 and arg2 are group and
                    // child positions there; for a plain list they become onItemClick's position
                    // and id.
                    ListView lv = mPartListViews.lastElement();
                    if (lv instanceof ExpandableListView)
                    {
                        ExpandableListView elv = (ExpandableListView) lv;
                        SearchResultsListAdapter adapter = (SearchResultsListAdapter) elv.getExpandableListAdapter();
                        handlePartItemSelection((Part)adapter.getChild(msg.arg1, msg.arg2));
                    }
                    else
                    {
                        // A null row view is enough because PartItemOnClickListener finds the item
                        // through parent.getItemAtPosition and never reads the view argument.
                        mPartItemOnClickListener.onItemClick(lv, null, msg.arg1, msg.arg2);
                    }
                }
                    break;
                case SearchResultsListAdapter.CART_BUTTON_CLICK_MSG_ID:
                {
                    // Search result rows address a part by group and child, so both come from the
                    // bundle; a child position above -1 is what later sends the cart code to
                    // mSearchResultsAdapter instead of the part list stack.
                    int groupPosition = msg.getData().getInt("group_position", -1);
                    int childPosition = msg.getData().getInt("child_position", -1);
                    startPartImageAnimation((Drawable) msg.obj, msg.arg1, msg.arg2, groupPosition, childPosition);
                }
                    break;
                case DETAIL_CART_BUTTON_CLICK_MSG_ID:
                {
                    // mSelectedPart is the part last filled in by populatePartDetailView, so this
                    // adds whatever the detail view currently shows, then confirms with a long
                    // toast.
                    populateCart(mSelectedPart);
                    Toast t = Toast.makeText(mParentActivity,
                                             R.string.part_added_to_cart,
                                             Toast.LENGTH_LONG);
                    t.show();
                }
                    break;
            }
        }

        // With a drawable, the work goes to animatePartImageView, which adds the part only when
        // the flight ends; without one, the part is added at once and the toast shown here.
        // position2 above -1 selects a search result child, otherwise position1 indexes the newest
        // part list adapter.
        private void startPartImageAnimation(final Drawable drawable,
                                             final int left,
                                             final int top,
                                             final int position1,
                                             final int position2)
        {
            if (drawable != null)
            {
                FrameLayout globalLayout = (FrameLayout)mApp.mGlobalTabActivity.findViewById(android.R.id.tabhost);
                DisplayMetrics dm = new DisplayMetrics();
                mParentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The difference between the display height and the measured tab host height is
                // treated as the space above the layout, turning screen y into layout y; for
                // example an 800 pixel display with a 762 pixel tab host gives a topOffset of 38.
                final int topOffset = dm.heightPixels - globalLayout.getMeasuredHeight();
                PartsHelper.this.animatePartImageView(globalLayout,
                                                      drawable,
                                                      left,
                                                      top,
                                                      topOffset,
                                                      position1,
                                                      position2);
            }
            else
            {
                if (position2 > -1)
                {
                    populateCart(mSearchResultsAdapter.getChild(position1,
                                                                position2));
                }
                else
                {
                    // size() - 1 names the same element that lastElement() returns in
                    // animatePartImageView, the adapter of the newest lookup list; get(-1) on an
                    // empty stack throws ArrayIndexOutOfBoundsException.
                    populateCart(mPartListAdapters.get(mPartListAdapters.size() - 1).getItem(position1));
                }
                Toast t = Toast.makeText(mParentActivity,
                                         R.string.part_added_to_cart,
                                         Toast.LENGTH_LONG);
                t.show();
            }
        }
    };

    /**
     * An {@link android.widget.AdapterView.OnItemClickListener} that navigates or shows the part detail view based on the type of clicked item.
     */
    private final PartItemOnClickListener mPartItemOnClickListener = new PartItemOnClickListener(false);

    /**
     * A {@link Stack} of {@link PartListAdapter}s currently in use. Elements are pushed onto the {@link Stack} as the User navigates to deeper levels.
     */
    private final Stack<PartListAdapter> mPartListAdapters = new Stack<PartListAdapter>();

    /**
     * A {@link AbsListView.OnScrollListener} that updates the visible part rows once scrolling has stopped.
     */
    private final AbsListView.OnScrollListener mPartListScrollListener = new AbsListView.OnScrollListener()
    {
        // Nothing happens while the list moves; row updates wait for the idle state in
        // onScrollStateChanged.
        @Override
        public void onScroll(AbsListView view,
                             int firstVisibleItem,
                             int visibleItemCount,
                             int totalItemCount)
        {}

        @Override
        public void onScrollStateChanged(AbsListView view,
                                         int scrollState)
        {
            // The adapter is taken from the top of the stack rather than from the view that fired,
            // which matches the scrolled list as long as the stack top is the list on screen.
            PartListAdapter adapter = mPartListAdapters.lastElement();
            switch (scrollState)
            {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // The list view itself is passed so the adapter can work on the rows currently
                    // laid out; flings and touch scrolling fall to the default case and do
                    // nothing.
                    adapter.updateVisibleRows(view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A {@link Stack} of the {@link ListView}s currently in use. Used to adjust rows when scrolling idles.
     */
    private final Stack<ListView> mPartListViews = new Stack<ListView>();

    /**
     * A {@link Handler} that receives the part and navigation items retrieved by {@link PartsContentRetriever} and displays them.
     */
    private final Handler mPartsDataHandler = new Handler()
    {
        // Set once a MULTIPLE_PART message arrives; while set, later navigation lists are treated
        // as related part types instead of main list content. The end message 0 clears it, so each
        // retrieval starts in navigation mode.
        boolean mPartsFound = false;

        @Override
        public void handleMessage(Message msg)
        {
            // Codes: 0 ends a retrieval, -1 means nothing was found, -2 a transport failure, and
            // the BasePartXmlContentHandler constants carry content. When -2 arrives before 0,
            // mTransportError stops the empty-list alert from appearing on top of the error alert.
            switch (msg.what)
            {
                // called after all data has arrived
                case 0:
                {
                    // The dialog comes from addPartDisplayView; the null and isShowing checks let
                    // an end message arrive after the dialog is already gone without dismissing it
                    // twice.
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    PartListAdapter pla = mPartListAdapters.lastElement();
                    // An empty newest adapter at the end means nothing was delivered; sending -1
                    // to this same handler shows the empty alert on a later pass of the message
                    // loop instead of inside this one.
                    if (pla.getCount() == 0)
                    {
                        if (!mTransportError)
                        {
                            sendEmptyMessage(-1);
                        }
                    }
                    else
                    {
                        ListView partListView = mPartListViews.lastElement();
                        pla.updateVisibleRows(partListView);
                    }
                    // Both flags are shared by every retrieval that uses this handler, so they are
                    // cleared here for the next one.
                    mTransportError = false;
                    mPartsFound = false;
                }
                    break;
                // Called if no results were found.
                case -1:
                {
                    showEmptyListAlert();
                }
                    break;
                // called if there was an error communicating with the services
                case -2:
                {
                    mTransportError = true;
                    // The error alert's OK button removes the newest flipper child, which is the
                    // list that failed to fill.
                    showRetrievalErrorAlert();
                }
                    break;
                // called for each single content item
                case BasePartXmlContentHandler.SINGLE_PART_TYPE:
                {
                    // Each single item is appended to the newest adapter, and the flipper jumps to
                    // its last child so the new list appears as soon as its first item arrives.
                    PartListAdapter pla = mPartListAdapters.lastElement();
                    pla.add(msg.obj);
                    mFlipper.setDisplayedChild(mFlipper.getChildCount() - 1);
                }
                    break;
                // called with a list of navigation items; once parts were found they go to the related part types list
                case BasePartXmlContentHandler.MULTIPLE_PART_NAVIGATION:
                {
                    // Before any parts have been seen, navigation items are the content of the
                    // list itself and go to the main adapter.
                    if (!mPartsFound)
                    {
                        PartListAdapter pla = mPartListAdapters.lastElement();
                        ArrayList<GenericPartNavigationItem> navigationItems = (ArrayList<GenericPartNavigationItem>) msg.obj;
                        int count = navigationItems.size();
                        for (int i = 0; i < count; i++)
                        {
                            pla.add(navigationItems.get(i));
                        }
                        mFlipper.setDisplayedChild(mFlipper.getChildCount() - 1);
                    }
                    else
                    {
                        // After parts have arrived, navigation items are related part types: the
                        // button that switches to them is enabled in the newest list view, and the
                        // items go to the newest related adapter, which setupRelatedPartTypesList
                        // pushed for that same view.
                        mFlipper.getChildAt(mFlipper.getChildCount() - 1).findViewById(R.id.related_part_types_button).setEnabled(true);
                        ArrayList<GenericPartNavigationItem> relatedParts = (ArrayList<GenericPartNavigationItem>) msg.obj;
                        PartListAdapter pla = mRelatedPartTypesListAdapters.lastElement();
                        int count = relatedParts.size();
                        for (int i = 0; i < count; i++)
                        {
                            pla.add(relatedParts.get(i));
                        }
                    }
                }
                    break;
                // called with a list of parts
                case BasePartXmlContentHandler.MULTIPLE_PART:
                {
                    // Marks this retrieval as having parts, which changes how any following
                    // MULTIPLE_PART_NAVIGATION message is handled, and reveals the nav bar of the
                    // newest list view before the parts are added.
                    mPartsFound = true;
                    int lastChildIndex = mFlipper.getChildCount() - 1;
                    mFlipper.getChildAt(lastChildIndex).findViewById(R.id.nav_bar_layout).setVisibility(View.VISIBLE);
                    PartListAdapter pla = mPartListAdapters.lastElement();
                    ArrayList<Part> parts = (ArrayList<Part>) msg.obj;
                    int count = parts.size();
                    for (int i = 0; i < count; i++)
                    {
                        pla.add(parts.get(i));
                    }
                    mFlipper.setDisplayedChild(lastChildIndex);
                }
                    break;
            }
            // The base Handler implementation does nothing with the message, so this call has no
            // further effect.
            super.handleMessage(msg);
        }
    };

    /**
     * An {@link android.widget.AdapterView.OnItemClickListener} for the items of the related part types {@link ListView}.
     */
    private final PartItemOnClickListener mRelatedPartItemOnClickListener = new PartItemOnClickListener(true);

    /**
     * A {@link Stack} of {@link PartListAdapter}s currently in use for the related part types.
     */
    private final Stack<PartListAdapter> mRelatedPartTypesListAdapters = new Stack<PartListAdapter>();

    /**
     * A {@link Stack} of the {@link ListView}s for the related part types currently in use.
     */
    private final Stack<ListView> mRelatedPartTypesListViews = new Stack<ListView>();

    /**
     * A {@link Handler} that receives the search results retrieved by {@link PartsContentRetriever} and displays them.
     */
    private final Handler mSearchResultsDataHandler = new Handler()
    {
        // Counts transport errors since the last reset so that a search spanning several URLs
        // shows only one retrieval error alert; a message with what 2 sets it back to 0.
        private int mAlertCount = 0;

        @Override
        public void handleMessage(Message msg)
        {
            // Same codes as mPartsDataHandler, plus 2 to reset the alert count and the
            // SearchResultsXmlHandler constants, one message per matching navigation item or part.
            switch (msg.what)
            {
                // called after all data has arrived
                case 0:
                {
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    // Emptiness is judged by group count, because results are grouped by their
                    // content type title.
                    if (mSearchResultsAdapter.getGroupCount() == 0)
                    {
                        if (!mTransportError)
                        {
                            sendEmptyMessage(-1);
                        }
                    }
                    else
                    {
                        // addSearchResultsView pushed the expandable list onto mPartListViews, so
                        // the newest element here is the search results list.
                        ListView partListView = mPartListViews.lastElement();
                        mSearchResultsAdapter.updateVisibleRows(partListView);
                    }
                    mTransportError = false;
                }
                    break;
                // Called if no results were found.
                case -1:
                {
                    showEmptyListAlert();
                }
                    break;
                // called if there was an error communicating with the services
                case -2:
                {
                    mTransportError = true;
                    // Post-increment: the first error reads 0 and shows the alert, later ones read
                    // 1, 2 and so on and stay silent until message 2 resets the count. The
                    // progress dialog is dismissed here as well as on 0.
                    if (mAlertCount++ == 0 )
                    {
                        showRetrievalErrorAlert();
                    }
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                }
                    break;
                case 2:
                    mAlertCount = 0;
                    break;
                // called for each navigation item found
                case SearchResultsXmlHandler.SEARCH_RESULT_MATCH_MSG_ID:
                    GenericPartNavigationItem pna = (GenericPartNavigationItem)msg.obj;
                    // Each result is stored as a pair of group title and item, so items whose
                    // content types share a title land in one group. The progress dialog closes on
                    // the first result, so results appear before the final 0 message.
                    mSearchResultsAdapter.add(new Object[] { pna.contentType.getTitleText(), pna });
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    mFlipper.setDisplayedChild(mFlipper.getChildCount() - 1);
                    break;
                // called for each part found
                case SearchResultsXmlHandler.SEARCH_RESULT_PART_MSG_ID:
                    // Parts are grouped the same way as navigation matches, by their content type
                    // title, and also dismiss the dialog and show the results list.
                    Part p = (Part)msg.obj;
                    mSearchResultsAdapter.add(new Object[] { p.contentType.getTitleText(), p });
                    if (mProgressDialog != null && mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                    mFlipper.setDisplayedChild(mFlipper.getChildCount() - 1);
                    break;
            }
        }
    };

    /**
     * Scroll listener for search result lists; it always refreshes mSearchResultsAdapter, the
     * adapter of the newest search, once scrolling stops.
     */
    private final AbsListView.OnScrollListener mSearchResultsScrollListener = new AbsListView.OnScrollListener()
    {
        @Override
        public void onScroll(AbsListView view,
                             int firstVisibleItem,
                             int visibleItemCount,
                             int totalItemCount)
        {}

        @Override
        public void onScrollStateChanged(AbsListView view,
                                         int scrollState)
        {
            // only update the visible rows once scrolling has stopped
            switch (scrollState)
            {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    mSearchResultsAdapter.updateVisibleRows(view);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The base {@link Activity} that is using this class.
     */
    private final Activity mParentActivity;

    /**
     * For use when we need to send a message back to our owning parent for some behavior.
     */
    private final Handler mParentHandler;

    /**
     * The application object, used for the global tab activity's layout and the cart tab position
     * in both overlay animations.
     */
    private final MobileApplication mApp;

    /**
     * Resolver for the cart, store and vehicle providers, used for every query, insert, update and
     * change notification here.
     */
    private final ContentResolver mContentResolver;

    /**
     * Inflates the list, search results and detail layouts from the parent activity's context.
     */
    private final LayoutInflater mLayoutInflater;

    /**
     * The parent activity's {@link ViewFlipper} that holds the list and detail views.
     */
    private final ViewFlipper mFlipper;

    /**
     * The part last shown in the detail view; the detail cart button adds this part.
     */
    private Part mSelectedPart;

    /**
     * Row id of the selected vehicle in the vehicles provider, or -1 when none; set by
     * setupPreferredVehicle and used for cart rows, vehicle name lookups and search URL choice.
     */
    private int mSelectedVehicleId;
    /**
     * Vehicle ids passed as URL parameters, -1 when no vehicle is selected; startLookup also
     * treats an AAIA id of -2 as unusable for a part lookup.
     */
    private int mSelectedVehicleAAIAId;
    private int mSelectedVehicleAZId;

    /**
     * Row id of the preferred store, not its store number, or -1; cart rows are keyed by it.
     * findSelectedStoreNumber changes it only when a preferred store is found.
     */
    private int mSelectedStoreId;

    /**
     * A {@link ProgressDialog} that is shown while content is being retrieved.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The {@link SearchResultsListAdapter} of the most recent search results view.
     */
    private SearchResultsListAdapter mSearchResultsAdapter;

    /**
     * Single detail view inflated once in the constructor and refilled for each selected part;
     * handlePartItemSelection adds this same instance to the flipper.
     */
    private View mPartDetailView;

    /**
     * Hint shown only when the part has more than one image.
     */
    private TextView mDetailImagesInfo;

    /**
     * Gallery of the part's images, given a new MultiplePartImageGalleryAdapter for each part that
     * has an image list.
     */
    private Gallery mPartDetailImages;

    /**
     * Its orientation follows the device orientation through handleOrientationChange: vertical in
     * portrait, horizontal in landscape.
     */
    private LinearLayout mPartDetailLayout;

    /**
     * Selected vehicle row of the most recently built list view; replaced each time
     * addPartDisplayView runs, and hidden by setupSelectedVehicleView when no vehicle is selected.
     */
    private View mSelectedVehicleView;

    /**
     * Second text line of that row, which receives the year, make and model text.
     */
    private TextView mSelectedVehicleText;

    /**
     * true if there was a transport error during the last retrieval attempt.
     */
    private boolean mTransportError;
    
    /**
     * Catalog PIN parsed from a string resource; it is the first element of every URL parameter
     * array built in this class.
     */
    private int mAZCatalogPIN = 0;

    public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: PartsHelper.java,v 1.16.2.20 2010/09/20 18:16:21 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /**
     * Sets up the internal members from the parent activity, reads the catalog PIN and inflates the part detail view.
     * 
     * @param parent the parent activity
     */
    public PartsHelper(Activity parent, Handler parentCallbackHandler)
    {
        super();

        mParentActivity = parent;
        mParentHandler = parentCallbackHandler;
        mApp = (MobileApplication) parent.getApplication();
        mContentResolver = parent.getContentResolver();
        mLayoutInflater = LayoutInflater.from(parent);
        // The parent must already have its layout set, because findViewById returns null for a
        // view it cannot find and mFlipper is used by nearly every method.
        mFlipper = (ViewFlipper) mParentActivity.findViewById(R.id.flipper);
        // Integer.valueOf parses the resource text, so non-numeric text throws
        // NumberFormatException and construction fails.
        mAZCatalogPIN = Integer.valueOf(mParentActivity.getString(R.string.az_catalog_pin));
        
        // Runs last because it needs mLayoutInflater and mParentActivity assigned above.
        setupPartDetailView(R.layout.part_detail_view);
    }

    /**
     * A convenience method, that just calls addPartDisplayView(int, PartsRetrievalContentType, Object[], SearchSettings)
     * 
     * @param urlId
     * 
     * @param contentType
     * 
     * @param urlParameters
     */
    private final void addPartDisplayView(int urlId,
                                    PartsRetrievalContentType contentType,
                                    Object[] urlParameters)
    {
        // Null search settings are handed to PartsContentRetriever for lookups that were not
        // started from a search.
        addPartDisplayView(urlId, contentType, urlParameters, null);
    }

    /**
     * A convenience method to create a new instance of the standard part display {@link LinearLayout} and add it to the end of the {@link ViewFlipper}. We also make the call to create a new {@link PartsContentRetriever} so that we can populate the {@link ListView}.
     * 
     * @param urlId the id of the resource string that is the URL to be called.
     * 
     * @param contentType the {@link PartsRetrievalContentType} type of content that should be retrieved
     * 
     * @param urlParameters the parameters that will be used to initialize the URL
     */
    private final void addPartDisplayView(int urlId,
                                    PartsRetrievalContentType contentType,
                                    Object[] urlParameters,
                                    SearchSettings searchSettings)
    {
        // slightly different text if we're dealing with an accessory than a part
        String message =
                contentType == PartsContentRetriever.PartsRetrievalContentType.ACCESSORY_CATEGORIES ? "Loading Accessories" : "Loading Parts...";
        // Indeterminate and not cancelable (true, false), so the user waits until one of the data
        // handler messages dismisses it.
        mProgressDialog = ProgressDialog.show(mParentActivity, null, message, true, false);

        // A fresh list layout per level; it is only configured here and is added to the flipper
        // near the end of the method.
        LinearLayout v = (LinearLayout) mLayoutInflater.inflate(R.layout.part_lookup_list, null);

        final ListView availLv = (ListView) v.findViewById(R.id.available_parts_list);
        // These calls push the ListViews and adapters onto the stacks before the retriever starts,
        // so the data handler's lastElement calls reach this view's lists.
        setupAvailablePartsList(availLv);
        final ListView relatedLv = (ListView) v.findViewById(R.id.related_part_types_list);
        setupRelatedPartTypesList(relatedLv);

        final Button relatedButton = (Button) v.findViewById(R.id.related_part_types_button);
        final Button availButton = (Button) v.findViewById(R.id.available_parts_button);

        // default to visible for available parts.
        availButton.setSelected(true);
        // The two buttons act as tabs: each click selects itself, deselects the other and shows
        // only its own list.
        availButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                relatedButton.setSelected(false);
                availButton.setSelected(true);
                relatedLv.setVisibility(View.GONE);
                availLv.setVisibility(View.VISIBLE);
            }
        });

        relatedButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                relatedButton.setSelected(true);
                availButton.setSelected(false);
                relatedLv.setVisibility(View.VISIBLE);
                availLv.setVisibility(View.GONE);
            }
        });

        // The new view goes to the end, so index equals the current child count; the check below
        // uses it to tell the first list from deeper ones.
        int index = mFlipper.getChildCount();

        // set the hint on the EditText
        View searchBarView = v.findViewById(R.id.search_bar_layout);
        EditText searchText = (EditText) searchBarView.findViewById(R.id.search_text);
        // The hint and the search kind both follow the list's content type, so accessory lists
        // offer an accessory search and every other list a full search.
        searchText.setHint(contentType == PartsRetrievalContentType.ACCESSORY_CATEGORIES ? R.string.accessory_search_hint
                                                                                        : R.string.part_search_hint);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId,
                                          KeyEvent event)
            {
                boolean handled = false;
                // Handles both the keyboard's search action and a hardware Enter key press;
                // returning true marks the event handled so the default editor handling is
                // skipped.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    handled = true;
                    // Accessory lists search accessories only; any other list searches everything
                    // through SEARCH_ALL.
                    search(contentType == PartsRetrievalContentType.ACCESSORY_CATEGORIES ? PartsRetrievalContentType.ACCESSORY_SEARCH
                                                                                         : PartsRetrievalContentType.SEARCH_ALL);
                }
                return handled;
            }
        });
        // set an OnClickListener for the button
        Button searchButton = (Button) searchBarView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                search(contentType == PartsRetrievalContentType.ACCESSORY_CATEGORIES ? PartsRetrievalContentType.ACCESSORY_SEARCH
                                                                                     : PartsRetrievalContentType.SEARCH_ALL);
            }
        });

        // keep the view that displays the selected vehicle so that it can be updated later
        mSelectedVehicleView = v.findViewById(R.id.selected_vehicle_layout);
        View selectedVehicleView = mSelectedVehicleView;
        mSelectedVehicleText = (TextView) selectedVehicleView.findViewById(android.R.id.text2);

        // setup the OnClickListener on the selected vehicle row
        selectedVehicleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Changing the vehicle is left to the owning activity, reached through its
                // callback handler.
                mParentHandler.sendEmptyMessage(HomeView.CHANGE_VEHICLE);
            }
        });

        /*
         * This is the first list so we're going to show the selected vehicle and
         * the search bar of the standard part_lookup_list.
         */
        if (index == 1)
        {
            // With exactly one child already in the flipper this is the first list: it keeps the
            // vehicle row and search bar and drops the nav bar and related types list, which this
            // level does not show.
            selectedVehicleView.setVisibility(View.VISIBLE);
            searchBarView.setVisibility(View.VISIBLE);
            v.removeView(v.findViewById(R.id.nav_bar_layout));
            v.removeView(relatedLv);
            // false reuses the vehicle fields already read instead of querying the selected
            // vehicle again.
            setupSelectedVehicleView(false);
        }
        else
        {
            /*
             * This is not the first list so we're going to remove the selected vehicle and the
             * search bar of the standard part_lookup_list.
             */
            v.removeView(selectedVehicleView);
            v.removeView(searchBarView);
        }

        // The view is added but not displayed; the data handler switches the flipper to it when
        // the first content arrives.
        mFlipper.addView(v, index);

        // Get the results
        new PartsContentRetriever(mParentActivity,
                                  contentType,
                                  urlId,
                                  mPartsDataHandler,
                                  urlParameters, searchSettings).execute();
    }

    /**
     * Pops the most recent part list {@link View} from the stack when a part lookup list or search results view is removed.
     * 
     * @param id
     */
    public final void performBackupCleaning(int id)
    {
        // mPartListViews is popped for the two list layouts, and mPartListAdapters too for a part
        // lookup list. Other ids and an empty stack are ignored.
        switch (id)
        {
            case R.id.part_lookup_list_layout:
                if (!mPartListAdapters.isEmpty())
                {
                    // The isEmpty checks turn a call on an already empty stack into a no-op
                    // instead of an EmptyStackException.
                    mPartListAdapters.pop();
                }
                // falls through to pop the list view as well
            case R.id.search_results_list_view:
                if (!mPartListViews.isEmpty())
                {
                    mPartListViews.pop();
                }
                break;
        }
    }

    /**
     * Creates a new search results view, adds it to the end of the {@link ViewFlipper} and starts retrieving the results.
     * 
     * @param urlIds the ids of the resource strings that are the URLs to be called.
     * @param contentType the {@link PartsRetrievalContentType} type of content that should be retrieved
     * @param urlParameters the parameters that will be used to initialize each of the passed in URLs.
     * @param searchSettings the {@link SearchSettings} of each search, passed on to the {@link PartsContentRetriever}.
     */
    private final void addSearchResultsView(int[] urlIds,
                                            PartsRetrievalContentType contentType,
                                            Object[] urlParameters,
                                            SearchSettings[] searchSettings)
    {
        // Dismissed by the first result, by a transport error or by the end message in
        // mSearchResultsDataHandler.
        mProgressDialog = ProgressDialog.show(mParentActivity, null, "Searching...", true, false);
        int index = mFlipper.getChildCount();

        ExpandableListView elv = (ExpandableListView) mLayoutInflater.inflate(R.layout.search_results_layout,
                                                                              null);
        // Lets focusable widgets inside the rows take focus, so their own clicks reach them.
        elv.setItemsCanFocus(true);

        // Pushed so mPartClickRowHandler and the end message find this expandable list as the
        // newest list; no adapter is pushed, which is why performBackupCleaning pops only a view
        // for this layout.
        mPartListViews.push(elv);

        // now the adapter
        mSearchResultsAdapter = new SearchResultsListAdapter(mParentActivity, mPartClickRowHandler);
        elv.setAdapter(mSearchResultsAdapter);

        elv.setOnScrollListener(mSearchResultsScrollListener);
        elv.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
        {
            // doIt starts true and flips to false after the first child view is added, so the
            // visible rows are updated once when the list first lays out rows; ten rows added in a
            // row run the update only for the first.
            private boolean doIt = true;

            @Override
            public void onChildViewAdded(View parent,
                                         View child)
            {
                if (doIt)
                {
                    mSearchResultsAdapter.updateVisibleRows(elv);
                    doIt = !doIt;
                }
            }

            @Override
            public void onChildViewRemoved(View parent,
                                           View child)
            {}
        });

        // set the selection handler on this list
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v,
                                        int groupPosition,
                                        int childPosition,
                                        long id)
            {
                // Navigation items open the next lookup level keeping their search settings
                // (false); parts open the detail view. Returning false leaves the click
                // unconsumed.
                Object o = mSearchResultsAdapter.getChild(groupPosition, childPosition);
                if (o instanceof GenericPartNavigationItem)
                {
                    handleNavigationItemSelection((GenericPartNavigationItem) o, false);
                }
                else
                {
                    if (o instanceof Part)
                    {
                        handlePartItemSelection((Part) o);
                    }
                }
                return false;
            }
        });

        // The list is added at the end but shown only when the first result arrives in
        // mSearchResultsDataHandler.
        mFlipper.addView(elv, index);

        new PartsContentRetriever(mParentActivity,
                                  contentType,
                                  urlIds,
                                  mSearchResultsDataHandler,
                                  urlParameters,
                                  searchSettings).execute();
    }

    /**
     * Animates the passed in drawable towards the shopping cart tab and adds the selected part to the cart when the animation ends.
     * 
     * @param parentLayout the layout that holds the {@link CustomAnimationLayout}
     * @param d the {@link Drawable} to animate
     */
    private final void animatePartImageView(FrameLayout parentLayout,
                                      Drawable d,
                                      final int left,
                                      final int top,
                                      final int topOffset,
                                      final int position1,
                                      final int position2)
    {
        // The tab host's content view is a CustomAnimationLayout holding a reusable ImageView that
        // overlays the screen during the flight.
        final CustomAnimationLayout cal = (CustomAnimationLayout)parentLayout.findViewById(android.R.id.content);
        final ImageView iv = (ImageView)cal.findViewById(android.R.id.icon);

        // The image keeps its intrinsic size and is placed at the row image's left and top, with
        // top moved up by topOffset into layout coordinates.
        iv.setLayoutParams(new CustomAnimationLayout.LayoutParams(d.getIntrinsicWidth(), d.getIntrinsicHeight(), left, top - topOffset));
        iv.setImageDrawable(d);

        // Returns the cart tab location; element 0 is used as x and element 1 as y for the
        // translation.
        int[] location = mApp.findShoppingCartTabLocation();

        // Create a AnimationSet to hold the RotateAnimation, the ScaleAnimation and the TranslateAnimation.
        AnimationSet as = new AnimationSet(false);
        // Fill after keeps the image at its end state until onAnimationEnd hides it, instead of
        // snapping back to the start.
        as.setFillEnabled(true);
        as.setFillAfter(true);
        as.setInterpolator(AnimationUtils.loadInterpolator(mParentActivity,
                                                           android.R.anim.accelerate_interpolator));

        /*
         * Create a TranslateAnimation that moves the image to the shopping cart tab.
         */
        TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, (float)location[0] - left - 25, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, location[1] - (top - topOffset) - topOffset);
        // The x change is location[0] - left - 25; the y change, location[1] - (top - topOffset) -
        // topOffset, reduces to location[1] - top. With top 500 and topOffset 38 the image starts
        // at layout y 462 and moves location[1] - 500.
        ta.setDuration(700);

        /*
         * Creates a ScaleAnimation that shrinks the image around its center.
         */
        ScaleAnimation sa = new ScaleAnimation(1, 0.02f, 1, 0.02f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Shrinks to 2 percent around its centre while moving, so the image seems to vanish into
        // the tab.
        sa.setDuration(700);

        // create the RotateAnimation, two full counterclockwise revolutions
        RotateAnimation ra = new RotateAnimation(0, -720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(700);

        // add the various animations to the AnimationSet
        as.addAnimation(ra);
        as.addAnimation(sa);
        as.addAnimation(ta);

        // Create a AnimationSet that first doubles the size of the image and then runs the set above.
        AnimationSet aSet = new AnimationSet(false);

        // Overshoot tension 3 makes the doubling swing past 2x before settling, giving the image a
        // pop.
        ScaleAnimation preScale = new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        preScale.setDuration(600);
        preScale.setInterpolator(new OvershootInterpolator(3));
        // The shrink, spin and move set waits 600 ms for the pre-scale, so the flight lasts 600 +
        // 700 = 1300 ms. Both sets run in aSet, so the scales compose: the image grows to 2x and
        // then shrinks to 0.02 of that, 0.04 of its size.
        as.setStartOffset(600);

        aSet.addAnimation(preScale);
        aSet.addAnimation(as);

        aSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The part is added only when the flight ends, looked up by its positions at that
                // moment: position2 above -1 means a search result child, otherwise position1 in
                // the newest part list adapter.
                if (position2 > -1)
                {
                    populateCart(mSearchResultsAdapter.getChild(position1,
                                                                position2));
                }
                else
                {
                    populateCart(mPartListAdapters.lastElement().getItem(position1));
                }
                // Hides the shared ImageView, which fill-after would otherwise leave shrunken on
                // screen.
                iv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {}

            @Override
            public void onAnimationStart(Animation animation)
            {}
        });

        iv.startAnimation(aSet);
    }

    /**
     * A method that strips spaces out of the passed in search term and lower cases the whole thing.
     * 
     * @param searchTerm the search term to clean up
     * @return the clean search term
     */
    private final String cleanSearchTerm(String searchTerm)
    {
        // Only the space character is removed; tabs and other whitespace stay. For example "Ab
        // C-1" becomes "abc-1". toLowerCase uses the default locale.
        StringBuilder cleanedSearchTerm = new StringBuilder();
        for (char c : searchTerm.toCharArray())
        {
            if (c != ' ')
            {
                cleanedSearchTerm.append(c);
            }
        }
        return cleanedSearchTerm.toString().toLowerCase();
    }

    /**
     * Decodes {@link MobileApplication#VAL_A} by shifting each value right by one bit.
     * 
     * @return the decoded text
     */
    private final String convertCodes()
    {
        // Each char takes the stored value with its lowest bit dropped; the whole array is
        // converted, and search renders the result through Html.fromHtml.
        char[] chars = new char[MobileApplication.VAL_A.length];
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (MobileApplication.VAL_A[i] >> 1);
        }
        return new String(chars, 0, chars.length);
    }

    /**
     * A convenience that creates a SearchSettings array with the correct elements depending on the search type.
     * 
     * @param searchTerm an already encoded search term.
     * @return the SearchSettings array.
     */
    private final SearchSettings[] createSearchSettingsArray(PartsRetrievalContentType searchType,
                                                             String searchTerm)
    {
        // Entry order matches the URL ids createSearchUrls returns for the same type, so settings
        // and URLs line up index by index; an accessory search gives one of each, a full search
        // four.
        if (searchType.equals(PartsRetrievalContentType.ACCESSORY_SEARCH))
        {
            return new SearchSettings[]{new SearchSettings(searchTerm, PartsRetrievalContentType.ACCESSORY_SEARCH)};
        }
        else
        {
            return new SearchSettings[]{new SearchSettings(searchTerm, PartsRetrievalContentType.ACCESSORY_SEARCH),
                                        new SearchSettings(searchTerm, PartsRetrievalContentType.OEM_SEARCH),
                                        new SearchSettings(searchTerm, PartsRetrievalContentType.PART_NUMBER_SEARCH),
                                        new SearchSettings(searchTerm, PartsRetrievalContentType.PART_SEARCH)};
        }
    }

    /**
     * Convenience method to set up either all of the search urls, or just the accessory search url for an accessory search.
     * 
     * @param searchType the type of search url we want
     * @param hasVehicle if true, a vehicle is available
     * @param hasStore if true, a preferred store is available
     * @return the array of urls
     */
    private final int[] createSearchUrls(PartsRetrievalContentType searchType,
                                         boolean hasVehicle,
                                         boolean hasStore)
    {
        int[] urlIds;
        // An accessory search takes the accessory URL that a full search takes, chosen by vehicle
        // and store, so that it fits the values the caller passes.
        if (searchType.equals(PartsRetrievalContentType.ACCESSORY_SEARCH))
        {
            urlIds = new int[1];
            // Store and vehicle together give acc_search_url_with_vehic_store; neither gives
            // accessories_search_url; one of the two gives the matching single variant.
            urlIds[0] = hasStore ? (hasVehicle ? R.string.acc_search_url_with_vehic_store : R.string.accessories_search_with_store_url)
                                 : (hasVehicle ? R.string.acc_search_url_with_vehic : R.string.accessories_search_url);
        }
        else
        {
            // Only the accessory URL depends on the vehicle; the OEM, part number and part URLs
            // choose only between the store and plain forms, though search formats all four with
            // one shared parameter array.
            if (hasStore)
            {
                urlIds = new int[4];
                urlIds[0] = hasVehicle ? R.string.acc_search_url_with_vehic_store
                                      : R.string.accessories_search_with_store_url;
                urlIds[1] = R.string.oem_search_with_store_url;
                urlIds[2] = R.string.part_number_search_with_store_url;
                urlIds[3] = R.string.part_search_with_store_url;
            }
            else
            {
                urlIds = new int[4];
                urlIds[0] = hasVehicle ? R.string.acc_search_url_with_vehic : R.string.accessories_search_url;
                urlIds[1] = R.string.oem_search_url;
                urlIds[2] = R.string.part_number_search_url;
                urlIds[3] = R.string.part_search_url;
            }
        }
        return urlIds;
    }

    /**
     * Finds the quantity of the passed in part in the cart for the selected store and vehicle.
     * 
     * @param p the {@link Part} for which to find the quantity existing in the cart
     * @return the quantity of the part in the cart, 0 if none exists.
     */
    private final int findCartPartQuantity(Part p)
    {
        int qty = 0;
        // Matches on the selected store and vehicle row ids plus manufacturer and part number, so
        // callers must refresh mSelectedStoreId and mSelectedVehicleId first, as populateCart
        // does.
        Cursor c = mContentResolver.query(CartMetaData.CONTENT_URI,
                                          new String[]{"quantity"},
                                          "store_id = ? and vehicle_id = ? and manufacturer = ? and part_number = ?",
                                          new String[] { String.valueOf(mSelectedStoreId),
                                                        String.valueOf(mSelectedVehicleId),
                                                        p.manufacturer,
                                                        p.partNumber }, null);
        if (c != null)
        {
            // Reads the first match only; no row or a null cursor leaves 0, which populateCart
            // reads as a signal to insert.
            if ((c.getCount() > 0) && c.moveToFirst())
            {
                qty = c.getInt(0);
            }
            c.close();
        }
        return qty;
    }

    /**
     * Returns the id of the preferred store, -1 if no preferred store exists.
     */
    public final int findPreferredStoreId()
    {
        // use the contentResolver to query the provider for the preferred store.
        Cursor cursor = mContentResolver.query(StoresMetaData.CONTENT_URI,
                                               new String[] { "_id" },
                                               "preferred = ?",
                                               new String[] { "1" }, null);

        // default to invalid value
        int retVal = -1;

        if (cursor != null)
        {
            // When several stores are flagged preferred, the first row the provider returns wins.
            if ((cursor.getCount() > 0) && cursor.moveToFirst())
            {
                retVal = cursor.getInt(0);
            }
            cursor.close();
        }
        return retVal;
    }

    /**
     * Queries the preferred store like findPreferredStoreId but returns its store number for URLs,
     * and stores its row id in mSelectedStoreId on the way; with no preferred store it returns -1
     * and leaves mSelectedStoreId unchanged.
     */
    private final int findSelectedStoreNumber()
    {
        // use the contentResolver to query the provider for the preferred store.
        Cursor cursor = mContentResolver.query(StoresMetaData.CONTENT_URI,
                                               new String[] { "_id", "number" },
                                               "preferred = ?",
                                               new String[] { "1" }, null);

        // default to invalid value
        int retVal = -1;

        // remember the preferred store id and return its number
        if (cursor != null)
        {
            if ((cursor.getCount() > 0) && cursor.moveToFirst())
            {
                mSelectedStoreId = cursor.getInt(0);
                // Column 1 of the projection is the store number, the value the URLs take.
                retVal = cursor.getInt(1);
            }
            cursor.close();
        }
        return retVal;
    }

    /**
     * Called when the User selects a navigation item. Picks the URL and its parameters based on the category, the qualifiers, the search settings, the store and the vehicle and shows the next list.
     * 
     * @param pna the navigation item that was selected
     * @param relatedPartItem if true, the {@link GenericPartNavigationItem} was selected from the Related Parts Types ListView
     */
    void handleNavigationItemSelection(GenericPartNavigationItem pna,
                                       boolean relatedPartItem)
    {
        // Items from the related part types list drop the search settings they carry, so no search
        // settings are passed on to the new list.
        if (relatedPartItem)
        {
            pna.searchSettings = null;
        }

        // PARTS unless an accessory branch below switches it to ACCESSORY_NAVIGATION; this type
        // tells the new list and its retriever what content to expect.
        PartsRetrievalContentType searchType = PartsRetrievalContentType.PARTS;
        // Also refreshes mSelectedStoreId; a store number above 0 selects the store URL variants
        // below.
        int selectedStoreNumber = findSelectedStoreNumber();
        // Uses the vehicle fields as last read by setupPreferredVehicle; both URL ids must be set
        // for a vehicle URL.
        boolean hasVehicle = mSelectedVehicleAAIAId > -1 && mSelectedVehicleAZId > -1;
        // Any of the three accessory content types sends the item to the accessory URLs, whatever
        // its item type.
        boolean accessories = pna.contentType == PartsRetrievalContentType.ACCESSORY_SEARCH ||
        	pna.contentType == PartsRetrievalContentType.ACCESSORY_NAVIGATION ||
        	pna.contentType == PartsRetrievalContentType.ACCESSORY_CATEGORIES;
        int urlId;
        Object[] params;
        // The URL family follows the category: _1 for no category (categoryId below 0), _3 for a
        // category with qualifiers, _2 for a category without. Part items then split on search
        // params, store and vehicle; accessory items only on search params and store. Parameters
        // keep the order PIN, store number, search term, search type string, vehicle ids, category
        // id, qualifier list, item id, leaving out those that don't apply.
        if (pna.categoryId < 0)
        {
            // Parts URLs need a non-accessory item of PART_NAVIGATION_ITEM type; any other item
            // goes to the accessory URLs.
            if (!accessories && pna.itemType == NavigationItemType.PART_NAVIGATION_ITEM)
            {
                if (pna.hasSearchParams())
                {
                    if (selectedStoreNumber > 0)
                    {
                        if (hasVehicle)
                        {
                            // With a search, store number 1234 and a vehicle, the array is PIN,
                            // 1234, term, type string, AAIA id, AZ id, item id, filling this URL's
                            // placeholders in that order.
                            urlId = R.string.parts_with_search_store_url_1;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     mSelectedVehicleAAIAId,
                                                     mSelectedVehicleAZId,
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.parts_w_search_store_wo_vehic_url_1;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.id };
                        }
                    }
                    else
                    {
                        if (hasVehicle)
                        {
                            urlId = R.string.parts_with_search_url_1;
                            params = new Object[] { mAZCatalogPIN,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     mSelectedVehicleAAIAId,
                                                     mSelectedVehicleAZId,
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.parts_w_search_wo_vehic_url_1;
                            params = new Object[] { mAZCatalogPIN,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.id };
                        }
                    }
                }
                else
                {
                    if (selectedStoreNumber > 0)
                    {
                        if (hasVehicle)
                        {
                            urlId = R.string.parts_with_store_url_1;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     mSelectedVehicleAAIAId,
                                                     mSelectedVehicleAZId,
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.parts_w_store_wo_vehic_url_1;
                            params = new Object[] { mAZCatalogPIN, selectedStoreNumber, pna.id };
                        }
                    }
                    else
                    {
                        if (hasVehicle)
                        {
                            urlId = R.string.parts_url_1;
                            params = new Object[] { mAZCatalogPIN, mSelectedVehicleAAIAId, mSelectedVehicleAZId, pna.id };
                        }
                        else
                        {
                            urlId = R.string.parts_wo_vehic_url_1;
                            params = new Object[] { mAZCatalogPIN, pna.id };
                        }
                    }
                }
            }
            else
            {
                if (pna.hasSearchParams())
                {
                    if (selectedStoreNumber > 0)
                    {
                        urlId = R.string.accessories_with_search_store_nav_url_1;
                        params = new Object[] { mAZCatalogPIN,
                                                 selectedStoreNumber,
                                                 pna.searchSettings.searchTerm,
                                                 pna.searchSettings.searchType.getSearchTypeString(),
                                                 pna.id };
                    }
                    else
                    {
                        urlId = R.string.accessories_with_search_nav_url_1;
                        params = new Object[] { mAZCatalogPIN,
                                                 pna.searchSettings.searchTerm,
                                                 pna.searchSettings.searchType.getSearchTypeString(),
                                                 pna.id };
                    }
                }
                else
                {
                    if (selectedStoreNumber > 0)
                    {
                        urlId = R.string.accessories_nav_with_store_url_1;
                        params = new Object[] { mAZCatalogPIN, selectedStoreNumber, pna.id };
                    }
                    else
                    {
                        urlId = R.string.accessories_nav_url_1;
                        params = new Object[] { mAZCatalogPIN, pna.id };
                    }
                }
                // Accessory navigation results are retrieved and shown as ACCESSORY_NAVIGATION
                // rather than PARTS.
                searchType = PartsRetrievalContentType.ACCESSORY_NAVIGATION;
            }
        }
        else
        {
            // the qualifier ids are passed as one comma separated parameter, e.g. [1034,1036,1038]
            // without the brackets
            if (pna.qualifierIds != null && !pna.qualifierIds.isEmpty())
            {
                // Arrays.toString yields "[1034, 1036, 1038]"; removing the spaces leaves
                // "[1034,1036,1038]", whose brackets the substring calls below cut off.
                String qualIds = Arrays.toString(pna.qualifierIds.toArray()).replace(" ", "");
                if (!accessories && pna.itemType == NavigationItemType.PART_NAVIGATION_ITEM)
                {
                    if (pna.hasSearchParams())
                    {
                        if (selectedStoreNumber > 0)
                        {
                            if (hasVehicle)
                            {
                                // qualIds.substring(1) drops "[" and substring(0, qualIds.length()
                                // - 2) then drops "]": for "[5,7]", length 5, substring(1) is
                                // "5,7]" and its first 3 characters are "5,7".
                                urlId = R.string.parts_with_search_store_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_search_store_wo_vehic_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                        }
                        else
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_with_search_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_search_wo_vehic_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                        }
                    }
                    else
                    {
                        if (selectedStoreNumber > 0)
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_with_store_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_store_wo_vehic_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                        }
                        else
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_wo_vehic_url_3;
                                params = new Object[] { mAZCatalogPIN,
                                                         pna.categoryId,
                                                         qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                         pna.id };
                            }
                        }
                    }
                }
                else
                {
                    if (pna.hasSearchParams())
                    {
                        if (selectedStoreNumber > 0)
                        {
                            urlId = R.string.accessories_with_search_store_nav_url_3;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.categoryId,
                                                     qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.accessories_with_search_nav_url_3;
                            params = new Object[] { mAZCatalogPIN,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.categoryId,
                                                     qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                     pna.id };
                        }
                    }
                    else
                    {
                        if (selectedStoreNumber > 0)
                        {
                            urlId = R.string.accessories_nav_with_store_url_3;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     pna.categoryId,
                                                     qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.accessories_nav_url_3;
                            params = new Object[] { mAZCatalogPIN,
                                                     pna.categoryId,
                                                     qualIds.substring(1).substring(0, qualIds.length() - 2),
                                                     pna.id };
                        }
                    }
                    // Qualified accessory navigation is also retrieved as ACCESSORY_NAVIGATION.
                    searchType = PartsRetrievalContentType.ACCESSORY_NAVIGATION;
                }
            }
            else
            {
                // No qualifiers: the _2 URLs take the category id alone, otherwise following the
                // same part and accessory split.
                if (!accessories && pna.itemType == NavigationItemType.PART_NAVIGATION_ITEM)
                {
                    if (pna.hasSearchParams())
                    {
                        if (selectedStoreNumber > 0)
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_with_search_store_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_search_store_wo_vehic_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         pna.categoryId,
                                                         pna.id };
                            }
                        }
                        else
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_with_search_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_search_wo_vehic_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         pna.searchSettings.searchTerm,
                                                         pna.searchSettings.searchType.getSearchTypeString(),
                                                         pna.categoryId,
                                                         pna.id };
                            }
                        }
                    }
                    else
                    {
                        if (selectedStoreNumber > 0)
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_with_store_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         selectedStoreNumber,
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_w_store_wo_vehic_url_2;
                                params = new Object[] { mAZCatalogPIN, selectedStoreNumber, pna.categoryId, pna.id };
                            }
                        }
                        else
                        {
                            if (hasVehicle)
                            {
                                urlId = R.string.parts_url_2;
                                params = new Object[] { mAZCatalogPIN,
                                                         mSelectedVehicleAAIAId,
                                                         mSelectedVehicleAZId,
                                                         pna.categoryId,
                                                         pna.id };
                            }
                            else
                            {
                                urlId = R.string.parts_wo_vehic_url_2;
                                params = new Object[] { mAZCatalogPIN, pna.categoryId, pna.id };
                            }
                        }
                    }
                }
                else
                {
                    if (pna.hasSearchParams())
                    {
                        if (selectedStoreNumber > 0)
                        {
                            urlId = R.string.accessories_with_search_store_nav_url_2;
                            params = new Object[] { mAZCatalogPIN,
                                                     selectedStoreNumber,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.categoryId,
                                                     pna.id };
                        }
                        else
                        {
                            urlId = R.string.accessories_with_search_nav_url_2;
                            params = new Object[] { mAZCatalogPIN,
                                                     pna.searchSettings.searchTerm,
                                                     pna.searchSettings.searchType.getSearchTypeString(),
                                                     pna.categoryId,
                                                     pna.id };
                        }
                    }
                    else
                    {
                        if (selectedStoreNumber > 0)
                        {
                            urlId = R.string.accessories_nav_with_store_url_2;
                            params = new Object[] { mAZCatalogPIN, selectedStoreNumber, pna.categoryId, pna.id };
                        }
                        else
                        {
                            urlId = R.string.accessories_nav_url_2;
                            params = new Object[] { mAZCatalogPIN, pna.categoryId, pna.id };
                        }
                    }
                    searchType = PartsRetrievalContentType.ACCESSORY_NAVIGATION;
                }
            }
        }
        // Builds and shows the next list level with the chosen URL; the item's search settings
        // travel along so deeper levels keep the search context.
        addPartDisplayView(urlId, searchType, params, pna.searchSettings);
    }

    /**
     * Handles the orientation change by changing the orientation of the part detail layout.
     * 
     * @param newConfig the new configuration.
     */
    public final void handleOrientationChange(Configuration newConfig)
    {
        // Any other orientation value leaves the layout as it is.
        switch (newConfig.orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
                mPartDetailLayout.setOrientation(LinearLayout.VERTICAL);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                mPartDetailLayout.setOrientation(LinearLayout.HORIZONTAL);
                break;

        }
    }

    /**
     * Shows the part detail view for the selected part.
     * 
     * @param p the non-null {@link Part} that was selected
     */
    void handlePartItemSelection(Part p)
    {
        // The shared detail view is filled first, then appended and shown; it is the same instance
        // every time, and addView throws IllegalStateException if it is still a child of the
        // flipper.
        int index = mFlipper.getChildCount();
        populatePartDetailView(p);
        mFlipper.addView(mPartDetailView, index);
        mFlipper.setDisplayedChild(index);
    }

    /**
     * Verifies that the passed in String is an "acceptable search term"
     * 
     * @param searchTerm the string to examine
     * @return 0 for invalid, 1 for a valid term, 2 for a valid term matching the special key with the special vehicle selected.
     */
    private final int isAcceptableSearchTerm(String searchTerm)
    {
        // Trimmed length must be at least 3, so " ab " gives 0 and "abc" passes; each character
        // must be a letter, digit, whitespace or '-', so "a/b c" also gives 0.
        if (searchTerm != null && searchTerm.trim().length() > 2)
        {
            char[] characters = searchTerm.trim().toCharArray();
            for (char c : characters)
            {
                if (!Character.isLetter(c) && !Character.isSpace(c) && !Character.isDigit(c) && c != '-')
                {
                    return 0;
                }
            }
            // Result 2 needs all three: the application's LOADED flag, the cleaned term matching
            // MobileApplication.KEY under isSame, and the selected vehicle passing
            // isSpecialVehicle; short-circuiting leaves the provider query for last.
            if (MobileApplication.LOADED && isSame(cleanSearchTerm(searchTerm).getBytes(), MobileApplication.KEY) && isSpecialVehicle())
            {
                return 2;
            }
            else
            {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Helper for isAcceptableSearchTerm. Determines if the search term matches the key.
     * 
     * @param termBytes
     * @param keyBytes
     * @return
     */
    private final boolean isSame(byte[] termBytes,
                                 byte[] keyBytes)
    {
        // Only a term exactly one fifth of the key's length, by integer division, can match, and
        // it is compared with that many leading key bytes; a 40 or 42 byte key accepts only 8 byte
        // terms, checked against key bytes 0 to 7.
        if (termBytes.length == (keyBytes.length / 5))
        {
            for (int i = 0; i < termBytes.length; i++)
            {
                if (termBytes[i] != keyBytes[i])
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Determines if the selected vehicle is the one that, together with the special search term, shows the easter egg animation.
     * 
     * @return true if the necessary conditions are met, false otherwise
     */
    private final boolean isSpecialVehicle()
    {
        // Looks up the row for mSelectedVehicleId and compares year, make id and model id with
        // fixed values; a missing row or null cursor gives false.
        Cursor c = mContentResolver.query(ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI,
                                                                     mSelectedVehicleId),
                                          new String[]{"year", "make_id", "model_id"},
                                          null, null, null);
        boolean val = false;
        if (c != null)
        {
            if (c.moveToFirst())
            {
                val = (c.getInt(0) == 1945 && c.getInt(1) == 74 && c.getInt(2) == 35);
            }
            c.close();
        }
        return val;
    }

    /**
     * Adds the passed in part to the cart of the preferred store and selected vehicle, or increases its quantity if it is already there. Shows an error dialog if that is not possible.
     * 
     * @param o the part to add
     */
    private final void populateCart(Object o)
    {
        // Store and vehicle are re-read from the providers before every addition, so the cart row
        // uses the current preferred store and selected vehicle.
        int storeId = findPreferredStoreId();
        mSelectedStoreId = storeId;
        
        // find and set mSelectedVehicleId
        setupPreferredVehicle();
        
        boolean showDlg = true;

        // can't add part to cart if there is no preferred store
        if (storeId > -1)
        {
            // Only Part objects are added; a navigation item or null leaves showDlg true and leads
            // to the error dialog.
            if (o instanceof Part)
            {
                Part p = (Part) o;
                int qty = findCartPartQuantity(p);
                // A quantity above 0 means a row exists for this store, vehicle, manufacturer and
                // part number, so it is updated and its count raised, for example 2 to 3; the
                // stored price, notes and images are refreshed too.
                if (qty > 0)
                {
                    // update the existing cart item and increase its quantity
                    ContentValues values = new ContentValues();
                    values.put("price", p.listPrice);
                    values.put("core_price", p.corePrice);
                    values.put("description", p.description);
                    values.put("warranty", p.warranty);
                    // Quick and tech notes are joined with one newline, and the tech notes are
                    // appended only when they hold non-blank text.
                    values.put("notes",
                               p.quickNotes + ((p.techNotes != null && p.techNotes.trim().length() > 0) ? "\n" + p.techNotes : ""));
                    values.put("image_urls", p.imageUrls.toString());
                    values.put("quantity", ++qty);
                    mContentResolver.update(CartMetaData.CONTENT_URI, values, "vehicle_id = ? and store_id = ? and manufacturer = ? and part_number = ? and item_number = ?", new String[]{String.valueOf(mSelectedVehicleId), String.valueOf(storeId), p.manufacturer, p.partNumber, String.valueOf(p.itemNumber)});

                    showDlg = false;
                }
                else
                {
                    // insert and set count to 1
                    ContentValues values = new ContentValues();
                    values.put("manufacturer", p.manufacturer);
                    values.put("price", p.listPrice);
                    values.put("core_price", p.corePrice);
                    values.put("description", p.description);
                    values.put("warranty", p.warranty);
                    values.put("part_number", p.partNumber);
                    values.put("item_number", p.itemNumber);
                    values.put("notes",
                               p.quickNotes + ((p.techNotes != null && p.techNotes.trim().length() > 0) ? "\n" + p.techNotes : ""));
                    values.put("image_urls", p.imageUrls.toString());
                    values.put("quantity", 1);
                    // vehicle_id is whatever setupPreferredVehicle found, -1 when no vehicle is
                    // selected; only the store gates the insert.
                    values.put("vehicle_id", mSelectedVehicleId);
                    values.put("store_id", storeId);
                    mContentResolver.insert(CartMetaData.CONTENT_URI, values);

                    showDlg = false;
                }
                // refresh the view
                ((MobileApplication) mParentActivity.getApplication()).refreshCartCount();
                // After the application recounts the cart, both URIs are notified so observers of
                // cart and store data reload.
                mContentResolver.notifyChange(CartMetaData.CONTENT_URI, null);
                mContentResolver.notifyChange(StoresMetaData.CONTENT_URI, null);
            }
        }

        if (showDlg)
        {
            showPopulateCartError(storeId);
        }
    }

    private void showPopulateCartError(int storeId)
    {
        // alert
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mParentActivity);
        alertBuilder.setTitle(R.string.error_dlg_title);
        // The message depends on which ids are missing: both below 0, only the vehicle, otherwise
        // the store message.
        if (mSelectedVehicleId < 0 && storeId < 0)
        {
            alertBuilder.setMessage(R.string.cart_invalid_store_vehicle);
        }
        else if (mSelectedVehicleId < 0)
        {
            alertBuilder.setMessage(R.string.cart_invalid_vehicle);
        }
        else
        {
            alertBuilder.setMessage(R.string.cart_invalid_store);
        }
        alertBuilder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog,
                                int which)
            {
                // just dismiss dialog
            }
        });
        alertBuilder.show();
    }

    /**
     * Populates the part detail view with information from the passed in part, including its image gallery.
     * 
     * @param p the {@link Part} we are going to populate
     */
    private final void populatePartDetailView(Part p)
    {
        // The gallery shows the part's image URLs, and the hint about more images appears only for
        // two or more, hidden for exactly one.
        if (p.imageUrls != null)
        {
            mPartDetailImages.setAdapter(new MultiplePartImageGalleryAdapter(mParentActivity, p.imageUrls));
            mPartDetailImages.setVisibility(View.VISIBLE);
            if (p.imageUrls.size() <= 1)
            {
                mDetailImagesInfo.setVisibility(View.GONE);
            }
            else
            {
                mDetailImagesInfo.setVisibility(View.VISIBLE);
            }
        }

        // Recorded for the detail cart button, whose message makes populateCart add this part.
        mSelectedPart = p;
        // Currency format of the device's default locale, used for the list and core prices.
        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
        ((TextView) mPartDetailView.findViewById(R.id.manufacturer_desc)).setText(p.manufacturer);
        ((TextView) mPartDetailView.findViewById(R.id.part_number_txt)).setText(p.partNumber);

        TextView availability = (TextView) mPartDetailView.findViewById(R.id.availability_txt);
        Button cartButton = (Button) mPartDetailView.findViewById(R.id.cart_button);
        // A positive in-store count shows the in-stock text in green and enables the cart button;
        // zero or less shows the call-store text in gray and disables it.
        if (p.inStoreAvailable > 0)
        {
            availability.setText(R.string.in_stock);
            availability.setTextColor(Color.GREEN);
            cartButton.setEnabled(true);
        }
        else
        {
            availability.setText(R.string.call_store);
            availability.setTextColor(Color.GRAY);
            cartButton.setEnabled(false);
        }

        // Each fill replaces the previous part's listener; the click posts to mPartClickRowHandler
        // rather than adding the part directly.
        cartButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPartClickRowHandler.sendEmptyMessage(DETAIL_CART_BUTTON_CLICK_MSG_ID);
            }
        });

        ((TextView) mPartDetailView.findViewById(R.id.store_price_txt)).setText(currencyFormatter.format(p.listPrice));
        ((TextView) mPartDetailView.findViewById(R.id.core_price_txt)).setText(currencyFormatter.format(p.corePrice));

        TextView selectedVehicleName = (TextView) mPartDetailView.findViewById(R.id.selected_vehicle_name);
        // Uses mSelectedVehicleId as last set; the year is read as an int and joined with the make
        // and model descriptions, so year 2004 gives "For your 2004 " followed by make and model.
        if (mSelectedVehicleId > -1)
        {
            selectedVehicleName.setVisibility(View.VISIBLE);
            Cursor c = mContentResolver.query(ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI,
                                                                         mSelectedVehicleId),
                                              new String[]{"year", "make_desc", "model_desc"},
                                              null, null, null);
            if (c != null)
            {
                if (c.getCount() > 0 && c.moveToFirst())
                {
                    selectedVehicleName.setText("For your " +
                            c.getInt(0) + " " +
                            c.getString(1) +
                            " " +
                            c.getString(2));
                }
                c.close();
            }
        }
        else
        {
            selectedVehicleName.setVisibility(View.GONE);
        }

        TextView warrLbl = (TextView) mPartDetailView.findViewById(R.id.warranty_lbl);
        TextView warrTxt = (TextView) mPartDetailView.findViewById(R.id.warranty_txt);
        // INVISIBLE rather than GONE keeps the warranty row's space in the layout when there is no
        // warranty text.
        if (p.warranty == null || p.warranty.trim().length() == 0)
        {
            warrLbl.setVisibility(View.INVISIBLE);
            warrTxt.setVisibility(View.INVISIBLE);
        }
        else
        {
            warrLbl.setVisibility(View.VISIBLE);
            warrTxt.setVisibility(View.VISIBLE);
            warrTxt.setText(p.warranty);
        }

        TextView notes = (TextView) mPartDetailView.findViewById(R.id.notes_txt);
        // When both notes are non-blank they are separated by a blank line; otherwise the
        // non-blank one is shown alone.
        if (p.quickNotes != null && p.quickNotes.trim().length() > 0 && p.techNotes != null && p.techNotes.trim().length() > 0)
        {
            notes.setText(p.quickNotes + "\n\n" + p.techNotes);
        }
        else if (p.quickNotes != null && p.quickNotes.trim().length() > 0)
        {
            notes.setText(p.quickNotes);
        }
        else if (p.techNotes != null && p.techNotes.trim().length() > 0)
        {
            notes.setText(p.techNotes);
        }
    }

    /**
     * Performs a search with the term entered in the current view's search field. Shows an error for an invalid term and an animation for the special term.
     * 
     * @param searchType the type of search to conduct, primarily used to support any invalid search terms that get entered.
     */
    private final void search(PartsRetrievalContentType searchType)
    {
        // The search field is taken from the flipper's current view, so the text of the list on
        // screen is used; a view without one gives a null term, which isAcceptableSearchTerm
        // rejects.
        EditText searchText = (EditText) mFlipper.getCurrentView().findViewById(R.id.search_text);
        String searchTerm = searchText == null ? null : searchText.getText().toString();
        int search = isAcceptableSearchTerm(searchTerm);
        // Any result other than 1 stops the query: 0 shows the invalid-term alert, 2 the overlay
        // animation below.
        if (search != 1)
        {
            // alert and don't send the query
            AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mParentActivity);
            if (search == 0)
            {
                alertDlgBuilder.setTitle(R.string.error_dlg_title);
                // The invalid-term message resource comes from the search type and is formatted
                // with the raw text as entered.
                alertDlgBuilder.setMessage(mParentActivity.getString(searchType.getInvalidSearchTermId(),
                                                                     searchTerm));
                alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which)
                    {
                        // just dismiss dialog
                    }
                });
                alertDlgBuilder.show();
            }
            else
            {
                // Easter egg: hide the keyboard and animate the decoded image and text
                // in the middle of the screen.
                InputMethodManager imm = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // searchText is non-null here, because a missing field makes the term null and the
                // result 0.
                imm.hideSoftInputFromWindow(searchText.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);

                FrameLayout globalLayout = (FrameLayout)mApp.mGlobalTabActivity.findViewById(android.R.id.tabhost);

                // the display size is used to center the image and the text
                DisplayMetrics dm = new DisplayMetrics();
                mParentActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                final CustomAnimationLayout cal = (CustomAnimationLayout)globalLayout.findViewById(android.R.id.content);
                final ImageView iv = (ImageView) cal.findViewById(android.R.id.icon);
                final TextView tv = (TextView) cal.findViewById(android.R.id.text1);
                // The bitmap is decoded from MobileApplication.VAL_B; its width and height set
                // where the image and text are placed.
                Bitmap bm = BitmapFactory.decodeByteArray(MobileApplication.VAL_B, 0, MobileApplication.VAL_B.length);
                iv.setImageBitmap(bm);
                iv.setBackgroundColor(Color.argb(200, 0, 0, 0));
                iv.setPadding(5, 5, 5, 5);
                // Centring: left is half the display width minus half the bitmap width, so 480 and
                // 200 give 140; the text box below is as wide as the bitmap, 50 pixels tall, and
                // starts at the image's bottom edge.
                iv.setLayoutParams(new CustomAnimationLayout.LayoutParams(bm.getWidth(), bm.getHeight(), dm.widthPixels / 2 - bm.getWidth() / 2, dm.heightPixels / 2 - bm.getHeight() / 2));

                // The decoded text is rendered as HTML on a translucent black box, centred in
                // white.
                tv.setText(Html.fromHtml(convertCodes()));
                tv.setBackgroundColor(Color.argb(200, 0, 0, 0));
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new CustomAnimationLayout.LayoutParams(bm.getWidth(), 50, dm.widthPixels / 2 - bm.getWidth() / 2, dm.heightPixels / 2 + bm.getHeight() / 2));

                // the image scales up while rotating
                AnimationSet animation1 = new AnimationSet(true);
                ScaleAnimation sa = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                RotateAnimation ra = new RotateAnimation(0, -720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation1.addAnimation(sa);
                animation1.addAnimation(ra);
                // The set's 5000 ms duration is pushed to both children, and with true in the
                // constructor they share the bounce interpolator.
                animation1.setDuration(5000);
                animation1.setInterpolator(new BounceInterpolator());

                // the text fades in after the image animation
                AlphaAnimation aa = new AlphaAnimation(0, 1);
                AnimationSet animation2 = new AnimationSet(true);
                animation2.addAnimation(aa);
                // The text fade lasts 3000 ms; the listener below makes the text visible just as
                // the fade starts.
                animation2.setDuration(3000);
                animation2.setInterpolator(AnimationUtils.loadInterpolator(mParentActivity,
                                                                           android.R.anim.accelerate_decelerate_interpolator));
                animation2.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationEnd(Animation animation)
                    {}

                    public void onAnimationRepeat(Animation animation)
                    {}

                    public void onAnimationStart(Animation animation)
                    {
                        tv.setVisibility(View.VISIBLE);
                    }
                });
                // start animation2 after animation1 and hide both views afterwards
                animation1.setAnimationListener(new Animation.AnimationListener()
                {
                    public void onAnimationEnd(Animation animation)
                    {
                        // Chained timing: the image runs 5000 ms, then the text fades in over 3000
                        // ms, while the 8000 ms delay posted at the same moment hides both,
                        // leaving the text fully shown for about 5000 ms.
                        tv.startAnimation(animation2);
                        // hide both views 8 seconds after the image animation has ended
                        iv.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                iv.setVisibility(View.INVISIBLE);
                                tv.setVisibility(View.INVISIBLE);
                            }
                        }, 8000);
                    }

                    public void onAnimationRepeat(Animation animation)
                    {}

                    public void onAnimationStart(Animation animation)
                    {
                        iv.setVisibility(View.VISIBLE);
                    }
                });
                // finally, start animation1
                iv.startAnimation(animation1);
            }
        }
        else
        {
            // close the keyboard
            InputMethodManager imm = (InputMethodManager) mParentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closing the keyboard first keeps it from covering the results list.
            imm.hideSoftInputFromWindow(searchText.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);

            // create the search urls that we're going to use
            boolean hasVehicle = mSelectedVehicleId > -1;
            // hasStore comes from mSelectedStoreId, which findSelectedStoreNumber or populateCart
            // set earlier; hasVehicle from mSelectedVehicleId.
            boolean hasStore = mSelectedStoreId > -1;

            // The one-argument URLEncoder.encode uses the platform's default encoding and turns
            // spaces into '+', so " brake pad " becomes "brake+pad".
            String trimmedEncodedSearchTerm = URLEncoder.encode(searchTerm.trim());
            // The parameter array depends on what is known and is shared by every URL of the
            // search, so each URL of a set must take the same parameters in the same order; the
            // retriever always gets SEARCH_ALL, while searchType only picks URLs and settings.
            if (hasVehicle && hasStore)
            {
                // Also refreshes mSelectedStoreId; storeNum is the store number the URLs take.
                int storeNum = findSelectedStoreNumber();

                addSearchResultsView(createSearchUrls(searchType, hasVehicle, hasStore),
                                     PartsRetrievalContentType.SEARCH_ALL,
                                     new Object[] { mAZCatalogPIN, storeNum, mSelectedVehicleAAIAId, mSelectedVehicleAZId, trimmedEncodedSearchTerm },
                                     createSearchSettingsArray(searchType, trimmedEncodedSearchTerm));
            }
            else if (hasVehicle)
            {
                addSearchResultsView(createSearchUrls(searchType, hasVehicle, hasStore),
                                     PartsRetrievalContentType.SEARCH_ALL,
                                     new Object[] { mAZCatalogPIN, mSelectedVehicleAAIAId, mSelectedVehicleAZId, trimmedEncodedSearchTerm },
                                     createSearchSettingsArray(searchType, trimmedEncodedSearchTerm));
            }
            else if (hasStore)
            {
                int storeNum = findSelectedStoreNumber();

                addSearchResultsView(createSearchUrls(searchType, hasVehicle, hasStore),
                                     PartsRetrievalContentType.SEARCH_ALL,
                                     new Object[] { mAZCatalogPIN, storeNum, trimmedEncodedSearchTerm },
                                     createSearchSettingsArray(searchType, trimmedEncodedSearchTerm));
            }
            else
            {
                addSearchResultsView(createSearchUrls(searchType, hasVehicle, hasStore),
                                     PartsRetrievalContentType.SEARCH_ALL,
                                     new Object[] { mAZCatalogPIN, trimmedEncodedSearchTerm },
                                     createSearchSettingsArray(searchType, trimmedEncodedSearchTerm));
            }
        }
    }

    /**
     * Sets up the available parts {@link ListView}.
     * 
     * @param availableListView the available parts {@link ListView} that will be configured and associated with a freshly created {@link PartListAdapter}.
     */
    private final void setupAvailablePartsList(final ListView availableListView)
    {
        availableListView.setItemsCanFocus(true);

        // Each lookup level pushes exactly one list view here and one adapter below, which
        // performBackupCleaning pops as a pair.
        mPartListViews.push(availableListView);

        // set the selection handler on this list
        availableListView.setOnItemClickListener(mPartItemOnClickListener);

        // now the adapter
        final PartListAdapter adapter = new PartListAdapter(mParentActivity, mPartClickRowHandler);

        mPartListAdapters.push(adapter);

        // finally, setup the adapter
        availableListView.setAdapter(adapter);

        /*
         * Update the visible rows once, when the first child view is added.
         */
        availableListView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener()
        {
            // doIt flips to false after the first child is added, so the adapter updates the
            // visible rows once, when the list first lays out rows.
            private boolean doIt = true;

            @Override
            public void onChildViewAdded(View parent,
                                         View child)
            {
                if (doIt)
                {
                    adapter.updateVisibleRows(availableListView);
                    doIt = !doIt;
                }
            }

            @Override
            public void onChildViewRemoved(View parent,
                                           View child)
            {}
        });

        // set the scroll listener
        availableListView.setOnScrollListener(mPartListScrollListener);
    }

    private final void setupPartDetailView(int layoutResourceId)
    {
        // Inflated without a parent (attach false), so it can be added to the flipper later.
        mPartDetailView = mLayoutInflater.inflate(layoutResourceId, null, false);

        mDetailImagesInfo = (TextView) mPartDetailView.findViewById(R.id.detail_images_info);
        mPartDetailImages = (Gallery) mPartDetailView.findViewById(R.id.part_detail_images);
        // Starts with a gallery adapter over no images until a part is shown.
        mPartDetailImages.setAdapter(new MultiplePartImageGalleryAdapter(mParentActivity, null));

        // Kept for handleOrientationChange to switch between vertical and horizontal.
        mPartDetailLayout = (LinearLayout) mPartDetailView.findViewById(R.id.part_detail_layout);
    }

    private final void setupPreferredVehicle()
    {
        // use the contentResolver to query the provider for the currently selected vehicle.
        Cursor c = mContentResolver.query(VehiclesMetaData.CONTENT_URI,
                                          new String[] { "aaia_id", "az_vehicle_id", "_id" },
                                          "selected = ?",
                                          new String[] { "1" }, null);

        if (c != null)
        {
            // Columns are read by projection index: 0 AAIA id, 1 AZ vehicle id, 2 row id. Only the
            // first selected row is used.
            if (c.getCount() > 0 && c.moveToFirst())
            {
                mSelectedVehicleId = c.getInt(2);
                mSelectedVehicleAZId = c.getInt(1);
                mSelectedVehicleAAIAId = c.getInt(0);
            }
            else
            {
                // No selected vehicle, or no cursor below, resets all three to -1, the value the
                // rest of the class treats as no vehicle.
                mSelectedVehicleId = -1;
                mSelectedVehicleAZId = -1;
                mSelectedVehicleAAIAId = -1;
            }
            c.close();
        }
        else
        {
            mSelectedVehicleId = -1;
            mSelectedVehicleAZId = -1;
            mSelectedVehicleAAIAId = -1;
        }
    }
    
    /**
     * Sets up the related part types {@link ListView}.
     * 
     * @param relatedListView the related part types {@link ListView} that will be configured and associated with a freshly created {@link PartListAdapter}.
     */
    private final void setupRelatedPartTypesList(final ListView relatedListView)
    {
        relatedListView.setItemsCanFocus(true);

        // Pushed in step with setupAvailablePartsList, so the related stacks' tops belong to the
        // newest list view; mPartsDataHandler fills this adapter once parts have arrived.
        mRelatedPartTypesListViews.push(relatedListView);

        // set the selection handler on this list
        relatedListView.setOnItemClickListener(mRelatedPartItemOnClickListener);

        // now the adapter
        PartListAdapter adapter = new PartListAdapter(mParentActivity, mPartClickRowHandler);

        // Clicks on this list go through mRelatedPartItemOnClickListener, which drops the item's
        // search settings.
        mRelatedPartTypesListAdapters.push(adapter);

        // finally, setup the adapter
        relatedListView.setAdapter(adapter);
    }

    /**
     * Shows the selected vehicle's year, make and model, or hides the selected vehicle view if no vehicle is selected.
     * 
     * @param setGlobal if true, the selected vehicle is read again first.
     */
    public final void setupSelectedVehicleView(boolean setGlobal)
    {
        if (setGlobal)
        {
            setupPreferredVehicle();
        }

        // All three ids must be set; the text is year, make description and model description
        // joined by spaces.
        if (mSelectedVehicleAAIAId != -1 && mSelectedVehicleAZId != -1 && mSelectedVehicleId != -1)
        {
            Cursor c = mContentResolver.query(ContentUris.withAppendedId(VehiclesMetaData.CONTENT_URI, mSelectedVehicleId),
                                              new String[]{"year", "make_desc", "model_desc"},
                                              null, null, null);
            if (c != null)
            {
                if (c.getCount() > 0 && c.moveToFirst())
                {
                    mSelectedVehicleText.setText(c.getInt(0) + " " + c.getString(1) + " " + c.getString(2));
                }
                c.close();
            }
        }
        else
        {
            // Only hides the row; addPartDisplayView makes it visible when it builds a first-level
            // list.
            mSelectedVehicleView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an alert dialog indicating that the requested list was empty. Dismissing it removes the last view from the {@link ViewFlipper}.
     */
    private final void showEmptyListAlert()
    {
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mParentActivity);
        alertDlgBuilder.setTitle(R.string.error_dlg_title);
        alertDlgBuilder.setMessage(R.string.no_parts_found);
        alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog,
                                int which)
            {
                // OK removes the newest flipper child, the list that came back empty.
                mFlipper.removeViewAt(mFlipper.getChildCount() - 1);
            }
        });
        alertDlgBuilder.show();
    }

    /**
     * Shows an alert dialog indicating that there was an error retrieving the requested list. Dismissing it removes the last view from the {@link ViewFlipper}.
     */
    private final void showRetrievalErrorAlert()
    {
        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mParentActivity);
        alertDlgBuilder.setTitle(R.string.error_dlg_title);
        alertDlgBuilder.setMessage(R.string.retrieval_error_msg);
        alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDlgBuilder.setNegativeButton(R.string.ok_button, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog,
                                int which)
            {
                // OK removes the newest flipper child, the list whose retrieval failed.
                mFlipper.removeViewAt(mFlipper.getChildCount() - 1);
            }
        });
        alertDlgBuilder.show();
    }

    /**
     * Initiates an accessory and part number search for the passed in phrase.
     */
    public final void startSearch(String searchPhrase)
    {
        // The store number is read first, setting mSelectedStoreId, then the vehicle, so both are
        // current for this search.
        int selectedStoreNumber = findSelectedStoreNumber();
        // find and set mSelectedVehicleId
        setupPreferredVehicle();

        // create the search urls that we're going to use
        boolean hasVehicle = mSelectedVehicleAAIAId > -1 && mSelectedVehicleAZId > -1;
        // Any store number above -1 counts as a store here, while handleNavigationItemSelection
        // requires a number above 0.
        boolean hasStore = selectedStoreNumber > -1;

        // The phrase is encoded without trimming, and the same encoded text goes into the
        // parameters and both search settings.
        String encodedSearchTerm = URLEncoder.encode(searchPhrase);
        int[] urls;
        Object[] params;
        // Two URLs, accessory then part number, paired with the two search settings in that order;
        // both URLs share one parameter array.
        if (hasVehicle && hasStore)
        {
            urls = new int[] {R.string.acc_search_url_with_vehic_store,
                            R.string.part_number_search_with_store_url};
            params = new Object[] { mAZCatalogPIN,
                                     selectedStoreNumber,
                                     mSelectedVehicleAAIAId,
                                     mSelectedVehicleAZId,
                                     encodedSearchTerm };
        }
        else if (hasVehicle)
        {
            urls = new int[] {R.string.acc_search_url_with_vehic,
                            R.string.part_number_search_url};
            params = new Object[] { mAZCatalogPIN,
                                     mSelectedVehicleAAIAId,
                                     mSelectedVehicleAZId,
                                     encodedSearchTerm };
        }
        else if (hasStore)
        {
            // Without a vehicle the part number search uses the raw URL variants, with or without
            // the store.
            urls = new int[] {R.string.accessories_search_with_store_url,
                            R.string.part_number_search_raw_with_store_url};
            params = new Object[] { mAZCatalogPIN,
                                     selectedStoreNumber,
                                     encodedSearchTerm };
        }
        else
        {
            urls = new int[] {R.string.accessories_search_url,
                            R.string.part_number_search_raw_url};
            params = new Object[] { mAZCatalogPIN,
                                     encodedSearchTerm };
        }
        addSearchResultsView(urls, PartsRetrievalContentType.SEARCH_ALL, params,
                             new SearchSettings[] { new SearchSettings(encodedSearchTerm, PartsRetrievalContentType.ACCESSORY_SEARCH),
                                                   new SearchSettings(encodedSearchTerm, PartsRetrievalContentType.PART_NUMBER_SEARCH) });
    }

    /**
     * Initiates a part or accessory lookup.
     * 
     * @return true if the lookup could be started, false otherwise.
     */
    public final boolean startLookup(boolean isAccessories)
    {
        boolean fireNavigation = true;

        // With no preferred store neither lookup starts, and false is returned without any dialog.
        mSelectedStoreId = findPreferredStoreId();
        if (mSelectedStoreId == -1)
        {
            fireNavigation = false;
        }
        else
        {
            // find and set mSelectedVehicleId
            setupPreferredVehicle();

            // Accessory lookups go ahead without a vehicle; a part lookup needs at least one
            // vehicle id other than -1.
            if (mSelectedVehicleAAIAId != -1 || mSelectedVehicleAZId != -1 || mSelectedVehicleId != -1 || isAccessories)
            {

                // Part types need an AZ id of 0 or more and an AAIA id other than -2; accessories
                // need only the PIN. A vehicle with AZ id 12 and AAIA id -2 can browse accessories
                // but gets the lookup-impossible alert for parts.
                if ((mSelectedVehicleAAIAId != -2) && mSelectedVehicleAZId > -1)
                {
                    if (isAccessories)
                    {
                        addPartDisplayView(R.string.accessories_url,
                                           PartsRetrievalContentType.ACCESSORY_CATEGORIES,
                                           new Object[] { mAZCatalogPIN });
                    }
                    else
                    {
                        addPartDisplayView(R.string.part_types_url,
                                           PartsRetrievalContentType.PARTS,
                                           new Object[] { mAZCatalogPIN, mSelectedVehicleAAIAId, mSelectedVehicleAZId });
                    }
                }
                else
                {
                    if (isAccessories)
                    {
                        addPartDisplayView(R.string.accessories_url,
                                           PartsRetrievalContentType.ACCESSORY_CATEGORIES,
                                           new Object[] { mAZCatalogPIN });
                    }
                    else
                    {
                        // Error state, parts lookup is impossible. They'll have to search
                        AlertDialog.Builder alertDlgBuilder = new AlertDialog.Builder(mParentActivity);
                        alertDlgBuilder.setTitle(R.string.error_dlg_title);
                        alertDlgBuilder.setMessage(R.string.part_lookup_impossible);
                        alertDlgBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                        alertDlgBuilder.setNegativeButton(R.string.ok_button,
                                                          new DialogInterface.OnClickListener()
                                                          {
                                                              @Override
                                                              public void onClick(DialogInterface dialog,
                                                                                  int which)
                                                              {
                                                                  // just dismiss dialog
                                                              }
                                                          });
                        alertDlgBuilder.show();
                        // The alert replaces the list, so false tells the caller no list view was
                        // added.
                        fireNavigation = false;
                    }
                }
            }
            else
            {
                // no selected vehicle for a part lookup
                fireNavigation = false;
            }
        }

        // true means a list view was added and its retrieval started.
        return fireNavigation;
    }

    /**
     * A simple {@link AdapterView.OnItemClickListener} implementation that determines what to do based on the type of item selected.
     */
    private final class PartItemOnClickListener implements AdapterView.OnItemClickListener
    {
        /**
         * Whether the clicks come from the related part types ListView.
         */
        private final boolean relatedPart;

        /**
         * Creates a listener for clicks from the specified source.
         * 
         * @param related if true, the click events come from the related part types {@link ListView}.
         */
        public PartItemOnClickListener(boolean related)
        {
            // Fixed per instance: one listener serves the available parts lists, the other the
            // related part types lists.
            relatedPart = related;
        }

        @Override
        public void onItemClick(AdapterView<?> parent,
                                View v,
                                int pos,
                                long id)
        {
            // navigate for navigation items, show the detail view for parts
            Object o = parent.getItemAtPosition(pos);
            // The item comes from the adapter by position, and items of other types are ignored;
            // relatedPart tells handleNavigationItemSelection whether to drop the item's search
            // settings.
            if (o instanceof GenericPartNavigationItem)
            {
                handleNavigationItemSelection((GenericPartNavigationItem) o, relatedPart);
            }
            else if (o instanceof Part)
            {
                handlePartItemSelection((Part) o);
            }
        }
    }

}
