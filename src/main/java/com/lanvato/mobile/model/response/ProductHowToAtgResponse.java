/*
 * Wraps the list of product entries that arrives under the JSON key ProductList, bound by Jackson
 * 1.x annotations on the field and both accessors. The list starts empty, so an absent key gives
 * no entries rather than null.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductHowToAtgResponse implements Serializable {

	@JsonProperty("ProductList")
	private List<ProductInfoListResponse> productInfoList = new ArrayList<ProductInfoListResponse> ();

	private static final long serialVersionUID = 1L;

	@JsonProperty("ProductList")
	public List<ProductInfoListResponse> getProductInfoList ( ) {
		return productInfoList;
	}

	@JsonProperty("ProductList")
	public void setProductInfoList ( List<ProductInfoListResponse> productInfoList ) {
		this.productInfoList = productInfoList;
	}
}
