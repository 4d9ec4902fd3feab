/*
 * Holds a circular's PDF link and its start and end dates, all as plain strings with no parsing or
 * checks. Every getter and setter is marked @JsonIgnore while the fields carry @JsonProperty, so
 * the JSON key names are declared only on the fields.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class CircularPdf {

    /**
     * The JSON key "class" is kept in _class because class is a Java keyword.
     */
    @JsonProperty("class")
    private String _class;
    @JsonProperty("circularPdfUrl")
    private String circularPdfUrl;
    @JsonProperty("endDate")
    private String endDate;
    @JsonProperty("startDate")
    private String startDate;

    @JsonIgnore
    public String getCircularPdfUrl() {
        return circularPdfUrl;
    }

    @JsonIgnore
    public String getEndDate() {
        return endDate;
    }

    @JsonIgnore
    public String getStartDate() {
        return startDate;
    }

    @JsonIgnore
    public String get_class() {
        return _class;
    }

    @JsonIgnore
    public void setCircularPdfUrl(String circularPdfUrl) {
        this.circularPdfUrl = circularPdfUrl;
    }

    @JsonIgnore
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @JsonIgnore
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @JsonIgnore
    public void set_class(String _class) {
        this._class = _class;
    }



}
