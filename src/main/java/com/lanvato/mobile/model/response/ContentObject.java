/*
 * Describes one content block: a type tag, a name and title, a top banner, and lists of bottom
 * images, item list images and promotional items. Several JSON keys are capitalized
 * ("BottomImages", "ItemListImage", "Promotional") or prefixed ("@type"). Jackson matches keys by
 * exact text, so the annotation strings must keep that spelling. Unknown keys are ignored on read.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class ContentObject implements Serializable  {
    private static final long serialVersionUID = 1L;
    /**
     * Each list starts empty so callers can iterate without a null check when the key is missing;
     * a setter passed null replaces the list with null.
     */
    @JsonProperty("BottomImages")
    private List<BottomImage> bottomImages = new ArrayList<>();

    @JsonProperty("ItemListImage")
    private List<ItemListImage> itemListImage = new ArrayList<>();
    @JsonProperty("@type")
    private String _type;

    @JsonProperty("Promotional")
    private List<TargetItem> promotional = new ArrayList<>();
    @JsonProperty("name")
    private String name;
    @JsonProperty("title")
    private String title;

    /**
     * Defaults to a fresh BottomImage, so getTopBanner returns an empty banner object rather than
     * null when the payload has no "topBanner" key.
     */
    @JsonProperty("topBanner")
    private BottomImage topBanner = new BottomImage();


    @JsonProperty("BottomImages")
    public List<BottomImage> getBottomImages() {
        return bottomImages;
    }

    @JsonProperty("ItemListImage")
    public List<ItemListImage> getItemListImage() {
        return itemListImage;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("Promotional")
    public List<TargetItem> getPromotional() {
        return promotional;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * Unannotated, but its name matches the field's "topBanner" key, so it stays tied to the same
     * property.
     */
    public BottomImage getTopBanner() {
        return topBanner;
    }

    @JsonProperty("@type")
    public String get_type() {
        return _type;
    }

    @JsonProperty("BottomImages")
    public void setBottomImages(List<BottomImage> bottomImages) {
        this.bottomImages = bottomImages;
    }

    @JsonProperty("ItemListImage")
    public void setItemListImage(List<ItemListImage> itemListImage) {
        this.itemListImage = itemListImage;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("Promotional")
    public void setPromotional(List<TargetItem> promotional) {
        this.promotional = promotional;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopBanner(BottomImage topBanner) {
        this.topBanner = topBanner;
    }

    @JsonProperty("@type")
    public void set_type(String _type) {
        this._type = _type;
    }

}
