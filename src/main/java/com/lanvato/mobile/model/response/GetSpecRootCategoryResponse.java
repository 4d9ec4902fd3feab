/*
 * Binds a list of specification categories plus a "class" value, on top of what BaseModelResponse
 * carries. Unknown keys are not ignored here, so under Jackson 1.x defaults an unexpected key
 * fails deserialization unless the mapper is configured otherwise.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetSpecRootCategoryResponse extends BaseModelResponse {

    @JsonProperty("class")
    private String _class;
    /**
     * Starts as an empty list, so a response without this key still yields a non-null list.
     */
    @JsonProperty("specificationCategoryList")
    private List<SpecificationCategoryList> specificationCategoryList = new ArrayList<SpecificationCategoryList>();

    /**
     * A getClass() accessor would clash with Object.getClass, so the accessors are named getClass_
     * and setClass_ and are mapped to "class" explicitly.
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("specificationCategoryList")
    public List<SpecificationCategoryList> getSpecificationCategoryList() {
        return specificationCategoryList;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("specificationCategoryList")
    public void setSpecificationCategoryList(List<SpecificationCategoryList> specificationCategoryList) {
        this.specificationCategoryList = specificationCategoryList;
    }

}
