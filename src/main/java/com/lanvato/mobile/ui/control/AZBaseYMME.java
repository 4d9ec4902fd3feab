/*
 * Drives one step of a year, make, model and engine picker: it shows that step's choices in a
 * ListView and fetches them from the network. The caller inflates the view with onSetUpUI and sets
 * the fragment callback and tag name; onAppear then rebuilds the request from the saved selections
 * and starts the fetch. The fetch picks a URL by tag, shows the fragment's spinner and sends the
 * request through AZModelManager. Its Handler fills the list and caches the response, so
 * setAvailableData can redraw it without a new request. Item clicks report the chosen row and tag
 * to the fragment.
 */
package com.lanvato.mobile.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.AZYmmeAdapter;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.AZModelManager;
import com.lanvato.mobile.model.request.YMMERequest;
import com.lanvato.mobile.model.response.YMMEBaseModelResponse;
import com.lanvato.mobile.model.response.YearMakeModelEngineResponse;
import com.lanvato.mobile.ui.fragment.AZYMMEFragment;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.HashMap;

public class AZBaseYMME implements OnItemClickListener
{
    /** The parent fragment interface */
    AZYMMEFragment mCallBack = null;
    /** The context. */
    private Context mContext = null;

    /** The root view. */
    private View mRootView = null;

    /** The selected value. */
    private final String mSelectedValue = new String();

    ListView mListView;

    String mTagName = null;

    YMMEBaseModelResponse mYmmeBaseModelRes = null;
    
    private YMMERequest mYmmeRequest = null;

