/*
 * Describes one product entry in a list response, bound from JSON by Jackson 1.x on top of the
 * shared fields of BaseModelResponse. Most properties are plain text taken straight from the
 * payload, a few are numbers or flags, and four are declared as Object, so their JSON shape is not
 * fixed. iconUrl is excluded from binding, and the icon address from the payload lands in icon_url
 * instead. The adding-to-cart flag has no explicit key and is reached through isAddingToCart and
 * setAddingToCart.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown keys are skipped, so a payload with more fields than listed here still binds.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductListResponse extends BaseModelResponse {

	@JsonProperty("application")
	private String application;
	@JsonProperty("categoryName")
	private String categoryName;
	@JsonProperty("class")
	private String _class;
	@JsonProperty("corePrice")
	private String corePrice;
	/**
	 * This nested object is read from dealInfo and stays null when the key is absent. Nothing here
	 * ties it to the hasDeal flag.
	 */
	@JsonProperty("dealInfo")
	private DealInfoResponse dealInfo;
	/**
	 * This is a primitive boolean here, while ProductResponse keeps the same key as a String. An
	 * absent key leaves false.
	 */
	@JsonProperty("hasDeal")
	private boolean hasDeal;
	/**
	 * This field is excluded from JSON binding, so within this class only setIconUrl fills it. The
	 * payload's icon address goes to icon_url below instead, and the two are not kept in sync.
	 */
	@JsonIgnore
	private String iconUrl;
	@JsonProperty("icon_url")
	private String icon_url;
	/**
	 * This field has no key annotation. Jackson's bean naming treats isAddingToCart and
	 * setAddingToCart as a property called addingToCart, so the field name with its is prefix is
	 * not the JSON key.
	 */
	private boolean isAddingToCart;
	@JsonProperty("itemIdentifier")
	private String itemIdentifier;
	@JsonProperty("name")
	private String name;
	/**
	 * This is a primitive int, so an absent key reads as 0 reviews, the same as an explicit 0.
	 */
	@JsonProperty("noOfReviews")
	private int noOfReviews;
	/**
	 * Because it is declared as Object, Jackson fills it with whatever the JSON holds here: a
	 * String, Number, Boolean, Map, List or null. Callers must check the runtime type before using
	 * it, and the same holds for quickNote, savingMessage and techNotes.
	 */
	@JsonProperty("oemPartNumber")
	private Object oemPartNumber;
	@JsonProperty("overAllRating")
	private String overAllRating;
	@JsonProperty("parentProductId")
	private String parentProductId;
	@JsonProperty("partNumber")
	private String partNumber;
	@JsonProperty("partTypeId")
	private String partTypeId;
	@JsonProperty("price")
	private String price;
	@JsonProperty("productId")
	private String productId;
	@JsonProperty("quickNote")
	private Object quickNote;
	@JsonProperty("rating")
	private String rating;
	@JsonProperty("recordType")
	private String recordType;
	@JsonProperty("savingMessage")
	private Object savingMessage;
	@JsonProperty("shipToHome")
	private String shipToHome;
	/**
	 * This primitive flag defaults to false when the key is absent and is separate from the
	 * adding-to-cart flag above.
	 */
	@JsonProperty("skuAddedToCart")
	private boolean skuAddedToCart;
	/**
	 * The key is spelled storePickUp with a capital U, unlike the storePickup key of
	 * ProductExtraResponse, and each class matches only its own spelling.
	 */
	@JsonProperty("storePickUp")
	private String storePickUp;
	@JsonProperty("techNotes")
	private Object techNotes;
	@JsonProperty("vehicleFit")
	private String vehicleFit;
	/**
	 * The key is matched exactly as spelled, and changing it would stop the value from binding.
	 */
	@JsonProperty("warrenty")
	private String warrenty;

	@JsonProperty("application")
	public String getApplication() {
		return application;
	}

	public String getCategoryName() {
		return categoryName;
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("corePrice")
	public String getCorePrice() {
		return corePrice;
	}

	public DealInfoResponse getDealInfo() {
		return dealInfo;
	}

	@JsonProperty("hasDeal")
	public boolean getHasDeal() {
		return hasDeal;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	@JsonProperty("icon_url")
	public String getIcon_url() {
		return icon_url;
	}

	public String getItemIdentifier() {
		return itemIdentifier;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("noOfReviews")
	public int getNoOfReviews() {
		return noOfReviews;
	}

	/**
	 * Returns the untyped value exactly as Jackson built it, with no conversion here.
	 */
	public Object getOemPartNumber() {
		return oemPartNumber;
	}

	@JsonProperty("overAllRating")
	public String getOverAllRating() {
		return overAllRating;
	}

	@JsonProperty("parentProductId")
	public String getParentProductId() {
		return parentProductId;
	}

	@JsonProperty("partNumber")
	public String getPartNumber() {
		return partNumber;
	}

	public String getPartTypeId() {
		return partTypeId;
	}

	@JsonProperty("price")
	public String getPrice() {
		return price;
	}

	@JsonProperty("productId")
	public String getProductId() {
		return productId;
	}

	public Object getQuickNote() {
		return quickNote;
	}

	@JsonProperty("rating")
	public String getRating() {
		return rating;
	}

	public String getRecordType() {
		return recordType;
	}

	public Object getSavingMessage() {
		return savingMessage;
	}

	@JsonProperty("shipToHome")
	public String getShipToHome() {
		return shipToHome;
	}

	public boolean getSkuAddedToCart() {
		return skuAddedToCart;
	}

	@JsonProperty("storePickUp")
	public String getStorePickUp() {
		return storePickUp;
	}

	public Object getTechNotes() {
		return techNotes;
	}

	public String getVehicleFit() {
		return vehicleFit;
	}

	@JsonProperty("warrenty")
	public String getWarrenty() {
		return warrenty;
	}

	public boolean isAddingToCart() {
		return isAddingToCart;
	}

	public void setAddingToCart(boolean isAddingToCart) {
		this.isAddingToCart = isAddingToCart;
	}

	@JsonProperty("application")
	public void setApplication(String application) {
		this.application = application;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("corePrice")
	public void setCorePrice(String corePrice) {
		this.corePrice = corePrice;
	}

	public void setDealInfo(DealInfoResponse dealInfo) {
		this.dealInfo = dealInfo;
	}

	@JsonProperty("hasDeal")
	public void setHasDeal(boolean hasDeal) {
		this.hasDeal = hasDeal;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@JsonProperty("icon_url")
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setItemIdentifier(String itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("noOfReviews")
	public void setNoOfReviews(int noOfReviews) {
		this.noOfReviews = noOfReviews;
	}

	public void setOemPartNumber(Object oemPartNumber) {
		this.oemPartNumber = oemPartNumber;
	}

	@JsonProperty("overAllRating")
	public void setOverAllRating(String overAllRating) {
		this.overAllRating = overAllRating;
	}

	@JsonProperty("parentProductId")
	public void setParentProductId(String parentProductId) {
		this.parentProductId = parentProductId;
	}

	@JsonProperty("partNumber")
	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public void setPartTypeId(String partTypeId) {
		this.partTypeId = partTypeId;
	}

	@JsonProperty("price")
	public void setPrice(String price) {
		this.price = price;
	}

	@JsonProperty("productId")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setQuickNote(Object quickNote) {
		this.quickNote = quickNote;
	}

	@JsonProperty("rating")
	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public void setSavingMessage(Object savingMessage) {
		this.savingMessage = savingMessage;
	}

	@JsonProperty("shipToHome")
	public void setShipToHome(String shipToHome) {
		this.shipToHome = shipToHome;
	}

	public void setSkuAddedToCart(boolean skuAddedToCart) {
		this.skuAddedToCart = skuAddedToCart;
	}

	@JsonProperty("storePickUp")
	public void setStorePickUp(String storePickUp) {
		this.storePickUp = storePickUp;
	}

	public void setTechNotes(Object techNotes) {
		this.techNotes = techNotes;
	}

	public void setVehicleFit(String vehicleFit) {
		this.vehicleFit = vehicleFit;
	}

	@JsonProperty("warrenty")
	public void setWarrenty(String warrenty) {
		this.warrenty = warrenty;
	}

}
