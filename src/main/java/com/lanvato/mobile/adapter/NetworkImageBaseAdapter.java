package com.lanvato.mobile.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lanvato.mobile.util.NetworkHelper;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A base adapter which is specifically designed to pattern a list adapter that
 * handles streaming in network images. This class is also quite easy to derive
 * from to implement said behavior. All you really need to do is set the right
 * value for mDefaultBitmap, then call requestPartImage() to get the new image,
 * and then finally send a message to mModificationHandler, which calls
 * notifyDataSetChanged(), to effect the change.
 * 
 * @see RemoteImageAdapter
 * @see BaseAdapter
 * 
 *
 */
public abstract class NetworkImageBaseAdapter<T> extends BaseAdapter implements
		RemoteImageAdapter<T> {

	/**
	 * The context used by this adapter.
	 */
	protected Activity mContext;

	/**
	 * The default bitmap to show when no image could be loaded.
	 */
	protected Bitmap mDefaultBitmap;

	/**
	 * Handler for modifying the data set and redrawing the list adapters
	 * contents.
	 */
	protected final Handler mModificationHandler = new Handler() {
		// The message contents are ignored; any message triggers a full refresh on the handler's
		// thread.
		@Override
		public void handleMessage(Message msg) {
			notifyDataSetChanged();
		}
	};

	/**
	 * Creates a new NetworkImageBaseAdapter object.
	 * 
	 * @param ctx
	 *            the context that this adapter will be running under.
	 */
	public NetworkImageBaseAdapter(Activity ctx) {
		// Subclasses must still assign mDefaultBitmap, which stays null until they do.
		super();

		mContext = ctx;
	}

	/**
	 * These are redeclared abstract so that each subclass supplies its own data storage and row
	 * views.
	 */
	@Override
	public abstract void add(T part);

	@Override
	public abstract void fetchProductImage(String imageUrl, T item);

	@Override
	public abstract int getCount();

	@Override
	public abstract Object getItem(int position);

	@Override
	public abstract long getItemId(int position);

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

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
		// Both exceptions are logged and reported as null, so callers must treat null as a failed
		// fetch. Other exceptions propagate.
		try {
			return NetworkHelper.requestRemoteImage(mContext, urlStr);
		} catch (MalformedURLException e) {
			Log.e(NetworkImageBaseAdapter.class.getSimpleName(),
					"Malformed URL: ", e);
		} catch (IOException e) {
			Log.e(NetworkImageBaseAdapter.class.getSimpleName(),
					"IOException: ", e);
		}
		return null;
	}

	@Override
	public abstract void updateVisibleRows(AbsListView view);

}
