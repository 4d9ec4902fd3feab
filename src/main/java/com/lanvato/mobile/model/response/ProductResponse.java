/*
 * Holds a short summary of one product, bound from JSON by Jackson 1.x on top of the shared
 * BaseModelResponse fields. Every property, including the deal flag, is a String taken from the
 * payload without parsing. Each field and its two accessors carry the same key, so they bind as
 * one property. Its keys are a subset of those in ProductListResponse.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys with no matching property are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductResponse extends BaseModelResponse {
	@JsonProperty("application")
	private String application;
	/**
	 * This is kept as text, unlike the boolean of the same key in ProductListResponse, so callers
	 * must compare text rather than test a flag. An absent key leaves null, not false.
	 */
	@JsonProperty("hasDeal")
	private String hasDeal;
	/**
	 * The JSON key uses an underscore, so the field and accessors keep that spelling to match it.
	 */
	@JsonProperty("icon_url")
	private String icon_url;
	@JsonProperty("name")
	private String name;
	@JsonProperty("partNumber")
	private String partNumber;

	/**
	 * The price is stored as received, and no numeric parsing or currency handling happens here.
	 */
	@JsonProperty("price")
	private String price;
	@JsonProperty("productId")
	private String productId;
	@JsonProperty("rating")
	private String rating;

	@JsonProperty("shipToHome")
	private String shipToHome;
	@JsonProperty("storePickUp")
	private String storePickUp;
	/**
	 * The key is matched exactly as spelled, and renaming it would stop the value from binding.
	 */
	@JsonProperty("warrenty")
	private String warrenty;


	@JsonProperty("application")
	public String getApplication ( ) {
		return application;
	}

	@JsonProperty("hasDeal")
	public String getHasDeal ( ) {
		return hasDeal;
	}

	@JsonProperty("icon_url")
	public String getIcon_url ( ) {
		return icon_url;
	}

	@JsonProperty("name")
	public String getName ( ) {
		return name;
	}

	@JsonProperty("partNumber")
	public String getPartNumber ( ) {
		return partNumber;
	}


	@JsonProperty("price")
	public String getPrice ( ) {
		return price;
	}

	@JsonProperty("productId")
	public String getProductId ( ) {
		return productId;
	}

	@JsonProperty("rating")
	public String getRating ( ) {
		return rating;
	}


	@JsonProperty("shipToHome")
	public String getShipToHome ( ) {
		return shipToHome;
	}

	@JsonProperty("storePickUp")
	public String getStorePickUp ( ) {
		return storePickUp;
	}

	@JsonProperty("warrenty")
	public String getWarrenty ( ) {
		return warrenty;
	}


	@JsonProperty("application")
	public void setApplication ( String application ) {
		this.application = application;
	}

	@JsonProperty("hasDeal")
	public void setHasDeal ( String hasDeal ) {
		this.hasDeal = hasDeal;
	}

	@JsonProperty("icon_url")
	public void setIcon_url ( String icon_url ) {
		this.icon_url = icon_url;
	}
	@JsonProperty("name")
	public void setName ( String name ) {
		this.name = name;
	}

	@JsonProperty("partNumber")
	public void setPartNumber ( String partNumber ) {
		this.partNumber = partNumber;
	}

	@JsonProperty("price")
	public void setPrice ( String price ) {
		this.price = price;
	}

	@JsonProperty("productId")
	public void setProductId ( String productId ) {
		this.productId = productId;
	}

	@JsonProperty("rating")
	public void setRating ( String rating ) {
		this.rating = rating;
	}

	@JsonProperty("shipToHome")
	public void setShipToHome ( String shipToHome ) {
		this.shipToHome = shipToHome;
	}

	@JsonProperty("storePickUp")
	public void setStorePickUp ( String storePickUp ) {
		this.storePickUp = storePickUp;
	}

	@JsonProperty("warrenty")
	public void setWarrenty ( String warrenty ) {
		this.warrenty = warrenty;
	}
}
