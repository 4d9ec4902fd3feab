/*
 * Holds one vehicle record read from JSON: identifiers (vehicleId, repositoryId, vin), display
 * text (name, vehicleName, color), the raw "class" value and a nested Maintenance object. Unknown
 * keys are skipped, so extra fields in a reply do not stop it from being read. Only the fields
 * carry @JsonProperty; the accessors are plain. Java serialization writes the nested Maintenance
 * too, so a VehicleInfo with that value set serializes only if that type is Serializable.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Mobile vehicle service response.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleInfo implements Serializable {

    /**
     * This id is checked when a serialized VehicleInfo is read back. Changing it makes earlier
     * serialized copies fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 12183823L;
    @JsonProperty("class")
    private String _class;
    @JsonProperty("color")
    private String color;
    /**
     * Bound from the "maintenance" JSON object and left null when the key is absent.
     */
    @JsonProperty("maintenance")
    private Maintenance maintenance;
    @JsonProperty("name")
    private String name;
    @JsonProperty("repositoryId")
    private String repositoryId;
    @JsonProperty("vehicleId")
    private String vehicleId;
    @JsonProperty("vehicleName")
    private String vehicleName;
    @JsonProperty("vin")
    private String vin;

    public String getColor() {
        return color;
    }

    public Maintenance getMaintenance() {
        return maintenance;
    }

    public String getName() {
        return name;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVin() {
        return vin;
    }

    public String get_class() {
        return _class;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMaintenance(Maintenance maintenance) {
        this.maintenance = maintenance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void set_class(String _class) {
        this._class = _class;
    }


}
