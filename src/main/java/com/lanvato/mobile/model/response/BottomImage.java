/*
 * Jackson-mapped image entry with an action URL, an image URL, a name and an "@type" value. A
 * static helper builds a list of these from banner entries.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BottomImage implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("actionURL")
	private String actionURL;
	@JsonProperty("imageURL")
	private String imageURL;
	@JsonProperty("name")
	private String name;
	@JsonProperty("@type")
	private String _type;
	
	@JsonProperty("actionURL")
	public String getActionURL() {
		return actionURL;
	}
	@JsonProperty("imageURL")
	public String getImageURL() {
		return imageURL;
	}
	@JsonProperty("name")
	public String getName() {
		return name;
	}
	@JsonProperty("@type")
	public String get_type() {
		return _type;
	}
	@JsonProperty("actionURL")
	public void setActionURL(String actionURL) {
		this.actionURL = actionURL;
	}
	@JsonProperty("imageURL")
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}
	@JsonProperty("@type")
	public void set_type(String type) {
		this._type = type;
	}
	/**
	 * Maps each banner's action, url and position to actionURL, imageURL and name, keeping list
	 * order and leaving _type null. An empty list gives an empty result, while a null list throws
	 * NullPointerException from the loop.
	 */
	public static List<BottomImage> copyFrom(List<BannerListModelResponse> banners) {
		List<BottomImage> botImages = new ArrayList<BottomImage>();
		for(BannerListModelResponse banner : banners){
			BottomImage botImage = new BottomImage();
			botImage.setActionURL(banner.getAction());
			botImage.setImageURL(banner.getUrl());
			botImage.setName(banner.getPosition());
			botImages.add(botImage);
		}
		return botImages;
	}
	
}
