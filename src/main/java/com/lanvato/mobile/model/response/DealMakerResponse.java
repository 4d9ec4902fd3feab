/*
 * Carries one deal-maker result: the deal body, any error messages, an error code, and a step
 * position within a multi-step flow.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealMakerResponse extends BaseModelResponse {

	@JsonProperty("dealMakerResponse")
	private DealMaker dealMakerResponse;

	/**
	 * Starts as an empty list, so a reply without this key still gives an empty list rather than
	 * null, unless null is later passed to the setter.
	 */
	@JsonProperty("dealMakerErrors")
	private List<String> dealMakerErrors = new ArrayList<String>();

	@JsonProperty("errorCode")
	private String errorCode;

	/**
	 * Primitive ints default to 0 when absent and are never null, so NON_NULL never drops them;
	 * step 0 with totalSteps 0 means neither was sent.
	 */
	@JsonProperty("step")
	private int step;

	@JsonProperty("totalSteps")
	private int totalSteps;

	public List<String> getDealMakerErrors() {
		return dealMakerErrors;
	}

	public DealMaker getDealMakerResponse() {
		return dealMakerResponse;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public int getStep() {
		return step;
	}

	public int getTotalSteps() {
		return totalSteps;
	}

	public void setDealMakerErrors(List<String> dealMakerErrors) {
		this.dealMakerErrors = dealMakerErrors;
	}

	public void setDealMakerResponse(DealMaker dealMakerResponse) {
		this.dealMakerResponse = dealMakerResponse;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}
}
