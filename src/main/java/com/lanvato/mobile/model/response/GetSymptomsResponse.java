/*
 * Binds a symptom result: a "class" value and a list of SymptomListResponse entries. Unlike the
 * sibling responses, it does not extend BaseModelResponse and is Java-serializable itself.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetSymptomsResponse implements Serializable
{

    private static final long serialVersionUID = 1L;

    @JsonProperty("class")
    private String _class;
    /**
     * Starts empty, so getSymptomList returns an empty list rather than null when the key is
     * absent.
     */
    @JsonProperty("symptomList")
    private List<SymptomListResponse> symptomList = new ArrayList<SymptomListResponse>();

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("symptomList")
    public List<SymptomListResponse> getSymptomList() {
        return symptomList;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("symptomList")
    public void setSymptomList(List<SymptomListResponse> symptomList) {
        this.symptomList = symptomList;
    }

}
