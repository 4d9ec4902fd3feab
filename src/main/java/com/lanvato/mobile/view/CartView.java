/*
 * Shows the shopping cart for the preferred store, with a footer of subtotal, tax, core and total
 * amounts, and lets the user change the preferred store, set item quantities, delete items or
 * clear the cart. Cart and store rows come from content provider queries, and each change is
 * written back through the ContentResolver, followed by notifyChange and the application's cart
 * count refresh. showHideEmptyCart is the central resync step: it re-reads the preferred store,
 * swaps the cart cursor when the store has changed, and toggles the empty and filled layouts.
 * CartListDataSetObserver recomputes the footer totals whenever the adapter reports a data change.
 */
package com.lanvato.mobile.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvato.mobile.MobileApplication;
import com.lanvato.mobile.R;
import com.lanvato.mobile.adapter.CartCursorAdapter;
import com.lanvato.mobile.adapter.CartStoreListAdapter;
import com.lanvato.mobile.bo.Store;
import com.lanvato.mobile.da.CartMetaData;
import com.lanvato.mobile.da.StoresMetaData;
import com.lanvato.mobile.ui.AZBaseActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Shopping Cart
 */
public final class CartView extends AZBaseActivity {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: CartView.java,v 1.10.2.9 2010/07/28 19:39:52 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Column order matters: CartListDataSetObserver reads price, core price and quantity by
	 * position in this array.
	 */
	private static final String[] CART_PROJECTION = new String[] { "_id",
		"vehicle_id", "store_id", "manufacturer",
		"price", "core_price", "description", "warranty",
		"part_number", "notes", "image_urls",
		"quantity", "item_number" };

	/**
	 * Dialog id passed to showDialog and dismissDialog; onCreateDialog builds the store chooser
	 * only for this id.
	 */
	private static final int STORE_DIALOG_ID = 0x9801;

	/**
	 * Store whose cart rows mCartCursor holds, or null when no store is marked preferred;
	 * showHideEmptyCart replaces it when the preferred store changes.
	 */
	public Store mSelectedStore;

	private View mShoppingCartFilledView;
	private View mShoppingCartEmptyView;

	private TextView mCartStoreAddress;
	private View mChangeStore;
	private ListView mCartList;

	/**
	 * Cart row id that onContextItemSelected acts on; only values above -1 are treated as a real
	 * item by the delete action.
	 */
	public long mSelectedCartItemId;

	/**
	 * Cart rows for mSelectedStore; replaced together with mSelectedStore and handed to the
	 * adapter through changeCursor.
	 */
	private Cursor mCartCursor;

	private Cursor mStoreCartCursor;

	private View mFooterView;

	private MobileApplication mApp;

	public CartCursorAdapter mCartListAdapter;

	/**
	 * Rows 0 through 30 for the quantity picker, so a row's position equals its quantity: tapping
	 * position 3 sets quantity 3, and position 0 deletes the item.
	 */
	private final ArrayList<HashMap<String, ?>> qtyData = new ArrayList<HashMap<String, ?>>() {
		{
			HashMap<String, Integer> hm = null;
			for (int i = 0; i < 31; i++) {
				hm = new HashMap<String, Integer>(1);
				hm.put("qty", Integer.valueOf(i));
				this.add(hm);
			}
		}
	};

