/*
 * Carries one store's record as the JSON payload gives it, and turns it into a StoreModelResponse.
 * Jackson fills the private fields through their @JsonProperty names, so each Java field can
 * differ from its key. The getters and setters only pass values through unchanged. toStoreModelRes
 * is the one place that reads several fields together: it copies address, hours, flags and
 * coordinates into a new StoreModelResponse under that class's own names. Country, name,
 * repositoryId, timeZone, payPalEnabled and twentyFourHrStore stay on this object and are not
 * carried across.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * With ignoreUnknown set, keys in the payload that match no property here are skipped instead of
 * making deserialization fail, so extra keys sent by the server do not stop the record from being
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferredStoreModelResponse implements Serializable {
	private static final long serialVersionUID = 1L;
/**
 * A Java identifier cannot start with a digit, so the key 24HrStore is bound to _24HrStore through
 * this annotation. Without it that key would match nothing and, since unknown keys are ignored,
 * the flag would silently stay false.
 */
@JsonProperty("24HrStore")
private boolean _24HrStore;
@JsonProperty("bopusEnabled")
private boolean bopusEnabled;
@JsonProperty("closeFri")
private String closeFri;
@JsonProperty("closeMon")
private String closeMon;
@JsonProperty("closeSat")
private String closeSat;
@JsonProperty("closeSun")
private String closeSun;
@JsonProperty("closeThu")
private String closeThu;
@JsonProperty("closeTue")
private String closeTue;
@JsonProperty("closeWed")
private String closeWed;
@JsonProperty("country")
private String country;
/**
 * Latitude and longitude are boxed Doubles, so a missing or null coordinate stays null rather than
 * becoming 0.0, and toStoreModelRes hands that null on.
 */
@JsonProperty("latitude")
private Double latitude;
@JsonProperty("longitude")
private Double longitude;
@JsonProperty("name")
private String name;
@JsonProperty("openCode")
private String openCode;
/**
 * The blank line does not matter: the annotation still binds openFri to its key.
 */
@JsonProperty("openFri")

private String openFri;
@JsonProperty("openMon")
private String openMon;
@JsonProperty("openSat")
private String openSat;
@JsonProperty("openSun")
private String openSun;
@JsonProperty("openThu")
private String openThu;
@JsonProperty("openTue")
private String openTue;
@JsonProperty("openWed")
private String openWed;
@JsonProperty("payPalEnabled")
private boolean payPalEnabled;
@JsonProperty("repositoryId")
private String repositoryId;
@JsonProperty("storeAddress")
private String storeAddress;
@JsonProperty("storeCity")
private String storeCity;
@JsonProperty("storeNumber")
private String storeNumber;
@JsonProperty("storePhone")
private String storePhone;
@JsonProperty("storeState")
private String storeState;
@JsonProperty("storeZipCode")
private String storeZipCode;
@JsonProperty("timeZone")
private String timeZone;
/**
 * This flag is read from the key twentyFourHrStore and is independent of _24HrStore. A payload can
 * set the two differently, and only _24HrStore reaches the converted model.
 */
@JsonProperty("twentyFourHrStore")
private boolean twentyFourHrStore;

public boolean getBopusEnabled() {
return bopusEnabled;
}

public String getCloseFri() {
return closeFri;
}

public String getCloseMon() {
return closeMon;
}

public String getCloseSat() {
return closeSat;
}

public String getCloseSun() {
return closeSun;
}

public String getCloseThu() {
return closeThu;
}

public String getCloseTue() {
return closeTue;
}

public String getCloseWed() {
return closeWed;
}

public String getCountry() {
return country;
}

public Double getLatitude() {
return latitude;
}

public Double getLongitude() {
return longitude;
}

public String getName() {
return name;
}

public String getOpenCode() {
return openCode;
}

public String getOpenFri() {
return openFri;
}

public String getOpenMon() {
return openMon;
}

public String getOpenSat() {
return openSat;
}

public String getOpenSun() {
return openSun;
}

public String getOpenThu() {
return openThu;
}

public String getOpenTue() {
return openTue;
}

public String getOpenWed() {
return openWed;
}

public boolean getPayPalEnabled() {
return payPalEnabled;
}

public String getRepositoryId() {
return repositoryId;
}

public String getStoreAddress() {
return storeAddress;
}

public String getStoreCity() {
return storeCity;
}

public String getStoreNumber() {
return storeNumber;
}

public String getStorePhone() {
return storePhone;
}

public String getStoreState() {
return storeState;
}

public String getStoreZipCode() {
return storeZipCode;
}

public String getTimeZone() {
return timeZone;
}

public boolean getTwentyFourHrStore() {
return twentyFourHrStore;
}

public boolean get_24HrStore() {
return _24HrStore;
}

public void setBopusEnabled(boolean bopusEnabled) {
this.bopusEnabled = bopusEnabled;
}

