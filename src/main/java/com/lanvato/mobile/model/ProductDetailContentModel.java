/*
 * Wraps a ProductAndHowToRes under the capitalized key "ProductAndHowTo". The key is named on the
 * field, getter and setter, so reading and writing both use it.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductDetailContentModel {

	@JsonProperty("ProductAndHowTo")
	private ProductAndHowToRes productAndHowTo;

	@JsonProperty("ProductAndHowTo")
	public ProductAndHowToRes getProductAndHowTo() {
		return productAndHowTo;
	}

	@JsonProperty("ProductAndHowTo")
	public void setProductAndHowTo(ProductAndHowToRes productAndHowTo) {
		this.productAndHowTo = productAndHowTo;
	}

}
