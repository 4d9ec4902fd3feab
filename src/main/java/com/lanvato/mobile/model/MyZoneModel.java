/*
 * Collects the profile, store, vehicle list and order count that arrive together in one JSON
 * object; Jackson fills each part through its setter and skips keys it cannot map. The keys mix
 * casings ("profileInfo", "storeinfo", "VehicleInfo", "OrderCount") and must match exactly.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyZoneModel {

	@JsonProperty("profileInfo")
	private ProfileInfoModel profileInfo;

	@JsonProperty("storeinfo")
	private StoreInfoModel storeInfo;

	@JsonProperty("VehicleInfo")
	private List<VehicleInfoModel> vehicleInfo;
	
	/**
	 * The count is read and kept as a string with no parsing, so callers converting it must handle
	 * missing or non-numeric values.
	 */
	@JsonProperty("OrderCount")
	private String orderCount ;

	public String getOrderCount() {
		return orderCount;
	}

	public ProfileInfoModel getProfileInfo() {
		return profileInfo;
	}

	public StoreInfoModel getStoreInfo() {
		return storeInfo;
	}

	public List<VehicleInfoModel> getVehicleInfo() {
		return vehicleInfo;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public void setProfileInfo(ProfileInfoModel profileInfo) {
		this.profileInfo = profileInfo;
	}

	public void setStoreInfo(StoreInfoModel storeInfo) {
		this.storeInfo = storeInfo;
	}

	public void setVehicleInfo(List<VehicleInfoModel> vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

}
