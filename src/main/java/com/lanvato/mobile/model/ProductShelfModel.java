/*
 * Holds a product shelf response: the products, plus the filter categories and filter types that
 * come with them. Jackson reads all three as lists and skips unknown keys.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductShelfModel extends BaseModel {

	/**
	 * None of the three lists has a default, so an absent key leaves that list null rather than
	 * empty.
	 */
	@JsonProperty("filterCategory")
	private List<String> filterCategory;

	@JsonProperty("filterType")
	private List<String> filterType;

	@JsonProperty("products")
	private List<ProductModel> products;

	public List<String> getFilterCategory() {
		return filterCategory;
	}

	public List<String> getFilterType() {
		return filterType;
	}

	public List<ProductModel> getProducts() {
		return products;
	}

	public void setFilterCategory(List<String> filterCategory) {
		this.filterCategory = filterCategory;
	}

	public void setFilterType(List<String> filterType) {
		this.filterType = filterType;
	}

	public void setProducts(List<ProductModel> products) {
		this.products = products;
	}

}
