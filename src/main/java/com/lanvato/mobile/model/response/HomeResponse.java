/*
 * Top-level wrapper whose "atgResponse" key holds a single HomeRootObject, whereas in
 * GetVehicleHistoryResponse the same key holds a list.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class HomeResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("atgResponse")
    private HomeRootObject atgResponse;

    @JsonProperty("atgResponse")
    public HomeRootObject getAtgResponse() {
        return atgResponse;
    }

    @JsonProperty("atgResponse")
    public void setAtgResponse(HomeRootObject atgResponse) {
        this.atgResponse = atgResponse;
    }

}
