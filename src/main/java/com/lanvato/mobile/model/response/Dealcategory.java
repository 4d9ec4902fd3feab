/*
 * Holds one deal category as an id and a display name, plus the JSON "class" value.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class Dealcategory extends BaseModelResponse {

	/**
	 * Pins the Java serialization version so stored or sent instances stay compatible while the
	 * fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Bound to the JSON key "categID" exactly, with that casing.
	 */
	@JsonProperty("categID")
	private String categID;
	
	@JsonProperty("categoryName")
	private String categoryName;
	
	/**
	 * Maps the reserved JSON key "class" onto _class.
	 */
	@JsonProperty("class")
	private String _class;

	public String getCategID() {
		return categID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String get_class() {
		return _class;
	}

	public void setCategID(String categID) {
		this.categID = categID;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

	
	

}
