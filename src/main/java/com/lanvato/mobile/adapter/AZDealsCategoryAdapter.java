/*
 * Shows deal items with a title, an expiration line, a message and a background image. New rows
 * are inflated from a fixed layout, their image container is made visible, and their views are
 * cached in a holder stored as the row's tag. On every bind the expiration date string is
 * reformatted for display, and the image is requested through the image manager when one was
 * given.
 */
package com.lanvato.mobile.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvato.mobile.R;
import com.lanvato.mobile.model.response.DealShelfItem;
import com.lanvato.mobile.util.AZImageManager;
import com.lanvato.mobile.util.AZLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for categories in deals category screen
 *
 */
public class AZDealsCategoryAdapter extends EndlessAdapter<DealShelfItem> {
    /**
     * May be null, in which case no image is requested for any row.
     */
    AZImageManager mImageManager = null;

    public AZDealsCategoryAdapter(FragmentActivity context, List<DealShelfItem> list, AZImageManager imageManager) {
        // Passes the application context rather than the activity, so inflation here uses the
        // application's context.
        super(context.getApplicationContext(), list, R.layout.deal_category_item_layout);
        this.mImageManager = imageManager;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AZDealsCategoryAdapter$ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            holder = new AZDealsCategoryAdapter$ViewHolder();
            // The image container is made visible only when a row is first inflated; recycled rows
            // keep the visibility they already have.
            view = inflater.inflate(mLayoutId, viewGroup, false);
            ((LinearLayout) view.findViewById(R.id.shelf_image_container)).setVisibility(View.VISIBLE);
            view.setTag(holder);
            holder.mDealItemTitle = (TextView) view.findViewById(R.id.shelf_title);
            holder.mDealItemExpiration = (TextView) view.findViewById(R.id.expirations);
            holder.mDealItemDescription = (TextView) view.findViewById(R.id.shelf_desc);
            holder.mDealItemImage = (ImageView) view.findViewById(R.id.shelf_img);
        } else {
            holder = (AZDealsCategoryAdapter$ViewHolder) view.getTag();
        }
        DealShelfItem dealItem = getItem(position);
        holder.mDealItemTitle.setText(dealItem.getName());
        String expDate = dealItem.getExpirationDate();
        // Locale.US keeps the parse and the English month abbreviations the same whatever the
        // device locale is.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
        try {
            // A year-month-day string becomes a three-letter month, a two-digit day, a comma and
            // the year, with no space after the comma.
            Date date = df.parse(expDate);
            holder.mDealItemExpiration.setText("Expiration: " + outFormat.format(date));
        } catch (ParseException e) {
            holder.mDealItemExpiration.setText("");
            AZLogger.exceptionLog(e);
        }
        holder.mDealItemDescription.setText(dealItem.getDealMessage());
        // The image URL is stored as the view's tag before the load is requested.
        holder.mDealItemImage.setTag(dealItem.getDealBackgroundImageUrl());
        if (this.mImageManager != null) {
            this.mImageManager.displayImage(dealItem.getDealBackgroundImageUrl(), holder.mDealItemImage, R.drawable.default_thumnail);
        }
        return view;
    }
}
