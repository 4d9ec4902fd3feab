/*
 * Lists the specification subcategories for a vehicle, each a SpecificationSubCategoryListModel.
 * It is reached through SpecSubCategoryModel's "specification" key.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecificationModel {

	@JsonProperty("specificationList")
	private List<SpecificationSubCategoryListModel> specificationList;

	/**
	 * Kept as a string here, while SpecDetailsDataModel reads the same key into an int.
	 */
	@JsonProperty("vehicleID")
	private String vehicleID;

	public List<SpecificationSubCategoryListModel> getSpecificationList() {
		return specificationList;
	}

	public String getVehicleID() {
		return vehicleID;
	}

	public void setSpecificationList(List<SpecificationSubCategoryListModel> specificationList) {
		this.specificationList = specificationList;
	}

	public void setVehicleID(String vehicleID) {
		this.vehicleID = vehicleID;
	}

}
