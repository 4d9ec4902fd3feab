/*
 * Holds the pick-up details for one store: the ordered items, the opening time, the phone number
 * and the store address. Here the JSON names sit on the accessors rather than on the fields. The
 * class has no ignore-unknown setting, so by default Jackson rejects any key it does not declare
 * unless the mapper is configured otherwise.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class StorePickUpResponse implements Serializable {
	   
	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised, so getItems returns null until a setter or the payload supplies a list.
	 */
	private List<HomeOrdersResList> items;
	private String openTime;
	private String phoneNumber;
	private String storeAddress;	
	
	@JsonProperty("items")
	public List<HomeOrdersResList> getItems() {
		return items;
	}
	
	@JsonProperty("openTime")
	public String getOpenTime() {
		return openTime;
	}
	
	@JsonProperty("phoneNumber")
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	@JsonProperty("storeAddress")
	public String getStoreAddress() {
		return storeAddress;
	}
	
	@JsonProperty("items")
	public void setItems(List<HomeOrdersResList> items) {
		this.items = items;
	}
	
	@JsonProperty("openTime")
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	
	@JsonProperty("phoneNumber")
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	@JsonProperty("storeAddress")
	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}
}
