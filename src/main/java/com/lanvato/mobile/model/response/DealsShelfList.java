/*
 * Holds the deal shelf as a list of shelf items read from the JSON key "dealShelfList".
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealsShelfList extends BaseModelResponse {

	/**
	 * The field name differs from the JSON key; the annotation binds them. It starts as an empty
	 * list, so a missing key yields no items rather than null.
	 */
	@JsonProperty("dealShelfList")
	private List<DealShelfItem> dealShelfItem = new ArrayList<DealShelfItem>();

	public List<DealShelfItem> getDealShelfList() {
		return dealShelfItem;
	}

	public void setDealShelfList(List<DealShelfItem> dealShelfItem) {
		this.dealShelfItem = dealShelfItem;
	}

}
