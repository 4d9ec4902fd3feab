/*
 * Groups maintenance details under a name; MaintenanceInRangeModelResponse holds a list of these
 * groups.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class MaintenanceInRange implements Serializable {

    @JsonProperty("class")
    private String _class;
 
    @JsonProperty("name")
    private String name;
    
    /**
     * The JSON key "maintenanceItem" differs from the field name. The list starts empty, so
     * getMaintenanceDetail returns a non-null list until null is assigned or bound.
     */
    @JsonProperty("maintenanceItem")
    private List<MaintenanceDetail> maintenanceDetail = new ArrayList<MaintenanceDetail>();

    private static final long serialVersionUID = 1L;

   
	public List<MaintenanceDetail> getMaintenanceDetail() {
        return maintenanceDetail;
    }
    
    public String getName() {
        return name;
    }

    public String get_class() {
        return _class;
    }

    public void setMaintenanceDetail(List<MaintenanceDetail> maintenanceDetail) {
        this.maintenanceDetail = maintenanceDetail;
    }

    
    public void setName(String name) {
        this.name = name;
    }

    public void set_class(String _class) {
        this._class = _class;
    }
}
