/*
 * Loads a URL from the fragment arguments into a JavaScript-enabled WebView, shown either inside a
 * non-cancelable dialog or as the fragment's own view. Every link loads in the same WebView. When
 * a finished page's URL exactly matches the redirect_url argument, paypalAuthenticate posts the
 * payload and order id from the serialized paypal argument. Its reply either opens the checkout
 * fragment for the express flow or removes this fragment. The dialog is dismissed by its close
 * button or in onDestroyView.
 */
package com.lanvato.mobile.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.PaypalAuthenticateRequest;
import com.lanvato.mobile.model.response.PaypalAuthenticateResponse;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.util.AZConstants.BACKSTACK_STATE;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

/*
 * This fragment is used for In App Web View. 
 */

public class AZInAppWebViewFragment extends AZBaseFragment {

    public WebView mWebView;
    private ImageView mClose;
    /**
     * Read from the incoming has_sth argument, and passed on negated as has_sth to checkout.
     */
    private boolean isBopusOnly = false;
    boolean isExpress = false;

    String mRedirectUrl;
    View mRootView;
    /**
     * Set only in dialog mode; it holds the inflated layout, while the fragment itself returns an
     * empty view.
     */
    Dialog mDialog;
    private boolean isDialog;

    /**
     * Deserialized from the paypal argument; paypalAuthenticate needs both it and its lookup
     * response to be non-null.
     */
    private PaypalResponse mPaypalRes = null;
    private String mUrl = null;

