/*
 * Holds the detail of one specification for a vehicle: the category and specification names, plus
 * a list of SpecificationDetailListModel entries that pair detail and caution text.
 * SpecDetailsModel wraps it under "specification", and unknown keys are skipped.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecDetailsDataModel {

	@JsonProperty("specificationCategoryName")
	private String specificationCategoryName;

	@JsonProperty("specificationDetailList")
	private List<SpecificationDetailListModel> specificationDetailList;

	@JsonProperty("specificationName")
	private String specificationName;

	/**
	 * A primitive int, so a missing key leaves 0 rather than null. SpecificationModel reads the
	 * same key into a String.
	 */
	@JsonProperty("vehicleID")
	private int vehicleID;

	public String getSpecificationCategoryName() {
		return specificationCategoryName;
	}

	public List<SpecificationDetailListModel> getSpecificationDetailList() {
		return specificationDetailList;
	}

	public String getSpecificationName() {
		return specificationName;
	}

	public int getVehicleID() {
		return vehicleID;
	}

	public void setSpecificationCategoryName(String specificationCategoryName) {
		this.specificationCategoryName = specificationCategoryName;
	}

	public void setSpecificationDetailList(List<SpecificationDetailListModel> specificationDetailList) {
		this.specificationDetailList = specificationDetailList;
	}

	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

	public void setVehicleID(int vehicleID) {
		this.vehicleID = vehicleID;
	}

}
