/*
 * Represents one level of a category tree: its level, its parent's name, a status string and the
 * child CategoryResponse entries under "categories". The names are annotated on both the fields
 * and the accessors, so each pair binds as one JSON property. Unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubCategoriesResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The level is kept as a string, not a number, so ordering levels requires parsing.
	 */
	@JsonProperty("level")
	private String level;

	@JsonProperty("parent_name")
	private String parent_name;

	@JsonProperty("status")
	private String status;

	/**
	 * Starts empty, so getCategories is non-null for a fresh instance. A payload with
	 * "categories": null, or a call to setCategories(null), makes the getter return null.
	 */
	@JsonProperty("categories")
	private List<CategoryResponse> categories = new ArrayList<CategoryResponse>();

	@JsonProperty("categories")
	public List<CategoryResponse> getCategories() {
		return categories;
	}

	@JsonProperty("level")
	public String getLevel() {
		return level;
	}

	@JsonProperty("parent_name")
	public String getParent_name() {
		return parent_name;
	}

	@JsonProperty("status")
	public String getStatus() {
		return status;
	}

	@JsonProperty("categories")
	public void setCategories(List<CategoryResponse> categories) {
		this.categories = categories;
	}

	@JsonProperty("level")
	public void setLevel(String level) {
		this.level = level;
	}

	@JsonProperty("parent_name")
	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}

	@JsonProperty("status")
	public void setStatus(String status) {
		this.status = status;
	}

}
