/*
 * Serializable Jackson model for a content block: a type marker under "@type", a name, a title,
 * and two image lists under "TopImage" and "BottomImage". Both image lists hold BottomImage items
 * and start empty, while the three strings stay null until set.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpContentResponse implements Serializable{

	private static final long			serialVersionUID	= 1L;
	/**
	 * The JSON key begins with "@", which is not legal in a Java identifier, so the field is named
	 * _type with get_type/set_type accessors.
	 */
	@JsonProperty("@type")
	private String						_type;
	/**
	 * Defaults to an empty list, so a payload without "BottomImage" gives no images rather than
	 * null.
	 */
	@JsonProperty("BottomImage")
	private List<BottomImage>	bottomImage	= new ArrayList<BottomImage>();
	@JsonProperty("name")
	private String						name;
	@JsonProperty("title")
	private String						title;
	/**
	 * Uses the same BottomImage element type as bottomImage; only the JSON key "TopImage" tells
	 * the two lists apart.
	 */
	@JsonProperty("TopImage")
	private List<BottomImage>	topImage	= new ArrayList<BottomImage>();

	/**
	 *
	 * @return
	 *     The bottomImage
	 */
	@JsonProperty("BottomImage")
	public List<BottomImage> getBottomImage() {
		return bottomImage;
	}

	/**
	 *
	 * @param bottomImage
	 *     The BottomImage
	 */
	@JsonProperty("BottomImage")
	public void setBottomImage(List<BottomImage> bottomImage) {
		this.bottomImage = bottomImage;
	}



	/**
	 *
	 * @return
	 *     The name
	 */
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 *
	 * @param name
	 *     The name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	/**
	 *
	 * @return
	 *     The title
	 */
	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	/**
	 *
	 * @param title
	 *     The title
	 */
	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 *
	 * @return
	 *     The topImage
	 */
	@JsonProperty("TopImage")
	public List<BottomImage> getTopImage() {
		return topImage;
	}

	/**
	 *
	 * @param topImage
	 *     The TopImage
	 */
	@JsonProperty("TopImage")
	public void setTopImage(List<BottomImage> topImage) {
		this.topImage = topImage;
	}

	/**
	 *
	 * @return
	 *     The _type
	 */
	@JsonProperty("@type")
	public String get_type() {
		return _type;
	}

	/**
	 *
	 * @param _type
	 *     The @type
	 */
	@JsonProperty("@type")
	public void set_type(String _type) {
		this._type = _type;
	}

}
