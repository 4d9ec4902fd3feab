/*
 * Holds one service entry read from JSON: its name, a count kept as a String and a class tag, with
 * unknown keys skipped.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceList implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("count")
    private String count;
    @JsonProperty("class")
    private String _class;
    @JsonProperty("name")
    private String name;

    public String getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String get_class() {
        return _class;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

}
