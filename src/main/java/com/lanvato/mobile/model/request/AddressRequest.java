package com.lanvato.mobile.model.request;

import com.lanvato.mobile.util.AZLogger;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Request body for creating a billing or shipping address. The same fields go to either endpoint,
 * and this class never reads isShipping to choose between them.
 */
public class AddressRequest extends BaseModelRequest {
	/**
	 * Each key is declared on the field and again on its getter and setter. Keep all three
	 * spellings in step so the property keeps a single JSON name.
	 */
	@JsonProperty("address1")
	protected String address1;
	@JsonProperty("address2")
	protected String address2;
	@JsonProperty("city")
	protected String city;
	@JsonProperty("email")
	protected String email;
	@JsonProperty("firstName")
	protected String firstName;
	@JsonProperty("lastName")
	protected String lastName;
	@JsonProperty("middleName")
	protected String middleName;
	/**
	 * The phone number is sent as three separate parts rather than as one string.
	 */
	@JsonProperty("phoneAreaCode")
	protected String phoneAreaCode;
	@JsonProperty("phonePrefix")
	protected String phonePrefix;
	@JsonProperty("phoneSuffix")
	protected String phoneSuffix;
	@JsonProperty("state")
	protected String state;
	@JsonProperty("zipCode")
	protected String zipCode;
	/**
	 * Kept out of the JSON body, so it only holds state for the caller.
	 */
	@JsonIgnore
	public boolean isShipping = false;

	public AddressRequest() {
		super();
	}

	/**
	 * @return the address1
	 */
	@JsonProperty("address1")
	public String getAddress1() {
		return address1;
	}

	/**
	 * @return the address2
	 */
	@JsonProperty("address2")
	public String getAddress2() {
		return address2;
	}

	/**
	 * @return the city
	 */
	@JsonProperty("city")
	public String getCity() {
		return city;
	}

	/**
	 * @return the email
	 */
	@JsonProperty("email")
	public String getEmail() {
		return email;
	}

	/**
	 * @return the firstName
	 */
	@JsonProperty("firstName")
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @return the lastName
	 */
	@JsonProperty("lastName")
	public String getLastName() {
		return lastName;
	}

	/**
	 * @return the middleName
	 */
	@JsonProperty("middleName")
	public String getMiddleName() {
		return middleName;
	}

	/**
	 * @return the phoneAreaCode
	 */
	@JsonProperty("phoneAreaCode")
	public String getPhoneAreaCode() {
		return phoneAreaCode;
	}

	/**
	 * @return the phonePrefix
	 */
	@JsonProperty("phonePrefix")
	public String getPhonePrefix() {
		return phonePrefix;
	}

	/**
	 * @return the phoneSuffix
	 */
	@JsonProperty("phoneSuffix")
	public String getPhoneSuffix() {
		return phoneSuffix;
	}

	/**
	 * Alternative endpoint for the same body. It is ignored by Jackson so it is not written as a
	 * property.
	 */
	@JsonIgnore
	public String getShippingAddressUrl() {
		return "/AGSMobileServices/ProfileService/CreateShippingAddress.svc";
	}

	/**
	 * @return the state
	 */
	@JsonProperty("state")
	public String getState() {
		return state;
	}

	/**
	 * The default endpoint for this body is the billing one.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/CreateBillingAddress.svc";
	}

	/**
	 * @return the zipCode
	 */
	@JsonProperty("zipCode")
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * @param address1
	 *            the address1 to set
	 */
	@JsonProperty("address1")
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	/**
	 * @param address2
	 *            the address2 to set
	 */
	@JsonProperty("address2")
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	@JsonProperty("city")
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	@JsonProperty("email")
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param firstName
	 *            the firstName to set
	 */
	@JsonProperty("firstName")
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @param lastName
	 *            the lastName to set
	 */
	@JsonProperty("lastName")
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @param middleName
	 *            the middleName to set
	 */
	@JsonProperty("middleName")
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/**
	 * @param phoneAreaCode
	 *            the phoneAreaCode to set
	 */
	@JsonProperty("phoneAreaCode")
	public void setPhoneAreaCode(String phoneAreaCode) {
		this.phoneAreaCode = phoneAreaCode;
	}

	/**
	 * @param phonePrefix
	 *            the phonePrefix to set
	 */
	@JsonProperty("phonePrefix")
	public void setPhonePrefix(String phonePrefix) {
		this.phonePrefix = phonePrefix;
	}

	/**
	 * @param phoneSuffix
	 *            the phoneSuffix to set
	 */
	@JsonProperty("phoneSuffix")
	public void setPhoneSuffix(String phoneSuffix) {
		this.phoneSuffix = phoneSuffix;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	@JsonProperty("state")
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @param zipCode
	 *            the zipCode to set
	 */
	@JsonProperty("zipCode")
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Debug form that joins the fields with "+" and writes a debug log line on every call. Null
	 * fields print as "null". The three phone parts are joined with no separator, e.g. "555",
	 * "123", "4567" give "5551234567".
	 */
	@Override
	public String toString() {
		AZLogger.debugLog("control", "inside toString of com.lanvato.mobile.model.response.AddressResponse");
		return new StringBuilder(String.valueOf(firstName)).append("+").append(middleName).append("+").append(lastName).append("+")
				.append(address1).append("+").append(address2).append("+").append(city).append("+").append(state)
				.append("+").append(zipCode).append("+").append(phoneAreaCode).append(phonePrefix).append(phoneSuffix)
				.append("+").append(email).toString();
	}
}
