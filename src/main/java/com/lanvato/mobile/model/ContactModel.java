/*
 * Carries the contact form's eight text fields, each set through its own setter. Jackson writes
 * them out under the keys named in their @JsonProperty annotations, and the class-level NON_NULL
 * rule omits any field that was never set.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * The contact form's data, written as JSON into the description of the contact request. Fields
 * left unset (often the phone number) are left out.
 */
@JsonSerialize(include = Inclusion.NON_NULL)
public class ContactModel {

	/**
	 * The class has no getters, so Jackson reads these private fields through the annotations.
	 */
	@JsonProperty("firstName")
	private String firstName;

	@JsonProperty("lastName")
	private String lastName;

	@JsonProperty("emailAddress")
	private String emailAddress;

	@JsonProperty("city")
	private String city;

	@JsonProperty("state")
	private String state;

	@JsonProperty("topicType")
	private String topicType;

	@JsonProperty("message")
	private String message;

	/**
	 * Left null when no phone number is given, which drops the key from the JSON.
	 */
	@JsonProperty("dayTimePhoneNumber")
	private String dayTimePhoneNumber;

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTopicType(String topicType) {
		this.topicType = topicType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setDayTimePhoneNumber(String dayTimePhoneNumber) {
		this.dayTimePhoneNumber = dayTimePhoneNumber;
	}
}
