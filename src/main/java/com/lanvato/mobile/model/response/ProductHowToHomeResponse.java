/*
 * Holds one nested ProductDetailContentModel read from the JSON key atgResponse. Unlike
 * ProductHowToDetailResponse, it does not extend BaseModelResponse, so it has no other instance
 * fields.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.model.ProductDetailContentModel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductHowToHomeResponse implements Serializable {

	@JsonProperty("atgResponse")
	private ProductDetailContentModel atgResponse;

	private static final long serialVersionUID = 1L;

	@JsonProperty("atgResponse")
	public ProductDetailContentModel getAtgResponse ( ) {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse ( ProductDetailContentModel atgResponse ) {
		this.atgResponse = atgResponse;
	}
}