public void setCloseFri(String closeFri) {
this.closeFri = closeFri;
}

public void setCloseMon(String closeMon) {
this.closeMon = closeMon;
}

public void setCloseSat(String closeSat) {
this.closeSat = closeSat;
}

public void setCloseSun(String closeSun) {
this.closeSun = closeSun;
}

public void setCloseThu(String closeThu) {
this.closeThu = closeThu;
}

public void setCloseTue(String closeTue) {
this.closeTue = closeTue;
}

public void setCloseWed(String closeWed) {
this.closeWed = closeWed;
}

public void setCountry(String country) {
this.country = country;
}

public void setLatitude(Double latitude) {
this.latitude = latitude;
}

public void setLongitude(Double longitude) {
this.longitude = longitude;
}

public void setName(String name) {
this.name = name;
}

public void setOpenCode(String openCode) {
this.openCode = openCode;
}

public void setOpenFri(String openFri) {
this.openFri = openFri;
}

public void setOpenMon(String openMon) {
this.openMon = openMon;
}

public void setOpenSat(String openSat) {
this.openSat = openSat;
}

public void setOpenSun(String openSun) {
this.openSun = openSun;
}

public void setOpenThu(String openThu) {
this.openThu = openThu;
}

public void setOpenTue(String openTue) {
this.openTue = openTue;
}

public void setOpenWed(String openWed) {
this.openWed = openWed;
}

public void setPayPalEnabled(boolean payPalEnabled) {
this.payPalEnabled = payPalEnabled;
}

public void setRepositoryId(String repositoryId) {
this.repositoryId = repositoryId;
}

public void setStoreAddress(String storeAddress) {
this.storeAddress = storeAddress;
}

public void setStoreCity(String storeCity) {
this.storeCity = storeCity;
}

public void setStoreNumber(String storeNumber) {
this.storeNumber = storeNumber;
}

public void setStorePhone(String storePhone) {
this.storePhone = storePhone;
}

public void setStoreState(String storeState) {
this.storeState = storeState;
}

public void setStoreZipCode(String storeZipCode) {
this.storeZipCode = storeZipCode;
}

public void setTimeZone(String timeZone) {
this.timeZone = timeZone;
}

public void setTwentyFourHrStore(boolean twentyFourHrStore) {
this.twentyFourHrStore = twentyFourHrStore;
}

public void set_24HrStore(boolean _24HrStore) {
this._24HrStore = _24HrStore;
}
/**
 * Builds a new StoreModelResponse on every call and copies values field by field with no checks,
 * so nulls and empty strings pass through. Every copied value is a primitive or an immutable
 * String or Double, so later changes to this object do not affect a result already returned.
 */
public StoreModelResponse toStoreModelRes(){
  StoreModelResponse modelRes =new StoreModelResponse();
  modelRes.setCity(this.getStoreCity());
  // The 24-hour flag comes from _24HrStore, which is read from the key 24HrStore, not from
  // twentyFourHrStore.
  modelRes.set_24HourStore(this.get_24HrStore());
  modelRes.setAddress(this.getStoreAddress());
  modelRes.setBopusEnabled(this.getBopusEnabled());
  modelRes.setLatitude(this.getLatitude());
  modelRes.setLongitude(this.getLongitude());
  modelRes.setOpenCode(this.getOpenCode());
 
  // Hours are copied as the raw strings from the payload, one open and one close value per
  // weekday, without parsing them or checking that a close time follows its open time.
  modelRes.setMonCloseTime(this.getCloseMon());
  modelRes.setMonOpenTime(this.getOpenMon());
  modelRes.setFriOpenTime(this.getOpenFri());
  modelRes.setFriCloseTime(this.getCloseFri());
  modelRes.setTueCloseTime(this.getCloseTue());
  modelRes.setTueOpenTime(this.getOpenTue());
  modelRes.setWedCloseTime(this.getCloseWed());
  modelRes.setWedOpenTime(this.getOpenWed());
  modelRes.setThuCloseTime(this.getCloseThu());
  modelRes.setThuOpenTime(this.getOpenThu());
  modelRes.setSatCloseTime(this.getCloseSat());
  modelRes.setSatOpenTime(this.getOpenSat());
  modelRes.setSunCloseTime(this.getCloseSun());
  modelRes.setSunOpenTime(this.getOpenSun());
  // Four fields are renamed on the way: storeNumber becomes storeNum, storeState becomes state,
  // storeZipCode becomes zipCode and storePhone becomes phone.
  modelRes.setStoreNum(this.getStoreNumber());
  modelRes.setState(this.getStoreState());
  modelRes.setZipCode(this.getStoreZipCode());
  modelRes.setPhone(this.getStorePhone());
  
  // The caller owns the returned object; this instance keeps no reference to it.
  return modelRes;
}



}
