/*
 * Jackson-mapped summary of a product's reviews, holding an overall rating, a review count and the
 * list of individual reviewer entries. It implements Serializable directly rather than extending
 * BaseModelResponse, so it carries no result or form error fields.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AtgProductReviewDetailsResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("overAllRating")
	private String overAllRating;
	/**
	 * Kept as the string the server sends; callers must parse it themselves to get a number.
	 */
	@JsonProperty("NumberOfReviews")
	private String numberOfReviews;
	/**
	 * Starts empty, so a reply lacking "ReviewDetails" yields an empty list rather than null.
	 */
	@JsonProperty("ReviewDetails")
	private List<ProductReviewerDetailsResponse> reviewDetails = new ArrayList<ProductReviewerDetailsResponse>(); 
	
	@JsonProperty("overAllRating")
    public String getOverAllRating() {
        return overAllRating;
    }
	@JsonProperty("NumberOfReviews")
	public String getNumberOfReviews() {
		return numberOfReviews;
	}
	@JsonProperty("ReviewDetails")
	public List<ProductReviewerDetailsResponse> getReviewDetails() {
		return reviewDetails;
	}
	@JsonProperty("overAllRating")
    public void setOverAllRating(String overAllRating) {
        this.overAllRating = overAllRating;
    }
	@JsonProperty("NumberOfReviews")
	public void setNumberOfReviews(String numberOfReviews) {
		this.numberOfReviews = numberOfReviews;
	}
	@JsonProperty("ReviewDetails")
	public void setReviewDetails(List<ProductReviewerDetailsResponse> reviewDetails) {
		this.reviewDetails = reviewDetails;
	}
}
