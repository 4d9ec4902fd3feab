/*
 * Shows one step of a multi-step deal. It loads the deal's items for the current step through
 * AZModelManager, lists the items whose availability fits the chosen shipping option, and lets the
 * user enter a quantity for each. onCreateView reads the deal, step and category from the
 * arguments, binds the deal header and calls initializeViews, which either sends the request or
 * reuses the cached response and then hands over to onSuccessResult. Text watchers sum the
 * quantities into mQuantity, and updateStepButtons enables Next Step or Add to Cart from that
 * total and the step counters. Next Step opens a new instance of this fragment for step + 1,
 * carrying the chosen items and the shipping option in its arguments. On the last step, Add to
 * Cart sends the collected items and opens AZDealMakerCompleteFragment if the request succeeds.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AddDealItemRequest;
import com.lanvato.mobile.model.request.AddDealsToCart;
import com.lanvato.mobile.model.request.DealItemList;
import com.lanvato.mobile.model.request.DealMakerRequest;
import com.lanvato.mobile.model.response.AddVehicleModelResponse;
import com.lanvato.mobile.model.response.DealMakerItem;
import com.lanvato.mobile.model.response.DealMakerPageResponse;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.model.response.Dealcategory;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.control.AZRadioButton;
import com.lanvato.mobile.ui.control.AZRobotoRegularTextView;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Purpose : This class is responsible to show the deal items.
 * 
 */
public class AZDealMakerFragment extends AZBaseFragment implements View.OnClickListener
{

    /**
     * Only one of the two is visible at a time: Next Step on steps before the last, Add to Cart on
     * the last. Both start disabled and are enabled only while the entered total is above 0.
     */
    private LinearLayout mNextStepLayout, mAddToCartLayout;

    /**
     * Only the category id is filled in, from the deal_cate_id argument. The next step, the
     * complete page and the cart request all read it without a null check.
     */
    private Dealcategory mDealCategory = null;

    /**
     * Holds the item behind the quantity box most recently read in onClick. It is overwritten for
     * each box and carries nothing between clicks.
     */
    private DealMakerItem mDealMakerItem = null;

    /**
     * The cached deal response. While it is non-null, initializeViews reuses it instead of sending
     * a new request.
     */
    DealMakerPageResponse mDealMakerPageRes = null;

    /**
     * The deal being built, read from the deal_shelf_item argument. The request in initializeViews
     * and the Add to Cart path read its deal id without a null check.
     */
    private DealShelfItem mDealShelfItem = null;

    /**
     * Holds one quantity box per shown item, in display order, each tagged with its DealMakerItem.
     * populateCartItem clears and refills it.
     */
    private final List<EditText> mEditTextList = new ArrayList<EditText>();

    private AZImageManager mImageManager = null;

    /**
     * Holds the items chosen on earlier steps, copied from the arguments. onClick places them
     * ahead of this step's items when it builds the list it sends on.
     */
    private List<DealItemList> mModifiedDealItemList = new ArrayList<DealItemList>();

    private LinearLayout mCartLayout;

    /**
     * Total quantity entered on this step. The step buttons are enabled only while it is above 0.
     */
    int mQuantity = 0;

    /**
     * Position 0 is matched against online availability and position 1 against in-store
     * availability. Position 1 also makes the cart request send to store.
     */
    private AZRadioButton mShippingOption;

    private TextView mStepsHeader;

    /**
     * Root of the inflated layout. Every view lookup goes through it, so onCreateView must set it
     * before initializeViews runs.
     */
    View mRootView = null;

    /**
     * Current step, 1-based once onCreateView has run. It is replaced by the step in the response
     * once that loads.
     */
    private int mStep = 0;

    /**
     * Number of steps, taken from the arguments and then from the response. It stays 0 until one
     * of them sets it.
     */
    private int mTotalSteps = 0;

    /**
     * While true, an error code of ONE gets the plain alert instead of the dialog that offers
     * vehicle selection.
     */
    boolean mIsFirstTimeYMME = false;

