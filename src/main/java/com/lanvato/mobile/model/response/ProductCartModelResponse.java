/*
 * Describes one product line in a cart as plain public fields with no accessors, so Jackson reads
 * and writes each field under its own Java name and skips unknown keys.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCartModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public String partNo;

	public String productTitle;

	public String corePrice;
	public boolean isPickUpStore = false;
	public boolean isShipToHome = false;
	public String price;
	public String warranty;

	public String totalMsg;
	public int quantity;
	public String hasDeal;
	public float total;
	public float saving;

	public String storeId;

	public String vehicleId;

}
