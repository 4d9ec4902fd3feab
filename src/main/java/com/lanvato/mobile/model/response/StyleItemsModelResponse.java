/*
 * Describes one text style entry: a color string, an integer size and a typeface URL.
 * StylesModelResponse nests it for its headings, label text and list view.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StyleItemsModelResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@JsonProperty("color") 
	private String color;
	
	/**
	 * A primitive int, so a missing or null "size" key leaves it at 0, which cannot be told apart
	 * from an explicit zero.
	 */
	@JsonProperty("size") 
	private int size;
	
	@JsonProperty("typefaceUrl") 
	private String typefaceUrl;

	public String getColor() {
		return color;
	}

	public int getSize() {
		return size;
	}

	public String getTypefaceUrl() {
		return typefaceUrl;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTypefaceUrl(String typefaceUrl) {
		this.typefaceUrl = typefaceUrl;
	}


}
