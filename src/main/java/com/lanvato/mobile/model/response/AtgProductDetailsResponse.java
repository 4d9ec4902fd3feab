/*
 * Jackson-mapped product detail reply holding an overall rating, two vehicle-fit strings, the
 * nested product data and whether the SKU is already in the cart. It extends BaseModelResponse,
 * and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AtgProductDetailsResponse extends BaseModelResponse {
	@JsonProperty("overAllRating")
	private String overAllRating;
	@JsonProperty("isVehicleFit")
	private String isVehicleFit;
	/**
	 * Bound to the key "Vehicle Fit", which contains a space; it is separate from the
	 * "isVehicleFit" value above.
	 */
	@JsonProperty("Vehicle Fit")
	private String vehicleFit;
	public String getVehicleFit() {
		return vehicleFit;
	}

	public void setVehicleFit(String vehicleFit) {
		this.vehicleFit = vehicleFit;
	}

	@JsonProperty("Products")
	private ProductExtraResponse products;
	/**
	 * Two accessor pairs reach this one field: the annotated getSkuAddedToCart/setSkuAddedToCart
	 * and the plain isSkuAlreadyInCart/setSkuAlreadyInCart. A write through either pair is seen by
	 * both getters.
	 */
	@JsonProperty("SkuAlreadyInCart")
	private boolean skuAlreadyInCart;

	@JsonProperty("overAllRating")
	public String getOverAllRating() {
		return overAllRating;
	}

	@JsonProperty("overAllRating")
	public void setOverAllRating(String overAllRating) {
		this.overAllRating = overAllRating;
	}

	@JsonProperty("Products")
	public ProductExtraResponse getProducts() {
		return products;
	}

	@JsonProperty("Products")
	public void setProducts(ProductExtraResponse products) {
		this.products = products;
	}

	@JsonProperty("SkuAlreadyInCart")
	public boolean getSkuAddedToCart() {
		return skuAlreadyInCart;
	}

	@JsonProperty("SkuAlreadyInCart")
	public void setSkuAddedToCart(boolean skuAddedToCart) {
		this.skuAlreadyInCart = skuAddedToCart;
	}

	public String getIsVehicleFit() {
		return isVehicleFit;
	}

	public void setIsVehicleFit(String isVehicleFit) {
		this.isVehicleFit = isVehicleFit;
	}

	public boolean isSkuAlreadyInCart() {
		return skuAlreadyInCart;
	}

	public void setSkuAlreadyInCart(boolean skuAlreadyInCart) {
		this.skuAlreadyInCart = skuAlreadyInCart;
	}

}
