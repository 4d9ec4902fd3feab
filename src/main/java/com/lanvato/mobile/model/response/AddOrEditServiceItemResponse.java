/*
 * Jackson-mapped reply to adding or editing a service item, carrying the JSON "class" and "result"
 * keys alongside the fields inherited from BaseModelResponse.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddOrEditServiceItemResponse extends BaseModelResponse {
	
	@JsonProperty("class")
	private String _class;
	@JsonProperty("result")
	private boolean result;
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}
	@JsonProperty("result")
	public boolean getResult() {
		return result;
	}
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}
	@JsonProperty("result")
	public void setResult(boolean result) {
		this.result = result;
	}
	
	
}
