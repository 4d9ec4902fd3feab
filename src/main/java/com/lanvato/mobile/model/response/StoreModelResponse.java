/*
 * Holds one store record as read from JSON: its address, contact details, location, distance,
 * opening code and a pair of open and close time strings for each weekday. Jackson fills the
 * annotated fields directly from the JSON keys. The getters and setters only read and assign those
 * fields, and do no parsing, validation or conversion. Lists of these records are carried by
 * StoreSearchModelResponse.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys in the payload that have no matching property are skipped rather than making
 * deserialization fail, so new fields from the service do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreModelResponse extends BaseModelResponse{
	@JsonProperty("address") 
	private String address;
	
	/**
	 * This is a primitive boolean, so a payload that omits the key or sends null leaves it false;
	 * it cannot tell "disabled" apart from "not sent".
	 */
	@JsonProperty("bopusEnabled") 		
	private boolean bopusEnabled;
	
	@JsonProperty("city") 
	private String city;
	
	@JsonProperty("direction") 
	private String direction;
	
	/**
	 * Every weekday time in this class is kept as the raw string from the payload. Nothing here
	 * checks its format or that the open time comes before the close time, so any comparison must
	 * parse the string first.
	 */
	@JsonProperty("friCloseTime") 
	private String friCloseTime;

	@JsonProperty("friOpenTime") 
	private String friOpenTime;

	/**
	 * Latitude and longitude are boxed Doubles and stay null when the key is missing. A caller
	 * that unboxes the getter result into a double then throws a NullPointerException.
	 */
	@JsonProperty("latitude") 
	private Double latitude;

	@JsonProperty("longitude") 
	private Double longitude;

	/**
	 * The distance is held as text, not as a number, so sorting or arithmetic on it needs an
	 * explicit parse.
	 */
	@JsonProperty("miles") 
	private String miles;

	@JsonProperty("monCloseTime") 
	private String monCloseTime;

	@JsonProperty("monOpenTime") 
	private String monOpenTime;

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

	@JsonProperty("zipCode") 
	private String zipCode;

	/**
	 * The JSON key "class" is a reserved word in Java and cannot be a field name, so it binds to a
	 * field with a leading underscore.
	 */
	@JsonProperty("class") 
	private String _class;

	/**
	 * A Java identifier cannot start with a digit, so the key "24HourStore" binds to this
	 * underscored field. As a primitive it defaults to false when the key is absent.
	 */
	@JsonProperty("24HourStore") 
	private boolean _24HourStore;



	public String getAddress() {
		return address;
	}

	/**
	 * A plain "get" prefix is used for this boolean, not "is"; Jackson accepts both forms for
	 * boolean getters.
	 */
	public boolean getBopusEnabled(){
		return bopusEnabled;
	}

	public String getCity() {
		return city;
	}

	public String getDirection() {
		return direction;
	}

	public String getFriCloseTime() {
		return friCloseTime;
	}

	public String getFriOpenTime() {
		return friOpenTime;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getMiles() {
		return miles;
	}

	public String getMonCloseTime() {
		return monCloseTime;
	}

	public String getMonOpenTime() {
		return monOpenTime;
	}

	public String getOpenCode() {
		return openCode;
	}

	public String getPhone() {
		return phone;
	}

	public String getSatCloseTime() {
		return satCloseTime;
	}

	public String getSatOpenTime() {
		return satOpenTime;
	}

	public String getState() {
		return state;
	}

	public String getStoreNum() {
		return storeNum;
	}

	public String getSunCloseTime() {
		return sunCloseTime;
	}

	public String getSunOpenTime() {
		return sunOpenTime;
	}

	public String getThuCloseTime() {
		return thuCloseTime;
	}

	public String getThuOpenTime() {
		return thuOpenTime;
	}

	public String getTueCloseTime() {
		return tueCloseTime;
	}

	public String getTueOpenTime() {
		return tueOpenTime;
	}

	public String getWedCloseTime() {
		return wedCloseTime;
	}

	public String getWedOpenTime() {
		return wedOpenTime;
	}

	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Returns false both when the store reported false and when the payload left the key out.
	 */
	public boolean get_24HourStore() {
		return _24HourStore;
	}

	public String get_class() {
		return _class;
	}

	/**
	 * Each setter below is a plain assignment with no null or format check, so a String field can
	 * be set to null or to an empty value.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setBopusEnabled(boolean bopusEnabled) {
		this.bopusEnabled = bopusEnabled;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setFriCloseTime(String friCloseTime) {
		this.friCloseTime = friCloseTime;
	}

	public void setFriOpenTime(String friOpenTime) {
		this.friOpenTime = friOpenTime;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public void setMonCloseTime(String monCloseTime) {
		this.monCloseTime = monCloseTime;
	}

	public void setMonOpenTime(String monOpenTime) {
		this.monOpenTime = monOpenTime;
	}

	public void setOpenCode(String openCode) {
		this.openCode = openCode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSatCloseTime(String satCloseTime) {
		this.satCloseTime = satCloseTime;
	}

	public void setSatOpenTime(String satOpenTime) {
		this.satOpenTime = satOpenTime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStoreNum(String storeNum) {
		this.storeNum = storeNum;
	}

	public void setSunCloseTime(String sunCloseTime) {
		this.sunCloseTime = sunCloseTime;
	}

	public void setSunOpenTime(String sunOpenTime) {
		this.sunOpenTime = sunOpenTime;
	}

	public void setThuCloseTime(String thuCloseTime) {
		this.thuCloseTime = thuCloseTime;
	}

	public void setThuOpenTime(String thuOpenTime) {
		this.thuOpenTime = thuOpenTime;
	}

	public void setTueCloseTime(String tueCloseTime) {
		this.tueCloseTime = tueCloseTime;
	}

	public void setTueOpenTime(String tueOpenTime) {
		this.tueOpenTime = tueOpenTime;
	}

	public void setWedCloseTime(String wedCloseTime) {
		this.wedCloseTime = wedCloseTime;
	}

	public void setWedOpenTime(String wedOpenTime) {
		this.wedOpenTime = wedOpenTime;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void set_24HourStore(boolean _24HourStore) {
		this._24HourStore = _24HourStore;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

	
}
