/*
 * Binds shopping-cart rows from a cart cursor and overlays two in-memory caches keyed by the cart
 * item's _id: one for thumbnail bitmaps and one for prices fetched from the server. When
 * updateVisibleRows is given the list, it walks the visible positions. For each row it starts a
 * price request through ItemPriceContentRetriever and an image download on a new thread. Both
 * results come back through mHandler, which stores them and calls notifyDataSetChanged so bindView
 * redraws the rows with the new data. removeCachedImageForCartItem drops all three cache entries
 * for an item id.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.helper.ItemPriceContentRetriever;
import com.lanvato.mobile.util.NetworkHelper;
import com.lanvato.mobile.view.CartView;

import java.text.NumberFormat;
import java.util.HashMap;

public final class CartCursorAdapter extends NetworkImageBaseCursorAdapter {

    public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: CartCursorAdapter.java,v 1.5.2.3 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

    /**
     * Must be non-null before updateVisibleRows runs, because its number goes into every price
     * request.
     */
    public Store mSelectedStore;
    public static final String CART_ITEM_ID_KEY = "cart_item_id";
    private static final String IMAGE_STATUS_LOADING = "LOADING";
    private static final String IMAGE_STATUS_LOADED = "LOADED";
    public static final int ITEM_PRICE_UPDATE = 1123;
    private static final int NOTIFY_DATA_CHANGED = 1122;
    private final CartView mCartView;
    private final NumberFormat mCurrencyFormatter = NumberFormat.getCurrencyInstance();
    private final LayoutInflater mLayoutInflater;
    private static final int CART_ROW_LAYOUT = R.layout.shopping_cart_row;
    /**
     * An id absent here has never been requested; LOADING means a download is running; LOADED
     * means mImageBitmaps holds its bitmap.
     */
    private final HashMap<Long, String> mImageRequestStatuses = new HashMap<Long, String>();
    private final HashMap<Long, Bitmap> mImageBitmaps = new HashMap<Long, Bitmap>();
    /**
     * An empty String[2] marks a pending request; a filled pair holds the core and retail prices
     * from ITEM_PRICE_UPDATE.
     */
    private final HashMap<Long, String[]> mPriceRefreshPrices = new HashMap<Long, String[]>();
    /**
     * Bound to the looper of the thread that builds the adapter, so cache writes and redraws from
     * background work are funnelled onto that thread.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(final Message msg) {

            switch (msg.what) {

                case ITEM_PRICE_UPDATE: {
                    final Bundle b = msg.getData();
                    final String coreStr = b.getString("core_price");
                    final String rtlStr = b.getString("retail_price");
                    // Replaces the pending marker. If both prices arrive null, bindView falls back
                    // to the table, and no new request is made because the entry still has length
                    // 2.
                    mPriceRefreshPrices.put(b.getLong(CART_ITEM_ID_KEY), new String[] { coreStr, rtlStr });
                    notifyDataSetChanged();
                    break;
                }
                case NOTIFY_DATA_CHANGED:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    public CartCursorAdapter(final CartView cv, final Cursor c, final Store selectedStore) {
        this(cv, c, true, selectedStore);
    }

    public CartCursorAdapter(final CartView cv, final Cursor c, boolean autoRequery, Store selectedStore) {

        super(cv, c, autoRequery);
        mLayoutInflater = (LayoutInflater) cv.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mCartView = cv;
        mSelectedStore = selectedStore;
    }

    public void bindView(View view, final Context ctx, final Cursor c) {

        // Only views built by newView carry the View[] tag; any other view is returned unchanged.
        final View[] holder = view.getTag() instanceof View[] ? (View[]) view.getTag() : null;

        if (holder != null) {

            // These indexes must match the array order in generateViewHolder.
            final ProgressBar pBar = (ProgressBar) holder[0];
            final ImageView icon = (ImageView) holder[1];

            final TextView qty = (TextView) holder[2];
            final TextView manufacturer = (TextView) holder[3];
            final TextView description = (TextView) holder[4];
            final TextView partNumber = (TextView) holder[5];
            final TextView warranty = (TextView) holder[6];
            final TextView price = (TextView) holder[7];
            final TextView corePrice = (TextView) holder[8];
            final TextView corePriceLbl = (TextView) holder[9];

            int index = c.getColumnIndexOrThrow("_id");
            final long id = c.getLong(index);
            String imgStatus;
            // A row with no status entry, or a LOADING one, shows the spinner until a redraw finds
            // LOADED.
            if (mImageRequestStatuses.containsKey(id)) {
                imgStatus = mImageRequestStatuses.get(id);
                if (IMAGE_STATUS_LOADED.equals(imgStatus)) {
                    icon.setImageBitmap(mImageBitmaps.get(id));
                    pBar.setVisibility(View.INVISIBLE);
                    icon.setVisibility(View.VISIBLE);
                } else if (IMAGE_STATUS_LOADING.equals(imgStatus)) {
                    pBar.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.INVISIBLE);
                }
            } else {
                pBar.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }

            if (mPriceRefreshPrices.containsKey(id)) {
                final String[] prices = mPriceRefreshPrices.get(id);
                // Anything other than a 2-element entry holding a price, such as the pending marker,
                // falls back to the cart table's prices.
                if (prices != null && prices.length == 2 && (prices[0] != null || prices[1] != null)) {
                    final String priceStr = prices[0];
                    // A blank core price, or one that parses to zero, hides both the value and its
                    // label; e.g. "0.00" hides them, while "12.5" shows 12.5 in the default
                    // locale's currency format.
                    if (priceStr == null || priceStr.trim().length() == 0 || Double.valueOf(priceStr) == 0.0) {
                        corePrice.setVisibility(View.GONE);
                        corePriceLbl.setVisibility(View.GONE);
                    } else {
                        corePrice.setText(mCurrencyFormatter.format(Double.valueOf(prices[0])));
                        corePrice.setVisibility(View.VISIBLE);
                        corePriceLbl.setVisibility(View.VISIBLE);
                    }
                    // A blank retail price is shown as zero in currency format.
                    price.setText(mCurrencyFormatter.format(prices[1] != null && prices[1].trim().length() != 0 ? Double
                            .valueOf(prices[1]) : 0.0));
                } else {
                    populatePriceAndCoreFromTable(c, price, corePrice, corePriceLbl);
                }
            } else {
                populatePriceAndCoreFromTable(c, price, corePrice, corePriceLbl);
            }

            index = c.getColumnIndexOrThrow("quantity");
            qty.setText("x" + String.valueOf(c.getInt(index)));
            index = c.getColumnIndexOrThrow("manufacturer");
            manufacturer.setText(c.getString(index));
            index = c.getColumnIndexOrThrow("description");
            description.setText(c.getString(index));
            index = c.getColumnIndexOrThrow("part_number");
            partNumber.setText(c.getString(index));
            index = c.getColumnIndexOrThrow("warranty");
            warranty.setText(c.getString(index));

            index = c.getColumnIndexOrThrow("_id");
            // The listener captures this row's id, so the context menu writes the right item into
            // mCartView before item 1 (delete) or item 2 (change quantity) is handled.
            view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

                public void onCreateContextMenu(final ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

                    mCartView.mSelectedCartItemId = id;

                    menu.setHeaderTitle(R.string.modify_cart_header);
                    menu.add(0, 1, 0, R.string.delete);
                    menu.add(0, 2, 1, R.string.change_qty);
                }
            });
            // Only position 0 gets the top background; every other row, including the last, gets
            // the middle one.
            if (c.getPosition() == 0) {
                view.setBackgroundResource(R.drawable.table_white_background_top);
            } else {
                view.setBackgroundResource(R.drawable.table_white_background_middle);
            }
        }
    }

    private void populatePriceAndCoreFromTable(final Cursor c, final TextView price, final TextView corePrice,
            final TextView corePriceLbl) {
        int index = c.getColumnIndexOrThrow("price");
        String priceStr = c.getString(index);
        price.setText(mCurrencyFormatter.format(priceStr != null && priceStr.trim().length() != 0 ? Double
                .valueOf(priceStr) : 0.0));
        index = c.getColumnIndexOrThrow("core_price");
        priceStr = c.getString(index);
        if (priceStr == null || priceStr.trim().length() == 0 || Double.valueOf(priceStr) == 0.0) {
            corePrice.setVisibility(View.GONE);
            corePriceLbl.setVisibility(View.GONE);
        } else {
            corePrice.setText(mCurrencyFormatter.format(Double.valueOf(priceStr)));
            corePrice.setVisibility(View.VISIBLE);
            corePriceLbl.setVisibility(View.VISIBLE);
        }
    }

    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {

        // Inflates the row and attaches the View[] holder, which bindView then fills for each
        // cursor row.
        return generateViewHolder(mLayoutInflater.inflate(CART_ROW_LAYOUT, parent, false));
    }

    private final View generateViewHolder(View v) {

        final View[] holder = new View[] { v.findViewById(R.id.cart_item_pbar), v.findViewById(R.id.icon),
                v.findViewById(R.id.qty_icon), v.findViewById(R.id.title_1), v.findViewById(R.id.title_2),
                v.findViewById(R.id.part_number_txt), v.findViewById(R.id.warranty_txt), v.findViewById(R.id.price_txt),
                v.findViewById(R.id.core_txt), v.findViewById(R.id.core_lbl) };

        v.setTag(holder);
        return v;
    }

    @Override
    public void fetchProductImage(final String imageUrl, final long id) {

        // The download runs off the UI thread, and a null result falls back to the bundled default
        // image. The map writes are posted to mHandler, then the notify message is queued after
        // them on the same looper, so the redraw already sees LOADED and the bitmap.
        new Thread(new Runnable() {

            public void run() {
                final Bitmap image = requestPartImage(imageUrl);
                final Bitmap bitmap = image != null ? image
                        : BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_part_image);
                mHandler.post(new Runnable() {

                    public void run() {
                        mImageBitmaps.put(id, bitmap);
                        mImageRequestStatuses.put(id, IMAGE_STATUS_LOADED);
                    }
                });
                mHandler.sendEmptyMessage(NOTIFY_DATA_CHANGED);
            }
        }).start();
    }

    public final void updateVisibleRows(final AbsListView view) {

        boolean notify = false;
        int first = view.getFirstVisiblePosition();
        int last = view.getLastVisiblePosition();

        // A last position equal to getCount is past the cursor's final row, so it is pulled back
        // by one; e.g. 5 rows and last 5 makes the loop stop at 4.
        if (last == this.getCount()) {
            last--;
        }

        final Cursor c = this.getCursor();

        for (int i = first; i <= last; i++) {

            // A failed move ends the whole pass at once, so no notify happens even for rows
            // already handled.
            if (c.moveToPosition(i)) {
                processPriceRefresh(c);
                // Notify only when some row was resolved at once to the default image; network
                // fetches trigger their own redraw.
                if (processImageLoad(c) && !notify) {
                    notify = true;
                }
            } else {
                Log.e(this.getClass().getSimpleName(), "Couldn't move to cursor to '" + i + "' position!");
                return;
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    private final void processPriceRefresh(final Cursor c) {
        int index = c.getColumnIndexOrThrow("_id");
        long id = c.getLong(index);
        final String[] prices = mPriceRefreshPrices.get(id);
        // The pending marker goes in before the request starts, so repeated scroll passes over the
        // same row do not send duplicate requests.
        if (prices == null || prices.length != 2) {
            index = c.getColumnIndexOrThrow("item_number");
            final int itemNumber = c.getInt(index);
            mPriceRefreshPrices.put(id, new String[2]);
            new ItemPriceContentRetriever(mCartView, R.string.item_pricing_url, mHandler, id, mSelectedStore.number,
                    itemNumber).execute();
        }
    }

    private final boolean processImageLoad(final Cursor c) {

        int index = c.getColumnIndexOrThrow("_id");
        final long id = c.getLong(index);

        String imageStatus = mImageRequestStatuses.get(id);
        if (imageStatus == null) {
            mImageRequestStatuses.put(id, IMAGE_STATUS_LOADING);

            index = c.getColumnIndexOrThrow("image_urls");
            final String imageUrls = c.getString(index);
            if (imageUrls != null && imageUrls.trim().length() > 0) {
                // Brackets are blanked and the result trimmed before splitting, so "[a.jpg,b.jpg]"
                // yields "a.jpg" first; only that first URL, turned into a thumbnail URL, is
                // fetched.
                final String[] splitUrls = imageUrls.replace('[', ' ').replace(']', ' ').trim().split(",");
                if (splitUrls != null && splitUrls.length > 0) {
                    fetchProductImage(NetworkHelper.convertToThumbnailUrl(splitUrls[0]), id);
                    // Returns false because fetchProductImage sends its own notify when the bitmap
                    // is stored.
                    return false;
                } else {
                    mImageBitmaps.put(id,
                            BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_part_image));
                    mImageRequestStatuses.put(id, IMAGE_STATUS_LOADED);
                    return true;
                }
            } else {
                mImageBitmaps.put(id,
                        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_part_image));
                mImageRequestStatuses.put(id, IMAGE_STATUS_LOADED);
                return true;
            }
        }
        return false;
    }

    public final void removeCachedImageForCartItem(final long cartItemId) {

        // Each map is locked on its own monitor, one after another, rather than all three
        // together.
        synchronized (mImageRequestStatuses) {
            mImageRequestStatuses.remove(Long.valueOf(cartItemId));
        }
        synchronized (mImageBitmaps) {
            mImageBitmaps.remove(Long.valueOf(cartItemId));
        }
        // The server's price goes too, as a new item may take this row id.
        synchronized (mPriceRefreshPrices) {
            mPriceRefreshPrices.remove(Long.valueOf(cartItemId));
        }
    }

}
