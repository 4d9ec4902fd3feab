package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Body for adding or editing a service record on a vehicle. Every value, including costs, mileage
 * and date, is a String, so formatting and validation are left to the caller.
 */
public class AddServiceItemRequest extends BaseModelRequest {

	/**
	 * Each JSON name appears on the field, its getter and its setter. When renaming one, change
	 * all three together, or Jackson may treat them as separate properties.
	 */
	@JsonProperty("addingEmptyNewItem")
	private String addingEmptyNewItem;
	@JsonProperty("vehicleIdForService")
	private String vehicleIdForService;
	/**
	 * Sent as given; this class does not restrict which action values are allowed.
	 */
	@JsonProperty("action")
	private String action;
	@JsonProperty("partNo")
	private String partNo;
	@JsonProperty("brand")
	private String brand;
	@JsonProperty("otherItem")
	private String otherItem;
	@JsonProperty("itemName")
	private String itemName;
	/**
	 * Costs are plain strings with no numeric check here, so a value like "12.50" goes out exactly
	 * as typed.
	 */
	@JsonProperty("otherCost")
	private String otherCost;
	@JsonProperty("laborProvider")
	private String laborProvider;
	@JsonProperty("laborCost")
	private String laborCost;
	@JsonProperty("partProvider")
	private String partProvider;
	@JsonProperty("partCost")
	private String partCost;
	@JsonProperty("additionalInfo")
	private String additionalInfo;
	/**
	 * Mileage values are strings too; nothing here compares mileageCompleted with
	 * vehicleCurrentMileage.
	 */
	@JsonProperty("mileageCompleted")
	private String mileageCompleted;
	/**
	 * Sent unchanged; this class imposes no date format.
	 */
	@JsonProperty("dateCompleted")
	private String dateCompleted;
	@JsonProperty("vehicleCurrentMileage")
	private String vehicleCurrentMileage;

	/**
	 * @return the addingEmptyNewItem
	 */
	@JsonProperty("addingEmptyNewItem")
	public String getAddingEmptyNewItem() {
		return addingEmptyNewItem;
	}

	/**
	 * @return the vehicleIdForService
	 */
	@JsonProperty("vehicleIdForService")
	public String getVehicleIdForService() {
		return vehicleIdForService;
	}

	/**
	 * @return the action
	 */
	@JsonProperty("action")
	public String getAction() {
		return action;
	}

	/**
	 * @return the partNo
	 */
	@JsonProperty("partNo")
	public String getPartNo() {
		return partNo;
	}

	/**
	 * @return the brand
	 */
	@JsonProperty("brand")
	public String getBrand() {
		return brand;
	}

	/**
	 * @return the otherItem
	 */
	@JsonProperty("otherItem")
	public String getOtherItem() {
		return otherItem;
	}

	/**
	 * @return the itemName
	 */
	@JsonProperty("itemName")
	public String getItemName() {
		return itemName;
	}

	/**
	 * @return the otherCost
	 */
	@JsonProperty("otherCost")
	public String getOtherCost() {
		return otherCost;
	}

	/**
	 * @return the laborProvider
	 */
	@JsonProperty("laborProvider")
	public String getLaborProvider() {
		return laborProvider;
	}

	/**
	 * @return the laborCost
	 */
	@JsonProperty("laborCost")
	public String getLaborCost() {
		return laborCost;
	}

	/**
	 * @return the partProvider
	 */
	@JsonProperty("partProvider")
	public String getPartProvider() {
		return partProvider;
	}

	/**
	 * @return the partCost
	 */
	@JsonProperty("partCost")
	public String getPartCost() {
		return partCost;
	}

	/**
	 * @return the additionalInfo
	 */
	@JsonProperty("additionalInfo")
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * @return the mileageCompleted
	 */
	@JsonProperty("mileageCompleted")
	public String getMileageCompleted() {
		return mileageCompleted;
	}

	/**
	 * @return the dateCompleted
	 */
	@JsonProperty("dateCompleted")
	public String getDateCompleted() {
		return dateCompleted;
	}

	/**
	 * @return the vehicleCurrentMileage
	 */
	@JsonProperty("vehicleCurrentMileage")
	public String getVehicleCurrentMileage() {
		return vehicleCurrentMileage;
	}

	/**
	 * Returns the constant path of the add-or-edit service item endpoint. The same path serves
	 * both adding and editing.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/AddOrEditServiceItem.svc";
	}

	/**
	 * @param addingEmptyNewItem
	 *            the addingEmptyNewItem to set
	 */
	@JsonProperty("addingEmptyNewItem")
	public void setAddingEmptyNewItem(String addingEmptyNewItem) {
		this.addingEmptyNewItem = addingEmptyNewItem;
	}

	/**
	 * @param vehicleIdForService
	 *            the vehicleIdForService to set
	 */
	@JsonProperty("vehicleIdForService")
	public void setVehicleIdForService(String vehicleIdForService) {
		this.vehicleIdForService = vehicleIdForService;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	@JsonProperty("action")
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * @param partNo
	 *            the partNo to set
	 */
	@JsonProperty("partNo")
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	/**
	 * @param brand
	 *            the brand to set
	 */
	@JsonProperty("brand")
	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * @param otherItem
	 *            the otherItem to set
	 */
	@JsonProperty("otherItem")
	public void setOtherItem(String otherItem) {
		this.otherItem = otherItem;
	}

	/**
	 * @param itemName
	 *            the itemName to set
	 */
	@JsonProperty("itemName")
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @param otherCost
	 *            the otherCost to set
	 */
	@JsonProperty("otherCost")
	public void setOtherCost(String otherCost) {
		this.otherCost = otherCost;
	}

	/**
	 * @param laborProvider
	 *            the laborProvider to set
	 */
	@JsonProperty("laborProvider")
	public void setLaborProvider(String laborProvider) {
		this.laborProvider = laborProvider;
	}

	/**
	 * @param laborCost
	 *            the laborCost to set
	 */
	@JsonProperty("laborCost")
	public void setLaborCost(String laborCost) {
		this.laborCost = laborCost;
	}

	/**
	 * @param partProvider
	 *            the partProvider to set
	 */
	@JsonProperty("partProvider")
	public void setPartProvider(String partProvider) {
		this.partProvider = partProvider;
	}

	/**
	 * @param partCost
	 *            the partCost to set
	 */
	@JsonProperty("partCost")
	public void setPartCost(String partCost) {
		this.partCost = partCost;
	}

	/**
	 * @param additionalInfo
	 *            the additionalInfo to set
	 */
	@JsonProperty("additionalInfo")
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * @param mileageCompleted
	 *            the mileageCompleted to set
	 */
	@JsonProperty("mileageCompleted")
	public void setMileageCompleted(String mileageCompleted) {
		this.mileageCompleted = mileageCompleted;
	}

	/**
	 * @param dateCompleted
	 *            the dateCompleted to set
	 */
	@JsonProperty("dateCompleted")
	public void setDateCompleted(String dateCompleted) {
		this.dateCompleted = dateCompleted;
	}

	/**
	 * @param vehicleCurrentMileage
	 *            the vehicleCurrentMileage to set
	 */
	@JsonProperty("vehicleCurrentMileage")
	public void setVehicleCurrentMileage(String vehicleCurrentMileage) {
		this.vehicleCurrentMileage = vehicleCurrentMileage;
	}
}
