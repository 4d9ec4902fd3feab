/*
 * Persists a single selected store as a pretty-printed JSON file in the app's private files
 * directory, using Jackson to map it to and from StoreModelResponse. Saves go through
 * StoreSaveAsync on AsyncTask's serial executor and then broadcast an intent whose action is the
 * package name. Reads use getSelectedStoreSync, either directly or wrapped in StoreParseAsync on
 * the thread pool. Removing the file sends the same broadcast. Every read failure, a missing file
 * included, yields null rather than an exception.
 */
package com.lanvato.mobile.database;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvato.mobile.model.response.PreferredStoreModelResponse;
import com.lanvato.mobile.model.response.StoreModelResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

public class StoreTable implements StoreTableDAO {

    /**
     * Appended to getFilesDir() to form the one file that every read, save and delete in this
     * class uses.
     */
    public static final String STORES_JSON = "/stores.json";

    /**
     * Nothing to release here, because the file is opened and closed within each call.
     */
    @Override
    public void closeDB() {

    }

    /**
     * Reads the stored store on a background thread and blocks until the result is available.
     */
    @Override
    public StoreModelResponse getSelectedStore(Context context) {
        StoreModelResponse result = null;
        StoreParseAsync mStoreAsync = new StoreParseAsync();
        try {
            // get() blocks the calling thread until the read finishes. The thread pool is used
            // rather than the serial executor, so the read is not queued behind pending saves and
            // can return the contents from before a save that is still waiting to run.
            result = mStoreAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context).get();
        } catch (InterruptedException e) {
            AZLogger.exceptionLog(e);
        } catch (ExecutionException e) {
            AZLogger.exceptionLog(e);
        }
        // Stays null if the wait was interrupted or the task threw.
        return result;
    }

    @Override
    public StoreModelResponse getSelectedStoreSync(Context mContext) {

        if (mContext == null) {
            return null;
        }

        File mFile = new File(mContext.getFilesDir() + STORES_JSON);
        FileInputStream mFileInputStream;
        // A missing file means no store has been saved yet; the stream stays null and the method
        // falls through to return null.
        if (mFile.exists()) {
            mFileInputStream = null;
            try {
                mFileInputStream = new FileInputStream(mFile);
            } catch (FileNotFoundException e) {
                AZLogger.exceptionLog(e);
                AZLogger.debugLog(getClass().getName(), e.getMessage());
            }
        } else {
            mFileInputStream = null;
        }

        if (mFileInputStream != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();

                // Jackson maps the whole file onto StoreModelResponse; malformed JSON or fields
                // that do not map raise the exceptions below, which are logged and end in null.
                StoreModelResponse result = mapper.readValue(
                        mFileInputStream, StoreModelResponse.class);

                return result;
            } catch (JsonParseException e) {
                AZLogger.exceptionLog(e);
            } catch (JsonMappingException mJsonMappingException) {
                AZLogger.exceptionLog(mJsonMappingException);
            } catch (IOException mIOException) {
                AZLogger.exceptionLog(mIOException);
            } finally {
                try {
                    // Runs on both the success and failure paths, so the stream is closed before
                    // the parsed result is returned.
                    mFileInputStream.close();
                } catch (IOException e) {
                    AZLogger.exceptionLog(e);
                }
            }
        }
        return null;
    }

    @Override
    public boolean insertStore(Context context, PreferredStoreModelResponse mStoreModelResponse) {
        // Converts to the plain store model so both overloads share one save path.
        return insertStore(context, mStoreModelResponse.toStoreModelRes());
    }

    @Override
    public boolean insertStore(Context context, StoreModelResponse mStoreModelResponse) {
        // The lock covers only creating and starting the task. The file write runs later on the
        // serial executor, outside it, so saves run one at a time in the order scheduled.
        synchronized (lock) {
            StoreSaveAsync mStoreAsync = new StoreSaveAsync(context);
            mStoreAsync.setmStoreModel(mStoreModelResponse);
            mStoreAsync.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            // Returns true as soon as the task is scheduled; whether the file write later succeeds
            // is not reported to the caller.
            return true;
        }
    }

    @Override
    public boolean removeStoreData(Context context) {
        File mFile = new File(context.getFilesDir() + STORES_JSON);
        boolean isDataDel = false;
        if (mFile.exists()) {
            // The broadcast below is sent whenever the file existed, even if delete() returned
            // false; with no file, nothing is sent and false is returned.
            isDataDel = mFile.delete();
            Intent intent = new Intent(context.getPackageName());
            intent.putExtra("update_all_db", "update_store_db");
            context.sendBroadcast(intent);
        }
        return isDataDel;
    }

    /**
     * Loads the stored store off the main thread.
     */
    public class StoreParseAsync extends AsyncTask<Context, Void, StoreModelResponse> {

        Context mContext = null;
        StoreModelResponse mStoreModel = null;

        public StoreParseAsync() {
        }

        @Override
        protected StoreModelResponse doInBackground(Context... params) {
            // Delegates to the synchronous reader, using the Context passed to executeOnExecutor.
            return StoreTable.this.getSelectedStoreSync(params[0]);
        }

        @Override
        protected void onPostExecute(StoreModelResponse result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Writes the store as JSON to the app's files directory and broadcasts the update.
     */
    public class StoreSaveAsync extends AsyncTask<Context, Void, Void> {

        StoreModelResponse mStoreModel = null;
        Context mContext;

        /**
         * The context is kept for the file path and the broadcast, since insertStore starts this
         * task with no parameters.
         */
        public StoreSaveAsync(Context context) {
            mContext = context;
        }

        @Override
        protected Void doInBackground(Context... params) {

            ObjectMapper mapper = new ObjectMapper();
            ObjectWriter mObjectWriter = mapper.writer().withDefaultPrettyPrinter();
            String result = null;
            try {
                result = mObjectWriter.writeValueAsString(mStoreModel);
            } catch (IOException e) {
                AZLogger.exceptionLog(e);
                AZLogger.errorLog("","result: " + e.getLocalizedMessage());
            }

            FileOutputStream mFout = null;
            try {
                File file = new File(mContext.getFilesDir() + STORES_JSON);
                // FileOutputStream truncates any existing file, so each save replaces the previous
                // store wholesale.
                mFout = new FileOutputStream(file);
                if (mFout != null) {
                    mFout.write(result.getBytes());
                    mFout.flush();
                }
            } catch (FileNotFoundException e) {
                AZLogger.exceptionLog(e);
            } catch (IOException e) {
                AZLogger.exceptionLog(e);
            } finally {
                AZUtils.safeClose(mFout);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after the write. It fires even when the write failed,
            // because write errors are caught and logged in doInBackground.
            Intent intent = new Intent(mContext.getPackageName());
            intent.putExtra("update_all_db", "update_store_db");
            mContext.sendBroadcast(intent);
        }

        public StoreModelResponse getmStoreModel() {
            return mStoreModel;
        }

        /**
         * Must be called before the task executes; insertStore sets it just before scheduling.
         */
        public void setmStoreModel(StoreModelResponse mStoreModel) {
            this.mStoreModel = mStoreModel;
        }
    }
}
