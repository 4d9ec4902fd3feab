/*
 * A generic ArrayAdapter base that keeps its own references to the list, context and layout id so
 * subclasses can use them in getView; the count and items are read from that stored list.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class EndlessAdapter<T> extends ArrayAdapter<T> {

	protected List<T>	mItemList;
	protected Context	mContext;
	protected int	mLayoutId;

	public EndlessAdapter(final Context context, final List<T> copyList, final int id) {
		super(context, id, copyList);
		this.mItemList = copyList;
		this.mContext = context;
		this.mLayoutId = id;
	}

	@Override
	public int getCount() {
		return this.mItemList.size();
	}

	@Override
	public T getItem(final int position) {
		return this.mItemList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The id comes from the item's hashCode, so equal items share an id.
		return this.mItemList.get(position).hashCode();
	}
}
