/*
 * Builds the requests for the product screen's vehicle-fitment steps, with one class serving
 * several endpoints. The level passed to the constructor has no setter and is read only by getUrl,
 * which uses it to pick the service path. Make, model, year, line code, part number and sku travel
 * as JSON properties.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductDetailsVehicleFitmentRequest extends BaseModelRequest {
	int level;

	public ProductDetailsVehicleFitmentRequest(int level) {
		this.level = level;
	}

	@JsonProperty("lineCode")
	private String lineCode;

	@JsonProperty("make")
	private String make;

	@JsonProperty("model")
	private String model;

	@JsonProperty("partNumber")
	private String partNumber;

	@JsonProperty("sku")
	private String sku;

	@JsonProperty("year")
	private String year;

	@JsonProperty("lineCode")
	public String getLineCode() {
		return this.lineCode;
	}

	@JsonProperty("make")
	public String getMake() {
		return this.make;
	}

	@JsonProperty("model")
	public String getModel() {
		return this.model;
	}

	@JsonProperty("partNumber")
	public String getPartNumber() {
		return this.partNumber;
	}

	@JsonProperty("sku")
	public String getSku() {
		return this.sku;
	}

	/**
	 * The checks run in order, so level 3 is caught before the level <= 1 test, and any negative
	 * level also lands on FindMakes; null comes back only for levels above 4. For example, level 2
	 * fails the first two tests and gets FindModels.
	 */
	@Override
	public String getUrl() {
		// The product screen's levels: 0 and 1 find makes, 2 models, 3 years and 4 engines. Any
		// other level yields null.
		return level == 3 ? "/AGSMobileServices/ProductDetailsVehicleFitmentService/FindYears.svc" :
				level <= 1 ? "/AGSMobileServices/ProductDetailsVehicleFitmentService/FindMakes.svc" :
						level == 2 ? "/AGSMobileServices/ProductDetailsVehicleFitmentService/FindModels.svc" :
								level == 4 ? "/AGSMobileServices/ProductDetailsVehicleFitmentService/FindEngines.svc" : null;
	}

	@JsonProperty("year")
	public String getYear() {
		return this.year;
	}

	@JsonProperty("lineCode")
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	@JsonProperty("make")
	public void setMake(String make) {
		this.make = make;
	}

	@JsonProperty("model")
	public void setModel(String model) {
		this.model = model;
	}

	@JsonProperty("partNumber")
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	@JsonProperty("sku")
	public void setSku(String sku) {
		this.sku = sku;
	}

	@JsonProperty("year")
	public void setYear(String year) {
		this.year = year;
	}
}
