/*
 * Adds one nested object, read from the JSON key atgResponse, to the shared BaseModelResponse
 * fields. Its only content is the ProductMoreInfo text held by ProductHowToDetailItemResponse.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductHowToDetailResponse extends BaseModelResponse implements Serializable {

	@JsonProperty("atgResponse")
	private ProductHowToDetailItemResponse atgResponse;

	private static final long serialVersionUID = 1L;

	@JsonProperty("atgResponse")
	public ProductHowToDetailItemResponse getAtgResponse ( ) {
		return atgResponse;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse ( ProductHowToDetailItemResponse atgResponse ) {
		this.atgResponse = atgResponse;
	}
}
