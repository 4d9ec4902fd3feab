/*
 * Fetches network resources through URLConnection: images come back as Bitmaps and text as a
 * String. Image requests go through ImageCacheUtil, so a URL cached within the last ten days is
 * read from the cache directory instead of the network. The URL helpers change the trailing size
 * segment of an image URL.
 */
package com.lanvato.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * NetworkHelper is a utility for accessing network resources (i.e., HTTP streams) and converting
 * the data as it's received.
 */
public final class NetworkHelper {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: NetworkHelper.java,v 1.1.2.3 2010/07/28 19:15:57 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	private static final int BUFFER_SIZE = 8192;

	/**
	 * Network and stream exceptions are passed to the caller rather than caught, so a failed fetch
	 * writes nothing to the cache.
	 */
	public static final Bitmap requestRemoteImage(Context context, String imageUrl) throws MalformedURLException, IOException {
		// Images are served from ImageCacheUtil when cached; otherwise they are
		// fetched, decoded, and cached if decoding succeeded.
		
		Bitmap remoteBurst = null;
		if (ImageCacheUtil.isCached(context, imageUrl)) {
			remoteBurst = ImageCacheUtil.getCachedImageBitmap(context, imageUrl);
		} else {
		    // Instantiate/set buffer size for stream reading
			BufferedInputStream burstInputStream = null;
			try {
				// No character set parameter needed for image data
				URL url = new URL(imageUrl);
				URLConnection conn = url.openConnection();
			    burstInputStream = new BufferedInputStream(conn.getInputStream(), BUFFER_SIZE);
			    byte[] buffer = new byte[512];
			    byte[] burstBytes;
			    int streamOffset = 0;
			    ByteArrayOutputStream burstByteWriter = new ByteArrayOutputStream();
			    // read returns -1 only at end of stream, so the loop copies the whole response
			    // into memory before decoding.
			    while ((streamOffset = burstInputStream.read(buffer)) > -1) {
			    	burstByteWriter.write(buffer, 0, streamOffset);
			    }
			    // Convert bytes into the most convenient format
			    burstBytes = burstByteWriter.toByteArray();
			    BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
				bitmapOpts.outMimeType = "image/jpeg";
			    // decodeByteArray returns null for bytes it cannot decode, so only bytes that
			    // decoded into a Bitmap are cached.
			    remoteBurst = BitmapFactory.decodeByteArray(burstBytes, 0, burstBytes.length, bitmapOpts);
			    if (remoteBurst != null) {
			    	ImageCacheUtil.cacheImage(context, imageUrl, burstBytes);
			    }
			} finally {
				// Closing happens on both success and failure; an IOException from close also
				// propagates.
				if (burstInputStream != null) {
					burstInputStream.close();
				}
			}
		}
		return remoteBurst;
	}

	public static final String convertToThumbnailUrl(String imageUrl) {
		return convertToSizedUrl(imageUrl, 1);
	}
	
	public static final String convertToSizedUrl(String imageUrl, int size) {
		// Only URLs ending in "/image/4/" change; for example, ".../image/4/" with size 1 becomes
		// ".../image/1/". Other URLs are returned as given, and a null URL throws.
		if (imageUrl.endsWith("/image/4/")) {
			imageUrl = imageUrl.replace("/image/4/", "/image/" + size + "/");
		}
		return imageUrl;
	}
	
	public static final String requestRemoteContent(String resourceUrl) throws MalformedURLException, IOException {
		URL url = new URL(resourceUrl);
		URLConnection conn = url.openConnection();
		// InputStreamReader with no charset argument decodes the bytes in the platform default
		// charset.
		BufferedReader remoteInputStream = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		int streamOffset;
	    char buffer[] = new char[512];
	    StringBuilder remoteResponseBuilder = new StringBuilder();
	    String remoteResponse = null;
	    try {
	    	while ((streamOffset = remoteInputStream.read(buffer)) > -1) {
	    		remoteResponseBuilder.append(buffer, 0, streamOffset);
	    	}
	    } finally {
	    	remoteInputStream.close();
	    }
	    remoteResponse = remoteResponseBuilder.toString();
		return remoteResponse;
	}
}
