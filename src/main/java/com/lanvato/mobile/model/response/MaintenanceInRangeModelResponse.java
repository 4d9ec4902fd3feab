/*
 * Wraps the list of MaintenanceInRange groups sent under "atgResponse", ignoring unknown keys; the
 * list starts empty, so the getter returns a non-null list unless null is set.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintenanceInRangeModelResponse extends BaseModelResponse {

    
	@JsonProperty("atgResponse")
	private List<MaintenanceInRange> atgResponse = new ArrayList<MaintenanceInRange>();

    public List<MaintenanceInRange> getAtgResponse() {
        return atgResponse;
    }

    public void setAtgResponse(List<MaintenanceInRange> atgResponse) {
        this.atgResponse = atgResponse;
    }

}
