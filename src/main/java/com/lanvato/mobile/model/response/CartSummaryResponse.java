/*
 * Wraps a CurrentShoppingCartSummary under the key "currentShoppingCartSummary" on top of
 * BaseModelResponse. Unknown keys are skipped on read, and a null summary is omitted on write.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class CartSummaryResponse extends BaseModelResponse {
	
	@JsonProperty("currentShoppingCartSummary")
	private CurrentShoppingCartSummary currentShoppingCartSummary;
	
	/**
     * 
     * @return
     *     The currentShoppingCartSummary
     */
	public CurrentShoppingCartSummary getCurrentShoppingCartSummary() {
		return currentShoppingCartSummary;
	}

	 /**
     * 
     * @param currentShoppingCartSummary
     *     The CurrentShoppingCartSummary
     */
	
	public void setCurrentShoppingCartSummary(
		CurrentShoppingCartSummary currentShoppingCartSummary) {
		this.currentShoppingCartSummary = currentShoppingCartSummary;
	}

}
