/*
 * Serializable Jackson model holding a class string under the JSON key "class" and a content
 * string under "content".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpDetailResponse implements Serializable {

	private static final long	serialVersionUID	= 1L;
	/**
	 * Named _class with getClass_/setClass_ because Object.getClass() is final and cannot be
	 * overridden by a String accessor.
	 */
	@JsonProperty("class")
	private String						_class;
	/**
	 * Content is kept as one string exactly as received; no parsing or escaping happens here.
	 */
	@JsonProperty("content")
	private String						content;

	/**
	 * 
	 * @return
	 *     The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *     The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 *     The content
	 */
	@JsonProperty("content")
	public String getContent() {
		return content;
	}

	/**
	 * 
	 * @param content
	 *     The content
	 */
	@JsonProperty("content")
	public void setContent(String content) {
		this.content = content;
	}

}
