/*
 * Holds a vehicle profile made of a service list, the vehicle details and a class value. It
 * implements Serializable directly and does not extend the response base.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Skips unknown keys, but it has no NON_NULL setting, so writing nulls is left to the mapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultVehicleProfile implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so a profile without services still gives a list that is not null.
	 */
	@JsonProperty("serviceList")
	private List<ServiceList> serviceList = new ArrayList<ServiceList>();
	
	@JsonProperty("vehicleInfo")
	private VehicleInfo vehicleInfo;
	
	@JsonProperty("class")
	private String _class;

	public List<ServiceList> getServiceList() {
		return serviceList;
	}

	public VehicleInfo getVehicleInfo() {
		return vehicleInfo;
	}

	public String get_class() {
		return _class;
	}

	public void setServiceList(List<ServiceList> serviceList) {
		this.serviceList = serviceList;
	}

	public void setVehicleInfo(VehicleInfo vehicleInfo) {
		this.vehicleInfo = vehicleInfo;
	}

	public void set_class(String _class) {
		this._class = _class;
	}
	
}
