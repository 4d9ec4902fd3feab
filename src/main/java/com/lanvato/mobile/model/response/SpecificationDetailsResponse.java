/*
 * Wraps a list of SpecificationDetail records under the "specificationDetails" key, alongside
 * whatever BaseModelResponse carries; Jackson fills the list through setSpecificationDetails.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpecificationDetailsResponse extends BaseModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	/**
	 * Starts empty, so a response without the key gives an empty list; a JSON null replaces it
	 * with null.
	 */
	@JsonProperty("specificationDetails")
	private List<SpecificationDetail> specificationDetails = new ArrayList<SpecificationDetail>();

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("specificationDetails")
	public List<SpecificationDetail> getSpecificationDetails() {
		return specificationDetails;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("specificationDetails")
	public void setSpecificationDetails(List<SpecificationDetail> specificationDetails) {
		this.specificationDetails = specificationDetails;
	}

}
