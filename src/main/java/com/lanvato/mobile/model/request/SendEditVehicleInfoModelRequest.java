/*
 * Carries one vehicle's edited details to the edit service. A caller sets vehicleIdForEdit
 * together with the other fields, and Jackson serializes each field under its annotated key.
 * getUrl names the service path. Every field except sendIntervals is a String, so the caller
 * formats numeric values such as mileage before setting them.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class SendEditVehicleInfoModelRequest extends BaseModelRequest {

    /**
     * Held as text, so the caller converts a number first; for example, String.valueOf(45000)
     * gives "45000".
     */
    @JsonProperty("currentMileage")
    private String currentMileage;

    @JsonProperty("drivingCondition")
    private String drivingCondition;

    /**
     * mileageRate and mileageRatePer are separate strings. The code keeps no link between them and
     * checks neither, so a caller that changes one must decide about the other.
     */
    @JsonProperty("mileageRate")
    private String mileageRate;

    @JsonProperty("mileageRatePer")
    private String mileageRatePer;

    /**
     * The only primitive field here. It defaults to false when never set and is written as a JSON
     * boolean, unlike the string flags used by other requests in this package.
     */
    @JsonProperty("sendIntervals")
    private boolean sendIntervals;

    @JsonProperty("vehicleAlias")
    private String vehicleAlias;

    @JsonProperty("vehicleColor")
    private String vehicleColor;

    @JsonProperty("vehicleIdForEdit")
    private String vehicleIdForEdit;

    @JsonProperty("vin")
    private String vin;

    @JsonProperty("currentMileage")
    public String getCurrentMileage() {
        return currentMileage;
    }

    @JsonProperty("drivingCondition")
    public String getDrivingCondition() {
        return drivingCondition;
    }

    @JsonProperty("mileageRate")
    public String getMileageRate() {
        return mileageRate;
    }

    @JsonProperty("mileageRatePer")
    public String getMileageRatePer() {
        return mileageRatePer;
    }

    /**
     * Named getSendIntervals rather than isSendIntervals; the annotation ties it to the
     * sendIntervals key either way.
     */
    @JsonProperty("sendIntervals")
    public boolean getSendIntervals() {
        return sendIntervals;
    }

    @Override
    public String getUrl() {
        return "/AGSMobileServices/ProfileService/EditVehicle.svc";
    }

    @JsonProperty("vehicleAlias")
    public String getVehicleAlias() {
        return vehicleAlias;
    }

    @JsonProperty("vehicleColor")
    public String getVehicleColor() {
        return vehicleColor;
    }

    @JsonProperty("vehicleIdForEdit")
    public String getVehicleIdForEdit() {
        return vehicleIdForEdit;
    }

    @JsonProperty("vin")
    public String getVin() {
        return vin;
    }

    @JsonProperty("currentMileage")
    public void setCurrentMileage(String currentMileage) {
        this.currentMileage = currentMileage;
    }

    @JsonProperty("drivingCondition")
    public void setDrivingCondition(String drivingCondition) {
        this.drivingCondition = drivingCondition;
    }

    @JsonProperty("mileageRate")
    public void setMileageRate(String mileageRate) {
        this.mileageRate = mileageRate;
    }

    @JsonProperty("mileageRatePer")
    public void setMileageRatePer(String mileageRatePer) {
        this.mileageRatePer = mileageRatePer;
    }

    @JsonProperty("sendIntervals")
    public void setSendIntervals(boolean sendIntervals) {
        this.sendIntervals = sendIntervals;
    }

    @JsonProperty("vehicleAlias")
    public void setVehicleAlias(String vehicleAlias) {
        this.vehicleAlias = vehicleAlias;
    }

    @JsonProperty("vehicleColor")
    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    @JsonProperty("vehicleIdForEdit")
    public void setVehicleIdForEdit(String vehicleIdForEdit) {
        this.vehicleIdForEdit = vehicleIdForEdit;
    }

    @JsonProperty("vin")
    public void setVin(String vin) {
        this.vin = vin;
    }
}
