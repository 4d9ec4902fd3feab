/*
 * Jackson-mapped wrapper whose JSON object holds a componentLocation, with the user token
 * inherited from BaseModel.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComponentContentModel extends BaseModel {

    /**
     * Stays null when the JSON has no componentLocation key.
     */
    @JsonProperty("componentLocation")
    private ComponentLocationModel componentLocation;

    /**
     * 
     * @return
     *     The componentLocation
     */
    public ComponentLocationModel getComponentLocation() {
        return componentLocation;
    }

    /**
     *
     * @param componentLocation
     *     The componentLocation
     */
    public void setComponentLocation(ComponentLocationModel componentLocation) {
        this.componentLocation = componentLocation;
    }

}
