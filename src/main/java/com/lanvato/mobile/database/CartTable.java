/*
 * Stores the cart in one SQLite table, using a handle the caller supplies, in two shapes:
 * CartItemResponse rows and CartInfoModel rows, which carry extra columns. Because both shapes
 * share the table, a row written in the response shape has the info-only columns set to NULL. Rows
 * are unique by product ID, and on a clash an insert keeps the row that is already there. Inserts,
 * updates and clearing hold CartTableDAO.LOCK, but reads do not.
 */
package com.lanvato.mobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanvato.mobile.model.CartInfoModel;
import com.lanvato.mobile.model.response.CartItemResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.ArrayList;
import java.util.List;

public class CartTable implements CartTableDAO {

	/**
	 * Used exactly as given; nothing in this class opens or reopens it.
	 */
	private SQLiteDatabase mDataBase=null;
	public CartTable(SQLiteDatabase mDataBase) {
		this.mDataBase=mDataBase;
	}

	/**
	 * 
	 * @return int Total Rows In Table
	 */
	private int getTotalCartItems()
	{
		// -1 means the query returned no cursor, so a caller can tell that case apart from an
		// empty table, which gives 0.
		int total=-1;
		Cursor cursor=mDataBase.query(NAME, null, null, null, null, null, null);
		if(cursor!=null)
		{
			total= cursor.getCount();
			cursor.close();
		}
		return total;
	}

	@Override
	public void closeDB() {
		if(mDataBase!=null)
		{
			mDataBase.close();
		}
	}

	/**
	 * Builds one CartItemResponse per row. Any failure is logged, and the rows read so far are
	 * returned, so an error gives a partial or empty list instead of an exception.
	 */
	@Override
	public List<CartItemResponse> getCartList() {	
		List<CartItemResponse> list=new ArrayList<CartItemResponse>();
		Cursor cursor = null;
		try {

			cursor=mDataBase.query(NAME, null, null, null, null, null, null);
			// For an empty table the loop is skipped, so the result is an empty list, never null.
			if(cursor!=null && cursor.getCount() > 0)
			{
				while(cursor.moveToNext()) {
					CartItemResponse cartitemResponse = new CartItemResponse();
					// If a named column is missing, the read fails and lands in the catch below,
					// which ends the list early.
					cartitemResponse.setProductID((cursor.getString(cursor.getColumnIndex(PRODUCT_ID))));
					cartitemResponse.setProduct_Name((cursor.getString(cursor.getColumnIndex(PRODUCT_NAME))));
					cartitemResponse.setCore_Price(cursor.getInt(cursor.getColumnIndex(CORE_PRICE)));
					cartitemResponse.setPrice(cursor.getDouble(cursor.getColumnIndex(PRICE)));
					cartitemResponse.setPart_Number((cursor.getString(cursor.getColumnIndex(PART_NUMBER))));
					cartitemResponse.setWarranty((cursor.getString(cursor.getColumnIndex(WARRANTY))));
					cartitemResponse.setQuantity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
					cartitemResponse.setVehicleID((cursor.getString(cursor.getColumnIndex(VEHICLE_ID))));
					cartitemResponse.setSavingsMessage((cursor.getString(cursor.getColumnIndex(SAVING_MESSAGE))));
					cartitemResponse.setShippingMethod((cursor.getString(cursor.getColumnIndex(SHIPPING_METHOD))));
					cartitemResponse.setUnavailable_Shipping_Method((cursor.getString(cursor.getColumnIndex(UNAVAILABLE_SHIPPING_METHOD))));
					list.add(cartitemResponse);					
				}
			}				
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
		}finally{
			// The cursor is closed on every path, including after a failure that was caught.
			if(cursor!=null)
				cursor.close();
		}
		return list;
	}

