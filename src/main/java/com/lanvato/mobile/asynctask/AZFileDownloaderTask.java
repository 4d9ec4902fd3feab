/*
 * Downloads each given URL into a file named after its last path segment, skipping names already
 * in the app's private files directory. The result string is null on success or cancellation and
 * an error message otherwise, and a failed partial file is deleted.
 */
package com.lanvato.mobile.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AZFileDownloaderTask extends AsyncTask<String, Integer, String> {
	private final Context mContext;

	public AZFileDownloaderTask(Context context) {
		mContext = context;
	}

	public static String getLastBitFromUrl(final String url) {
		return url.replaceFirst(".*/([^/?]+).*", "$1");
	}

	@Override
	protected String doInBackground(String... urls) {
		InputStream input = null;
		OutputStream output = null;
		HttpURLConnection connection = null;
		File partial = null;
		try {
			for (String url : urls) {
				String fileName = getLastBitFromUrl(url);
				// Only the private files directory is checked, so a file written to external
				// storage below is not found here.
				if (!fileExists(fileName)) {
					URL requestURL = new URL(url);
					connection = (HttpURLConnection) requestURL.openConnection();
					connection.connect();
					// expect HTTP 200 OK, so we don't mistakenly save error
					// report
					// instead of the file
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
						return "Server returned HTTP " + connection.getResponseCode()
								+ " " + connection.getResponseMessage();
					// this will be useful to display download percentage
					// might be -1: server did not report the length
					int fileLength = connection.getContentLength();
					// download the file
					input = connection.getInputStream();

					// External storage is used only when AZLogger.SHOULD_PRINT_LOG is true and
					// storage is mounted; otherwise the file goes to private app storage.
					String state = Environment.getExternalStorageState();
					if (AZLogger.SHOULD_PRINT_LOG
							&& state.equals(Environment.MEDIA_MOUNTED)) {
						File extDir = Environment.getExternalStorageDirectory();
						partial = new File(extDir, fileName);
						output = new FileOutputStream(partial);
					} else {
						partial = mContext.getFileStreamPath(fileName);
						output = mContext.openFileOutput(fileName,
								Context.MODE_PRIVATE);
					}

					byte data[] = new byte[4096];
					long total = 0;
					int count;
					while ((count = input.read(data)) != -1) {
						// allow canceling
						if (isCancelled()) {
							input.close();
							// Cancelling returns null, the same as success, and the bytes written
							// so far stay in the file.
							return null;
						}
						// total is a long, so total * 100 cannot overflow; 2048 of 8192 bytes
						// publishes 25.
						total += count;
						// publishing the progress....
						if (fileLength > 0) // only if total length is known
							publishProgress((int) (total * 100 / fileLength));
						output.write(data, 0, count);
					}
					output.close();
					output = null;
					// Clearing partial marks the file as complete, so a later exception will not
					// delete it.
					partial = null;
					input.close();
					input = null;
					connection.disconnect();
					connection = null;
				}
			}
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			AZUtils.safeClose(output);
			if (partial != null)
				partial.delete();
			// An exception also stops the URLs not yet downloaded.
			return "Download failed: " + e.getMessage();
		} finally {
			AZUtils.safeClose(output);
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					AZLogger.exceptionLog(e);
				}
			}

			if (connection != null)
				connection.disconnect();
		}
		// Null is returned after success.
		return null;
	}

	public boolean fileExists(String fileName) {
		File file = mContext.getFileStreamPath(fileName);

		return file.exists();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	}
}
