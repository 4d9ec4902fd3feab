package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Body for adding or editing one service item. Every value, including costs, mileage and dates, is
 * sent as a string, so callers format numbers themselves, e.g. a mileage of 12000 goes out as
 * "12000".
 */
public class EditServiceItemRequest extends BaseModelRequest {
	/**
	 * Sent as is. This class does not limit it to any set of actions.
	 */
	@JsonProperty("action")
	private String action;
	/**
	 * A string flag, not a JSON boolean. This class does not restrict its values.
	 */
	@JsonProperty("addingEmptyNewItem")
	private String addingEmptyNewItem;
	@JsonProperty("additionalInfo")
	private String additionalInfo;
	@JsonProperty("brand")
	private String brand;
	/**
	 * The date format is whatever the caller supplies, because no parsing happens in this class.
	 */
	@JsonProperty("dateCompleted")
	private String dateCompleted;
	@JsonProperty("itemName")
	private String itemName;
	/**
	 * Part, labor and other costs are three separate strings, and this class sums none of them.
	 */
	@JsonProperty("laborCost")
	private String laborCost;
	@JsonProperty("laborProvider")
	private String laborProvider;
	@JsonProperty("mileageCompleted")
	private String mileageCompleted;
	@JsonProperty("otherCost")
	private String otherCost;
	@JsonProperty("otherItem")
	private String otherItem;
	@JsonProperty("partCost")
	private String partCost;
	@JsonProperty("partNo")
	private String partNo;
	@JsonProperty("partProvider")
	private String partProvider;
	/**
	 * The only field without an annotation. Its public getter and setter still let Jackson read
	 * and write it under the key serviceItemId.
	 */
	private String serviceItemId;
	/**
	 * Sent alongside mileageCompleted, and nothing here checks one against the other.
	 */
	@JsonProperty("vehicleCurrentMileage")
	private String vehicleCurrentMileage;
	/**
	 * Both this vehicle key and serviceItemId are plain strings, set independently.
	 */
	@JsonProperty("vehicleIdForService")
	private String vehicleIdForService;

	/**
	 * @return the action
	 */
	@JsonProperty("action")
	public String getAction() {
		return action;
	}

	/**
	 * @return the addingEmptyNewItem
	 */
	@JsonProperty("addingEmptyNewItem")
	public String getAddingEmptyNewItem() {
		return addingEmptyNewItem;
	}

	/**
	 * @return the additionalInfo
	 */
	@JsonProperty("additionalInfo")
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * @return the brand
	 */
	@JsonProperty("brand")
	public String getBrand() {
		return brand;
	}

	/**
	 * @return the dateCompleted
	 */
	@JsonProperty("dateCompleted")
	public String getDateCompleted() {
		return dateCompleted;
	}

	/**
	 * @return the itemName
	 */
	@JsonProperty("itemName")
	public String getItemName() {
		return itemName;
	}

	/**
	 * @return the laborCost
	 */
	@JsonProperty("laborCost")
	public String getLaborCost() {
		return laborCost;
	}

	/**
	 * @return the laborProvider
	 */
	@JsonProperty("laborProvider")
	public String getLaborProvider() {
		return laborProvider;
	}

	/**
	 * @return the mileageCompleted
	 */
	@JsonProperty("mileageCompleted")
	public String getMileageCompleted() {
		return mileageCompleted;
	}

	/**
	 * @return the otherCost
	 */
	@JsonProperty("otherCost")
	public String getOtherCost() {
		return otherCost;
	}

	/**
	 * @return the otherItem
	 */
	@JsonProperty("otherItem")
	public String getOtherItem() {
		return otherItem;
	}

	/**
	 * @return the partCost
	 */
	@JsonProperty("partCost")
	public String getPartCost() {
		return partCost;
	}

	/**
	 * @return the partNo
	 */
	@JsonProperty("partNo")
	public String getPartNo() {
		return partNo;
	}

	/**
	 * @return the partProvider
	 */
	@JsonProperty("partProvider")
	public String getPartProvider() {
		return partProvider;
	}

	/**
	 * @return the serviceItemId
	 */
	public String getServiceItemId() {
		return serviceItemId;
	}

	/**
	 * One endpoint serves both adding and editing, so only the body can tell the two apart.
	 */
	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileService/AddOrEditServiceItem.svc";
	}

	/**
	 * @return the vehicleCurrentMileage
	 */
	@JsonProperty("vehicleCurrentMileage")
	public String getVehicleCurrentMileage() {
		return vehicleCurrentMileage;
	}

	/**
	 * @return the vehicleIdForService
	 */
	@JsonProperty("vehicleIdForService")
	public String getVehicleIdForService() {
		return vehicleIdForService;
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
	 * @param addingEmptyNewItem
	 *            the addingEmptyNewItem to set
	 */
	@JsonProperty("addingEmptyNewItem")
	public void setAddingEmptyNewItem(String addingEmptyNewItem) {
		this.addingEmptyNewItem = addingEmptyNewItem;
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
	 * @param brand
	 *            the brand to set
	 */
	@JsonProperty("brand")
	public void setBrand(String brand) {
		this.brand = brand;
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
	 * @param itemName
	 *            the itemName to set
	 */
	@JsonProperty("itemName")
	public void setItemName(String itemName) {
		this.itemName = itemName;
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
	 * @param laborProvider
	 *            the laborProvider to set
	 */
	@JsonProperty("laborProvider")
	public void setLaborProvider(String laborProvider) {
		this.laborProvider = laborProvider;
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
	 * @param otherCost
	 *            the otherCost to set
	 */
	@JsonProperty("otherCost")
	public void setOtherCost(String otherCost) {
		this.otherCost = otherCost;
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
	 * @param partCost
	 *            the partCost to set
	 */
	@JsonProperty("partCost")
	public void setPartCost(String partCost) {
		this.partCost = partCost;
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
	 * @param partProvider
	 *            the partProvider to set
	 */
	@JsonProperty("partProvider")
	public void setPartProvider(String partProvider) {
		this.partProvider = partProvider;
	}

	/**
	 * @param serviceItemId
	 *            the serviceItemId to set
	 */
	public void setServiceItemId(String serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	/**
	 * @param vehicleCurrentMileage
	 *            the vehicleCurrentMileage to set
	 */
	@JsonProperty("vehicleCurrentMileage")
	public void setVehicleCurrentMileage(String vehicleCurrentMileage) {
		this.vehicleCurrentMileage = vehicleCurrentMileage;
	}

	/**
	 * @param vehicleIdForService
	 *            the vehicleIdForService to set
	 */
	@JsonProperty("vehicleIdForService")
	public void setVehicleIdForService(String vehicleIdForService) {
		this.vehicleIdForService = vehicleIdForService;
	}
}
