/*
 * Read-only view of an order's billing name, address and e-mail, filled by Jackson through the
 * annotated fields; it has getters only, so callers cannot change it after mapping.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Billing address of an order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingInfo implements Serializable {

	/**
	 * Fixed at 1, so serialized copies stay readable by this class as long as its fields keep
	 * their types.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key contains a space, which no Java name can, so the annotation maps "First Name" onto
	 * first_Name.
	 */
	@JsonProperty("First Name")
	private String first_Name;

	@JsonProperty("Last Name")
	private String last_Name;

	@JsonProperty("Address1")
	private String address1;

	@JsonProperty("Address2")
	private String address2;

	@JsonProperty("City")
	private String city;

	@JsonProperty("State")
	private String state;

	@JsonProperty("PostalCode")
	private String postalCode;

	@JsonProperty("Email")
	private String email;

	@JsonProperty("First Name")
	public String getFirst_Name() {
		return first_Name;
	}

	@JsonProperty("Last Name")
	public String getLast_Name() {
		return last_Name;
	}

	@JsonProperty("Address1")
	public String getAddress1() {
		return address1;
	}

	@JsonProperty("Address2")
	public String getAddress2() {
		return address2;
	}

	@JsonProperty("City")
	public String getCity() {
		return city;
	}

	@JsonProperty("State")
	public String getState() {
		return state;
	}

	@JsonProperty("PostalCode")
	public String getPostalCode() {
		return postalCode;
	}

	@JsonProperty("Email")
	public String getEmail() {
		return email;
	}
}
