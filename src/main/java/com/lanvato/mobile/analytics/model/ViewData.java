/*
 * Records how long a named view took to load, with the device and session it belongs to, and turns
 * it into a string map or JSON text. Unlike SessionData, the session_id comes from the caller and
 * can be reset, so it ties the view to an existing session.
 */
package com.lanvato.mobile.analytics.model;

import com.lanvato.mobile.analytics.util.AnalyticsConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewData implements AnalyticsDataObject {
	private Map<String, Object> additional_context;
	/**
	 * Fixed at VIEW for every instance; there is no setter.
	 */
	private final AnalyticsConstants.DataType dataType = AnalyticsConstants.DataType.VIEW;
	private String device_id;
	private long milliseconds_to_load;
	private String name;
	private String session_id;

	public ViewData(String name, long milliseconds_to_load,
			String device_id, String session_id,
			Map<String, Object> additional_context) {
		this.name = name;
		this.milliseconds_to_load = milliseconds_to_load;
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

	public String getDevice_id() {
		return this.device_id;
	}

	public long getMilliseconds_to_load() {
		return this.milliseconds_to_load;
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

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setMilliseconds_to_load(long milliseconds_to_load) {
		this.milliseconds_to_load = milliseconds_to_load;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public Map<String, String> toJsonMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", this.name);
		// Load time is held as a long and written as text, so 250 becomes "250";
		// additional_context is left out of the map.
		map.put("milliseconds_to_load",
				String.valueOf(this.milliseconds_to_load));
		map.put("device_id", this.device_id);
		map.put("session_id", this.session_id);

		return map;
	}

	/**
	 * Built from toJsonMap, so both outputs always hold the same four keys.
	 */
	public String toJsonObject() {
		return new JSONObject(toJsonMap()).toString();
	}
}
