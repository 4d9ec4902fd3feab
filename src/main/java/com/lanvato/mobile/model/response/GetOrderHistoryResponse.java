package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Purpose: This class is a Model for the OrderHistory Webservice. This will
 * hold the list of Order History objects.
 * 
 * 
 */

public class GetOrderHistoryResponse extends BaseModelResponse {

	/** The atg response. */
	@JsonProperty("atgResponse")
	private List<OrderHistoryItem> atgResponse = new ArrayList<OrderHistoryItem>();

	/**
	 * Gets the atg response.
	 * 
	 * @return the atg response
	 */
	@JsonProperty("atgResponse")
	public List<OrderHistoryItem> getAtgResponse() {
		// Here "atgResponse" is a JSON array of orders, not an object as in the other response
		// classes. It starts empty.
		return atgResponse;
	}

	/**
	 * Sets the atg response.
	 * 
	 * @param atgResponse
	 *            the new atg response
	 */
	@JsonProperty("atgResponse")
	public void setAtgResponse(List<OrderHistoryItem> atgResponse) {
		this.atgResponse = atgResponse;
	}

}
