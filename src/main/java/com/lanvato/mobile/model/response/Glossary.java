/*
 * Binds one glossary record: an alphabet string, a title, a description and a total item count.
 * The title and description are typed Object, so their JSON shape is left open and passed through
 * as Jackson's untyped value. Without ignoreUnknown, an unexpected key fails deserialization under
 * Jackson 1.x defaults unless the mapper is configured otherwise.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Glossary implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("class")
    private String _class;
    @JsonProperty("glossaryAlphabet")
    private String glossaryAlphabet;
    /**
     * Untyped binding: a JSON string becomes a String, an object a Map and an array a List, so
     * callers must inspect the type before use; the same applies to glossaryTitle.
     */
    @JsonProperty("glossaryDescription")
    private Object glossaryDescription;
    @JsonProperty("glossaryTitle")
    private Object glossaryTitle;
    /**
     * A primitive int, so it reads 0 when the key is missing.
     */
    @JsonProperty("totalItemCount")
    private int totalItemCount;

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("glossaryAlphabet")
    public String getGlossaryAlphabet() {
        return glossaryAlphabet;
    }

    @JsonProperty("glossaryDescription")
    public Object getGlossaryDescription() {
        return glossaryDescription;
    }

    @JsonProperty("glossaryTitle")
    public Object getGlossaryTitle() {
        return glossaryTitle;
    }

    @JsonProperty("totalItemCount")
    public int getTotalItemCount() {
        return totalItemCount;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("glossaryAlphabet")
    public void setGlossaryAlphabet(String glossaryAlphabet) {
        this.glossaryAlphabet = glossaryAlphabet;
    }

    @JsonProperty("glossaryDescription")
    public void setGlossaryDescription(Object glossaryDescription) {
        this.glossaryDescription = glossaryDescription;
    }

    @JsonProperty("glossaryTitle")
    public void setGlossaryTitle(Object glossaryTitle) {
        this.glossaryTitle = glossaryTitle;
    }

    @JsonProperty("totalItemCount")
    public void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

}
