package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class GetFilteredListResponse.
 */
public class GetFilteredListResponse extends BaseModelResponse implements
		Serializable {

	/** The class is an alternative parameter. */
	@JsonProperty("class")
	private String _class;

	/** The refinement type. */
	@JsonProperty("refinementType")
	private String refinementType;

	/** The refinements. */
	@JsonProperty("refinements")
	private List<Refinement> refinements = new ArrayList<Refinement>();

	/**
	 * Metod will be used to get value for class from service.
	 *
	 * @return The class_
	 */
	@JsonProperty("class")
	public String getClass_() {
		// Named getClass_ because Object.getClass is final. The annotation binds it to "class".
		return _class;
	}

	/**
	 * Gets the refinement type.
	 *
	 * @return the refinement type
	 */
	@JsonProperty("refinementType")
	public String getRefinementType() {
		return refinementType;
	}

	/**
	 * Gets the refinements.
	 *
	 * @return the refinements
	 */
	@JsonProperty("refinements")
	public List<Refinement> getRefinements() {
		// The key here is lower-case "refinements". The list holding these objects in
		// FilteredListAtgResponse uses "Refinements".
		return refinements;
	}

	/**
	 * Metod will be used to set value for class from service.
	 *
	 * @param _class the class_
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * Sets the refinement type.
	 *
	 * @param refinementType the new refinement type
	 */
	@JsonProperty("refinementType")
	public void setRefinementType(String refinementType) {
		this.refinementType = refinementType;
	}

	/**
	 * Sets the refinements.
	 *
	 * @param refinements the new refinements
	 */
	@JsonProperty("refinements")
	public void setRefinements(List<Refinement> refinements) {
		// Replaces the empty default list. Passing null makes getRefinements return null.
		this.refinements = refinements;
	}

}
