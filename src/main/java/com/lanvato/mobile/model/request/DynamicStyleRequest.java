/*
 * Carries one device type, serialized under the key deviceType, for the dynamic-style values path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class DynamicStyleRequest extends BaseModelRequest{

	/**
	 * The field annotation alone sets the JSON key, since the getter and setter carry none.
	 */
	@JsonProperty("deviceType")
	private String deviceType;

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/DynamicStyleService/GetDynamicStyleValues.svc";
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	
	
}
