/*
 * Same shape as GetGlossaryInfoRequest, with a letter, an offset and a record count under
 * same-named JSON keys, but returns the GlossaryInfoService GetProducthowToInfo path instead.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetProductHowToRequest extends BaseModelRequest {

    @JsonProperty("letter")
    private String letter;
    /**
     * All three values are strings, so an offset of 0 and a page of 25 records are set as "0" and
     * "25" and written as JSON text; no parsing or range check happens here.
     */
    @JsonProperty("offset")
    private String offset;
    @JsonProperty("noOfRecords")
    private String noOfRecords;

    @JsonProperty("letter")
    public String getLetter() {
        return letter;
    }

    @JsonProperty("noOfRecords")
    public String getNoOfRecords() {
        return noOfRecords;
    }

    @JsonProperty("offset")
    public String getOffset() {
        return offset;
    }

    @JsonProperty("letter")
    public void setLetter(String letter) {
        this.letter = letter;
    }

    @JsonProperty("noOfRecords")
    public void setNoOfRecords(String noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    @JsonProperty("offset")
    public void setOffset(String offset) {
        this.offset = offset;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/GlossaryInfoService/GetProducthowToInfo.svc";
    }

}
