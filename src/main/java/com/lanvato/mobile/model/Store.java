/*
 * Holds one store's address, phone and opening-hours text as strings set one at a time; each
 * getter returns exactly what its setter last stored, or null if it was never set.
 */
package com.lanvato.mobile.model;

/**
 * The user's store as shown in the left menu.
 */
public class Store {

	private String address;
	private String city;
	private String state;
	/**
	 * Kept as text so a leading zero survives: "02134" stays five characters, where an int would
	 * give 2134.
	 */
	private String zipCode;
	private String phoneNo;
	/**
	 * Display text of today's opening hours.
	 */
	private String storeOpenInfo;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public String getStoreOpenInfo() {
		return storeOpenInfo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setStoreOpenInfo(String storeOpenInfo) {
		this.storeOpenInfo = storeOpenInfo;
	}
}
