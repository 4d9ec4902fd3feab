package com.lanvato.mobile.model;

import com.lanvato.mobile.model.response.ProductList;

/**
 * An entry of ProductAndHowToModel's "productList": the product record ProductList.
 */
public class ProductItemModel extends ProductList {

	private static final long serialVersionUID = 1L;
}
