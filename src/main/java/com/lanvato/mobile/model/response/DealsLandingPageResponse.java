/*
 * Top-level reply for the deals landing page. It holds the page body under "dealsLandingPage", a
 * class value, and a circular PDF object.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Deals Landing Page Response
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealsLandingPageResponse extends BaseModelResponse {
	
	/**
	 * Stays null when the reply lacks this key, so check it before reading the categories.
	 */
	@JsonProperty("dealsLandingPage")
	private DealsLandingPage dealsLandingPage;
	
	/**
	 * Maps the reserved JSON key "class" onto _class.
	 */
	@JsonProperty("class")
	private String _class;
	
	@JsonProperty("circularPdf")
	private CircularPdf circularPdf;

	public DealsLandingPage getDealsLandingPage() {
		return dealsLandingPage;
	}

	public String get_class() {
		return _class;
	}

	@JsonIgnore
	public CircularPdf getCircularPdf() {
		return circularPdf;
	}

	public void setDealsLandingPage(DealsLandingPage dealsLandingPage) {
		this.dealsLandingPage = dealsLandingPage;
	}

	public void set_class(String _class) {
		this._class = _class;
	}
	
	@JsonIgnore
	public void setCircularPdf(CircularPdf circularPdf) {
		this.circularPdf = circularPdf;
	}
}
