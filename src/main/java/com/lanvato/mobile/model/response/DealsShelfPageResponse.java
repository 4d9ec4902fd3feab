/*
 * Wraps the shelf list, which arrives under the JSON key "atgResponse".
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealsShelfPageResponse extends BaseModelResponse {

	/**
	 * Stays null when the key is absent, so callers must check it before calling getDealShelfList.
	 */
	@JsonProperty("atgResponse")
	private DealsShelfList mDealShelf;

	public DealsShelfList getDealShelf() {
		return mDealShelf;
	}

	public void setDealShelf(DealsShelfList pDealShelf) {
		this.mDealShelf = pDealShelf;
	}
}
