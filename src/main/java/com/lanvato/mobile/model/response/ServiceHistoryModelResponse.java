/*
 * Wraps service history as a list of ServiceHistoryATGResponse entries under the key
 * "atgResponse", added to the fields BaseModelResponse brings.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ServiceHistoryModelResponse extends BaseModelResponse {

    @JsonProperty("atgResponse")
    private List<ServiceHistoryATGResponse> atgResponse = new ArrayList<ServiceHistoryATGResponse>();

    @JsonProperty("atgResponse")
    public List<ServiceHistoryATGResponse> getAtgResponse() {
        return atgResponse;
    }

    @JsonProperty("atgResponse")
    public void setAtgResponse(List<ServiceHistoryATGResponse> atgResponse) {
        this.atgResponse = atgResponse;
    }

}
