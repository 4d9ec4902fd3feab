/*
 * Wraps the main data of a product-and-how-to reply: one ProductAndHowTo block and a list of
 * ProductList entries, read from the capitalized keys ProductAndHowTo and ProductList.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductAndHowToAtgResponse implements Serializable {
	private static final long serialVersionUID = 1L;
@JsonProperty("ProductAndHowTo")
private ProductAndHowTo productAndHowTo;
/**
 * Starts as an empty list, so getProductList returns an empty list rather than null when the key
 * is absent. An explicit JSON null goes through the setter and replaces it with null.
 */
@JsonProperty("ProductList")
private List<ProductList> productList = new ArrayList<ProductList>();

/**
* 
* @return
* The productAndHowTo
*/
@JsonProperty("ProductAndHowTo")
public ProductAndHowTo getProductAndHowTo() {
return productAndHowTo;
}

/**
* 
* @param productAndHowTo
* The ProductAndHowTo
*/
@JsonProperty("ProductAndHowTo")
public void setProductAndHowTo(ProductAndHowTo productAndHowTo) {
this.productAndHowTo = productAndHowTo;
}

/**
* 
* @return
* The productList
*/
@JsonProperty("ProductList")
public List<ProductList> getProductList() {
return productList;
}

/**
* 
* @param productList
* The ProductList
*/
@JsonProperty("ProductList")
public void setProductList(List<ProductList> productList) {
this.productList = productList;
}

}
