package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.VehicleTsbAtgResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.List;

/**
 * Shows one bulletin per row with its title, date and number, using the row layout handed to
 * EndlessAdapter.
 */
public class AZTechnicalServiceBulletinAdapter extends EndlessAdapter<VehicleTsbAtgResponse> {

	public AZTechnicalServiceBulletinAdapter(final Context context, final List<VehicleTsbAtgResponse> tsbResponse) {
		super(context, tsbResponse, R.layout.az_technical_service_bulletin_listitem_detail);
	}

	// Reuse this view
	// Step 1. When an item loads for the first time, we inflate a new view from the layout defined in XML
	// Step 2. Create and initialize view holder
	// Step 3. Set view holder as tag for your ListView item view
	// Step 4. On subsequent loads for this view, we simply retrieve the tag instead of re-inflating it
	// Step 5. Extract subviews from the view holder as necessary
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		AZLogger.debugLog("control", "inside getView");
		ViewHolder holder = null;
		View rowView = convertView;
		if (rowView == null) {
			final LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// mLayoutId is the layout given to the constructor, so that layout must contain the
			// three bulletin text views looked up below.
			rowView = inflater.inflate(this.mLayoutId, null);
			holder = new ViewHolder();
			holder.mTitleHeader = (TextView) rowView.findViewById(R.id.tsb_detail_tv_title);
			holder.mDateHeader = (TextView) rowView.findViewById(R.id.tsb_detail_tv_bulletin_date);
			holder.mNumberHeader = (TextView) rowView.findViewById(R.id.tsb_detail_tv_bulletin_no);
			rowView.setTag(holder);
		}
		else {
			holder = (ViewHolder) rowView.getTag();
		}
		// All three fields are rewritten on every call, so a recycled row keeps nothing from its
		// previous item.
		holder.mTitleHeader.setText(this.getItem(position).getMTitle());
		holder.mDateHeader.setText(this.getItem(position).getMDate());
		holder.mNumberHeader.setText(this.getItem(position).getMNumber());
		return rowView;
	}

	public class ViewHolder {

		TextView mTitleHeader;
		TextView mDateHeader;
		TextView mNumberHeader;

	}

}
