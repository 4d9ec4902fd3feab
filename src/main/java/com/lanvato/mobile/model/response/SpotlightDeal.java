/*
 * Holds one spotlight deal's id, background image URL, display priority and message on top of
 * BaseModelResponse. Jackson reads the keys through the field annotations and skips unknown ones.
 * When this object is written back out, NON_NULL inclusion leaves out any property whose value is
 * null.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class SpotlightDeal extends BaseModelResponse {

	@JsonProperty("class")
	private String _class;
	@JsonProperty("dealID")
	private String dealID;
	@JsonProperty("dealBackgroundImageUrl")
	private String dealBackgroundImageUrl;
	/**
	 * Primitive int, so it defaults to 0 when absent and is always written, even under NON_NULL.
	 */
	@JsonProperty("displayPriority")
	private int displayPriority;
	@JsonProperty("msg")
	private String msg;

	public String getDealBackgroundImageUrl() {
		return dealBackgroundImageUrl;
	}

	public String getDealID() {
		return dealID;
	}

	public int getDisplayPriority() {
		return displayPriority;
	}

	public String getMsg() {
		return msg;
	}

	public String get_class() {
		return _class;
	}

	public void setDealBackgroundImageUrl(String dealBackgroundImageUrl) {
		this.dealBackgroundImageUrl = dealBackgroundImageUrl;
	}

	public void setDealID(String dealID) {
		this.dealID = dealID;
	}

	public void setDisplayPriority(int displayPriority) {
		this.displayPriority = displayPriority;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
