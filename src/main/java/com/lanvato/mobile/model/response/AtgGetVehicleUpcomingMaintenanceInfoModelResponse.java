/*
 * Jackson-mapped reply describing a vehicle's upcoming maintenance. It holds an estimated mileage,
 * a driving condition and a list of maintenance ranges, each bound to a capitalised JSON key. It
 * adds these to the inherited BaseModelResponse fields, and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AtgGetVehicleUpcomingMaintenanceInfoModelResponse extends
		BaseModelResponse {
	/**
	 * Typed as Object so Jackson binds whatever JSON value arrives, whether number, string, map or
	 * list. Callers must check the runtime type before use, and the same holds for
	 * drivingCondition.
	 */
	@JsonProperty("EstimatedMileage")
	private Object estimatedMileage;
	@JsonProperty("DrivingCondition")
	private Object drivingCondition;
	/**
	 * Starts as an empty list, so a reply without the key leaves it non-null. An explicit JSON
	 * null or setMaintenanceRange(null) still replaces it with null.
	 */
	@JsonProperty("MaintenanceRange")
	private List<VehicleMaintenanceRangeModelResponse> maintenanceRange = new ArrayList<VehicleMaintenanceRangeModelResponse>();

	@JsonProperty("EstimatedMileage")
	public Object getEstimatedMileage() {
		return estimatedMileage;
	}

	@JsonProperty("DrivingCondition")
	public Object getDrivingCondition() {
		return drivingCondition;
	}

	@JsonProperty("MaintenanceRange")
	public List<VehicleMaintenanceRangeModelResponse> getMaintenanceRange() {
		return maintenanceRange;
	}

	@JsonProperty("EstimatedMileage")
	public void setEstimatedMileage(Object estimatedMileage) {
		this.estimatedMileage = estimatedMileage;
	}

	@JsonProperty("DrivingCondition")
	public void setDrivingCondition(Object drivingCondition) {
		this.drivingCondition = drivingCondition;
	}

	@JsonProperty("MaintenanceRange")
	public void setMaintenanceRange(
			List<VehicleMaintenanceRangeModelResponse> maintenanceRange) {
		this.maintenanceRange = maintenanceRange;
	}

}
