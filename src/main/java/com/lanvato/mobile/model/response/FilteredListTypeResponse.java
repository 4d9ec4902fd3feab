package com.lanvato.mobile.model.response;

import com.lanvato.mobile.interfaces.GetName;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class FilteredListTypeResponse.
 */
public class FilteredListTypeResponse implements GetName {

	/** The class is an alternative parameter. */
	@JsonProperty("class")
	private String _class;

	/** The name. */
	@JsonProperty("name")
	private String name;

	/** The refinement url. */
	@JsonProperty("refinmentUrl")
	private String refinementUrl;

	/**
	 * Metod will be used to get value for class from service.
	 * 
	 * @return The class_
	 */
	@JsonProperty("class")
	public String getClass_() {
		// The trailing underscore avoids the final Object.getClass. The annotation maps it to the
		// "class" key.
		return _class;
	}

	/**
	 * Method that returns the name of the product
	 * 
	 * @return The name
	 */
	@Override
	@JsonProperty("name")
	public String getName() {
		// Implements GetName, so callers typed against that interface read this value. Unlike its
		// sibling filter classes, this one is not Serializable.
		return name;
	}

	/**
	 * Gets the refinement url.
	 * 
	 * @return the refinement url
	 */
	@JsonProperty("refinmentUrl")
	public String getRefinementUrl() {
		// The JSON key is "refinmentUrl", spelled differently from this method name.
		return refinementUrl;
	}

	/**
	 * Metod will be used to set value for class from service.
	 * 
	 * @param _class
	 *            the class_
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * Method that sets the name of the product
	 * 
	 * @param name
	 *            the name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the refinement url.
	 * 
	 * @param refinementUrl
	 *            the new refinement url
	 */
	@JsonProperty("refinmentUrl")
	public void setRefinementUrl(String refinementUrl) {
		// Bound to "refinmentUrl", matching the getter.
		this.refinementUrl = refinementUrl;
	}

}