    /** Requests the list data for the current tag */
    @SuppressWarnings("unchecked")
    private void getDataAtThread()
    {
        AZLogger.debugLog("control","inside getDataAtThread of com.lanvato.mobile.ui.fragment.AZBaseYMME");
        // The tag is compared with the four key strings from resources; a tag that matches none of
        // them leaves the URL as the new YMMERequest had it.
        if (getTagName().equals(mContext.getString(R.string.Year_Key)))
        {
            mYmmeRequest.setmUrl(mYmmeRequest.getYearUrl());
        }
        else if (getTagName().equals(mContext.getString(R.string.Make_Key)))
        {
            mYmmeRequest.setmUrl(mYmmeRequest.getMakeUrl());
        }

        else if (getTagName().equals(mContext.getString(R.string.Model_Key)))
        {
            mYmmeRequest.setmUrl(mYmmeRequest.getModelUrl());
        }

        else if (getTagName().equals(mContext.getString(R.string.Engine_Key)))
        {
            mYmmeRequest.setmUrl(mYmmeRequest.getEngineUrl());
        }
        // A Handler built without a Looper binds to the calling thread's looper, so replies are
        // handled on the thread that called this method.
        Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                // A reply that arrives after the fragment has been detached is dropped, and the
                // spinner is left as it is.
                if(mCallBack == null || !mCallBack.isAdded())
                {
                  return;
                }
                mCallBack.hideSpinner();
                switch (msg.what)
                {
                    // Only code 100 reads msg.obj; a successful response is cached, which makes
                    // isDataAvailable true, and then shown. An unsuccessful response, or an object
                    // of another type, is reported as an error instead.
                    case 100:
                        if (msg.obj != null && msg.obj instanceof YMMEBaseModelResponse)
                        {
                            YMMEBaseModelResponse responseModel = (YMMEBaseModelResponse) msg.obj;
                            if(responseModel.isSuccess())
                            {
                                mYmmeBaseModelRes = responseModel;
                                if (mCallBack != null && mCallBack.isAdded())
                                {
                                    mListView.setAdapter(new AZYmmeAdapter(mCallBack.getmActivity(),
                                        responseModel.getYearMakeModelEngineRes(), mTagName));
                                    mListView.setOnItemClickListener(AZBaseYMME.this);
                                }
                            }
                            else
                            {
                                AZUtils.handleConnectionError(mCallBack.getmActivity(), responseModel.getFormException(), 
                                    AZNetworkErrorCodes.FORM_ERROR);
                            }
                        }
                        else
                        {
                            AZUtils.handleConnectionError(mCallBack.getmActivity(), null,
                                    AZNetworkErrorCodes.FAIL_STATUS);
                        }
                        
                        break;

                    // For any other code, msg.arg2 is used as an ordinal into
                    // AZNetworkErrorCodes.values(); for example, arg2 of 0 selects the first
                    // declared code.
                    default:
                        if(mCallBack != null && mCallBack.isAdded())
                        {
                          AZUtils.handleConnectionError(mCallBack.getmActivity(), null,
                                    AZNetworkErrorCodes.values()[msg.arg2]);
                        }
                       
                        break;
                }
            }
        };
        YMMEBaseModelResponse result = new YMMEBaseModelResponse();
        AZModelManager<Object, YMMEBaseModelResponse> manager = new AZModelManager<Object, YMMEBaseModelResponse>(mCallBack.getmActivity().getApplicationContext());
        // The spinner is shown before the request, and is hidden when any reply is handled while
        // the fragment is added.
        mCallBack.showSpinner();
        // Sends the request that onAppear just built, with its URL chosen above.
        manager.getResult(mYmmeRequest, result, handler);
    }

    /**
     * flush
     */
    public void clearAvailabeData()
    {
        // Afterwards isDataAvailable returns false, and setAvailableData does nothing until
        // another successful reply arrives.
        if (mYmmeBaseModelRes != null)
        {
            mYmmeBaseModelRes = null;
        }
    }

    /**
     * Detach the root view from its parent and return it
     * 
     * @return The root view.
     */
    public View getRootView()
    {
        // Removing every child of the current parent lets the root view be added to another
        // container, which Android refuses while the view still has a parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null)
        {
            parent.removeAllViews();

        }
        return mRootView;
    }

    /**
     * Get Tag name
     * 
     * @return String
     */
    public String getTagName()
    {
        return mTagName;
    }

    /**
     * Check the data availability
     * 
     * @return boolean
     */
    public boolean isDataAvailable()
    {
        return mYmmeBaseModelRes != null;
    }

    /**
     * Call when control reappear. Clears the list and requests its data again
     */
    public void onAppear(HashMap<String, YearMakeModelEngineResponse> savedSelection)
    {
        // An empty adapter clears the rows of the previous step while the new request is loading.
        if (mListView != null)
        {
            mListView.setAdapter(new ArrayAdapter<String>(mContext, 0));
        }
        // A new request is built each time, and only the steps present in the map are filled in.
        // For example, a map holding the years and makes entries sets the year and the make id and
        // leaves model and engine as the new request has them.
        mYmmeRequest = new YMMERequest();
        if(savedSelection !=null)
        {
            if(savedSelection.containsKey("/GetYears.svc"))
            {
                YearMakeModelEngineResponse yearSelection = savedSelection.get("/GetYears.svc");
                mYmmeRequest.setYear(yearSelection.getYear());
            }
            if(savedSelection.containsKey("/GetMakes.svc"))
            {
                YearMakeModelEngineResponse makeSelection = savedSelection.get("/GetMakes.svc");
                mYmmeRequest.setMaker(makeSelection.getMakeId());
            }
            if(savedSelection.containsKey("/GetModels.svc"))
            {
                YearMakeModelEngineResponse modelSelection = savedSelection.get("/GetModels.svc");
                mYmmeRequest.setModel(modelSelection.getModelId());
            }
            if(savedSelection.containsKey("/GetEngines.svc"))
            {
                YearMakeModelEngineResponse engineSelection = savedSelection.get("/GetEngines.svc");
                mYmmeRequest.setEngine(engineSelection.getEngineId());
            }
        }
       
        getDataAtThread();

    }

    /**
     * Click Event for the list
     * 
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {

        // Reads from the list's current adapter, which is the AZYmmeAdapter set after a successful
        // reply.
        YearMakeModelEngineResponse data = (YearMakeModelEngineResponse) mListView.getAdapter().getItem(position);
        mCallBack.onItemSelected(data, mTagName);
    }

    /**
     * Set The root view.
     * 
     * @param inflater
     *            Inflater object
     */
    public View onSetUpUI(LayoutInflater inflater, Context context)
    {
        mContext = context;
        mRootView = inflater.inflate(R.layout.view_ymme_list, null);
        mListView = (ListView) mRootView.findViewById(R.id.year_list_view);
        return mRootView;
    }

    /** show the available data */
    public void setAvailableData()
    {
        // Redraws the cached response without a network request; it needs both the cache and an
        // inflated list view.
        if (mYmmeBaseModelRes != null && mListView!=null)
        {
            mListView.setAdapter(new AZYmmeAdapter(mCallBack.getmActivity(), mYmmeBaseModelRes.getYearMakeModelEngineRes(), mTagName));
            mListView.setOnItemClickListener(this);
        }
    }

    /**
     * @param mCallBacks
     *            The callback
     */
    public void setCallBack(AZYMMEFragment mCallBacks)
    {
        this.mCallBack = mCallBacks;
    }

    public void setTagName(String string)
    {
        mTagName = string;
    }

    public void setURL(String url)
    {

    }
}
