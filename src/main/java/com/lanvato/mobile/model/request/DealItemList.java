/*
 * Holds an item's SKU id, product id and quantity, all as strings, and moves them two ways:
 * Jackson maps them to JSON keys, and Android's Parcelable support writes and reads them. The
 * parcel layout is positional: writeToParcel writes itemSkuId, productId, then quantity, and the
 * Parcel constructor reads back in that same order.
 */
package com.lanvato.mobile.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class DealItemList implements Parcelable {
	@JsonIgnore
	public static final Parcelable.Creator<DealItemList> CREATOR = new DealItemListCreator();
	@JsonProperty("itemSkuId")
	private String itemSkuId;
	@JsonProperty("productId")
	private String productId;
	@JsonProperty("quantity")
	private String quantity;

	public DealItemList() {

	}

	/**
	 * Read order must match writeToParcel exactly, or values shift into the wrong fields.
	 */
	@JsonIgnore
	public DealItemList(Parcel in) {
		itemSkuId = in.readString();
		productId = in.readString();
		quantity = in.readString();
	}

	@Override
	@JsonIgnore
	public int describeContents() {

		return 0;
	}

	/**
	 * @return the itemSkuId
	 */
	public String getItemSkuId() {
		return itemSkuId;
	}

	/**
	 * @return the productId
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * @return the quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * @param itemSkuId
	 *            the itemSkuId to set
	 */
	public void setItemSkuId(String itemSkuId) {
		this.itemSkuId = itemSkuId;
	}

	/**
	 * @param productId
	 *            the productId to set
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	@JsonIgnore
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemSkuId);
		dest.writeString(productId);
		dest.writeString(quantity);

	}

}
