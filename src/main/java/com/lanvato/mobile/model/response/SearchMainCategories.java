/*
 * Groups search hits from JSON into three lists of SearchRecord, for accessories, cross references
 * and parts, alongside a total count and a class tag. Unknown keys are skipped rather than causing
 * a failure, and each list starts empty, so a category missing from the reply reads as an empty
 * list. totalRecord is stored as sent and is never checked against the list sizes.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Without ignoreUnknown, a mapper left on its default setting throws on any key that has no
 * matching property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchMainCategories extends BaseModelResponse {
    @JsonProperty("class")
    private String _class;
    @JsonProperty("totalRecord")
    private int totalRecord;
    @JsonProperty("accessoryRecords")
    private List<SearchRecord> accessoryRecords = new ArrayList<SearchRecord>();
    @JsonProperty("crossReferenceRecords")
    private List<SearchRecord> crossReferenceRecords = new ArrayList<SearchRecord>();
    @JsonProperty("partsRecords")
    private List<SearchRecord> partsRecords = new ArrayList<SearchRecord>();

    @JsonProperty("accessoryRecords")
    public List<SearchRecord> getAccessoryRecords() {
        return accessoryRecords;
    }

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("crossReferenceRecords")
    public List<SearchRecord> getCrossReferenceRecords() {
        return crossReferenceRecords;
    }

    @JsonProperty("partsRecords")
    public List<SearchRecord> getPartsRecords() {
        return partsRecords;
    }

    @JsonProperty("totalRecord")
    public int getTotalRecord() {
        return totalRecord;
    }

    @JsonProperty("accessoryRecords")
    public void setAccessoryRecords(List<SearchRecord> accessoryRecords) {
        this.accessoryRecords = accessoryRecords;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("crossReferenceRecords")
    public void setCrossReferenceRecords(List<SearchRecord> crossReferenceRecords) {
        this.crossReferenceRecords = crossReferenceRecords;
    }

    @JsonProperty("partsRecords")
    public void setPartsRecords(List<SearchRecord> partsRecords) {
        this.partsRecords = partsRecords;
    }

    @JsonProperty("totalRecord")
    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

}
