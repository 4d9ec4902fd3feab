/*
 * Jackson-bound bean for one choice entry: IDs, a name, a nested dimension value, a properties
 * object and a "more" flag. Each key is named by @JsonProperty on the field and on both accessors.
 * Renaming a Java member therefore leaves the wire format unchanged as long as the annotation text
 * stays the same.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Choice implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stored as _class because class is a Java keyword; the annotation supplies the real JSON key.
     */
    @JsonProperty("class")
    private String _class;
    @JsonProperty("databaseId")
    private String databaseId;

    /**
     * Typed as Object, so Jackson fills it with the untyped form of the JSON value: a map, list,
     * scalar or null.
     */
    @JsonProperty("dimLoc")
    private Object dimLoc;
    @JsonProperty("dimVal")
    private DimVal dimVal;
    @JsonProperty("id")
    private String id;

    /**
     * Primitive boolean, so a payload without the "more" key leaves it false and it is never null.
     */
    @JsonProperty("more")
    private boolean more;


    @JsonProperty("name")
    private String name;

    @JsonProperty("properties")
    private Properties properties;


    /**
     * Named getClass_ because getClass is already a final method on Object; the annotation maps it
     * back to "class".
     */
    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("databaseId")
    public String getDatabaseId() {
        return databaseId;
    }



    @JsonProperty("dimLoc")
    public Object getDimLoc() {
        return dimLoc;
    }

    @JsonProperty("dimVal")
    public DimVal getDimVal() {
        return dimVal;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }



    @JsonProperty("more")
    public boolean getMore() {
        return more;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("properties")
    public Properties getProperties() {
        return properties;
    }

    @JsonProperty("class")
    public void setClass_(String clazz) {
        this._class = clazz;
    }

    @JsonProperty("databaseId")
    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    @JsonProperty("dimLoc")
    public void setDimLoc(Object dimLoc) {
        this.dimLoc = dimLoc;
    }

    @JsonProperty("dimVal")
    public void setDimVal(DimVal dimVal) {
        this.dimVal = dimVal;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("more")
    public void setMore(boolean more) {
        this.more = more;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("properties")
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

}
