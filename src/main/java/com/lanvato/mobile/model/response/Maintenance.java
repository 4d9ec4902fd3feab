/*
 * Holds a vehicle's maintenance settings as Jackson binds them: mileage figures and the driving
 * condition are kept as strings exactly as sent, and sendIntervals is a plain flag. Unknown keys
 * are ignored, and the JSON names come from the field annotations.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Maintenance extends BaseModelResponse {


	/**
	 * Bound to the JSON key "class"; the accessors are get_class and set_class because
	 * Object.getClass cannot be redeclared.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * Kept as text, so callers must parse it before doing any arithmetic with it.
	 */
	@JsonProperty("currentMileage")
	private String currentMileage;
	@JsonProperty("drivingCondition")
	private String drivingCondition;
	@JsonProperty("mileageRate")
	private String mileageRate;
	@JsonProperty("mileageRateType")
	private String mileageRateType;
	@JsonProperty("repositoryId")
	private String repositoryId;
	/**
	 * Primitive, so it reads false when the key is missing.
	 */
	@JsonProperty("sendIntervals")
	private boolean sendIntervals;

	public String getCurrentMileage() {
		return currentMileage;
	}

	public String getDrivingCondition() {
		return drivingCondition;
	}

	public String getMileageRate() {
		return mileageRate;
	}

	public String getMileageRateType() {
		return mileageRateType;
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public boolean getSendIntervals() {
		return sendIntervals;
	}

	public String get_class() {
		return _class;
	}

	public void setCurrentMileage(String currentMileage) {
		this.currentMileage = currentMileage;
	}

	public void setDrivingCondition(String drivingCondition) {
		this.drivingCondition = drivingCondition;
	}

	public void setMileageRate(String mileageRate) {
		this.mileageRate = mileageRate;
	}

	public void setMileageRateType(String mileageRateType) {
		this.mileageRateType = mileageRateType;
	}

	public void setRepositoryId(String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public void setSendIntervals(boolean sendIntervals) {
		this.sendIntervals = sendIntervals;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
