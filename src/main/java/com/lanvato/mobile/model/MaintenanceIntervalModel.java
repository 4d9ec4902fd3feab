/*
 * Holds one maintenance interval read from JSON by Jackson: two range strings and a list of
 * ServiceIntervalModel entries. Each field is bound to a capitalized key, and the accessors only
 * read or replace those fields.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class MaintenanceIntervalModel {

	/**
	 * Bound to the singular key "ActualRange"; the field name does not decide the key, and the
	 * match is case-sensitive.
	 */
	@JsonProperty("ActualRange")
	private String actualsRange;

	@JsonProperty("MilesRange")
	private String milesRange;

	@JsonProperty("ServiceNames")
	private List<ServiceIntervalModel> serviceNames;

	public String getActualsRange() {
		return actualsRange;
	}

	public String getMilesRange() {
		return milesRange;
	}

	public List<ServiceIntervalModel> getServiceNames() {
		return serviceNames;
	}

	public void setActualsRange(String actualsRange) {
		this.actualsRange = actualsRange;
	}

	public void setMilesRange(String milesRange) {
		this.milesRange = milesRange;
	}

	public void setServiceNames(List<ServiceIntervalModel> serviceNames) {
		this.serviceNames = serviceNames;
	}

}
