/*
 * Extends BaseModelResponse with a list of ProductDetailsAtgYMMEModelResponse entries under
 * atgResponse, plus an int level that has no annotation.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailsYMMEModelResponse extends BaseModelResponse{

	/**
	 * Starts empty, so the getter returns an empty list when the key is absent.
	 */
	@JsonProperty("atgResponse")
	private List<ProductDetailsAtgYMMEModelResponse> atgResponse = new ArrayList<ProductDetailsAtgYMMEModelResponse>();
	private int level;

	@JsonProperty("atgResponse")
	public List<ProductDetailsAtgYMMEModelResponse> getAtgResponse() {
		return atgResponse;
	}

	public int getLevel() {
		return level;
	}

	@JsonProperty("atgResponse")
	public void setAtgResponse(List<ProductDetailsAtgYMMEModelResponse> atgResponse) {
		this.atgResponse = atgResponse;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
