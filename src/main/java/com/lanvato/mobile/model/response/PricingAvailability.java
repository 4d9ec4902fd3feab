package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * There is no ignoreUnknown here, so with Jackson's default settings an unexpected key makes
 * deserialization fail.
 */
public class PricingAvailability implements Serializable {
	private static final long serialVersionUID = 1L;
/**
 * "class" is a Java keyword and getClass() is final on Object, so the key is bound to _class and
 * read through getClass_.
 */
@JsonProperty("class")
private String _class;
/**
 * A primitive int, so a missing key leaves 0, which looks the same as a real zero. unitPrice is
 * boxed and stays null instead.
 */
@JsonProperty("corePrice")
private int corePrice;
/**
 * Untyped, so Jackson stores whatever JSON arrives: a String, a Number, a Map, a List or null.
 * Check the type before casting.
 */
@JsonProperty("leadTime")
private Object leadTime;
@JsonProperty("onlineAvailability")
private String onlineAvailability;
@JsonProperty("storeAvailability")
private String storeAvailability;
@JsonProperty("unitPrice")
private Double unitPrice;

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
* The corePrice
*/
@JsonProperty("corePrice")
public int getCorePrice() {
return corePrice;
}

/**
* 
* @param corePrice
* The corePrice
*/
@JsonProperty("corePrice")
public void setCorePrice(int corePrice) {
this.corePrice = corePrice;
}

/**
* 
* @return
* The leadTime
*/
@JsonProperty("leadTime")
public Object getLeadTime() {
return leadTime;
}

/**
* 
* @param leadTime
* The leadTime
*/
@JsonProperty("leadTime")
public void setLeadTime(Object leadTime) {
this.leadTime = leadTime;
}

/**
* 
* @return
* The onlineAvailability
*/
@JsonProperty("onlineAvailability")
public String getOnlineAvailability() {
return onlineAvailability;
}

/**
* 
* @param onlineAvailability
* The onlineAvailability
*/
@JsonProperty("onlineAvailability")
public void setOnlineAvailability(String onlineAvailability) {
this.onlineAvailability = onlineAvailability;
}

/**
* 
* @return
* The storeAvailability
*/
@JsonProperty("storeAvailability")
public String getStoreAvailability() {
return storeAvailability;
}

/**
* 
* @param storeAvailability
* The storeAvailability
*/
@JsonProperty("storeAvailability")
public void setStoreAvailability(String storeAvailability) {
this.storeAvailability = storeAvailability;
}

/**
* 
* @return
* The unitPrice
*/
@JsonProperty("unitPrice")
public Double getUnitPrice() {
return unitPrice;
}

/**
* 
* @param unitPrice
* The unitPrice
*/
@JsonProperty("unitPrice")
public void setUnitPrice(Double unitPrice) {
this.unitPrice = unitPrice;
}

}
