/*
 * Binds the "atgResponse" key to a single String id, whereas YMMEBaseModelResponse binds the same
 * key to a list of rows.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * YMME set response model object, carrying the YMME id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YMMESetModelResponse extends BaseModelResponse {
	@JsonProperty("atgResponse")
	private String mYmmeID;

	public String getmYmmeID() {
		return mYmmeID;
	}

	public void setmYmmeID(String mYmmeID) {
		this.mYmmeID = mYmmeID;
	}

	
}
