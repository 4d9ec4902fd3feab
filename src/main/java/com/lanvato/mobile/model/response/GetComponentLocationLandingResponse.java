package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This is the outer most response class for the GetComponentLocationService.
 * 
 */
public class GetComponentLocationLandingResponse extends BaseModelResponse {

	/** The class. */
	@JsonProperty("class")
	private String _class;

	/** The part list. */
	@JsonProperty("partList")
	private List<PartListResponse> partList = new ArrayList<PartListResponse>();

	/**
	 * Gets the class.
	 * 
	 * @return the _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		// Named getClass_ because Object.getClass is final. The annotation binds it to "class".
		return _class;
	}

	/**
	 * @return the partList
	 */
	@JsonProperty("partList")
	public List<PartListResponse> getPartList() {
		// Starts empty, so a missing "partList" key gives an empty list rather than null. The
		// setter can still store null.
		return partList;
	}

	/**
	 * Sets the class.
	 * 
	 * @param _class
	 *            the _class to set
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * @param partList
	 *            the partList to set
	 */
	@JsonProperty("partList")
	public void setPartList(List<PartListResponse> partList) {
		this.partList = partList;
	}
}
