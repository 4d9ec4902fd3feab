/*
 * Holds one product's extra data, read from a JSON payload by Jackson 1.x (org.codehaus.jackson)
 * data binding and written back the same way. Each private field names the JSON key it maps to,
 * and most accessors repeat that key, so a field and its getter and setter bind to one property.
 * Prices, ratings and availability flags are kept as the raw text from the payload, and nothing
 * here parses or checks them. The nested ProductsDetails object and the two string lists are the
 * only values that are not plain text or a flag.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys in the payload that match no property here are skipped instead of failing the whole read.
 * Keys that do match must still have a compatible type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductExtraResponse  implements Serializable
{

	@JsonProperty("altPartNumber")
	private String altPartNumber;
	@JsonProperty("application")
	private String application;
	@JsonProperty("category")
	private String category;
	/**
	 * This key and the other capitalised ones below (ProductsDetails, ShipToHomeAvailable,
	 * StorePickupAvailable) are case-sensitive. A lowercase key in the payload would not bind and,
	 * because unknown keys are ignored, would be dropped silently.
	 */
	@JsonProperty("CategoryName")
	private String categoryName;
	@JsonProperty("corePrice")
	private String corePrice;
	/**
	 * This is a primitive, so the value stays false when the key is absent, and a missing flag
	 * cannot be told apart from an explicit false.
	 */
	@JsonProperty("hasDeal")
	private boolean hasDeal;
	/**
	 * The list starts empty, so an absent key leaves an empty list rather than null. An explicit
	 * JSON null still reaches the setter and replaces the list with null.
	 */
	@JsonProperty("images")
	private List<String> images = new ArrayList<String>();
	@JsonProperty("lineCode")
	private String lineCode;
	@JsonProperty("name")
	private String name;
	@JsonProperty("partTypeId")
	private String partTypeId;
	@JsonProperty("pid")
	private String pid;
	@JsonProperty("price")
	private String price;
	@JsonProperty("ProductsDetails")
	private ProductDetailsResponse productsDetails;
	@JsonProperty("rating")
	private String rating;
	@JsonProperty("rebateInfoDescription")
	private String rebateInfoDescription;
	/**
	 * The key is matched exactly as spelled here, and renaming it would stop the value from
	 * binding.
	 */
	@JsonProperty("rebateIno")
	private String rebateIno;
	@JsonProperty("recordType")
	private String recordType;
	@JsonProperty("shipToHome")
	private String shipToHome;
	@JsonProperty("ShipToHomeAvailable")
	private String shipToHomeAvailable;
	/**
	 * The same empty-list default and null rule apply as for images.
	 */
	@JsonProperty("shippingMessage")
	private List<String> shippingMessage = new ArrayList<String>();
	@JsonProperty("storePickup")
	private String storePickup;
	@JsonProperty("StorePickupAvailable")
	private String storePickupAvailable;

	private static final long serialVersionUID = 1L;


	@JsonProperty("altPartNumber")
	public String getAltPartNumber() {
		return altPartNumber;
	}

	@JsonProperty("application")
	public String getApplication() {
		return application;
	}

	@JsonProperty("category")
	public String getCategory() {
		return category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	@JsonProperty("corePrice")
	public String getCorePrice() {
		return corePrice;
	}

	/**
	 * The accessor is named with get rather than is, and the annotation ties it to the hasDeal key
	 * whatever the accessor is called.
	 */
	@JsonProperty("hasDeal")
	public boolean getHasDeal() {
		return hasDeal;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up in this
	 * object.
	 */
	@JsonProperty("images")
	public List<String> getImages() {
		return images;
	}

	@JsonProperty("lineCode")
	public String getLineCode() {
		return lineCode;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	public String getPartTypeId() {
		return partTypeId;
	}

	@JsonProperty("pid")
	public String getPid() {
		return pid;
	}

	@JsonProperty("price")
	public String getPrice() {
		return price;
	}

	@JsonProperty("ProductsDetails")
	public ProductDetailsResponse getProductsDetails() {
		return productsDetails;
	}

	@JsonProperty("rating")
	public String getRating() {
		return rating;
	}

	public String getRebateInfoDescription() {
		return rebateInfoDescription;
	}

	@JsonProperty("rebateIno")
	public String getRebateIno() {
		return rebateIno;
	}

	public String getRecordType() {
		return recordType;
	}

	public String getShipToHome() {
		return shipToHome;
	}

	public String getShipToHomeAvailable() {
		return shipToHomeAvailable;
	}

	@JsonProperty("shippingMessage")
	public List<String> getShippingMessage() {
		return shippingMessage;
	}

	public String getStorePickup() {
		return storePickup;
	}

	public String getStorePickupAvailable() {
		return storePickupAvailable;
	}

	@JsonProperty("altPartNumber")
	public void setAltPartNumber(String altPartNumber) {
		this.altPartNumber = altPartNumber;
	}

	@JsonProperty("application")
	public void setApplication(String application) {
		this.application = application;
	}

	@JsonProperty("category")
	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@JsonProperty("corePrice")
	public void setCorePrice(String corePrice) {
		this.corePrice = corePrice;
	}

	@JsonProperty("hasDeal")
	public void setHasDeal(boolean hasDeal) {
		this.hasDeal = hasDeal;
	}

	/**
	 * Keeps the given reference as it is, including null, so later changes to the caller's list
	 * are seen here.
	 */
	@JsonProperty("images")
	public void setImages(List<String> images) {
		this.images = images;
	}

	@JsonProperty("lineCode")
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	public void setPartTypeId(String partTypeId) {
		this.partTypeId = partTypeId;
	}

	@JsonProperty("pid")
	public void setPid(String pid) {
		this.pid = pid;
	}

	@JsonProperty("price")
	public void setPrice(String price) {
		this.price = price;
	}

	@JsonProperty("ProductsDetails")
	public void setProductsDetails(ProductDetailsResponse productsDetails) {
		this.productsDetails = productsDetails;
	}

	@JsonProperty("rating")
	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRebateInfoDescription(String rebateInfoDescription) {
		this.rebateInfoDescription = rebateInfoDescription;
	}

	@JsonProperty("rebateIno")
	public void setRebateIno(String rebateIno) {
		this.rebateIno = rebateIno;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public void setShipToHome(String shipToHome) {
		this.shipToHome = shipToHome;
	}

	public void setShipToHomeAvailable(String shipToHomeAvailable) {
		this.shipToHomeAvailable = shipToHomeAvailable;
	}

	@JsonProperty("shippingMessage")
	public void setShippingMessage(List<String> shippingMessage) {
		this.shippingMessage = shippingMessage;
	}

	public void setStorePickup(String storePickup) {
		this.storePickup = storePickup;
	}

	public void setStorePickupAvailable(String storePickupAvailable) {
		this.storePickupAvailable = storePickupAvailable;
	}
}
