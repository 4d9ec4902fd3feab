/*
 * One deal line in a cart: title, price, part number and quantity. The first three can be filled
 * at once from a positional three-string list.
 */
package com.lanvato.mobile.model;

import java.util.ArrayList;

/**
 * Model for a single deal cart item.
 *
 *
 */
public class DealCartItemModel {

    /**
     * The price is kept as text, so any arithmetic needs parsing first.
     */
    private String dealPartNumber, dealTitle, dealPrice;
    /**
     * A boxed Integer, so the quantity is null until set, not 0.
     */
    private Integer dealQty;

    public Integer getDealItemQuantity() {
        return dealQty;
    }

    public String getDealPartNumber() {
        return dealPartNumber;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public String getDealTitle() {
        return dealTitle;
    }

    public void setDealItemQuantity(Integer quantity) {
        this.dealQty = quantity;
    }

    /**
     * Reads by position: index 0 is the title, 1 the price and 2 the part number, so ["Oil",
     * "4.99", "123"] sets all three. A null list, or one of any size other than 3, leaves every
     * field unchanged, and the quantity is never touched here.
     */
    public void setDealItemValues(ArrayList<String> dealValues) {
        if (dealValues != null && dealValues.size() == 3) {
            setDealTitle(dealValues.get(0));
            setDealPrice(dealValues.get(1));
            setDealPartNumber(dealValues.get(2));
        }
    }

    public void setDealPartNumber(String dealPartNumber) {
        this.dealPartNumber = dealPartNumber;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setDealTitle(String dealTitle) {
        this.dealTitle = dealTitle;
    }
}
