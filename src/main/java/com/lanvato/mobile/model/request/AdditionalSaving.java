/*
 * Binding for one savings entry holding coupon, deal and promotion ids, a description and an
 * amount; each key is mapped on the field and on both of its accessors.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AdditionalSaving {

	/**
	 * "class" is a Java keyword and getClass() is final on Object, so the value lives in _class
	 * with getClass_ and setClass_ mapped explicitly to the "class" key.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("couponId")
	private String couponId;
	@JsonProperty("dealId")
	private String dealId;
	@JsonProperty("description")
	private String description;
	@JsonProperty("promotionId")
	private String promotionId;
	/**
	 * A boxed Double, so a missing or null "savings" stays null rather than 0.0; unboxing it
	 * without a check throws NullPointerException.
	 */
	@JsonProperty("savings")
	private Double savings;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("couponId")
	public String getCouponId() {
	return couponId;
	}

	@JsonProperty("dealId")
	public String getDealId() {
	return dealId;
	}

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("promotionId")
	public String getPromotionId() {
		return promotionId;
	}

	@JsonProperty("savings")
	public Double getSavings() {
		return savings;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("couponId")
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	@JsonProperty("dealId")
	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty("promotionId")
	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	@JsonProperty("savings")
	public void setSavings(Double savings) {
		this.savings = savings;
	}

}
