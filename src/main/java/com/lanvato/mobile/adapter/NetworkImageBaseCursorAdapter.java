package com.lanvato.mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;

import com.lanvato.mobile.util.NetworkHelper;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A base cursor adapter which is specifically designed to pattern a list
 * adapter that handles streaming in network images. Derivatives call
 * requestPartImage() to get a new image.
 * 
 * @see CursorAdapter
 * 
 *
 */
public abstract class NetworkImageBaseCursorAdapter extends CursorAdapter {

	/**
	 * The context used by this adapter.
	 */
	protected Context mContext;

	/**
	 * autoRequery is passed straight to CursorAdapter.
	 */
	public NetworkImageBaseCursorAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
		
		mContext = context;
	}

	/**
	 * Defaults autoRequery to true.
	 */
	public NetworkImageBaseCursorAdapter(Context context, Cursor c) {
		this(context, c, true);
	}

	@Override
	public abstract void bindView(View view, Context context, Cursor cursor);

	/**
	 * Unlike NetworkImageBaseAdapter, the target of the fetch is identified by a row id rather
	 * than an item object.
	 */
	public abstract void fetchProductImage(String imageUrl, long productId);

	@Override
	public abstract View newView(Context context, Cursor cursor, ViewGroup parent);
	
	/**
	 * Performs a request for a product image for this adapter.
	 * 
	 * @param urlStr
	 *            the URL to retrieve via the network.
	 * 
	 * @return
	 *         <ul>
	 *         <li>the Bitmap associated with the remote image, otherwise</li>
	 *         <li>null if this call was unsuccessful in retrieving the remote
	 *         asset</li>
	 *         </ul>
	 */
	protected final Bitmap requestPartImage(String urlStr) {
		// Same contract as NetworkImageBaseAdapter: a logged MalformedURLException or IOException
		// yields null.
		try {
			return NetworkHelper.requestRemoteImage(mContext, urlStr);
		} catch (MalformedURLException e) {
			Log.e(NetworkImageBaseCursorAdapter.class.getSimpleName(),
					"Malformed URL: ", e);
		} catch (IOException e) {
			Log.e(NetworkImageBaseCursorAdapter.class.getSimpleName(),
					"IOException: ", e);
		}
		return null;
	}

	public abstract void updateVisibleRows(AbsListView view);
}
