/*
 * Holds one glossary and its alphabet groups, bound by Jackson from the annotated keys;
 * GetGlossaryResponse carries it under atgResponse.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class is used to get the list of glossaryAlphabet.
 * 
 * 
 */
public class GetGlossaryAtgResponseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty("glossary")
	private Glossary glossary;

	/**
	 * Starts empty, so when the JSON has no such key, readers get an empty list, not null.
	 */
	@JsonProperty("glossaryAlphabetList")
	private List<GlossaryAlphabetList> glossaryAlphabetList = new ArrayList<GlossaryAlphabetList>();

	@JsonProperty("glossary")
	public Glossary getGlossary() {
		return glossary;
	}

	@JsonProperty("glossaryAlphabetList")
	public List<GlossaryAlphabetList> getGlossaryAlphabetList() {
		// Returns the stored list itself, so changes made by a caller show up here.
		return glossaryAlphabetList;
	}

	@JsonProperty("glossary")
	public void setGlossary(Glossary glossary) {
		this.glossary = glossary;
	}

	@JsonProperty("glossaryAlphabetList")
	public void setGlossaryAlphabetList(
			List<GlossaryAlphabetList> glossaryAlphabetList) {
		// Keeps the given list as passed, including null.
		this.glossaryAlphabetList = glossaryAlphabetList;
	}

}
