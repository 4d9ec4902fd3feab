/*
 * Holds a customer profile as a Jackson 1.x bean: the mapper fills each field through its
 * @JsonProperty name, and callers read the values back through the getters. Because of
 * ignoreUnknown, the mapper skips any JSON key without a matching field instead of failing. The
 * three addresses, the default vehicle and the preferred store bind to their own model types.
 * Every other value, including dates, phone pieces and notification preferences, is kept as the
 * raw string the service sent. toString flattens the scalar fields into one "+"-joined line.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Modelo para la gestión de la operacion getProfile. 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class GetProfileModelResponse extends BaseModelResponse {

	/**
	 * The billing, home and shipping addresses share the AddressResponse type; a key missing from
	 * the JSON leaves the matching field null.
	 */
	@JsonProperty("billingAddress")
	private AddressResponse  billingAddress;
	
	/**
	 * Kept as text exactly as received; nothing here parses or checks the date format.
	 */
	@JsonProperty("dateOfBirth")
	private String dateOfBirth;
	
	@JsonProperty("defaultVehicle")
	private DefaultVehicle  defaultVehicle;
	
	@JsonProperty("email")
	private String email;
	
	@JsonProperty("firstName")
	private String firstName;
	
	@JsonProperty("gender")
	private String gender;
	
	/**
	 * A primitive boolean, so a missing key leaves it false and callers cannot tell "not sent"
	 * from "false". Jackson accepts the get-prefixed getGenderSelected as the getter for a boolean
	 * property.
	 */
	@JsonProperty("genderSelected")
	private boolean genderSelected;
	
	@JsonProperty("homeAddress")
	private AddressResponse  homeAddress;
	
	@JsonProperty("lastName")
	private String lastName;
	
	@JsonProperty("login")
	private String login;
	
	@JsonProperty("middleName")
	private String middleName;
	
	/**
	 * The mobile number arrives as three separate strings, which keeps any leading zeros; nothing
	 * in this class joins them.
	 */
	@JsonProperty("mobilePhoneAreaCode")
	private String mobilePhoneAreaCode;
	
	@JsonProperty("mobilePhonePrefix")
	private String mobilePhonePrefix;
	
	@JsonProperty("mobilePhoneSuffix")
	private String mobilePhoneSuffix;
	
	@JsonProperty("phoneAreaCode")
	private String phoneAreaCode;
	
	@JsonProperty("phonePrefix")
	private String phonePrefix;
	
	@JsonProperty("phoneSuffix")
	private String phoneSuffix;
	
	@JsonProperty("preferredStore")
	private PreferredStoreModelResponse preferredStore;
	
	/**
	 * The three notification preferences are strings rather than booleans, so whatever text the
	 * service sends (for example "true") passes through unchanged and comparisons must match it
	 * exactly.
	 */
	@JsonProperty("receivePromoAndSpecialEvents")
	private String receivePromoAndSpecialEvents;
	
	@JsonProperty("receiveRecalls")
	private String receiveRecalls;
	
	@JsonProperty("receiveTSB")
	private String receiveTSB;
	
	@JsonProperty("repositoryId")
	private String repositoryId;
	
	@JsonProperty("shippingAddress")
	private AddressResponse shippingAddress;
	

	public AddressResponse getBillingAddress() {
		return billingAddress;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public DefaultVehicle getDefaultVehicle() {
		return defaultVehicle;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getGender() {
		return gender;
	}

	public boolean getGenderSelected() {
		return genderSelected;
	}

	public AddressResponse getHomeAddress() {
		return homeAddress;
	}
	
	public String getLastName() {
		return lastName;
	}

	public String getLogin() {
		return login;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getMobilePhoneAreaCode() {
		return mobilePhoneAreaCode;
	}

	public String getMobilePhonePrefix() {
		return mobilePhonePrefix;
	}

	public String getMobilePhoneSuffix() {
		return mobilePhoneSuffix;
	}

	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	public String getPhonePrefix() {
		return phonePrefix;
	}

	public String getPhoneSuffix() {
		return phoneSuffix;
	}

	public PreferredStoreModelResponse getPreferredStore() {
		return preferredStore;
	}

	public String getReceivePromoAndSpecialEvents() {
		return receivePromoAndSpecialEvents;
	}

	public String getReceiveRecalls() {
		return receiveRecalls;
	}

	public String getReceiveTSB() {
		return receiveTSB;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public AddressResponse getShippingAddress() {
		return shippingAddress;
	}

	public void setBillingAddress(AddressResponse billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setDefaultVehicle(DefaultVehicle defaultVehicle) {
		this.defaultVehicle = defaultVehicle;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public void setGenderSelected(boolean genderSelected) {
		this.genderSelected = genderSelected;
	}

	public void setHomeAddress(AddressResponse homeAddress) {
		this.homeAddress = homeAddress;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setMobilePhoneAreaCode(String mobilePhoneAreaCode) {
		this.mobilePhoneAreaCode = mobilePhoneAreaCode;
	}

	public void setMobilePhonePrefix(String mobilePhonePrefix) {
		this.mobilePhonePrefix = mobilePhonePrefix;
	}

	public void setMobilePhoneSuffix(String mobilePhoneSuffix) {
		this.mobilePhoneSuffix = mobilePhoneSuffix;
	}

	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	public void setPhonePrefix(String phonePrefix) {
		this.phonePrefix = phonePrefix;
	}

	public void setPhoneSuffix(String phoneSuffix) {
		this.phoneSuffix = phoneSuffix;
	}

	public void setPreferredStore(PreferredStoreModelResponse preferredStore) {
		this.preferredStore = preferredStore;
	}

	public void setReceivePromoAndSpecialEvents(String receivePromoAndSpecialEvents) {
		this.receivePromoAndSpecialEvents = receivePromoAndSpecialEvents;
	}

	public void setReceiveRecalls(String receiveRecalls) {
		this.receiveRecalls = receiveRecalls;
	}

	public void setReceiveTSB(String receiveTSB) {
		this.receiveTSB = receiveTSB;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public void setShippingAddress(AddressResponse shippingAddress) {
		this.shippingAddress = shippingAddress;
	}
	
	/**
	 * Builds one line of the scalar profile values joined by "+", in declaration order; the
	 * addresses and the preferred store are left out. A null field is written as the text "null",
	 * so a null middleName shows up as "+null+" between login and mobilePhoneAreaCode.
	 */
	@Override
	public String toString() {
		
		StringBuilder builder = new StringBuilder();
		
		builder.append(dateOfBirth).append("+");
		// The default vehicle is written through its own toString, or as "null" when absent.
		builder.append(defaultVehicle).append("+");
		builder.append(email).append("+");
		builder.append(firstName).append("+");
		builder.append(gender).append("+");
		// The primitive boolean prints as "true" or "false".
		builder.append(genderSelected).append("+");
		builder.append(lastName).append("+");
		builder.append(login).append("+");
		builder.append(middleName).append("+");
		builder.append(mobilePhoneAreaCode).append("+");
		builder.append(mobilePhonePrefix).append("+");
		builder.append(mobilePhoneSuffix).append("+");
		builder.append(phoneAreaCode).append("+");
		builder.append(phonePrefix).append("+");
		builder.append(receivePromoAndSpecialEvents).append("+");
		builder.append(receiveRecalls).append("+");
		builder.append(receiveTSB).append("+");
		// This is the last value, so no trailing "+" is added.
		builder.append(repositoryId);
		
		return builder.toString();
	}
}
