package com.lanvato.mobile.bo;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * A promotion built from a service map. Only the bitmap fields can change after construction.
 */
public final class Deal implements Serializable {
	/** Instruction for cvs. DO NOT REMOVE it. */
	public static final String REVISION = "%PCMS_HEADER_SUBSTITUTION_START%$Id: Deal.java,v 1.4.2.1 2010/06/29 15:14:33 devuser Exp $%PCMS_HEADER_SUBSTITUTION_END%";

	/** For serialization. */
	private static final long serialVersionUID = 2583532986145998499L;

	/** The list of item SKUs that fit this deal. */
	public final ArrayList<Integer> skus;

	/** The deal text to display. */
	public final String description;

	/** The date that this deal promo ends. */
	public final Date endDate;

	/** The date that this deal promo starts. */
	public final Date startDate;

	/** The bitmap for this deal. */
	public transient Bitmap dealBitmap;

	/** The bitmap resource id for this deal. */
	public int dealBitmapId;

	/**
	 * Simple constructor. Doesn't validate data, but will tolerate nulls for the description and sku list.
	 * If the text is null, nothing will show up.
	 * 
	 * @param deal The map containing the deal data.
	 * @param skus The list of SKUs to which this promo applies.
	 * @throws ParseException If the date is not in the correct format, a parse exception will be thrown.
	 */
	public Deal(final Map<String, Object> deal, final ArrayList<Integer> skus) throws ParseException {
		// get dates from service data
		final String startText = (String) deal.get("startsOn");
		final String endText = (String) deal.get("endsOn");
		// Both dates must match this pattern. A missing key makes parse throw
		// NullPointerException, and text that doesn't match throws ParseException.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The end date is parsed first. A failure on either date aborts the constructor.
		this.endDate = dateFormat.parse(endText);
		this.startDate = dateFormat.parse(startText);
		this.description = (String) deal.get("description");
		// initialize sku list
		this.skus = new ArrayList<Integer>();
		// The own list is never null. A null or empty argument leaves it empty, and a copy keeps
		// later caller edits out.
		if (skus != null && !skus.isEmpty()) {
			this.skus.addAll(skus);
		}
	}

	@Override
	public String toString() {
		return "Deal [skus=" + skus + ", description=" + description + ", endDate=" + endDate + ", startDate="
				+ startDate + ", dealBitmapId=" + dealBitmapId + "]";
	}
}
