/*
 * Bean for a content entry's description, external link and image URL, bound to JSON keys of the
 * same names. All values are kept as strings exactly as received, with no validation.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ContentInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @JsonProperty("class")
    private String _class;


    @JsonProperty("description")
    private String description;
    @JsonProperty("externalLink")
    private String externalLink;
    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("externalLink")
    public String getExternalLink() {
        return externalLink;
    }

    @JsonProperty("imageUrl")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("externalLink")
    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    @JsonProperty("imageUrl")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
