/*
 * Holds the category and symptom ids for the TroubleShootingService GetWhen path; the field named
 * symptom is read and written under the JSON key "symptomId", so the Java name and the key differ.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class GetWhenRequest extends BaseModelRequest {

    @JsonProperty("symptomId")
    private String symptom;
    @JsonProperty("categoryId")
    private String categoryId;

    @JsonProperty("categoryId")
    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("symptomId")
    public String getSymptom() {
        return symptom;
    }

    @JsonProperty("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @JsonProperty("symptomId")
    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/TroubleShootingService/GetWhen.svc";
    }
}
