/*
 * Loads images from URLs into ImageViews with a memory cache, a disk cache and one background
 * loader thread. displayImage shows a cached bitmap at once, or queues a request and shows the
 * placeholder. Requests go on a stack that ImageQueueManager pops newest first, loading each
 * through getBitmap from disk or network. The loader puts the bitmap in mCache and posts
 * BitmapDisplayer to mActivity's UI thread only if the view's tag still equals the URL, so callers
 * must tag each view with its URL string.
 */
package com.lanvato.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Stack;

public class AZImageManager 
{
	public AZImageManager(Context context,long cacheSize)
	{
		// Priority is set before the thread starts; queueImage starts it on the first request.
		mImageLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        String sdState = android.os.Environment.getExternalStorageState();
        // External storage is used only when SHOULD_PRINT_LOG is set and storage is mounted;
        // otherwise the app cache dir.
        if(AZLogger.SHOULD_PRINT_LOG && sdState.equals(android.os.Environment.MEDIA_MOUNTED)) 
        {
        	File sdDir = android.os.Environment.getExternalStorageDirectory();
        	mCacheDir = new File(sdDir,"data/autozone");
        }
        else
		{
			mCacheDir = context.getCacheDir();
		}
        if(mCacheDir!=null && !mCacheDir.exists())
		{
			// A failed mkdirs is only logged; later writeFile calls then fail with
			// FileNotFoundException, which is caught.
			if (!mCacheDir.mkdirs()) 
			{
				AZLogger.errorLog("AZImageManager", "Failure to create the directory");
			}
		}
    
        // The context must be an Activity for this cast; it is kept to post results to the main
        // thread until clearActivity sets it to null.
        mActivity = (Activity)context;
        
        // TCLruCache.sizeOf reports each bitmap in kilobytes, so this caps the cached bytes.
        // For example, a 64 MB heap gives 65536 / 8 = 8192 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSizeForImage = maxMemory / 8;
        mCache = new TCLruCache(cacheSizeForImage);
	}

	public void displayImage(String url, ImageView imageView, int defaultDrawable) 
	{
		// When AZUtils.isNotNull rejects the URL, the cache is skipped and defaultDrawable is
		// shown directly.
		if(AZUtils.isNotNull(url))
		{
			if (mCache.get(url) != null)
	        {
				// The entry can be evicted between the two get calls; then the key is removed and
				// the lookup retried, which queues a load.
				Bitmap bmp = mCache.get(url);
				if(bmp == null)
				{
					mCache.remove(url);
					displayImage(url, imageView, defaultDrawable);
				}
				else
				{
					imageView.setImageBitmap(bmp);
				}
	        }
	        else
	        {
	        	queueImage(url, imageView, defaultDrawable);
	        	// -1 means no placeholder, so the view keeps its current image.
	        	if(defaultDrawable != -1)
	        	{
	        		imageView.setImageResource(defaultDrawable);
	        	}
	        }
	        AZLogger.debugLog("LRUCache", "Size: " + mCache.size());
		}
		else
		{
			imageView.setImageResource(defaultDrawable);
		}
	}
	
	public void clearActivity()
	{
		mActivity = null;
	}
	
	/**
	 * A bitmap under 1 KB counts as 0 by integer division.
	 */
	class TCLruCache extends android.util.LruCache< String, Bitmap > 
	{
        public TCLruCache( final int capacity ) 
        {
            super( capacity );
        }

        @Override
        protected int sizeOf( final String key, final Bitmap value )
        {
            return value.getByteCount() / 1024;
        }
    }
	
	private File mCacheDir;
	
	final TCLruCache mCache;
    
    /**
     * Started lazily by queueImage; its runnable loops until interrupted.
     */
    private final Thread mImageLoaderThread = new Thread(new ImageQueueManager());
	

	/**
	 * Shared by UI callers and the loader thread; imageRefs is also the monitor for wait and
	 * notify.
	 */
	final ImageQueue mImageQueue = new ImageQueue();
	
	Activity mActivity;
	
	private void queueImage(String url, ImageView imageView, int defDrawableId)
	{
		// This ImageView might have been used for other images, so we clear
		// the queue of old tasks before starting.
		mImageQueue.Clean(imageView);
		ImageRef ref = new ImageRef(url, imageView, defDrawableId);

        synchronized (mImageQueue.imageRefs) 
		{
			// A stack, so the most recent request is loaded first.
			mImageQueue.imageRefs.push(ref);
			// Wakes the loader if it is waiting on an empty stack.
			mImageQueue.imageRefs.notifyAll();
		}

		// Start thread if it's not started yet
		if (mImageLoaderThread.getState() == Thread.State.NEW)
			mImageLoaderThread.start();
	}
	
	class ImageQueue 
	{

		final Stack<ImageRef> imageRefs;

		ImageQueue() 
		{
			imageRefs = new Stack<ImageRef>();
		}

