package com.lanvato.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * ImageCacheUtil is a utility for storing and retrieving Internet images from local cache.
 * 
 * The cache implementation used is an endpoint- (URL) specific filesystem cache. Because this
 * cache mechanism operates against the filesystem directly, caution about how large the cache
 * is allowed to grow should be taken into consideration (i.e. will cache files, uncleared, be 
 * storing extraneous files that have no viability.) and cache cleanup mechanisms should be
 * handled accordingly. 
 */
public final class ImageCacheUtil {
	// Handles local caching of Internet images in the application's cache directory,
	// one file per URL, named after the URL's hash code.
	
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: ImageCacheUtil.java,v 1.3.2.4 2010/07/28 19:15:57 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";	

	/**
	 * Returns true only for a non-empty URL whose cache file exists and was written less than ten
	 * days ago.
	 */
	public static final boolean isCached(Context context, String imageUrl) {
		boolean inCache = false;
		if ((imageUrl != null) && (imageUrl.length() > 0)) {
			String[] imageFiles = context.getCacheDir().list();
			if ((imageFiles != null) && (imageFiles.length > 0)) {
				// Arrays.binarySearch needs a sorted array. The file names are decimal hash codes
				// and may start with a minus sign.
				Arrays.sort(imageFiles);
				// Files are looked up by String.valueOf(imageUrl.hashCode()), the same name
				// cacheImage writes, so two URLs with equal hash codes share one file.
				int cacheIndex = Arrays.binarySearch(imageFiles, String.valueOf(imageUrl.hashCode()));
				if (cacheIndex >= 0) {
					File cacheFile = new File(context.getCacheDir(), imageFiles[cacheIndex]);
					
					// A cached file is considered valid for ten days after it was last written.
					long lastModifiedTime = cacheFile.lastModified();
					long currentTime = System.currentTimeMillis();
					// 864000000 ms is 10 × 24 × 60 × 60 × 1000.
					if (currentTime - lastModifiedTime < 864000000L) { 
						inCache = true;
					}
				}
			}
		}
		return inCache;
	}

	/**
	 * Reads the whole file into memory with no age check. Returns null for a null or empty URL, or
	 * when the file is missing or unreadable.
	 */
	private final static byte[] getCachedImageBytes(Context context, String imageUrl) {
		byte[] cachedImageBytes = null;
		if ((imageUrl != null) && (imageUrl.length() > 0)) {
			// Read the file
			FileInputStream fileIn = null;
			try {
				fileIn = new FileInputStream(new File(context.getCacheDir(), String.valueOf(imageUrl.hashCode())));
				byte[] bytes = new byte[512]; 
				int inCount;
				ByteArrayOutputStream cacheContentStream = new ByteArrayOutputStream();
				while ((inCount = fileIn.read(bytes)) > -1) {
					cacheContentStream.write(bytes, 0, inCount);
				}
				cachedImageBytes = cacheContentStream.toByteArray();
			} catch (FileNotFoundException fnfe) {
				Log.e(ImageCacheUtil.class.getSimpleName(), "Couldn't find cached file for URL: '" + imageUrl +"' [" + fnfe.getMessage() + "]");
			} catch (IOException ioe) {
				Log.e(ImageCacheUtil.class.getSimpleName(), "Problem finding cached file for URL: '" + imageUrl +"' [" + ioe.getMessage() + "]");
			} finally {
				if (fileIn != null) {
					try {
						fileIn.close();
					} catch (IOException ioe) {}
				}
			}
		}
		return cachedImageBytes;
	}
	
	/**
	 * Returns null when no bytes were read or BitmapFactory cannot decode them.
	 */
	public final static Bitmap getCachedImageBitmap(Context context, String imageUrl) {
		byte[] cachedImageBytes = getCachedImageBytes(context, imageUrl);
		Bitmap cachedImageBitmap = null;
		if (cachedImageBytes != null) {
			BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
			bitmapOpts.outMimeType = "image/jpeg";
			cachedImageBitmap = BitmapFactory.decodeByteArray(cachedImageBytes, 0, cachedImageBytes.length, bitmapOpts);
		}
		return cachedImageBitmap;
	}
	
	/**
	 * A null or empty URL is ignored; a failed write is logged and its partial file removed. Rewriting a file resets
	 * its modified time, so its ten-day validity starts again.
	 */
	public final static void cacheImage(Context context, String imageUrl, byte[] imageContents) {
		if ((imageUrl != null) && (imageUrl.length() > 0)) {
			File cacheFile = new File(context.getCacheDir(), String.valueOf(imageUrl.hashCode()));
			FileOutputStream fileOut = null;
			try {
				fileOut = new FileOutputStream(cacheFile);
				fileOut.write(imageContents);
			} catch (FileNotFoundException fnfe) {
				Log.e(ImageCacheUtil.class.getSimpleName(), "Couldn't write cache file for URL: '" + imageUrl +"' [" + fnfe.getMessage() + "]");
			} catch (IOException ioe) {
				Log.e(ImageCacheUtil.class.getSimpleName(), "Problem writing cache file for URL: '" + imageUrl +"' [" + ioe.getMessage() + "]");
				cacheFile.delete();
			} finally {
				if (fileOut != null) {
					try {
						fileOut.close();
					} catch (IOException ioe) {}
				}
			}
		}
	}
}