    /**
     * Finds the step views and shows the retry layout in place of the content. It then sends the
     * page request, or re-renders the cached response through onSuccessResult when one is held.
     */
    private void initializeViews()
    {

        mNextStepLayout = (LinearLayout) mRootView.findViewById(R.id.deal_maker_next_steps);
        mAddToCartLayout = (LinearLayout) mRootView.findViewById(R.id.deal_maker_add_cart);
        mStepsHeader = (TextView) mRootView.findViewById(R.id.atguiStepsTitle);
        mCartLayout = (LinearLayout) mRootView.findViewById(R.id.deal_maker_cart_layout);
        mShippingOption = (AZRadioButton) mRootView.findViewById(R.id.deal_maker_shipping_options);
        LinearLayout titleLayout = (LinearLayout) mRootView.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.az_transparent));

        // Hide the content until the deal data has been loaded
        mRootView.findViewById(R.id.deal_maker_main_view).setVisibility(View.INVISIBLE);

        // The retry layout covers the page until onSuccessResult swaps the two back.
        mRootView.findViewById(R.id.deal_maker_retry_layout).setVisibility(View.VISIBLE);

        // Only the first call on an instance sends a request. When onCreateView or onVehicleSet
        // runs again with a response still cached, the page is rebuilt from it.
        if (null == mDealMakerPageRes)
        {
            // Asks for the first page of results (offset 0, 10 items) for the deal id, the
            // online-only flag and the current step.
            DealMakerRequest request = new DealMakerRequest();
            DealMakerPageResponse response = new DealMakerPageResponse();
            request.setDealID(mDealShelfItem.getDealId());
            request.setIsOnlineOnly(mDealShelfItem.getOnlineOnlyDeal());
            request.setStep(mStep);
            request.setCurrentOffset(0);
            request.setItemtoDisplay(10);
            AZModelManager<DealMakerRequest, DealMakerPageResponse> dealModelMgr = new AZModelManager<DealMakerRequest, DealMakerPageResponse>(
                    getmActivity().getApplicationContext());
            // The Handler binds to the looper of the calling thread, so handleMessage runs there;
            // calling from the main thread keeps the view updates on it.
            dealModelMgr.getResult(request, response, new Handler(new Handler.Callback()
            {

                @Override
                public boolean handleMessage(Message msg)
                {

                    // Results that arrive after the fragment is no longer added are dropped, so
                    // neither views nor getString are touched then. In that case the progress
                    // dialog is not hidden here either.
                    if (isAdded())
                    {
                        AZDealMakerFragment.hideProgressDialog();
                        switch (msg.what)
                        {
                        // Only a what of 100 that carries a DealMakerPageResponse is cached and
                        // rendered. Every other outcome goes to the shared connection error
                        // handler.
                        case 100:
                            if (null != msg.obj && msg.obj instanceof DealMakerPageResponse)
                            {
                                mDealMakerPageRes = (DealMakerPageResponse) msg.obj;
                                onSuccessResult();
                            } else
                            {
                                // arg2 is used as an index into AZNetworkErrorCodes.values(), so
                                // it must lie within the enum's range.
                                AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);

                            }
                            break;
                        default:
                            AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                        }
                    }
                    return true;
                }
            }));

        } else
        {
            onSuccessResult();
        }

    }

    /**
     * Renders the cached response. With no response, or one without deal maker errors, it fills
     * the page when deal data is present and then reveals the content. Otherwise it joins the
     * errors, shows one of two alerts, tracks the error view, and still reveals the content with
     * Next Step switched off.
     */
    final void onSuccessResult()
    {

        // A null response also takes this first branch. The inner check then skips all rendering,
        // and only the content is revealed.
        if (mDealMakerPageRes == null || mDealMakerPageRes.getAtgResponse() == null
                || mDealMakerPageRes.getAtgResponse().getDealMakerErrors() == null
                || mDealMakerPageRes.getAtgResponse().getDealMakerErrors().size() <= 0)
        {
            if (mDealMakerPageRes != null && mDealMakerPageRes.getAtgResponse() != null
                    && mDealMakerPageRes.getAtgResponse().getDealMakerResponse() != null)
            {

                // Two setContentValues overloads are used: the first passes both options'
                // availability, the second their messages.
                mShippingOption.setContentValues(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getsTHAvailable(), mDealMakerPageRes
                        .getAtgResponse().getDealMakerResponse().getStorePickUpAvailable(), true);
                mShippingOption.setContentValues(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getSthMessage(), mDealMakerPageRes
                        .getAtgResponse().getDealMakerResponse().getStorePickUpMessage());

                // The step counters come from the response, so they override the values read from
                // the arguments.
                mStep = mDealMakerPageRes.getAtgResponse().getStep();
                mTotalSteps = mDealMakerPageRes.getAtgResponse().getTotalSteps();
                String headerText = String.format(getString(R.string.deal_maker_step_msg), mStep);
                mStepsHeader.setText(headerText);

                // Both buttons start disabled, and the checks below turn one on only for a
                // positive total.
                mNextStepLayout.setEnabled(false);
                mNextStepLayout.setClickable(false);
                mAddToCartLayout.setEnabled(false);
                mAddToCartLayout.setClickable(false);
                // min Item count
                int minItemCount = 1;
                // minQty is used only when it is present and digits only. For example, "3" gives
                // 3, while "2a" leaves the default of 1. The value only feeds the message below.
                if (mDealMakerPageRes.getAtgResponse() != null && mDealMakerPageRes.getAtgResponse().getDealMakerResponse() != null
                        && mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getConstraintInfoVO() != null
                        && AZUtils.isNotNull(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getConstraintInfoVO().getMinQty())
                        && TextUtils.isDigitsOnly(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getConstraintInfoVO().getMinQty()))
                {
                    minItemCount = Integer.valueOf(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getConstraintInfoVO().getMinQty());
                }
                ((AZRobotoRegularTextView) mRootView.findViewById(R.id.deal_maker_min_msg)).setText(String.format(
                        getString(R.string.deal_maker_min_qty_msg), minItemCount));

                // Modified item list
                if (mModifiedDealItemList != null && mModifiedDealItemList.size() > 0)
                {
                    // Each digits-only quantity replaces mQuantity instead of adding to it, so the
                    // last such entry decides the value. For example, entries "2" then "5" leave
                    // 5.
                    for (DealItemList dealItemList : mModifiedDealItemList)
                    {
                        if (dealItemList.getQuantity() != null && TextUtils.isDigitsOnly(dealItemList.getQuantity()))
                        {
                            mQuantity = Integer.valueOf(dealItemList.getQuantity());
                        }

                    }
                }
                // For changing the selected product option
                if (mStep > 0 && mStep == mTotalSteps)
                {
                    toggleVisibilityAddToCartButton();
                    if (mQuantity > 0)
                    {
                        mAddToCartLayout.setEnabled(true);
                        mAddToCartLayout.setClickable(true);
                    }
                }
                // With step 0 of 0 neither branch runs, and both buttons keep their layout
                // visibility.
                if (mStep < mTotalSteps)
                {
                    toggleVisibilityNextStepButton();
                    if (mQuantity > 0)
                    {
                        mNextStepLayout.setEnabled(true);
                        mNextStepLayout.setClickable(true);
                    } else
                    {
                        mNextStepLayout.setEnabled(false);
                        mNextStepLayout.setClickable(false);
                    }
                }
                // From step 2 on, the shipping choice is hidden, since on those steps it travels
                // in the arguments instead. The back label names the previous step, so step 3
                // shows the text for step 2.
                if (mStep > 1)
                {
                    mShippingOption.setVisibility(View.GONE);
                    mRootView.findViewById(R.id.deal_maker_back_btn_layout).setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.deal_maker_back_btn_img_layout).setVisibility(View.VISIBLE);
                    ((TextView) mRootView.findViewById(R.id.deal_maker_back_btn_layout)).setText(String.format(getString(R.string.deal_maker_step_msg),
                            mStep - 1));
                    mRootView.findViewById(R.id.deal_maker_back_btn_layout).setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            getmActivity().onBackPressed();
                        }
                    });

                } else
                {
                    // On step 1 the shipping choice stays live. A change re-shows the button for
                    // the current step but does not rebuild the item list.
                    mShippingOption.setOnCheckChangeListener(new AZRadioButton.onCheckChangeListener()
                    {

                        @Override
                        public void onCheckChanged(int checkId)
                        {
                            if (mStep > 0 && mStep == mTotalSteps)
                            {
                                toggleVisibilityAddToCartButton();
                            } else if (mStep < mTotalSteps)
                            {
                                toggleVisibilityNextStepButton();
                            }

                        }
                    });
                }
                // Item rows are built only when the response has a non-empty list. Otherwise the
                // cart area keeps whatever it already held.
                if (mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getItemList() != null
                        && mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getItemList().size() > 0)
                    populateCartItem(mDealMakerPageRes.getAtgResponse().getDealMakerResponse().getItemList());

            }
            mRootView.findViewById(R.id.deal_maker_main_view).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.deal_maker_retry_layout).setVisibility(View.INVISIBLE);

            return;
        }

        // Each error is prefixed with a newline, so the message begins with a line break.
        String failureMsg = "";
        for (String error : mDealMakerPageRes.getAtgResponse().getDealMakerErrors())
        {
            failureMsg = failureMsg + "\n" + error;

        }

        // An error code equal to ONE, while mIsFirstTimeYMME is false, gives a two-choice dialog.
        // Cancel notifies the target and closes the page, and confirm goes to vehicle selection.
        if (AZUtils.isNotNull(mDealMakerPageRes.getAtgResponse().getErrorCode())
                && mDealMakerPageRes.getAtgResponse().getErrorCode().equals(String.valueOf(AZConstants.ONE)) && !mIsFirstTimeYMME)
        {
            showAlertDialogWithCancel(failureMsg, new MessageCallBack()
            {

                @Override
                public void messageCancel()
                {
                    // The target fragment gets a direct onActivityResult call with request code
                    // ONE, RESULT_OK and an intent holding an empty bundle. The page is closed
                    // afterwards.
                    if (getTargetFragment() != null)
                    {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        getTargetFragment().onActivityResult(AZConstants.ONE, FragmentActivity.RESULT_OK, intent);
                    }
                    getmActivity().onBackPressed();
                }

                @Override
                public void messageCallBack()
                {
                    if (AZDealMakerFragment.this != null)
                    {
                        getFragmentManager().beginTransaction().detach(AZDealMakerFragment.this).commit();
                    }
                    // The deal page is detached first, then the vehicle-selection page is opened,
                    // which attaches this page again once a vehicle is set. The deal is then asked
                    // for again, for that vehicle.
                    mDealMakerPageRes = null;
                    showYMMEScreen(getmActivity(), AZDealMakerFragment.this);

                }
            });
        } else
        {
            // Any other error gets a single-button alert, whose confirm notifies the target and
            // closes the page the same way.
            showAlertDialog(failureMsg, new MessageCallBack()
            {

                @Override
                public void messageCallBack()
                {
                    if (getTargetFragment() != null)
                    {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        getTargetFragment().onActivityResult(AZConstants.ONE, FragmentActivity.RESULT_OK, intent);
                    }
                    getmActivity().onBackPressed();
                }

                @Override
                public void messageCancel()
                {
                }
            });
        }

        // Tracks the alert as a view with a time value of 0, the device id, the session id and the
        // joined error text.
        AppUsageCollector.getInstance().trackView("System Alert", 0L, AZUtils.getDeviceId(mContext),
                AZBaseActivity.getSessionId(mContext), TrackingHelper.trackError(failureMsg, "Autozone:Deal Maker Page"));

        // Only Next Step is switched off here. Add to Cart keeps whatever state it already had.
        mNextStepLayout.setEnabled(false);
        mNextStepLayout.setClickable(false);

        mRootView.findViewById(R.id.deal_maker_main_view).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.deal_maker_retry_layout).setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the item rows from the response list, filtered by the current shipping choice, and
     * rebuilds mEditTextList and mModifiedDealItemList along with them. Each shown item gets a
     * row, a divider line, a quantity box with a watcher, and an image when mBaseOperation is set.
     */
    final void populateCartItem(final List<DealMakerItem> dealMakerItems)
    {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Old rows are removed so that repeated calls do not stack rows.
        if (mCartLayout.getChildCount() > 0 && mCartLayout.getChildCount() > 0)
            mCartLayout.removeAllViews();
        mEditTextList.clear();
        // The list is rebuilt from the arguments on every call, so items picked up by an earlier
        // call are not carried over.
        mModifiedDealItemList = new ArrayList<DealItemList>();

        // This key holds the items chosen on earlier steps, as written by onClick on the previous
        // step's page.
        ArrayList<DealItemList> dealItemList = getArguments().getParcelableArrayList("/AddDealItemsToOrderForApp.svc");
        if (null != dealItemList && dealItemList.size() > 0)
        {
            mModifiedDealItemList.addAll(dealItemList);
        }
        // Read once before the loop, so every item is judged against the same choice.
        int shippingOption = ((AZRadioButton) mRootView.findViewById(R.id.deal_maker_shipping_options)).getCheckedPosition();
        int counter = 1;
        for (DealMakerItem dealMakerItem : dealMakerItems)
        {
            boolean shouldShowProduct = false;
            // An item without availability info is never shown. getAvailableInVdpOnline shows an
            // item under either option; otherwise position 0 needs online availability and
            // position 1 needs in-store availability. For example, an item available only in store
            // appears under position 1 but not under 0.
            if (null != dealMakerItem.getSkuAvailabilityPriceInfo())
            {

                if (dealMakerItem.getSkuAvailabilityPriceInfo().getAvailableInVdpOnline())
                {
                    shouldShowProduct = true;
                } else if (shippingOption == 0 && dealMakerItem.getSkuAvailabilityPriceInfo().getAvailableInOnline())
                {
                    shouldShowProduct = true;
                } else if (shippingOption == 1 && dealMakerItem.getSkuAvailabilityPriceInfo().getAvailableinStore())
                {
                    shouldShowProduct = true;
                }

            }
            if (shouldShowProduct)
            {
                View view = inflater.inflate(R.layout.deal_item_cart_layout, null);
                TextView productDescView = (TextView) view.findViewById(R.id.product_name);
                productDescView.setText(dealMakerItem.getItemBrandName());

                TextView partNumberView = (TextView) view.findViewById(R.id.item_part_number);
                partNumberView.setText("Part #: " + dealMakerItem.getPartNumber());

                TextView discountPriceView = (TextView) view.findViewById(R.id.item_discount_price);
                TextView discountOriginalPrice = (TextView) view.findViewById(R.id.item_original_price);

                // The retail price is shown only when it is present and above 0 after formatting;
                // otherwise the field is hidden.
                if (AZUtils.isNotNull(dealMakerItem.getSkuAvailabilityPriceInfo().getStoreRetailPrice()))
                {
                    // The output of getPriceFormat is parsed back with Double.valueOf, so it has
                    // to be a plain number with no symbol or grouping.
                    final String originalPrice = AZUtils.getPriceFormat(dealMakerItem.getSkuAvailabilityPriceInfo().getStoreRetailPrice());
                    if (Double.valueOf(originalPrice) > 0)
                    {
                        discountOriginalPrice.setText(getString(R.string.dolar_symbol) + originalPrice);
                    } else
                    {
                        discountOriginalPrice.setVisibility(View.GONE);
                    }
                } else
                {
                    discountOriginalPrice.setVisibility(View.GONE);
                }

                // A positive discount price strikes through the retail price, so the old and new
                // prices show side by side.
                if (dealMakerItem.getDiscUnitPrice() != null)
                {

                    final String discountPrice = AZUtils.getPriceFormat(dealMakerItem.getDiscUnitPrice());
                    if (Double.valueOf(discountPrice) > 0)
                    {
                        discountOriginalPrice.setPaintFlags(discountOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        discountPriceView.setText("$" + discountPrice);
                    } else
                    {
                        discountPriceView.setVisibility(View.GONE);
                    }
                } else
                {
                    discountPriceView.setVisibility(View.GONE);
                }
                // The row uses this fragment as its click listener. Its id matches neither button
                // case, so a tap falls through to super.onClick with the item as the tag.
                mCartLayout.addView(view);
                view.setOnClickListener(this);
                view.setTag(dealMakerItem);
                drawLine(getmActivity(), mCartLayout, R.color.list_divider_color);

                // The quantity box is looked up from the root view, not from the row, and is given
                // an id from counter, starting at 1.
                EditText editText = (EditText) mRootView.findViewById(R.id.deal_maker_qty);
                editText.setId(counter++);
                editText.setTag(dealMakerItem);
                // A quantity already stored on the item is added to the total, so the buttons
                // reflect it before any typing.
                if (!TextUtils.isEmpty(dealMakerItem.getQuantity()) && Integer.parseInt(dealMakerItem.getQuantity()) > 0)
                    mQuantity = mQuantity + Integer.parseInt(dealMakerItem.getQuantity());
                editText.setText(dealMakerItem.getQuantity());
                mEditTextList.add(editText);
                // The image URL is stored as the view's tag before the image manager displays it,
                // with default_bulb as the placeholder.
                if (null != mBaseOperation)
                {
                    AZImageManager imgManager = mBaseOperation.getImageManager();
                    ImageView imageView = (ImageView) view.findViewById(R.id.DealItem);
                    imageView.setTag(dealMakerItem.getImageUrl());
                    imgManager.displayImage(dealMakerItem.getImageUrl(), imageView, R.drawable.default_bulb);
                }
                editText.addTextChangedListener(new TextWatcher()
                {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Sum up the quantities entered for all items
                        mQuantity = 0;
                        for (EditText quantityText : mEditTextList)
                        {
                            String quantity = quantityText.getText() == null ? "" : quantityText.getText().toString().trim();
                            // Empty or non-digit text counts as 0. For example, boxes holding "2",
                            // "" and "3" give 5.
                            if (!TextUtils.isEmpty(quantity) && TextUtils.isDigitsOnly(quantity))
                            {
                                mQuantity = mQuantity + Integer.parseInt(quantity);
                            }
                        }
                        // The buttons are refreshed on every edit so they follow the new total.
                        updateStepButtons();

                    }
                });

            }
            // Runs after every item, shown or not, so the buttons match the running total as the
            // list is built.
            updateStepButtons();
        }

    }

    /**
     * Sets the button states from the current total.
     * Add to Cart needs the last step and Next Step needs an earlier step, and both need a total
     * above 0.
     */
    final void updateStepButtons()
    {

        if (mStep > 0 && mStep == mTotalSteps && mQuantity > 0)
        {
            mAddToCartLayout.setEnabled(true);
            mAddToCartLayout.setClickable(true);
        } else
        {
            mAddToCartLayout.setEnabled(false);
            mAddToCartLayout.setClickable(false);
        }

        // For example, step 2 of 3 with a total of 4 enables Next Step, while a total of 0
        // disables it.
        if (mStep < mTotalSteps && mQuantity > 0)
        {
            mNextStepLayout.setClickable(true);
            mNextStepLayout.setEnabled(true);
        } else
        {
            mNextStepLayout.setEnabled(false);
            mNextStepLayout.setClickable(false);
        }
    }

    private void setListeners()
    {

        // Both buttons route to onClick, which tells them apart by view id.
        mNextStepLayout.setOnClickListener(this);
        mAddToCartLayout.setOnClickListener(this);
    }

    /**
     * Purpose : Will switch to deal maker complete page
     */
    final void switchToDealMakerCompletePage()
    {

        // Initiating the new page.
        Fragment newFragment = Fragment.instantiate(getActivity(), AZDealMakerCompleteFragment.class.getName());
        if (mDealShelfItem != null)
        {
            Bundle args = new Bundle();
            args.putSerializable("deal_shelf_item", mDealShelfItem);
            args.putString("deal_cate_id", mDealCategory.getCategID());
            newFragment.setArguments(args);
        }

        // Handing over the control to base class for
        // adding the fragments
        if (null != mBaseOperation)
        {
            mBaseOperation.addNewFragment(null, newFragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
        }

    }

    private void toggleVisibilityAddToCartButton()
    {

        mAddToCartLayout.setVisibility(View.VISIBLE);
        mNextStepLayout.setVisibility(View.GONE);
    }

    private void toggleVisibilityNextStepButton()
    {

        mAddToCartLayout.setVisibility(View.GONE);
        mNextStepLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the two step buttons. Any other view, including the item rows, goes to the base
     * class.
     */
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
        case R.id.deal_maker_next_steps:
            Fragment newFragment = Fragment.instantiate(getActivity(), AZDealMakerFragment.class.getName());
            if (mDealShelfItem != null)
            {
                Bundle args = new Bundle();
                args.putSerializable("deal_shelf_item", mDealShelfItem);
                // The shipping radio is shown only on step 1, so its position is read there and
                // copied from the arguments on later steps. If the argument is missing, the key is
                // left out.
                if (mStep == 1)
                {
                    args.putInt("deal_maker_shipping", ((AZRadioButton) mRootView.findViewById(R.id.deal_maker_shipping_options))
                            .getCheckedPosition());
                } else
                {
                    Bundle previousArgs = getArguments();
                    if (null != previousArgs && previousArgs.containsKey("deal_maker_shipping"))
                    {
                        args.putInt("deal_maker_shipping", previousArgs.getInt("deal_maker_shipping"));
                    }
                }
                // For example, from step 2 of 3 the new page opens at step 3 with a total of 3.
                args.putInt("deal_maker_step", mStep + 1);
                args.putInt("deal_maker_total_step", mTotalSteps);
                args.putString("deal_cate_id", mDealCategory.getCategID());
                // Items from earlier steps come first, followed by this step's boxes.
                ArrayList<DealItemList> nextItemList = new ArrayList<DealItemList>(mModifiedDealItemList);
                for (EditText editText : mEditTextList)
                {
                    // Only text that is exactly "0" is skipped; any other text, including an empty
                    // box, is passed on as the quantity.
                    if (editText.getText() == null || editText.getText().toString().equals("0"))
                        continue;
                    else
                    {
                        mDealMakerItem = (DealMakerItem) editText.getTag();
                        DealItemList dealItemList = new DealItemList();
                        dealItemList.setItemSkuId(mDealMakerItem.getItemSkuId());
                        dealItemList.setProductId(mDealMakerItem.getProductId());
                        dealItemList.setQuantity(editText.getText().toString().trim());
                        // The quantity is also written back to the item, so populateCartItem shows
                        // it again when this page is rebuilt from the cached response.
                        mDealMakerItem.setQuantity(editText.getText().toString().trim());
                        nextItemList.add(dealItemList);
                    }
                }
                args.putParcelableArrayList("/AddDealItemsToOrderForApp.svc", nextItemList);
                newFragment.setArguments(args);
            }

            // Handing over the control to base class for
            // adding the fragments
            if (null != mBaseOperation)
            {
                // ADD_FRAG keeps this page behind the new step, which is where the back label
                // leads.
                mBaseOperation.addNewFragment(null, newFragment, AZConstants.BACKSTACK_STATE.ADD_FRAG);
            }
            break;

        case R.id.deal_maker_add_cart:

            AddDealItemRequest dealRequest = new AddDealItemRequest();

            AddDealsToCart addDealtoCart = new AddDealsToCart();
            addDealtoCart.setDealId(mDealShelfItem.getDealId());

            // The handler hides this dialog only if the fragment is still added when the result
            // arrives.
            showProgresDialog(getmActivity());
            // Builds the same item list as Next Step, but the quantities are not written back to
            // the items.
            List<DealItemList> cartItemList = new ArrayList<DealItemList>(mModifiedDealItemList);
            for (EditText editText : mEditTextList)
            {
                if (editText.getText() == null || editText.getText().toString().equals("0"))
                    continue;
                else
                {
                    mDealMakerItem = (DealMakerItem) editText.getTag();
                    DealItemList dealItemList = new DealItemList();
                    dealItemList.setItemSkuId(mDealMakerItem.getItemSkuId());
                    dealItemList.setProductId(mDealMakerItem.getProductId());
                    dealItemList.setQuantity(editText.getText().toString().trim());
                    cartItemList.add(dealItemList);
                }
            }

            addDealtoCart.setItemList(cartItemList);
            addDealtoCart.setCategoryId(mDealCategory.getCategID());
            // Position 1 means send to store and not online-only, and any other position means the
            // reverse. For example, option 1 gives sendToStore "true" and onlineOnlyDeal false.
            if (mStep == 1)
            {
                int option = ((AZRadioButton) mRootView.findViewById(R.id.deal_maker_shipping_options)).getCheckedPosition();
                addDealtoCart.setSendToStore(option == 1 ? "true" : "false");
                addDealtoCart.setOnlineOnlyDeal(option != 1);
            } else
            {
                // If the argument is missing, neither field is set on later steps.
                Bundle bundle = getArguments();
                if (null != bundle && bundle.containsKey("deal_maker_shipping"))
                {

                    addDealtoCart.setSendToStore(bundle.getInt("deal_maker_shipping") == 1 ? "true" : "false");
                    addDealtoCart.setOnlineOnlyDeal(bundle.getInt("deal_maker_shipping") != 1);
                }
            }
            addDealtoCart.setSessionToken(AZPreference.getSessionID(getmActivity()));
            dealRequest.setAddDealsToCart(addDealtoCart);

            AddVehicleModelResponse response = new AddVehicleModelResponse();
            AZModelManager<AddDealItemRequest, AddVehicleModelResponse> model = new AZModelManager<AddDealItemRequest, AddVehicleModelResponse>(
                    getmActivity().getApplicationContext());
            model.getResult(dealRequest, response, new Handler(new Handler.Callback()
            {
                @Override
                public boolean handleMessage(Message msg)
                {

                    if (isAdded())
                    {
                        AZDealMakerFragment.hideProgressDialog();
                        switch (msg.what)
                        {
                        case 100:
                            if (null != msg.obj && msg.obj instanceof AddVehicleModelResponse)
                            {
                                AddVehicleModelResponse addDealRes = (AddVehicleModelResponse) msg.obj;
                                // A response that reports failure shows its form exception as
                                // FORM_ERROR. Only success moves on to the complete page.
                                if (addDealRes.isSuccess())
                                {
                                    switchToDealMakerCompletePage();

                                } else
                                {
                                    AZUtils.handleConnectionError(getmActivity(), addDealRes.getFormException(),
                                            AZNetworkErrorCodes.FORM_ERROR);

                                }
                            } else
                            {
                                AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);

                            }
                            break;
                        default:
                            AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
                            break;
                        }
                    }

                    return true;
                }
            }));
            break;

        default:
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // The layout is inflated without a parent, so no container applies the XML root's layout
        // params.
        mRootView = inflater.inflate(R.layout.deal_maker_main_layout, null);
        // The load start is stored so onResume can report the time to load.
        setTimeToLoad(System.currentTimeMillis());

        // Obtaining the reference of the cache manager
        // which will be used to display network images.
        if (null != mBaseOperation)
        {
            mImageManager = mBaseOperation.getImageManager();
        }
        // populateCartItem reloads the earlier steps' items from the arguments, so the list starts
        // empty here.
        mModifiedDealItemList.clear();
        // checking weather data exist in bundle
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("deal_shelf_item"))
            {
                mDealShelfItem = (DealShelfItem) bundle.getSerializable("deal_shelf_item");
            }
            if (bundle.containsKey("deal_cate_id"))
            {
                mDealCategory = new Dealcategory();
                mDealCategory.setCategID(bundle.getString("deal_cate_id"));
            }
            if (bundle.containsKey("deal_maker_step"))
            {
                mStep = bundle.getInt("deal_maker_step");
            }
            if (bundle.containsKey("deal_maker_total_step"))
            {
                mTotalSteps = bundle.getInt("deal_maker_total_step");
            }
        }
        // The first page gets no step argument, so 0 becomes step 1.
        if (mStep == 0)
            mStep = 1;

        // Deal Info Layout binding
        if (mDealShelfItem != null && mDealShelfItem.getExpirationDate() != null && mDealShelfItem.getDealMessage() != null)
        {
            String dealName = null;

            // getName takes precedence over getDealName when both are set.
            if (AZUtils.isNotNull(mDealShelfItem.getName()))
            {
                dealName = mDealShelfItem.getName();

            } else if (AZUtils.isNotNull(mDealShelfItem.getDealName()))
            {
                dealName = mDealShelfItem.getDealName();

            }
            if (AZUtils.isNotNull(dealName))
            {

                ((TextView) mRootView.findViewById(R.id.deal_name)).setText(dealName);
            }
            // The date is parsed as year-month-day and shown as abbreviated month, day, comma and
            // year, using the US locale. On a parse error the expiration text stays unset and the
            // exception is logged.
            String dateString = mDealShelfItem.getExpirationDate();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdfp = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
            Date date = null;
            try
            {
                date = sdf.parse(dateString);
                ((TextView) mRootView.findViewById(R.id.deal_expiration_message)).setText("Expiration: " + sdfp.format(date));
            } catch (ParseException e)
            {
                AZLogger.exceptionLog(e);

            }
            ((TextView) mRootView.findViewById(R.id.deal_message)).setText(mDealShelfItem.getDealMessage());
            ImageView dealImageView = (ImageView) mRootView.findViewById(R.id.deal_image);
            String image = mDealShelfItem.getDealBackgroundImageUrl();
            // The background image URL is preferred, with the deal image URL as the fallback when
            // it is empty.
            if (TextUtils.isEmpty(image))
            {
                image = mDealShelfItem.getDealImageURL();
            }
            dealImageView.setTag(image);
            if (mImageManager != null)
            {
                mImageManager.displayImage(image, dealImageView, R.drawable.default_deal_image);
            }

        } else
        {
            mRootView.findViewById(R.id.deal_header).setVisibility(View.GONE);
        }
        createSearchView(mRootView);
        // The search view is created before the page data is loaded. When no response is cached,
        // initializeViews requires the deal_shelf_item argument.
        initializeViews();
        createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
        setListeners();

        return mRootView;
    }

    @Override
    public void onResume()
    {

        super.onResume();
        // Reports the time since onCreateView on every resume, so a later resume reports a larger
        // value.
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(), "Autozone:Deal Maker Page");

    }

    /**
     * After a vehicle is set, the preference view is rebuilt and the page is loaded again. Because
     * the error dialog cleared the cache, this sends a new request. The getmActivity check skips
     * all of this when no activity is attached.
     */
    @Override
    public void onVehicleSet()
    {

        super.onVehicleSet();
        if (getmActivity() != null)
        {
            createUserPreferenceView(mRootView, AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY_WITH_SETTING);
            initializeViews();
        }

    }
}
