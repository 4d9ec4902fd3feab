/*
 * Wraps a list of DealCartItemModel, storing and returning the reference as given rather than a
 * copy.
 */
package com.lanvato.mobile.model;

import java.util.List;

/**
 * Model holding the deal cart items.
 *
 *
 */
public class DealCartModel {

    private List<DealCartItemModel> deals;

    public List<DealCartItemModel> getCartItems() {
        return deals;
    }

    public void setCartItems(List<DealCartItemModel> deals) {
        this.deals = deals;
    }

}