	@Override
	public int insertCartList(List<CartItemResponse> list) {
		synchronized (LOCK) {
		if(list!=null)
		{
			for (CartItemResponse cartItem : list) {
				ContentValues cv = new ContentValues();
				cv.put(PRODUCT_ID,cartItem.getProductID());
				cv.put(PRODUCT_NAME,cartItem.getProduct_Name());
				cv.put(CORE_PRICE,cartItem.getCore_Price());
				cv.put(PRICE,cartItem.getPrice());
				cv.put(PART_NUMBER,cartItem.getPart_Number());
				cv.put(WARRANTY, cartItem.getWarranty());
				cv.put(QUANTITY,cartItem.getQuantity());
				cv.put(VEHICLE_ID,cartItem.getVehicleID());
				// Adding "" turns a null getter result into the text "null", so these three
				// columns never get SQL NULL from this path.
				cv.put(SAVING_MESSAGE,""+cartItem.getSavingsMessage());
				cv.put(SHIPPING_METHOD,""+cartItem.getShippingMethod());
				cv.put(UNAVAILABLE_SHIPPING_METHOD,""+cartItem.getUnavailable_Shipping_Method());				
				// CONFLICT_IGNORE keeps the existing row when the product ID is already present.
				// The row id this returns is not used.
				mDataBase.insertWithOnConflict(NAME, null, cv,SQLiteDatabase.CONFLICT_IGNORE);
			}
			return getTotalCartItems();
		}
		return 0;
	}
	}

	@Override
	public boolean removeCart(Context mContext) {
		if(mDataBase!=null)
		{
			mDataBase.delete(NAME, null, null);
		}
		return false;
	}

