/*
 * Carries a single boolean result and a class tag read from JSON, ignoring any other keys.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionTimeoutModelResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("result")
    private boolean result;
    @JsonProperty("class")
    private String _class;

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("result")
    public boolean getResult() {
        return result;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("result")
    public void setResult(boolean result) {
        this.result = result;
    }

}
