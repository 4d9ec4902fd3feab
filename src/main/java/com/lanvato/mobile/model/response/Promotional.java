package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Promotional tile; unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Promotional implements Serializable{

	private static final long	serialVersionUID	= 1L;
	@JsonProperty("@type")
	private String _type;
	@JsonProperty("actionURL")
	private String actionURL;
	@JsonProperty("imageURL")
	private String imageURL;
	@JsonProperty("name")
	private String name;

/**
 * 
 * @return
 *     The actionURL
 */
@JsonProperty("actionURL")
public String getActionURL() {
    return actionURL;
}
/**
 * Builds promotional items from banner entries, taking the action, url and position of each.
 */
public static List<Promotional>copyFrom( List<BannerListModelResponse> bannerResponse) {
	// The result keeps the input order and is a new list on each call. The input and its elements
	// must be non-null. _type stays null on every item.
	List<Promotional> properties = new ArrayList<Promotional>();
	for (BannerListModelResponse list : bannerResponse) {
		Promotional promotionals = new Promotional();
		// The banner's position becomes the item's name.
		promotionals.setActionURL(list.getAction());
		promotionals.setImageURL(list.getUrl());
		promotionals.setName(list.getPosition());
		properties.add(promotionals);
	}
	return properties;

}

/**
 * 
 * @param actionURL
 *     The actionURL
 */
@JsonProperty("actionURL")
public void setActionURL(String actionURL) {
    this.actionURL = actionURL;
}

/**
 * 
 * @return
 *     The imageURL
 */
@JsonProperty("imageURL")
public String getImageURL() {
    return imageURL;
}

/**
 * 
 * @param imageURL
 *     The imageURL
 */
@JsonProperty("imageURL")
public void setImageURL(String imageURL) {
    this.imageURL = imageURL;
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
