/*
 * Response wrapper that holds a list of product detail entries under the "atgResponse" key.
 * Unknown JSON keys are skipped rather than failing the read.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class CompleteProductDetailsResponse extends BaseModelResponse {


    /**
     * Starts as an empty list, so getAtgResponse returns empty, not null, when the key is absent.
     */
    @JsonProperty("atgResponse")
    private List<AtgProductDetailsResponse> atgResponse = new ArrayList<>();


    @JsonProperty("atgResponse")
    public List<AtgProductDetailsResponse> getAtgResponse() {
        return atgResponse;
    }

    @JsonProperty("atgResponse")
    public void setAtgResponse(List<AtgProductDetailsResponse> atgResponse) {
        this.atgResponse = atgResponse;
    }

}
