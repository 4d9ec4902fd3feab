package com.lanvato.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.RecallModelResponse;
import com.lanvato.mobile.util.AZLogger;

import java.util.List;

/**
 * The Class AZRecallAdapter.
 */
public class AZRecallAdapter extends EndlessAdapter<RecallModelResponse>{

	/**
	 * Instantiates a new aZ recall adapter.
	 *
	 * @param mContext the m context
	 * @param mRowItemList the m row item list
	 * @param mLayoutId the m layout id
	 */
	public AZRecallAdapter(Context mContext,
			List<RecallModelResponse> mRowItemList, int mLayoutId) {
		// mContext and mLayoutId, used in getView, come from the superclass.
		super(mContext, mRowItemList, mLayoutId);
	}
	
	/**
	 * The Class ViewHolder.
	 */
	public class ViewHolder {
		
		TextView mTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		AZLogger.debugLog("control", "inside getView");
		ViewHolder holder;
		// A view is inflated only when none is recycled. A recycled view brings its holder as its
		// tag, so findViewById runs once per view.
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(mLayoutId, null);

			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.cac_list_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RecallModelResponse item = getItem(position);
		holder.mTextView.setText(item.getMTitle());
		return convertView;
		
	}
}
