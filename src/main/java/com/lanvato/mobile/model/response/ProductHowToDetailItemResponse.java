/*
 * Carries a single text value read from the JSON key ProductMoreInfo. The field and both accessors
 * use that key, so Jackson binds them as one property.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductHowToDetailItemResponse implements Serializable {

	@JsonProperty("ProductMoreInfo")
	private String productMoreInfo;

	private static final long serialVersionUID = 1L;

	@JsonProperty("ProductMoreInfo")
	public String getProductMoreInfo ( ) {
		return productMoreInfo;
	}

	@JsonProperty("ProductMoreInfo")
	public void setProductMoreInfo ( String productMoreInfo ) {
		this.productMoreInfo = productMoreInfo;
	}
}