		public void Clean(ImageView view) 
		{
			try
			{
				synchronized (imageRefs)
				{
					// The index advances only when nothing is removed, so adjacent matches are not
					// skipped; views are compared by identity.
					for (int i = 0; i < imageRefs.size();) 
					{
						if (imageRefs.get(i).imageView == view)
							imageRefs.remove(i);
						else
							++i;
					}
				}
			}catch(Exception e)
			{
				AZLogger.debugLog("Error", "Terrible Error Occurred!");
				AZLogger.exceptionLog(e);
			}
		}
	}

	class ImageRef 
	{

		public String url;
		public ImageView imageView;
		public int defDrawableId;

		public ImageRef(String url, ImageView i, int defDrawableId) 
		{
			this.url = url;
			this.imageView = i;
			this.defDrawableId = defDrawableId;
		}
	}

	class ImageQueueManager implements Runnable 
	{
		@Override
		public void run() 
		{
			try 
			{
				while (true) 
				{
					// Thread waits until there are images in the
					// queue to be retrieved
					synchronized (mImageQueue.imageRefs) 
					{
						if (mImageQueue.imageRefs.size() == 0) 
						{
							// Guarded by an if, not a loop, so the size is checked again below
							// before popping.
							mImageQueue.imageRefs.wait();
						}
					}

					// When we have images to be loaded
					if (mImageQueue.imageRefs.size() != 0) 
					{
						ImageRef imageToLoad;							
						synchronized (mImageQueue.imageRefs) 
						{
							imageToLoad = mImageQueue.imageRefs.pop();
						}

						if (imageToLoad == null || !AZUtils.isNotNull(imageToLoad.url))
						{
							imageToLoad.imageView.setImageResource(imageToLoad.defDrawableId);
						}
						else
						{
							// Downloads run on this thread, away from the caller of displayImage.
							Bitmap bmp = getBitmap(imageToLoad.url);
							if(bmp != null)
							{
								// Cached even when the view has since moved to another URL, so a
								// later displayImage finds it.
								mCache.put(imageToLoad.url, bmp);
								// The tag must be a String; the bitmap is shown only if it equals
								// this URL, so a reused view is left to its newer request.
								Object tag = imageToLoad.imageView.getTag();

								// Make sure we have the right view - thread safety defender
								if (tag != null && ((String) tag).equals(imageToLoad.url)) 
								{
									BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, imageToLoad.imageView, imageToLoad.defDrawableId);
									// After clearActivity nothing is posted.
									if(mActivity != null)
									{
										mActivity.runOnUiThread(bmpDisplayer);
									}
								}
							}
							else
							{
								if(mActivity != null)
								{
									// A failed load posts a null bitmap, so BitmapDisplayer shows
									// the placeholder.
									mActivity.runOnUiThread(new BitmapDisplayer(null, imageToLoad.imageView, imageToLoad.defDrawableId));
								}
							}
						}
					}

					// Thread.interrupted clears the flag and ends the loop; an interrupt during
					// wait ends it through the catch below.
					if (Thread.interrupted()) 
					{
						break;
					}
				}

			} catch (InterruptedException e) 
			{
				AZLogger.exceptionLog(e);
			}
		}
	}
	
	final Bitmap getBitmap(String str)
	{
		Bitmap bitmap = null;
		 try 
		 {
			 URL url  = new URL(str);
			 URLConnection ucon = url.openConnection();
			 // The disk file is named by the URL's hashCode in decimal, so the same URL maps to
			 // the same file.
			 String fileName = String.valueOf(str.hashCode());
			 File file = new File(mCacheDir,fileName);
			 // decodeFile returns null when the file is missing or unreadable, and only then is
			 // the network read.
			 bitmap = BitmapFactory.decodeFile(file.getPath());
			 if ( null == bitmap )
			 {
				 InputStream is = ucon.getInputStream();
				 try
				 {
					 bitmap = BitmapFactory.decodeStream(is);
				 }
				 finally
				 {
					 is.close();
				 }
				 // A null decode makes compress throw inside writeFile, and the catch below turns
				 // that into a null result.
				 writeFile(bitmap, file);
			 }
		 }
		 catch (Exception e) 
		 {
			AZLogger.exceptionLog(e);
			bitmap = null;
		 }
		 return bitmap;
	}
	
	private void writeFile(Bitmap bitmap, File f) 
	{
		 FileOutputStream out = null;
		 try 
		 {
			 out = new FileOutputStream(f);
			 if(out != null)
			 {
				 // PNG is lossless, so the compressor ignores the quality value 80.
				 bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
			 }
	    } 
	    catch (FileNotFoundException e) 
	    {
	    	AZLogger.exceptionLog(e); 
		}
	    finally 
	    {
	    	AZUtils.safeClose(out);
	    }
	}
	
	// Delegated to the Main thread
	class BitmapDisplayer implements Runnable 
	{

		Bitmap bitmap;
		ImageView imageView;
		int defDrawableId;

		public BitmapDisplayer(Bitmap b, ImageView i, int dd) 
		{
			bitmap = b;
			imageView = i;
			defDrawableId = dd;
		}

		/**
		 * Runs on the main thread through runOnUiThread; with no bitmap and defDrawableId -1 the
		 * view is left unchanged.
		 */
		public void run() 
		{
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else if (defDrawableId != -1)
				imageView.setImageResource(defDrawableId);
		}
	}
	
}
