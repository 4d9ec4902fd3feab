/*
 * Sends request models to the server on a background thread or on the caller's thread, and turns
 * the JSON replies back into response models. Each request is serialized with Jackson and mapped
 * to a URL and security flags by its request class. The reply is fetched from the connection
 * manager's shared result, then parsed into the runtime class of the response object the caller
 * passed in. Parsing also saves tokens, profile data, styles and cart counts to preferences and
 * tables, depending on the response type. Asynchronous calls report back through a Handler
 * message: what 100 means success and -1 means failure, with AZNetworkErrorCodes ordinals in arg1
 * and arg2.
 */
package com.lanvato.mobile.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvato.mobile.analytics.AppUsageCollector;
import com.lanvato.mobile.analytics.util.TrackingHelper;
import com.lanvato.mobile.asynctask.AZFileDownloaderTask;
import com.lanvato.mobile.database.AZDatabase;
import com.lanvato.mobile.database.AddressTable;
import com.lanvato.mobile.database.ProfileTable;
import com.lanvato.mobile.database.StoreTable;
import com.lanvato.mobile.database.StoreTableDAO;
import com.lanvato.mobile.database.YMMETable;
import com.lanvato.mobile.inapperror.NetworkError.AZNetworkErrorCodes;
import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.model.request.AppRegisterModelRequest;
import com.lanvato.mobile.model.request.BaseModelRequest;
import com.lanvato.mobile.model.request.ContactFormRequest;
import com.lanvato.mobile.model.response.AddressResponse;
import com.lanvato.mobile.model.response.AppRegisterModelResponse;
import com.lanvato.mobile.model.response.CartSummaryResponse;
import com.lanvato.mobile.model.response.DefaultVehicle;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.GetProfileModelResponse;
import com.lanvato.mobile.model.response.PaypalResponse;
import com.lanvato.mobile.model.response.PreferredStoreModelResponse;
import com.lanvato.mobile.network.AZConnectionManager;
import com.lanvato.mobile.network.AZSecurityManager;
import com.lanvato.mobile.preference.AZPreference;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

/**
 * Act as an intermediary between UI Screen and Model
 *
 * @param <Request>
 * @param <Response>
 */
public class AZModelManager<Request, Response> {
    /**
     * The single request and response in flight. The background tasks read these fields through
     * their manager reference when they run, so they must stay unchanged until the reply is
     * delivered.
     */
    Request mRequestModel;
    /**
     * Used only by the list form of getResult and by ThreadTaskList. Request i is paired with
     * response i.
     */
    List<Request> mRequestModelList;
    Response mResponseModel;
    List<Response> mResponseModelList;
    Context mContext = null;
    /**
     * Set by each getResult call. Every outcome message, success or failure, is sent to this
     * handler.
     */
    Handler mHandler = null;

    /**
     * Constructor for AZModelManager
     *
     * @param context context of the parent activity
     */
    public AZModelManager(Context context) {
        // The context is needed for the connectivity check, the debug file directory, preferences,
        // the database and the connection manager. If it is null, every asynchronous call fails as
        // NO_NETWORK.
        this.mContext = context;
    }

