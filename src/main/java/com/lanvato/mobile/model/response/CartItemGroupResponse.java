/*
 * Groups cart lines under a type string and a vehicle string. CartDetailsResponse lists these
 * groups under "ItemGroups", and CartModelResponse copies them in reduced form.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class CartItemGroupResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty, so a new group never returns null from getItems. CartModelResponse's copy
	 * constructor replaces the list with its own reduced one, and skips a group whose list is
	 * null.
	 */
	@JsonProperty("items")
	private List<CartItemResponse> items=new ArrayList<CartItemResponse>();

	@JsonProperty("type")
	private String type;
	
	@JsonProperty("vehicle")
	private String vehicle;
	
	/**
	 * 
	 * @return
	 *     The items
	 */
	public List<CartItemResponse> getItems() {
	    return items;
	}
	
	public String getType() {
		return type;
	}
		
	public String getVehicle() {
		return vehicle;
	}
	
	/**
	 * 
	 * @param items
	 *     The items
	 */
	public void setItems(List<CartItemResponse> items) {
	    this.items = items;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
}
