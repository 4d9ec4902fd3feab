/*
 * Holds text styling values, namely a colour, a font family and a font size, each kept as a string
 * with no parsing or units applied.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * There is no ignore-unknown setting here, so extra JSON keys are handled by the mapper's own
 * configuration.
 */
public class DynamicContent implements Serializable{
	
	private static final long serialVersionUID = 1L;

	@JsonProperty("color")
	private String color;
	
	/**
	 * The hyphenated JSON keys cannot be Java names, so they are mapped to underscore fields, and
	 * the accessors carry the same key names.
	 */
	@JsonProperty("font-family")
	private String font_family;
	
	/**
	 * Stored as text exactly as sent; callers must parse it if they need a number.
	 */
	@JsonProperty("font-size")
	private String font_size;

	/**
	* 
	* @return
	*     The color
	*/
	@JsonProperty("color")
	public String getColor() {
		return color;
	}

	/**
	* 
	* @param color
	*     The color
	*/
	@JsonProperty("color")
	public void setColor(String color) {
		this.color = color;
	}

	/**
	* 
	* @return
	*     The font_family
	*/
	@JsonProperty("font-family")
	public String getFont_family() {
		return font_family;
	}

	/**
	* 
	* @param font_family
	*     The font-family
	*/
	@JsonProperty("font-family")
	public void setFont_family(String font_family) {
		this.font_family = font_family;
	}

	/**
	* 
	* @return
	*     The font_size
	*/
	@JsonProperty("font-size")
	public String getFont_size() {
		return font_size;
	}

	/**
	* 
	* @param font_size
	*     The font-size
	*/
	@JsonProperty("font-size")
	public void setFont_size(String font_size) {
		this.font_size = font_size;
	}

}
