/*
 * Defines the cart table's name, its column names and its creation SQL, plus the operations
 * CartTable carries out on it. LOCK is an interface constant, so it is one object shared by every
 * implementation and it serializes their writes.
 */
package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.CartInfoModel;
import com.lanvato.mobile.model.response.CartItemResponse;

import java.util.List;

public interface CartTableDAO {	
	/**
	 * Each string is both the SQL column name and the ContentValues key. Renaming one changes the
	 * schema and every insert and query at the same time.
	 */
	String NAME="cart",APPLICATION="application",ICON_URL="icon_url",PARENT_PRODUCT_ID="parentProductId",RATING="rating",
	    PART_NUMBER="part_Number",PRICE="price",SHIP_TO_HOME="shipToHome",STORE_PICKUP="storePickUp",CORE_PRICE="core_Price",
		PRODUCT_NAME="product_Name",PRODUCT_ID="product_ID",WARRANTY="warranty",
		QUANTITY="quantity",DEAL_ID="dealID",VEHICLE_ID="vehicleId",STORE_ID="storeId",
		SAVING_MESSAGE="saving_Message",SHIPPING_METHOD="shipping_Method",UNAVAILABLE_SHIPPING_METHOD="unavailable_Shipping_Method";
	
	void closeDB();
	List<CartItemResponse> getCartList();
	int insertCartList(List<CartItemResponse> list);
	boolean removeCart(Context mContext);	
	Object LOCK=new Object();
	
	void clearDB();

	int insertCartInfo(CartInfoModel dataInfo);

	boolean insertCartInfoList(List<CartInfoModel> dataInfoList);

	boolean updateCartInfoItem(CartInfoModel dataInfo);

	List<CartInfoModel> getCartInfoList();

	CartInfoModel getCartInfoItem(String productId);
	List<CartInfoModel> createCartInfoList(List<CartItemResponse> list);
	
	/**
	 * Expands to a table of 19 TEXT columns with UNIQUE(product_ID). Numbers put into these
	 * columns are stored as text, and getInt or getDouble parse them back. SQLite lets many rows
	 * share a NULL product_ID, so only non-null IDs are deduplicated.
	 */
	public static final String CREATE_TABLE
	= String.format("CREATE TABLE %s (%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT,"
			+ "%s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s TEXT, UNIQUE(%s))", NAME,APPLICATION,ICON_URL,PARENT_PRODUCT_ID,RATING,
			SHIP_TO_HOME,STORE_PICKUP,PRODUCT_NAME,CORE_PRICE,PRICE,PART_NUMBER,WARRANTY,QUANTITY,DEAL_ID,VEHICLE_ID,STORE_ID,
			PRODUCT_ID,SAVING_MESSAGE,SHIPPING_METHOD,UNAVAILABLE_SHIPPING_METHOD,PRODUCT_ID);

}
