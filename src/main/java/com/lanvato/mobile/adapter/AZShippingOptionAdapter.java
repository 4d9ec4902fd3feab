/*
 * Binds a list of ShippingMethod entries to rows that show a name, a dollar price, a free-text
 * label and a radio button. getView reuses row views through a ViewHolder kept as the view's tag,
 * so each bind must reset the strike-through, the label visibility and the checked state that a
 * recycled row may carry. When a method is marked selected, its radio button and position are
 * handed to the AZShippingOption given at construction, so that object learns which row is checked
 * each time that row is drawn.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.ShippingMethod;
import com.lanvato.mobile.ui.control.AZShippingOption;
import com.lanvato.mobile.util.AZLogger;
import com.lanvato.mobile.util.AZUtils;

import java.util.ArrayList;

public class AZShippingOptionAdapter extends BaseAdapter {

	private final Context				mContext;
	private final ArrayList<ShippingMethod>	mShippingOptionArrayList;
	/**
	 * May be null; getView checks it before reporting the selected row.
	 */
	private AZShippingOption			mFragment						= null;

	public AZShippingOptionAdapter(final Context context, final ArrayList<ShippingMethod> shippingOptions,
			final AZShippingOption fragment) {
		// The list is stored as passed, not copied, so later changes to it show up once the view
		// is redrawn.
		this.mShippingOptionArrayList = shippingOptions;
		this.mContext = context;
		this.mFragment = fragment;
	}

	@Override
	public int getCount() {
		return this.mShippingOptionArrayList.size();
	}

	@Override
	public ShippingMethod getItem(final int position) {
		AZLogger.debugLog("control", "inside getItem");
		return this.mShippingOptionArrayList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		AZLogger.debugLog("control", "inside getItemId");
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		AZLogger.debugLog("control", "inside getView");
		ViewHolder holder = null;
		View rowView = convertView;
		// No recycled row is available, so one is inflated and its child views are looked up once
		// and cached in the holder.
		if (rowView == null) {
			final LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.az_shipping_option_item, null);
			holder = new ViewHolder();
			holder.mShippingMethodName = (TextView) rowView.findViewById(R.id.shipping_method_name);
			// The formatted price is written into the view with id business_days.
			holder.mPrice = (TextView) rowView.findViewById(R.id.business_days);
			holder.mFreeText = (TextView) rowView.findViewById(R.id.free_text);
			holder.mRadioButton = (RadioButton) rowView.findViewById(R.id.shippingoptionfragment_row_rb);
			rowView.setTag(holder);
		}
		else {
			holder = (ViewHolder) rowView.getTag();
		}
		holder.mShippingMethodName.setText(this.getItem(position).getShippingMethod() + " " + " : ");
		holder.mPrice.setText(this.mContext.getString(R.string.RS_dollar_sigh)
				+ AZUtils.getPriceFormat(this.getItem(position).getAmount()));
		// A discounted method gets its price struck through and the free label shown.
		if (this.getItem(position).getDiscounted()) {
			holder.mPrice.setPaintFlags(holder.mPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mPrice.setText(this.mContext.getString(R.string.RS_dollar_sigh) + this.getItem(position).getAmount());
			holder.mFreeText.setVisibility(View.VISIBLE);
		}
		else {
			// Clearing the flag is needed because a recycled row may come from a discounted item;
			// without it a full-price row would still appear struck through.
			holder.mPrice.setPaintFlags(holder.mPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder.mFreeText.setVisibility(View.GONE);
		}

		// Set on every bind, so a reused radio button never keeps the checked state of the row it
		// showed before.
		holder.mRadioButton.setChecked(this.getItem(position).getSelected());
		if (this.getItem(position).getSelected()) {
			// Runs on every redraw of the selected row, so the same position can be reported many
			// times.
			if (this.mFragment != null) {
				this.mFragment.setSelectedView(holder.mRadioButton, position);
			}
		}
		return rowView;
	}

	/**
	 * Caches the four child views of a row so that rebinding skips findViewById.
	 */
	public class ViewHolder {

		TextView					mShippingMethodName;
		TextView					mPrice;
		TextView					mFreeText;
		RadioButton					mRadioButton;

	}
}
