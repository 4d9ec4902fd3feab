/*
 * Downloads the rebate document named by the detail fragment's mProductExtraRes into the external
 * storage root on a background thread, then opens it on the UI thread if the copy finished.
 * onPreExecute shows the fragment's shared progress dialog, and onPostExecute hides it whether the
 * download succeeded or not. The strings passed to execute are not read.
 */
package com.lanvato.mobile.ui.fragment;

import android.os.AsyncTask;
import android.os.Environment;

import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloader extends AsyncTask<String, Void, Boolean> {
	
	final AZProductDetailFragment fragment;
	/**
	 * Fallback name, replaced by the last path segment of the URL.
	 */
	String filename = "file.pdg";
	
	FileDownloader(AZProductDetailFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		
		

		// Example: a URL ending in "/docs/rebate.pdf" splits so that the last element is
		// "rebate.pdf", which becomes the file name.
		String tempArray[] = fragment.mProductExtraRes.getRebateIno().split(File.separator);

		if (tempArray.length > 0) {
			filename = tempArray[tempArray.length - 1];
		}

		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// An empty child name makes folder the storage root itself, so the file is placed directly
		// under it.
		File folder = new File(extStorageDirectory, "");
		folder.mkdir();

		File file = new File(folder, filename);

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				AZLogger.exceptionLog(e);
			}
		}

		FileOutputStream fos = null;
		HttpURLConnection connection = null;
		InputStream in = null;

		try {
			fos = new FileOutputStream(file);
			URL fileUrl = new URL(fragment.mProductExtraRes.getRebateIno());
			connection = (HttpURLConnection) fileUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();

			in = connection.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;

			// Copies the stream in chunks of up to 1024 bytes until read returns -1 at the end of
			// the stream.
			while ((len1 = in.read(buffer)) > 0) {
				fos.write(buffer, 0, len1);
			}

		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			// Any failure, including a malformed URL or an HTTP error status, returns false, so
			// the document is not opened; a partly written file stays on disk.
			return false;
		} finally {
			// The streams and the connection are released on both the success and the failure
			// path.
			AZUtils.safeClose(fos);
			AZUtils.safeClose(in);
			if (connection != null) {
				connection.disconnect();
			}
		}

		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		if (result) {

			fragment.openPdf(filename);
		}

		AZProductDetailFragment.hideProgressDialog();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		AZProductDetailFragment.showProgresDialog(fragment.getmActivity());
	}

}
