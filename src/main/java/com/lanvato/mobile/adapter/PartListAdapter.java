/*
 * Adapter for a list that mixes part rows and plain navigation text rows, with a rounded-corner
 * background chosen by each row's place in the list. Each Part row shows its part number, stock
 * state, manufacturer, warranty, price and thumbnail, and posts cart-button and row clicks to the
 * Handler given at construction. Thumbnails load lazily: updateVisibleRows picks visible parts
 * that still carry the default image id, marks them in progress and starts fetchProductImage. That
 * method downloads and scales the bitmap on a new thread, stores it on the Part and posts a result
 * message to mModificationHandler.
 */
package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.util.NetworkHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.WeakHashMap;

public class PartListAdapter extends NetworkImageBaseAdapter<Object> {
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: PartListAdapter.java,v 1.8.2.9 2010/09/20 18:16:21 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Bundle key under which the cart-click message carries the clicked row's adapter position.
	 */
	public static final String BUNDLE_KEY_POSITION = "position";

	/**
	 * Message.what for a cart-button click; arg1 and arg2 hold the icon's screen x and y, obj
	 * holds its drawable.
	 */
	public static final int CART_BUTTON_CLICK_MSG_ID = 258;

	/**
	 * Message.what for a row click; arg1 holds the position and arg2 is -1.
	 */
	public static final int ROW_CLICK_MSG_ID = 259;

	/**
	 * Indexes into mBackgroundResources, one per row place: first, inner, last, or sole row.
	 */
	private static final int TOP_INDEX = 0;

	private static final int MIDDLE_INDEX = 1;

	private static final int BOTTOM_INDEX = 2;

	private static final int BOTH_INDEX = 3;

	/**
	 * Holds Part items and, for every other row, GenericPartNavigationItem items; getView casts
	 * each non-Part item to that type.
	 */
	private final ArrayList<Object> mObjects = new ArrayList<Object>();

	private final NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();

	/**
	 * Last background resource id set on each row view, so a recycled view is only given a new
	 * background when its place changes; weak keys let discarded views be collected.
	 */
	private WeakHashMap<View, Integer> mBackgroundResIds = new WeakHashMap<View, Integer>();

	private int[] mBackgroundResources;

	LayoutInflater mInflater;

	Handler mHandler;

