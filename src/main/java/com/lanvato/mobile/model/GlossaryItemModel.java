/*
 * Jackson-mapped glossary entry pairing a name with its detail text. Unknown JSON keys are
 * ignored, and each field stays null when its key is absent from the response.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlossaryItemModel {

    /**
     * Detail text stored exactly as received, with no trimming or formatting.
     */
    @JsonProperty("glossaryDetail")
    private String glossaryDetail;
    @JsonProperty("glossaryName")
    private String glossaryName;

    /**
     * 
     * @return
     *     The glossaryDetail
     */
    public String getGlossaryDetail() {
        return glossaryDetail;
    }

    /**
     *
     * @param glossaryDetail
     *     The glossaryDetail
     */
    public void setGlossaryDetail(String glossaryDetail) {
        // An explicit JSON null here overwrites any earlier value.
        this.glossaryDetail = glossaryDetail;
    }

    /**
     * 
     * @return
     *     The glossaryName
     */
    public String getGlossaryName() {
        return glossaryName;
    }

    /**
     *
     * @param glossaryName
     *     The glossaryName
     */
    public void setGlossaryName(String glossaryName) {
        this.glossaryName = glossaryName;
    }

}
