/*
 * The top-level category response: a CategoryListResponse under "categoryList" plus class and
 * status strings, added to whatever BaseModelResponse carries. Unknown keys are skipped on read.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryResponse extends BaseModelResponse {

	@JsonProperty("categoryList")
	private CategoryListResponse categoryList;
	/**
	 * As in CategoryListResponse, the key "class" is held in _class with getClass_ and setClass_,
	 * because getClass is final on Object.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("status")
	private String status;

	/**
	 * 
	 * @return The categoryList
	 */
	@JsonProperty("categoryList")
	public CategoryListResponse getCategoryList() {
		return categoryList;
	}

	/**
	 * 
	 * @param categoryList
	 *            The categoryList
	 */
	@JsonProperty("categoryList")
	public void setCategoryList(CategoryListResponse categoryList) {
		this.categoryList = categoryList;
	}

	/**
	 * 
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *            The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return The status
	 */
	@JsonProperty("status")
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	@JsonProperty("status")
	public void setStatus(String status) {
		this.status = status;
	}

}
