/*
 * Serializable Jackson model with one string bound to the JSON key "RecallDetails";
 * RecallDetailModel nests it under "atgResponse".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class RecallDetailItem implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * The capitalized key must match the payload exactly, since the annotation sets the name used.
	 */
	@JsonProperty("RecallDetails")
	private String RecallDetails;

	/**
	 * 
	 * @return
	 *     The RecallDetails
	 */
	@JsonProperty("RecallDetails")
	public String getRecallDetails() {
		return RecallDetails;
	}

	/**
	 * 
	 * @param RecallDetails
	 *     The RecallDetails
	 */
	@JsonProperty("RecallDetails")
	public void setRecallDetails(String RecallDetails) {
		this.RecallDetails = RecallDetails;
	}

}
