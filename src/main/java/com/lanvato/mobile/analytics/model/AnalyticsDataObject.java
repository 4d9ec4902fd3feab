/*
 * Common contract for analytics records: each reports its data type and extra context, plus
 * string-valued JSON forms.
 */
package com.lanvato.mobile.analytics.model;

import com.lanvato.mobile.analytics.util.AnalyticsConstants;

import java.util.Map;

public interface AnalyticsDataObject {
	public Map<String, Object> getAdditional_context();

	public AnalyticsConstants.DataType getDataType();

	public Map<String, String> toJsonMap();

	public String toJsonObject();
}
