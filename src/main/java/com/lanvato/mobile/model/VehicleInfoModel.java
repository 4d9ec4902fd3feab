/*
 * Jackson binding for one vehicle record, with every value, year included, kept as the string
 * received; unknown keys are ignored, so extra fields from the server do not break parsing.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleInfoModel {

	/**
	 * The JSON key is all lower case "vehiclename", unlike the field name; editing the annotation
	 * to match the field would stop this value from being filled.
	 */
	@JsonProperty("vehiclename")
	private String vehicleName;
	
	@JsonProperty("vehicleId")
	private String vehicleId;
	
	/**
	 * "default" is a Java keyword, so the field is named isDefault; the value stays a string, not
	 * a boolean.
	 */
	@JsonProperty("default")
	private String isDefault;
	
	@JsonProperty("year")
	private String year;
	
	/**
	 * This key and the next two start with a capital letter in the JSON and must match that case
	 * exactly.
	 */
	@JsonProperty("Maker")
	private String maker;
	
	@JsonProperty("Model")
	private String model;
	
	@JsonProperty("Engine")
	private String engine;

	public String getEngine() {
		return engine;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getMaker() {
		return maker;
	}

	public String getModel() {
		return model;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public String getYear() {
		return year;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
