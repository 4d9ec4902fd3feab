package com.lanvato.mobile.model.response;

import com.lanvato.mobile.model.ComponentItemModel;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This is the outer most response class for the
 * GetComponentLocationDetailsService.
 * 
 */
public class GetComponentLocationDetailsResponse extends BaseModelResponse {

	/** The class. */
	@JsonProperty("class")
	private String _class;

	/** The count. */
	@JsonProperty("count")
	private int count;

	/** The component list. */
	@JsonProperty("componentList")
	private List<ComponentItemModel> componentList = new ArrayList<ComponentItemModel>();

	/**
	 * Gets the class.
	 * 
	 * @return the _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		// Named getClass_ because Object.getClass is final and cannot serve the "class" key.
		return _class;
	}

	/**
	 * @return the componentList
	 */
	@JsonProperty("componentList")
	public List<ComponentItemModel> getComponentList() {
		// Starts empty, so a missing "componentList" gives an empty list. A JSON null or the
		// setter can still make it null.
		return componentList;
	}

	/**
	 * Gets the count.
	 * 
	 * @return the count
	 */
	@JsonProperty("count")
	public int getCount() {
		// A primitive int, so a missing "count" reads as 0. Nothing here keeps it equal to
		// componentList.size().
		return count;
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
	 * @param componentList
	 *            the componentList to set
	 */
	@JsonProperty("componentList")
	public void setComponentList(List<ComponentItemModel> componentList) {
		this.componentList = componentList;
	}

	/**
	 * Sets the count.
	 * 
	 * @param count
	 *            the count to set
	 */
	@JsonProperty("count")
	public void setCount(int count) {
		this.count = count;
	}

}