	private NumberFormat mCurrencyFormatter = NumberFormat.getCurrencyInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shopping_cart);
		
		this.mApp = (MobileApplication) this.getApplication();

		this.mShoppingCartFilledView = this.findViewById(R.id.shopping_cart_filled);
		this.mCartStoreAddress = (TextView) this.mShoppingCartFilledView.findViewById(R.id.cart_store_title);
		this.mCartList = (ListView) this.findViewById(R.id.cart_list);

		// Store list for the chooser dialog, newest store number first; the dialog requeries it
		// each time it is built.
		this.mStoreCartCursor = this.managedQuery(StoresMetaData.CONTENT_URI, new String[] { "_id",
			"number", "address", "city", "state",
			"zip" }, null, null, "number DESC");

		this.mChangeStore = this.findViewById(R.id.change_store_layout);
		this.mChangeStore.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				CartView.this.showDialog(STORE_DIALOG_ID);
			}

		});

		this.mShoppingCartEmptyView = this.findViewById(R.id.shopping_cart_empty);

		final Store selectedStore = this.findPreferredStore();
		this.mSelectedStore = selectedStore;

		// With no preferred store, -1 is used as the store id in the query.
		this.mCartCursor = this.managedQuery(CartMetaData.CONTENT_URI, CART_PROJECTION, "store_id = ?",
			new String[] { String.valueOf(selectedStore == null ? -1 : selectedStore.id) }, null);

		this.mCartListAdapter = new CartCursorAdapter(this, mCartCursor, selectedStore);
		this.mCartList.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Set until the first onScroll that sees rows, so visible rows are refreshed once at
			// startup without the user having to scroll.
			private boolean mStart = true;

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (this.mStart && totalItemCount > 0) {
					CartView.this.mCartListAdapter.updateVisibleRows(view);
					this.mStart = false;
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// Refresh the visible rows once scrolling stops.
					CartView.this.mCartListAdapter.updateVisibleRows(view);
					break;
				}
			}
		});

		// Inflate the footer
		this.mFooterView = this.getLayoutInflater().inflate(R.layout.shopping_cart_footer_row, null);
		// The footer is added before setAdapter so the ListView includes it;
		// CartListDataSetObserver writes the totals into it.
		this.mCartList.addFooterView(this.mFooterView);

		// Set adapter to view
		this.mCartList.setAdapter(this.mCartListAdapter);
		// The observer recomputes the footer on each adapter change, but only changes after this
		// registration reach it.
		this.mCartListAdapter.registerDataSetObserver(new CartListDataSetObserver());
		this.mCartList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		this.showHideEmptyCart();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case STORE_DIALOG_ID:
			// The Activity builds a managed dialog once and then reuses it, so the store cursor is
			// requeried only when the dialog is first created.
			this.mStoreCartCursor.requery();
			final View layout = this.getLayoutInflater().inflate(R.layout.shopping_cart_store_list, null);

			// Dialog to choose an preferred store.
			final ListView lv = (ListView) layout.findViewById(R.id.store_list);
			lv.setAdapter(new CartStoreListAdapter(this, this.mStoreCartCursor));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
					// clear all preferred tags first
					ContentResolver cr = CartView.this.getContentResolver();
					// All stores are cleared before the chosen one is set, which leaves exactly
					// one row with preferred = 1 for findPreferredStore to find.
					ContentValues values = new ContentValues(1);
					values.put("preferred", Integer.valueOf(0));
					cr.update(StoresMetaData.CONTENT_URI, values, null, null);

					// set single preferred store
					Uri uri = ContentUris.withAppendedId(StoresMetaData.CONTENT_URI, id);
					values.put("preferred", Integer.valueOf(1));
					cr.update(uri, values, null, null);
					CartView.this.mApp.refreshCartCount();
				
								
					// Notify observers that preferred store has changed.
					cr.notifyChange(CartMetaData.CONTENT_URI, null);
					
					// showHideEmptyCart re-reads the new preferred store and swaps the cart
					// cursor, so the adapter's store must be copied only after it returns.
					CartView.this.showHideEmptyCart();
					CartView.this.mCartListAdapter.mSelectedStore = CartView.this.mSelectedStore;
					CartView.this.mCartListAdapter.updateVisibleRows(CartView.this.mCartList);
					
					CartView.this.dismissDialog(STORE_DIALOG_ID);
				}

			});

			final AlertDialog.Builder dlgBldr = new AlertDialog.Builder(this);
			dlgBldr.setTitle(R.string.choose_store);
			dlgBldr.setIcon(android.R.drawable.ic_dialog_info);
			final AlertDialog dlg = dlgBldr.create();
			dlg.setCancelable(true);
			dlg.setView(layout, 0, 0, 0, 0);
			dialog = dlg;
			break;

		default:
			dialog = super.onCreateDialog(id);
		break;
		}

		return dialog;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result;
		// Copied into a final local so the quantity dialog's click listener can still use it after
		// the field changes.
		final long cartItemId = this.mSelectedCartItemId;
		switch (item.getItemId()) {

		case 1:
			// Deletes the row, drops the adapter's cached image for it, then notifies both URIs,
			// because the cart and per-store item counts both change.
			if (cartItemId > -1) {

				final ContentResolver cr = this.getContentResolver();
				cr.delete(ContentUris.withAppendedId(CartMetaData.CONTENT_URI, cartItemId), null, null);

				this.mCartListAdapter.removeCachedImageForCartItem(cartItemId);

				// Notify any observers of the changes to the cart
				cr.notifyChange(CartMetaData.CONTENT_URI, null);
				cr.notifyChange(StoresMetaData.CONTENT_URI, null);
				this.mApp.refreshCartCount();


				this.showHideEmptyCart();
				result = true;
				break;
			}
			// Without a valid item, fall through to the quantity dialog.

		case 2:
			final AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
			// Each row shows the "qty" value from qtyData in text1, so the picker lists 0 through
			// 30.
			final SimpleAdapter adapter = new SimpleAdapter(this, this.qtyData, R.layout.simple_white_list_item_1,
				new String[] { "qty" }, new int[] { android.R.id.text1 });
			dlgBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					final ContentResolver cr = CartView.this.getContentResolver();
					// A choice above zero updates the quantity; zero removes the item with the
					// same steps as the delete action.
					if (which > 0) {
						final ContentValues values = new ContentValues(1);
						values.put("quantity", Integer.valueOf(which));
						cr.update(ContentUris.withAppendedId(CartMetaData.CONTENT_URI, cartItemId), values, null, null);

						// Notify any observers of the changes to the cart
						cr.notifyChange(CartMetaData.CONTENT_URI, null);
					} else {
						// Delete cart item
						cr.delete(ContentUris.withAppendedId(CartMetaData.CONTENT_URI, cartItemId), null, null);
						
						CartView.this.mCartListAdapter.removeCachedImageForCartItem(cartItemId);

						// Notify any observers of the changes to the cart
						cr.notifyChange(CartMetaData.CONTENT_URI, null);
						cr.notifyChange(StoresMetaData.CONTENT_URI, null);
						CartView.this.mApp.refreshCartCount();
						CartView.this.showHideEmptyCart();

					}
				}
			});
			dlgBuilder.show();
			result = true;
			break;

		default:
			result = super.onContextItemSelected(item);
			break;
		}
		return result;
	};

	/**
	 * Footer totals come from one pass over mCartCursor, so they follow whatever store cursor
	 * showHideEmptyCart last installed.
	 */
	class CartListDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			final Cursor c = CartView.this.mCartCursor;
			double subtotal = 0;
			double taxTotal = 0;
			double coreTotal = 0;
			if (c != null) {
				final Store store = CartView.this.mSelectedStore;
				// Store tax fields are percentages, for example 6 becomes a rate of 0.06; with no
				// store, every rate is 0 and no tax is added.
				final double t1 = store == null ? 0 : (store.tax1 / 100.0);
				final double t2 = store == null ? 0 : (store.tax2 / 100.0);
				final double t3 = store == null ? 0 : (store.tax3 / 100.0);
				c.moveToFirst();
				while (!c.isAfterLast()) {
					// Columns: 11 = quantity, 4 = price, 5 = core price
					final int qty = c.getInt(11);
					// For example, a price of "10.00" with quantity 2 gives 20, and rates of 6 and
					// 1.5 percent add 20 × 0.06 + 20 × 0.015 = 1.50 in tax.
					final double ttl = qty * Double.valueOf(c.getString(4));
					// Core price is multiplied by the quantity but not taxed: a core of "3.00"
					// with quantity 2 adds 6 to the core total.
					final double core = qty * Double.valueOf(c.getString(5));

					subtotal += ttl;
					coreTotal += core;

					if (t1 > 0) {
						taxTotal += (ttl * t1);
					}
					if (t2 > 0) {
						taxTotal += (ttl * t2);
					}
					if (t3 > 0) {
						taxTotal += (ttl * t3);
					}
					c.moveToNext();
				}
			}

			final View footer = CartView.this.mFooterView;

			TextView subttlView = (TextView) footer.findViewById(R.id.subtotal_txt);
			subttlView.setText(CartView.this.mCurrencyFormatter.format(subtotal));

			TextView taxView = (TextView) footer.findViewById(R.id.tax_txt);
			taxView.setText(CartView.this.mCurrencyFormatter.format(taxTotal));

			final TextView coreLblView = (TextView) footer.findViewById(R.id.core_label);
			final TextView coreTxtView = (TextView) footer.findViewById(R.id.core_txt);
			// The core label and amount stay in the layout but are hidden while no item carries a
			// core charge.
			if (coreTotal > 0) {
				coreTxtView.setText(CartView.this.mCurrencyFormatter.format(coreTotal));
				coreTxtView.setVisibility(View.VISIBLE);
				coreLblView.setVisibility(View.VISIBLE);
			} else {
				coreTxtView.setVisibility(View.INVISIBLE);
				coreLblView.setVisibility(View.INVISIBLE);
			}

			TextView totalView = (TextView) footer.findViewById(R.id.total_txt);
			// For the example above, 20 + 1.50 + 6 gives a total of 27.50, formatted with the
			// default locale's currency format.
			totalView.setText(CartView.this.mCurrencyFormatter.format(subtotal + taxTotal + coreTotal));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resyncs on each return to the screen, so changes made to the preferred store or the cart
		// while paused are picked up.
		this.showHideEmptyCart();
		this.mCartListAdapter.mSelectedStore = this.findPreferredStore();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		// Only the first back press, not an auto-repeat of a held key, is handled by exitForReal.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			rtn = this.exitForReal();
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	/* Creates the menu items */
	public boolean onCreateOptionsMenu(Menu menu) {
		final MenuInflater mInflater = new MenuInflater(this);
		mInflater.inflate(R.menu.cart_menu, menu);
		
		// The settings item is added in code into the same group as the inflated cart menu.
		MenuItem mi = menu.add(R.id.cart_menu_group, R.id.settings_menu_item, 0, R.string.settings_menu_option);
		mi.setIcon(android.R.drawable.ic_menu_preferences);
		mi.setAlphabeticShortcut('s');
		return true;
	}

	/* Shows the cart menu item only while the cart has items */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem mi = menu.findItem(R.id.cart_menu_item);
		if (this.mApp.calculateCartCount() > 0) {
			mi.setVisible(true);
		} else {
			mi.setVisible(false);
		}
		return true;
	}

	/* Handles item selections */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		
		case R.id.cart_menu_item: {
			
			final ContentResolver cr = this.getContentResolver();
			// Only the selected store's cart rows are cleared; the query uses mSelectedStore.id.
			final Cursor c = cr.query(CartMetaData.CONTENT_URI, new String[] { "_id" }, "store_id = ?",
				new String[] { String.valueOf(this.mSelectedStore.id) }, null);
			
			// Ids are collected and the cursor is closed before any delete runs, so the loop does
			// not iterate over rows it is removing.
			ArrayList<Integer> cartItemIds = new ArrayList<Integer>();
			if (c != null) {
				c.moveToFirst();
				while (!c.isAfterLast()) {
					cartItemIds.add(Integer.valueOf(c.getInt(0)));
					c.moveToNext();
				}
				c.close();
			}
			
			if (!cartItemIds.isEmpty()) {
				final int count = cartItemIds.size();
				int cartItemId;
				for (int i = 0; i < count; i++) {
					cartItemId = cartItemIds.get(i);
					cr.delete(ContentUris.withAppendedId(CartMetaData.CONTENT_URI, cartItemId), null, null);
					this.mCartListAdapter.removeCachedImageForCartItem(cartItemId);
				}

				// Notify any observers of the changes to the cart
				cr.notifyChange(CartMetaData.CONTENT_URI, null);
				cr.notifyChange(StoresMetaData.CONTENT_URI, null);
				this.mApp.refreshCartCount();

				this.showHideEmptyCart();
			}
			result = true;
			break;
		}
		
		case R.id.settings_menu_item: {
			Intent intent = new Intent(this, SettingsView.class);
			startActivity(intent);
			result = true;
			break;
		}
			
		default:
			result = super.onOptionsItemSelected(item);
		break;
		}
		return result;
	}

	/**
	 * Find preferred store first to set for quote and cart.
	 * 
	 * @return the preferred store, or null if there is none
	 */
	private final Store findPreferredStore() {
		Store s = null;

		// The first row with preferred = 1 is used; the constructor arguments follow this
		// projection's column order, with the tax columns read as doubles and last_update_dtm as a
		// long.
		final Cursor cursor = this.getContentResolver().query(
			StoresMetaData.CONTENT_URI,
			new String[] { "_id", "number", "address",
				"city", "state", "zip",
				"phone", "tax_1", "tax_2",
				"tax_3", "last_update_dtm" }, "preferred = ?",
			new String[] { "1" }, null);

		if (cursor != null) {
			// Returns null when no store is marked preferred or the query returns no cursor; the
			// cursor is closed in every non-null case.
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				s = new Store(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
					cursor.getString(5), cursor.getString(6), cursor.getDouble(7), cursor.getDouble(8), cursor.getDouble(9),
					cursor.getLong(10));
			}
			cursor.close();
		}
		return s;
	}

	public final void showHideEmptyCart() {
		final Store freshSelectedStore = this.findPreferredStore();

		// The address line keeps its previous text when there is no preferred store.
		if (freshSelectedStore != null && freshSelectedStore.id > -1) {
			CartView.this.mCartStoreAddress.setText(new StringBuilder(String.valueOf(freshSelectedStore.address)).append(' ')
				.append(freshSelectedStore.city).append(", ").append(freshSelectedStore.state).append(' ').append(freshSelectedStore.zip).toString());
		}

		// The cursor is swapped when no store was selected before or the preferred store id has
		// changed; a missing store compares as -1.
		if (this.mSelectedStore == null || this.mSelectedStore.id != (freshSelectedStore == null ? -1 : freshSelectedStore.id)) {
			// The old cursor is released from Activity management before being replaced, and
			// changeCursor hands the new one to the adapter.
			stopManagingCursor(mCartCursor);

			this.mSelectedStore = freshSelectedStore;
			this.mCartCursor = this.managedQuery(CartMetaData.CONTENT_URI, CART_PROJECTION, "store_id = ?",
				new String[] { String.valueOf(freshSelectedStore == null ? -1 : freshSelectedStore.id) }, null);
			this.mCartListAdapter.changeCursor(this.mCartCursor);
		}

		// The empty layout is shown only when the requery succeeds and returns no rows; if the
		// requery fails, the filled layout is shown.
		if (this.mCartCursor.requery() && this.mCartCursor.getCount() <= 0) {
			this.mShoppingCartEmptyView.setVisibility(View.VISIBLE);
			this.mShoppingCartFilledView.setVisibility(View.GONE);
		} else {
			this.mShoppingCartEmptyView.setVisibility(View.GONE);
			this.mShoppingCartFilledView.setVisibility(View.VISIBLE);
			this.showHideChangeStoreButton();
		}
	}

	/**
	 * The change store control is shown only while some other store has cart items to switch to.
	 */
	private void showHideChangeStoreButton() {
		final ArrayList<Integer> storeIds = this.findStoreIdsWithItemsInCart();
		this.mChangeStore.setVisibility(storeIds.isEmpty() ? View.GONE : View.VISIBLE);

	}

	/**
	 * One cart query runs for each store other than the selected one, and a store is counted only
	 * when it has a cart row with quantity above 0.
	 */
	private final ArrayList<Integer> findStoreIdsWithItemsInCart() {
		final Cursor c = this.getContentResolver().query(StoresMetaData.CONTENT_URI, new String[] { "_id" },
			"_id != ?", new String[] { String.valueOf(this.mSelectedStore == null ? -1 : this.mSelectedStore.id) }, null);
		final ArrayList<Integer> storeIds = new ArrayList<Integer>();
		if (c != null) {
			if (c.getCount() > 0 && c.moveToFirst()) {
				int storeId;
				while (!c.isAfterLast()) {
					storeId = c.getInt(0);
					final Cursor cartCursor = this.getContentResolver().query(CartMetaData.CONTENT_URI,
						new String[] { "_id" }, "store_id = ? and quantity > ?",
						new String[] { String.valueOf(storeId), "0" }, null);
					if (cartCursor != null) {
						if (cartCursor.getCount() > 0) {
							storeIds.add(Integer.valueOf(storeId));
						}
						cartCursor.close();
					}
					c.moveToNext();
				}
			}
			c.close();
		}
		return storeIds;
	}
}
