package com.lanvato.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanvato.mobile.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * MultiplePartImageGalleryAdapter is an adapter for displaying all of the images
 * belonging to a particular Part that correspond to a particular product.
 * 
 * 
 */
public final class MultiplePartImageGalleryAdapter extends BaseAdapter {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: MultiplePartImageGalleryAdapter.java,v 1.3.2.3 2010/06/28 19:03:39 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /**
	 * Tag for performing logger statements.
	 */
	private static final String TAG = MultiplePartImageGalleryAdapter.class.getSimpleName();
	
	/**
	 * The index of the 300x300 image.
	 */
	private static final int CORRECTED_PRODUCT_DETAIL_IMAGE_SIZE = 3;
	
	/**
	 * This regular expression is used to select product image URLs so that
	 * their size segment can be replaced.
	 */
	private final Pattern mDetailImagePattern = Pattern
			.compile("(.+)/(.+)/image/(\\d+)/");

	/**
	 * Class which represents an image of a specific Part.
	 * 
	 * 
	 */
	private class PartImage {
		
		/**
		 * The URL used to derive this image.
		 */
		public String url;

		/**
		 * The image that this state machine holds.
		 */
		public Bitmap imageBitmap;

		/**
		 * Image is in an unloaded state, no network calls have been issued to
		 * retrieve the data.
		 */
		public static final int UNLOADED_STATE = 0;

		/**
		 * Image is in a loading state, which means that the image is being
		 * fetched. No other attempts will be made to retrieve this image.
		 */
		public static final int LOADING_STATE = 1;

		/**
		 * Image is currently in a loaded state and all data that represents this
		 * image exists somewhere.
		 */
		public static final int LOADED_STATE = 2;

		/**
		 * The loading state of this image.
		 */
		public int loadingState;

		/**
		 * Creates a new PartImage object.
		 * 
		 * @param url
		 *            the URL that drives this image object from the server.
		 */
		public PartImage(String url) {
			this.url = url;

			// Have no image to show.
			this.imageBitmap = null;

			// and this image hasn't been loaded yet.
			this.loadingState = UNLOADED_STATE;
		}
	}

	/**
	 * Holds the child views of a gallery item so they need not be looked up
	 * again each time the item is reused.
	 * 
	 * 
	 */
	static class ViewHolder {
		ImageView partImage;
		ProgressBar partLoading;
	}

	/**
	 * This system service which is used to inflate XML view descriptors.
	 */
	private final LayoutInflater mInflater;

	/**
	 * Context used for Activity hierarchy.
	 */
	private final Context mContext;

	/**
	 * A collection which holds the individual state of an image and the URI to
	 * retrieve that image.
	 */
	private final ArrayList<PartImage> mImages;
	
	/**
	 * A mapping of sizes to dimensions.
	 */
	private final Map<Integer, Integer[]> imageSizeToDimensionMap = new HashMap<Integer, Integer[]>() {
		{
			// Size key mapped to {width, height}.
			put(1, new Integer[] { 70, 70 });
			put(2, new Integer[] { 200, 200 });
			put(3, new Integer[] { 300, 300 });
		}
	};
	
	/**
	 * Field initializers run in textual order, so this must stay below the map or get() would run
	 * on a null map. It resolves to {300, 300}.
	 */
	private final Integer[] mCorrectedProductImageDimensions = imageSizeToDimensionMap
		.get(CORRECTED_PRODUCT_DETAIL_IMAGE_SIZE);

