/*
 * One deal: title, expiration and description strings, which can be filled at once from a
 * positional three-string list.
 */
package com.lanvato.mobile.model;

import java.util.ArrayList;

/**
 * Model for a single deal.
 *
 *
 */
public class DealItemModel {

    /**
     * The expiration is a plain string; no date parsing happens here.
     */
    private String dealDescription, dealExpiration, dealTitle;

    public String getDealDescription() {
        return dealDescription;
    }

    public String getDealExpiration() {
        return dealExpiration;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    public void setDealExpiration(String dealExpiration) {
        this.dealExpiration = dealExpiration;
    }

    /**
     * The order differs from DealCartItemModel: index 0 is the title, 1 the expiration and 2 the
     * description. A null list, or one of any size other than 3, changes nothing.
     */
    public void setDealItemValues(ArrayList<String> dealValues) {
        if (dealValues != null && dealValues.size() == 3) {
            setDealTitle(dealValues.get(0));
            setDealExpiration(dealValues.get(1));
            setDealDescription(dealValues.get(2));
        }
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }
}
