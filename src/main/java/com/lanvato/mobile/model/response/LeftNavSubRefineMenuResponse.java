/*
 * Carries one level of a left-navigation refinement menu as bound by Jackson: flags telling
 * whether the level has child categories or is a leaf, an item type, a status string, and the list
 * of TopLevelCategory refinements to show. Each field is read and written through a getter and
 * setter annotated with the same JSON key as the field, so renaming a key means changing all three
 * annotations together. Fields shared with other responses come from BaseModelResponse.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class LeftNavSubRefineMenuResponse extends BaseModelResponse {

    /**
     * Bound to the JSON key "class"; the accessors are named getClass_ and setClass_ because
     * Object.getClass is final and cannot be redeclared.
     */
    @JsonProperty("class")
    private String _class;

    /**
     * Primitive, so it reads false when the key is missing from the JSON.
     */
    @JsonProperty("hasSubCategories")
    private boolean hasSubCategories;
 
    /**
     * The JSON key is spelled "isleafCategory" with a lowercase l, and it must match the server's
     * key exactly to be bound.
     */
    @JsonProperty("isleafCategory")
    private boolean isleafCategory;

        
    @JsonProperty("itemType")
    private String itemType;

    /**
     * Starts as an empty list, so getRefinements returns a non-null list until the setter or the
     * JSON supplies null.
     */
    @JsonProperty("refinements")
    private List<TopLevelCategory> refinements = new ArrayList<TopLevelCategory>();

    @JsonProperty("status")
    private String status;
    
    /**
     * 
     * @return
     * The _class
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    /**
     * 
     * @param _class
     * The class
     */
    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    /**
     * 
     * @return
     * The hasSubCategories
     */
    @JsonProperty("hasSubCategories")
    public boolean getHasSubCategories() {
        return hasSubCategories;
    }

    /**
     * 
     * @param hasSubCategories
     * The hasSubCategories
     */
    @JsonProperty("hasSubCategories")
    public void setHasSubCategories(boolean hasSubCategories) {
        this.hasSubCategories = hasSubCategories;
    }

	    /**
     * 
     * @return
     * The isleafCategory
     */
    @JsonProperty("isleafCategory")
    public boolean getIsleafCategory() {
        return isleafCategory;
    }

    /**
     * 
     * @param isleafCategory
     * The Is leaf category
     */
    @JsonProperty("isleafCategory")
    public void setIsleafCategory(boolean isleafCategory) {
        this.isleafCategory = isleafCategory;
    }

    /**
     * 
     * @return
     * The itemType
     */
    @JsonProperty("itemType")
    public String getItemType() {
        return itemType;
    }

    /**
     * 
     * @param itemType
     * The itemType
     */
    @JsonProperty("itemType")
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * 
     * @return
     * The refinements
     */
    @JsonProperty("refinements")
    public List<TopLevelCategory> getRefinements() {
        return refinements;
    }

    /**
     * 
     * @param refinements
     * The refinements
     */
    @JsonProperty("refinements")
    public void setRefinements(List<TopLevelCategory> refinements) {
        this.refinements = refinements;
    }

    /**
     * 
     * @return
     * The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     * The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

}
