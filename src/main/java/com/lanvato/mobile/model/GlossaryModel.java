/*
 * Jackson-mapped top-level glossary response: the content under the "glossary" key plus the user
 * token inherited from BaseModel.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GlossaryModel  extends BaseModel{

    /**
     * Null when the response has no glossary key.
     */
    @JsonProperty("glossary")
    private GlossaryContentModel glossary;


    /**
     * 
     * @return
     *     The glossary
     */
    public GlossaryContentModel getGlossary() {
        return glossary;
    }

    /**
     *
     * @param searchContent
     *     The glossary
     */
    public void setGlossary(GlossaryContentModel searchContent) {
        this.glossary = searchContent;
    }


}