    /**
     * Checks whether there is network connection.
     *
     * @return connectivity status
     */
    private boolean checkNetworkConnection() {
        if (mContext != null) {
            final ConnectivityManager manager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // offline just like a network that is present but not connected.
            final NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Serialize POJO to JSON format
     *
     * @param requestModel POJO of particular model
     * @return JSON String of requestModel
     */
    final String constructToJSON(Request requestModel) {
        // On an IOException this stays null. Every caller treats a null or empty result as "{}",
        // so the request is still sent with an empty body.
        String jsonReq = null;
        // create ObjectMapper instance
        ObjectMapper objectMapper = new ObjectMapper();
        // serialize model object to json
        ObjectWriter objectWriter = objectMapper.writer().withDefaultPrettyPrinter();
        try {
            jsonReq = objectWriter.writeValueAsString(requestModel);
        } catch (IOException e) {
            // do nothing
        }
        return jsonReq;
    }

    /**
     * Deserialize JSON to POJO
     *
     * @param JSON      JSON String got from server
     * @param object    Response POJO
     * @return POJO of the JSON input
     */
    public Response deserializeToPojo(String JSON, Response object) {

        Response pojo = null;
        // When logging is on, the raw reply is written to jsonresponse.txt in the app's files
        // directory. FileOutputStream truncates the file, so it only ever holds the latest reply.
        if (AZLogger.SHOULD_PRINT_LOG) {
            try {
                File f = new File(mContext.getFilesDir(), "jsonresponse.txt");
                if (!f.exists()) {
                    f.createNewFile();
                }
                byte[] buffer = JSON.getBytes();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    if (fos != null) {
                        fos.write(buffer);
                        fos.flush();
                    }
                } catch (FileNotFoundException e1) {
                    AZLogger.exceptionLog(e1);
                } finally {
                    AZUtils.safeClose(fos);
                }
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            }
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // The passed-in object serves only as a type token and a fallback. Jackson builds a
            // new instance of its runtime class, so the fields of the passed object are not filled
            // in.
            pojo = (Response) objectMapper.readValue(JSON, object.getClass());
        } catch (Exception e) {
            // On any parse failure the caller's own object is returned unchanged. If that object
            // is null, getClass throws, the exception is caught here, and the result is null,
            // which ThreadTask reports as DECRYPT_ERROR.
            AZLogger.exceptionLog(e);
            //something wrong with the formatting
            pojo = object;
        }
        /*
         * Store the encrypted session token and secure token if Response model is of <b>AppRegisterModelResponse</b>
		 * */
        if (pojo instanceof AppRegisterModelResponse) {
            // The session id is kept in plain form in a static field on AZBaseActivity and stored
            // encrypted in preferences. The secure token is only stored encrypted. Each value is
            // written only when isNotNull accepts it, and an encryption failure is logged without
            // changing the returned model.
            try {
                if (AZUtils.isNotNull(((AppRegisterModelResponse) pojo).getSessionId())) {
                    AZBaseActivity.mCurrentSessionToken = ((AppRegisterModelResponse) pojo).getSessionId();
                    AZPreference.insertSessionID(mContext, AZSecurityManager.getInstance(mContext).encrypt(((AppRegisterModelResponse) pojo).getSessionId(), AZUtils.getLocalYek(mContext)));
                }
                if (AZUtils.isNotNull(((AppRegisterModelResponse) pojo).getSecureToken())) {
                    AZPreference.insertSecurityToken(mContext, AZSecurityManager.getInstance(mContext).encrypt(((AppRegisterModelResponse) pojo).getSecureToken(), AZUtils.getLocalYek(mContext)));
                }
            } catch (Exception e) {
                AZLogger.exceptionLog(e);
            }
        } else if (pojo instanceof GetProfileModelResponse) {
            AddressTable addressDB = new AddressTable();
            GetProfileModelResponse getProfileModelResponse = (GetProfileModelResponse) pojo;
            PreferredStoreModelResponse storeResponse = getProfileModelResponse.getPreferredStore();
            // A preferred store updates both the "store_id" preference and the stored store row.
            // The table's database is closed straight after the single insert.
            if (storeResponse != null) {
                AZPreference.writeSharePref(mContext, "store_id",
                        storeResponse.getStoreNumber());
                StoreTableDAO storeTable = new StoreTable();
                storeTable.insertStore(mContext, storeResponse.toStoreModelRes());
                storeTable.closeDB();
            }
            /*
             * Insert Default Vehicle of ProfileInfo in to DB
             * **/
            DefaultVehicle defaultVehicle = getProfileModelResponse.getDefaultVehicle();
            if (defaultVehicle != null) {
                YMMETable ymmeTable = new YMMETable(AZDatabase.getInstance(mContext).getWritableDatabase());
                ymmeTable.insertYMME(defaultVehicle, mContext);
            }
            /*
             * Insert Billing and Shipping Information in to DB
             * **/
            AddressResponse billingAddr = getProfileModelResponse.getBillingAddress();
            // The literal text "null" is rejected as well as an empty value. For example, a first
            // name of "null" means that neither address is saved.
            if (billingAddr != null && !TextUtils.isEmpty(billingAddr.getFirstName())
                    && !billingAddr.getFirstName().equals("null")) {
                // When the two addresses are equal, only the billing row is written. Otherwise
                // both rows are written, even if the shipping address is null.
                if (billingAddr.equals(getProfileModelResponse.getShippingAddress())) {
                    addressDB.insertAddress(mContext, "billing_address", billingAddr);
                } else {
                    addressDB.insertAddress(mContext, "billing_address", billingAddr);
                    addressDB.insertAddress(mContext, "shipping_address",
                            getProfileModelResponse.getShippingAddress());
                }
            }
            /*
             * Repository Id
             * */
            AZPreference.writeSharePref(mContext, "repository_id", getProfileModelResponse.getRepositoryId());
            // The repository id is saved and reported as a customer-id view event, whether or not
            // it is present.
            AppUsageCollector.getInstance().trackView("Customer ID",
                    0L, AZUtils.getDeviceId(mContext),
                    AZBaseActivity.getSessionId(mContext),
                    TrackingHelper.trackCustomerID((getProfileModelResponse.getRepositoryId()),"Autozone:Shop Page"));
            /*
             * save EmailId or Login Id for further use.
             * */
            if (AZUtils.isNotNull(getProfileModelResponse.getEmail())) {
                AZPreference.writeSharePref(mContext, "email",
                        getProfileModelResponse.getEmail());
            } else if (AZUtils.isNotNull(getProfileModelResponse.getLogin())
                    && !TextUtils.isDigitsOnly(getProfileModelResponse.getLogin())) {
                AZPreference.writeSharePref(mContext, "email",
                        getProfileModelResponse.getLogin());
            }
            // The profile row is written for every profile response, after all the conditional
            // saves above.
            ProfileTable profileTable = new ProfileTable();
            profileTable.insertProfileData(mContext, getProfileModelResponse);
        }else if(pojo instanceof DynamicContents){
        	DynamicContents staticDynamicContents = (DynamicContents)pojo;
        	// The stored version is trimmed before comparison, so a stored "4 " matches a received
        	// "4" and nothing is downloaded.
        	String	currentVersion = AZPreference.readSharedPref(mContext, "dynamic_version");
			if(currentVersion != null){
				currentVersion = currentVersion.trim();
			}
        	// New styles are applied when there is no stored version, when the received version is
        	// empty, or when the two differ. For example, stored "3" and received "4" starts a
        	// download. A null version object skips the update entirely.
        	if(staticDynamicContents!=null && staticDynamicContents.getVersion() !=null && (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(staticDynamicContents.getVersion().getValue()) || !currentVersion.equals(staticDynamicContents.getVersion().getValue()))){
				// The five font_family values are passed as the downloader's arguments, one per
				// style section.
				String [] fontURLSArray = {
						staticDynamicContents.getHeadings().getFont_family(),
						staticDynamicContents.getLabelText().getFont_family(),
						staticDynamicContents.getListView().getFont_family(),
						staticDynamicContents.getShopScreen().getFont_family(),
						staticDynamicContents.getAppDefault().getFont_family(),
						};
				AZFileDownloaderTask downloaderTask = new AZFileDownloaderTask(mContext);  
				// The thread pool executor lets the download run alongside other AsyncTasks rather
				// than queuing behind them. This method does not wait for it to finish.
				downloaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fontURLSArray);
				// Styles are stored straight away, before the font download has finished.
				AZPreference.storeStylesToPreference(mContext, staticDynamicContents);
			}
		}else if(pojo instanceof CartSummaryResponse){
            /*
             * Store cart item count
             * */
            CartSummaryResponse cart = (CartSummaryResponse) pojo;
            if (cart != null && cart.getCurrentShoppingCartSummary() != null) {
                int count = cart.getCurrentShoppingCartSummary().getItemCount();
                // The count is stored as text, so a summary with 0 items writes "0".
                AZPreference.writeSharePref(mContext, "cart_item_count", Integer.toString(count));
            }
        }
        return pojo;
    }

