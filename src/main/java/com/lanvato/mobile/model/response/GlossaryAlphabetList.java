/*
 * Binds a single glossary entry, a name with its detail text plus a "class" value. Despite the
 * class name, it holds one entry, not a collection.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class GlossaryAlphabetList implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("class")
    private String _class;
    @JsonProperty("glossaryDetail")
    private String glossaryDetail;
    @JsonProperty("glossaryName")
    private String glossaryName;

    /**
     * Exposed as getClass_ because a getClass() accessor would clash with Object.getClass; the
     * annotation ties it to the "class" key.
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("glossaryDetail")
    public String getGlossaryDetail() {
        return glossaryDetail;
    }

    @JsonProperty("glossaryName")
    public String getGlossaryName() {
        return glossaryName;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("glossaryDetail")
    public void setGlossaryDetail(String glossaryDetail) {
        this.glossaryDetail = glossaryDetail;
    }

    @JsonProperty("glossaryName")
    public void setGlossaryName(String glossaryName) {
        this.glossaryName = glossaryName;
    }
}
