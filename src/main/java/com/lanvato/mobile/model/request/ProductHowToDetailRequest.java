/*
 * Sends one product id, under the productId JSON key, to the glossary more-info service path; the
 * id stays null until setProductId is called.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductHowToDetailRequest extends BaseModelRequest {
	@JsonProperty("productId")
	private String productId;

	@JsonProperty("productId")
	public String getProductId() {
		return this.productId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/GlossaryInfoService/GetProductMoreInfo.svc";
	}

	@JsonProperty("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}
}
