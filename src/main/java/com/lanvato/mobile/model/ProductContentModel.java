/*
 * Wraps one ProductAndHowToModel found under the lower-camel key "productAndHowTo" in a BaseModel
 * subclass, skipping unknown keys.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductContentModel extends BaseModel {

	@JsonProperty("productAndHowTo")
	private ProductAndHowToModel productAndHowTo;

	public ProductAndHowToModel getProductAndHowTo() {
		return productAndHowTo;
	}

	public void setProductAndHowTo(ProductAndHowToModel productAndHowTo) {
		this.productAndHowTo = productAndHowTo;
	}

}
