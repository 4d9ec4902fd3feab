/*
 * Holds one product category entry from JSON: its class value, display name and refinement link,
 * each bound by key through @JsonProperty, with unknown keys ignored.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCategoryResponse implements Serializable {
	private static final long serialVersionUID = 1L;
/**
 * The key class is kept in _class because class is reserved in Java; the accessors are getClass_
 * and setClass_.
 */
@JsonProperty("class")
private String _class;
@JsonProperty("name")
private String name;
/**
 * The key is spelled refinmentUrl in the payload. The annotation must match it exactly, or the
 * value stays null.
 */
@JsonProperty("refinmentUrl")
private String refinmentUrl;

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
* The name
*/
@JsonProperty("name")
public String getName() {
return name;
}

/**
* 
* @param name
* The name
*/
@JsonProperty("name")
public void setName(String name) {
this.name = name;
}

/**
* 
* @return
* The refinmentUrl
*/
@JsonProperty("refinmentUrl")
public String getRefinmentUrl() {
return refinmentUrl;
}

/**
* 
* @param refinmentUrl
* The refinmentUrl
*/
@JsonProperty("refinmentUrl")
public void setRefinmentUrl(String refinmentUrl) {
this.refinmentUrl = refinmentUrl;
}

}
