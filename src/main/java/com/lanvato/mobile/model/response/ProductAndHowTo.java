/*
 * Holds the title and description block of a product-and-how-to payload, bound by Jackson from the
 * keys class, productAndHowToTitle and productAndHowToDescription.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductAndHowTo implements Serializable {
	private static final long serialVersionUID = 1L;
/**
 * The JSON key class cannot name a Java field, and getClass is already final on Object, so the
 * value lives in _class with the accessors getClass_ and setClass_.
 */
@JsonProperty("class")
private String _class;
/**
 * Typed as Object, so Jackson stores whatever JSON value arrives, such as a string, a map, a list
 * or null, and callers must check the type before use.
 */
@JsonProperty("productAndHowToDescription")
private Object productAndHowToDescription;
@JsonProperty("productAndHowToTitle")
private Object productAndHowToTitle;

/**
* 
* @return
* The _class
*/
@JsonProperty("class")
public String getClass_() {
return _class;
}

/**
* 
* @param _class
* The class
*/
@JsonProperty("class")
public void setClass_(String _class) {
this._class = _class;
}

/**
* 
* @return
* The productAndHowToDescription
*/
@JsonProperty("productAndHowToDescription")
public Object getProductAndHowToDescription() {
return productAndHowToDescription;
}

/**
* 
* @param productAndHowToDescription
* The productAndHowToDescription
*/
@JsonProperty("productAndHowToDescription")
public void setProductAndHowToDescription(Object productAndHowToDescription) {
this.productAndHowToDescription = productAndHowToDescription;
}

/**
* 
* @return
* The productAndHowToTitle
*/
@JsonProperty("productAndHowToTitle")
public Object getProductAndHowToTitle() {
return productAndHowToTitle;
}

/**
* 
* @param productAndHowToTitle
* The productAndHowToTitle
*/
@JsonProperty("productAndHowToTitle")
public void setProductAndHowToTitle(Object productAndHowToTitle) {
this.productAndHowToTitle = productAndHowToTitle;
}

}
