/*
 * Jackson-mapped search result that adds four things to BaseModelResponse: a category list, a
 * class string, a status string and a Ymmenav object. Each field is bound to its JSON key on the
 * field, the getter and the setter, so changing a key means changing all three places.
 */
package com.lanvato.mobile.model.response;

import com.lanvato.mobile.model.request.Ymmenav;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unrecognized JSON keys are ignored, so extra fields from the service do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductSearchResponse extends BaseModelResponse implements Serializable{

    /**
     * Starts as an empty CategoryListResponse so callers get an object when the key is absent,
     * though setCategoryList can still replace it with null.
     */
    @JsonProperty("categoryList")
    private CategoryListResponse categoryList = new CategoryListResponse();
    /**
     * Holds the JSON key "class"; the underscore and the getClass_ accessor name avoid clashing
     * with the final Object.getClass() method.
     */
    @JsonProperty("class")
    private String _class;
    @JsonProperty("status")
    private String status;
    @JsonProperty("ymmenav")
    private Ymmenav ymmenav;

    /**
     * @return The categoryList
     */
    @JsonProperty("categoryList")
    public CategoryListResponse getCategoryList() {
        return categoryList;
    }

    /**
     * @return The _class
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    /**
     * @return The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * @return The ymmenav
     */
    @JsonProperty("ymmenav")
    public Ymmenav getYmmenav() {
        return ymmenav;
    }

    /**
     * @param categoryList The categoryList
     */
    @JsonProperty("categoryList")
    public void setCategoryList(CategoryListResponse categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * @param _class The _class
     */
    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    /**
     * @param status The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param ymmenav The ymmenav
     */
    @JsonProperty("ymmenav")
    public void setYmmenav(Ymmenav ymmenav) {
        this.ymmenav = ymmenav;
    }

}
