/*
 * Holds order totals and card details read from JSON whose keys include spaces, such as "Ship To
 * Home Total". For that reason every property is pinned with @JsonProperty on its field, getter
 * and setter. Unknown keys are ignored, so a payload carrying extra entries still maps. Amounts
 * are boxed Doubles, left null when their key is absent, while the cancel flag is a primitive that
 * falls back to false.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * ignoreUnknown lets Jackson skip keys that have no matching property instead of throwing on them,
 * so an extra nested object such as "BOPUS" is dropped when it appears.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSummaryResponse implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Because this is a primitive boolean, a reply without "isCancelAvailable" reads as false, not
	 * null.
	 */
	@JsonProperty("isCancelAvailable")
	private boolean isCancelAvailable;
	@JsonProperty("LastFourDigitCard")
	private String lastFourDigitCard;
	/**
	 * A key with spaces cannot come from a Java name, so this annotation is the only link between
	 * the field and the "Ship To Home Total" key.
	 */
	@JsonProperty("Ship To Home Total")
	private Double ship_To_Home_Total;
	@JsonProperty("Shipping")
	private Double shipping;
	@JsonProperty("Store Pickup Total")
	private Double store_Pickup_Total;
	/**
	 * "SubTotal" and "Sub Total" are separate keys held in separate fields. When both arrive, both
	 * are kept, and nothing here reconciles or compares them.
	 */
	@JsonProperty("SubTotal")
	private Double subTotal;
	@JsonProperty("Sub Total")
	private Double sub_Total;
	@JsonProperty("Tax")
	private Double tax;
	@JsonProperty("Total")
	private Double total;

	/**
	 * 
	 * @return
	 * The isCancelAvailable
	 */
	@JsonProperty("isCancelAvailable")
	public boolean getIsCancelAvailable() {
	return isCancelAvailable;
	}

	/**
	 * 
	 * @return
	 * The lastFourDigitCard
	 */
	@JsonProperty("LastFourDigitCard")
	public String getLastFourDigitCard() {
	return lastFourDigitCard;
	}

	/**
	 * 
	 * @return
	 * The ship_To_Home_Total
	 */
	@JsonProperty("Ship To Home Total")
	public Double getShip_To_Home_Total() {
	return ship_To_Home_Total;
	}

	/**
	 * 
	 * @return
	 * The shipping
	 */
	@JsonProperty("Shipping")
	public Double getShipping() {
	return shipping;
	}

	/**
	 * 
	 * @return
	 * The store_Pickup_Total
	 */
	@JsonProperty("Store Pickup Total")
	public Double getStore_Pickup_Total() {
	return store_Pickup_Total;
	}

	/**
	 * 
	 * @return
	 * The subTotal
	 */
	@JsonProperty("SubTotal")
	public Double getSubTotal() {
	return subTotal;
	}

	/**
	 * 
	 * @return
	 * The sub_Total
	 */
	@JsonProperty("Sub Total")
	public Double getSub_Total() {
	return sub_Total;
	}

	/**
	 * 
	 * @return
	 * The tax
	 */
	@JsonProperty("Tax")
	public Double getTax() {
	return tax;
	}

	/**
	 * 
	 * @return
	 * The total
	 */
	@JsonProperty("Total")
	public Double getTotal() {
	return total;
	}

	/**
	 * 
	 * @param isCancelAvailable
	 * The isCancelAvailable
	 */
	@JsonProperty("isCancelAvailable")
	public void setIsCancelAvailable(boolean isCancelAvailable) {
	this.isCancelAvailable = isCancelAvailable;
	}

	/**
	 * 
	 * @param lastFourDigitCard
	 * The LastFourDigitCard
	 */
	@JsonProperty("LastFourDigitCard")
	public void setLastFourDigitCard(String lastFourDigitCard) {
	this.lastFourDigitCard = lastFourDigitCard;
	}

	/**
	 * 
	 * @param ship_To_Home_Total
	 * The Ship To Home Total
	 */
	@JsonProperty("Ship To Home Total")
	public void setShip_To_Home_Total(Double ship_To_Home_Total) {
	this.ship_To_Home_Total = ship_To_Home_Total;
	}

	/**
	 * 
	 * @param shipping
	 * The Shipping
	 */
	@JsonProperty("Shipping")
	public void setShipping(Double shipping) {
	this.shipping = shipping;
	}

	/**
	 * 
	 * @param store_Pickup_Total
	 * The Store Pickup Total
	 */
	@JsonProperty("Store Pickup Total")
	public void setStore_Pickup_Total(Double store_Pickup_Total) {
	this.store_Pickup_Total = store_Pickup_Total;
	}

	/**
	 * 
	 * @param subTotal
	 * The SubTotal
	 */
	@JsonProperty("SubTotal")
	public void setSubTotal(Double subTotal) {
	this.subTotal = subTotal;
	}

	/**
	 * 
	 * @param sub_Total
	 * The Sub Total
	 */
	@JsonProperty("Sub Total")
	public void setSub_Total(Double sub_Total) {
	this.sub_Total = sub_Total;
	}

	/**
	 * 
	 * @param tax
	 * The Tax
	 */
	@JsonProperty("Tax")
	public void setTax(Double tax) {
	this.tax = tax;
	}

	/**
	 * 
	 * @param total
	 * The Total
	 */
	@JsonProperty("Total")
	public void setTotal(Double total) {
	this.total = total;
	}
	
final transient HashMap<String, Object> multimap = new HashMap<String, Object>();

}
