/*
 * Cart actions a fragment handles: adding a product with a quantity, choosing a store, saving, and
 * proceeding to the cart.
 */
package com.lanvato.mobile.interfaces;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvato.mobile.model.response.ProductListResponse;

/**
 * functions that fragments of CART should override..
 *
 */

public interface CartOperations { 
    /**
     * v is the view that triggered the add; quantity is the amount requested.
     */
    public void onAddToCart(View v, ProductListResponse result, int quantity);
    
    public void onSelectStore();

    public void onSaveNowClicked(Fragment fragment);

    public void onProceedToCart(ProductListResponse result);
}
