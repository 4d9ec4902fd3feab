/*
 * Groups three lists of SearchRecord entries, under "locRecords", "repairGuides" and
 * "specifications", plus the raw "class" value; VehicleRepairGuides holds one of these. Unlike
 * that wrapper, it has no ignoreUnknown setting, so under Jackson's default settings an unexpected
 * key makes reading fail.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class VehicleSearchRecordsLevelOne implements Serializable {

	private final static long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	/**
	 * Each list starts empty, so an absent key leaves an empty list. An explicit JSON null goes
	 * through the setter and leaves null.
	 */
	@JsonProperty("locRecords")
	private List<SearchRecord> locRecords = new ArrayList<SearchRecord>();
	@JsonProperty("repairGuides")
	private List<SearchRecord> repairGuides = new ArrayList<SearchRecord>();
	@JsonProperty("specifications")
	private List<SearchRecord> specifications = new ArrayList<SearchRecord>();

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("locRecords")
	public List<SearchRecord> getLocRecords() {
		return locRecords;
	}

	@JsonProperty("repairGuides")
	public List<SearchRecord> getRepairGuides() {
		return repairGuides;
	}

	@JsonProperty("specifications")
	public List<SearchRecord> getSpecifications() {
		return specifications;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes the caller makes to it show
	 * through getLocRecords.
	 */
	@JsonProperty("locRecords")
	public void setLocRecords(List<SearchRecord> locRecords) {
		this.locRecords = locRecords;
	}

	@JsonProperty("repairGuides")
	public void setRepairGuides(List<SearchRecord> repairGuides) {
		this.repairGuides = repairGuides;
	}

	@JsonProperty("specifications")
	public void setSpecifications(List<SearchRecord> specifications) {
		this.specifications = specifications;
	}

}
