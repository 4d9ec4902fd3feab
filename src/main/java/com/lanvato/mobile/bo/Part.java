package com.lanvato.mobile.bo;

import android.graphics.Bitmap;

import com.lanvato.mobile.R;
import com.lanvato.mobile.helper.PartsContentRetriever;

import java.util.ArrayList;

/**
 * Business object for parts.
 * 
 * 
 */
public final class Part {
	/** The id of the picture to use as default for this row. */
	public int imageId = R.drawable.default_part_image;

	/** The part type that this part belongs to. */
	public String partTypeName;

	/** The name of the manufacturer. */
	public String manufacturer;

	/** The list price. */
	public double listPrice;

	/** The corePrice. */
	public double corePrice;

	/** The description. */
	public String description;

	/** A list of urls of images. */
	public ArrayList<String> imageUrls;

	/** The image bitmap. */
	public Bitmap imageBitmap;

	/** The warranty duration. */
	public String warranty;

	/** Your price. */
	public double yourPrice;

	/** The object type. */
	public PartsContentRetriever.PartsRetrievalContentType contentType;

	/** The part number. */
	public String partNumber;

	/** The quick note. */
	public String quickNotes;

	/** The line code. */
	public String lineCode;

	/** The item number. */
	public int itemNumber;

	/** The stor code; # of stores for which this part is available in-store. */
	public int inStoreAvailable;

	/** Flag indicating if this part is in the cart. */
	public boolean inCart;

	/** Tech notes **/
	public String techNotes;

	/** The network availability. */
	public int networkAvailable;

	/** The hub availability. */
	public int hubAvailable;

	/** The OEM data. */
	public String oemData;

	/** Default constructor. */
	public Part() {
	}

	/**
	 * Constructor.
	 * 
	 * @param manu The name of the manufacturer.
	 * @param list The list price.
	 * @param core The corePrice.
	 * @param desc The description.
	 * @param type The part type name.
	 * @param imgUrl A list of urls of images.
	 * @param warranty The warranty duration.
	 * @param oemData The OEM data.
	 */
	public Part(final String manu, final double list, final double core, final String desc,
			final String type, final ArrayList<String> imgUrl, final String warranty,
			final double yourPrice, final String partNumber, final String quickNotes, final String techNotes,
			final String lineCode, final int itemNumber, final int storeCode, final int networkCode,
			final int hubCode, final String oemData) {
		// populate
		this.manufacturer = manu;
		// Fields map one-to-one. storeCode, networkCode and hubCode go into inStoreAvailable,
		// networkAvailable and hubAvailable.
		this.listPrice = list;
		this.corePrice = core;
		this.description = desc;
		this.partTypeName = type;
		// The list is stored as given, not copied, so the caller's later changes show up here.
		this.imageUrls = imgUrl;
		this.warranty = warranty;
		this.yourPrice = yourPrice;
		this.partNumber = partNumber;
		this.quickNotes = quickNotes;
		this.techNotes = techNotes;
		this.lineCode = lineCode;
		this.itemNumber = itemNumber;
		this.inStoreAvailable = storeCode;
		this.networkAvailable = networkCode;
		this.hubAvailable = hubCode;
		// contentType, imageBitmap and inCart are not set here. They stay null or false, and
		// imageId keeps the default drawable from its declaration.
		this.oemData = oemData;
	}

	@Override
	public String toString() {
		return "Part [contentType=" + contentType + ", corePrice=" + corePrice + ", description="
				+ description + ", hubAvailable=" + hubAvailable + ", imageBitmap=" + imageBitmap
				+ ", imageId=" + imageId + ", imageUrls=" + imageUrls + ", inCart=" + inCart
				+ ", inStoreAvailable=" + inStoreAvailable + ", itemNumber=" + itemNumber + ", lineCode="
				+ lineCode + ", listPrice=" + listPrice + ", manufacturer=" + manufacturer
				+ ", networkAvailable=" + networkAvailable + ", oemData=" + oemData + ", partNumber="
				+ partNumber + ", partTypeName=" + partTypeName + ", quickNotes=" + quickNotes
				+ ", techNotes=" + techNotes + ", warranty=" + warranty + ", yourPrice=" + yourPrice + "]";
	}
}
