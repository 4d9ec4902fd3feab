/*
 * Holds one entry of a vehicle's service history as the service sends it: the action, the item and
 * part, when it was done and at what mileage, and separate labor, part and other costs with their
 * providers. Each field carries @JsonProperty on the field and on both accessors, all under the
 * same key. Nothing is derived here: dates stay text and the costs are never totaled. Without
 * ignoreUnknown, an unexpected key fails deserialization under Jackson 1.x defaults unless the
 * mapper is configured otherwise.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetVehicleHistoryAtgResponse implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("action")
	private String action;
	@JsonProperty("additionalInfo")
	private String additionalInfo;
	@JsonProperty("brand")
	private String brand;
	/**
	 * Kept as the raw date string; no format is assumed or checked.
	 */
	@JsonProperty("dateCompleted")
	private String dateCompleted;
	@JsonProperty("itemName")
	private String itemName;
	/**
	 * laborCost, mileageCompleted and partCost are primitive ints, so an absent key leaves 0, and
	 * a zero cost cannot be told apart from a missing one.
	 */
	@JsonProperty("laborCost")
	private int laborCost;
	@JsonProperty("laborProvider")
	private String laborProvider;
	@JsonProperty("mileageCompleted")
	private int mileageCompleted;
	/**
	 * Declared as Object, so Jackson binds whatever JSON value arrives in its natural Java form,
	 * such as a String, Integer, Double, Map, List or null. Callers must check the type before
	 * treating it as a number.
	 */
	@JsonProperty("otherCost")
	private Object otherCost;
	@JsonProperty("otherItem")
	private String otherItem;
	@JsonProperty("partCost")
	private int partCost;
	@JsonProperty("partNo")
	private String partNo;
	@JsonProperty("partProvider")
	private String partProvider;
	@JsonProperty("repositoryId")
	private String repositoryId;

	@JsonProperty("action")
	public String getAction() {
		return action;
	}

	@JsonProperty("additionalInfo")
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	@JsonProperty("brand")
	public String getBrand() {
		return brand;
	}

	@JsonProperty("dateCompleted")
	public String getDateCompleted() {
		return dateCompleted;
	}

	@JsonProperty("itemName")
	public String getItemName() {
		return itemName;
	}

	@JsonProperty("laborCost")
	public int getLaborCost() {
		return laborCost;
	}

	@JsonProperty("laborProvider")
	public String getLaborProvider() {
		return laborProvider;
	}

	@JsonProperty("mileageCompleted")
	public int getMileageCompleted() {
		return mileageCompleted;
	}

	@JsonProperty("otherCost")
	public Object getOtherCost() {
		return otherCost;
	}

	@JsonProperty("otherItem")
	public String getOtherItem() {
		return otherItem;
	}

	@JsonProperty("partCost")
	public int getPartCost() {
		return partCost;
	}

	@JsonProperty("partNo")
	public String getPartNo() {
		return partNo;
	}

	@JsonProperty("partProvider")
	public String getPartProvider() {
		return partProvider;
	}

	@JsonProperty("repositoryId")
	public String getRepositoryId() {
		return repositoryId;
	}

	@JsonProperty("action")
	public void setAction(String action) {
		this.action = action;
	}

	@JsonProperty("additionalInfo")
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	@JsonProperty("brand")
	public void setBrand(String brand) {
		this.brand = brand;
	}

	@JsonProperty("dateCompleted")
	public void setDateCompleted(String dateCompleted) {
		this.dateCompleted = dateCompleted;
	}

	@JsonProperty("itemName")
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	@JsonProperty("laborCost")
	public void setLaborCost(int laborCost) {
		this.laborCost = laborCost;
	}

	@JsonProperty("laborProvider")
	public void setLaborProvider(String laborProvider) {
		this.laborProvider = laborProvider;
	}

	@JsonProperty("mileageCompleted")
	public void setMileageCompleted(int mileageCompleted) {
		this.mileageCompleted = mileageCompleted;
	}

	@JsonProperty("otherCost")
	public void setOtherCost(Object otherCost) {
		this.otherCost = otherCost;
	}

	@JsonProperty("otherItem")
	public void setOtherItem(String otherItem) {
		this.otherItem = otherItem;
	}

	@JsonProperty("partCost")
	public void setPartCost(int partCost) {
		this.partCost = partCost;
	}

	@JsonProperty("partNo")
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	@JsonProperty("partProvider")
	public void setPartProvider(String partProvider) {
		this.partProvider = partProvider;
	}

	@JsonProperty("repositoryId")
	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

}
