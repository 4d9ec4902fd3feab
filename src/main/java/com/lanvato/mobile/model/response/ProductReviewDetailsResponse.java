/*
 * Jackson data holder that wraps one nested AtgProductReviewDetailsResponse under the JSON key
 * "atgResponse". The getter and setter carry the same key, so reading and writing use one name.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys in the payload other than "atgResponse" are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductReviewDetailsResponse implements Serializable{

	private static final long	serialVersionUID	= 1L;
	@JsonProperty("atgResponse")
	private AtgProductReviewDetailsResponse atgResponse;

	/**
	 * 
	 * @return
	 *     The atgResponse
	 */
	@JsonProperty("atgResponse")
	public AtgProductReviewDetailsResponse getAtgResponse() {
		return atgResponse;
	}

	/**
	 * 
	 * @param atgResponse
	 *     The atgResponse
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(AtgProductReviewDetailsResponse atgResponse) {
		this.atgResponse = atgResponse;
	}

}
