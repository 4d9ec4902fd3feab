/*
 * Maps one maintenance range as two whole numbers, from and to.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One mileage range of the maintenance schedule.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleMaintenanceRangeModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive int, so a missing key leaves 0 rather than null; a range that really starts at 0
	 * looks the same as one with no "from".
	 */
	@JsonProperty("from")
	private int from;

	@JsonProperty("to")
	private int to;

	@JsonProperty("from")
	public int getFrom() {
		return from;
	}

	@JsonProperty("to")
	public int getTo() {
		return to;
	}
}
