package com.lanvato.mobile.database;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.lanvato.mobile.model.response.GetProfileModelResponse;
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
 * Stores the profile details as JSON in the app's internal files directory.
 */

public class ProfileTable implements ProfileTableDAO {
	/**
	 * Stays null when built with the no-argument constructor; reads then still run, but no one is
	 * notified.
	 */
	ProfileCallBack mProfileCallBack = null;
	/**
	 * Shared by the reading and saving paths. The save task's broadcast uses whatever context was
	 * stored here last.
	 */
	Context mContext;
	public static final String PROFILE_JSON = "/profile.json";

	public ProfileTable() {

	}

	/**
	 * @param profileCallBack notified when the profile data has been read
	 */
	public ProfileTable(ProfileCallBack profileCallBack) {
		mProfileCallBack = profileCallBack;

	}

	@Override
	public void getProfileData(Context context) {

		// The context goes through the constructor, so the empty argument array passed to
		// executeOnExecutor is never read.
		ProfileParseAsync profileParseAsync = new ProfileParseAsync(context);
		profileParseAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Context[0]);

	}

	@Override
	public GetProfileModelResponse getProfileDataSync(final Context context) {

		GetProfileModelResponse profileModel = null;

		this.mContext = context;
		InputStream inputStream = null;
		try {
			File file = new File(mContext.getFilesDir()
					+ PROFILE_JSON);
			inputStream = new FileInputStream(file);
		} catch (IOException e) {
			AZLogger.exceptionLog(e);
			AZLogger.debugLog(this.getClass().getName(), e.getMessage());
		}

		ObjectMapper mapper = new ObjectMapper();
		try {
			profileModel = mapper.readValue(inputStream, GetProfileModelResponse.class);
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

		return profileModel;
	}

	@Override
	public boolean insertProfileData(Context context, GetProfileModelResponse profileModel) {
		// The lock covers only creating and queuing the task. The file write runs later on the
		// serial executor, outside it, so saves run one at a time in the order queued.
		synchronized (lock) {

			ProfileSaveAsync profileSaveAsync = new ProfileSaveAsync();
			profileSaveAsync.setmProfileModel(profileModel);
			// Reads run on THREAD_POOL_EXECUTOR, so a read queued after this can finish before the
			// write does.
			profileSaveAsync.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
					context);
		}
		// Returned before the write is attempted, so true means only that the save was queued.
		return true;
	}

	@Override
	public boolean removeProfileData(Context context) {
		boolean flag;
		File file = new File(context.getFilesDir()
				+ PROFILE_JSON);

		// With no file there is nothing to delete, so false is returned and no broadcast is sent.
		if (file.exists()) {
			// The broadcast below goes out whenever the file existed, even if delete returned
			// false.
			flag = file.delete();
			// The action is the package name. Receivers tell the profile update apart by the
			// "update_all_db" extra.
			Intent intent = new Intent(
					context.getPackageName());
			intent.putExtra("update_all_db",
					"update_profile_db");
			context.sendBroadcast(intent);
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean updateProfileData(Context context, GetProfileModelResponse profileModel) {
		// The queued save replaces the existing file only once the new content is fully written.
		insertProfileData(context, profileModel);
		return true;
	}

	public class ProfileParseAsync extends
			AsyncTask<Context, Void, GetProfileModelResponse> {
		Context mContext = null;
		GetProfileModelResponse mProfileModel = null;

		public ProfileParseAsync(Context context) {

			this.mContext = context;
		}

		@Override
		protected GetProfileModelResponse doInBackground(Context... context) {

			// Ignores the varargs and uses the context given to the constructor.
			return ProfileTable.this.getProfileDataSync(mContext);

		}

		@Override
		protected void onPostExecute(GetProfileModelResponse result) {
			super.onPostExecute(result);

			// Runs on the main thread. The result may be null.
			if (ProfileTable.this.mProfileCallBack != null) {
				ProfileTable.this.mProfileCallBack
				.onProfileDataFetched(result);
			}
		}

	}

	public class ProfileSaveAsync extends AsyncTask<Context, Void, Void> {
		GetProfileModelResponse mProfileModel = null;

		public ProfileSaveAsync() {
		}

		@Override
		protected Void doInBackground(Context... args) {
			FileOutputStream outStream = null;
			ObjectMapper profileMapper = new ObjectMapper();
			ObjectWriter writer = profileMapper.writer().withDefaultPrettyPrinter();

			String jsonInString = null;
			try {
				jsonInString = writer.writeValueAsString(mProfileModel);
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
				AZLogger.errorLog("", "result: " + e.getLocalizedMessage());
			}
			// save a file in internal memory of app
			ProfileTable.this.mContext = args[0];
			try {
				// Must match PROFILE_JSON, the path the readers open.
				File file = new File(ProfileTable.this.mContext.getFilesDir()
						+ PROFILE_JSON);
				// The JSON goes to a temporary file first; the existing file is replaced only after
				// a complete write.
				File tempFile = new File(file.getPath() + ".tmp");
				outStream = new FileOutputStream(tempFile);
				if (outStream != null) {
					// A null jsonInString from failed serialization throws here and is only logged
					// by the catch below.
					outStream.write(jsonInString.getBytes());
					outStream.flush();
					outStream.close();
					if (!tempFile.renameTo(file)) {
						AZLogger.errorLog("", "result: profile file not replaced");
					}
				}
			} catch (Exception e) {
				AZLogger.exceptionLog(e);
			} finally {
				AZUtils.safeClose(outStream);
			}
			return null;
		}

		public GetProfileModelResponse getmProfileModel() {
			return mProfileModel;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// mContext was set from args[0] in doInBackground, unless another call replaced it
			// since. The intent is sent even when the write failed.
			Intent intent = new Intent(ProfileTable.this.mContext.getPackageName());
			intent.putExtra("update_all_db",
					"update_profile_db");
			ProfileTable.this.mContext.sendBroadcast(intent);
		}

		public void setmProfileModel(GetProfileModelResponse mProfileModel) {
			this.mProfileModel = mProfileModel;
		}

	}

}
