/*
 * Represents one promotional target: a class string, a description, an external link and an image
 * URL. Jackson reads it from JSON, and copyFrom builds instances from banner entries. On output,
 * properties that are null are left out of the JSON because of the NON_NULL inclusion. Unknown
 * keys are skipped on input.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TargetItem implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The reserved word "class" is mapped onto an underscored field, with the accessors getClass_
	 * and setClass_, since Object.getClass is final and cannot be overridden.
	 */
	@JsonProperty("class")
	private String _class;		
	
	@JsonProperty("description")
	private String description;
	
	@JsonProperty("externalLink")
	private String externalLink;
	
	@JsonProperty("imageUrl")	
	private String imageUrl;
	
	
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}
	
	@JsonProperty("externalLink")
	public String getExternalLink() {
		return externalLink;
	}

	@JsonProperty("imageUrl")
	public String getImageUrl() {
		return imageUrl;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("externalLink")
	public void setExternalLink(String externalLink) {
		this.externalLink = externalLink;
	}

	@JsonProperty("imageUrl")
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	/**
	 * Builds one TargetItem per banner, in the same order, by copying action into externalLink,
	 * url into imageUrl and position into description. For example, a banner with action "A", url
	 * "U" and position "P" becomes a target with externalLink "A", imageUrl "U" and description
	 * "P". The class field is never set, so it stays null and is omitted on output. An empty input
	 * gives an empty list, and a null input throws a NullPointerException at the loop.
	 */
	public static List<TargetItem> copyFrom(List<BannerListModelResponse> items) {
		List<TargetItem> returnList = new ArrayList<TargetItem>();
		for (BannerListModelResponse item : items) {
			TargetItem target = new TargetItem();
			target.setExternalLink(item.getAction());
			target.setImageUrl(item.getUrl());
			target.setDescription(item.getPosition());
			returnList.add(target);
		}
		return returnList;
	}

}
