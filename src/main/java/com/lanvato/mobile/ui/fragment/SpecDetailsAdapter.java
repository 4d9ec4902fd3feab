/*
 * Binds SpecificationDetail entries to rows of az_spec_details_item. New rows are inflated once,
 * and recycled rows keep their views through a SpecDetailsViewHolder stored as the tag. Each row
 * shows the detail text, a caution block joined from the caution list, and an image loaded through
 * the owning fragment's host image manager. Any of the three that is missing is set INVISIBLE, so
 * it keeps its space in the row layout.
 */
package com.lanvato.mobile.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.SpecificationDetail;

import java.util.List;

/**
 * this class will provide UI Adapter for specification details.
 *
 */
class SpecDetailsAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView read this list directly on each call.
     */
    private final List<SpecificationDetail> mSpecDetailList;
    private final Context mContext;

    public SpecDetailsAdapter(AZSpecDetailsFragment azSpecDetailsFragment,
                              Context context, List<SpecificationDetail> specDetailList) {
        fragment = azSpecDetailsFragment;
        mContext = context;
        mSpecDetailList = specDetailList;
    }

    @Override
    public int getCount() {
        return mSpecDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SpecDetailsViewHolder holder = null;
        // Only new rows get a holder and child lookups. Recycled rows reuse the holder already in
        // their tag.
        if (convertView == null) {
            holder = new SpecDetailsViewHolder();
            convertView = vi.inflate(R.layout.az_spec_details_item, parent,
                    false);
            convertView.setTag(holder);
            holder.mSpecificationImage = (ImageView) convertView
                    .findViewById(R.id.specification_image);
            holder.textViewSpecDetail = (TextView) convertView
                    .findViewById(R.id.tv_specification_detail);
            holder.textViewCaution = (TextView) convertView
                    .findViewById(R.id.tv_caution_note);
        }

        // Read back for both new and recycled rows so the code below has one path.
        holder = (SpecDetailsViewHolder) convertView.getTag();


        // Visibility is set in both branches because a recycled row may carry the state of a
        // different entry.
        if (mSpecDetailList.get(position).getSpecificationDetail() != null) {
            holder.textViewSpecDetail.setVisibility(View.VISIBLE);
            /*Avoid null to populate on screen*/
            holder.textViewSpecDetail.setText(!TextUtils.isEmpty(mSpecDetailList.get(position).getSpecificationDetail())?mSpecDetailList.get(position).getSpecificationDetail():"");
        } else {
            holder.textViewSpecDetail.setVisibility(View.INVISIBLE);
        }
        String caution = null;
        List<String> cautionList = mSpecDetailList.get(position).getSpecificationCaution();
        // A null or empty caution list hides the caution view.
        if (cautionList != null && cautionList.size() > 0) {
            // The first item gets the heading and later items are joined with a space, so
            // ["A","B"] gives "CAUTION \nA  B" with two spaces.
            for (String cautionObj : cautionList) {
                if (caution!= null) {
                    caution = caution+" "+cautionObj;
                } else {
                    caution = "CAUTION " + "\n" + cautionObj+" ";
                }

            }
            // Reset to VISIBLE on each bind, since a recycled row may have hidden it.
            holder.textViewCaution.setVisibility(View.VISIBLE);
            holder.textViewCaution.setText(caution);
        } else {
            holder.textViewCaution.setVisibility(View.INVISIBLE);
        }
        // A null URL hides the image view. Otherwise the URL is stored as the view's
        // tag, and loading with the az_spec_default placeholder runs only when the fragment's host
        // operation is set.
        if (mSpecDetailList.get(position).getSpecificationImageURL() != null) {
            String imageURL = mSpecDetailList.get(position).getSpecificationImageURL();
            holder.mSpecificationImage.setVisibility(View.VISIBLE);
            holder.mSpecificationImage.setTag(imageURL);
            if (fragment.mBaseOperation != null) {
                fragment.mBaseOperation.getImageManager().displayImage(imageURL, holder.mSpecificationImage, R.drawable.az_spec_default);
            }
        } else {
            holder.mSpecificationImage.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * The owning fragment, read in getView to reach mBaseOperation for image loading.
     */
    final AZSpecDetailsFragment fragment;

}
