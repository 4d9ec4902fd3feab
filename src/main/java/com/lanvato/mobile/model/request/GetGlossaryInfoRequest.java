/*
 * Holds a letter plus an offset and a record count, each a string under a same-named JSON key, and
 * pairs them with the GlossaryInfoService GetGlossaryInfo path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetGlossaryInfoRequest extends BaseModelRequest {

    @JsonProperty("letter")
    private String letter;
    /**
     * offset and noOfRecords are strings, so a slice set as offset "20" and noOfRecords "10" is
     * written as JSON text, not numbers, and nothing here checks that they parse.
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
        return "/AGSMobileServices/GlossaryInfoService/GetGlossaryInfo.svc";
    }

}
