/*
 * Carries the identifiers used to look up one product's details, sent to the details service path
 * that getUrl returns. @JsonIgnoreProperties(ignoreUnknown = true) makes Jackson skip JSON keys
 * that have no matching property here, instead of failing, when it reads such JSON into this
 * class. All seven values are plain strings that stay null until their setters are called, and
 * nothing here requires any particular one of them to be set.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductDetailsRequest extends BaseModelRequest {
	@JsonProperty("itemIdentifier")
	private String itemIdentifier;

	@JsonProperty("oemNumber")
	private String oemNumber;

	@JsonProperty("productId")
	private String productId;

	@JsonProperty("quickNoteCode")
	private String quickNoteCode;

	@JsonProperty("techNoteCode")
	private String techNoteCode;

	@JsonProperty("type")
	private String type;

	@JsonProperty("vehicleId")
	private String vehicleId;

	public String getItemIdentifier() {
		return this.itemIdentifier;
	}

	@JsonProperty("oemNumber")
	public String getOemNumber() {
		return this.oemNumber;
	}

	@JsonProperty("productId")
	public String getProductId() {
		return this.productId;
	}

	@JsonProperty("quickNoteCode")
	public String getQuickNoteCode() {
		return this.quickNoteCode;
	}

	@JsonProperty("techNoteCode")
	public String getTechNoteCode() {
		return this.techNoteCode;
	}

	@JsonProperty("type")
	public String getType() {
		return this.type;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProductDetailsService/GetProductDetailsService.svc";
	}

	@JsonProperty("vehicleId")
	public String getVehicleId() {
		return this.vehicleId;
	}

	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	@JsonProperty("oemNumber")
	public void setOemNumber(String oemNumber) {
		this.oemNumber = oemNumber;
	}

	@JsonProperty("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	@JsonProperty("quickNoteCode")
	public void setQuickNoteCode(String quickNoteCode) {
		this.quickNoteCode = quickNoteCode;
	}

	@JsonProperty("techNoteCode")
	public void setTechNoteCode(String techNoteCode) {
		this.techNoteCode = techNoteCode;
	}

	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty("vehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
}
