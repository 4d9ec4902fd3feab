/*
 * Describes a shipping banner with a call-to-action text and a list of image URLs, bound by
 * Jackson 1.x. Unknown keys are ignored on read, and null values are left out on write.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL, a null call-to-action is left out of the output, while an empty image list is
 * still written as [].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ShippingBannerResponse extends BaseModelResponse{

	@JsonProperty("Banner Call-To-Action")
	private String banner_Call_To_Action;
	
	/**
	 * Starts as an empty list, so the getter does not return null unless setImage_URL is passed
	 * null.
	 */
	@JsonProperty("Image URL")
	private List<String> image_URL = new ArrayList<String>();

	public String getBanner_Call_To_Action() {
		return banner_Call_To_Action;
	}

	public List<String> getImage_URL() {
		return image_URL;
	}

	public void setBanner_Call_To_Action(String banner_Call_To_Action) {
		this.banner_Call_To_Action = banner_Call_To_Action;
	}

	public void setImage_URL(List<String> image_URL) {
		this.image_URL = image_URL;
	}
	
}
