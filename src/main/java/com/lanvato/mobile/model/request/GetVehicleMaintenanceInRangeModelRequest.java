/*
 * Holds a vehicle id, a driving condition and a minimum and maximum mileage for the
 * VehicleInfoService GetVehicleMaintenanceInRange path, and also carries an Android View and an
 * int position that stay out of the JSON.
 */
package com.lanvato.mobile.model.request;

import android.view.View;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class GetVehicleMaintenanceInRangeModelRequest extends BaseModelRequest {

    @JsonProperty("drivingCondition")
    private String drivingCondition;
    /**
     * Mileages are strings, so a range from 30000 to 60000 is set as "30000" and "60000" and
     * written as JSON text; nothing here checks that the minimum is below the maximum.
     */
    @JsonProperty("maxMileage")
    private String maxMileage;
    @JsonProperty("minMileage")
    private String minMileage;
    @JsonProperty("vehicleId")
    private String vehicleId;

    private View view;
    private int position;

    @JsonProperty("drivingCondition")
    public String getDrivingCondition() {
        return drivingCondition;
    }

    @JsonProperty("maxMileage")
    public String getMaxMileage() {
        return maxMileage;
    }

    @JsonProperty("minMileage")
    public String getMinMileage() {
        return minMileage;
    }

    @JsonIgnore
    public int getPosition() {
        return position;
    }

    @JsonProperty("vehicleId")
    public String getVehicleId() {
        return vehicleId;
    }

    @JsonIgnore
    public View getView() {
        return view;
    }

    @JsonProperty("drivingCondition")
    public void setDrivingCondition(String drivingCondition) {
        this.drivingCondition = drivingCondition;
    }

    @JsonProperty("maxMileage")
    public void setMaxMileage(String maxMileage) {
        this.maxMileage = maxMileage;
    }

    @JsonProperty("minMileage")
    public void setMinMileage(String minMileage) {
        this.minMileage = minMileage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @JsonProperty("vehicleId")
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/VehicleInfoService/GetVehicleMaintenanceInRange.svc";
    }
}
