/*
 * Holds one repair-help landing block as Jackson 1 reads it from JSON: a type tag under the key
 * "@type", a collection name, an integer rule limit and a list of content entries. Each getter and
 * setter carries the same key as its field, so reading and writing use identical names.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpLandingResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    @JsonProperty("@type")
    private String _type;
    @JsonProperty("contentCollection")
    private String contentCollection;
    @JsonProperty("ruleLimit")
    private int ruleLimit;
    @JsonProperty("contents")
    private List<RepairHelpContentResponse> contents = new ArrayList<RepairHelpContentResponse>();

    @JsonProperty("contentCollection")
    public String getContentCollection() {
        return contentCollection;
    }

    @JsonProperty("contents")
    public List<RepairHelpContentResponse> getContents() {
        return contents;
    }

    @JsonProperty("ruleLimit")
    public int getRuleLimit() {
        return ruleLimit;
    }

    @JsonProperty("@type")
    public String get_type() {
        return _type;
    }

    @JsonProperty("contentCollection")
    public void setContentCollection(String contentCollection) {
        this.contentCollection = contentCollection;
    }

    @JsonProperty("contents")
    public void setContents(List<RepairHelpContentResponse> contents) {
        this.contents = contents;
    }

    @JsonProperty("ruleLimit")
    public void setRuleLimit(int ruleLimit) {
        this.ruleLimit = ruleLimit;
    }

    @JsonProperty("@type")
    public void set_type(String _type) {
        this._type = _type;
    }
}