    /**
     * Make request from UI thread.
     *
     * @param p_requestModel POJO 	Request Model POJOS
     * @param p_responseModel POJO 	Response Model POJOS
     * @param p_handler 		Handler   Thread's Handler
     * @return Return null
     */
    public Response getResult(Object p_requestModel, Object p_responseModel, Handler p_handler) {
        // set members
        mHandler = p_handler;
        // Because of type erasure these casts check nothing at run time. A wrong type only fails
        // later, when a typed member is used.
        mResponseModel = (Response) p_responseModel;
        mRequestModel = (Request) p_requestModel;
        boolean isNetworkAvailable = checkNetworkConnection();
        if (isNetworkAvailable) {
            // The new thread reads the manager's fields when it runs, not when it is created, so a
            // second getResult on the same manager before it finishes would replace the models it
            // uses.
            new Thread(new ThreadTask(this)).start();
        } else {
            Message msg = mHandler.obtainMessage();
            // Offline is reported without any thread starting: what -1 and NO_NETWORK in both arg1
            // and arg2.
            msg.what = -1;
            msg.obj = null;
            msg.arg1 = AZNetworkErrorCodes.NO_NETWORK.ordinal();
            msg.arg2 = AZNetworkErrorCodes.NO_NETWORK.ordinal();
            mHandler.sendMessage(msg);
        }
        // The response always arrives through the handler, never as this return value.
        return null;
    }

