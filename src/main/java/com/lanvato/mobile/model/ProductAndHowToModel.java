/*
 * Holds the title, description and product list of a product and how-to section, filled by Jackson
 * from lower-camel keys with unknown keys ignored. ProductContentModel nests it under
 * "productAndHowTo"; ProductDetailContentModel uses ProductAndHowToRes instead.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductAndHowToModel {

	@JsonProperty("productAndHowToDescription")
	private String productAndHowToDescription;

	@JsonProperty("productAndHowToTitle")
	private String productAndHowToTitle;

	/**
	 * There is no default value, so the getter returns null when the key is absent and callers
	 * iterating it need a null check.
	 */
	@JsonProperty("productList")
	private List<ProductItemModel> productList;

	public String getProductAndHowToDescription() {
		return productAndHowToDescription;
	}

	public String getProductAndHowToTitle() {
		return productAndHowToTitle;
	}

	public List<ProductItemModel> getProductList() {
		return productList;
	}

	public void setProductAndHowToDescription(String productAndHowToDescription) {
		this.productAndHowToDescription = productAndHowToDescription;
	}

	public void setProductAndHowToTitle(String productAndHowToTitle) {
		this.productAndHowToTitle = productAndHowToTitle;
	}

	public void setProductList(List<ProductItemModel> productList) {
		this.productList = productList;
	}

}
