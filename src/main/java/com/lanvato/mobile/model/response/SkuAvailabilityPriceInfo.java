/*
 * Reports one SKU's online and in-store availability and its store prices, bound by Jackson 1.x on
 * top of BaseModelResponse. Unknown keys are ignored on read. On write, null Strings are left out,
 * while the primitive booleans are always written. Prices stay as text and are never parsed here.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops null prices, skuid and _class from the output, but a false boolean is still
 * written because it is never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SkuAvailabilityPriceInfo extends BaseModelResponse{

	/**
	 * Primitive booleans default to false when their key is absent, so a missing flag reads as
	 * unavailable.
	 */
	@JsonProperty("availableInOnline")
	private boolean availableInOnline;
	@JsonProperty("availableInVdpOnline")
	private boolean availableInVdpOnline;
	
	/**
	 * The field name has a lowercase "i", but the annotation binds it to the JSON key
	 * "availableInStore".
	 */
	@JsonProperty("availableInStore")
	private boolean availableinStore;
	
	@JsonProperty("skuid")
	private String skuid;
	
	@JsonProperty("storeAvail")
	private boolean storeAvail;
	
	/**
	 * Prices are Strings, so they keep the exact format sent, and callers must parse them before
	 * any arithmetic.
	 */
	@JsonProperty("storeCorePrice")	
	private String storeCorePrice;
	
	
	@JsonProperty("storeRetailPrice")
	private String storeRetailPrice;
	
	@JsonProperty("storeTotalPrice")	
	private String storeTotalPrice;

	/**
	 * The JSON key "class" maps to _class; unlike the other classes, the accessors here are
	 * get_class and set_class.
	 */
	@JsonProperty("class")
	private String _class;
	
	public boolean getAvailableInOnline() {
		return availableInOnline;
	}

	public boolean getAvailableInVdpOnline() {
		return availableInVdpOnline;
	}

	/**
	 * The accessor names keep the field's lowercase "i", so code calling them must use that
	 * spelling.
	 */
	public boolean getAvailableinStore() {
		return availableinStore;
	}

	public String getSkuid() {
		return skuid;
	}

	public boolean getStoreAvail() {
		return storeAvail;
	}

	public String getStoreCorePrice() {
		return storeCorePrice;
	}

	public String getStoreRetailPrice() {
		return storeRetailPrice;
	}

	public String getStoreTotalPrice() {
		return storeTotalPrice;
	}

	public String get_class() {
		return _class;
	}

	public void setAvailableInOnline(boolean availableInOnline) {
		this.availableInOnline = availableInOnline;
	}

	public void setAvailableInVdpOnline(boolean availableInVdpOnline) {
		this.availableInVdpOnline = availableInVdpOnline;
	}

	public void setAvailableinStore(boolean availableinStore) {
		this.availableinStore = availableinStore;
	}

	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}

	public void setStoreAvail(boolean storeAvail) {
		this.storeAvail = storeAvail;
	}

	public void setStoreCorePrice(String storeCorePrice) {
		this.storeCorePrice = storeCorePrice;
	}

	public void setStoreRetailPrice(String storeRetailPrice) {
		this.storeRetailPrice = storeRetailPrice;
	}

	public void setStoreTotalPrice(String storeTotalPrice) {
		this.storeTotalPrice = storeTotalPrice;
	}

	public void set_class(String _class) {
		this._class = _class;
	}
}
