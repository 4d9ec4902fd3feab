package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Holds one top-level category entry: a class string, a numeric id, a label and a refinement URL,
 * with the names annotated on both the fields and the accessors. The class has no ignore-unknown
 * setting, so extra keys fail under Jackson's default configuration.
 */
public class TopLevelCategory implements Serializable{

	private static final long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	/**
	 * A primitive int, so a missing "id" key leaves it at 0.
	 */
	@JsonProperty("id")
	private int id; 
	@JsonProperty("label")  
	private String label;
	@JsonProperty("refinmentUrl") 
	private String refinmentUrl;
	
	
	/**
	 * Jackson builds the object through this public no-argument constructor and then fills in each
	 * property with its setter.
	 */
	public TopLevelCategory() {
		super();
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("id")
	public int getId() {
		return id;
	}

	@JsonProperty("label")  
	public String getLabel() {
		return label;
	}

	@JsonProperty("refinmentUrl") 
	public String getRefinmentUrl() {
		return refinmentUrl;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("id")
	public void setId(int id) {
		this.id = id;
	}

	@JsonProperty("label")  
	public void setLabel(String label) {
		this.label = label;
	}

	@JsonProperty("refinmentUrl") 
	public void setRefinmentUrl(String refinmentUrl) {
		this.refinmentUrl = refinmentUrl;
	}
	
	
}