    public Response getResult(Object p_requestModel, Object p_responseModel, Handler p_handler, boolean preLogin){
        mHandler = p_handler;
        mResponseModel = (Response) p_responseModel;
        mRequestModel = (Request) p_requestModel;
        // Unlike the other getResult forms, this one starts the request without checking
        // connectivity, so an offline device fails inside the connection manager instead.
        new Thread(new ThreadTask(this)).start();
        return null;
    }

    /**
     * Make request from UI thread with list request and response model
     *
     * @param p_requestModelList  LIST request model
     * @param p_responseModelList LIST response model
     * @param p_handler           Handler  Thread's Handler
     * @return Return null
     */
    public Response getResult(List<?> p_requestModelList, List<?> p_responseModelList, Handler p_handler) {
        // set members
        mHandler = p_handler;
        mResponseModelList = (List<Response>) p_responseModelList;
        mRequestModelList = (List<Request>) p_requestModelList;
        boolean isNetworkAvailable = checkNetworkConnection();
        if (isNetworkAvailable) {
            // ThreadTaskList obtains its message from mHandler in its constructor, so the handler
            // must be assigned before this line.
            new Thread(new ThreadTaskList(this)).start();
        } else {
            Message msg = mHandler.obtainMessage();
            msg.what = -1;
            msg.obj = null;
            msg.arg1 = AZNetworkErrorCodes.NO_NETWORK.ordinal();
            msg.arg2 = AZNetworkErrorCodes.NO_NETWORK.ordinal();
            mHandler.sendMessage(msg);
        }
        return null;
    }

    /**
     * Make request from non UI thread
     *
     * @param p_requestModel Request model pojo
     * @param p_responseModel Response model pojo
     * @return Response model POJO
     */
    public Response getResultSynchronous(Request p_requestModel, Response p_responseModel) {
        mResponseModel = p_responseModel;
        mRequestModel = p_requestModel;

        // doInBackground is called directly on the caller's thread, so onPreExecute and
        // onPostExecute never run. The call blocks until the reply arrives, so it belongs off the
        // main thread.
        mResponseModel = deserializeToPojo((new ProcessRequest(this)).doInBackground((Void) null), mResponseModel);
        return mResponseModel;
    }

