/*
 * Models the deals landing page. Only the category list and the class value come from JSON. The
 * spotlight ad, featured ad and spotlight deal lists are marked ignored, so they are filled and
 * read only through their setters and getters in code.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Unknown keys are skipped when read; null fields are left out when written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealsLandingPage extends BaseModelResponse {
	
	
	/**
	 * Bound to the lowercase key "dealcategory". It starts as an empty list, so a reply without
	 * categories gives an empty list.
	 */
	@JsonProperty("dealcategory")
	private List<Dealcategory> mDealCategory = new ArrayList<Dealcategory>();
	
	@JsonProperty("class")
	private String _class;
	
	/**
	 * Each ignored list starts empty, so its getter returns a list that is not null until a setter
	 * is passed null.
	 */
	@JsonIgnore
	private List<SpotlightDealsAd> spotDealsAd = new ArrayList<SpotlightDealsAd>();
	
	@JsonIgnore
	private List<FeaturedDealsAd> featuredDealsAd = new ArrayList<FeaturedDealsAd>();
	
	@JsonIgnore
	private List<SpotlightDeal> spotlightDeals = new ArrayList<SpotlightDeal>();

	public List<Dealcategory> getDealCategory() {
		return mDealCategory;
	}

	@JsonIgnore
	public List<FeaturedDealsAd> getFeaturedDealsAd() {
		return featuredDealsAd;
	}

	@JsonIgnore
	public List<SpotlightDealsAd> getSpotDealsAd() {
		return spotDealsAd;
	}

	@JsonIgnore
	public List<SpotlightDeal> getSpotlightDeals() {
		return spotlightDeals;
	}

	@JsonIgnore
	public String get_class() {
		return _class;
	}

	public void setDealCategory(List<Dealcategory> mDealCategory) {
		this.mDealCategory = mDealCategory;
	}

	@JsonIgnore
	public void setFeaturedDealsAd(List<FeaturedDealsAd> featuredDealsAd) {
		this.featuredDealsAd = featuredDealsAd;
	}

	@JsonIgnore
	public void setSpotDealsAd(List<SpotlightDealsAd> spotDealsAd) {
		this.spotDealsAd = spotDealsAd;
	}

	@JsonIgnore
	public void setSpotlightDeals(List<SpotlightDeal> spotlightDeals) {
		this.spotlightDeals = spotlightDeals;
	}

	@JsonIgnore
	public void set_class(String _class) {
		this._class = _class;
	}
}