    /**
     * Opens the checkout fragment with the express flag and with has_sth set to the negation of
     * isBopusOnly; nothing is opened when mBaseOperation is null.
     */
    final void goToCheckout(boolean isExpress) {
        Fragment fragment = Fragment.instantiate(getmActivity(),
                AZCheckoutFragment.class.getName());
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_express", isExpress);
        bundle.putBoolean("has_sth", !isBopusOnly);
        fragment.setArguments(bundle);
        if (mBaseOperation != null) {
            mBaseOperation.addNewFragment("Cart", fragment,
                    BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
        }
    }

    /**
     * Sends the payload and order id to the authenticate service, with isExpress as the string
     * true or false, and shows the progress bar until the reply. On success it checks the
     * isExpress field, not this parameter. Canceled, empty and failed replies all remove this
     * fragment, and failures first show a connection error.
     */
    final void paypalAuthenticate(String isExpress) {
        if (mRootView != null) {
            mRootView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        }
        PaypalAuthenticateRequest request = new PaypalAuthenticateRequest();
        request.setPayload(mPaypalRes.getLookUpresp().getPayload());
        request.setExpress(isExpress);
        request.setOrderId(mPaypalRes.getLookUpresp().getOrderId());

        PaypalAuthenticateResponse res = new PaypalAuthenticateResponse();
        new AZModelManager<>(getmActivity().getApplicationContext())
                .getResult(request, res, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips everything when the fragment is no longer attached, since the reply may
                // arrive late.
                if (isAdded()) {
                    if (mRootView != null) {
                        mRootView.findViewById(R.id.progressbar).setVisibility(View.GONE);
                    }
                    if (msg.obj != null) {
                        // Cancellation is checked before the status code, so a canceled reply
                        // closes the fragment whatever msg.what holds.
                        if (!((PaypalAuthenticateResponse) msg.obj).getCanceled()) {
                            switch (msg.what) {
                                case 100:
                                    if (AZInAppWebViewFragment.this.isExpress) {
                                        goToCheckout(true);
                                    } else {
                                        if (mBaseOperation != null) {
                                            mBaseOperation.addNewFragment(null,
                                                    AZInAppWebViewFragment.this,
                                                    BACKSTACK_STATE.REMOVE_ME);
                                        }
                                    }
                                    break;

                                default:
                                    // msg.arg2 is taken as an ordinal of AZNetworkErrorCodes.
                                    AZNetworkErrorCodes code = (AZNetworkErrorCodes
                                            .values())[msg.arg2];
                                    AZUtils.handleConnectionError(getmActivity(), null, code);
                                    if (mBaseOperation != null) {
                                        mBaseOperation.addNewFragment(null,
                                                AZInAppWebViewFragment.this,
                                                BACKSTACK_STATE.REMOVE_ME);
                                    }
                                    break;
                            }
                        } else {
                            if (mBaseOperation != null) {
                                mBaseOperation.addNewFragment(null, AZInAppWebViewFragment.this,
                                        BACKSTACK_STATE.REMOVE_ME);
                            }
                        }
                    } else {
                        if (mBaseOperation != null) {
                            mBaseOperation.addNewFragment(null, AZInAppWebViewFragment.this,
                                    BACKSTACK_STATE.REMOVE_ME);
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads url, redirect_url and is_dialog before inflating, because is_dialog selects the
     * layout; the other arguments are applied once mWebView exists.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (null != bundle) {
            mUrl = bundle.getString("url");
            mRedirectUrl = bundle.getString("redirect_url");
            isDialog = bundle.getBoolean("is_dialog");
        }
        if (isDialog) {
            mRootView = inflater.inflate(R.layout.dialog_webview, container, false);
            setTimeToLoad(System.currentTimeMillis());
            mWebView = (WebView) mRootView.findViewById(R.id.InAppWebView);
            // In dialog mode the page sits in a window with no title and a transparent background;
            // setCancelable(false) stops back presses and outside touches from dismissing it.
            mDialog = new Dialog(getActivity(), android.R.style.Theme_Holo_Dialog_MinWidth);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(mRootView);
            mDialog.setCancelable(false);
            // Any dismissal, by the close button or by onDestroyView, records the first run in
            // preferences while an activity is present.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getmActivity() != null) {
                        AZPreference.setFirstRun(getmActivity());
                    }
                }
            });

            mClose = (ImageView) mRootView.findViewById(R.id.btn_close);
            mClose.setVisibility(View.VISIBLE);
            // Close dismisses the dialog and asks mBaseOperation to remove this fragment under the
            // My Zone tag.
            mClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    if (getmActivity() != null && mBaseOperation != null) {
                        mBaseOperation.addNewFragment("My Zone",
                                AZInAppWebViewFragment.this, BACKSTACK_STATE.REMOVE_ME);
                    }
                }
            });
            mDialog.show();
        } else {
            mRootView = inflater.inflate(R.layout.fragment_atg_inappwebview, container, false);
            super.createSearchView(mRootView);
            setTimeToLoad(System.currentTimeMillis());
            mWebView = (WebView) mRootView.findViewById(R.id.InAppWebView);
        }

        // JavaScript is turned on before any page loads.
        mWebView.getSettings().setJavaScriptEnabled(true);

        if (getArguments() != null) {
            if (getArguments().containsKey("is_express")) {
                isExpress = getArguments().getBoolean("is_express");
            }

            if (getArguments().containsKey("has_sth")) {
                isBopusOnly = getArguments().getBoolean("has_sth");
            }

            if (getArguments().containsKey("paypal")) {
                mPaypalRes = (PaypalResponse) getArguments().getSerializable(
                        "paypal");
            }
            // A zoom value of true enables built-in pinch zoom; the on-screen controls are enabled
            // further down.
            if (getArguments().containsKey("zoom")) {
                if (getArguments().getBoolean("zoom")) {
                    mWebView.getSettings().setBuiltInZoomControls(true);
                    mWebView.getSettings().setSupportZoom(true);
                }
            }

        }

        // The progress bar stays visible until the first onPageFinished.
        if (null != mRootView) {
            mRootView.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isAdded()) {
                    if (null != mRootView) {
                        mRootView.findViewById(R.id.progressbar).setVisibility(View.GONE);
                    }
                    AZLogger.debugLog("DEBUG", "Paypal landed at " + url);
                    // This is an exact string match, so a URL with extra query text or a trailing
                    // slash does not trigger authentication.
                    if (mRedirectUrl != null && url.equals(mRedirectUrl)) {
                        if (isExpress) {
                            paypalAuthenticate("true");
                        } else {
                            paypalAuthenticate("false");
                        }
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside this WebView instead of handing it to another app;
                // returning true tells the WebView the load is handled here.
                AZLogger.debugLog("DEBUG", "Paypal redirecting to " + url);
                view.loadUrl(url);
                return true;
            }
        });
        if (getArguments() != null && getArguments().containsKey("zoom")
                && getArguments().getBoolean("zoom")) {
            mWebView.getSettings().setDisplayZoomControls(true);
            mWebView.getSettings().setSupportZoom(true);
        }
        mWebView.loadUrl(mUrl);
        // In dialog mode the fragment's own view is an empty transparent layout, because mRootView
        // is already the dialog's content.
        if (isDialog) {
            LinearLayout linearLayout = new LinearLayout(getmActivity());
            linearLayout.setBackgroundResource(android.R.color.transparent);
            return linearLayout;
        } else
            return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),
                "Autozone:App Webview Page");
    }

    @Override
    public void onVehicleSet() {
        super.onVehicleSet();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view, and it also fires
        // the dismiss listener. Clearing the field lets a recreated view build a new dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }
}
