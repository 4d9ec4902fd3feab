/*
 * Holds one related-item record with the same four text properties and JSON keys as
 * ProductInstructionRecord (class, description, ref and title). Jackson 1.x binds them through
 * matching field and accessor annotations.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductRelatedRecord  implements Serializable {

	/**
	 * The value is kept as _class with getClass_ and setClass_ because class is a keyword and
	 * Object.getClass cannot be overridden. The annotation maps it to the key class.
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
