package com.lanvato.mobile.model.response;

import com.lanvato.mobile.util.AZLogger;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One review as sent by the service. Unlike the wrapper classes here, it has no ignoreUnknown, so
 * an unmapped JSON field fails deserialization unless the mapper turns that check off.
 */
public class ProductReviewerDetailsResponse implements Serializable{

	private static final long	serialVersionUID	= 1L;
	@JsonProperty("AvatarPhotoURL")
	private String AvatarPhotoURL;
	/**
	 * Kept as text; only Order.ByDate parses it, expecting a value like "2024-03-02".
	 */
	@JsonProperty("LastRiviewedDate")
	 String LastRiviewedDate;
	@JsonProperty("ReviewBody")
	private String ReviewBody;
	@JsonProperty("ReviewCons")
	private String ReviewCons;
	@JsonProperty("ReviewOwner")
	private String ReviewOwner;
	@JsonProperty("ReviewPros")
	private String ReviewPros;
	/**
	 * Kept as text, so ByRating orders ratings as strings, character by character.
	 */
	@JsonProperty("ReviewRating")
	 String ReviewRating;
	@JsonProperty("ReviewTitle")
	private String ReviewTitle;

	/**
	 * 
	 * @return
	 *     The AvatarPhotoURL
	 */
	@JsonProperty("AvatarPhotoURL")
	public String getAvatarPhotoURL() {
		return AvatarPhotoURL;
	}

	/**
	 * 
	 * @param AvatarPhotoURL
	 *     The AvatarPhotoURL
	 */
	@JsonProperty("AvatarPhotoURL")
	public void setAvatarPhotoURL(String AvatarPhotoURL) {
		this.AvatarPhotoURL = AvatarPhotoURL;
	}

	/**
	 * 
	 * @return
	 *     The LastRiviewedDate
	 */
	@JsonProperty("LastRiviewedDate")
	public String getLastRiviewedDate() {
		return LastRiviewedDate;
	}

	/**
	 * 
	 * @param LastRiviewedDate
	 *     The LastRiviewedDate
	 */
	@JsonProperty("LastRiviewedDate")
	public void setLastRiviewedDate(String LastRiviewedDate) {
		this.LastRiviewedDate = LastRiviewedDate;
	}

	/**
	 * 
	 * @return
	 *     The ReviewBody
	 */
	@JsonProperty("ReviewBody")
	public String getReviewBody() {
		return ReviewBody;
	}

	/**
	 * 
	 * @param ReviewBody
	 *     The ReviewBody
	 */
	@JsonProperty("ReviewBody")
	public void setReviewBody(String ReviewBody) {
		this.ReviewBody = ReviewBody;
	}

	/**
	 * 
	 * @return
	 *     The ReviewCons
	 */
	@JsonProperty("ReviewCons")
	public String getReviewCons() {
		return ReviewCons;
	}

	/**
	 * 
	 * @param ReviewCons
	 *     The ReviewCons
	 */
	@JsonProperty("ReviewCons")
	public void setReviewCons(String ReviewCons) {
		this.ReviewCons = ReviewCons;
	}

	/**
	 * 
	 * @return
	 *     The ReviewOwner
	 */
	@JsonProperty("ReviewOwner")
	public String getReviewOwner() {
		return ReviewOwner;
	}

	/**
	 * 
	 * @param ReviewOwner
	 *     The ReviewOwner
	 */
	@JsonProperty("ReviewOwner")
	public void setReviewOwner(String ReviewOwner) {
		this.ReviewOwner = ReviewOwner;
	}

	/**
	 * 
	 * @return
	 *     The ReviewPros
	 */
	@JsonProperty("ReviewPros")
	public String getReviewPros() {
		return ReviewPros;
	}

	/**
	 * 
	 * @param ReviewPros
	 *     The ReviewPros
	 */
	@JsonProperty("ReviewPros")
	public void setReviewPros(String ReviewPros) {
		this.ReviewPros = ReviewPros;
	}

	/**
	 * 
	 * @return
	 *     The ReviewRating
	 */
	@JsonProperty("ReviewRating")
	public String getReviewRating() {
		return ReviewRating;
	}

	/**
	 * 
	 * @param ReviewRating
	 *     The ReviewRating
	 */
	@JsonProperty("ReviewRating")
	public void setReviewRating(String ReviewRating) {
		this.ReviewRating = ReviewRating;
	}

	/**
	 * 
	 * @return
	 *     The ReviewTitle
	 */
	@JsonProperty("ReviewTitle")
	public String getReviewTitle() {
		return ReviewTitle;
	}

	/**
	 * 
	 * @param ReviewTitle
	 *     The ReviewTitle
	 */
	@JsonProperty("ReviewTitle")
	public void setReviewTitle(String ReviewTitle) {
		this.ReviewTitle = ReviewTitle;
	}

	/**
	 * Sort orders for review lists; pick the direction with ascending() or descending().
	 */
	public static enum Order implements Comparator<ProductReviewerDetailsResponse> {
		ByDate {
			public int compare(ProductReviewerDetailsResponse o1, ProductReviewerDetailsResponse o2) {
				// A new formatter per call keeps compare free of shared state, since
				// SimpleDateFormat is not thread-safe. Dates are read as the service sends them,
				// for example "2024-03-02". Dates that cannot be parsed sort before all others.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				Date d1 = parseDate(sdf, o1.LastRiviewedDate);
				Date d2 = parseDate(sdf, o2.LastRiviewedDate);
				if (d1 == null) {
					return d2 == null ? 0 : -1;
				}
				if (d2 == null) {
					return 1;
				}
				return d1.compareTo(d2);
			}
		},
		ByRating {
			public int compare(ProductReviewerDetailsResponse o1, ProductReviewerDetailsResponse o2) {
				return o1.ReviewRating.compareTo(o2.ReviewRating);
			}
		};

		/**
		 * Reverses this order, so the latest date or the highest rating string comes first.
		 */
		public Comparator<ProductReviewerDetailsResponse> descending() {
			return Collections.reverseOrder(this);
		}

		public Comparator<ProductReviewerDetailsResponse> ascending() {
			return this;
		}

		/**
		 * Returns null, after logging, when the text cannot be parsed.
		 */
		private static Date parseDate(SimpleDateFormat sdf, String text) {
			try {
				return sdf.parse(text);
			} catch (ParseException e) {
				AZLogger.exceptionLog(e);
				return null;
			}
		}

		/**
		 * Each constant must supply its own comparison.
		 */
		public abstract int compare(ProductReviewerDetailsResponse o1, ProductReviewerDetailsResponse o2);
	}
}
