/*
 * Holds one vehicle's year, make and model, along with make and model ids and a class value, each
 * bound to a JSON key by its annotations. It implements Serializable and, unlike the request
 * classes here, has no service path.
 */
package com.lanvato.mobile.model.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Classes for YMME component
 */
public class Ymmenav implements Serializable {

    /**
     * The JSON key is "class", but Java reserves that word and Object.getClass is final. The field
     * is therefore named _class, and its accessors are getClass_ and setClass_.
     */
    @JsonProperty("class")
    private String _class;

    @JsonProperty("make")
    private String make;

    /**
     * Ids are stored as separate strings next to make and model; nothing keeps make and makeId
     * consistent.
     */
    @JsonProperty("makeId")
    private String makeId;

    @JsonProperty("model")
    private String model;

    @JsonProperty("modelId")
    private String modelId;

    @JsonProperty("year")
    private String year;

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("class")
    public String getClass_() {
        return this._class;
    }

    @JsonProperty("make")
    public String getMake() {
        return this.make;
    }

    @JsonProperty("makeId")
    public String getMakeId() {
        return this.makeId;
    }

    @JsonProperty("model")
    public String getModel() {
        return this.model;
    }

    @JsonProperty("modelId")
    public String getModelId() {
        return this.modelId;
    }

    @JsonProperty("year")
    public String getYear() {
        return this.year;
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("make")
    public void setMake(String make) {
        this.make = make;
    }

    @JsonProperty("makeId")
    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    @JsonProperty("modelId")
    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @JsonProperty("year")
    public void setYear(String year) {
        this.year = year;
    }

}
