/*
 * Jackson-mapped description of one part, binding its class, description, id, image URL and name
 * to JSON keys of the same names. There is no ignoreUnknown annotation here, so how extra keys are
 * handled depends on the mapper's configuration.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonProperty;

public class ComponentItemModel  {

    /**
     * "class" is a Java keyword and cannot be a field name, so the value maps to _class. The
     * accessors are named getClass_ and setClass_, which also keeps them clear of Object.getClass.
     */
    @JsonProperty("class")
    private String _class;
    /**
     * Starts as an empty string rather than null, so JSON without a partDescription key yields
     * empty text.
     */
    @JsonProperty("partDescription")
    private String partDescription = new String();
    /**
     * Kept as a String; no numeric parsing happens here.
     */
    @JsonProperty("partId")
    private String partId;
    @JsonProperty("partImageURL")
    private String partImageURL;
    /**
     * Unlike partDescription, this field and the others have no default and stay null when their
     * keys are absent.
     */
    @JsonProperty("partName")
    private String partName;

    /**
     * 
     * @return
     *     The _class
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    /**
     *
     * @param _class
     *     The class
     */
    @JsonProperty("class")
    public void setClass_(String _class) {
        // Jackson calls this setter for the "class" key, because the field and both accessors
        // carry the same annotation.
        this._class = _class;
    }

    /**
     * 
     * @return
     *     The partDescription
     */
    @JsonProperty("partDescription")
    public String getPartDescription() {
        return partDescription;
    }

    /**
     *
     * @param partDescription
     *     The partDescription
     */
    @JsonProperty("partDescription")
    public void setPartDescription(String partDescription) {
        // An explicit JSON null comes through here and replaces the empty default, so
        // getPartDescription can still return null.
        this.partDescription = partDescription;
    }

    /**
     * 
     * @return
     *     The partId
     */
    @JsonProperty("partId")
    public String getPartId() {
        return partId;
    }

    /**
     *
     * @param partId
     *     The partId
     */
    @JsonProperty("partId")
    public void setPartId(String partId) {
        this.partId = partId;
    }

    /**
     * 
     * @return
     *     The partImageURL
     */
    @JsonProperty("partImageURL")
    public String getPartImageURL() {
        // Returned exactly as received; nothing here checks that it is a well-formed URL.
        return partImageURL;
    }

    /**
     *
     * @param partImageURL
     *     The partImageURL
     */
    @JsonProperty("partImageURL")
    public void setPartImageURL(String partImageURL) {
        this.partImageURL = partImageURL;
    }

    /**
     * 
     * @return
     *     The partName
     */
    @JsonProperty("partName")
    public String getPartName() {
        return partName;
    }

    /**
     *
     * @param partName
     *     The partName
     */
    @JsonProperty("partName")
    public void setPartName(String partName) {
        this.partName = partName;
    }

}