	/**
	 * A caller-supplied background array is kept by reference only when it has exactly four ids,
	 * in top, middle, bottom, both order; any other array or null falls back to the white table
	 * drawables.
	 */
	public PartListAdapter(final Activity context, Handler handler, int[] backgroundDrawables) {
		super(context);
		mInflater = LayoutInflater.from(context);
		mDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_part_image);
		mHandler = handler;
		if (backgroundDrawables != null && backgroundDrawables.length == 4) {
			mBackgroundResources = backgroundDrawables;
		} else {
			mBackgroundResources = new int[4];
			mBackgroundResources[0] = R.drawable.table_white_background_top;
			mBackgroundResources[1] = R.drawable.table_white_background_middle;
			mBackgroundResources[2] = R.drawable.table_white_background_bottom;
			mBackgroundResources[3] = R.drawable.table_white_background_both;
		}
	}

	public PartListAdapter(final Activity context, Handler handler) {
		this(context, handler, null);
	}

	/**
	 * Passes no Handler, so cart and row clicks post nothing; objects must be non-null for addAll.
	 */
	public PartListAdapter(Activity context, ArrayList<GenericPartNavigationItem> objects) {
		this(context, (Handler) null);
		mObjects.addAll(objects);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Object item = mObjects.get(position);
		if (item instanceof Part) {
			final ViewHolder viewHolder;
			// Part rows and text rows use different layouts, so a recycled view is reused only
			// when its tag is a ViewHolder; a text row's view is replaced by a fresh inflate.
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.part_row, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.partNumber = (TextView) convertView.findViewById(R.id.part_number);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.part_image);
				viewHolder.manufacturer = (TextView) convertView.findViewById(R.id.manufacturer);
				viewHolder.stockingStatus = (TextView) convertView.findViewById(R.id.stocking_status);
				viewHolder.warrantyLbl = (TextView) convertView.findViewById(R.id.warranty_lbl);
				viewHolder.warranty = (TextView) convertView.findViewById(R.id.warranty);
				viewHolder.price = (TextView) convertView.findViewById(R.id.price_txt);
				viewHolder.pb = (ProgressBar) convertView.findViewById(R.id.pbar);
				viewHolder.cartButton = (Button) convertView.findViewById(R.id.cart_button);
				convertView.setTag(viewHolder);
			}

			// setting part number
			Part part = (Part) item;
			viewHolder.partNumber.setText(part.partNumber);

			// setting stocking status
			if (part.inStoreAvailable > 0) {
				viewHolder.stockingStatus.setText(R.string.in_stock);
				viewHolder.stockingStatus.setTextColor(Color.GREEN);
				viewHolder.cartButton.setEnabled(true);
			} else {
				viewHolder.stockingStatus.setText(R.string.call_store);
				viewHolder.stockingStatus.setTextColor(Color.GRAY);
				viewHolder.cartButton.setEnabled(false);
			}

			// setting manufacturer
			viewHolder.manufacturer.setText(part.manufacturer);

			// setting part image
			if (part.imageBitmap == null) {
				// With no bitmap yet the progress bar stands in for the image until a later bind
				// finds one.
				viewHolder.icon.setVisibility(View.GONE);
				viewHolder.pb.setVisibility(View.VISIBLE);
			} else {
				viewHolder.icon.setVisibility(View.VISIBLE);
				viewHolder.pb.setVisibility(View.GONE);
				viewHolder.icon.setImageBitmap(part.imageBitmap);
			}

			// setting warranty
			if (part.warranty == null || part.warranty.length() <= 0) {
				// INVISIBLE rather than GONE keeps the row's layout the same whether or not a
				// warranty is shown.
				viewHolder.warrantyLbl.setVisibility(View.INVISIBLE);
				viewHolder.warranty.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.warranty.setText(part.warranty);
				viewHolder.warrantyLbl.setVisibility(View.VISIBLE);
				viewHolder.warranty.setVisibility(View.VISIBLE);
			}

			// setting price
			if (part.listPrice > 0D) {
				// Uses the default locale's currency format, so in a US locale 12.5 shows as
				// "$12.50"; a price of zero or less hides the field.
				viewHolder.price.setText(currencyFormatter.format(part.listPrice));
				viewHolder.price.setVisibility(View.VISIBLE);
			} else {
				viewHolder.price.setVisibility(View.INVISIBLE);
			}

			// add cart button listener
			viewHolder.cartButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Listeners are rebuilt on each bind so they capture this row's position, not
					// the one the recycled view last showed.
					if (mHandler == null) {
						return;
					}
					int[] location = new int[2];
					viewHolder.icon.getLocationOnScreen(location);
					// The icon's screen position goes in arg1 and arg2 and its drawable in obj;
					// the position travels in the data bundle under BUNDLE_KEY_POSITION.
					Message m = mHandler.obtainMessage(CART_BUTTON_CLICK_MSG_ID, location[0], location[1], viewHolder.icon.getDrawable());
					Bundle data = m.getData();
					data.putInt(BUNDLE_KEY_POSITION, position);
					m.sendToTarget();
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mHandler != null) {
						mHandler.obtainMessage(ROW_CLICK_MSG_ID, position, -1).sendToTarget();
					}
				}
			});
		} else {
			// Text rows keep their TextView itself as the tag, which is how the Part branch tells
			// them apart from ViewHolder rows.
			TextView t;
			if (convertView == null || !(convertView.getTag() instanceof TextView)) {
				convertView = mInflater.inflate(R.layout.simple_white_list_item_1, parent, false);
				t = (TextView) convertView.findViewById(android.R.id.text1);
				convertView.setTag(t);
			} else {
				t = (TextView) convertView.getTag();
			}

			t.setText(((GenericPartNavigationItem)item).text);
		}

		// For three rows, position 0 gets the top drawable, 1 the middle and 2 the bottom; a
		// single row gets the both drawable.
		int count = getCount();
		if (count == 1) {
			setupBackgroundResourceForView(convertView, mBackgroundResources[BOTH_INDEX]);
		} else if (position == 0) {
			setupBackgroundResourceForView(convertView, mBackgroundResources[TOP_INDEX]);
		} else if (position == count - 1) {
			setupBackgroundResourceForView(convertView, mBackgroundResources[BOTTOM_INDEX]);
		} else {
			setupBackgroundResourceForView(convertView, mBackgroundResources[MIDDLE_INDEX]);
		}

		return convertView;
	}

	/**
	 * Skips setBackgroundResource when the cached id for this view already matches, and records
	 * the id after each change.
	 */
	private final void setupBackgroundResourceForView(View v, int newResId) {
		Integer currResId = mBackgroundResIds.get(v);
		if (currResId != null) {
			if (currResId.intValue() != newResId) {
				v.setBackgroundResource(newResId);
				mBackgroundResIds.put(v, newResId);
			}
		} else {
			v.setBackgroundResource(newResId);
			mBackgroundResIds.put(v, newResId);
		}
	}

	@Override
	public void add(Object object) {
		// Null items are dropped; every accepted add refreshes the list.
		if (object != null) {
			mObjects.add(object);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end, which lets updateVisibleRows skip rows
		// that no longer exist.
		return mObjects.size() - 1 >= position ? mObjects.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * Loads the image on a background thread, scales it to the ideal size and stores it on the part.
	 */
	@Override
	public final void fetchProductImage(final String imageUrl, final Object item) {
		// A new thread per call; the Part fields are written from that thread and only the result
		// message goes through mModificationHandler.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				final Part p = (Part) item;

				// A null result takes the failure branch below, which stores the default bitmap.
				Bitmap image = requestPartImage(imageUrl);
				if (image != null) {
					int width = image.getWidth();
					int height = image.getHeight();

					// Images already 70 by 70 are kept as they are; others are scaled on each axis
					// independently, so a 140 by 100 image gets factors 0.5 and 0.7 and ends 70 by
					// 70 without keeping its aspect ratio.
					if (width == IDEAL_IMAGE_WIDTH && height == IDEAL_IMAGE_HEIGHT) {
						p.imageBitmap = image;
					} else {
						/*
						 * This pre-scales all bitmaps to the ideal width x height dimensions.
						 */
						float scaleWidth = ((float) IDEAL_IMAGE_WIDTH) / width;
						float scaleHeight = ((float) IDEAL_IMAGE_HEIGHT) / height;
						// CREATE A MATRIX FOR THE MANIPULATION
						Matrix matrix = new Matrix();
						// RESIZE THE BIT MAP
						matrix.postScale(scaleWidth, scaleHeight);
						Bitmap resized = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);
						p.imageBitmap = resized;
					}

					// Set before posting so that whatever handles the message sees the part marked
					// as loaded.
					p.imageId = RemoteImageAdapter.IMAGE_LOADED_ID;
					mModificationHandler.obtainMessage(RemoteImageAdapter.IMAGE_LOADED_ID).sendToTarget();
				} else {
					// After a failure imageId no longer equals default_part_image, so
					// updateVisibleRows never retries this part.
					p.imageBitmap = mDefaultBitmap;
					p.imageId = RemoteImageAdapter.IMAGE_NOT_LOADED_ID;
					mModificationHandler.obtainMessage(RemoteImageAdapter.IMAGE_NOT_LOADED_ID).sendToTarget();
				}
			}
		});
		t.start();
	}

	@Override
	public final void updateVisibleRows(AbsListView view) {
		int firstVisiblePosition = view.getFirstVisiblePosition();
		int lastVisiblePosition = view.getLastVisiblePosition();
		// Covers only the rows on screen, so parts scrolled out of view are not fetched until they
		// become visible.
		for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
			Object o = getItem(i);
			if (o instanceof Part) {
				Part p = (Part) o;

				/*
				 * if image hasn't been set and isn't loading..try to load it
				 */
				if (p.imageId != RemoteImageAdapter.IN_PROGRESS_IMAGE_ID && p.imageId == R.drawable.default_part_image && p.imageUrls != null && !p.imageUrls.isEmpty()) {
					/*
					 * mark it as loading here; fetchProductImage sets the final imageId
					 */
					p.imageId = RemoteImageAdapter.IN_PROGRESS_IMAGE_ID;
					// The part is marked in progress before the thread starts, so a second call
					// for the same rows before the fetch ends does not start another download;
					// only the first image URL is used, in its thumbnail form.
					fetchProductImage(NetworkHelper.convertToThumbnailUrl(p.imageUrls.get(0)), p);
				}
			}
		}
	}

	/**
	 * Caches a Part row's child views in the row's tag so rebinding avoids repeated findViewById
	 * lookups.
	 */
	static class ViewHolder {
		TextView partNumber;

		ImageView icon;

		TextView stockingStatus;

		TextView manufacturer;

		TextView warrantyLbl;

		TextView warranty;

		TextView price;

		ProgressBar pb;

		Button cartButton;

	}
}
