/*
 * Binds a "class" value plus a list of WhereList entries, on top of what BaseModelResponse
 * carries.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetWhereResponse  extends BaseModelResponse
{
    @JsonProperty("class")
    private String _class;
    @JsonProperty("whereList")
    private List<WhereList> whereList = new ArrayList<WhereList>();

    /**
     * Named getClass_ because a getClass() accessor would collide with Object.getClass; the
     * annotation maps it back to the JSON key "class".
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("whereList")
    public List<WhereList> getWhereList() {
        return whereList;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("whereList")
    public void setWhereList(List<WhereList> whereList) {
        this.whereList = whereList;
    }
}
