/*
 * Reports an expired session through an error message and a more detailed message, on top of the
 * fields BaseModelResponse brings.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SessionExpirationResponse extends BaseModelResponse {

    @JsonProperty("errorMessage")
    private String errorMessage;
    @JsonProperty("detailedErrorMessage")
    private String detailedErrorMessage;

    public String getDetailedErrorMessage() {
        return detailedErrorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setDetailedErrorMessage(String detailedErrorMessage) {
        this.detailedErrorMessage = detailedErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
