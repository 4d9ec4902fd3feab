/*
 * Payload of a deal-to-cart request: it names the deal and its category, carries a session token
 * and a store option, and holds the DealItemList entries to add.
 */
package com.lanvato.mobile.model.request;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddDealsToCart {

	@JsonProperty("categoryId")
	private String categoryId;
	@JsonProperty("dealId")
	private String dealId;
	/**
	 * A primitive boolean, so it is written as false when never set.
	 */
	@JsonProperty("onlineOnlyDeal")
	private boolean onlineOnlyDeal;
	@JsonProperty("sendToStore")
	private String sendToStore;
	@JsonProperty("sessionToken")
	private String sessionToken;
	/**
	 * Starts as an empty ArrayList, so callers can add entries through getItemList() without a
	 * null check; setItemList replaces the whole list and can set it to null.
	 */
	@JsonProperty("itemList")
	private List<DealItemList> itemList = new ArrayList<DealItemList>();

	public String getCategoryId() {
		return categoryId;
	}

	public String getDealId() {
		return dealId;
	}

	public List<DealItemList> getItemList() {
		return itemList;
	}

	public boolean getOnlineOnlyDeal() {
		return onlineOnlyDeal;
	}

	public String getSendToStore() {
		return sendToStore;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public void setItemList(List<DealItemList> itemList) {
		this.itemList = itemList;
	}

	public void setOnlineOnlyDeal(boolean onlineOnlyDeal) {
		this.onlineOnlyDeal = onlineOnlyDeal;
	}

	public void setSendToStore(String sendToStore) {
		this.sendToStore = sendToStore;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	

}
