/*
 * Describes one selectable shipping option with its price before and after discount, flags, an
 * error value and display texts. Jackson 1.x binds it by explicit key names, and unknown keys are
 * ignored. The JSON key "class" is carried by a field and accessors with other names, because a
 * Java member cannot be named class and getClass is already defined by Object.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShippingMethod implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a missing amount is null.
	 */
	@JsonProperty("amount")
	private Double amount;
	
	/**
	 * Also boxed, so a missing discounted amount is null, not 0.0.
	 */
	@JsonProperty("amountAfterDiscount")
	private Double amountAfterDiscount;
	
	/**
	 * The annotation maps the JSON key "class" onto _class, since "class" cannot be a Java
	 * identifier.
	 */
	@JsonProperty("class")
	private String _class;
	
	/**
	 * Primitive; an absent key reads as not discounted (false).
	 */
	@JsonProperty("discounted")
	private boolean discounted;
	
	/**
	 * Object, so the error may arrive as text, a structure or null, and its runtime type depends
	 * on the JSON sent.
	 */
	@JsonProperty("errorMessage")
	private Object errorMessage;
	
	/**
	 * Primitive; absent means false, so at most the options sent with true come out as selected.
	 */
	@JsonProperty("selected")
	private boolean selected;
	
	@JsonProperty("shippingMethod")
	private String shippingMethod;
	
	@JsonProperty("shippingMethodETA")
	private String shippingMethodETA;
	
	@JsonProperty("shippingMethodName")
	private String shippingMethodName;

	@JsonProperty("amount")
	public Double getAmount() {
		return amount;
	}

	@JsonProperty("amountAfterDiscount")
	public Double getAmountAfterDiscount() {
		return amountAfterDiscount;
	}

	/**
	 * Named getClass_ to avoid Object.getClass(); the annotation still exposes it as "class".
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("discounted")
	public boolean getDiscounted() {
		return discounted;
	}

	@JsonProperty("errorMessage")
	public Object getErrorMessage() {
		return errorMessage;
	}

	@JsonProperty("selected")
	public boolean getSelected() {
		return selected;
	}

	@JsonProperty("shippingMethod")
	public String getShippingMethod() {
		return shippingMethod;
	}

	@JsonProperty("shippingMethodETA")
	public String getShippingMethodETA() {
		return shippingMethodETA;
	}

	@JsonProperty("shippingMethodName")
	public String getShippingMethodName() {
		return shippingMethodName;
	}

	@JsonProperty("amount")
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	@JsonProperty("amountAfterDiscount")
	public void setAmountAfterDiscount(Double amountAfterDiscount) {
		this.amountAfterDiscount = amountAfterDiscount;
	}

	/**
	 * The setter pairs with getClass_ through the shared "class" annotation.
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("discounted")
	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}

	@JsonProperty("errorMessage")
	public void setErrorMessage(Object errorMessage) {
		this.errorMessage = errorMessage;
	}

	@JsonProperty("selected")
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@JsonProperty("shippingMethod")
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	@JsonProperty("shippingMethodETA")
	public void setShippingMethodETA(String shippingMethodETA) {
		this.shippingMethodETA = shippingMethodETA;
	}

	@JsonProperty("shippingMethodName")
	public void setShippingMethodName(String shippingMethodName) {
		this.shippingMethodName = shippingMethodName;
	}

}
