package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class FilteredListSizeResponse.
 */
public class FilteredListSizeResponse implements Serializable {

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
	 * Gets the name.
	 *
	 * @return the name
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
		// The JSON key is spelled "refinmentUrl", unlike the method name. Keep the annotation
		// spelling when editing.
		return refinementUrl;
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
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the refinement url.
	 *
	 * @param refinementUrl the new refinement url
	 */
	@JsonProperty("refinmentUrl")
	public void setRefinementUrl(String refinementUrl) {
		// Bound to "refinmentUrl", the same spelling the getter uses.
		this.refinementUrl = refinementUrl;
	}

}
