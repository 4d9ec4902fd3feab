package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Paging request for one deal. Primitives cannot be null, so unset counts hold 0 and isOnlineOnly
 * holds false.
 */
public class DealMakerRequest extends BaseModelRequest {
	/**
	 * Sent as JSON numbers, unlike the string offset of DealShelfRequest.
	 */
	@JsonProperty("currentOffset")
	private int currentOffset;
	@JsonProperty("dealID")
	private String dealID;
	@JsonProperty("isOnlineOnly")
	private boolean isOnlineOnly;
	/**
	 * The wire key is spelled itemtoDisplay with a lowercase t. Keep that spelling.
	 */
	@JsonProperty("itemtoDisplay")
	private int itemtoDisplay;
	@JsonProperty("step")
	private int step;

	/**
	 * @return the currentOffset
	 */
	@JsonProperty("currentOffset")
	public int getCurrentOffset() {
		return currentOffset;
	}

	/**
	 * @return the dealID
	 */
	@JsonProperty("dealID")
	public String getDealID() {
		return dealID;
	}

	/**
	 * @return the isOnlineOnly
	 */
	@JsonProperty("isOnlineOnly")
	public boolean getIsOnlineOnly() {
		// The getter is named getIsOnlineOnly, and the annotation fixes the key as isOnlineOnly
		// either way.
		return isOnlineOnly;
	}

	/**
	 * @return the itemtoDisplay
	 */
	@JsonProperty("itemtoDisplay")
	public int getItemtoDisplay() {
		return itemtoDisplay;
	}

	/**
	 * @return the step
	 */
	@JsonProperty("step")
	public int getStep() {
		return step;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/DealsService/GetDealMakerDetailsForApp.svc";
	}

	/**
	 * @param currentOffset
	 *            the currentOffset to set
	 */
	@JsonProperty("currentOffset")
	public void setCurrentOffset(int currentOffset) {
		this.currentOffset = currentOffset;
	}

	/**
	 * @param dealID
	 *            the dealID to set
	 */
	@JsonProperty("dealID")
	public void setDealID(String dealID) {
		this.dealID = dealID;
	}

	/**
	 * @param isOnlineOnly
	 *            the isOnlineOnly to set
	 */
	@JsonProperty("isOnlineOnly")
	public void setIsOnlineOnly(boolean isOnlineOnly) {
		this.isOnlineOnly = isOnlineOnly;
	}

	/**
	 * @param itemtoDisplay
	 *            the itemtoDisplay to set
	 */
	@JsonProperty("itemtoDisplay")
	public void setItemtoDisplay(int itemtoDisplay) {
		this.itemtoDisplay = itemtoDisplay;
	}

	/**
	 * @param step
	 *            the step to set
	 */
	@JsonProperty("step")
	public void setStep(int step) {
		this.step = step;
	}

}
