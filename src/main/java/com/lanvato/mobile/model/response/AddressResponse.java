/*
 * Holds one postal address as read from JSON by Jackson, or built from a nine-slot string array.
 * It compares field by field against another response or an AddressRequest, and gives a matching
 * hash and a "+"-joined text form. Debug logging marks entry into equals and toString.
 */
package com.lanvato.mobile.model.response;

import android.text.TextUtils;

import com.lanvato.mobile.model.request.AddressRequest;
import com.lanvato.mobile.util.AZLogger;

import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Null fields are left out when this object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=Inclusion.NON_NULL)
public class AddressResponse extends BaseModelResponse{
	/**
	 * Country and repositoryId take no part in equals, hashCode or toString.
	 */
	@JsonProperty("country")
	private String country;
	@JsonProperty("email")
	private String email;
	@JsonProperty("repositoryId")
	private String repositoryId;
	@JsonProperty("firstName")
	private String firstName;
	@JsonProperty("middleName")
	private String middleName;
	@JsonProperty("lastName")
	private String lastName;
	@JsonProperty("address1")
	private String address1;
	@JsonProperty("address2")
	private String address2;
	@JsonProperty("city")
	private String city;
	@JsonProperty("state")
	private String state;
	@JsonProperty("postalCode")
	private String postalCode;
	@JsonProperty("phoneNumber")
	private String phoneNumber;
	
	/**
	 * Jackson needs this no-argument constructor because another constructor exists; it builds the
	 * object here and then fills it through the annotated fields and setters.
	 */
	public AddressResponse()
	{
		
	}
	/**
	 * Slots are read in the order first, middle, last name, address1, address2, city, state,
	 * postal code, phone. An array shorter than nine throws ArrayIndexOutOfBoundsException, and
	 * country, email and repositoryId stay null.
	 */
	public AddressResponse(String[] address) {
		firstName = address[0];
		middleName = address[1];
		lastName = address[2];
		address1 = address[3];
		address2 = address[4];
		city = address[5];
		state = address[6];
		postalCode = address[7];
		phoneNumber = address[8];
		
	}

	// Middle name is not compared; a null field other than the second line or email makes the
	// comparison fail.
	public boolean equals(Object obj) {
		AZLogger.debugLog("control", "inside equals of com.lanvato.mobile.model.response.AddressResponse");
		try {
			if (obj != null) {
				// Each field is compared in turn and the first mismatch returns false at once.
				if (obj instanceof AddressResponse) {
					AddressResponse addressResponse = (AddressResponse) obj;
					if (!firstName
							.equals(addressResponse.firstName))
						return false;

					if (!address1
							.equals(addressResponse.address1))
						return false;

					if (!TextUtils.equals(address2, addressResponse.address2))
						return false;

					if (!lastName
							.equals(addressResponse.lastName))
						return false;

					if (!city.equals(addressResponse.city))
						return false;

					if (!state
							.equals(addressResponse.state))
						return false;

					if (!postalCode
							.equals(addressResponse.postalCode))
						return false;

					if (!phoneNumber
							.equals(addressResponse.phoneNumber))
						return false;

					// A missing second line or email matches another missing one.
					if (!TextUtils.equals(email, addressResponse.email))
						return false;

				} else if (obj instanceof AddressRequest) {
					// The request side is read through its getters, with the postal code matched
					// against getZipCode.
					AddressRequest addressRequest = (AddressRequest) obj;
					if (!firstName
							.equals(addressRequest.getFirstName()))
						return false;

					if (!address1
							.equals(addressRequest.getAddress1()))
						return false;

					if (!TextUtils.equals(address2, addressRequest.getAddress2()))
						return false;

					if (!lastName
							.equals(addressRequest.getLastName()))
						return false;
					if (!city.equals(addressRequest.getCity()))
						return false;
					if (!state
							.equals(addressRequest.getState()))
						return false;
					if (!postalCode
							.equals(addressRequest.getZipCode()))
						return false;
					// The request phone is rebuilt by joining area code, prefix and suffix with no
					// separators, so 555, 123 and 4567 give "5551234567". A stored "555-123-4567"
					// therefore does not match.
					if (!phoneNumber
							.equals(String.valueOf(addressRequest.getPhoneAreaCode())
									+ addressRequest.getPhonePrefix()
									+ addressRequest.getPhoneSuffix()))
						return false;
					if (!TextUtils.equals(email, addressRequest.getEmail()))
						return false;
				} else {
					// Any type other than the two address classes is unequal.
					return false;
				}
				// Reached only when every field check above has passed.
				return true;
			}
		} catch (Exception e) {
			// A NullPointerException from a null field on this object lands here, is logged, and
			// control falls through to false.
			AZLogger.exceptionLog(e);
		}
		// Also the result for a null argument.
		return false;
	}

	// Uses the same fields as equals; middle name is left out.
	public int hashCode() {
		// Arrays.hashCode accepts null elements, so this does not throw even where equals would
		// fail on a null field.
		return Arrays.hashCode(new Object[] { firstName, address1, address2,
				lastName, city, state, postalCode, phoneNumber, email });
	}

	public String getAddress1() {
		return address1;
	}
	
	public String getAddress2() {
		return address2;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public String getState() {
		return state;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public void setState(String state) {
		this.state = state;
	}
	public String toString() {

		// The nine name, address and phone fields are joined with "+", and a null prints as
		// "null": first "a", no middle name and last "c" start "a+null+c+". Country, email and
		// repositoryId are left out.
		AZLogger.debugLog("control", "inside toString of com.lanvato.mobile.model.response.AddressResponse");
		return firstName + "+" + middleName + "+" + lastName + "+" + address1
				+ "+" + address2 + "+" + city + "+" + state + "+" + postalCode
				+ "+" + phoneNumber;
	}
}
