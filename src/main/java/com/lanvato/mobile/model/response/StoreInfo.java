/*
 * Describes one store as Jackson 1.x binds it from JSON: location, contact details, per-day
 * opening and closing times, and capability flags. Each property is read and written only through
 * its @JsonProperty-named setter and getter, which assign or return the field with no conversion.
 * Times, distance and phone are kept as the strings the service sends, so any parsing or
 * formatting is left to callers. With no ignoreUnknown setting, Jackson's default fails on a key
 * not declared here.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class StoreInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held in _class behind getClass_ and setClass_, since "class" is a Java keyword and Object
	 * already defines getClass().
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * A Java identifier cannot begin with a digit, so the JSON key "24HourStore" maps to
	 * _24HourStore. The explicit annotations on get24HourStore and set24HourStore keep that key
	 * for both reading and writing. Being primitive, it reads false when the key is missing.
	 */
	@JsonProperty("24HourStore")
	private boolean _24HourStore;
	@JsonProperty("address")
	private String address;
	/**
	 * Primitive as well, so an absent key leaves it false rather than null.
	 */
	@JsonProperty("bopusEnabled")
	private boolean bopusEnabled;
	@JsonProperty("city")
	private String city;
	/**
	 * Typed as Object, so Jackson stores whatever shape arrives: a Map for a JSON object, a List
	 * for an array, a boxed scalar, or null. Callers must test the runtime type.
	 */
	@JsonProperty("direction")
	private Object direction;
	/**
	 * Kept as a raw string, like every other open and close time. No code here parses them or
	 * checks that a close time follows its open time.
	 */
	@JsonProperty("friCloseTime")
	private String friCloseTime;
	@JsonProperty("friOpenTime")
	private String friOpenTime;
	/**
	 * Boxed Double, so a missing coordinate stays null; unboxing latitude or longitude without a
	 * null check throws NullPointerException.
	 */
	@JsonProperty("latitude")
	private Double latitude;
	@JsonProperty("longitude")
	private Double longitude;
	/**
	 * Stored as a string and never converted, so callers comparing distances must parse it
	 * themselves; a missing value stays null.
	 */
	@JsonProperty("miles")
	private String miles;
	@JsonProperty("monCloseTime")
	private String monCloseTime;
	@JsonProperty("monOpenTime")
	private String monOpenTime;
	/**
	 * Passed through as sent; nothing here interprets its values.
	 */
	@JsonProperty("openCode")
	private String openCode;
	@JsonProperty("phone")
	private String phone;
	@JsonProperty("satCloseTime")
	private String satCloseTime;
	@JsonProperty("satOpenTime")
	private String satOpenTime;
	@JsonProperty("state")
	private String state;
	/**
	 * A string rather than a number, so any leading zeros in the JSON are kept.
	 */
	@JsonProperty("storeNum")
	private String storeNum;
	@JsonProperty("sunCloseTime")
	private String sunCloseTime;
	@JsonProperty("sunOpenTime")
	private String sunOpenTime;
	@JsonProperty("thuCloseTime")
	private String thuCloseTime;
	@JsonProperty("thuOpenTime")
	private String thuOpenTime;
	@JsonProperty("tueCloseTime")
	private String tueCloseTime;
	@JsonProperty("tueOpenTime")
	private String tueOpenTime;
	@JsonProperty("wedCloseTime")
	private String wedCloseTime;
	@JsonProperty("wedOpenTime")
	private String wedOpenTime;
	/**
	 * A string, so leading zeros survive binding.
	 */
	@JsonProperty("zipCode")
	private String zipCode;

	@JsonProperty("24HourStore")
	public boolean get24HourStore() {
		return _24HourStore;
	}

	@JsonProperty("address")
	public String getAddress() {
		return address;
	}

	@JsonProperty("bopusEnabled")
	public boolean getBopusEnabled() {
		return bopusEnabled;
	}

	@JsonProperty("city")
	public String getCity() {
		return city;
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("direction")
	public Object getDirection() {
		return direction;
	}

	@JsonProperty("friCloseTime")
	public String getFriCloseTime() {
		return friCloseTime;
	}

	@JsonProperty("friOpenTime")
	public String getFriOpenTime() {
		return friOpenTime;
	}

	@JsonProperty("latitude")
	public Double getLatitude() {
		return latitude;
	}

	@JsonProperty("longitude")
	public Double getLongitude() {
		return longitude;
	}

	@JsonProperty("miles")
	public String getMiles() {
		return miles;
	}

	@JsonProperty("monCloseTime")
	public String getMonCloseTime() {
		return monCloseTime;
	}

	@JsonProperty("monOpenTime")
	public String getMonOpenTime() {
		return monOpenTime;
	}

	@JsonProperty("openCode")
	public String getOpenCode() {
		return openCode;
	}

	@JsonProperty("phone")
	public String getPhone() {
		return phone;
	}

	@JsonProperty("satCloseTime")
	public String getSatCloseTime() {
		return satCloseTime;
	}

	@JsonProperty("satOpenTime")
	public String getSatOpenTime() {
		return satOpenTime;
	}

	@JsonProperty("state")
	public String getState() {
		return state;
	}

	@JsonProperty("storeNum")
	public String getStoreNum() {
		return storeNum;
	}

	@JsonProperty("sunCloseTime")
	public String getSunCloseTime() {
		return sunCloseTime;
	}

	@JsonProperty("sunOpenTime")
	public String getSunOpenTime() {
		return sunOpenTime;
	}

	@JsonProperty("thuCloseTime")
	public String getThuCloseTime() {
		return thuCloseTime;
	}

	@JsonProperty("thuOpenTime")
	public String getThuOpenTime() {
		return thuOpenTime;
	}

	@JsonProperty("tueCloseTime")
	public String getTueCloseTime() {
		return tueCloseTime;
	}

	@JsonProperty("tueOpenTime")
	public String getTueOpenTime() {
		return tueOpenTime;
	}

	@JsonProperty("wedCloseTime")
	public String getWedCloseTime() {
		return wedCloseTime;
	}

	@JsonProperty("wedOpenTime")
	public String getWedOpenTime() {
		return wedOpenTime;
	}

	@JsonProperty("zipCode")
	public String getZipCode() {
		return zipCode;
	}

	@JsonProperty("24HourStore")
	public void set24HourStore(boolean _24HourStore) {
		this._24HourStore = _24HourStore;
	}

	@JsonProperty("address")
	public void setAddress(String address) {
		this.address = address;
	}

	@JsonProperty("bopusEnabled")
	public void setBopusEnabled(boolean bopusEnabled) {
		this.bopusEnabled = bopusEnabled;
	}

	@JsonProperty("city")
	public void setCity(String city) {
		this.city = city;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("direction")
	public void setDirection(Object direction) {
		this.direction = direction;
	}

	@JsonProperty("friCloseTime")
	public void setFriCloseTime(String friCloseTime) {
		this.friCloseTime = friCloseTime;
	}

	@JsonProperty("friOpenTime")
	public void setFriOpenTime(String friOpenTime) {
		this.friOpenTime = friOpenTime;
	}

	@JsonProperty("latitude")
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	@JsonProperty("longitude")
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	@JsonProperty("miles")
	public void setMiles(String miles) {
		this.miles = miles;
	}

	@JsonProperty("monCloseTime")
	public void setMonCloseTime(String monCloseTime) {
		this.monCloseTime = monCloseTime;
	}

	@JsonProperty("monOpenTime")
	public void setMonOpenTime(String monOpenTime) {
		this.monOpenTime = monOpenTime;
	}

	@JsonProperty("openCode")
	public void setOpenCode(String openCode) {
		this.openCode = openCode;
	}

	@JsonProperty("phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@JsonProperty("satCloseTime")
	public void setSatCloseTime(String satCloseTime) {
		this.satCloseTime = satCloseTime;
	}

	@JsonProperty("satOpenTime")
	public void setSatOpenTime(String satOpenTime) {
		this.satOpenTime = satOpenTime;
	}

	@JsonProperty("state")
	public void setState(String state) {
		this.state = state;
	}

	@JsonProperty("storeNum")
	public void setStoreNum(String storeNum) {
		this.storeNum = storeNum;
	}

	@JsonProperty("sunCloseTime")
	public void setSunCloseTime(String sunCloseTime) {
		this.sunCloseTime = sunCloseTime;
	}

	@JsonProperty("sunOpenTime")
	public void setSunOpenTime(String sunOpenTime) {
		this.sunOpenTime = sunOpenTime;
	}

	@JsonProperty("thuCloseTime")
	public void setThuCloseTime(String thuCloseTime) {
		this.thuCloseTime = thuCloseTime;
	}

	@JsonProperty("thuOpenTime")
	public void setThuOpenTime(String thuOpenTime) {
		this.thuOpenTime = thuOpenTime;
	}

	@JsonProperty("tueCloseTime")
	public void setTueCloseTime(String tueCloseTime) {
		this.tueCloseTime = tueCloseTime;
	}

	@JsonProperty("tueOpenTime")
	public void setTueOpenTime(String tueOpenTime) {
		this.tueOpenTime = tueOpenTime;
	}

	@JsonProperty("wedCloseTime")
	public void setWedCloseTime(String wedCloseTime) {
		this.wedCloseTime = wedCloseTime;
	}

	@JsonProperty("wedOpenTime")
	public void setWedOpenTime(String wedOpenTime) {
		this.wedOpenTime = wedOpenTime;
	}

	@JsonProperty("zipCode")
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
