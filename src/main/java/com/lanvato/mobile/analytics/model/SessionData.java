/*
 * Describes one session: its name, duration, connectivity status and device, plus an identifier
 * the object makes itself. Both constructors end up with a random session_id because field
 * initialisers run before any constructor body, and toJsonObject is built from toJsonMap.
 */
package com.lanvato.mobile.analytics.model;

import com.lanvato.mobile.analytics.util.AnalyticsConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class SessionData implements AnalyticsDataObject {
	private Map<String, Object> additional_context;
	private String connectivity_status;
	private final AnalyticsConstants.DataType dataType = AnalyticsConstants.DataType.SESSION;
	private String device_id;
	private long duration;
	private String name;
	/**
	 * Each instance gets its own random UUID here, and no setter can change it.
	 */
	private final String session_id = UUID.randomUUID().toString();

	/**
	 * Leaves name, connectivity status and device null and duration 0 until the setters are
	 * called.
	 */
	public SessionData() {
	}

	public SessionData(String name, long duration,
			String connectivity_status, String device_id) {
		this();
		this.name = name;
		this.duration = duration;
		this.connectivity_status = connectivity_status;
		this.device_id = device_id;
	}

	public Map<String, Object> getAdditional_context() {
		return this.additional_context;
	}

	public String getConnectivity_status() {
		return this.connectivity_status;
	}

	public AnalyticsConstants.DataType getDataType() {
		return this.dataType;
	}

	public String getDevice_id() {
		return this.device_id;
	}

	public long getDuration() {
		return this.duration;
	}

	public String getName() {
		return this.name;
	}

	public String getSession_id() {
		return this.session_id;
	}

	public void setAdditional_context(Map<String, Object> additional_context) {
		this.additional_context = additional_context;
	}

	public void setConnectivity_status(String connectivity_status) {
		this.connectivity_status = connectivity_status;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * additional_context and the data type are not written to the map.
	 */
	public Map<String, String> toJsonMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", this.name);
		// The long is written as decimal text, so a duration of 1500 becomes "1500" and every
		// value in the map is a String.
		map.put("duration", String.valueOf(this.duration));
		map.put("connectivity_status", this.connectivity_status);
		map.put("device_id", this.device_id);
		map.put("session_id", this.session_id);

		return map;
	}

	public String toJsonObject() {
		return new JSONObject(toJsonMap()).toString();
	}
}
