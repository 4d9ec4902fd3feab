/*
 * Jackson-mapped glossary page holding a title, description, selected alphabet, current page,
 * total item count and the list of GlossaryItemModel entries. Unknown JSON keys are ignored, and
 * fields whose keys are absent stay null. Paging values are kept as strings, so any arithmetic on
 * them needs parsing first.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlossaryContentModel{

    /**
     * The page arrives as a string: "2" must go through Integer.parseInt before offsets are
     * computed, and a non-numeric value would throw NumberFormatException at that point.
     */
    @JsonProperty("currentPage")
    private String currentPage;
    /**
     * Kept as a String, so nothing here limits it to a single character.
     */
    @JsonProperty("glossaryAlphabet")
    private String glossaryAlphabet;
    /**
     * Entries for the page; null when the key is absent, since no default is set.
     */
    @JsonProperty("glossaryAlphabetList")
    private List<GlossaryItemModel> glossaryAlphabetList;
    @JsonProperty("glossaryDescription")
    private String glossaryDescription;
    @JsonProperty("glossaryTitle")
    private String glossaryTitle;
    /**
     * Held as text like currentPage, so compare it numerically only after parsing, because string
     * comparison puts "10" before "9".
     */
    @JsonProperty("totalItemCount")
    private String totalItemCount;


    /**
     * 
     * @return
     *     The currentPage
     */
    public String getCurrentPage() {
        return currentPage;
    }

    /**
     *
     * @param currentPage
     *     The currentPage
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 
     * @return
     *     The glossaryAlphabet
     */
    public String getGlossaryAlphabet() {
        return glossaryAlphabet;
    }

    /**
     *
     * @param glossaryAlphabet
     *     The glossaryAlphabet
     */
    public void setGlossaryAlphabet(String glossaryAlphabet) {
        this.glossaryAlphabet = glossaryAlphabet;
    }

    /**
     * 
     * @return
     *     The glossaryAlphabetList
     */
    public List<GlossaryItemModel> getGlossaryAlphabetList() {
        return glossaryAlphabetList;
    }

    /**
     *
     * @param glossaryAlphabetList
     *     The glossaryAlphabetList
     */
    public void setGlossaryAlphabetList(List<GlossaryItemModel> glossaryAlphabetList) {
        // Stored by reference, so the caller's list is shared, not copied.
        this.glossaryAlphabetList = glossaryAlphabetList;
    }

    /**
     * 
     * @return
     *     The glossaryDescription
     */
    public String getGlossaryDescription() {
        return glossaryDescription;
    }

    /**
     *
     * @param glossaryDescription
     *     The glossaryDescription
     */
    public void setGlossaryDescription(String glossaryDescription) {
        this.glossaryDescription = glossaryDescription;
    }

    /**
     * 
     * @return
     *     The glossaryTitle
     */
    public String getGlossaryTitle() {
        return glossaryTitle;
    }

    /**
     *
     * @param glossaryTitle
     *     The glossaryTitle
     */
    public void setGlossaryTitle(String glossaryTitle) {
        this.glossaryTitle = glossaryTitle;
    }

    /**
     * 
     * @return
     *     The totalItemCount
     */
    public String getTotalItemCount() {
        return totalItemCount;
    }

    /**
     *
     * @param totalItemCount
     *     The totalItemCount
     */
    public void setTotalItemCount(String totalItemCount) {
        this.totalItemCount = totalItemCount;
    }


}
