/*
 * Holds one product entry of a shelf listing, which Jackson reads into plain string fields. Every
 * value stays a string, including price, rating and the flag-like hasDeal, shipToHome and
 * storePickUp. Callers therefore do any numeric or boolean parsing and must handle null for
 * missing keys. There is no ignoreUnknown, so the mapper's settings decide what happens to
 * unexpected keys. ProductShelfModel keeps these in its "products" list.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductModel {

	@JsonProperty("application")
	private String application;

	@JsonProperty("hasDeal")
	private String hasDeal;

	/**
	 * This is the only snake-case key; the Java name iconUrl does not change it.
	 */
	@JsonProperty("icon_url")
	private String iconUrl;

	@JsonProperty("name")
	private String name;

	@JsonProperty("partNumber")
	private String partNumber;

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
	 * Both the key and the field are spelled "warrenty", so a payload that spells the key
	 * differently leaves this null.
	 */
	@JsonProperty("warrenty")
	private String warrenty;

	public String getApplication() {
		return application;
	}

	public String getHasDeal() {
		return hasDeal;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getName() {
		return name;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getRating() {
		return rating;
	}

	public String getShipToHome() {
		return shipToHome;
	}

	public String getStorePickUp() {
		return storePickUp;
	}

	public String getWarrenty() {
		return warrenty;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public void setHasDeal(String hasDeal) {
		this.hasDeal = hasDeal;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setShipToHome(String shipToHome) {
		this.shipToHome = shipToHome;
	}

	public void setStorePickUp(String storePickUp) {
		this.storePickUp = storePickUp;
	}

	public void setWarrenty(String warrenty) {
		this.warrenty = warrenty;
	}

}
