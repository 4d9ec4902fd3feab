/*
 * Holds one ship-to-home order's customer and order details as Jackson 1.x reads and writes them,
 * with JSON keys that contain spaces and capitals. Each value is a String, and each field, getter
 * and setter is annotated with the same key, so Jackson binds all three to one property.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * There is no ignoreUnknown annotation, so an unlisted key in the input fails deserialization
 * unless the mapper is configured to ignore it.
 */
public class ShipToHomeResInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	@JsonProperty("Address line 1")
    private String		address_line_1;
    @JsonProperty("Address line 2")
    private String		address_line_2;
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
    @JsonProperty("Order Number")
    private String		order_Number;
    @JsonProperty("Order Status")
    private String		order_Status;
    /**
     * Kept as text, so the subtotal comes back exactly as received, in whatever number format the
     * source used, and is never parsed here.
     */
    @JsonProperty("Ship To Home Sub Total")
	private String ship_To_Home_Sub_Total;

	@JsonProperty("Address line 1")
	public String getAddress_line_1() {
		return address_line_1;
	}
	@JsonProperty("Address line 2")
	public String getAddress_line_2() {
		return address_line_2;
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
	@JsonProperty("Order Number")
	public String getOrder_Number() {
		return order_Number;
	}
	@JsonProperty("Order Status")
	public String getOrder_Status() {
		return order_Status;
	}
	/**
	 * The lowercase "get" does not follow the bean pattern, but the annotation gives the property
	 * its name, so Jackson still uses this as the getter.
	 */
	@JsonProperty("Ship To Home Sub Total")
	public String getship_To_Home_Sub_Total() {
		return ship_To_Home_Sub_Total;
	}
	@JsonProperty("Address line 1")
	public void setAddress_line_1(String address_line_1) {
		this.address_line_1 = address_line_1;
	}
	@JsonProperty("Address line 2")
	public void setAddress_line_2(String address_line_2) {
		this.address_line_2 = address_line_2;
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
	@JsonProperty("Order Number")
	public void setOrder_Number(String order_Number) {
		this.order_Number = order_Number;
	}
	@JsonProperty("Order Status")
	public void setOrder_Status(String order_Status) {
		this.order_Status = order_Status;
	}

	/**
	 * The annotation links this oddly named setter to the same "Ship To Home Sub Total" key as the
	 * field and getter.
	 */
	@JsonProperty("Ship To Home Sub Total")
	public void setship_To_Home_Sub_Total(String ship_To_Home_Sub_Total) {
		this.ship_To_Home_Sub_Total = ship_To_Home_Sub_Total;
	}
	
	
}
