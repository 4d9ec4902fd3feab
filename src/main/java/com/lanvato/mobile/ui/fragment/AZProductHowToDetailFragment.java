/*
 * Shows the "how-to" detail for one product: onCreateView reads the "productID" argument, then
 * requests that product's detail through AZModelManager, with mProductDetailHandler as the reply
 * handler. On success the handler strips escape characters from the returned text, wraps it in an
 * HTML element and loads it into the layout's WebView; any other outcome goes to
 * AZUtils.handleConnectionError. mRootView is inflated before the request is sent, because the
 * handler looks up the WebView through it.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.inapperror.NetworkError;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.ProductHowToDetailRequest;
import com.lanvato.mobile.model.response.ProductHowToDetailResponse;
import com.lanvato.mobile.util.AZUtils;

public class AZProductHowToDetailFragment extends AZBaseFragment {
	private String mProductId;
    View mRootView;
	
	private void makeNetworkCall() 
	{

		showProgresDialog(getmActivity());
		ProductHowToDetailRequest request = new ProductHowToDetailRequest();
		ProductHowToDetailResponse response = new ProductHowToDetailResponse();
		request.setProductId(mProductId);
		// The reply arrives later on mProductDetailHandler, which hides the progress dialog shown
		// just above.
		new AZModelManager<Object, ProductHowToDetailResponse>(getActivity().getApplicationContext()).getResult(request, response, mProductDetailHandler);

	}
	
	// ProductInfo Request callback
	private final Handler mProductDetailHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideProgressDialog();
			// Replies that arrive after the fragment is detached are dropped, because
			// getmActivity() and the views would no longer be usable.
			if (isAdded()) {
				switch (msg.what) {
				// A what of 100 is the success path; when the payload is not the expected response
				// type, msg.arg2 is used as the index into AZNetworkErrorCodes.
				case 100:
					if (msg.obj != null && msg.obj instanceof ProductHowToDetailResponse) {
						final ProductHowToDetailResponse productInfoResponse = (ProductHowToDetailResponse) msg.obj;
						if (productInfoResponse.isSuccess()) {
							String productInfoDetail = productInfoResponse.getAtgResponse().getProductMoreInfo();
							if (productInfoDetail != null) {
								String outputString;
								// The first replace removes the two-character sequence
								// backslash-n, and the second then removes every remaining
								// backslash.
								outputString = productInfoDetail.replace("\\n", "");
								outputString = outputString.replace("\\", "");

								 outputString = "<HTML>"+ outputString+"</HTML>";
								 WebView webView = ((WebView)mRootView.findViewById(R.id.product_info_detail_web));
								 // WebView.loadData treats the data as URL-encoded, so '%' and '#'
								 // are escaped; '%' is escaped first, otherwise the '%' in "%23"
								 // would itself be escaped again.
								 webView.loadData(outputString.replace("%", "%25").replace("#", "%23"), "text/html",null);
								
							}
						} else {
							AZUtils.handleConnectionError(getmActivity(), productInfoResponse.getFormException(),NetworkError.AZNetworkErrorCodes.FORM_ERROR);
						}
					} else {
						AZUtils.handleConnectionError(getmActivity(), null,NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					}
					break;
				default:
					hideProgressDialog();
					AZUtils.handleConnectionError(getmActivity(), null,NetworkError.AZNetworkErrorCodes.values()[msg.arg2]);
					break;
				}
			}

		}

	};

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		
		mRootView = inflater.inflate(R.layout.az_product_info_detail_fragment,container, false);
		super.createSearchView(mRootView);
		Bundle bundle = this.getArguments();
		if(bundle!=null)
		{
			mProductId = bundle.getString("productID");
		}
		makeNetworkCall();
		return mRootView;
	}
	

    @Override
	public void onVehicleSet() {
		super.onVehicleSet();
	}

}
