package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Deal;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * DealsListAdapter for presenting deals relative to the deals which the
 * application currently has.
 * 
 * 
 */
public final class DealsListAdapter extends NetworkImageBaseAdapter<Deal> {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: DealsListAdapter.java,v 1.4.2.5 2010/07/28 19:15:57 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	private ArrayList<Deal> mDeals = new ArrayList<Deal>();

	/**
	 * Stores the background last applied to each row view, so it is reset only when the row's
	 * position class changes. The keys are held weakly, so discarded rows are not retained.
	 */
	private WeakHashMap<View, Integer> mBackgroundResIds = new WeakHashMap<View, Integer>();

	/**
	 * Holds the child views of a row so they need not be looked up again
	 * each time the row is reused.
	 * 
	 * 
	 */
	static class ViewHolder {
		TextView text;
		ImageView icon;
		ProgressBar pbar;
	}

	/**
	 * This system service which is used to inflate XML view descriptors.
	 */
	private final LayoutInflater mInflater;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            the context that this list will be presented under.
	 */
	public DealsListAdapter(Activity context) {
		super(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The subclass supplies the fallback image that the base adapter's users show when a fetch
		// fails.
		mDefaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.default_deal_image);
	}

	@Override
	public final void add(Deal deal) {
		// Only deals with a description longer than 20 characters are listed.
		if (deal.description != null
				&& deal.description.length() > 20) {
			mDeals.add(deal);
			notifyDataSetChanged();
		}
	}

	@Override
	public final void fetchProductImage(final String imageUrl, final Deal d) {
		// Each call starts its own thread. The result is written onto the Deal, and the list is
		// refreshed through mModificationHandler rather than from this thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap image = requestPartImage(imageUrl);
				if (image != null) {
					int width = image.getWidth();
					int height = image.getHeight();

					// Example: a 100x50 image scales by 0.7 and 1.4 to 70x70. The aspect ratio is
					// not kept.
					if (width != 70 || height != 70) {
						float scaleWidth = 70f / width;
						float scaleHeight = 70f / height;
						Matrix m = new Matrix();
						m.postScale(scaleWidth, scaleHeight);

						d.dealBitmap = Bitmap.createBitmap(image, 0, 0, width,
								height, m, true);
					} else
						d.dealBitmap = image;

					// Marks the deal image as fetched.
					d.dealBitmapId = RemoteImageAdapter.IMAGE_LOADED_ID;
					mModificationHandler.obtainMessage(
							RemoteImageAdapter.IMAGE_LOADED_ID).sendToTarget();
				} else {
					d.dealBitmap = mDefaultBitmap;
					// Marks the deal image as failed.
					d.dealBitmapId = RemoteImageAdapter.IMAGE_NOT_LOADED_ID;
					mModificationHandler.obtainMessage(
							RemoteImageAdapter.IMAGE_NOT_LOADED_ID).sendToTarget();
				}
			}
		}).start();
	}

	@Override
	public int getCount() {
		return mDeals.size();
	}

	@Override
	public Object getItem(int position) {
		return mDeals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means a fresh row; otherwise the holder comes back from the view's
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.deal_row, parent, false);

			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.deal_desc);
			holder.icon = (ImageView) convertView.findViewById(R.id.deal_image);
			holder.pbar = (ProgressBar) convertView.findViewById(R.id.pbar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Deal deal = (Deal) getItem(position);
		holder.text.setText(deal.description);

		// Should we use the loading image or the fetched image?
		if (deal.dealBitmap == null) {
			// Load the image.
			holder.icon.setVisibility(View.INVISIBLE);
			// INVISIBLE rather than GONE keeps the icon's space, so the row does not change size
			// when the image arrives.
			holder.pbar.setVisibility(View.VISIBLE);
		} else {
			// Show the image normally.
			holder.icon.setVisibility(View.VISIBLE);
			holder.pbar.setVisibility(View.GONE);
			holder.icon.setImageBitmap(deal.dealBitmap);
		}

		// Rows get rounded corners by position. With 3 rows they get top, middle and bottom; a
		// single row gets both.
		int count = getCount();
		if (count == 1) {
			setupBackgroundResourceForView(convertView,
					R.drawable.table_white_background_both);
		} else if (position == 0) {
			setupBackgroundResourceForView(convertView,
					R.drawable.table_white_background_top);
		} else if (position == (count - 1)) {
			setupBackgroundResourceForView(convertView,
					R.drawable.table_white_background_bottom);
		} else {
			setupBackgroundResourceForView(convertView,
					R.drawable.table_white_background_middle);
		}

		return convertView;
	}

	/**
	 * Observers are not notified here.
	 */
	public final void reset() {
		mDeals.clear();
	}

	/**
	 * Sets the background resource of the view only when it differs from the
	 * one last applied to it.
	 */
	private final void setupBackgroundResourceForView(View v, int newResId) {
		// Skips setBackgroundResource when the view already has this resource.
		Integer currResId = mBackgroundResIds.get(v);
		if (currResId != null) {
			if (currResId.intValue() != newResId) {
				v.setBackgroundResource(newResId);
				mBackgroundResIds.put(v, Integer.valueOf(newResId));
			}
		} else {
			v.setBackgroundResource(newResId);
			mBackgroundResIds.put(v, Integer.valueOf(newResId));
		}
	}

	@Override
	public final void updateVisibleRows(AbsListView view) {
		final int first = view.getFirstVisiblePosition();
		final int count = view.getChildCount();

		for (int i = 0; i < count; i++) {
			View v = view.getChildAt(i);

			ViewHolder holder = (ViewHolder) v.getTag();

			// We use this to determine which Product off of our list we will be
			// worrying about.
			final int ndx = first + i;
			Deal d = (Deal) getItem(ndx);

			if (holder != null) {
				// A fetch starts only for deals whose dealBitmapId still equals the default
				// image's resource id.
				if (d.dealBitmapId == R.drawable.default_deal_image) {
					if (!d.skus.isEmpty()) {
						// The image URL is built from the first SKU, with "en" and "US" as the
						// format arguments.
						final String url = mContext.getString(
								R.string.product_image_url, "en", "US",
								d.skus.get(0));
						fetchProductImage(url, d);
					} else {
						// A deal with no SKUs gets the default image and the same marker as a
						// failed fetch, so it is not fetched.
						d.dealBitmap = mDefaultBitmap;
						d.dealBitmapId = RemoteImageAdapter.IMAGE_NOT_LOADED_ID;
					}
				}
			}
		}
	}
}
