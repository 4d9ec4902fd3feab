package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The "class" key cannot map to a getter named getClass, because Object.getClass is final. That is
 * why the accessors are named getClass_ and setClass_. Java serialization of this object also
 * requires ContentInfo and DealShelfItem to be Serializable.
 */
public class FeaturedDealsAd implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /** The class is an alternative parameter. */
    @JsonProperty("class")
    private String _class;

    /** The content info. */
    @JsonProperty("contentInfo")
    private ContentInfo contentInfo;

    /** The deal info bean. */
    @JsonProperty("dealInfoBean")
    private DealShelfItem dealInfoBean;

    /**
     * Metod will be used to get value for class from service.
     * 
     * @return The class_
     */
    @JsonProperty("class")
    public String getClass_() {
        // The explicit "class" annotation is what links this getter to the key. Without it the
        // property would be named "class_".
        return _class;
    }

    /**
     * Method that returns the InformationContent for the given service
     * 
     * @return The contentInfo
     */
    @JsonProperty("contentInfo")
    public ContentInfo getContentInfo() {
        return this.contentInfo;
    }

    /**
     * Method that returns the DealShelfItem for featured deals ads.
     * 
     * @return The dealInfoBean
     */
    @JsonProperty("dealInfoBean")
    public DealShelfItem getDealInfoBean() {
        // The JSON key is "dealInfoBean", but the value is bound as a DealShelfItem.
        return this.dealInfoBean;
    }

    /**
     * Metod will be used to set value for class from service.
     * 
     * @param _class
     *            The class_
     */
    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    /**
     * Method that sets the informationContent entity
     * 
     * @param contentInfo
     *            the inforamationContent entity
     */
    @JsonProperty("contentInfo")
    public void setContentInfo(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    /**
     * Method that sets the DealShelfItem for featured ads
     * 
     * @param dealInfoBean
     *            the dealShelfItem
     */
    @JsonProperty("dealInfoBean")
    public void setDealInfoBean(DealShelfItem dealInfoBean) {
        this.dealInfoBean = dealInfoBean;
    }
}
