/*
 * Jackson-mapped group of parts for one vehicle: a list of ComponentItemModel together with a part
 * name and a vehicle ID.
 */
package com.lanvato.mobile.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Lacks the ignoreUnknown annotation that ComponentContentModel carries, so unknown keys here fall
 * to the mapper's default handling.
 */
public class ComponentLocationModel {

    @JsonProperty("partList")
    private List<ComponentItemModel> partList;
    @JsonProperty("partName")
    private String partName;
    /**
     * Held as a String; no numeric conversion happens in this class.
     */
    @JsonProperty("vehicleID")
    private String vehicleID;

    /**
     * 
     * @return
     *     The partList
     */
    public List<ComponentItemModel> getPartList() {
        return partList;
    }

    /**
     *
     * @param partList
     *     The partList
     */
    public void setPartList(List<ComponentItemModel> partList) {
        // The list is stored by reference, so later changes made by the caller show through
        // getPartList.
        this.partList = partList;
    }

    /**
     * 
     * @return
     *     The partName
     */
    public String getPartName() {
        return partName;
    }

    /**
     *
     * @param partName
     *     The partName
     */
    public void setPartName(String partName) {
        this.partName = partName;
    }

    /**
     * 
     * @return
     *     The vehicleID
     */
    public String getVehicleID() {
        return vehicleID;
    }

    /**
     *
     * @param vehicleID
     *     The vehicleID
     */
    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

}
