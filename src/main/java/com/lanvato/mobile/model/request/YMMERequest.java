package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class YMMERequest extends BaseModelRequest {

    /**
     * JsonProperty objects for YMME
     */
    @JsonProperty("engine")
    private String engine;

    /**
     * The key is "maker" here, whereas Ymmenav uses "make".
     */
    @JsonProperty("maker")
    private String maker;

    /**
     * JsonProperty objects for YMME
     */
    @JsonProperty("model")
    private String model;

    @JsonProperty("year")
    private String year;

    /**
     * private object for url
     */
    private String mUrl = null;

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("engine")
    public String getEngine() {
        return engine;
    }

    /**
     * Method for getting yme engine url
     *
     * @return String
     */
    @JsonIgnore
    public String getEngineUrl() {
        return "/AGSMobileServices/VehicleYMMEService/GetEngines.svc";
    }

    /**
     * Method for getting yme make url
     *
     * @return String
     */
    @JsonIgnore
    public String getMakeUrl() {
        return "/AGSMobileServices/VehicleYMMEService/GetMakes.svc";
    }

    @JsonProperty("maker")
    public String getMaker() {
        return maker;
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    /**
     * Method for getting yme model url
     *
     * @return String
     */
    @JsonIgnore
    public String getModelUrl() {
        return "/AGSMobileServices/VehicleYMMEService/GetModels.svc";
    }

    /**
     * Returns null until setmUrl is called. Callers must set a path, such as one from getYearUrl,
     * getMakeUrl, getModelUrl or getEngineUrl, before sending.
     */
    @Override
    @JsonIgnore
    public String getUrl() {
        return mUrl;
    }

    @JsonProperty("year")
    public String getYear() {
        return year;
    }

    /**
     * Method for getting yme year url
     *
     * @return String
     */
    @JsonIgnore
    public String getYearUrl() {
        return "/AGSMobileServices/VehicleYMMEService/GetYears.svc";
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("engine")
    public void setEngine(String engine) {
        this.engine = engine;
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("maker")
    public void setMaker(String maker) {
        this.maker = maker;
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Methods for JsonProperty objects
     */
    @JsonProperty("year")
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * This is the only way to set the endpoint. Calling it again with another path points the same
     * instance at a different lookup.
     */
    public void setmUrl(String url) {
        this.mUrl = url;
    }
}
