package com.lanvato.mobile.model;

import com.lanvato.mobile.model.response.AtgProductDetailsResponse;
import com.lanvato.mobile.model.response.CompleteProductDetailsResponse;
import com.lanvato.mobile.model.response.ProductExtraResponse;
import com.lanvato.mobile.model.response.ProductListResponse;

import java.util.List;

/**
 * A model that holds data of products that will be in cart.
 * 
 */
public class CartInfoModel {

	/**
	 * Prices, ratings and shipping texts below are kept as the strings received, with no parsing.
	 */
	private String productId;
	private String application;
	/**
	 * vehicleId, storeId and quantity are ints, so they read 0 when never set.
	 */
	private int vehicleId;
	private String parentProductId;
	private int storeId;
	private String corePrice;
	private String productName;
	private String dealId;
	private String warranty;
	private String rating;
	private String iconUrl;
	private String savingMessage;
	private String shippingMethod;
	private String unavailableShippingMethod;
	private String shipToHome;
	private String storePickup;
	private String price;
	private String partNumber;
	private int quantity;

	/**
	 * response must not be null. Only productId and application are filled, and every other field
	 * keeps its default.
	 */
	public static CartInfoModel copyFrom(CompleteProductDetailsResponse response) {
		CartInfoModel cart = new CartInfoModel();
		// Get info from response
		List<AtgProductDetailsResponse> atgResponse = response.getAtgResponse();
		// A null or empty ATG list leaves an empty model rather than failing.
		if(atgResponse != null && !atgResponse.isEmpty()) {
			// Only the first entry is used; later entries are ignored.
			AtgProductDetailsResponse atgProductResponse = atgResponse.get(0);
			if (atgProductResponse != null) {
				ProductExtraResponse product = atgProductResponse.getProducts();
				// With no products object, productId and application stay null.
				if (product != null) {
					cart.setProductId(product.getPid());
					cart.setApplication(product.getApplication());
				}
			}
		}

		return cart;
	}

	/**
	 * Creates new Cart Model and copies fields from product result
	 * 
	 * @param productResult
	 * @return
	 */
	public static CartInfoModel copyFrom(ProductListResponse productResult) {

		// productResult must not be null. quantity, storeId, vehicleId, corePrice, savingMessage
		// and both shipping methods are left at their defaults.
		CartInfoModel cart = new CartInfoModel();
		cart.setProductId(productResult.getProductId());
		cart.setApplication(productResult.getApplication());
		// dealId stays null when no deal info is present.
		if (productResult.getDealInfo() != null) {
			// Appending "" converts the deal id to text, so 42 becomes "42".
			cart.setDealId(productResult.getDealInfo().getSaving_Deal_ID() + "");
		}
		cart.setIconUrl(productResult.getIcon_url());
		cart.setProductName(productResult.getName());
		cart.setParentProductId(productResult.getParentProductId());
		cart.setPartNumber(productResult.getPartNumber());
		cart.setPrice(productResult.getPrice());
		cart.setRating(productResult.getRating());
		cart.setShipToHome(productResult.getShipToHome());
		cart.setStorePickup(productResult.getStorePickUp());
		// getWarrenty is the spelling on ProductListResponse; it fills the warranty field.
		cart.setWarranty(productResult.getWarrenty());

		return cart;
	}

	public String getApplication() {
		return application;
	}

	public String getCorePrice() {
		return corePrice;
	}

	public String getDealId() {
		return dealId;
	}

	/**
	 * Get icon for that product
	 * 
	 * @return
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Get real parent product id
	 * 
	 * @return
	 */
	public String getParentProductId() {
		return parentProductId;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public String getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * Get product name
	 * 
	 * @return
	 */
	public String getProductName() {
		return productName;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * Get product rating
	 * 
	 * @return
	 */
	public String getRating() {
		return rating;
	}

	/**
	 * Get saving message
	 * 
	 * @return
	 */
	public String getSavingMessage() {
		return savingMessage;
	}

	/**
	 * Get ship to home message
	 * 
	 * @return
	 */
	public String getShipToHome() {
		return shipToHome;
	}

	/**
	 * Get shipping method
	 * 
	 * @return
	 */
	public String getShippingMethod() {
		return shippingMethod;
	}

	/**
	 * Get store id that is associated with that product
	 * 
	 * @return
	 */
	public int getStoreId() {
		return storeId;
	}

	/**
	 * Get store pickup message
	 * 
	 * @return
	 */
	public String getStorePickup() {
		return storePickup;
	}

	/**
	 * Get unavailable shipping method
	 * 
	 * @return
	 */
	public String getUnavailableShippingMethod() {
		return unavailableShippingMethod;
	}

	public int getVehicleId() {
		return vehicleId;
	}

	/**
	 * Get product warranty
	 * 
	 * @return
	 */
	public String getWarranty() {
		return warranty;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public void setCorePrice(String corePrice) {
		this.corePrice = corePrice;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	/**
	 * Set an icon for that product
	 * 
	 * @param iconUrl
	 */
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * Set parent product id
	 * 
	 * @param parentProductId
	 */
	public void setParentProductId(String parentProductId) {
		this.parentProductId = parentProductId;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * Stored as text without validation, so any format the caller passes is kept.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Set product name
	 * 
	 * @param productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * No range check, so zero or negative quantities are stored as given.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Set rating of the product
	 * 
	 * @param rating
	 */
	public void setRating(String rating) {
		this.rating = rating;
	}

	/**
	 * Set product saving message
	 * 
	 * @param savingMessage
	 */
	public void setSavingMessage(String savingMessage) {
		this.savingMessage = savingMessage;
	}

	/**
	 * Set ship to home message
	 * 
	 * @param shipToHome
	 */
	public void setShipToHome(String shipToHome) {
		this.shipToHome = shipToHome;
	}

	/**
	 * Set shipping method
	 * 
	 * @param shippingMethod
	 */
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	/**
	 * Set store id that is associated with that product
	 * 
	 * @param storeId
	 */
	public void setStoreId(int storeId) {
		// No validation, so 0 cannot be told apart from a store id that was never set.
		this.storeId = storeId;
	}

	/**
	 * Set pick up message
	 * 
	 * @param storePickup
	 */
	public void setStorePickup(String storePickup) {
		this.storePickup = storePickup;
	}

	/**
	 * Set unavailable shipping method
	 * 
	 * @param unavailableShippingMethod
	 */
	public void setUnavailableShippingMethod(String unavailableShippingMethod) {
		this.unavailableShippingMethod = unavailableShippingMethod;
	}

	/**
	 * Set product vehicle
	 * 
	 * @param vehicleId
	 */
	public void setVehicleId(int vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Set warranty for product
	 * 
	 * @param warranty
	 */
	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}
}
