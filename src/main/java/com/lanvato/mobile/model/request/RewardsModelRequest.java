/*
 * Looks up a rewards profile by card number, e-mail id and an encPassword value, all sent to the
 * user reward profile path. Each value passed to a setter is stored and sent unchanged, and
 * nothing in this class encodes or alters encPassword.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RewardsModelRequest extends BaseModelRequest {

	@JsonProperty("cardNumber")
	private String cardNumber;

	@JsonProperty("emailId")
	private String emailId;

	@JsonProperty("encPassword")
	private String encPassword;

	@JsonProperty("cardNumber")
	public String getCardNumber() {
		return this.cardNumber;
	}

	@JsonProperty("emailId")
	public String getEmailId() {
		return this.emailId;
	}

	@JsonProperty("encPassword")
	public String getEncPassword() {
		return this.encPassword;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/RewardsService/UserRewardProfile.svc";
	}

	@JsonProperty("cardNumber")
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@JsonProperty("emailId")
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	@JsonProperty("encPassword")
	public void setEncPassword(String encPassword) {
		this.encPassword = encPassword;
	}
}
