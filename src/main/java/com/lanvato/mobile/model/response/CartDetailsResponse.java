/*
 * Carries the items, gifts, savings, coupon code, error message, shipping banner and money figures
 * of a cart. CartModelResponse holds one under "currentShoppingCartDetailsNew", and its copy
 * constructor fills a fresh one with only a reduced group list. The two lists that start empty
 * make getItem and getAdditionalSavings return a list rather than null until a setter is passed
 * null.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.model.request.AdditionalSaving;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Cart body of a cart response. Unknown keys are skipped on read and null fields are left out on
 * write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class CartDetailsResponse extends BaseModelResponse
{
	
	/**
	 * Starts as an empty list, so an empty JSON array is written rather than the key being
	 * dropped, because NON_NULL omits only null values.
	 */
	@JsonProperty("Additional Savings")
	private List<AdditionalSaving> additionalSavings = new ArrayList<AdditionalSaving>();
	
	@JsonProperty("Error Message")
	private ErrorMessage error_Message;
	
	/**
	 * There is no setter for this key, so on read Jackson fills it through the annotated field.
	 */
	@JsonProperty("couponClaimCode")
	private String couponClaimCode;
	
	/**
	 * Starts null, unlike the other two lists, so the key is left out on write unless the payload
	 * supplied it. Like couponClaimCode it has no setter and is filled through the annotated
	 * field.
	 */
	@JsonProperty("freeGiftItems")
	private List<CartItemResponse> mFreeGiftItems;
	
	/**
	 * The JSON key is "ItemGroups" while the accessors are getItem and setItem. Each entry is a
	 * CartItemGroupResponse that holds its own list of cart lines.
	 */
	@JsonProperty("ItemGroups")
	
	private List<CartItemGroupResponse> item=new ArrayList<CartItemGroupResponse>();
	
	@JsonProperty("Shipping Banner")
	private TargetItem shipping_Banner;
	
	/**
	 * The figures are boxed Doubles, so a figure missing from the payload stays null and is
	 * omitted on write instead of showing as 0.0.
	 */
	@JsonProperty("storeTotal")
	private Double storeTotal;
	@JsonProperty("subtotal")
	private Double subtotal;
	@JsonProperty("tax")
	private Double tax;
	@JsonProperty("total")
	private Double total;
	/**
	 * Held as text, unlike the Double totals above, so it is passed through exactly as received.
	 */
	@JsonProperty("totalSaving")
	private String totalSaving;
	
	/**
     * 
     * @return
     *     The additionalSavings
     */
	@JsonProperty("Additional Savings")
    public List<AdditionalSaving> getAdditionalSavings() {
        return additionalSavings;
    }

	@JsonProperty("couponClaimCode")
	public String getCouponClaimCode() {
		return couponClaimCode;
	}

	@JsonProperty("freeGiftItems")
	public List<CartItemResponse> getmFreeGiftItems() {
		return mFreeGiftItems;
	}

    public ErrorMessage getError_Message() {
		return error_Message;
	}

	public List<CartItemGroupResponse> getItem() {
		return item;
	}

	public TargetItem getShipping_Banner() {
		return shipping_Banner;
	}

	public Double getStoreTotal() {
		return storeTotal;
	}

	public Double getSubtotal() {
		return subtotal;
	}

	public Double getTax() {
		return tax;
	}

	public Double getTotal() {
		return total;
	}

	public String getTotalSaving() {
		return totalSaving;
	}

    /**
     * 
     * @param additionalSavings
     *     The Additional Savings
     */
		@JsonProperty("Additional Savings")
    public void setAdditionalSavings(List<AdditionalSaving> additionalSavings) {
        this.additionalSavings = additionalSavings;
    }
	
	public void setError_Message(ErrorMessage error_Message) {
		this.error_Message = error_Message;
	}
	
	public void setItem(List<CartItemGroupResponse> item) {
		this.item = item;
	}
	
	public void setShipping_Banner(TargetItem shipping_Banner) {
		this.shipping_Banner = shipping_Banner;
	}
	
	public void setStoreTotal(Double storeTotal) {
		this.storeTotal = storeTotal;
	}
	public void setSubtotal(Double subtotal) {
		this.subtotal = subtotal;
	}
	public void setTax(Double tax) {
		this.tax = tax;
	}
	public void setTotal(Double total) {
		this.total = total;
	}
	public void setTotalSaving(String totalSaving) {
		this.totalSaving = totalSaving;
	}
}
