/*
 * Maps the category list of a category response. It holds three sections typed
 * SearchMainCategories (accessories, crossReference, replacementParts), three typed
 * VehicleSearchRecordsLevelOne (location, repairGuide, specifications) and a class string.
 * CategoryResponse holds one under "categoryList". Unknown keys are skipped on read, but unlike
 * the cart classes it carries no NON_NULL rule. Each field has a getter and setter annotated with
 * the same key.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryListResponse implements Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it stops bytes written under the old value
	 * from reading back. Serializing an instance also needs both section types to be Serializable.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("accessories")
	private SearchMainCategories accessories;
	/**
	 * The JSON key "class" cannot map to a getClass accessor, because Object.getClass is final.
	 * The field is therefore _class, the accessors are getClass_ and setClass_, and the annotation
	 * sets the key.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("crossReference")
	private SearchMainCategories crossReference;
	@JsonProperty("location")
	private VehicleSearchRecordsLevelOne location;
	@JsonProperty("repairGuide")
	private VehicleSearchRecordsLevelOne repairGuide;
	@JsonProperty("replacementParts")
	private SearchMainCategories replacementParts;
	@JsonProperty("specifications")
	private VehicleSearchRecordsLevelOne specifications;

	/**
	 * 
	 * @return The accessories
	 */
	@JsonProperty("accessories")
	public SearchMainCategories getAccessories() {
		return accessories;
	}

	/**
	 * 
	 * @param accessories
	 *            The accessories
	 */
	@JsonProperty("accessories")
	public void setAccessories(SearchMainCategories accessories) {
		this.accessories = accessories;
	}

	/**
	 * 
	 * @return The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		// Returns the raw "class" value as read from JSON, which has nothing to do with the Java
		// class of this object.
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *            The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return The crossReference
	 */
	@JsonProperty("crossReference")
	public SearchMainCategories getCrossReference() {
		return crossReference;
	}

	/**
	 * 
	 * @param crossReference
	 *            The crossReference
	 */
	@JsonProperty("crossReference")
	public void setCrossReference(SearchMainCategories crossReference) {
		this.crossReference = crossReference;
	}

	/**
	 * 
	 * @return The location
	 */
	@JsonProperty("location")
	public VehicleSearchRecordsLevelOne getLocation() {
		return location;
	}

	/**
	 * 
	 * @param location
	 *            The location
	 */
	@JsonProperty("location")
	public void setLocation(VehicleSearchRecordsLevelOne location) {
		this.location = location;
	}

	/**
	 * 
	 * @return The repairGuide
	 */
	@JsonProperty("repairGuide")
	public VehicleSearchRecordsLevelOne getRepairGuide() {
		return repairGuide;
	}

	/**
	 * 
	 * @param repairGuide
	 *            The repairGuide
	 */
	@JsonProperty("repairGuide")
	public void setRepairGuide(VehicleSearchRecordsLevelOne repairGuide) {
		this.repairGuide = repairGuide;
	}

	/**
	 * 
	 * @return The replacementParts
	 */
	@JsonProperty("replacementParts")
	public SearchMainCategories getReplacementParts() {
		return replacementParts;
	}

	/**
	 * 
	 * @param replacementParts
	 *            The replacementParts
	 */
	@JsonProperty("replacementParts")
	public void setReplacementParts(SearchMainCategories replacementParts) {
		this.replacementParts = replacementParts;
	}

	/**
	 * 
	 * @return The specifications
	 */
	@JsonProperty("specifications")
	public VehicleSearchRecordsLevelOne getSpecifications() {
		return specifications;
	}

	/**
	 * 
	 * @param specifications
	 *            The specifications
	 */
	@JsonProperty("specifications")
	public void setSpecifications(VehicleSearchRecordsLevelOne specifications) {
		this.specifications = specifications;
	}

}
