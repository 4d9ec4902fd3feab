/*
 * Landing page payload holding two ad lists, featured and spotlight, plus a "class" tag. Both
 * lists start empty, so readers get an empty list rather than null when a key is missing.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Fixes the output order to class, featuredDealsAds, spotlightDealsAds, and any other properties
 * are written after these three. NON_NULL drops a null class tag, but an empty list is still
 * written, e.g. as "featuredDealsAds":[].
 */
@JsonPropertyOrder({"class", "featuredDealsAds", "spotlightDealsAds"})
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealImageLandingPageResponse extends BaseModelResponse{

	@JsonProperty("class")
	private String _class;
	@JsonProperty("featuredDealsAds")
	private List<FeaturedDealsAd> featuredDealsAds = new ArrayList<>();
	@JsonProperty("spotlightDealsAds")
	private List<SpotlightDealsAd> spotlightDealsAds = new ArrayList<>();

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("featuredDealsAds")
	public List<FeaturedDealsAd> getFeaturedDealsAds() {
		return featuredDealsAds;
	}

	@JsonProperty("featuredDealsAds")
	public void setFeaturedDealsAds(List<FeaturedDealsAd> featuredDealsAds) {
		this.featuredDealsAds = featuredDealsAds;
	}

	@JsonProperty("spotlightDealsAds")
	public List<SpotlightDealsAd> getSpotlightDealsAds() {
		return spotlightDealsAds;
	}

	@JsonProperty("spotlightDealsAds")
	public void setSpotlightDealsAds(List<SpotlightDealsAd> spotlightDealsAds) {
		this.spotlightDealsAds = spotlightDealsAds;
	}



}
