/*
 * Shows one repair-help page in a WebView. onCreateView inflates the layout, reads the page id and
 * chapter name from the fragment arguments, and then calls makeNetworkCall. That call shows a
 * progress dialog and posts a page request whose reply arrives on mCategoryRequestHandler. The
 * handler loads the returned HTML into the WebView, or shows an alert or a connection error. The
 * arguments must be read before makeNetworkCall, because the request is built from mPageId and
 * mChapterName.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.lanvato.mobile.R;
import com.lanvato.mobile.interfaces.AlertDialogSuccessOperation;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.RepairHelpPageRequest;
import com.lanvato.mobile.model.response.BaseModelResponse;
import com.lanvato.mobile.util.AZConstants;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

/**
 * Class of the Repair Help Detail Fragment which shows the contents of the page
 */
public class AZRepairHelpDetailFragment extends AZBaseFragment {

	/**
	 * Filled from the "repair_chapter_name" and "repair_page_id" arguments, and stays null when a
	 * key is absent; each page request sends both values.
	 */
	private String mChapterName;
	private String mPageId;
	/**
	 * Tapping this layout opens the table of contents in AZRepairHelpExpandedFragment.
	 */
	private LinearLayout mTableOfContents;
	
	/**
	 * Handler for handling responses from network request
	 */
	private final Handler mCategoryRequestHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            AZLogger.debugLog("control", "inside handleMessage of contactFormRequestHandler");
            // The dialog is hidden before any branching, so it closes whether the reply succeeded
            // or failed.
            hideProgressDialog();
            // Replies that arrive after the fragment is detached are dropped, because getString
            // and the view lookups need an attached fragment.
            if (isAdded()) {
                switch (msg.what) {
                    // A what of 100 means a reply object came back. Any other value is treated as
                    // a connection error whose code is the AZNetworkErrorCodes ordinal in arg2.
                    case 100:
                        if (msg.obj != null && msg.obj instanceof BaseModelResponse) {
                            final BaseModelResponse baseResponse = (BaseModelResponse) msg.obj;
                            if (baseResponse.isSuccess()) {
                            	final String content = baseResponse.getContent();
                            	if(content != null){
                                // Two-character backslash-n sequences become spaces before the
                                // content is wrapped, so "a\nb" turns into "<HTML>a b</HTML>".
                                final String responseStr = "<HTML>" + content.replace("\\n", " ") + "</HTML>";
                                WebView mWebView = (WebView) mRootView.findViewById(R.id.az_detail_fragment_webview);
                                mWebView.getSettings().setBuiltInZoomControls(true);
                                mWebView.getSettings().setSupportZoom(true);
                                mWebView.getSettings().setDisplayZoomControls(true);
                                // loadData treats its input as URL-encoded, so % is escaped before
                                // #. Reversing the order would turn the %23 produced by # into
                                // %2523. For example, "50% #2" is loaded as "50%25 %232".
                                mWebView.loadData(responseStr.replace("%", "%25").replace("#", "%23"), "text/html", null);
                            	}
                            	else{
                            		// A successful reply without content shows an alert, and
                            		// pressing OK removes this fragment from the back stack.
                            		showAlertDialog(getString(R.string.repair_content_unavailable), new AlertDialogSuccessOperation() {
    	                                @Override
    	                                public void OnClickOkOperation() {
    	                                    if (mBaseOperation != null) {
    	                                        mBaseOperation.addNewFragment("Repair Help", AZRepairHelpDetailFragment.this, AZConstants.BACKSTACK_STATE.REMOVE_ME);
    	                                    }
    	                                }
    	                            });
                            	}
                                 
                            } else {
                                AZUtils.handleConnectionError(getmActivity(), baseResponse.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
                            }
                        } else {
                            // arg2 must be a valid AZNetworkErrorCodes ordinal, because it indexes
                            // values() directly.
                            AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
                        }
                        break;
                    default:
                        hideProgressDialog();
                        AZUtils.handleConnectionError(getmActivity(), null, AZNetworkErrorCodes.values()[msg.arg2]);
                        break;
                }
            }
        }
    };

	/**
	 * Set in onCreateView. The handler later uses it to find the WebView, and onVehicleSet uses it
	 * to rebuild the preference view.
	 */
	View mRootView = null;
	/**
	 * Captured once when the view is created. It decides whether the table-of-contents entry is
	 * added under the "Repair Help" name or with a null name.
	 */
	String mSelectedTab = null;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		mRootView = paramLayoutInflater.inflate(R.layout.az_detail_fragment,
				null);
		mTableOfContents = (LinearLayout) mRootView
				.findViewById(R.id.az_layout_content);
		if (mBaseOperation != null) {
			mSelectedTab = mBaseOperation.getCurrentSelectedTab();
		}
		mTableOfContents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Fragment fragment = Fragment.instantiate(getActivity(),AZRepairHelpExpandedFragment.class.getName());
				// The comparison ignores case. Both branches add the fragment with
				// POP_IF_PRESENT_ELSE_ADD_NEW, and they differ only in the back-stack name.
				if (getString(R.string.az_home_screen_tab_repair_help).equalsIgnoreCase(mSelectedTab)) {
					if (fragment != null && mBaseOperation != null) {
						mBaseOperation.addNewFragment("Repair Help",fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				} else {
					if (fragment != null && mBaseOperation != null) {
						mBaseOperation.addNewFragment(null,fragment, AZConstants.BACKSTACK_STATE.POP_IF_PRESENT_ELSE_ADD_NEW);
					}
				}

			}
		});
		// Marks when loading starts; onResume reports the time elapsed since this point.
		setTimeToLoad(System.currentTimeMillis());
		createSearchView(mRootView);
		createUserPreferenceView(mRootView,AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
		Bundle localBundle = getArguments();
		if (localBundle != null) {
			if (localBundle.containsKey("repair_page_id")) {
				mPageId = localBundle.getString("repair_page_id");
			}
			if (localBundle.containsKey("repair_chapter_name")) {
				mChapterName = localBundle.getString("repair_chapter_name");
			}
		}
		makeNetworkCall();
		return this.mRootView;
	}

	/**
	 * Fetches the data from server for the selected page
	 */
	private void makeNetworkCall() {
		AZLogger.debugLog("control", "inside makeNetworkCall of com.lanvato.mobile.ui.fragment.AZRepairHelp");
		showProgresDialog(getmActivity());
		final RepairHelpPageRequest request = new RepairHelpPageRequest();
		request.setPageId(mPageId);
		request.setCategoryName(mChapterName);
		request.setCategoryLevel("false");
		final BaseModelResponse baseModelResponse = new BaseModelResponse();
		final AZModelManager<Object, BaseModelResponse> modelManager = new AZModelManager<Object, BaseModelResponse>(getmActivity().getApplicationContext());
		modelManager.getResult(request, baseModelResponse, mCategoryRequestHandler);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sends the milliseconds between view creation and resume along with the screen name.
		sendScreenNameToAnalytics(System.currentTimeMillis() - getTimeToLoad(),"Autozone:Repair Help Detail Page");

	}
	
	@Override
    public void onVehicleSet() {
        super.onVehicleSet();
        // Runs only while an activity is attached. It refreshes the vehicle view and requests the
        // same page again with the stored id and chapter.
        if(getmActivity()!=null){
            createUserPreferenceView(mRootView,AZConstants.PREF_OPTION.SHOW_VEHICLE_ONLY);
            makeNetworkCall();
        }
    }

}
