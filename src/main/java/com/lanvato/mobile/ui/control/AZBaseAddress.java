/*
 * Checks a checkout address with the server and then either saves it and moves on, lets the user
 * pick a suggested address, or shows an error. Subclasses set mRootView and mAzCheckoutFragment,
 * then call createShippingAddress. The reply arrives in addressResponseHandler, which may open a
 * dialog whose buttons lead back to onClick. Accepting a suggestion sends a second request, and
 * FedexAddressHandler handles that reply by copying the suggestion into the stored mAddressReq
 * before saving and navigating. Both response handlers first check that the fragment is still
 * added, so replies that arrive after it has left are dropped.
 */
package com.lanvato.mobile.ui.control;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.database.AddressTable;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.interfaces.CheckoutEvent;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.request.CreateFedexShippingAddressRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.model.response.ShippingAddressResponse;
import com.lanvato.mobile.model.response.SuggestedShippingAddress;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.ui.fragment.AZBaseFragment;
import com.lanvato.mobile.util.AZUtils;

/**
 * This class is responsible for displaying a dialog such that it allows user to
 * either edit the address in case user has provided a invalid address or
 * proceed with his own address.
 */
public abstract class AZBaseAddress
implements View.OnClickListener {

    /**
     * Set each time the suggestion dialog is built, pointing at that dialog's use-address button.
     */
    protected AZRobotoRegularTextView mTextUseAddress;

    /**
     * Root of the checkout screen. It must contain checkoutProgressIndicator, which is shown when
     * a request starts and hidden when a handler receives the reply.
     */
    protected View mRootView;

    /**
     * Holds the most recently built dialog; each new dialog overwrites it, and every button case
     * in onClick dismisses it.
     */
    protected Dialog mDialog;

    /**
     * The request last passed to createShippingAddress. It is saved to AddressTable once verified,
     * or it is updated with the suggested fields in FedexAddressHandler.
     */
    AddressRequest mAddressReq = null;

    /**
     * Receives the reply to createShippingAddress. A what of 100 carrying a
     * ShippingAddressResponse goes through the verification branches; any other what, or a 100
     * without that object, is passed to handleConnectionError with msg.arg2 used as an index into
     * AZNetworkErrorCodes.
     */
    protected Handler addressResponseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Replies that arrive after the fragment has been removed are ignored entirely,
            // including the update to the progress indicator.
            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                mRootView.findViewById(R.id.checkoutProgressIndicator)
                    .setVisibility(View.INVISIBLE);
                switch (msg.what) {
                case 100:

                    if (msg.obj != null && msg.obj instanceof ShippingAddressResponse) {
                        ShippingAddressResponse shippingResponse = (ShippingAddressResponse) msg.obj;

                        if (shippingResponse.isSuccess()) {
                            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                if (shippingResponse != null
                                    && shippingResponse.isSuccess()
                                    && shippingResponse
                                        .getComponent() != null) {
                                    // A valid address is stored under shipping_address and
                                    // checkout continues; the return skips the remaining branches.
                                    if (shippingResponse.getComponent()
                                        .getShippingAddressValid()) {
                                        if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                            new AddressTable().insertAddress(mAzCheckoutFragment.getActivity().getApplicationContext(),
                                                                             "shipping_address",
                                                                             mAddressReq);
                                            handleScreenNavigation();
                                        }
                                        return;
                                    }

                                    else if (shippingResponse.getComponent()
                                                 .getShippingRestriction() != null) {
                                        // A shipping restriction opens a dialog that cannot be
                                        // cancelled and offers only edit (TXT_EDIT) and close
                                        // (btnInvAdrsClose); close also backs out of the screen in
                                        // onClick.
                                        View content = View.inflate(mAzCheckoutFragment.getActivity(), R.layout.az_alert_dialog_shippingaddress, null);
                                        mDialog = new Dialog(mAzCheckoutFragment.getActivity(),
                                                             android.R.style.Theme_Holo_Dialog_MinWidth);
                                        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        mDialog.getWindow()
                                               .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                        mDialog.setContentView(content);

                                        mDialog.setCancelable(false);
                                        content.findViewById(R.id.TXT_EDIT).setOnClickListener(AZBaseAddress.this);
                                        content.findViewById(R.id.btnInvAdrsClose).setOnClickListener(AZBaseAddress.this);
                                        mDialog.show();
                                    }

                                    else if (shippingResponse.getComponent()
                                                 .getSuggestedShippingAddress() != null) {
                                        // fetch the suggested Shipping address.
                                        if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                            // A suggested address opens a dialog with three
                                            // choices: use the suggestion, keep the entered
                                            // address, or cancel.
                                            SuggestedShippingAddress suggestedShippingAddress = shippingResponse.getComponent()
                                                                                                                .getSuggestedShippingAddress();
                                            View content = View.inflate(mAzCheckoutFragment.getActivity(),
                                                                               R.layout.az_alert_dialog,
                                                                               null);

                                            mTextUseAddress = (AZRobotoRegularTextView) content.findViewById(R.id.btnUseAddress);

                                            @SuppressWarnings("unused")
                                            String title = mAzCheckoutFragment.getActivity().getResources()
                                                                              .getString(
                                                                                         R.string.dialog_title_shipping_address);

                                            // Each part that AZUtils.isNotNull accepts is appended
                                            // in the order street, street 2, city, state, zip,
                                            // with ", " after every part except the zip; for
                                            // example, with address2 null the text is "12 Main St,
                                            // Springfield, IL, 62701".
                                            String address = "";
                                            // show dialog
                                            mDialog = new Dialog(mAzCheckoutFragment.getActivity(),
                                                                 android.R.style.Theme_Holo_Dialog_MinWidth);
                                            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            mDialog.getWindow()
                                                   .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                            mDialog.setContentView(content);

                                            mDialog.setCancelable(false);

                                            if (AZUtils.isNotNull(suggestedShippingAddress.getAddress1())) {
                                                address = (address + suggestedShippingAddress.getAddress1()) + ", ";
                                            }
                                            if (AZUtils.isNotNull(suggestedShippingAddress.getAddress2())) {
                                                address = (address + suggestedShippingAddress.getAddress2()) + ", ";
                                            }
                                            if (AZUtils.isNotNull(suggestedShippingAddress.getCity())) {
                                                address = (address + suggestedShippingAddress.getCity()) + ", ";
                                            }
                                            if (AZUtils.isNotNull(suggestedShippingAddress.getState())) {
                                                address = (address + suggestedShippingAddress.getState()) + ", ";
                                            }
                                            if (AZUtils.isNotNull(suggestedShippingAddress.getZipcode())) {
                                                address = address + suggestedShippingAddress.getZipcode();
                                            }

                                            ((TextView) content.findViewById(R.id.txtAddress)).setText(address);
                                            // The suggestion rides on the button as its tag, so
                                            // onClick can read it back without another field.
                                            content.findViewById(R.id.btnUseAddress).setTag(suggestedShippingAddress);
                                            content.findViewById(R.id.btnKeepAddress).setOnClickListener(AZBaseAddress.this);
                                            content.findViewById(R.id.btnUseAddress).setOnClickListener(AZBaseAddress.this);
                                            content.findViewById(R.id.btnCancelAddress).setOnClickListener(AZBaseAddress.this);
                                            mDialog.show();
                                        }
                                        return;
                                    }

                                    else {
                                        // An address that is not valid, with neither a restriction
                                        // nor a suggestion, gets the generic not-verified alert.
                                        if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                            AZBaseFragment.showAlertDialog(mAzCheckoutFragment.getActivity(),
                                                                           mAzCheckoutFragment.getActivity().getString(R.string.address_not_verified));
                                        }
                                        return;
                                    }
                                }

                                else {
                                    // A successful reply with no component shows the
                                    // invalid-shipping alert.
                                    if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                        AZBaseFragment.showAlertDialog(mAzCheckoutFragment.getActivity(),
                                                               mAzCheckoutFragment.getActivity().getString(
                                                                                                            R.string.inv_shipping_alert));
                                    }
                                    return;
                                }
                            }
                        }

                        else {
                            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                                // On failure, the first form exception is shown and tracked as a
                                // "System Alert" view; get(0) needs at least one entry in the
                                // list.
                                String alertMsg = "";
                                if (shippingResponse != null) {
                                    alertMsg = (String) shippingResponse.getFormExceptions()
                                                                        .get(0);
                                }
                                mAzCheckoutFragment.showAlertDialog(alertMsg);
                                AppUsageCollector.getInstance()
                                                 .trackView("System Alert",
                                                            0,
                                                            AZUtils.getDeviceId(mAzCheckoutFragment.getActivity()),
                                                            AZBaseActivity.getSessionId(mAzCheckoutFragment.getActivity()),
                                                            TrackingHelper.trackError(alertMsg,
                                                                                      "Autozone:AZBaseActivity"));
                            }
                        }
                    }

                    else {
                        // A what of 100 without a ShippingAddressResponse object is handled as a
                        // connection error.
                        if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                            AZUtils.handleConnectionError(mAzCheckoutFragment.getActivity(),
                                                          null,
                                                          AZNetworkErrorCodes.values()[msg.arg2]);
                        }
                    }
                    break;
                default:
                    if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                        AZUtils.handleConnectionError(mAzCheckoutFragment.getActivity(),
                                                      null,
                                                      AZNetworkErrorCodes.values()[msg.arg2]);
                    }
                    break;
                }
            }
        }
    };

    protected CheckoutEvent mAzCheckoutFragment = null;

    /**
     * Hook for subclasses to refill their form; onClick passes null after the user cancels the
     * suggestion.
     */
    protected abstract void populateData(AddressResponse addressResponse);

    /**
     * For billing subclasses with a fragment, this jumps to checkout step 2; in every other case
     * it calls onContinue. It runs after a valid address, after the user keeps their own address,
     * and after a suggestion is saved.
     */
    final void handleScreenNavigation() {
        if (this instanceof AZBillingAddress
            && mAzCheckoutFragment != null) {
            mAzCheckoutFragment.moveTo(2);
        }

        else {
            mAzCheckoutFragment.onContinue();
        }
    }

    /**
     * Marks the request as shipping, shows the progress indicator and sends the request through
     * AZModelManager, which delivers the reply to addressResponseHandler; mRootView must be set
     * before this call.
     */
    protected void createShippingAddress(AddressRequest req) {
        this.mAddressReq = req;
        this.mAddressReq.isShipping = true;
        ShippingAddressResponse response = new ShippingAddressResponse();
        mRootView.findViewById(R.id.checkoutProgressIndicator)
            .setVisibility(View.VISIBLE);

        if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
            AZModelManager<Object, ShippingAddressResponse> modelManager = new AZModelManager<Object, ShippingAddressResponse>(mAzCheckoutFragment.getActivity()
                                                                                                                                  .getApplicationContext());
            modelManager.getResult(req, response, addressResponseHandler);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
        // Accepting the suggestion sends it to the FedEx create request. Navigation waits for
        // FedexAddressHandler instead of happening here.
        case R.id.btnUseAddress:
            mDialog.dismiss();
            mRootView.findViewById(R.id.checkoutProgressIndicator)
                .setVisibility(View.VISIBLE);
            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                CreateFedexShippingAddressRequest request = new CreateFedexShippingAddressRequest();
                final SuggestedShippingAddress suggestedShippingAddress = (SuggestedShippingAddress) view.getTag();
                request.setFedexStreet1(suggestedShippingAddress.getAddress1());
                request.setFedexCity(suggestedShippingAddress.getCity());
                request.setFedexState(suggestedShippingAddress.getState());
                String zipcode = suggestedShippingAddress.getZipcode();
                // Only the part before a hyphen is sent as the postal code, so 62701-1234 becomes
                // 62701; a null zip stays null.
                request.setFedexPostalCode(zipcode != null ? zipcode.split("-")[0] : null);
                BaseModelResponse response = new BaseModelResponse();
                AZModelManager<Object, BaseModelResponse> model = new AZModelManager<Object, BaseModelResponse>(mAzCheckoutFragment.getActivity()
                                                                                                                   .getApplicationContext());
                // The handler captures the suggestion so that its reply can copy the suggestion
                // into mAddressReq.
                model.getResult(request, response, new FedexAddressHandler(suggestedShippingAddress));
            }
            break;
        case R.id.btnKeepAddress:
            mDialog.dismiss();
            // Keeping the user's own address continues checkout without storing it in
            // AddressTable.
            handleScreenNavigation();
            break;
        case R.id.btnCancelAddress:
            mDialog.dismiss();
            // Cancel sends billing back to step 1 and asks the subclass to refill its form with
            // populateData(null).
            if (this instanceof AZBillingAddress) {
                mAzCheckoutFragment.moveTo(1);
            }
            populateData(null);
            break;
        // Edit only closes the restriction dialog, so the user can correct the form in place.
        case R.id.TXT_EDIT:
            mDialog.dismiss();
            break;
        case R.id.btnInvAdrsClose:
            mDialog.dismiss();
            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                mAzCheckoutFragment.getActivity().onBackPressed();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Handles the reply to the FedEx create request for one accepted suggestion.
     */
    private class FedexAddressHandler
    extends Handler {

        private final SuggestedShippingAddress suggestedShippingAddress;

        FedexAddressHandler(SuggestedShippingAddress suggestedShippingAddress) {
            this.suggestedShippingAddress = suggestedShippingAddress;
        }

        public void handleMessage(Message msg) {

            if (mAzCheckoutFragment != null && mAzCheckoutFragment.isAdded()) {
                mRootView.findViewById(R.id.checkoutProgressIndicator)
                    .setVisibility(View.INVISIBLE);
                switch (msg.what) {
                case 100:
                    // On success, the suggested street, city, state and zip (cut at the hyphen, as
                    // in onClick) replace the request's fields, and address2 keeps its entered
                    // value. The same request is then stored as both the billing and the shipping
                    // address before navigating.
                    mAddressReq.setState(suggestedShippingAddress.getState());
                    mAddressReq.setCity(suggestedShippingAddress.getCity());
                    mAddressReq.setAddress1(suggestedShippingAddress.getAddress1());
                    mAddressReq.setState(suggestedShippingAddress.getState());
                    String zipcode = suggestedShippingAddress.getZipcode();
                    mAddressReq.setZipCode(zipcode != null ? zipcode.split("-")[0] : null);
                    AddressTable addressTable = new AddressTable();
                    addressTable.insertAddress(mAzCheckoutFragment.getActivity(),
                                               "billing_address",
                                               mAddressReq);
                    addressTable.insertAddress(mAzCheckoutFragment.getActivity()
                                                                  .getApplicationContext(),
                                               "shipping_address",
                                               mAddressReq);
                    handleScreenNavigation();
                    break;
                default:
                    // Any other reply is handled as a connection error, with msg.arg2 used as an
                    // index into AZNetworkErrorCodes.
                    AZUtils.handleConnectionError(mAzCheckoutFragment.getActivity(),
                                                  null,
                                                  AZNetworkErrorCodes.values()[msg.arg2]);
                    break;

                }
            }
        }
    }
}
