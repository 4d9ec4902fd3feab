/*
 * Holds the signed-in user's e-mail and name parts as plain strings, filled one field at a time
 * through setters; nothing is validated or trimmed, so any part never set stays null.
 */
package com.lanvato.mobile.model;

/**
 * The signed-in user's name and e-mail shown in the left menu.
 */
public class Profile {

	private String email;
	private String firstName;
	private String middleName;
	private String lastName;

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
