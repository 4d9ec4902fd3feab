/*
 * Collects the sign-up details for a new account and sends them to the registration service path.
 * The constructor presets mobileApp to the string "true", so every instance reports that flag
 * unless a caller overwrites it. The other five fields, the password among them, stay null until
 * set and are sent as plain strings with no checks here.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RegistrationModelRequest extends BaseModelRequest {

	@JsonProperty("country")
	private String country;

	@JsonProperty("emailAddress")
	private String emailAddress;

	@JsonProperty("emailAlerts")
	private String emailAlerts;

	@JsonProperty("mobileApp")
	private String mobileApp;

	@JsonProperty("password")
	private String password;

	@JsonProperty("zipcode")
	private String zipcode;

	public RegistrationModelRequest() {
		this.mobileApp = "true";
	}

	public String getCountry() {
		return this.country;
	}

	public String getEmailAddress() {
		return this.emailAddress;
	}

	public String getEmailAlerts() {
		return this.emailAlerts;
	}

	@JsonProperty("mobileApp")
	public String getMobileApp() {
		return this.mobileApp;
	}

	public String getPassword() {
		return this.password;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/Registration.svc";
	}

	public String getZipcode() {
		return this.zipcode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setEmailAlerts(String emailAlerts) {
		this.emailAlerts = emailAlerts;
	}

	/**
	 * Jackson binds this setter to the mobileApp key through its annotation, whatever the method
	 * itself is called.
	 */
	@JsonProperty("mobileApp")
	public void setMobileAppl(String mobileApp) {
		this.mobileApp = mobileApp;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
