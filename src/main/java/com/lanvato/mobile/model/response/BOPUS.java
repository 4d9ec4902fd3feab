package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Store pickup part of an order. The order detail service sends the pickup info under
 * "Store PickUp Info", checkout under "Store Pickup Info"; the order confirmation copies the first
 * into the second.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BOPUS implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("Order Number")
	private String order_Number;

	@JsonProperty("Store Pickup Info")
	private StorePickupInfo store_Pickup_Info;

	@JsonProperty("Store PickUp Info")
	private StorePickupInfo store_PickUp_Info;

	@JsonProperty("Store pickup")
	private List<ShipToHomeResponse> store_pickup;

	@JsonProperty("Store Pickup Total")
	private String store_Pickup_Total;

	@JsonProperty("Order Number")
	public String getOrder_Number() {
		return order_Number;
	}

	@JsonProperty("Store Pickup Info")
	public StorePickupInfo getStore_Pickup_Info() {
		return store_Pickup_Info;
	}

	@JsonProperty("Store PickUp Info")
	public StorePickupInfo getStore_PickUp_Info() {
		return store_PickUp_Info;
	}

	@JsonProperty("Store pickup")
	public List<ShipToHomeResponse> getStore_pickup() {
		return store_pickup;
	}

	@JsonProperty("Store Pickup Total")
	public String getStore_Pickup_Total() {
		return store_Pickup_Total;
	}

	@JsonProperty("Store Pickup Info")
	public void setStore_Pickup_Info(StorePickupInfo store_Pickup_Info) {
		this.store_Pickup_Info = store_Pickup_Info;
	}
}