    /**
     * Make request from non UI thread with List request and response models.
     *
     * @param p_requestModelList LIST request model POJO
     * @param p_responseModelList LIST response model POJO
     * @return POJO Response model POJO
     */
    public List<Response> getResultSynchronous(List<Request> p_requestModelList, List<Response> p_responseModelList) {
        // The response list is updated in place and returned. It must have at least as many
        // entries as the request list, or get(i) throws.
        for (int i = 0; i < p_requestModelList.size(); i++) {
            mResponseModel = p_responseModelList.get(i);
            mRequestModel = p_requestModelList.get(i);
            // Each pass overwrites mRequestModel and mResponseModel. After the loop they hold the
            // last pair.
            mResponseModel = deserializeToPojo((new ProcessRequest(this)).doInBackground((Void) null), mResponseModel);
            p_responseModelList.set(i, mResponseModel);
        }
        return p_responseModelList;
    }

    /**
     * GEt request model
     *
     * @return model request pojo
     */
    public Request getRequestModel(){
        return mRequestModel;
    }

    /**
     * Perform network request in non UI thread.
     *
     */
    public static class ProcessRequest extends AsyncTask<Void, Void, String> {
        /**
         * Uses the raw type, so the manager's models are read as plain Objects and cast by request
         * class below.
         */
        final AZModelManager manager;
        AZConnectionManager mConnectionManager = null;

        /**
         * Consturctor for ProcessRequest
         * @param azModelManager AZModelManager to make Network request
         */
        public ProcessRequest(AZModelManager azModelManager) {
            manager = azModelManager;
        }

        @Override
        protected String doInBackground(Void... arg0) {
            AZLogger.debugLog("control", "inside doInBackground of ");
            AZLogger.debugLog("AZModelManager",
                    "doInBackground " + manager.mRequestModel.getClass().getName());
            // Reads the manager's current mRequestModel. A ProcessRequest created for one request
            // sends whatever is set on the manager when it runs.
            String jsonRequest = manager.constructToJSON(manager.mRequestModel);

            if (TextUtils.isEmpty(jsonRequest))
                jsonRequest = "{}";
            mConnectionManager = AZConnectionManager.getInstance(manager.mContext);
            AZLogger.debugLog("control", "inside doInBackground of connection manager get instance");
            final String requestUrl;
            final boolean addSession;
            final boolean isSecured;
            final boolean isContactForm;
            // Only AppRegisterModelRequest turns off the isSecured and addSession flags. Every other
            // request sends both as true.
            if (manager.mRequestModel instanceof AppRegisterModelRequest) {
                requestUrl = ((AppRegisterModelRequest) manager.mRequestModel).getUrl();
                isSecured = false;
                addSession = false;
                isContactForm = false;
            } else if (manager.mRequestModel instanceof AddressRequest) {
                if (((AddressRequest) manager.mRequestModel).isShipping) {
                    requestUrl = ((AddressRequest) manager.mRequestModel).getShippingAddressUrl();
                    addSession = true;
                    isSecured = true;
                    isContactForm = false;
                } else {
                    requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                    addSession = true;
                    isSecured = true;
                    isContactForm = false;
                }

            } else if (manager.mRequestModel instanceof ContactFormRequest) {
                requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                isSecured = true;
                addSession = true;
                isContactForm = true;
            } else {
                requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                isSecured = true;
                addSession = true;
                isContactForm = false;
            }
            AZLogger.debugLog("control", "inside doInBackground of before process request");
            // processRequest returns nothing. The body is read back from the connection manager's
            // result afterward, under its lock.
            synchronized (mConnectionManager) {
                // The return inside the synchronized block reads the result before the lock is
                // released, so a request on another thread that holds the same lock cannot replace
                // it first.
                mConnectionManager.processRequest(requestUrl, jsonRequest, isSecured, addSession,
                        isContactForm);
                AZLogger.debugLog("AZModelManager",
                        "doInBackground completed " + manager.mRequestModel.getClass().getName());
                return mConnectionManager.getmConnectionResult().getmResult();
            }
        }

        @Override
        protected void onPostExecute(String s_result) {
            // This runs only when the task is started through AsyncTask execution, not from
            // getResultSynchronous.
            super.onPostExecute(s_result);

            AZLogger.debugLog("control",
                    "inside onPostExecute of com.lanvato.mobile.helper.YetToBeNamed.NetworkOperation");
            AZLogger.debugLog("AZModelManager",
                    "onPostExecute started " + manager.mRequestModel.getClass().getName());
            AZLogger.debugLog("AZModelManager",
                    "onPostExecute " + manager.mResponseModel.getClass().getName());

        }

