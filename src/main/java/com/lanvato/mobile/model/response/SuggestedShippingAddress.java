/*
 * Maps the server's proposed address into read-only fields that Jackson fills and getters read
 * back.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The address the server proposes in place of the one entered.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestedShippingAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys here are lower case, e.g. "address1", unlike BillingInfo's "Address1"; Jackson matches
	 * keys by exact case, so a key sent in another case is ignored and leaves the field null.
	 */
	@JsonProperty("address1")
	private String address1;

	@JsonProperty("address2")
	private String address2;

	@JsonProperty("city")
	private String city;

	@JsonProperty("state")
	private String state;

	/**
	 * May hold the ZIP+4 form "12345-6789".
	 */
	@JsonProperty("zipcode")
	private String zipcode;

	@JsonProperty("address1")
	public String getAddress1() {
		return address1;
	}

	@JsonProperty("address2")
	public String getAddress2() {
		return address2;
	}

	@JsonProperty("city")
	public String getCity() {
		return city;
	}

	@JsonProperty("state")
	public String getState() {
		return state;
	}

	@JsonProperty("zipcode")
	public String getZipcode() {
		return zipcode;
	}
}
