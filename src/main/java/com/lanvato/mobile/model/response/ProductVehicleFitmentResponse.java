/*
 * Serializable Jackson model pairing a fitment flag, sent as a string, with a list of
 * ProductMakeResponse entries under the key "make".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductVehicleFitmentResponse implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * Kept as a String rather than a boolean, so comparisons must match the text the service
	 * sends.
	 */
	@JsonProperty("isFitcurrentVehicle")
	private String isFitcurrentVehicle;
	/**
	 * Defaults to an empty list, so a missing "make" key yields no entries rather than null.
	 */
	@JsonProperty("make")
	private List<ProductMakeResponse> make = new ArrayList<ProductMakeResponse>();

	/**
	 * 
	 * @return
	 *     The isFitcurrentVehicle
	 */
	@JsonProperty("isFitcurrentVehicle")
	public String getIsFitcurrentVehicle() {
		return isFitcurrentVehicle;
	}

	/**
	 * 
	 * @param isFitcurrentVehicle
	 *     The isFitcurrentVehicle
	 */
	@JsonProperty("isFitcurrentVehicle")
	public void setIsFitcurrentVehicle(String isFitcurrentVehicle) {
		this.isFitcurrentVehicle = isFitcurrentVehicle;
	}

	/**
	 * 
	 * @return
	 *     The make
	 */
	@JsonProperty("make")
	public List<ProductMakeResponse> getMake() {
		return make;
	}

	/**
	 * 
	 * @param make
	 *     The make
	 */
	@JsonProperty("make")
	public void setMake(List<ProductMakeResponse> make) {
		this.make = make;
	}

}