	@Override
	public List<CartInfoModel> getCartInfoList() {
		List<CartInfoModel> list=new ArrayList<CartInfoModel>();
		Cursor cursor = null;
		try {
			cursor=mDataBase.query(NAME, null, null, null, null, null, null);
			if(cursor!=null && cursor.getCount() > 0)
			{
				while(cursor.moveToNext()) {
					CartInfoModel info = new CartInfoModel();
					info.setProductId(cursor.getString(cursor.getColumnIndex(PRODUCT_ID)));
					info.setApplication(cursor.getString(cursor.getColumnIndex(APPLICATION)));
					info.setIconUrl(cursor.getString(cursor.getColumnIndex(ICON_URL)));
					info.setParentProductId(cursor.getString(cursor.getColumnIndex(PARENT_PRODUCT_ID)));
					info.setRating(cursor.getString(cursor.getColumnIndex(RATING)));
					info.setShipToHome(cursor.getString(cursor.getColumnIndex(SHIP_TO_HOME)));
					info.setStorePickup(cursor.getString(cursor.getColumnIndex(STORE_PICKUP)));
					info.setStoreId(cursor.getInt(cursor.getColumnIndex(STORE_ID)));
					info.setProductName(cursor.getString(cursor.getColumnIndex(PRODUCT_NAME)));
					info.setCorePrice(cursor.getString(cursor.getColumnIndex(CORE_PRICE)));
					info.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
					info.setPartNumber(cursor.getString(cursor.getColumnIndex(PART_NUMBER)));
					info.setWarranty(cursor.getString(cursor.getColumnIndex(WARRANTY)));
					info.setQuantity(cursor.getInt(cursor.getColumnIndex(QUANTITY)));
					info.setDealId(cursor.getString(cursor.getColumnIndex(DEAL_ID)));		
					// Vehicle IDs are stored as text. Numeric text parses here, while SQLite reads
					// non-numeric text as 0.
					info.setVehicleId(cursor.getInt(cursor.getColumnIndex(VEHICLE_ID)));			
					info.setSavingMessage(cursor.getString(cursor.getColumnIndex(SAVING_MESSAGE)));
					info.setShippingMethod(cursor.getString(cursor.getColumnIndex(SHIPPING_METHOD)));
					info.setUnavailableShippingMethod(cursor.getString(cursor.getColumnIndex(UNAVAILABLE_SHIPPING_METHOD)));
					list.add(info);
				}
			}
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return list;
	}

	@Override
	public List<CartInfoModel> createCartInfoList(List<CartItemResponse> list) {
		List<CartInfoModel> cartInfoModels = new ArrayList<CartInfoModel>();
		clearDB();
		for (CartItemResponse cartItem : list) {
			CartInfoModel info = new CartInfoModel();
			info.setProductId(cartItem.getProductID());
			info.setIconUrl(cartItem.getImage_URL());
			info.setProductName(cartItem.getProduct_Name());
			info.setParentProductId(cartItem.getCommerceItemId());
			info.setPartNumber(cartItem.getPart_Number());
			info.setPrice(cartItem.getPrice());	
			info.setShipToHome(cartItem.getShippingMethod());
			info.setStorePickup(cartItem.getStoreAvailablity());
			// An empty or null warranty leaves the model's default value in place.
			if(!TextUtils.isEmpty(cartItem.getWarranty()))
				info.setWarranty(cartItem.getWarranty());
			cartInfoModels.add(info);
		}
		return cartInfoModels;
	}
	@Override
	public void clearDB() {
		synchronized (LOCK) {
		try {
			mDataBase.delete(NAME, null, null);
		} catch (Exception e) {
			AZLogger.exceptionLog(e);
			AZLogger.debugLog(getClass().getName(), e.getLocalizedMessage());
		}
	}
	}

	@Override
	public int insertCartInfo(CartInfoModel dataInfo) {
		List<CartInfoModel> list = new ArrayList<CartInfoModel>();
		list.add(dataInfo);
		insertCartInfoList(list);
		return getTotalCartItems();
	}

	@Override
	public boolean insertCartInfoList(List<CartInfoModel> dataInfoList) {
		synchronized (LOCK) {
		if(dataInfoList!=null)
		{
			for (CartInfoModel dinfo : dataInfoList) {
				ContentValues cv = new ContentValues();
			    cv.put(PRODUCT_ID,dinfo.getProductId());
			    cv.put(APPLICATION,dinfo.getApplication());
			    cv.put(ICON_URL,dinfo.getIconUrl());
			    cv.put(PARENT_PRODUCT_ID,dinfo.getParentProductId());
			    cv.put(RATING,dinfo.getRating());
			    cv.put(SHIP_TO_HOME,dinfo.getShipToHome());
			    cv.put(STORE_PICKUP,dinfo.getStorePickup());
			    cv.put(STORE_ID,dinfo.getStoreId());
			    cv.put(PRODUCT_NAME,dinfo.getProductName());
			    cv.put(CORE_PRICE,dinfo.getCorePrice());
			    cv.put(PRICE,dinfo.getPrice());
			    cv.put(PART_NUMBER,dinfo.getPartNumber());
			    cv.put(WARRANTY,dinfo.getWarranty());
			    cv.put(QUANTITY,dinfo.getQuantity());
			    cv.put(DEAL_ID,dinfo.getDealId());
			    cv.put(VEHICLE_ID,dinfo.getVehicleId());
			    cv.put(SAVING_MESSAGE,dinfo.getSavingMessage());
			    cv.put(SHIPPING_METHOD,dinfo.getShippingMethod());
			    cv.put(UNAVAILABLE_SHIPPING_METHOD,dinfo.getUnavailableShippingMethod());		
			    mDataBase.insertWithOnConflict(NAME, null, cv,SQLiteDatabase.CONFLICT_IGNORE);
			}
			return true;
		}
		return false;
	}
	}

	@Override
	public boolean updateCartInfoItem(CartInfoModel dataInfo) {
		List<CartInfoModel> list = new ArrayList<CartInfoModel>();
		list.add(dataInfo);
		// Holding LOCK across both the delete and the insert stops other locked writers from
		// running between them. With a null product ID nothing is deleted and the insert adds
		// another row, because UNIQUE does not reject repeated NULLs.
		synchronized (LOCK) {
		// The stored row for this product ID is removed first so the new values take its place.
		if(dataInfo.getProductId()!=null)
			mDataBase.delete(NAME, PRODUCT_ID+"=?", new String[]{dataInfo.getProductId()});
		return insertCartInfoList(list);
		}
	}
	@Override
	public CartInfoModel getCartInfoItem(String productId) {
		
		return null;
	}
}
