package com.lanvato.mobile.bo;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A part as it is held in the cart.
 */
public final class CartPartItem {
	/** CVS revision instruction. Don't remove it. */
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: CartPartItem.java,v 1.2.2.2 2010/07/28 19:15:57 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";
	/** The corePrice of this part when in the cart. This is the exchange price for the product. */
	public double corePrice;

	/** The description of this part when in the cart. */
	public String description;

	/** Image icon displayed in the row. This will be fetched asynchronously. */
	public Drawable imageIcon;

	/** Flag which indicates if an image fetch request is in progress for this row. */
	public boolean imageRequestInProgress;

	/** The manufacturer of this part when in the cart. */
	public String manufacturer;

	/** The notes of this part when in the cart. */
	public String notes;

	/**
	 * A list of backend part ids. Parts may be grouped in the cart, but have multiple ids on the backend.
	 */
	public Set<Integer> partIds = new HashSet<Integer>();

	/** The part number of this part when in the cart. */
	public String partNumber;

	/** The price of this part when in the cart. */
	public double price;

	/** The quantity in the cart of this part. */
	public int quantity;

	/** The imageUrls of this part when in the cart. */
	public ArrayList<String> imageUrls;

	/** The warranty of this part when in the cart. */
	public String warranty;

	/** The vehicle id that to which this part was assigned when added to the cart . */
	public int vehicleId;

	/** The store id in which this part is located. */
	public int storeId;

	/** Constructor. */
	public CartPartItem(final int id, final int sId, final int vId, final String manu, final String desc,
			final String num, final String price, final String cprice, final String warr, final String not,
			final ArrayList<String> urls) {
		// set defaults
		this.quantity = 1;
		// initialize vars
		this.partIds.add(id);
		// Quantity starts at 1 and partIds holds only the given id. Further backend ids are added
		// through the public partIds set.
		this.storeId = sId;
		this.vehicleId = vId;
		this.manufacturer = manu;
		this.description = desc;
		this.partNumber = num;
		// Double.valueOf throws NumberFormatException for non-numeric text and
		// NullPointerException for a null price or cprice, so construction fails rather than
		// defaulting to zero.
		this.price = Double.valueOf(price);
		this.corePrice = Double.valueOf(cprice);
		this.warranty = warr;
		this.notes = not;
		// The list is stored as given, not copied, so later changes by the caller show up here.
		this.imageUrls = urls;
	}

	/**
	 * Gets the first image url of this part when in the cart.
	 * 
	 * @return the first image url, or null if there are none.
	 */
	public final String getFirstImageUrl() {
		final String url;

		// A null list and an empty list both give null.
		if (imageUrls == null || imageUrls.isEmpty()) {
			url = null;
		} else {
			url = imageUrls.get(0);
		}

		return url;
	}

	@Override
	public int hashCode() {
		// This uses the same six fields as equals: corePrice, description, manufacturer,
		// partNumber, price and warranty. Ids, store, vehicle, quantity, notes and images are left
		// out, so rows for the same product from different stores or vehicles compare equal.
		final int prime = 31;
		int result = 1;
		long temp;
		// The 64-bit pattern is folded into an int by XOR of its high and low halves.
		temp = Double.doubleToLongBits(corePrice);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((manufacturer == null) ? 0 : manufacturer.hashCode());
		result = prime * result + ((partNumber == null) ? 0 : partNumber.hashCode());
		temp = Double.doubleToLongBits(price);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((warranty == null) ? 0 : warranty.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		final boolean isEquals;

		if (this == obj) {
			isEquals = true;
		} else if (obj == null) {
			isEquals = false;
		} else if (getClass() != obj.getClass()) {
			isEquals = false;
		} else {
			final CartPartItem other = (CartPartItem) obj;
			// Comparing bit patterns makes NaN equal NaN and 0.0 differ from -0.0, which keeps
			// equals consistent with hashCode.
			if (Double.doubleToLongBits(corePrice) != Double.doubleToLongBits(other.corePrice)) {
				isEquals = false;
			} else {
				if (description == null) {
					if (other.description != null) {
						// Unequal string fields return early, while the price checks go through
						// isEquals. Both paths give false for any differing field.
						return false;
					}
				} else if (!description.equals(other.description)) {
					return false;
				}

				if (manufacturer == null) {
					if (other.manufacturer != null) {
						return false;
					}
				} else if (!manufacturer.equals(other.manufacturer)) {
					return false;
				}

				if (partNumber == null) {
					if (other.partNumber != null) {
						return false;
					}
				} else if (!partNumber.equals(other.partNumber)) {
					return false;
				}

				if (Double.doubleToLongBits(price) != Double.doubleToLongBits(other.price)) {
					isEquals = false;
				} else {
					if (warranty == null) {
						if (other.warranty != null) {
							return false;
						}
					} else if (!warranty.equals(other.warranty)) {
						return false;
					}
					isEquals = true;
				}
			}
		}

		return isEquals;
	}

	@Override
	public String toString() {
		return "CartPartItem [corePrice=" + corePrice + ", description=" + description + ", imageIcon="
				+ imageIcon + ", imageRequestInProgress=" + imageRequestInProgress + ", imageUrls=" + imageUrls
				+ ", manufacturer=" + manufacturer + ", notes=" + notes + ", partIds=" + partIds
				+ ", partNumber=" + partNumber + ", price=" + price + ", quantity=" + quantity + ", storeId="
				+ storeId + ", vehicleId=" + vehicleId + ", warranty=" + warranty + "]";
	}
}
