/*
 * Sends one coupon claim code to the claim-coupon service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClaimCouponRequest extends BaseModelRequest {
	@JsonProperty("couponClaimCode")
	private String couponClaimCode;

	/**
	 * Final and without a setter, so every serialized request carries mobileApp as the string
	 * "true", not a JSON boolean.
	 */
	@JsonProperty("mobileApp")
	private final String mobileApp = "true";

	@JsonProperty("couponClaimCode")
	public String getCouponClaimCode() {
		return couponClaimCode;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/OrderService/ClaimCoupon.svc";
	}

	@JsonProperty("couponClaimCode")
	public void setCouponClaimCode(String couponClaimCode) {
		this.couponClaimCode = couponClaimCode;
	}

}
