/*
 * Builds the JSON body for adding one catalog item to an order; the caller sets each value,
 * Jackson writes them under the keys in the annotations, and getUrl supplies the service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Handles the Call for adding items to the cart
 */
public class AddToCartRequest extends BaseModelRequest {

	@JsonProperty("catalogRefId")
	private String catalogRefId;
	/**
	 * Defaults to the string "true", so this flag is sent even when the caller never sets it.
	 */
	@JsonProperty("mobileApp")
	private String mobileApp = "true";
	@JsonProperty("itemIdentifier")
	private String itemIdentifier;
	@JsonProperty("oemPartNumber")
	private String oemPartNumber;
	@JsonProperty("productId")
	private String productId;
	/**
	 * A primitive, so it is written as false when never set; its getter and setter carry no
	 * annotation, and the field's annotation supplies the key.
	 */
	@JsonProperty("sendToStore")
	private boolean sendToStore;
	/**
	 * The field vehicleId is read and written under the key "catalogVehicleId", matching the
	 * annotations on both its getter and setter.
	 */
	@JsonProperty("catalogVehicleId")
	private String vehicleId;
	@JsonProperty("productType")
	private String productType;

	@JsonProperty("catalogRefId")
	public String getCatalogRefId() {
		return catalogRefId;
	}

	@JsonProperty("itemIdentifier")
	public String getItemIdentifier() {
		return itemIdentifier;
	}

	/**
	 * @return the mobileApp
	 */
	@JsonProperty("mobileApp")
	public String getMobileApp() {
		return mobileApp;
	}

	@JsonProperty("oemPartNumber")
	public String getOemPartNumber() {
		return oemPartNumber;
	}

	@JsonProperty("productId")
	public String getProductId() {
		return productId;
	}

	@JsonProperty("productType")
	public String getProductType() {
		return productType;
	}

	public boolean getSendToStore() {
		return sendToStore;
	}

	@Override
	@JsonIgnore
	public String getUrl() {
		return "/AGSMobileServices/OrderService/AdditemtoOrder.svc";
	}

	@JsonProperty("catalogVehicleId")
	public String getVehicleId() {
		return vehicleId;
	}

	@JsonProperty("catalogRefId")
	public void setCatalogRefId(String catalogRefId) {
		this.catalogRefId = catalogRefId;
	}

	@JsonProperty("itemIdentifier")
	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	/**
	 * @param mobileApp
	 *            the mobileApp to set
	 */
	@JsonProperty("mobileApp")
	public void setMobileAppl(String mobileApp) {
		// The annotation on this setter binds it to the "mobileApp" key, so deserialization fills
		// the field through it.
		this.mobileApp = mobileApp;
	}

	@JsonProperty("oemPartNumber")
	public void setOemPartNumber(String oemPartNumber) {
		this.oemPartNumber = oemPartNumber;
	}

	@JsonProperty("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	@JsonProperty("productType")
	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setSendToStore(boolean sendToStore) {
		this.sendToStore = sendToStore;
	}

	@JsonProperty("catalogVehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

}
