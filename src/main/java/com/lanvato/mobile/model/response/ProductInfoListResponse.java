package com.lanvato.mobile.model.response;

/**
 * An entry of ProductHowToAtgResponse's "ProductList": the product record ProductList.
 */
public class ProductInfoListResponse extends ProductList {

	private static final long serialVersionUID = 1L;
}
