/*
 * Holds the maintenance payload for one vehicle. Jackson fills a list of MaintenanceIntervalModel
 * from "maintenanceIntervals" and reads a vehicle id, skipping any key it cannot map.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintenanceModel extends BaseModel {

	/**
	 * The JSON key is plural while the field and its accessors are singular.
	 */
	@JsonProperty("maintenanceIntervals")
	private List<MaintenanceIntervalModel> maintenanceInterval;

	/**
	 * Starts as an empty string, so a payload without "vehicleId" still leaves a non-null value.
	 * An explicit JSON null goes through the setter and replaces it.
	 */
	@JsonProperty("vehicleId")
	private String vehicleId = "";

	public List<MaintenanceIntervalModel> getMaintenanceInterval() {
		return maintenanceInterval;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public void setMaintenanceInterval(List<MaintenanceIntervalModel> maintenanceInterval) {
		this.maintenanceInterval = maintenanceInterval;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

}
