/*
 * Wraps one OrderDetailList under "atgResponse"; the field starts as an empty OrderDetailList, so
 * getAtgResponse is non-null until a null is set or bound.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailResponse extends BaseModelResponse implements Serializable {

	@JsonProperty("atgResponse")
    private OrderDetailList atgResponse = new OrderDetailList();

    @JsonProperty("atgResponse")
    public OrderDetailList getAtgResponse() {
        return atgResponse;
    }

    @JsonProperty("atgResponse")
    public void setAtgResponse(OrderDetailList atgResponse) {
    	this.atgResponse = atgResponse;
    }

}
