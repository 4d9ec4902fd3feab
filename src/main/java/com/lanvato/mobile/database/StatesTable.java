/*
 * Keeps the state and country list as pretty-printed JSON in states.json under the app's internal
 * files directory. getStateList reads and parses the file on the thread-pool executor, then passes
 * the result to the StatesCallBack on the main thread. The result is null when the file is missing
 * or cannot be parsed. insertStates serialises a model on the serial executor, so saves run one at
 * a time in the order queued, but a read started meanwhile is not ordered with them.
 */
package com.lanvato.mobile.database;

import android.content.Context;
import android.os.AsyncTask;

import com.lanvato.mobile.model.response.StateCountryListModelResponse;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

/**
 * This class contains methods to implement StatesTableDAO interface.
 */
public class StatesTable implements StatesTableDAO {

	/**
	 * May be null, in which case onPostExecute drops the parsed result.
	 */
	StatesCallBack mStatesCallBack = null;

	/**
	 * @param callBack
	 */
	public StatesTable(StatesCallBack callBack) {
		mStatesCallBack = callBack;
	}

	@Override
	public void getStateList(Context context) {
		// The context goes in as the execute argument and is read back as context[0] in
		// doInBackground.
		StateParseAsync stateParseAsync = new StateParseAsync();
		stateParseAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				context);
	}

	@Override
	public boolean insertStates(Context context,
			StateCountryListModelResponse stateModel) {
		// The lock covers only creating and queuing the task. The write runs later on the serial
		// executor, outside it, so saves run one at a time in the order queued, and true is
		// returned before it.
		synchronized (lock) {

			StatesSaveAsync stateSaveAsync = new StatesSaveAsync(context);
			stateSaveAsync.setmStatesModel(stateModel);
			stateSaveAsync.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

		}
		return true;
	}

	public class StateParseAsync extends
			AsyncTask<Context, Void, StateCountryListModelResponse> {
		Context mContext = null;
		StateCountryListModelResponse mStatesModel = null;

		public StateParseAsync() {
		}

		@Override
		protected StateCountryListModelResponse doInBackground(Context... context) {

			mContext = context[0];
			InputStream inputStream = null;
			// A missing file raises FileNotFoundException, which is an IOException, so inputStream
			// stays null and the null check below skips parsing.
			try {
				File file = new File(mContext.getFilesDir()
						+ "/states.json");
				inputStream = new FileInputStream(file);
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
				AZLogger.debugLog(this.getClass().getName(), e.getMessage());
			}

			ObjectMapper mapper = new ObjectMapper();
			try {
				if (inputStream != null) {
					mStatesModel = mapper.readValue(inputStream, StateCountryListModelResponse.class);
				}
			} catch (JsonParseException e) {
				AZLogger.exceptionLog(e);
			} catch (JsonMappingException e) {
				AZLogger.exceptionLog(e);
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						AZLogger.exceptionLog(e);
					}
				}

			}

			// mStatesModel is assigned only on a successful parse, so this is null when the file
			// is absent or its JSON does not map.
			return mStatesModel;
		}

		@Override
		protected void onPostExecute(StateCountryListModelResponse result) {
			super.onPostExecute(result);

			if (StatesTable.this.mStatesCallBack != null) {
				// Runs on the main thread; result can be null, so the callback has to handle that
				// case.
				StatesTable.this.mStatesCallBack.onStatesDataFetched(result);
			}
		}

	}

	public class StatesSaveAsync extends AsyncTask<Void, Void, Void> {
		Context mContext = null;
		StateCountryListModelResponse mStatesModel = null;

		/**
		 * The context is kept in a field because this task runs with no execute arguments.
		 */
		public StatesSaveAsync(Context context) {
			this.mContext = context;
		}

		@Override
		protected Void doInBackground(Void... args) {
			FileOutputStream outStream = null;
			ObjectMapper stateMapper = new ObjectMapper();
			ObjectWriter writer = stateMapper.writer().withDefaultPrettyPrinter();

			String jsonInString = null;
			try {
				jsonInString = writer.writeValueAsString(mStatesModel);
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
				AZLogger.errorLog("", "result: " + e.getLocalizedMessage());
			}
			// save a file in internal memory of app
			try {
				File file = new File(mContext.getFilesDir() + "/states.json");
				// Opening the stream truncates states.json at once; the new JSON is written in
				// place, not through a temporary file.
				outStream = new FileOutputStream(file);
				if (outStream != null) {
					outStream.write(jsonInString.getBytes());
					outStream.flush();
				}
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			} finally {
				// The try block flushes but never closes the stream, so this is the only place it
				// is closed, on both the success and failure paths.
				AZUtils.safeClose(outStream);
			}

			return null;
		}

		public StateCountryListModelResponse getmStatesModel() {
			return mStatesModel;
		}

		/**
		 * Call this before the task is queued, as insertStates does; doInBackground serialises
		 * whatever this field holds when it runs.
		 */
		public void setmStatesModel(StateCountryListModelResponse mStatesModel) {
			this.mStatesModel = mStatesModel;
		}
	}

}
