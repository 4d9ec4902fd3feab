/*
 * Carries a style configuration from JSON. Body text, button, link text, update date and version
 * are plain strings, while headings, label text and list view each nest a StyleItemsModelResponse
 * with its own color, size and typeface. The fields are bound directly by their annotations, the
 * accessors only get and set them, and unknown keys are skipped.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StylesModelResponse extends BaseModelResponse {

	@JsonProperty("bodyText")
	private String bodyText;

	@JsonProperty("button")
	private String button;

	/**
	 * The JSON key is the plural "headings" while the field and its accessors use the singular.
	 * The annotation is what ties the payload to this field.
	 */
	@JsonProperty("headings")
	private StyleItemsModelResponse heading;

	/**
	 * Nested objects stay null when their key is absent, so callers must null-check before reading
	 * the color or size.
	 */
	@JsonProperty("labelText")
	private StyleItemsModelResponse labelText;

	@JsonProperty("linkText")
	private String linkText;

	@JsonProperty("listView")
	private StyleItemsModelResponse listView;

	/**
	 * The date and version are left as raw strings. Nothing here parses or compares them.
	 */
	@JsonProperty("update_date")
	private String update_date;

	@JsonProperty("version")
	private String version;

	public String getBodyText() {
		return bodyText;
	}

	public String getButton() {
		return button;
	}

	public StyleItemsModelResponse getHeading() {
		return heading;
	}

	public StyleItemsModelResponse getLabelText() {
		return labelText;
	}

	public String getLinkText() {
		return linkText;
	}

	public StyleItemsModelResponse getListView() {
		return listView;
	}

	public String getUpdate_date() {
		return update_date;
	}

	public String getVersion() {
		return version;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public void setHeading(StyleItemsModelResponse heading) {
		this.heading = heading;
	}

	public void setLabelText(StyleItemsModelResponse labelText) {
		this.labelText = labelText;
	}

	public void setLinkText(String linkText) {
		this.linkText = linkText;
	}

	public void setListView(StyleItemsModelResponse listView) {
		this.listView = listView;
	}

	public void setUpdate_date(String update_date) {
		this.update_date = update_date;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	
}
