/*
 * Holds one analytics event as mutable string fields and serialises them for sending. The
 * constructor fixes the data type to EVENT, getters and setters expose each field, and
 * toJsonObject builds its JSON text from toJsonMap, so any field added to the JSON must be added
 * to the map.
 */
package com.lanvato.mobile.analytics.model;

import com.lanvato.mobile.analytics.util.AnalyticsConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventData implements AnalyticsDataObject {
	private final AnalyticsConstants.DataType dataType;
	private Map<String, Object> additional_context;
	private String description;
	private String device_id;
	private String name;
	private String session_id;
	private String value;
	private String weight;

	public EventData(String name, String description,
			String value, String weight, String device_id,
			String session_id, Map<String, Object> additional_context) {
		// The type is final and set only here, so an EventData always reports EVENT.
		this.dataType = AnalyticsConstants.DataType.EVENT;
		this.name = name;
		this.description = description;
		this.value = value;
		this.weight = weight;
		this.device_id = device_id;
		this.session_id = session_id;
		this.additional_context = additional_context;
	}

	public Map<String, Object> getAdditional_context() {
		return this.additional_context;
	}

	public AnalyticsConstants.DataType getDataType() {
		return this.dataType;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDevice_id() {
		return this.device_id;
	}

	public String getName() {
		return this.name;
	}

	public String getSession_id() {
		return this.session_id;
	}

	public String getValue() {
		return this.value;
	}

	public String getWeight() {
		return this.weight;
	}

	public void setAdditional_context(Map<String, Object> additional_context) {
		this.additional_context = additional_context;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Puts the six string fields under their field names; neither the data type nor
	 * additional_context is written, so extra context stays on the object only.
	 */
	public Map<String, String> toJsonMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", this.name);
		map.put("description", this.description);
		map.put("value", this.value);
		map.put("weight", this.weight);
		map.put("device_id", this.device_id);
		map.put("session_id", this.session_id);

		return map;
	}

	/**
	 * Wraps the map from toJsonMap, so both forms always carry the same keys.
	 */
	public String toJsonObject() {
		return new JSONObject(toJsonMap()).toString();
	}
}
