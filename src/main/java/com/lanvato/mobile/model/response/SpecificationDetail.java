/*
 * Models one product specification from a JSON response: its id, name, detail text, image URL,
 * caution strings and a list of Choice entries, all assigned by Jackson through the setters named
 * in @JsonProperty. Getters return the stored references unchanged, so the two lists are shared
 * with callers rather than copied. With no ignoreUnknown setting, Jackson's default rejects keys
 * not declared here.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class SpecificationDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held in _class because "class" is a reserved word in Java.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * Initialized empty, so a response lacking "choices" still yields an iterable list. An
	 * explicit null in the JSON replaces it with null through setChoices, and specificationCaution
	 * follows the same rule.
	 */
	@JsonProperty("choices")
	private List<Choice> choices = new ArrayList<Choice>();
	/**
	 * Taken as sent and never computed from choices.size(), so the two can disagree; a missing key
	 * leaves 0.
	 */
	@JsonProperty("count")
	private int count;
	@JsonProperty("specificationCaution")
	private List<String> specificationCaution = new ArrayList<String>();
	@JsonProperty("specificationDetail")
	private String specificationDetail;
	@JsonProperty("specificationId")
	private String specificationId;
	@JsonProperty("specificationImageURL")
	private String specificationImageURL;
	@JsonProperty("specificationName")
	private String specificationName;

	@JsonProperty("choices")
	public List<Choice> getChoices() {
		return choices;
	}

	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("count")
	public int getCount() {
		return count;
	}

	@JsonProperty("specificationCaution")
	public List<String> getSpecificationCaution() {
		return specificationCaution;
	}

	@JsonProperty("specificationDetail")
	public String getSpecificationDetail() {
		return specificationDetail;
	}

	@JsonProperty("specificationId")
	public String getSpecificationId() {
		return specificationId;
	}

	@JsonProperty("specificationImageURL")
	public String getSpecificationImageURL() {
		return specificationImageURL;
	}

	@JsonProperty("specificationName")
	public String getSpecificationName() {
		return specificationName;
	}

	@JsonProperty("choices")
	public void setChoices(List<Choice> choices) {
		this.choices = choices;
	}

	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("count")
	public void setCount(int count) {
		this.count = count;
	}

	@JsonProperty("specificationCaution")
	public void setSpecificationCaution(List<String> specificationCaution) {
		this.specificationCaution = specificationCaution;
	}

	@JsonProperty("specificationDetail")
	public void setSpecificationDetail(String specificationDetail) {
		this.specificationDetail = specificationDetail;
	}

	@JsonProperty("specificationId")
	public void setSpecificationId(String specificationId) {
		this.specificationId = specificationId;
	}

	@JsonProperty("specificationImageURL")
	public void setSpecificationImageURL(String specificationImageURL) {
		this.specificationImageURL = specificationImageURL;
	}

	@JsonProperty("specificationName")
	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

}
