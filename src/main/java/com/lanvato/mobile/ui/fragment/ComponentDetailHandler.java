/*
 * Receives the component-details reply for AZComponentDetailFragment and either shows the
 * components or reports an error; it does nothing once the fragment is no longer added.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.ComponentItemModel;
import com.lanvato.mobile.model.response.GetComponentLocationDetailsResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.List;

class ComponentDetailHandler extends Handler {
    ComponentDetailHandler(AZComponentDetailFragment fragment){
        this.fragment=fragment;
    }

    final AZComponentDetailFragment fragment;

    public void handleMessage(Message msg) {
        if (fragment.isAdded()) {
            switch (msg.what) {
                case 100:

                    // Message 100 carrying a response object is the reply. When the object is
                    // missing or of another type, the case falls through to default and is handled
                    // as a connection error.
                    if (msg.obj != null && msg.obj instanceof GetComponentLocationDetailsResponse) {

                        GetComponentLocationDetailsResponse response = (GetComponentLocationDetailsResponse) msg.obj;
                        if (response.isSuccess()) {
                            List<ComponentItemModel> addComps = response.getComponentList();

                            fragment.loadComponentData(addComps);
                            AZLogger.warnLog("getComponentLocationDetailsReq", msg.obj.toString());
                            return;
                        } else {
                        	// A failed reply hides the enlarge link and reports the response's
                        	// form error.
                        	fragment. mEnlargeText.setVisibility(View.GONE);

                            AZUtils.handleConnectionError(fragment.getmActivity(),
                                    response.getFormException(), AZNetworkErrorCodes.FORM_ERROR);
                            return;
                        }
                    }

                default:
                    break;
            }
            
            fragment.mEnlargeText.setVisibility(View.GONE);
            
            // msg.arg2 is used as the ordinal of an AZNetworkErrorCodes value, so the sender must
            // place a valid ordinal there.
            AZUtils.handleConnectionError(fragment.getmActivity(), null,
                    AZNetworkErrorCodes.values()[msg.arg2]);
            
            fragment.hideProgressDialog();
        }


    }
}
