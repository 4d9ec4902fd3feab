package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A banner: a SliderListModelResponse (action, url) plus its position text, which packs
 * "primary;secondary;background colour;".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerListModelResponse extends SliderListModelResponse {

	private static final long serialVersionUID = 1L;
	@JsonProperty("position")
	private String position;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
