/*
 * Wraps a single VehicleSearchRecordsLevelOne under the lowercase key "vehiclerepairguides", next
 * to the raw "class" value; unknown keys are skipped.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleRepairGuides implements Serializable {

	private final static long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	/**
	 * Left null when the key is missing. Unlike the lists inside it, it has no empty default.
	 */
	@JsonProperty("vehiclerepairguides")
	private VehicleSearchRecordsLevelOne vehiclerepairguides;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("vehiclerepairguides")
	public VehicleSearchRecordsLevelOne getVehiclerepairguides() {
		return vehiclerepairguides;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("vehiclerepairguides")
	public void setVehiclerepairguides(
			VehicleSearchRecordsLevelOne vehiclerepairguides) {
		this.vehiclerepairguides = vehiclerepairguides;
	}

}
