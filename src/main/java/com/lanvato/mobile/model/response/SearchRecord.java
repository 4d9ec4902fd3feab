/*
 * Describes one search hit read from JSON: its class tag, name, id and product URL, plus three
 * string flags, filterByKeyWord, fromType and isSearchByPartNumber, that default to empty strings.
 * Unknown keys are ignored, and getName fulfils GetName so the record can be handled through that
 * interface.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.interfaces.GetName;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchRecord extends BaseModelResponse implements GetName {
    @JsonProperty("class")
    private String _class;
    @JsonProperty("name")
    private String name;
    @JsonProperty("id")
    private String id;
    @JsonProperty("productUrl")
    private String productUrl;
    @JsonProperty("filterByKeyWord")
    private String filterByKeyWord = "";
    @JsonProperty("fromType")
    private String fromType = "";
    @JsonProperty("isSearchByPartNumber")
    private String isSearchByPartNumber = "";

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    public String getFilterByKeyWord() {
        return filterByKeyWord;
    }

    public String getFromType() {
        return fromType;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public String getIsSearchByPartNumber() {
        return isSearchByPartNumber;
    }

    /**
     * Implements the method GetName declares and also binds the "name" key.
     */
    @Override
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("productUrl")
    public String getProductUrl() {
        return productUrl;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    public void setFilterByKeyWord(String filterByKeyWord) {
        this.filterByKeyWord = filterByKeyWord;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    public void setIsSearchByPartNumber(String isSearchByPartNumber) {
        this.isSearchByPartNumber = isSearchByPartNumber;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("productUrl")
    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

}