	/**
	 * Constructor.
	 * 
	 * @param c
	 *            the application context that this list will be presented under.
	 * @param imageUrls
	 *            the list of URLs representing network locations of product
	 *            images that this gallery will be displaying.
	 */
	public MultiplePartImageGalleryAdapter(Context c, ArrayList<String> imageUrls) {
		mContext = c;
		mInflater = LayoutInflater.from(c);

		// A null URL list gives an empty gallery.
		if (imageUrls != null) {
			// Install these image data objects as our set of data.
			mImages = new ArrayList<PartImage>();
			for (String url : imageUrls) {
				mImages.add(new PartImage(url));
			}
		} else {
			// We have nothing to display yet.
			mImages = new ArrayList<PartImage>();
		}
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public Object getItem(int position) {
		// This returns the position itself, not the PartImage.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.part_image, parent, false);

			holder = new ViewHolder();
			holder.partImage = (ImageView) convertView
					.findViewById(R.id.part_image);
			holder.partLoading = (ProgressBar) convertView
					.findViewById(R.id.part_image_loading);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Retrieve the image for this position.
		PartImage pi = mImages.get(position);

		Bitmap bm = pi.imageBitmap;
		// A bitmap is shown only once its state is LOADED. Only UNLOADED images start a fetch.
		if (bm != null && pi.loadingState == PartImage.LOADED_STATE) {
			// The image has already been loaded and is being presented back to
			// us for posterity.
			holder.partImage.setImageBitmap(bm);
			holder.partLoading.setVisibility(View.GONE);
			holder.partImage.setVisibility(View.VISIBLE);
		} else {
			if (pi.loadingState == PartImage.UNLOADED_STATE) {
				// We've never loaded this image before.
				fetchPartDetailImage(pi);
			}

			holder.partLoading.setVisibility(View.VISIBLE);
			holder.partImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Adds a URL to this multi-part gallery.
	 * 
	 * @param url
	 *            the URL to associate as a new image for this part.
	 */
	public final void addPartImage(String url) {
		// A null URL is ignored. Observers are not notified of the new image.
		if (url != null) {
			mImages.add(new PartImage(url));
		}
	}

	/**
	 * Rewrites an image URL so that it requests the image size given by
	 * desiredSize. URLs that don't match are returned unchanged.
	 * 
	 * @param imageUrl
	 *            the URL to perform size conversion on.
	 * @param desiredSize
	 *            the size to convert to.
	 * @return a URL pointing to the correctly sized image.
	 */
	private final String convertSize(String imageUrl, int desiredSize) {
		Matcher m = mDetailImagePattern.matcher(imageUrl);
		// Only the segment just before "/image/" is URL-encoded. Example: ".../item/image/1/"
		// becomes ".../item/image/3/". URLs that don't match are fetched as given.
		return m.matches() ? m.group(1) + "/" + URLEncoder.encode(m.group(2))
				+ "/image/" + desiredSize + "/" : imageUrl;
	}

	/**
	 * Fetches the image bitmap associated with this image object via a new
	 * thread. We then cause the UI thread, via its handler to update the User
	 * Interface.
	 */
	private final void fetchPartDetailImage(final PartImage partImage) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				partImage.loadingState = PartImage.LOADING_STATE;

				String imageUrl = convertSize(partImage.url,
						CORRECTED_PRODUCT_DETAIL_IMAGE_SIZE);

				try {
					URL url = new URL(imageUrl);

					URLConnection conn = url.openConnection();

					// Reads 512-byte chunks until the stream reports -1, collecting the whole body
					// before decoding.
					BufferedInputStream in = new BufferedInputStream(
							conn.getInputStream(), 10240);
					byte[] buff = new byte[512];
					int bytesRead;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();

					try {
						while ((bytesRead = in.read(buff)) > -1) {
							baos.write(buff, 0, bytesRead);
						}
					} finally {
						in.close();
					}
					
					byte[] buf = baos.toByteArray();

					Bitmap bm = BitmapFactory
							.decodeByteArray(buf, 0, buf.length);
					if (bm != null) {
						// Scale the image to the corrected dimensions.
						int width = bm.getWidth();
						int height = bm.getHeight();

						// Scaling happens only when both sides differ from the target. For
						// example, 600x400 scales by 0.5 and 0.75 to 300x300, but 300x200 is kept
						// as is.
						if (width != mCorrectedProductImageDimensions[0]
								&& height != mCorrectedProductImageDimensions[1]) {
							float scaleWidth = ((float) mCorrectedProductImageDimensions[0])
									/ width;
							float scaleHeight = ((float) mCorrectedProductImageDimensions[1])
									/ height;
							Matrix m = new Matrix();
							m.postScale(scaleWidth, scaleHeight);

							bm = Bitmap.createBitmap(bm, 0, 0, width, height,
									m, true);
						}

						// Every handled outcome ends in LOADED_STATE, so getView() never starts
						// another fetch for this image.
						partImage.imageBitmap = bm;
						partImage.loadingState = PartImage.LOADED_STATE;
					} else {
						// Use the standard image.
						partImage.imageBitmap = BitmapFactory.decodeResource(
								mContext.getResources(),
								R.drawable.default_part_detail_image);

						partImage.loadingState = PartImage.LOADED_STATE;
					}
				} catch (MalformedURLException e) {
					Log.e(TAG, "Malformed URL: ", e);
					partImage.imageBitmap = BitmapFactory.decodeResource(
							mContext.getResources(),
							R.drawable.default_part_detail_image);
					partImage.loadingState = PartImage.LOADED_STATE;
				} catch (IOException e) {
					Log.e(TAG, "IOException: ", e);
					partImage.imageBitmap = BitmapFactory.decodeResource(
							mContext.getResources(),
							R.drawable.default_part_detail_image);
					partImage.loadingState = PartImage.LOADED_STATE;
				}

				// A refresh is requested after every handled outcome, including the fallback
				// image.
				mUiHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * The UI handler, which refreshes the gallery once an image has been
	 * loaded.
	 */
	final Handler mUiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
		}
	};
}
