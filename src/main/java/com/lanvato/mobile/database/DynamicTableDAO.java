/*
 * Defines the dynamic_content table and the operations that store and load styles, banners,
 * sliders, font icons and fixed lists. Most of these operations are filtered by a DynamicTable
 * root type, and some also by a sub type. Its LOCK is a separate object from the cart's, so cart
 * writes and dynamic-content writes do not share a lock.
 */
package com.lanvato.mobile.database;

import android.content.Context;

import com.lanvato.mobile.model.response.BannerListModelResponse;
import com.lanvato.mobile.model.response.BannersModelResponse;
import com.lanvato.mobile.model.response.DynamicContents;
import com.lanvato.mobile.model.response.FontIcon;
import com.lanvato.mobile.model.response.SliderListModelResponse;

import java.util.List;

public interface DynamicTableDAO {
	
	/**
	 * These names are both the table's columns and the placeholders filled in the creation SQL
	 * below.
	 */
	public static final String NAME="dynamic_content",TYPE="type",SUB_TYPE="sub_type",POS_SIZE="pos_size",LOCATION="location",COLOR_ACTION="color_action";
	void closeDB();
	Object LOCK=new Object();
	boolean insertStyles(DynamicContents listResponse);
	DynamicContents getStyles();	
	boolean insertBanners(BannersModelResponse bannersModelResponse);
	public BannersModelResponse getBannerModel(DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);
	
	/**
	 * Builds a table of five columns: type, sub_type and pos_size as INTEGER, and location and
	 * color_action as TEXT. It has no key and no unique constraint, so a repeated insert adds a
	 * new row instead of replacing one.
	 */
	public static final String CREATE_TABLE
	= String.format("CREATE TABLE %s (%s INTEGER, %s INTEGER,  %s INTEGER ,%s TEXT, %s TEXT)", NAME,TYPE,SUB_TYPE,POS_SIZE,LOCATION,COLOR_ACTION,TYPE,SUB_TYPE,LOCATION);
	
	public boolean insertBannerList(BannerListModelResponse bannerModel, DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);
	public List<BannerListModelResponse> getBannerList(DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType,DynamicTable.AZ_DYNAMIC_SUB_TYPE mSubType);
	public List<SliderListModelResponse> getSliderList(DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);

	/**
	 * This overload has no sub type, unlike the getBannerList above, which filters by both root
	 * type and sub type.
	 */
	public List<BannerListModelResponse> getBannerList(
			DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);

	public void clearTableContent(DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);
	/**
	 * Both font-icon methods take a Context, and neither takes a root type.
	 */
	public FontIcon getFontIcon(Context mContext);	
	public boolean insertFontStyles(Context context, FontIcon icons);
	/**
	 * This overload stores a whole list under one root type and one sub type, while the earlier
	 * insertBannerList stores a single model under a root type only.
	 */
	public boolean insertBannerList(List<BannerListModelResponse> bannerModel,
			DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType,
			DynamicTable.AZ_DYNAMIC_SUB_TYPE mSubType);

	public List<SliderListModelResponse> getFixedList(
			DynamicTable.AZ_DYNAMIC_ROOT_TYPE mType);

	
}
