/*
 * Binds a single location reply: address, city, state, zip code and phone, a distance in miles, a
 * store number, the flags bopusEnabled and 24HourStore, an open code, and an open and a close time
 * string for each day of the week. Every value is flat and goes through a plain getter and setter,
 * except className, which has neither. Times stay as the text the reply sent; nothing here parses
 * or checks them.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * YMME model service response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YMMEModelResponse extends BaseModelResponse {

	/**
	 * Unknown keys are skipped. The primitive fields (bopusEnabled, fullDayStore, miles, storeNum)
	 * read as false or zero when their key is missing, so a real zero cannot be told
	 * apart from an absent value.
	 */
	@JsonProperty("address")
	private String address;
	/**
	 * Like 24HourStore, this flag is set only from the reply's own value; this class never derives
	 * it from the day times.
	 */
	@JsonProperty("bopusEnabled")
	private boolean bopusEnabled;
	@JsonProperty("city")
	private String city;
	/**
	 * Has no getter or setter; the annotation on the private field alone lets Jackson read and
	 * write "class" through the field.
	 */
	@JsonProperty("class")
	private String className;
	@JsonProperty("direction")
	private String direction;
	@JsonProperty("friCloseTime")
	private String friCloseTime;
	@JsonProperty("friOpenTime")
	private String friOpenTime;
	/**
	 * The JSON key starts with a digit, which no Java identifier can do, so the annotation maps it
	 * onto a legal field name.
	 */
	@JsonProperty("24HourStore")
	private boolean fullDayStore;
	/**
	 * A float keeps about seven significant digits, so 12.3456789 reads back as roughly 12.345679.
	 */
	@JsonProperty("miles")
	private float miles;
	/**
	 * The open and close times are kept as raw strings, so ordering or comparing them means
	 * parsing them first in whatever format the service sends.
	 */
	@JsonProperty("monCloseTime")
	private String monCloseTime;
	@JsonProperty("monOpenTime")
	private String monOpenTime;
	/**
	 * Passed through as text; no code here relates it to the day times or to the flags.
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
	@JsonProperty("storeNum")
	private int storeNum;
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

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getFriCloseTime() {
		return friCloseTime;
	}

	public String getFriOpenTime() {
		return friOpenTime;
	}

	/**
	 * Returns the stored float as is; no rounding or unit change happens here.
	 */
	public float getMiles() {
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

	public int getStoreNum() {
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

	public boolean isBopusEnabled() {
		return bopusEnabled;
	}

	public boolean isFullDayStore() {
		return fullDayStore;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBopusEnabled(boolean bopusEnabled) {
		this.bopusEnabled = bopusEnabled;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFriCloseTime(String friCloseTime) {
		this.friCloseTime = friCloseTime;
	}

	public void setFriOpenTime(String friOpenTime) {
		this.friOpenTime = friOpenTime;
	}

	public void setFullDayStore(boolean fullDayStore) {
		this.fullDayStore = fullDayStore;
	}

	public void setMiles(float miles) {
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

	/**
	 * Kept as text, so formatting such as spaces or dashes passes through unchanged.
	 */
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

	/**
	 * Accepts any int, including zero or negative numbers; nothing checks the range.
	 */
	public void setStoreNum(int storeNum) {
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

	/**
	 * Because the zip code is a String, leading zeros survive: "02134" stays "02134", where an int
	 * would become 2134.
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
