package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are skipped, so extra server fields do not break reading this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSummaryLevelTwo implements Serializable{

	private static final long serialVersionUID = 1L;
	@JsonProperty("cardType")
	private String cardType;
	/**
	 * This is a primitive, so an absent key leaves it false rather than null.
	 */
	@JsonProperty("isCancelAvailable")
	private boolean isCancelAvailable;
	/**
	 * "lastFourDigit" and "LastFourDigitCard" are distinct keys held in separate fields, and
	 * either may be null.
	 */
	@JsonProperty("lastFourDigit")
	private String lastFourDigit;
	@JsonProperty("LastFourDigitCard")
	private String lastFourDigitCard;
	@JsonProperty("paymentType")
	private String paymentType;
	/**
	 * Savings arrives as text, unlike the Double amounts, and is not parsed here.
	 */
	@JsonProperty("Savings")
	private String savings;
	/**
	 * Keys with spaces can only be bound through the annotation. Renaming the Java member does not
	 * change the key.
	 */
	@JsonProperty("Ship To Home Total")
	private Double ship_To_Home_Total;
	/**
	 * Amounts are boxed Doubles and are null when the key is absent. Unboxing one without a check
	 * throws NullPointerException.
	 */
	@JsonProperty("Shipping")
	private Double shipping;
	@JsonProperty("Store Pickup Total")
	private Double store_Pickup_Total;
	/**
	 * "Sub Total" (with a space) and "SubTotal" are separate keys. This field holds only the
	 * spaced one.
	 */
	@JsonProperty("Sub Total")
	private Double subCTotal;
	@JsonProperty("SubTotal")
	private Double subTotal;
	@JsonProperty("Tax")
	private Double tax;
	@JsonProperty("Total")
	private Double total;

	/**
	 * 
	 * @return
	 * The cardType
	 */
	@JsonProperty("cardType")
	public String getCardType() {
	return cardType;
	}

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
	 * The lastFourDigit
	 */
	public String getLastFourDigit() {
	return lastFourDigit;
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
	 * The paymentType
	 */
	public String getPaymentType() {
	return paymentType;
	}

	/**
	 * 
	 * @return
	 * The savings
	 */
	@JsonProperty("Savings")
	public String getSavings() {
	return savings;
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
	 * The subCTotal
	 */
	public Double getSubCTotal() {
	return subCTotal;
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
	 * The subCTotal
	 */
	@JsonProperty("Sub Total")
	public Double getSub_Total() {
	// This is a second accessor for the same field as getSubCTotal, and it carries the spaced key.
	return subCTotal;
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
	 * @param cardType
	 * The cardType
	 */
	@JsonProperty("cardType")
	public void setCardType(String cardType) {
	this.cardType = cardType;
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
	 * @param lastFourDigit
	 * The lastFourDigit
	 */
	public void setLastFourDigit(String lastFourDigit) {
	this.lastFourDigit = lastFourDigit;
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
	 * @param paymentType
	 * The paymentType
	 */
	public void setPaymentType(String paymentType) {
	this.paymentType = paymentType;
	}

	/**
	 * 
	 * @param savings
	 * The Savings
	 */
	@JsonProperty("Savings")
	public void setSavings(String savings) {
	this.savings = savings;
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
	 * @param subCTotal
	 * The subCTotal
	 */
	public void setSubCTotal(Double subCTotal) {
	this.subCTotal = subCTotal;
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
	 * @param subCTotal
	 * The Sub Total
	 */
	@JsonProperty("Sub Total")
	public void setSub_Total(Double subCTotal) {
	// This writes the same field as setSubCTotal, so whichever runs last wins.
	this.subCTotal = subCTotal;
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
	
	
}
