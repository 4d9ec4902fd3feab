/*
 * Wraps a PaypalResComponent under "lookUpresp" and a "termUrl" string, adding both to the
 * properties inherited from BaseModelResponse.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaypalResponse extends BaseModelResponse implements Serializable {

	@JsonProperty("lookUpresp")
	private PaypalResComponent lookUpresp;
	/**
	 * There is no setter for termUrl, so when reading, Jackson fills it through this annotated
	 * field.
	 */
	@JsonProperty("termUrl")
	private String termUrl;

	/**
	 * 
	 * @return The lookUpresp
	 */
	@JsonProperty("lookUpresp")
	public PaypalResComponent getLookUpresp() {
		return lookUpresp;
	}

	/**
	 * 
	 * @return The termUrl
	 */
	@JsonProperty("termUrl")
	public String getTermUrl() {
		return termUrl;
	}

	/**
	 * 
	 * @param lookUpresp
	 *            The lookUpresp
	 */
	@JsonProperty("lookUpresp")
	public void setLookUpresp(PaypalResComponent lookUpresp) {
		this.lookUpresp = lookUpresp;
	}

}
