/*
 * Wraps a list of DealItemModel, storing and returning the reference as given rather than a copy.
 */
package com.lanvato.mobile.model;

import java.util.List;

/**
 * Model holding the list of deals.
 *
 *
 */
public class DealModel {

    private List<DealItemModel> deals;

    public List<DealItemModel> getDeals() {
        return deals;
    }

    public void setDeals(List<DealItemModel> deals) {
        this.deals = deals;
    }

}
