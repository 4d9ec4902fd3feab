/*
 * Downloads the file at a given address on a background thread into the root of external storage,
 * then opens it as a pdf through the owning fragment. onPreExecute shows the shared progress
 * dialog. doInBackground streams the HTTP GET body into a file named after the last path segment
 * of the address. onPostExecute opens that file only when the copy finished, and it hides the
 * dialog in every case. The filename and url fields are written in the background step and read
 * back on the main thread afterwards.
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

/**
 * Downloads a file to external storage and opens it as a pdf.
 */
class AZBaseFragment$FileDownloader extends AsyncTask<String, Void, Boolean>{

        final AZBaseFragment fragment;
        String filename = "file.pdf";
        String url = "";

        AZBaseFragment$FileDownloader(AZBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AZBaseFragment.showProgresDialog(fragment.getmActivity());
        }

		@Override
		protected Boolean doInBackground(String... params){
		    url = params[0];
		    String []temp = params[0].split("/");
		    if(temp.length > 0) {
		        filename = temp[temp.length - 1];
		    }
		    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		    File fileDir = new File(root, "");
		    fileDir.mkdir();
		    File filePath = new File(fileDir, filename);
		    if(!filePath.exists()) {
		        try {
		            filePath.createNewFile();
		        } catch (IOException e) {
		            AZLogger.exceptionLog(e);
		        }
		    }
		    FileOutputStream fileOutputStream = null;
		    HttpURLConnection connection = null;
		    InputStream inputStream = null;
		    try {
		        fileOutputStream = new FileOutputStream(filePath);
		        URL fileUrl = new URL(url);
		        connection = (HttpURLConnection)fileUrl.openConnection();
		        connection.setRequestMethod("GET");
		        connection.connect();
		        inputStream = connection.getInputStream();
		        byte[] buffer = new byte[1024];
		        int len = 0;
		        while ((len = inputStream.read(buffer)) > 0) {
		            fileOutputStream.write(buffer, 0, len);
		        }
		        return true;
		    } catch (Exception e) {
		        AZLogger.exceptionLog(e);
		    } finally {
		        // Runs after both the success return and a caught failure, so the file, the stream
		        // and the connection are released before either result reaches onPostExecute.
		        AZUtils.safeClose(fileOutputStream);
		        AZUtils.safeClose(inputStream);
		        if (connection != null) {
		            connection.disconnect();
		        }
		    }
		    return false;
		}


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if(result) {
                AZBaseFragment.openPdf(fragment, filename);
            }
            AZBaseFragment.hideProgressDialog();
        }
    }
