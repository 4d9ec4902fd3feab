/*
 * One deal entry with an identifier, image URL and display priority, extending BaseModelResponse.
 * JSON names come from the field annotations; the getters and setters are plain bean accessors.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Unknown keys are skipped on read, and null fields such as a missing imageURL are omitted on
 * write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class Deal extends BaseModelResponse {
    @JsonProperty("class")
    private String _class;

    @JsonProperty("dealID")
    private String dealID;
    /**
     * Primitive int: it is never dropped by NON_NULL and is 0 when the key is absent.
     */
    @JsonProperty("displayPriority")
    private int displayPriority;

    @JsonProperty("imageURL")
    private String imageURL;

    public String getDealID() {
        return dealID;
    }

    public int getDisplayPriority() {
        return displayPriority;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String get_class() {
        return _class;
    }

    public void setDealID(String dealID) {
        this.dealID = dealID;
    }

    public void setDisplayPriority(int displayPriority) {
        this.displayPriority = displayPriority;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void set_class(String _class) {
        this._class = _class;
    }




}
