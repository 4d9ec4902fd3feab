/*
 * Holds display styling for a shop screen (font color, family and size, plus title and subtitle
 * colors), bound by Jackson 1.x to hyphenated and camel-case keys. createCombinedFont turns a
 * screen's three colors into one semicolon-separated string.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ShopScreen implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hyphenated keys cannot be Java names, so the annotations map them to underscore-named
	 * fields.
	 */
	@JsonProperty("font-color")
	private String font_color;

	@JsonProperty("font-family")
	private String font_family;

	@JsonProperty("font-size")
	private String font_size;

	@JsonProperty("SubtitleColor")
	private String subtitleColor;

	/**
	 * The key is spelled "titeleColor" and must stay so to match the incoming JSON.
	 */
	@JsonProperty("titeleColor")
	private String titeleColor;

	/**
	 * Joins the given screen's colors as TitleColor;SubtitleColor;fontColor.
	 * 
	 * @param shopScreen
	 * @return the joined colors, or an empty string when shopScreen is null
	 */
	public String createCombinedFont(ShopScreen shopScreen) {
		String combinedFont = "";
		// A null field is not skipped: concatenation writes "null", so a title "red", no subtitle
		// and font "blue" give "red;null;blue".
		if (shopScreen != null)
			combinedFont = shopScreen.getTiteleColor() + ";"
					+ shopScreen.getSubtitleColor() + ";"
					+ shopScreen.getFont_color();

		return combinedFont;

	}

	public String getFont_color() {
		return font_color;
	}

	@JsonProperty("font-family")
	public String getFont_family() {
		return font_family;
	}

	public String getFont_size() {
		return font_size;
	}

	public String getSubtitleColor() {
		return subtitleColor;
	}

	public String getTiteleColor() {
		return titeleColor;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	@JsonProperty("font-family")
	public void setFont_family(String font_family) {
		this.font_family = font_family;
	}

	public void setFont_size(String font_size) {
		this.font_size = font_size;
	}

	public void setSubtitleColor(String subtitleColor) {
		this.subtitleColor = subtitleColor;
	}

	public void setTiteleColor(String titeleColor) {
		this.titeleColor = titeleColor;
	}

}
