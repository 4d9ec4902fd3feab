/*
 * Holds minimum and maximum quantity limits for a deal maker, nested under DealMaker's
 * "constraintInfoVO" key.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class DealMakerConstraintInfoVO extends BaseModelResponse {
    @JsonProperty("class")
    private String _class;

    /**
     * The limits are strings, not numbers, so a value like "10" arrives unparsed. A caller
     * comparing quantities must convert it, e.g. Integer.parseInt("10") gives 10. Null limits are
     * omitted on write.
     */
    @JsonProperty("maxQty")
    private String maxQty;
    @JsonProperty("minQty")
    private String minQty;


    public String getMaxQty() {
        return maxQty;
    }

    public String getMinQty() {
        return minQty;
    }

    public String get_class() {
        return _class;
    }

    public void setMaxQty(String maxQty) {
        this.maxQty = maxQty;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public void set_class(String _class) {
        this._class = _class;
    }
}
