/*
 * Holds one related part, with its product name and id from "productName" and "relatedPartID". The
 * id is kept as a string.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class RelatedPartItemModel {

	@JsonProperty("productName")
	private String productName;

	@JsonProperty("relatedPartID")
	private String relatedPartID;

	public String getProductName() {
		return productName;
	}

	public String getRelatedPartID() {
		return relatedPartID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRelatedPartID(String relatedPartID) {
		this.relatedPartID = relatedPartID;
	}

}
