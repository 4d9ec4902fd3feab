/*
 * Holds one applied filter: its name, a refinement URL read from the key "refinmentUrl", and a
 * class tag.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SelectedFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key "class" is declared on the field only; the accessors get_class and set_class carry
     * no annotation of their own.
     */
    @JsonProperty("class")
    private String _class;
    @JsonProperty("name")
    private String name;
    @JsonProperty("refinmentUrl")
    private String refinmentUrl;

    public String getName() {
        return name;
    }

    public String getRefinmentUrl() {
        return refinmentUrl;
    }

    public String get_class() {
        return _class;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefinmentUrl(String refinmentUrl) {
        this.refinmentUrl = refinmentUrl;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

}
