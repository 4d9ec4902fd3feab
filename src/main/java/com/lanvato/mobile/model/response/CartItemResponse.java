/*
 * Represents one cart line as read from and written to JSON: product and vehicle ids and names,
 * availability and delivery texts, shipping method, price, quantity, core price, error text and
 * saving-deal details. Quantity, core price, deal id, hasDeal and onlineOnlyDeal are primitives
 * and never null, so NON_NULL never drops them; when unset they are written as 0 or false. The
 * getters for price, quantity and core price return text while their setters take numbers.
 * CartModelResponse's copy constructor reads getQuantity and getShippingMethod from each line.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class CartItemResponse implements Serializable {

	/**
	 * Fixed version id for Java serialization, which CartModelResponse.deepCopy relies on.
	 * Changing it makes bytes written under the old value fail to read back.
	 */
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("Image URL")
	private String image_URL;
	
	/**
	 * The key, field and accessors all use the spelling "Availablity", as does StoreAvailablity.
	 * The annotation string, not the field name, is what Jackson matches.
	 */
	@JsonProperty("OnlineAvailablity")
    private String onlineAvailablity;
    
    @JsonProperty("OnlineDeliverMsg")
    private String onlineDeliverMsg;
    
    @JsonProperty("ProductID")
    private String productID;
    
    @JsonProperty("Product Name")
    private String product_Name;
    
    @JsonProperty("Warranty")
    private String warranty;
    
    @JsonProperty("VehicleID")
    private String vehicleID;
    
    @JsonProperty("VehicleName")
    private String vehicle_Name;
    
    @JsonProperty("Unavailable Shipping Method")
    private String unavailable_Shipping_Method;
    
    @JsonProperty("StoreDeliveryMsg")
    private String storeDeliveryMsg;
    
    @JsonProperty("StoreAvailablity")
    private String storeAvailablity;
    
    @JsonProperty("Part Number")
    private String part_Number;
    
    /**
     * A Double so that a missing price stays null. getPrice turns it into text.
     */
    @JsonProperty("Price")
    private Double price;
    
    /**
     * A primitive, so it defaults to 0 and is never null. getQuantity turns 0 into "0".
     */
    @JsonProperty("Quantity")
    private int quantity;
    
    /**
     * A primitive int, so a deal id absent from the payload reads as 0.
     */
    @JsonProperty("Saving Deal ID")
    private int saving_Deal_ID;
    
    /**
     * Kept as a whole number. getCore_Price returns it as text, so 15 gives "15".
     */
    @JsonProperty("Core Price")
    private int core_Price;
    
    @JsonProperty("ErrorMsg")
    private String errorMsg;
    
    /**
     * CartModelResponse's copy constructor copies this onto each reduced item.
     */
    @JsonProperty("ShippingMethod")
    private String shippingMethod;
    
    /**
     * Has no JsonProperty annotation. Jackson reaches it through getType and setType under the
     * bean name "type".
     */
    private String type;
    /**
     * 
     * @return
     *     The warranty
     */
    public String getWarranty() {
        return warranty;
    }


    

	/**
     * 
     * @return
     *     The onlineAvailablity
     */
    public String getOnlineAvailablity() {
        return onlineAvailablity;
    }
    
    /**
     * 
     * @param onlineAvailablity
     *     The OnlineAvailablity
     */
    
    public void setOnlineAvailablity(String onlineAvailablity) {
        this.onlineAvailablity = onlineAvailablity;
    }
    
    /**
     * 
     * @return
     *     The onlineDeliverMsg
     */
    public String getOnlineDeliverMsg() {
        return onlineDeliverMsg;
    }
    
    /**
     * 
     * @param onlineDeliverMsg
     *     The OnlineDeliverMsg
     */
    
    public void setOnlineDeliverMsg(String onlineDeliverMsg) {
        this.onlineDeliverMsg = onlineDeliverMsg;
    }
    
    /**
     * 
     * @return
     *     The productID
     */
    public String getProductID() {
        return productID;
    }
    
    /**
     * 
     * @param productID
     *     The ProductID
     */
    
    public void setProductID(String productID) {
        this.productID = productID;
    }
    
    /**
     * 
     * @return
     *     The product_Name
     */
    public String getProduct_Name() {
        return product_Name;
    }
    
    /**
     * 
     * @param product_Name
     *     The Product Name
     */
    
    public void setProduct_Name(String product_Name) {
        this.product_Name = product_Name;
    }
    
    
    /**
     * 
     * @param warranty
     *     The Warranty
     */
    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }
    
    /**
     * 
     * @return
     *     The vehicleID
     */
    public String getVehicleID() {
        return vehicleID;
    }
    
    /**
     * 
     * @param vehicleID
     *     The VehicleID
     */
    
    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }
    
    /**
     * 
     * @return
     *     The vehicle_Name
     */
    public String getVehicle_Name() {
        return vehicle_Name;
    }
    
    /**
     * 
     * @param vehicle_Name
     *     The Vehicle Name
     */
    
    public void setVehicle_Name(String vehicle_Name) {
        this.vehicle_Name = vehicle_Name;
    }
    
    /**
     * 
     * @return
     *     The unavailable_Shipping_Method
     */
    public String getUnavailable_Shipping_Method() {
        return unavailable_Shipping_Method;
    }
    
    /**
     * 
     * @param unavailable_Shipping_Method
     *     The Unavailable Shipping Method
     */
    
    public void setUnavailable_Shipping_Method(String unavailable_Shipping_Method) {
        this.unavailable_Shipping_Method = unavailable_Shipping_Method;
    }
    
    /**
     * 
     * @return
     *     The storeDeliveryMsg
     */
    public String getStoreDeliveryMsg() {
        return storeDeliveryMsg;
    }
    
    /**
     * 
     * @param storeDeliveryMsg
     *     The StoreDeliveryMsg
     */
    
    public void setStoreDeliveryMsg(String storeDeliveryMsg) {
        this.storeDeliveryMsg = storeDeliveryMsg;
    }
    
    /**
     * 
     * @return
     *     The storeAvailablity
     */
    public String getStoreAvailablity() {
        return storeAvailablity;
    }
    
    /**
     * 
     * @param storeAvailablity
     *     The StoreAvailablity
     */
    
    public void setStoreAvailablity(String storeAvailablity) {
        this.storeAvailablity = storeAvailablity;
    }
    
    /**
     * 
     * @return
     *     The part_Number
     */
    public String getPart_Number() {
        return part_Number;
    }
    
    /**
     * 
     * @param part_Number
     *     The Part Number
     */
    
    public void setPart_Number(String part_Number) {
        this.part_Number = part_Number;
    }
    
    /**
     * 
     * @return
     *     The price
     */
    public String getPrice() {
        // Returns text. A price of 12.5 gives "12.5", and a missing price gives null, so NON_NULL
        // omits it. Jackson writes this property through the getter, as a string.
        return price == null ? null : price+"";
    }
    
    /**
     * 
     * @param price
     *     The Price
     */
    
    public void setPrice(Double price) {
        // Takes a Double, while getPrice returns text, so a value taken from getPrice must go
        // through Double.parseDouble before it can be set again. Passing null stores null.
        this.price = price;
    }
    
    /**
     * 
     * @return
     *     The quantity
     */
    public String getQuantity() {
        // Never null: an unset quantity gives "0" and 3 gives "3". CartModelResponse parses this
        // text back with Integer.parseInt.
        return quantity+"";
    }
    
    /**
     * 
     * @param quantity
     *     The Quantity
     */
    
    public void setQuantity(int quantity) {
        // The int overload, which CartModelResponse's copy constructor calls after parsing the
        // text from getQuantity.
        this.quantity = quantity;
    }

    /**
     * The quantity typed into the cart row, as text.
     */
    @JsonIgnore
    public void setQuantity(String quantity) {
        // Parses with Integer.parseInt, so "4" stores 4. Null, blank or non-numeric text throws
        // NumberFormatException, and the previous quantity stays in place.
        this.quantity = Integer.parseInt(quantity);
    }
    
    /**
     * 
     * @return
     *     The core_Price
     */
    public String getCore_Price() {
        // Returns the whole-number core price as text, "0" when unset, so it is never omitted on
        // write.
        return core_Price+"";
    }
    
    /**
     * 
     * @param core_Price
     *     The Core Price
     */
    
    public void setCore_Price(int core_Price) {
        this.core_Price = core_Price;
    }
    
    /**
     * 
     * @param imgUrl
     * 	           The Image URL
     */
    public void setImage_URL(String imgUrl) {
        this.image_URL = imgUrl;
    }
	
	/**
     * 
     * @param saving_Deal_ID
     *     The Saving Deal ID
     */
    
    public void setSaving_Deal_ID(int saving_Deal_ID) {
        this.saving_Deal_ID = saving_Deal_ID;
    }
    
    
    /**
     * 
     * @return
     *     The saving_Deal_ID
     */
    public int getSaving_Deal_ID() {
        // Unlike price, quantity and core price, this id comes back as an int rather than text.
        return saving_Deal_ID;
    }
    
    public String getImage_URL() {
		return image_URL;
	}
    
    public String getErrorMsg() {
		return errorMsg;
	}
    
    /**
     * 
     * @param errorMsg
     *     The ErrorMsg
     */
    
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setType(String type) {
		this.type = type;
	}
    
    public String getType() {
		return type;
	}
    
    public String getShippingMethod() {
		return shippingMethod;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}
	
	//Saving Deal keys
	@JsonProperty("hasDeal")
	private boolean hasDeal;
	@JsonProperty("dealMessage")
	private String dealMessage;
	@JsonProperty("dealImageUrl")
	private String dealImageUrl;
	@JsonProperty("dealName")
	private String dealName;
	@JsonProperty("expirationDate")
	private String expirationDate;
	@JsonProperty("promoId")
	private String promoId;
	/**
	 * The JSON key contains a space, "savings Message", while the field and accessors drop it.
	 */
	@JsonProperty("savings Message")
	private String savingsMessage;
	/**
	 * A primitive like hasDeal, so both default to false and are always written.
	 */
	@JsonProperty("onlineOnlyDeal")
	private boolean onlineOnlyDeal;
	

	@JsonProperty("commerceItemId")
	private String commerceItemId;
    
	/**
	 * The key starts with a capital letter, "CategoryName", unlike the camel-case deal keys above
	 * it.
	 */
	@JsonProperty("CategoryName")
	private String categoryName;

	/**
	 * A boolean getter with the get prefix, which bean introspection accepts, so hasDeal is
	 * written through it.
	 */
	public boolean getHasDeal() {
		return hasDeal;
	}

	public void setHasDeal(boolean hasDeal) {
		this.hasDeal = hasDeal;
	}

	public String getDealMessage() {
		return dealMessage;
	}

	public void setDealMessage(String dealMessage) {
		this.dealMessage = dealMessage;
	}

	public String getDealImageUrl() {
		return dealImageUrl;
	}

	public void setDealImageUrl(String dealImageUrl) {
		this.dealImageUrl = dealImageUrl;
	}

	public String getDealName() {
		return dealName;
	}

	public void setDealName(String dealName) {
		this.dealName = dealName;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * The accessor names keep a lower-case p after get. The field's annotation still fixes the key
	 * as "promoId".
	 */
	public String getpromoId() {
		return promoId;
	}

	public void setpromoId(String promoId) {
		this.promoId = promoId;
	}

	public String getSavingsMessage() {
		return savingsMessage;
	}

	public void setSavingsMessage(String savingsMessage) {
		this.savingsMessage = savingsMessage;
	}

	public boolean getOnlineOnlyDeal() {
		return onlineOnlyDeal;
	}

	public void setOnlineOnlyDeal(boolean onlineOnlyDeal) {
		this.onlineOnlyDeal = onlineOnlyDeal;
	}

	public String getCommerceItemId() {
		return commerceItemId;
	}

	public void setCommerceItemId(String commerceItemId) {
		this.commerceItemId = commerceItemId;
	}
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
}
