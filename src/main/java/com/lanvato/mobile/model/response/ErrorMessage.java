package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown keys in the payload are skipped instead of failing the parse. On output, a null message
 * is left out entirely.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/** The Class ErrorMessage. */
public class ErrorMessage extends BaseModelResponse {

	/** The error_ message. */
	@JsonProperty("Error Message")
	private String error_Message;

	/**
	 * Gets the error_ message.
	 * 
	 * @return the error_ message
	 */
	public String getError_Message() {
		return error_Message;
	}

	/**
	 * Sets the error_ message.
	 * 
	 * @param error_message
	 *            the new error_ message
	 */
	public void setError_Message(String error_message) {
		// The JSON key is "Error Message", with a space, so the field must stay annotated rather
		// than rely on its name.
		error_Message = error_message;
	}

}
