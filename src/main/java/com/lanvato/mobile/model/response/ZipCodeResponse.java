/*
 * Jackson 1.x (org.codehaus) bean for a postal-code lookup reply. It binds the JSON keys class,
 * locList, message, optionMessage and suggestions to fields, and ignoreUnknown makes any other key
 * be skipped instead of failing the parse.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ZipCodeResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the JSON key "class", which cannot be a Java field name because it is a reserved
	 * word.
	 */
	@JsonProperty(value = "class")
	private String _class;

	@JsonProperty(value = "locList")
	private List<StoreModelResponse> locList;

	@JsonProperty(value = "message")
	private String message;

	@JsonProperty(value = "optionMessage")
	private String optionMessage;

	public List<StoreModelResponse> getLocList() {
		return this.locList;
	}

	public String getMessage() {
		return this.message;
	}

	public String getOptionMessage() {
		return this.optionMessage;
	}

	public String getSuggestions() {
		return this.suggestions;
	}

	@JsonProperty(value = "suggestions")
	private String suggestions;

	public String get_class() {
		return this._class;
	}

	/**
	 * locList starts as an empty ArrayList, so getLocList is non-null until a setLocList(null)
	 * replaces it.
	 */
	public ZipCodeResponse() {
		this.locList = new ArrayList<StoreModelResponse>();
	}

	public void setLocList(List<StoreModelResponse> locList) {
		this.locList = locList;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOptionMessage(String optionMessage) {
		this.optionMessage = optionMessage;
	}

	public void setSuggestions(String suggestions) {
		this.suggestions = suggestions;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
