/*
 * Pairs a ContentInfo with a DealShelfItem, read from the "contentInfo" and "dealInfoBean" keys,
 * plus the "class" key. Jackson binds each through its annotated setter and hands the nested
 * objects to those types.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpotlightDealsAd implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as _class with getClass_, since "class" cannot be a Java identifier.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("contentInfo")
	private ContentInfo contentInfo;
	@JsonProperty("dealInfoBean")
	private DealShelfItem dealInfoBean;

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("contentInfo")
	public ContentInfo getContentInfo() {
		return contentInfo;
	}

	@JsonProperty("dealInfoBean")
	public DealShelfItem getDealInfoBean() {
		return dealInfoBean;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("contentInfo")
	public void setContentInfo(ContentInfo contentInfo) {
		this.contentInfo = contentInfo;
	}

	@JsonProperty("dealInfoBean")
	public void setDealInfoBean(DealShelfItem dealInfoBean) {
		this.dealInfoBean = dealInfoBean;
	}

}
