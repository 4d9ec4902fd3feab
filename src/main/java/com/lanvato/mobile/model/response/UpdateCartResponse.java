/*
 * Wraps an UpdateCart reply: a boolean result, the component holding the problematic commerce ids,
 * and the raw "class" string. It overrides getResult and setResult from BaseModelResponse, so the
 * result is read from and written to this class's own field.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class UpdateCartResponse extends BaseModelResponse {

	@JsonProperty("component")
	private UpdateCartComponentResponse component;
	/**
	 * Primitive, so a reply without "result" reads as false, the same as an explicit failure.
	 */
	@JsonProperty("result")
	private boolean result;
	@JsonProperty("class")
	private String _class;

	public UpdateCartComponentResponse getComponent() {
		return component;
	}

	@Override
	public boolean getResult() {
		return result;
	}

	public String get_class() {
		return _class;
	}

	public void setComponent(UpdateCartComponentResponse component) {
		this.component = component;
	}

	@Override
	public void setResult(boolean result) {
		this.result = result;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
