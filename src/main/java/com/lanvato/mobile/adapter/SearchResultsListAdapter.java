/*
 * Feeds an ExpandableListView with search results grouped under string headers. Each child is
 * either a Part, shown as a full row with stock status, price, warranty, image and cart button, or
 * a GenericPartNavigationItem, shown as one line of text. Items arrive through add as two-element
 * arrays and are filed into parallel group and child lists. When updateVisibleRows finds visible
 * Parts that need an image, it downloads them on background threads. Each finished download stores
 * the bitmap on the Part and posts to mModificationHandler so the list is redrawn. Clicks on rows
 * and cart buttons are forwarded as messages to the Handler supplied by the caller.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.GenericPartNavigationItem;
import com.lanvato.mobile.bo.Part;
import com.lanvato.mobile.util.NetworkHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class SearchResultsListAdapter extends BaseExpandableListAdapter implements RemoteImageAdapter<Object> {

	/**
	 * Created in the constructor, so it is bound to the constructing thread's Looper. Download
	 * threads post to it, and it calls notifyDataSetChanged there rather than on the worker
	 * thread.
	 */
	protected final Handler mModificationHandler;

	/**
	 * Message ID for when a watched image has been modified with the new
	 * Bitmap.
	 *
	 */
	private final static int IMAGE_ASSIGNED = 587416337;

	/**
	 * Image state for when an image Bitmap failed to load and the default Bitmap
	 * is used.
	 */
	private static final int IMAGE_DEFAULTED = 587416338;

	/**
	 * Set on a Part while its download runs, so updateVisibleRows does not start a second download
	 * for it.
	 */
	private static final int IMAGE_ASSIGNING = 591467061;

	private final NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();

	/**
	 * Message sent back to the parent Activity, or Handler when the 'add to
	 * cart' button is clicked on an item in the result list.
	 *
	 */
	public static final int CART_BUTTON_CLICK_MSG_ID = 261;

	/**
	 * Bundle keys carried in the cart-click message, so the receiver can call getChild with the
	 * same positions.
	 */
	public static final String BUNDLE_KEY_GROUP_POSITION = "group_position";

	public static final String BUNDLE_KEY_CHILD_POSITION = "child_position";

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: SearchResultsListAdapter.java,v 1.7.2.3 2010/07/28 19:15:57 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	public boolean mBusy;

	Handler mHandler;

	Context mContext;

	/**
	 * Group headers, where index i matches index i in mChildren and equal strings share one group.
	 */
	private final ArrayList<String> mGroups;

	private final ArrayList<ArrayList<Object>> mChildren;

	private final LayoutInflater mLayoutInflater;

	protected Bitmap mDefaultBitmap;

	public SearchResultsListAdapter(final Context ctx, final Handler handler)
	{
		mModificationHandler = new Handler()
		{
			@Override
			public void handleMessage(final Message msg)
			{
				notifyDataSetChanged();
			}
		};

		mGroups = new ArrayList<String>();
		mChildren = new ArrayList<ArrayList<Object>>();

		mLayoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		mDefaultBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_part_image);

		mContext = ctx;
		mHandler = handler;
	}

	/**
	 * Appends child to the group whose header equals group, and creates that group at the end when
	 * none matches. For example, adding ("A", x), ("B", y), ("A", z) gives groups [A, B] with
	 * children [[x, z], [y]]. A null group drops the child without notifying.
	 */
	private void add(final String group, final Object child)
	{
		if (group != null)
		{
			final int ndx = mGroups.indexOf(group);
			if (ndx > -1)
			{
				mChildren.get(ndx).add(child);
			}
			else
			{
				mGroups.add(group);
				final ArrayList<Object> l = new ArrayList<Object>();
				l.add(child);
				mChildren.add(l);
			}


			notifyDataSetChanged();
		}
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition)
	{
		return mChildren.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
			final ViewGroup parent)
	{
		final Object o = getChild(groupPosition, childPosition);

		if (o instanceof Part)
		{
			ViewHolder holder;
			// convertView may come from either row layout, so the tag's type decides whether it
			// can be reused as a Part row.
			if (convertView != null && convertView.getTag() instanceof ViewHolder)
			{
				holder = (ViewHolder)convertView.getTag();
			}
			else
			{
				convertView = mLayoutInflater.inflate(R.layout.part_row, parent, false);

				holder = new ViewHolder();

				holder.groupId = groupPosition;
				holder.childId = childPosition;

				holder.partNumber = (TextView)convertView.findViewById(R.id.part_number);
				holder.icon = (ImageView)convertView.findViewById(R.id.part_image);
				holder.manufacturer = (TextView)convertView.findViewById(R.id.manufacturer);
				holder.stockingStatus = (TextView)convertView.findViewById(R.id.stocking_status);
				holder.warrantyLbl = (TextView)convertView.findViewById(R.id.warranty_lbl);
				holder.warranty = (TextView)convertView.findViewById(R.id.warranty);
				holder.price = (TextView)convertView.findViewById(R.id.price_txt);
				holder.pb = (ProgressBar)convertView.findViewById(R.id.pbar);
				holder.cartButton = (Button)convertView.findViewById(R.id.cart_button);

				convertView.setTag(holder);
			}

			final Part part = (Part)o;

			holder.partNumber.setText(part.partNumber);
			// Status comes from the first positive count, checked in the order store, hub,
			// network. Only when all three are zero or below is the cart button disabled.
			if (part.inStoreAvailable > 0)
			{
				holder.stockingStatus.setText("In Stock");
				holder.stockingStatus.setTextColor(Color.GREEN);
				holder.cartButton.setEnabled(true);
				holder.cartButton.setBackgroundResource(R.drawable.cart_button_enabled);
			}
			else if (part.hubAvailable > 0)
			{
				holder.stockingStatus.setText("Hub Available");
				holder.stockingStatus.setTextColor(Color.BLUE);
				holder.cartButton.setEnabled(true);
				holder.cartButton.setBackgroundResource(R.drawable.cart_button_enabled);
			}
			else if (part.networkAvailable > 0)
			{
				holder.stockingStatus.setText("Available");
				holder.stockingStatus.setTextColor(Color.YELLOW);
				holder.cartButton.setEnabled(true);
				holder.cartButton.setBackgroundResource(R.drawable.cart_button_enabled);
			}
			else
			{
				holder.stockingStatus.setText("Not Available");
				holder.stockingStatus.setTextColor(Color.GRAY);
				holder.cartButton.setEnabled(false);
				holder.cartButton.setBackgroundResource(R.drawable.cart_button_disabled);
			}

			holder.manufacturer.setText(part.manufacturer);

			// A null bitmap means no download has finished yet, so the progress bar stands in for
			// the image.
			if (part.imageBitmap == null)
			{
				holder.icon.setVisibility(View.INVISIBLE);
				holder.pb.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.icon.setVisibility(View.VISIBLE);
				holder.pb.setVisibility(View.GONE);
				holder.icon.setImageBitmap(part.imageBitmap);
			}

			if (part.warranty != null && part.warranty.length() > 0)
			{
				holder.warranty.setText(part.warranty);
				holder.warrantyLbl.setVisibility(View.VISIBLE);
				holder.warranty.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.warrantyLbl.setVisibility(View.INVISIBLE);
				holder.warranty.setVisibility(View.INVISIBLE);
			}

			// A price of zero or less hides the field instead of showing a formatted zero.
			if (part.listPrice > 0)
			{
				holder.price.setText(currencyFormatter.format(part.listPrice));
				holder.price.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.price.setVisibility(View.INVISIBLE);
			}

			// Both listeners are set again on every bind, so a recycled row reports the positions
			// it was last bound to.
			final ViewHolder rowHolder = holder;

			holder.cartButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					// The message carries the image's screen x and y in arg1 and arg2, its
					// Drawable as obj, and both positions in the data Bundle.
					final int[] location = new int[2];
					rowHolder.icon.getLocationOnScreen(location);
					final Message m = mHandler.obtainMessage(CART_BUTTON_CLICK_MSG_ID, location[0], location[1],
							rowHolder.icon.getDrawable());
					final Bundle data = m.getData();
					data.putInt(BUNDLE_KEY_GROUP_POSITION, groupPosition);
					data.putInt(BUNDLE_KEY_CHILD_POSITION, childPosition);
					m.sendToTarget();
				}
			});
			convertView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(final View v)
				{
					if (mHandler != null)
					{
						// Group and child positions go in arg1 and arg2 of a message whose what is
						// 259.
						mHandler.obtainMessage(259, groupPosition, childPosition).sendToTarget();
					}
				}
			});
		}
		else
		{
			// Navigation items use a lighter layout whose tag holds just the TextView.
			TextView t = null;
			if (convertView != null && convertView.getTag() instanceof TextView)
			{
				t = (TextView)convertView.getTag();
			}
			else
			{
				convertView = mLayoutInflater.inflate(R.layout.search_result_child_item, parent, false);
				t = (TextView)convertView.findViewById(android.R.id.text1);
				convertView.setTag(t);
			}

			final GenericPartNavigationItem item = (GenericPartNavigationItem)o;
			t.setText(item.text);
		}

		// Only the final child of the final group gets the rounded bottom. Every other child row
		// uses the middle background, so all groups read as one table.
		if (isLastChild && groupPosition == getGroupCount() - 1)
		{
			convertView.setBackgroundResource(R.drawable.table_white_background_bottom);
		}
		else
		{
			convertView.setBackgroundResource(R.drawable.table_white_background_middle);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(final int groupPosition)
	{
		return mChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(final int groupPosition)
	{
		return mGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return mGroups.size();
	}

	@Override
	public long getGroupId(final int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent)
	{
		TextView t = null;
		if (convertView == null)
		{
			// Inflated without a parent; the tag is the TextView set here, which the else branch
			// reads back.
			convertView = mLayoutInflater.inflate(R.layout.search_result_group_item, null);
			t = (TextView)convertView.findViewById(android.R.id.text1);
			convertView.setTag(t);
		}
		else
		{
			t = (TextView)convertView.getTag();
		}

		convertView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				final ExpandableListView elv = (ExpandableListView)parent;
				if (elv.isGroupExpanded(groupPosition))
				{
					elv.collapseGroup(groupPosition);
				}
				else
				{
					elv.expandGroup(groupPosition);
					// The refresh is posted rather than run at once, so the newly expanded
					// children are laid out and counted among the visible positions before their
					// images are requested.
					elv.post(new Runnable()
					{
						@Override
						public void run()
						{
							updateVisibleRows(elv);
						}
					});
				}
			}
		});

		// Header text is the group name followed by its child count, e.g. "Brakes (4)".
		t.setText(getGroup(groupPosition).toString() + " (" + getChildrenCount(groupPosition) + ")");

		// A single group's header takes the top shape when expanded, because its children follow,
		// and both ends when collapsed. The last of several groups is bottom-shaped only when
		// collapsed, since otherwise its last child takes the bottom.
		if (getGroupCount() == 1)
		{
			if (!isExpanded)
			{
				convertView.setBackgroundResource(R.drawable.table_white_background_both);
			}
			else
			{
				convertView.setBackgroundResource(R.drawable.table_white_background_top);
			}
		}
		else if (groupPosition == 0)
		{
			convertView.setBackgroundResource(R.drawable.table_white_background_top);
		}
		else if (groupPosition == getGroupCount() - 1)
		{
			if (!isExpanded)
			{
				convertView.setBackgroundResource(R.drawable.table_white_background_bottom);
			}
			else
			{
				convertView.setBackgroundResource(R.drawable.table_white_background_middle);
			}
		}
		else
		{
			convertView.setBackgroundResource(R.drawable.table_white_background_middle);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition)
	{
		return true;
	}

	@Override
	public void add(final Object o)
	{
		// Accepts only a two-element array of {header String, child}, and anything else is
		// ignored. A non-String first element throws ClassCastException.
		if (o instanceof Object[])
		{
			final Object[] arr = (Object[])o;
			if (arr.length == 2)
			{
				add((String)arr[0], arr[1]);
			}
		}
	}

	/**
	 * Starts a new thread per call and writes the result into o, which must be a Part. Images that
	 * are not already 70 by 70 are scaled to that size with filtering; for example, 140 by 100
	 * gives scale factors 0.5 and 0.7. Both success and failure post to mModificationHandler, so
	 * the row redraws with either the bitmap or the default.
	 */
	@Override
	public final void fetchProductImage(final String imageUrl, final Object o)
	{
		(new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final Part p = (Part)o;
				// Marked before the request starts, so a scroll that calls updateVisibleRows while
				// the download runs skips this Part.
				p.imageId = IMAGE_ASSIGNING;
				final Bitmap image = requestPartImage(imageUrl);
				if (image != null)
				{
					final int width = image.getWidth();
					final int height = image.getHeight();

					if (width == 70 && height == 70)
					{
						p.imageBitmap = image;
					}
					else
					{
						// Matrix based resize
						final float scaleWidth = 70.0f / width;
						final float scaleHeight = 70.0f / height;
						final Matrix m = new Matrix();
						m.postScale(scaleWidth, scaleHeight);
						p.imageBitmap = Bitmap.createBitmap(image, 0, 0, width, height, m, true);
					}

					p.imageId = IMAGE_ASSIGNED;
					mModificationHandler.sendEmptyMessage(IMAGE_ASSIGNED);
				}
				else
				{
					p.imageBitmap = mDefaultBitmap;
					p.imageId = IMAGE_DEFAULTED;
					mModificationHandler.sendEmptyMessage(IMAGE_DEFAULTED);
				}
			}
		})).start();
	}

	/**
	 * Maps each on-screen flat position to a packed group and child position, skipping headers and
	 * empty positions. It starts a download for a visible Part only when the Part is not already
	 * downloading, its imageId equals the default image resource, and it has at least one URL. The
	 * first URL is used, converted to its thumbnail form.
	 */
	@Override
	public void updateVisibleRows(final AbsListView view)
	{
		if (view instanceof ExpandableListView)
		{
			final ExpandableListView elv = (ExpandableListView)view;
			final int first = elv.getFirstVisiblePosition();
			final int last = elv.getLastVisiblePosition();
			for (int i = first; i <= last; i++)
			{
				final long packedPos = elv.getExpandableListPosition(i);
				final int type = ExpandableListView.getPackedPositionType(packedPos);
				switch (type)
				{
				case ExpandableListView.PACKED_POSITION_TYPE_NULL:
				case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
					break;
				default:
				{
					final int groupPos = ExpandableListView.getPackedPositionGroup(packedPos);
					final int childPos = ExpandableListView.getPackedPositionChild(packedPos);

					final Object o = getChild(groupPos, childPos);
					if (o instanceof Part)
					{
						final Part p = (Part)o;
						if ((p.imageId != IMAGE_ASSIGNING) && p.imageId == R.drawable.default_part_image
								&& (p.imageUrls != null && !p.imageUrls.isEmpty()))
						{
							fetchProductImage(NetworkHelper.convertToThumbnailUrl(p.imageUrls.get(0)), p);
						}
					}
				}
				}
			}
		}
	}

	/**
	 * Logs and returns null for both malformed URLs and I/O failures, which fetchProductImage
	 * treats as a failed download.
	 */
	private final Bitmap requestPartImage(final String urlStr)
	{
		try
		{
			return NetworkHelper.requestRemoteImage(mContext, urlStr);
		}
		catch (final MalformedURLException e)
		{
			Log.e(SearchResultsListAdapter.class.getSimpleName(), "Malformed URL: ", e);
		}
		catch (final IOException e)
		{
			Log.e(SearchResultsListAdapter.class.getSimpleName(), "IOException: ", e);
		}
		return null;
	}

	/**
	 * Caches a Part row's child views in its tag so rebinding skips findViewById.
	 */
	static class ViewHolder
	{

		int groupId;

		int childId;

		TextView partNumber;

		ImageView icon;

		TextView manufacturer;

		TextView warrantyLbl;

		TextView warranty;

		TextView stockingStatus;

		TextView price;

		Button cartButton;

		ProgressBar pb;
	}
}
