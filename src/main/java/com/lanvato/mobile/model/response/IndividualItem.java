package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson-mapped cart line item. The class has no ignoreUnknown, so under default mapper settings
 * an unexpected JSON key makes deserialization fail. For Java serialization to succeed, every
 * field value, including skuInfo, must itself be serializable.
 */
public class IndividualItem implements Serializable {

	/**
	 * The int and boolean fields read as 0 or false when their key is absent, so a missing value
	 * cannot be told apart from a real zero or false.
	 */
	@JsonProperty("availableQuantity")
	private int availableQuantity;
	@JsonProperty("categoryId")
	private String categoryId;
	@JsonProperty("categoryName")
	private String categoryName;
	/**
	 * "class" is a Java keyword, so the field is _class and the JSON name comes from the
	 * annotation. The accessors are getClass_/setClass_ because Object.getClass() is final.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("description")
	private String description;
	/**
	 * Declared as Object, so Jackson fills it with whatever shape the JSON has: a map for an
	 * object, a list for an array, or a string, number or boolean. Check the type before casting.
	 */
	@JsonProperty("giftCardInfo")
	private Object giftCardInfo;
	@JsonProperty("id")
	private String id;
	@JsonProperty("lineCode")
	private String lineCode;
	@JsonProperty("onlineItem")
	private boolean onlineItem;
	@JsonProperty("partNumber")
	private String partNumber;
	@JsonProperty("quantity")
	private int quantity;
	@JsonProperty("saving")
	private Object saving;
	@JsonProperty("shippingRestricted")
	private boolean shippingRestricted;
	@JsonProperty("shoprunnerEligible")
	private boolean shoprunnerEligible;
	/**
	 * Stays null when "skuInfo" is absent, so check it before reading its members.
	 */
	@JsonProperty("skuInfo")
	private SkuInfo skuInfo;

	/**
	 * Fixed so that stored instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @return
	 * The availableQuantity
	 */
	@JsonProperty("availableQuantity")
	public int getAvailableQuantity() {
		return availableQuantity;
	}

	/**
	 * 
	 * @param availableQuantity
	 * The availableQuantity
	 */
	@JsonProperty("availableQuantity")
	public void setAvailableQuantity(int availableQuantity) {
		this.availableQuantity = availableQuantity;
	}

	/**
	 * 
	 * @return
	 * The categoryId
	 */
	@JsonProperty("categoryId")
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * 
	 * @param categoryId
	 * The categoryId
	 */
	@JsonProperty("categoryId")
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * 
	 * @return
	 * The categoryName
	 */
	@JsonProperty("categoryName")
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * 
	 * @param categoryName
	 * The categoryName
	 */
	@JsonProperty("categoryName")
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * 
	 * @return
	 * The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 * The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 * The description
	 */
	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description
	 * The description
	 */
	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @return
	 * The giftCardInfo
	 */
	@JsonProperty("giftCardInfo")
	public Object getGiftCardInfo() {
		return giftCardInfo;
	}

	/**
	 * 
	 * @param giftCardInfo
	 * The giftCardInfo
	 */
	@JsonProperty("giftCardInfo")
	public void setGiftCardInfo(Object giftCardInfo) {
		this.giftCardInfo = giftCardInfo;
	}

	/**
	 * 
	 * @return
	 * The id
	 */
	@JsonProperty("id")
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 * The id
	 */
	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 * The lineCode
	 */
	@JsonProperty("lineCode")
	public String getLineCode() {
		return lineCode;
	}

	/**
	 * 
	 * @param lineCode
	 * The lineCode
	 */
	@JsonProperty("lineCode")
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	/**
	 * 
	 * @return
	 * The onlineItem
	 */
	@JsonProperty("onlineItem")
	public boolean getOnlineItem() {
		return onlineItem;
	}

	/**
	 * 
	 * @param onlineItem
	 * The onlineItem
	 */
	@JsonProperty("onlineItem")
	public void setOnlineItem(boolean onlineItem) {
		this.onlineItem = onlineItem;
	}

	/**
	 * 
	 * @return
	 * The partNumber
	 */
	@JsonProperty("partNumber")
	public String getPartNumber() {
		return partNumber;
	}

	/**
	 * 
	 * @param partNumber
	 * The partNumber
	 */
	@JsonProperty("partNumber")
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	/**
	 * 
	 * @return
	 * The quantity
	 */
	@JsonProperty("quantity")
	public int getQuantity() {
		return quantity;
	}

	/**
	 * 
	 * @param quantity
	 * The quantity
	 */
	@JsonProperty("quantity")
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * 
	 * @return
	 * The saving
	 */
	@JsonProperty("saving")
	public Object getSaving() {
		return saving;
	}

	/**
	 * 
	 * @param saving
	 * The saving
	 */
	@JsonProperty("saving")
	public void setSaving(Object saving) {
		this.saving = saving;
	}

	/**
	 * 
	 * @return
	 * The shippingRestricted
	 */
	@JsonProperty("shippingRestricted")
	public boolean getShippingRestricted() {
		return shippingRestricted;
	}

	/**
	 * 
	 * @param shippingRestricted
	 * The shippingRestricted
	 */
	@JsonProperty("shippingRestricted")
	public void setShippingRestricted(boolean shippingRestricted) {
		this.shippingRestricted = shippingRestricted;
	}

	/**
	 * 
	 * @return
	 * The shoprunnerEligible
	 */
	@JsonProperty("shoprunnerEligible")
	public boolean getShoprunnerEligible() {
		return shoprunnerEligible;
	}

	/**
	 * 
	 * @param shoprunnerEligible
	 * The shoprunnerEligible
	 */
	@JsonProperty("shoprunnerEligible")
	public void setShoprunnerEligible(boolean shoprunnerEligible) {
		this.shoprunnerEligible = shoprunnerEligible;
	}

	/**
	 * 
	 * @return
	 * The skuInfo
	 */
	@JsonProperty("skuInfo")
	public SkuInfo getSkuInfo() {
		return skuInfo;
	}

	/**
	 * 
	 * @param skuInfo
	 * The skuInfo
	 */
	@JsonProperty("skuInfo")
	public void setSkuInfo(SkuInfo skuInfo) {
		this.skuInfo = skuInfo;
	}

}