        @Override
        protected void onPreExecute() {
            AZLogger.debugLog("AZModelManager",
                    "onPreExecute " + manager.mRequestModel.getClass().getName());
            super.onPreExecute();
        }
    }

    /**
     * This is to make single thread request
     *
     */
    static class ThreadTask implements Runnable {
        /**
         * Filled in by send. The instance used for locking in run comes from a separate
         * getInstance call.
         */
        AZConnectionManager mConnectionManager = null;
        final AZModelManager manager;

        /**
         * Constructor for ThreadTask
         *
         * @param azModelManager
         */
        ThreadTask(AZModelManager azModelManager) {
            manager = azModelManager;
        }

        @Override
        public void run() {
            // The connection manager keeps one result for all requests: the send and every read of
            // that result run under the lock that processRequest takes.
            synchronized (AZConnectionManager.getInstance(manager.mContext)) {
                // The whole send, including parsing and sending the handler message, happens while
                // the lock is held.
                send();
            }
        }

        private void send() {
            AZLogger.debugLog("control", "inside doInBackground of ");
            AZLogger.debugLog("AZModelManager", "doInBackground "
                    + manager.mRequestModel.getClass().getName());
            String jsonRequest = manager.constructToJSON(manager.mRequestModel);

            if (TextUtils.isEmpty(jsonRequest))
                jsonRequest = "{}";
            mConnectionManager = AZConnectionManager.getInstance(manager.mContext);
            String requestUrl;
            boolean addSession;
            // These start false. Every branch below sets addSession and requestUrl, so both are
            // assigned before use.
            boolean isSecured = false;
            boolean isContactForm = false;
            // Same flag mapping as ProcessRequest. isSecured and isContactForm start false, so only
            // ContactFormRequest turns isContactForm on.
            if (manager.mRequestModel instanceof AppRegisterModelRequest) {
                requestUrl = ((AppRegisterModelRequest) manager.mRequestModel).getUrl();
                isSecured = false;
                addSession = false;
            } else if (manager.mRequestModel instanceof AddressRequest) {
                if (((AddressRequest) manager.mRequestModel).isShipping) {
                    requestUrl = ((AddressRequest) manager.mRequestModel).getShippingAddressUrl();
                    addSession = true;
                    isSecured = true;
                } else {
                    requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                    addSession = true;
                    isSecured = true;
                }

            } else if (manager.mRequestModel instanceof ContactFormRequest) {
                requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                isSecured = true;
                addSession = true;
                isContactForm = true;
            } else {
                requestUrl = ((BaseModelRequest) manager.mRequestModel).getUrl();
                isSecured = true;
                addSession = true;
                isContactForm = false;
            }

            AZLogger.debugLog("DEBUG", "About to Request: " + requestUrl);
            // Absolute URLs are posted as form data, relative ones go through the regular request
            if (requestUrl.contains("http") || requestUrl.contains("https")) {
                // This path sends no JSON body. The response model is passed instead, cast to
                // PaypalResponse.
                mConnectionManager.postFormData((PaypalResponse)manager.mResponseModel);
            } else {
                mConnectionManager.processRequest(requestUrl, jsonRequest, isSecured, addSession,
                        isContactForm);
            }
            AZLogger.debugLog("AZModelManager",
                    "doInBackground completed " + manager.mRequestModel.getClass().getName());

            // The reply is read from the same shared result whichever of the two send paths ran.
            String s_result = mConnectionManager.getmConnectionResult().getmResult();

            AZLogger.debugLog("control",
                    "inside onPostExecute of com.lanvato.mobile.helper.YetToBeNamed.NetworkOperation");
            AZLogger.debugLog("AZModelManager",
                    "onPostExecute started " + manager.mRequestModel.getClass().getName());
            if (s_result == null) {
                if (mConnectionManager != null) {
                    Message msg = manager.mHandler.obtainMessage();

                    msg.what = -1;
                    msg.obj = null;
                    msg.arg1 = AZNetworkErrorCodes.NETWORK_EXCEPTION.ordinal();
                    // arg1 gives the category NETWORK_EXCEPTION. arg2 carries the connection
                    // manager's own error code, so the receiver can tell apart the causes of the
                    // failure.
                    msg.arg2 = mConnectionManager.getmConnectionResult().getmErrorCode().ordinal();
                    manager.mHandler.sendMessage(msg);
                }
            } else {
                // The parsed model replaces mResponseModel on the manager, which the success
                // message then carries in obj.
                manager.mResponseModel = manager.deserializeToPojo(s_result,
                        manager.mResponseModel);
                if (manager.mResponseModel != null) {
                    Message msg = manager.mHandler.obtainMessage();
                    // what 100 with NO_ERROR marks success. arg2 still passes on the connection
                    // manager's error code.
                    msg.what = 100;
                    msg.obj = manager.mResponseModel;
                    msg.arg1 = AZNetworkErrorCodes.NO_ERROR.ordinal();
                    msg.arg2 = mConnectionManager.getmConnectionResult().getmErrorCode().ordinal();
                    manager.mHandler.sendMessage(msg);
                } else {
                    Message msg = manager.mHandler.obtainMessage();
                    msg.what = -1;
                    msg.obj = null;
                    // A null model after parsing is reported as DECRYPT_ERROR. deserializeToPojo
                    // only returns null when readValue yields null or the passed response object
                    // was null.
                    msg.arg1 = AZNetworkErrorCodes.DECRYPT_ERROR.ordinal();
                    msg.arg2 = mConnectionManager.getmConnectionResult().getmErrorCode().ordinal();
                    manager.mHandler.sendMessage(msg);
                }
            }

            AZLogger.debugLog("AZModelManager",
                    "onPostExecute " + manager.mResponseModel.getClass().getName());
        }
    }

