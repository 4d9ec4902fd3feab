/*
 * Routes the filter request's result to AZProductFilterFragment and does nothing once that
 * fragment is no longer added. Status 100 with a successful FilterResponseLevelOne goes to
 * handleIncomingData. A failed response shows its form error. A missing or wrong-typed object, or
 * status -1, shows the network error indexed by msg.arg2.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.response.FilterResponseLevelOne;
import com.lanvato.mobile.util.AZUtils;

class FilterResponseHandler extends Handler {
	final AZProductFilterFragment fragment;
	FilterResponseHandler(AZProductFilterFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(final Message msg) {
		if (fragment.isAdded()) {
			switch (msg.what) {
			case 100:
				if (msg.obj != null
						&& msg.obj instanceof FilterResponseLevelOne) {
					FilterResponseLevelOne filterResponse = (FilterResponseLevelOne) msg.obj;
					if (filterResponse.isSuccess())
						{
						fragment.handleIncomingData(filterResponse);
						fragment.hideIndicator();
						}
					else {
						AZUtils.handleConnectionError(fragment.getmActivity(),
								filterResponse.getFormException(),
								AZNetworkErrorCodes.FORM_ERROR);
					}
				} else {
					// msg.arg2 is used as an ordinal of AZNetworkErrorCodes, so it must lie within
					// the enum's range.
					AZUtils.handleConnectionError(fragment.getmActivity(),
							null,
							AZNetworkErrorCodes.values()[msg.arg2]);
				}
				break;
			// Status -1 hides the indicator before showing the error for msg.arg2.
			case -1:
				fragment.hideIndicator();
				AZUtils.handleConnectionError(fragment.getmActivity(), null,
						AZNetworkErrorCodes.values()[msg.arg2]);
				break;
			default:
			}
		}
	}
}
