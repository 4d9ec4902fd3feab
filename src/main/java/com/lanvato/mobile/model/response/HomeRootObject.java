/*
 * Holds the root of a content response: a type tag, a content collection name, a rule limit and
 * the list of ContentObject items. Unknown keys are ignored, so extra properties in the payload do
 * not break deserialization.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeRootObject implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("@type")
    private String _type;
    @JsonProperty("contentCollection")
    private String contentCollection;
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @JsonProperty("ruleLimit")
    private int ruleLimit;
	/**
	 * Starts empty, so getContents returns an empty list rather than null when the key is absent.
	 */
	@JsonProperty("contents")
	private List<ContentObject> contents = new ArrayList<ContentObject>();

    @JsonProperty("contentCollection")
    public String getContentCollection() {
        return contentCollection;
    }

    @JsonProperty("contents")
	public List<ContentObject> getContents() {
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
	public void setContents(List<ContentObject> contents) {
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
