/*
 * Describes one deal shown on a shelf: ids, name, message, image links, an expiry text and an
 * online-only flag. It extends the shared response base and is also marked for Java serialization.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Unknown keys are skipped on reading, and null strings are omitted on writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealShelfItem extends BaseModelResponse implements Serializable{

	/**
	 * JSON "class" is bound to _class because class is reserved in Java.
	 */
	@JsonProperty("class")
	private String _class;

	@JsonProperty("dealBackgroundImageUrl")
	private String dealBackgroundImageUrl;

	@JsonProperty("dealId")
	private String dealId;

	@JsonProperty("dealImageURL")
	private String dealImageURL;

	@JsonProperty("dealMessage")
	private String dealMessage;

	@JsonProperty("dealName")
	private String dealName;

	/**
	 * Kept as the raw text from the JSON; no date parsing happens here.
	 */
	@JsonProperty("expirationDate")
	private String expirationDate;

	@JsonProperty("name")
	private String name;

	/**
	 * A primitive, so a missing key leaves it false and it is always written out.
	 */
	@JsonProperty("onlineOnlyDeal")
	private boolean onlineOnlyDeal;

	public String getDealBackgroundImageUrl() {
		return dealBackgroundImageUrl;
	}

	public String getDealId() {
		return dealId;
	}

	public String getDealImageURL() {
		return dealImageURL;
	}

	public String getDealMessage() {
		return dealMessage;
	}

	/**
	 * The annotation names the same key as the field, so reading and writing both use "dealName".
	 */
	@JsonProperty("dealName")
	public String getDealName() {
		return dealName;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public String getName() {
		return name;
	}

	/**
	 * Uses a get prefix rather than is; Jackson still treats it as the accessor for
	 * onlineOnlyDeal.
	 */
	public boolean getOnlineOnlyDeal() {
		return onlineOnlyDeal;
	}

	public String get_class() {
		return _class;
	}

	public void setDealBackgroundImageUrl(String dealBackgroundImageUrl) {
		this.dealBackgroundImageUrl = dealBackgroundImageUrl;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public void setDealImageURL(String dealImageURL) {
		this.dealImageURL = dealImageURL;
	}

	/**
	 * The parameter is called name, but it is stored in dealMessage; the name field has its own
	 * setter.
	 */
	public void setDealMessage(String name) {
		this.dealMessage = name;
	}

	@JsonProperty("dealName")
	public void setDealName(String name) {
		this.dealName = name;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnlineOnlyDeal(boolean onlineOnlyDeal) {
		this.onlineOnlyDeal = onlineOnlyDeal;
	}

	public void set_class(String _class) {
		this._class = _class;
	}

}
