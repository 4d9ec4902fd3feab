/*
 * Registers a device for push notifications by sending its id, name and operating system, a
 * profile id and a token to the push-registration service path. Every field and accessor carries
 * an explicit @JsonProperty, so the JSON keys match the field names exactly. No value is filled in
 * by default, and all five stay null until their setters run.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class RegisterDeviceToken extends BaseModelRequest {
	@JsonProperty("deviceId")
	private String deviceId;

	@JsonProperty("deviceName")
	private String deviceName;

	@JsonProperty("deviceOs")
	private String deviceOs;

	@JsonProperty("profileId")
	private String profileId;

	/**
	 * The token is stored exactly as given; nothing here checks its format or length.
	 */
	@JsonProperty("tokenId")
	private String tokenId;

	@JsonProperty("deviceId")
	public String getDeviceId() {
		return this.deviceId;
	}

	@JsonProperty("deviceName")
	public String getDeviceName() {
		return this.deviceName;
	}

	@JsonProperty("deviceOs")
	public String getDeviceOs() {
		return this.deviceOs;
	}

	@JsonProperty("profileId")
	public String getProfileId() {
		return this.profileId;
	}

	@JsonProperty("tokenId")
	public String getTokenId() {
		return this.tokenId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/PushNotificationRegisterService/RegisterPushNotification.svc";
	}

	@JsonProperty("deviceId")
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@JsonProperty("deviceName")
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	@JsonProperty("deviceOs")
	public void setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
	}

	@JsonProperty("profileId")
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	@JsonProperty("tokenId")
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}
}
