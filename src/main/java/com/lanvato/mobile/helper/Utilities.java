package com.lanvato.mobile.helper;

/**
 * This class contains utility method used throughout the 
 * application.
 */
public final class Utilities {

	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: Utilities.java,v 1.1.2.1 2010/06/29 22:35:33 jdoe Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/**
	 * Formats a non-null 10-digit unformatted phone number String.
	 * @param unformattedPhoneNo the number to format -- will not modify if null or not 10 characters
	 * @return a formatted phone number in the format of (###) ###-#### 
	 */
	public static final String formatPhone(final String unformattedPhoneNo) {
		String formattedPhone = unformattedPhoneNo;
		// Only a string of exactly 10 characters is reformatted, e.g. "5551234567" becomes "(555)
		// 123-4567". Null or any other length is returned unchanged. Digits are not checked.
		if ((formattedPhone != null) && (formattedPhone.length() == 10)) {
			final StringBuilder phone = new StringBuilder();
			phone.append("(");
			phone.append(formattedPhone.substring(0, 3));
			phone.append(") ");
			phone.append(formattedPhone.substring(3, 6));
			phone.append("-");
			phone.append(formattedPhone.substring(6));		
			formattedPhone = phone.toString();
		}
		return formattedPhone;
	}
}
