/*
 * Package-private factory that the CREATOR field hands to Android's Parcelable machinery to
 * rebuild DealItemList objects and arrays.
 */
package com.lanvato.mobile.model.request;

import android.os.Parcel;
import android.os.Parcelable;

class DealItemListCreator implements Parcelable.Creator<DealItemList> {
	@Override
	public DealItemList createFromParcel(Parcel in) {
		return new DealItemList(in);
	}

	@Override
	public DealItemList[] newArray(int size) {
		return new DealItemList[size];
	}
}
