/*
 * Binds a "class" value plus a list of WhenList entries, on top of what BaseModelResponse carries.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetWhenResponse extends BaseModelResponse {

    @JsonProperty("class")
    private String _class;
    /**
     * Starts as an empty list, so a response without "whenList" still yields a non-null list to
     * iterate, unless a null is set explicitly.
     */
    @JsonProperty("whenList")
    private List<WhenList> whenList = new ArrayList<WhenList>();

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("whenList")
    public List<WhenList> getWhenList() {
        return whenList;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("whenList")
    public void setWhenList(List<WhenList> whenList) {
        this.whenList = whenList;
    }

}
