/*
 * Carries a shipping address together with order fields, bound by Jackson 1.x to JSON keys that
 * contain spaces, capitals and one hyphen-free lowercase "state". Many keys and field types match
 * ShipToHomeResInfo, including the "Ship To Home Sub Total" key. City, postal code, shipping
 * method and state are added, and unknown keys are ignored on read. Every value is a String.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Extra keys in the input are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShippingAddress implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	
	@JsonProperty("Address line 1")
    private String		address_line_1;
    @JsonProperty("Address line 2")
    private String		address_line_2;
    @JsonProperty("City")
    private String		city;
    @JsonProperty("email")
    private String		email;
    @JsonProperty("First Name")
    private String		first_Name;
    @JsonProperty("Last Name")
    private String		last_Name;
    @JsonProperty("Middle Name")
    private String		middle_Name;
    @JsonProperty("name")
    private String		name;
    /**
     * The field name differs from the key; the annotation alone ties "Order Number" to
     * orderNumber.
     */
    @JsonProperty("Order Number")
    private String		orderNumber;
    @JsonProperty("Order Status")
    private String		order_Status;
    /**
     * A String keeps leading zeros and any letters in the postal code, which a numeric type would
     * lose.
     */
    @JsonProperty("PostalCode")
    private String		postalCode;
    /**
     * Only a plain text value here; the richer ShippingMethod type is not used by this class.
     */
    @JsonProperty("Shipping Method")
    private String		shippingMethod;
    /**
     * Lowercase "state" sits beside capitalized keys such as "City"; matching is case-sensitive,
     * so the spelling must stay as it is.
     */
    @JsonProperty("state")
    private String		state;
    /**
     * Uses the same JSON key as ShipToHomeResInfo's subtotal, held as text and not parsed.
     */
    @JsonProperty("Ship To Home Sub Total")
	private String subTotal;
    
    @JsonProperty("Address line 1")
	public String getAddress_line_1() {
		return address_line_1;
	}
    @JsonProperty("Address line 2")
	public String getAddress_line_2() {
		return address_line_2;
	}
    @JsonProperty("City")
	public String getCity() {
		return city;
	}
    @JsonProperty("email")
	public String getEmail() {
		return email;
	}
    @JsonProperty("First Name")
	public String getFirst_Name() {
		return first_Name;
	}
    @JsonProperty("Last Name")
	public String getLast_Name() {
		return last_Name;
	}
    @JsonProperty("Middle Name")
	public String getMiddle_Name() {
		return middle_Name;
	}
    @JsonProperty("name")
	public String getName() {
		return name;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
    @JsonProperty("Order Status")
	public String getOrder_Status() {
		return order_Status;
	}
    @JsonProperty("PostalCode")
	public String getPostalCode() {
		return postalCode;
	}
	public String getShippingMethod() {
		return shippingMethod;
	}
    @JsonProperty("state")
	public String getState() {
		return state;
	}
    @JsonProperty("Ship To Home Sub Total")
	public String getSubTotal() {
		return subTotal;
	}
    @JsonProperty("Address line 1")
	public void setAddress_line_1(String address_line_1) {
		this.address_line_1 = address_line_1;
	}
    @JsonProperty("Address line 2")
	public void setAddress_line_2(String address_line_2) {
		this.address_line_2 = address_line_2;
	}
    @JsonProperty("City")
	public void setCity(String city) {
		this.city = city;
	}
    @JsonProperty("email")
	public void setEmail(String email) {
		this.email = email;
	}
    @JsonProperty("First Name")
	public void setFirst_Name(String first_Name) {
		this.first_Name = first_Name;
	}
    @JsonProperty("Last Name")
	public void setLast_Name(String last_Name) {
		this.last_Name = last_Name;
	}
    @JsonProperty("Middle Name")
	public void setMiddle_Name(String middle_Name) {
		this.middle_Name = middle_Name;
	}
    @JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
    @JsonProperty("Order Status")
	public void setOrder_Status(String order_Status) {
		this.order_Status = order_Status;
	}
    @JsonProperty("PostalCode")
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
    @JsonProperty("state")
	public void setState(String state) {
		this.state = state;
	}
    @JsonProperty("Ship To Home Sub Total")
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

}
