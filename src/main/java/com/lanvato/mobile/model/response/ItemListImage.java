/*
 * Holds one image banner for a list screen, either bound from JSON by Jackson or built from banner
 * responses by copyFrom. copyFrom walks each BannerListModelResponse, copies its action and url,
 * and splits its position string through getContent into primary text, secondary text and
 * background colour. getContent keeps no state and picks a semicolon-separated field by index, so
 * the three calls on one position string do not depend on each other. name and _type are only
 * filled by deserialization.
 */
package com.lanvato.mobile.model.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing the bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ItemListImage implements Serializable{

    @JsonProperty("actionURL")
    private String actionURL;
    @JsonProperty("backgroundColor")
    private String backgroundColor;
    @JsonProperty("imageURL")
    private String imageURL;
    @JsonProperty("name")
    private String name;
    @JsonProperty("primaryContent")
    private String primaryContent;
    @JsonProperty("secondaryContent")
    private String secondaryContent;
    @JsonProperty("@type")
    private String _type;

    /**
     * @return List<ItemListImage>
     */
    public static List<ItemListImage> copyFrom(List<BannerListModelResponse> bannerListModelResponse){
        // A fresh list is built on each call; entries keep the input order, and an empty input
        // list yields an empty result.
        List<ItemListImage> itemListImageList = new ArrayList<ItemListImage>();

        for (BannerListModelResponse bannerListModelResponse1 : bannerListModelResponse) {
            ItemListImage itemListImageObj = new ItemListImage();
            itemListImageObj.setActionURL(bannerListModelResponse1.getAction());
            itemListImageObj.setImageURL(bannerListModelResponse1.getUrl());
            // Fields 0, 1 and 2 of the same position string become primary text, secondary text
            // and background colour; for "Sale;Today only;#FF0000;" that gives "Sale", "Today
            // only" and "#FF0000".
            itemListImageObj.setPrimaryContent(getContent(bannerListModelResponse1.getPosition(),0));
            itemListImageObj.setSecondaryContent(getContent(bannerListModelResponse1.getPosition(),1));
            itemListImageObj.setBackgroundColor(getContent(bannerListModelResponse1.getPosition(),2));
            itemListImageList.add(itemListImageObj);
        }

        return itemListImageList;
    }

    /***
     * @param content to be parse
     * @param index of content
     * @return string
     */
    private static String getContent(String content,int index){
        // Stays empty for null or empty content, and whenever the wanted field has no semicolon
        // after it.
        String returnString = "";
        String tempString ="" ;
        String tempParsedString ="" ;
        if (!TextUtils.isEmpty(content)){
            // Any index other than 1 or 2 is treated as field 0.
            switch (index){
                case 2:
                    // Skips past the first semicolon and then the second, so for "a;b;c;"
                    // tempParsedString is "c;" and the result is "c". A last field with nothing
                    // after it, as in "a;b;c", has no semicolon, so the end index falls back to 0
                    // and the result is empty.
                    tempString = content.substring(content.indexOf(";") > 0 ? content.indexOf(";")+1: 0, content.length());
                    tempParsedString =  tempString.substring(tempString.indexOf(";") > 0 ? tempString.indexOf(";")+1: 0, tempString.length());
                    returnString =  tempParsedString.substring(0,tempParsedString.indexOf(";") > 0 ? tempParsedString.indexOf(";"): 0);
                    break;
                case 1:
                    // For "a;b;c;" the text after the first semicolon is "b;c;", which is cut at
                    // its first semicolon to give "b".
                    tempString = content.substring(content.indexOf(";") > 0 ? content.indexOf(";")+1: 0, content.length());
                    returnString =  tempString.substring(0,tempString.indexOf(";") > 0 ? tempString.indexOf(";"): 0);
                    break;
                default:
                    // Field 0 runs up to the first semicolon, so "a;b" gives "a"; a string with no
                    // semicolon, or one that starts with a semicolon, gives empty because the end
                    // index becomes 0.
                    returnString =  content.substring(0,content.indexOf(";") > 0 ? content.indexOf(";"): 0);
                    break;
            }

        }
        return returnString;
    }


    private static final long serialVersionUID = 1L;

    /**
     * 
     * @return
     * The actionURL
     */
    @JsonProperty("actionURL")
    public String getActionURL() {
        return actionURL;
    }

    /**
     * 
     * @param actionURL
     * The actionURL
     */
    @JsonProperty("actionURL")
    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    /**
     * 
     * @return
     * The backgroundColor
     */
    @JsonProperty("backgroundColor")
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * 
     * @param backgroundColor
     * The backgroundColor
     */
    @JsonProperty("backgroundColor")
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    /**
     * 
     * @return
     * The imageURL
     */
    @JsonProperty("imageURL")
    public String getImageURL() {
        return imageURL;
    }

    /**
     * 
     * @param imageURL
     * The imageURL
     */
    @JsonProperty("imageURL")
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * 
     * @return
     * The name
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     * The name
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     * The primaryContent
     */
    @JsonProperty("primaryContent")
    public String getPrimaryContent() {
        return primaryContent;
    }

    /**
     * 
     * @param primaryContent
     * The primaryContent
     */
    @JsonProperty("primaryContent")
    public void setPrimaryContent(String primaryContent) {
        this.primaryContent = primaryContent;
    }

    /**
     * 
     * @return
     * The secondaryContent
     */
    @JsonProperty("secondaryContent")
    public String getSecondaryContent() {
        return secondaryContent;
    }

    /**
     * 
     * @param secondaryContent
     * The secondaryContent
     */
    @JsonProperty("secondaryContent")
    public void setSecondaryContent(String secondaryContent) {
        this.secondaryContent = secondaryContent;
    }

    /**
     * 
     * @return
     * The _type
     */
    @JsonProperty("@type")
    public String get_type() {
        return _type;
    }

    /**
     * 
     * @param _type
     * The @type
     */
    @JsonProperty("@type")
    public void set_type(String _type) {
        this._type = _type;
    }

}
