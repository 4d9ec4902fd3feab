/*
 * Binds one ship-to-home cart line, meaning product, price, quantity, vehicle and deal details, to
 * JSON through Jackson 1.x annotations. Keys arriving that are not declared here are skipped.
 * Prices mix types: corePrice is an int, price a boxed Double and saving a String, so each reaches
 * callers in a different form. The nested dealInfo is bound through DealInfoResponse.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are dropped when reading, so new fields from the source do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShipToHomeResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@JsonProperty("CategoryName")
	private String categoryName;
	
	/**
	 * Primitive int, so an absent key leaves 0, which cannot be told apart from a real zero core
	 * price.
	 */
	@JsonProperty("CorePrice")
	private int corePrice;
	
	/**
	 * Nested object bound through DealInfoResponse; it stays null when the key is absent.
	 */
	@JsonProperty("dealInfo")
	private DealInfoResponse dealInfo;
	
	/**
	 * Primitive, so a missing "hasDeal" reads as false.
	 */
	@JsonProperty("hasDeal")
	private boolean hasDeal;
	
	@JsonProperty("ImageUrl")
	private String image_Url;
	
	@JsonProperty("Part")
	private String part;
	
	/**
	 * Boxed Double, so unlike corePrice a missing price stays null; unboxing it into a double
	 * without a check throws NullPointerException.
	 */
	@JsonProperty("Price")
	private Double price;
	
	@JsonProperty("ProductId")
	private int productId;
	
	@JsonProperty("ProductName")
	private String productName;
	
	/**
	 * Primitive int; an absent quantity becomes 0.
	 */
	@JsonProperty("Quantity")
	private int quantity;
	
	/**
	 * Saving is text, not a number, so callers cannot do arithmetic on it without parsing it
	 * first.
	 */
	@JsonProperty("Saving")
	private String saving;
	
	/**
	 * The key has a space and a lowercase "s"; it must be written exactly this way to match the
	 * incoming JSON.
	 */
	@JsonProperty("savings Message")
	private String savingsMessage;
	
	/**
	 * Held as a String, unlike the int productId, so no numeric parsing happens here.
	 */
	@JsonProperty("VehicleId")
	private String vehicleId;
	
	@JsonProperty("VehicleName")
	private String vehicleName;
	
	@JsonProperty("Warranty")
	private String warranty;

	public String getCategoryName() {
		return categoryName;
	}

	@JsonProperty("CorePrice")
	public int getCorePrice() {
		return corePrice;
	}

	public DealInfoResponse getDealInfo() {
		return dealInfo;
	}

	public boolean getHasDeal() {
		return hasDeal;
	}

	@JsonProperty("ImageUrl")
	public String getImage_Url() {
		return image_Url;
	}

	@JsonProperty("Part")
	public String getPart() {
		return part;
	}
	
	@JsonProperty("Price")
	public Double getPrice() {
		return price;
	}
	
	@JsonProperty("ProductId")
	public int getProductId() {
		return productId;
	}
	@JsonProperty("ProductName")
	public String getProductName() {
		return productName;
	}
	@JsonProperty("Quantity")
	public int getQuantity() {
		return quantity;
	}
	public String getSaving() {
		return saving;
	}
	@JsonProperty("savings Message")
	public String getSavingsMessage() {
		return savingsMessage;
	}
	@JsonProperty("VehicleId")
	public String getVehicleId() {
		return vehicleId;
	}
	@JsonProperty("VehicleName")
	public String getVehicleName() {
		return vehicleName;
	}
	@JsonProperty("Warranty")
	public String getWarranty() {
		return warranty;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@JsonProperty("CorePrice")
	public void setCorePrice(int corePrice) {
		this.corePrice = corePrice;
	}

	public void setDealInfo(DealInfoResponse dealInfo) {
		this.dealInfo = dealInfo;
	}

	public void setHasDeal(boolean hasDeal) {
		this.hasDeal = hasDeal;
	}

	@JsonProperty("ImageUrl")
	public void setImage_Url(String image_Url) {
		this.image_Url = image_Url;
	}

	@JsonProperty("Part")
	public void setPart(String part) {
		this.part = part;
	}
	
	@JsonProperty("Price")
	public void setPrice(Double price) {
		this.price = price;
	}
	
	@JsonProperty("ProductId")
	public void setProductId(int productId) {
		this.productId = productId;
	}
	@JsonProperty("ProductName")
	public void setProductName(String productName) {
		this.productName = productName;
	}
	@JsonProperty("Quantity")
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setSaving(String saving) {
		this.saving = saving;
	}
	@JsonProperty("savings Message")
	public void setSavingsMessage(String savingsMessage) {
		this.savingsMessage = savingsMessage;
	}
	@JsonProperty("VehicleId")
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
	@JsonProperty("VehicleName")
	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	@JsonProperty("Warranty")
	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}

}
