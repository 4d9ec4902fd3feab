/*
 * Deal details for display: image URL, message, name, expiration date, an online-only flag, and a
 * saving deal ID with its message. Dates and IDs are kept as raw strings, so no format is checked
 * on read.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealInfoResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable across builds while the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 112314L;
    @JsonProperty("dealImageUrl")
    private String dealImageUrl;
    @JsonProperty("dealMessage")
    private String dealMessage;
    @JsonProperty("dealName")
    private String dealName;
    @JsonProperty("expirationDate")
    private String expirationDate;
    /**
     * Primitive boolean, read as false when the key is missing and always present in output
     * despite NON_NULL.
     */
    @JsonProperty("onlineOnlyDeal")
    private boolean onlineOnlyDeal;
    /**
     * The keys "Saving Deal ID" and "savings Message" contain spaces and mixed case. They cannot
     * be derived from Java names and must be matched exactly as written.
     */
    @JsonProperty("Saving Deal ID")
    private String saving_Deal_ID;

    @JsonProperty("savings Message")
    private String savings_Message;

    public String getDealImageUrl() {
        return dealImageUrl;
    }

    public String getDealMessage() {
        return dealMessage;
    }

    public String getDealName() {
        return dealName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public boolean getOnlineOnlyDeal() {
        return onlineOnlyDeal;
    }

    public String getSaving_Deal_ID() {
        return saving_Deal_ID;
    }

    public String getSavings_Message() {
        return savings_Message;
    }

    public void setDealImageUrl(String dealImageUrl) {
        this.dealImageUrl = dealImageUrl;
    }

    public void setDealMessage(String dealMessage) {
        this.dealMessage = dealMessage;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setOnlineOnlyDeal(boolean onlineOnlyDeal) {
        this.onlineOnlyDeal = onlineOnlyDeal;
    }

    public void setSaving_Deal_ID(String saving_Deal_ID) {
        this.saving_Deal_ID = saving_Deal_ID;
    }

    public void setSavings_Message(String savings_Message) {
        this.savings_Message = savings_Message;
    }

}
