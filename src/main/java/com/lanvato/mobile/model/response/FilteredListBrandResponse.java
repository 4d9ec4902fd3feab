package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class FilteredListBrandResponse.
 */
public class FilteredListBrandResponse implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The class is an alternative parameter. */
	@JsonProperty("class")
	private String _class;

	/** The name. */
	@JsonProperty("name")
	private String name;

	/** The refinement url. */
	@JsonProperty("refinmentUrl")
	private String refinmentUrl;

	/**
	 * Metod will be used to get value for class from service.
	 *
	 * @return The class_
	 */
	@JsonProperty("class")
	public String getClass_() {
		// Named getClass_ because Object.getClass is final and cannot serve as the accessor for
		// the "class" key.
		return _class;
	}

	/**
	 * Method that returns the name of the product
	 * 
	 * @return The name
	 */
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * Gets the refinement url.
	 *
	 * @return the refinement url
	 */
	@JsonProperty("refinmentUrl")
	public String getRefinementUrl() {
		// The key is spelled "refinmentUrl". The annotation must keep that spelling even though
		// the method says "Refinement", or the value stops binding.
		return refinmentUrl;
	}

	/**
	 * Metod will be used to set value for class from service.
	 *
	 * @param _class the class_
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
	 * @param refinmentUrl the new refinement url
	 */
	@JsonProperty("refinmentUrl")
	public void setRefinementUrl(String refinmentUrl) {
		// Bound to "refinmentUrl", the same spelling the getter uses.
		this.refinmentUrl = refinmentUrl;
	}

}
