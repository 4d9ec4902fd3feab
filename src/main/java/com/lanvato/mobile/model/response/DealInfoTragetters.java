/*
 * Another deal description bean, with a "class" tag, deal ID, image URL, message, name, expiration
 * date and online-only flag. Each key is annotated on the field and on its getter and setter.
 * Unknown keys are skipped on read, and null strings are dropped on write.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealInfoTragetters implements Serializable {

    private static final long serialVersionUID = 1L;
    @JsonProperty("class")
    private String _class;

    /**
     * Key spelling differs from DealInfoResponse: "dealId" and "dealImageURL" here, versus "Saving
     * Deal ID" and "dealImageUrl" there. Jackson matches keys case-sensitively by default, so a
     * payload shaped for one class leaves these fields null in the other.
     */
    @JsonProperty("dealId")
    private String dealId;

    @JsonProperty("dealImageURL")
    private String dealImageURL;

    @JsonProperty("dealMessage")
    private String dealMessage;

    @JsonProperty("dealName")
    private String dealName;

    @JsonProperty("expirationDate")
    private String expirationDate;

    /**
     * Primitive boolean, so it is always written and reads as false when absent.
     */
    @JsonProperty("onlineOnlyDeal")
    private boolean onlineOnlyDeal;

    /**
     * Named getClass_ because getClass is final on Object; the annotation maps it to "class".
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("dealId")
    public String getDealId() {
        return dealId;
    }

    @JsonProperty("dealImageURL")
    public String getDealImageURL() {
        return dealImageURL;
    }

    @JsonProperty("dealMessage")
    public String getDealMessage() {
        return dealMessage;
    }

    @JsonProperty("dealName")
    public String getDealName() {
        return dealName;
    }

    @JsonProperty("expirationDate")
    public String getExpirationDate() {
        return expirationDate;
    }

    @JsonProperty("onlineOnlyDeal")
    public boolean getOnlineOnlyDeal() {
        return onlineOnlyDeal;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("dealId")
    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    @JsonProperty("dealImageURL")
    public void setDealImageURL(String dealImageURL) {
        this.dealImageURL = dealImageURL;
    }

    @JsonProperty("dealMessage")
    public void setDealMessage(String dealMessage) {
        this.dealMessage = dealMessage;
    }

    @JsonProperty("dealName")
    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    @JsonProperty("expirationDate")
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @JsonProperty("onlineOnlyDeal")
    public void setOnlineOnlyDeal(boolean onlineOnlyDeal) {
        this.onlineOnlyDeal = onlineOnlyDeal;
    }

}
