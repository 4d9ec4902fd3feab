/*
 * Holds one product line of a deal-maker result as mapped from JSON: SKU, part and product ids,
 * brand, category, image link, quantities, a discounted unit price and a nested availability and
 * price block. Jackson fills it through the setters, and other code reads it back through the
 * getters.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Unknown JSON keys are skipped instead of failing the read, and null fields are left out when the
 * object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealMakerItem extends BaseModelResponse {

	/**
	 * Quantities arrive and stay as text, so any arithmetic on this or quantity needs parsing
	 * first, and the text may be absent or non-numeric.
	 */
	@JsonProperty("alreadyAddedQuantity")
	private String alreadyAddedQuantity;

	/**
	 * Boxed, so a missing price stays null and callers must check before unboxing.
	 */
	@JsonProperty("discUnitPrice")
	private Double discUnitPrice;

	@JsonProperty("imageUrl")
	private String imageUrl;

	@JsonProperty("itemBrandName")
	private String itemBrandName;

	@JsonProperty("itemCategoryName")
	private String itemCategoryName;

	@JsonProperty("itemSkuId")
	private String itemSkuId;

	@JsonProperty("partNumber")
	private  String partNumber;

	@JsonProperty("productId")
	private String productId;

	@JsonProperty("quantity")
	private String quantity;

	/**
	 * Nested object bound from its own JSON block; it stays null when the key is missing, so
	 * callers must check it before reaching into it.
	 */
	@JsonProperty("skuAvailabilityPriceInfo")
	private SkuAvailabilityPriceInfo skuAvailabilityPriceInfo;

	/**
	 * Maps the JSON key "class", which cannot be a Java field name, onto _class.
	 */
	@JsonProperty("class")
	private String _class;

	public String getAlreadyAddedQuantity() {
		return alreadyAddedQuantity;
	}

	/**
	 * Returns the boxed value as stored, so it may be null.
	 */
	public Double getDiscUnitPrice() {
		return discUnitPrice;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getItemBrandName() {
		return itemBrandName;
	}

	public String getItemCategoryName() {
		return itemCategoryName;
	}

	public String getItemSkuId() {
		return itemSkuId;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * Returns the raw text with no parsing or default, so null is possible when the key was
	 * absent.
	 */
	public String getQuantity() {
		return quantity;
	}

	public SkuAvailabilityPriceInfo getSkuAvailabilityPriceInfo() {
		return skuAvailabilityPriceInfo;
	}

	public String get_class() {
		return _class;
	}

	public void setAlreadyAddedQuantity(String alreadyAddedQuantity) {
		this.alreadyAddedQuantity = alreadyAddedQuantity;
	}

	public void setDiscUnitPrice(Double discUnitPrice) {
		this.discUnitPrice = discUnitPrice;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setItemBrandName(String itemBrandName) {
		this.itemBrandName = itemBrandName;
	}

	public void setItemCategoryName(String itemCategoryName) {
		this.itemCategoryName = itemCategoryName;
	}

	public void setItemSkuId(String itemSkuId) {
		this.itemSkuId = itemSkuId;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setSkuAvailabilityPriceInfo(SkuAvailabilityPriceInfo skuAvailabilityPriceInfo) {
		this.skuAvailabilityPriceInfo = skuAvailabilityPriceInfo;
	}

	public void set_class(String _class) {
		this._class = _class;
	}



}
