package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson-mapped group of line items. The class has no ignoreUnknown, so under default mapper
 * settings an unknown JSON key fails deserialization.
 */
public class ItemGroup implements Serializable {

	@JsonProperty("class")
	private String _class;
	/**
	 * Starts as an empty list, so getItems() is non-null when "items" is absent. setItems can
	 * still store null.
	 */
	@JsonProperty("items")
	private List<IndividualItem> items = new ArrayList<IndividualItem>();
	@JsonProperty("type")
	private String type;
	@JsonProperty("vehicle")
	private String vehicle;

	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @return
	 * The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 * The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 * The items
	 */
	@JsonProperty("items")
	public List<IndividualItem> getItems() {
		return items;
	}

	/**
	 * 
	 * @param items
	 * The items
	 */
	@JsonProperty("items")
	public void setItems(List<IndividualItem> items) {
		this.items = items;
	}

	/**
	 * 
	 * @return
	 * The type
	 */
	@JsonProperty("type")
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 * The type
	 */
	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return
	 * The vehicle
	 */
	@JsonProperty("vehicle")
	public String getVehicle() {
		return vehicle;
	}

	/**
	 * 
	 * @param vehicle
	 * The vehicle
	 */
	@JsonProperty("vehicle")
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

}
