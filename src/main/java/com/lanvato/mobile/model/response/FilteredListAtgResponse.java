package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class FilteredListAtgResponse.
 */
public class FilteredListAtgResponse implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The refinements. */
	@JsonProperty("Refinements")
	private List<GetFilteredListResponse> refinements = new ArrayList<GetFilteredListResponse>();

	/** The selected filters. */
	@JsonProperty("Selected filters")
	private List<SelectedFilter> selectedFilters = new ArrayList<SelectedFilter>();

	/** The status. */
	@JsonProperty("Status")
	private String status;

	/**
	 * Gets the refinements.
	 *
	 * @return the refinements
	 */
	@JsonProperty("Refinements")
	public List<GetFilteredListResponse> getRefinements() {
		// The key is "Refinements", capitalised. Each element is a GetFilteredListResponse, whose
		// own inner list uses the lower-case "refinements".
		return refinements;
	}

	/**
	 * Gets the selected filters.
	 *
	 * @return the selected filters
	 */
	public List<SelectedFilter> getSelectedFilters() {
		// Starts as an empty list, so a payload without "Selected filters" gives an empty list,
		// not null. The setter can still store null. Binding comes from the field's annotation,
		// which contains a space.
		return selectedFilters;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	@JsonProperty("Status")
	public String getStatus() {
		// The key is "Status", capitalised.
		return status;
	}

	/**
	 * Sets the refinements.
	 *
	 * @param refinements the new refinements
	 */
	@JsonProperty("Refinements")
	public void setRefinements(List<GetFilteredListResponse> refinements) {
		this.refinements = refinements;
	}

	/**
	 * Sets the selected filters.
	 *
	 * @param selectedFilters the new selected filters
	 */
	public void setSelectedFilters(List<SelectedFilter> selectedFilters) {
		this.selectedFilters = selectedFilters;
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	@JsonProperty("Status")
	public void setStatus(String status) {
		this.status = status;
	}

}
