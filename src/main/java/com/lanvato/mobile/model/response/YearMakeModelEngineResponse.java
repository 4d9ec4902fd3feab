/*
 * Binds one year, make, model and engine entry, one row of the list held by YMMEBaseModelResponse.
 * Each level arrives as a name with its id, such as year and yearId, alongside a count and the raw
 * "class" value, and every value is a String. Unknown keys are skipped, and every accessor repeats
 * its field's key.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * YMME Service Response.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YearMakeModelEngineResponse implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java serialization computes one from the class's
	 * members. Adding or renaming a member changes it, and earlier serialized copies then no
	 * longer load.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * The count is text, so arithmetic on it needs parsing first: Integer.parseInt("12") gives 12,
	 * and a non-numeric value throws NumberFormatException at that point.
	 */
	@JsonProperty("count")
	private String count;
	@JsonProperty("engine")
	private String engine;
	@JsonProperty("engineId")
	private String engineId;
	@JsonProperty("make")
	private String make;
	@JsonProperty("makeId")
	private String makeId;
	@JsonProperty("model")
	private String model;
	@JsonProperty("modelId")
	private String modelId;
	/**
	 * Because years are Strings, they sort as text, which matches numeric order only while every
	 * year has the same number of digits.
	 */
	@JsonProperty("year")
	private String year;
	@JsonProperty("yearId")
	private String yearId;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("count")
	public String getCount() {
		return count;
	}

	@JsonProperty("engine")
	public String getEngine() {
		return engine;
	}

	@JsonProperty("engineId")
	public String getEngineId() {
		return engineId;
	}

	@JsonProperty("make")
	public String getMake() {
		return make;
	}

	@JsonProperty("makeId")
	public String getMakeId() {
		return makeId;
	}

	@JsonProperty("model")
	public String getModel() {
		return model;
	}

	@JsonProperty("modelId")
	public String getModelId() {
		return modelId;
	}

	@JsonProperty("year")
	public String getYear() {
		return year;
	}

	@JsonProperty("yearId")
	public String getYearId() {
		return yearId;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("count")
	public void setCount(String count) {
		this.count = count;
	}

	@JsonProperty("engine")
	public void setEngine(String engine) {
		this.engine = engine;
	}

	@JsonProperty("engineId")
	public void setEngineId(String engineId) {
		this.engineId = engineId;
	}

	@JsonProperty("make")
	public void setMake(String make) {
		this.make = make;
	}

	@JsonProperty("makeId")
	public void setMakeId(String makeId) {
		this.makeId = makeId;
	}

	@JsonProperty("model")
	public void setModel(String model) {
		this.model = model;
	}

	@JsonProperty("modelId")
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	@JsonProperty("year")
	public void setYear(String year) {
		this.year = year;
	}

	@JsonProperty("yearId")
	public void setYearId(String yearId) {
		this.yearId = yearId;
	}

}
