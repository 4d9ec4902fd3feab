/*
 * Jackson-mapped reply describing dynamic screen content: banners, fixed images, slider images, a
 * version and an update date. It also holds a root type that the JSON keys do not set. It extends
 * BaseModelResponse, and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.database.DynamicTable.AZ_DYNAMIC_ROOT_TYPE;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BannersModelResponse extends BaseModelResponse {
	@JsonProperty("banners")
	private List<BannerListModelResponse> banners;
	/**
	 * Fixed images and slider entries share the SliderListModelResponse element type.
	 */
	@JsonProperty("fixedImageList")
	private List<SliderListModelResponse> fixedImageList;
	@JsonProperty("sliderList")
	private List<SliderListModelResponse> sliderList;
	@JsonProperty("version")
	private String version;
	/**
	 * Kept as the raw string from the server; it is not parsed into a date.
	 */
	@JsonProperty("update_date")
	private String update_date;
	/**
	 * Defaults to HOME when nothing sets it. Its public getter and setter still let Jackson map it
	 * under the name "type".
	 */
	private AZ_DYNAMIC_ROOT_TYPE type = AZ_DYNAMIC_ROOT_TYPE.HOME;
	
	public List<BannerListModelResponse> getBanners() {
		return banners;
	}
	public List<SliderListModelResponse> getFixedImageList() {
		return fixedImageList;
	}
	public List<SliderListModelResponse> getSliderList() {
		return sliderList;
	}
	public AZ_DYNAMIC_ROOT_TYPE getType() {
		return type;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public String getVersion() {
		return version;
	}
	public void setBanners(List<BannerListModelResponse> banners) {
		this.banners = banners;
	}
	public void setFixedImageList(List<SliderListModelResponse> fixedImageList) {
		this.fixedImageList = fixedImageList;
	}
	public void setSliderList(List<SliderListModelResponse> sliderListModelResponse) {
		this.sliderList = sliderListModelResponse;
	}
	public void setType(AZ_DYNAMIC_ROOT_TYPE type) {
		this.type = type;
	}
	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
