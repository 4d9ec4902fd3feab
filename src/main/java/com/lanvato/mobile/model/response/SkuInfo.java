/*
 * Holds one SKU record as Jackson 1.x binds it from JSON: the mapper fills each private field
 * through the setter whose @JsonProperty names the same key, and reads it back through the
 * matching getter when writing. No method does more than assign or return its field, so values
 * arrive exactly as sent. Nested pricing goes to PricingAvailability, and loosely shaped parts
 * stay as plain Object. There is no ignoreUnknown setting, so under Jackson's default any JSON key
 * not declared here makes binding fail.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SkuInfo implements Serializable {

	/**
	 * Fixed at 1 so instances written with Java serialization still read back after compatible
	 * field changes; fields added later come back with their default values.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The JSON key "class" cannot be a Java field name, and getClass() already belongs to Object,
	 * so the value lives in _class behind getClass_ and setClass_.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("altPartNumber")
	private String altPartNumber;
	/**
	 * Typed as Object, so Jackson keeps whatever shape arrives: a JSON object becomes a Map, an
	 * array a List, a scalar its boxed value, and null stays null. Callers must check the runtime
	 * type before use; the other Object fields here work the same way.
	 */
	@JsonProperty("attributes")
	private Object attributes;
	@JsonProperty("featuresAndBenefits")
	private Object featuresAndBenefits;
	/**
	 * Primitive, so a response without this key leaves it false rather than null;
	 * shoprunnerEligible behaves the same way, and id defaults to 0.
	 */
	@JsonProperty("hasDeal")
	private boolean hasDeal;
	@JsonProperty("id")
	private int id;
	/**
	 * Starts as an empty list, so a response lacking the key still gives callers a non-null list;
	 * an explicit JSON null goes through setImageURLs and replaces it with null.
	 */
	@JsonProperty("imageURLs")
	private List<String> imageURLs = new ArrayList<String>();
	@JsonProperty("msdsPdfUrl")
	private Object msdsPdfUrl;
	@JsonProperty("partNumber")
	private String partNumber;
	@JsonProperty("pricingAvailability")
	private PricingAvailability pricingAvailability;
	@JsonProperty("psbList")
	private Object psbList;
	@JsonProperty("rebateInfo")
	private Object rebateInfo;
	@JsonProperty("shippingRestrictionMessages")
	private Object shippingRestrictionMessages;
	@JsonProperty("shoprunnerEligible")
	private boolean shoprunnerEligible;
	@JsonProperty("warranty")
	private String warranty;
	/**
	 * Boxed Double, so a missing or null weight stays null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	@JsonProperty("weightInPounds")
	private Double weightInPounds;

	@JsonProperty("altPartNumber")
	public String getAltPartNumber() {
		return altPartNumber;
	}

	@JsonProperty("attributes")
	public Object getAttributes() {
		return attributes;
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("featuresAndBenefits")
	public Object getFeaturesAndBenefits() {
		return featuresAndBenefits;
	}

	@JsonProperty("hasDeal")
	public boolean getHasDeal() {
		return hasDeal;
	}

	@JsonProperty("id")
	public int getId() {
		return id;
	}

	@JsonProperty("imageURLs")
	public List<String> getImageURLs() {
		return imageURLs;
	}

	@JsonProperty("msdsPdfUrl")
	public Object getMsdsPdfUrl() {
		return msdsPdfUrl;
	}

	@JsonProperty("partNumber")
	public String getPartNumber() {
		return partNumber;
	}

	@JsonProperty("pricingAvailability")
	public PricingAvailability getPricingAvailability() {
		return pricingAvailability;
	}

	@JsonProperty("psbList")
	public Object getPsbList() {
		return psbList;
	}

	@JsonProperty("rebateInfo")
	public Object getRebateInfo() {
		return rebateInfo;
	}

	@JsonProperty("shippingRestrictionMessages")
	public Object getShippingRestrictionMessages() {
		return shippingRestrictionMessages;
	}

	@JsonProperty("shoprunnerEligible")
	public boolean getShoprunnerEligible() {
		return shoprunnerEligible;
	}

	@JsonProperty("warranty")
	public String getWarranty() {
		return warranty;
	}

	@JsonProperty("weightInPounds")
	public Double getWeightInPounds() {
		return weightInPounds;
	}

	@JsonProperty("altPartNumber")
	public void setAltPartNumber(String altPartNumber) {
		this.altPartNumber = altPartNumber;
	}

	@JsonProperty("attributes")
	public void setAttributes(Object attributes) {
		this.attributes = attributes;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("featuresAndBenefits")
	public void setFeaturesAndBenefits(Object featuresAndBenefits) {
		this.featuresAndBenefits = featuresAndBenefits;
	}

	@JsonProperty("hasDeal")
	public void setHasDeal(boolean hasDeal) {
		this.hasDeal = hasDeal;
	}

	@JsonProperty("id")
	public void setId(int id) {
		this.id = id;
	}

	@JsonProperty("imageURLs")
	public void setImageURLs(List<String> imageURLs) {
		this.imageURLs = imageURLs;
	}

	@JsonProperty("msdsPdfUrl")
	public void setMsdsPdfUrl(Object msdsPdfUrl) {
		this.msdsPdfUrl = msdsPdfUrl;
	}

	@JsonProperty("partNumber")
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	@JsonProperty("pricingAvailability")
	public void setPricingAvailability(PricingAvailability pricingAvailability) {
		this.pricingAvailability = pricingAvailability;
	}

	@JsonProperty("psbList")
	public void setPsbList(Object psbList) {
		this.psbList = psbList;
	}

	@JsonProperty("rebateInfo")
	public void setRebateInfo(Object rebateInfo) {
		this.rebateInfo = rebateInfo;
	}

	@JsonProperty("shippingRestrictionMessages")
	public void setShippingRestrictionMessages(Object shippingRestrictionMessages) {
		this.shippingRestrictionMessages = shippingRestrictionMessages;
	}

	@JsonProperty("shoprunnerEligible")
	public void setShoprunnerEligible(boolean shoprunnerEligible) {
		this.shoprunnerEligible = shoprunnerEligible;
	}

	@JsonProperty("warranty")
	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}

	@JsonProperty("weightInPounds")
	public void setWeightInPounds(Double weightInPounds) {
		this.weightInPounds = weightInPounds;
	}

}
