/*
 * Describes one saved vehicle and its maintenance settings. It declares no accessors, so Jackson
 * reads and writes the annotated private fields directly, and unknown keys are ignored.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyVehicle implements Serializable {

	@JsonProperty("class")
	private String _class;
	@JsonProperty("color")
	private String color;
	@JsonProperty("maintenance")
	private Maintenance maintenance;
	@JsonProperty("name")
	private String name;
	@JsonProperty("vehicleId")
	private String vehicleId;
	@JsonProperty("vehicleName")
	private String vehicleName;
	@JsonProperty("vin")
	private String vin;

	private static final long serialVersionUID = 1L;
}
