/*
 * Holds the user's saved vehicles and their default vehicle profile as bound from JSON, on top of
 * the fields shared through BaseModelResponse.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown keys are skipped on reading, and null fields are left out when this object is written
 * back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ManageMyVehicleModelResponse extends BaseModelResponse {

	@JsonProperty("class")
	private String _class;
	@JsonProperty("defaultVehicleProfile")
	private DefaultVehicleProfile defaultVehicleProfile;
	/**
	 * Starts as an empty list, so a response without "myVehicles" still yields a non-null list.
	 */
	@JsonProperty("myVehicles")
	private List<VehicleInfo> myVehicles = new ArrayList<VehicleInfo>();

	public DefaultVehicleProfile getDefaultVehicleProfile() {
		return defaultVehicleProfile;
	}

	public List<VehicleInfo> getMyVehicles() {
		return myVehicles;
	}

	public String get_class() {
		return _class;
	}

	public void setDefaultVehicleProfile(DefaultVehicleProfile defaultVehicleProfile) {
		this.defaultVehicleProfile = defaultVehicleProfile;
	}

	public void setMyVehicles(List<VehicleInfo> myVehicles) {
		this.myVehicles = myVehicles;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
