/*
 * Requests the reviews for one product by its productId, using the review path under the fitment
 * service; Jackson ignores unknown JSON keys when it reads into this class.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductReviewsRequest extends BaseModelRequest {
	@JsonProperty("productId")
	private String productId;

	@JsonProperty("productId")
	public String getProductId() {
		return this.productId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProductDetailsVehicleFitmentService/GetReviews.svc";
	}

	@JsonProperty("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}
}
