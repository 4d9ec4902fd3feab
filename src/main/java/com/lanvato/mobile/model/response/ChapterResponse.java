package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A chapter name and page ID. This class does not ignore unknown keys, so with Jackson's default
 * settings an extra key makes reading fail.
 */
public class ChapterResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * _class and getClass_ avoid the final Object.getClass(). The JSON key is "class".
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("name")
	private String name;
	@JsonProperty("pageId")
	private String pageId;

	/**
	 * 
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *            The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return The name
	 */
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            The name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return The pageId
	 */
	@JsonProperty("pageId")
	public String getPageId() {
		return pageId;
	}

	/**
	 * 
	 * @param pageId
	 *            The pageId
	 */
	@JsonProperty("pageId")
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

}