    /**
     * Sends each request of the manager's request list in order under one lock, and parses each
     * reply into the matching slot of the response list. The outcomes share a single message.
     */
    static class ThreadTaskList implements Runnable {
		AZConnectionManager mConnectionManager = null;
		Message msg;
		final AZModelManager manager;
		ThreadTaskList(AZModelManager azModelManager) {
			manager = azModelManager;
			// Exactly one Message is obtained, here in the constructor. Each request overwrites
			// its fields, and it is sent once, after the loop.
			msg = manager.mHandler.obtainMessage();
		}

		@Override
		public void run() {
			// As in ThreadTask, the shared result is read under the connection manager's lock, held
			// for the whole list: a request sent meanwhile waits, and gets the session that a
			// start-up list opens.
			synchronized (AZConnectionManager.getInstance(manager.mContext)) {
				send();
			}
		}

		private void send() {
			AZLogger.debugLog("control", "inside doInBackground of ");
			try {
				// Null lists, lists of different sizes, or an empty request list end the task
				// without any handler message.
				if (manager.mRequestModelList == null
						|| manager.mResponseModelList == null
						|| (manager.mRequestModelList.size() != manager.mResponseModelList
								.size()) || manager.mRequestModelList.isEmpty()) {
					return;
				}
				for (int i = 0; i < manager.mRequestModelList.size(); i++) {
					AZLogger.debugLog("AZModelManager", "doInBackground "
							+ manager.mRequestModelList.get(i).getClass().getName());
					String jsonRequest = manager.constructToJSON(manager.mRequestModelList
							.get(i));
					if (TextUtils.isEmpty(jsonRequest))
						jsonRequest = "{}";
					mConnectionManager = AZConnectionManager
							.getInstance(manager.mContext);
					String requestUrl;
					boolean isSecured;
					boolean addSession;
					// This starts true, and the ContactFormRequest branch does not change it, so
					// only that request class is sent with isContactForm true.
					boolean isContactForm = true;
					if (manager.mRequestModelList.get(i) instanceof AppRegisterModelRequest) {
						requestUrl = ((AppRegisterModelRequest) manager.mRequestModelList
								.get(i)).getUrl();
						isSecured = false;
						addSession = false;
						isContactForm = false;
					} else if (manager.mRequestModelList.get(i) instanceof AddressRequest) {
						if (((AddressRequest) manager.mRequestModelList.get(i)).isShipping) {
							requestUrl = ((AddressRequest) manager.mRequestModelList
									.get(i)).getShippingAddressUrl();
							addSession = true;
							isSecured = true;
							isContactForm = false;
						} else {
							requestUrl = ((BaseModelRequest) manager.mRequestModelList
									.get(i)).getUrl();
							addSession = true;
							isSecured = true;

							isContactForm = false;
						}
					} else if (manager.mRequestModelList.get(i) instanceof ContactFormRequest) {
						requestUrl = ((BaseModelRequest) manager.mRequestModelList
								.get(i)).getUrl();
						isSecured = true;
						addSession = true;
					} else {
						requestUrl = ((BaseModelRequest) manager.mRequestModelList
								.get(i)).getUrl();
						isSecured = true;
						addSession = true;
						isContactForm = false;
					}

					AZLogger.debugLog("DEBUG", "About to Request: " + requestUrl);
					mConnectionManager.processRequest(requestUrl, jsonRequest,
							isSecured, addSession, isContactForm);

					AZLogger.debugLog(
							"AZModelManager",
							"doInBackground completed "
									+ manager.mRequestModelList.get(i).getClass()
											.getName());

					String s_result = mConnectionManager.getmConnectionResult()
							.getmResult();

					AZLogger.debugLog("control",
							"inside onPostExecute of com.lanvato.mobile.helper.YetToBeNamed.NetworkOperation");
					AZLogger.debugLog("AZModelManager",
							"onPostExecute started "
									+ manager.mRequestModelList.get(i).getClass()
											.getName());
					// A null reply only fills in the message fields and the loop moves on. Later
					// requests can overwrite this failure before the message is sent.
					if (s_result == null) {
						if (mConnectionManager != null) {

							msg.what = -1;
							msg.obj = null;
							msg.arg1 = AZNetworkErrorCodes.NETWORK_EXCEPTION
									.ordinal();
							msg.arg2 = mConnectionManager.getmConnectionResult()
									.getmErrorCode().ordinal();
						}
					} else {

						// The parsed model replaces slot i of the caller's response list, so the
						// caller sees the updated entries.
						manager.mResponseModelList.set(
								i,
								manager.deserializeToPojo(s_result,
										manager.mResponseModelList.get(i)));
						if (manager.mResponseModelList.get(i) != null) {
							msg.what = 100;
							msg.obj = manager.mResponseModelList.get(i);
							msg.arg1 = AZNetworkErrorCodes.NO_ERROR.ordinal();
							msg.arg2 = mConnectionManager.getmConnectionResult()
									.getmErrorCode().ordinal();

						} else {
							msg.what = -1;
							msg.obj = null;
							msg.arg1 = AZNetworkErrorCodes.DECRYPT_ERROR.ordinal();
							msg.arg2 = mConnectionManager.getmConnectionResult()
									.getmErrorCode().ordinal();
						}
					}

					AZLogger.debugLog(
							"AZModelManager",
							"onPostExecute "
									+ manager.mResponseModelList.get(i).getClass()
											.getName());

				}
				// One message is sent for the whole list, carrying the outcome of the last
				// request. For example, with three requests where the first fails and the third
				// succeeds, the handler gets what 100 with the third response.
				manager.mHandler.sendMessage(msg);
			} catch (Exception e) {
				// Exceptions from any request end the loop here, and the handler then receives a
				// failure message.
				AZLogger.exceptionLog(e);
				// This reuses the message object from the constructor. If the loop had not sent
				// anything yet, this failure is the only message the handler receives.
				msg.what = -1;
				msg.obj = null;
				msg.arg1 = AZNetworkErrorCodes.NETWORK_EXCEPTION.ordinal();
				msg.arg2 = AZNetworkErrorCodes.NETWORK_EXCEPTION.ordinal();
				manager.mHandler.sendMessage(msg);
			}
		}
	}
}
