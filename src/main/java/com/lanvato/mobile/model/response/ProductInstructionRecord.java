/*
 * Holds one record of four text values (class, description, ref and title) read from JSON by
 * Jackson 1.x. For each property, the field and both accessors carry the same key.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductInstructionRecord implements Serializable {

	/**
	 * class is a Java keyword and getClass already exists on Object, so the value lives in _class
	 * with getClass_ and setClass_. The annotations map it back to the JSON key class.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("description")
	private String description;
	@JsonProperty("ref")
	private String ref;
	@JsonProperty("title")
	private String title;

	private static final long serialVersionUID = 1L;


	@JsonProperty("class")
	public String getClass_ ( ) {
		return _class;
	}

	@JsonProperty("description")
	public String getDescription ( ) {
		return description;
	}

	@JsonProperty("ref")
	public String getRef ( ) {
		return ref;
	}

	@JsonProperty("title")
	public String getTitle ( ) {
		return title;
	}

	@JsonProperty("class")
	public void setClass_ ( String _class ) {
		this._class = _class;
	}

	@JsonProperty("description")
	public void setDescription ( String description ) {
		this.description = description;
	}

	@JsonProperty("ref")
	public void setRef ( String ref ) {
		this.ref = ref;
	}

	@JsonProperty("title")
	public void setTitle ( String title ) {
		this.title = title;
	}
}
