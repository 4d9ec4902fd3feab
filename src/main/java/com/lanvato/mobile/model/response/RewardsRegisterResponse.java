/*
 * Carries the reply to a rewards registration: a class tag, a status string and a reward URL,
 * added to the fields BaseModelResponse brings.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class RewardsRegisterResponse extends BaseModelResponse {

    @JsonProperty("class")
    private String _class;
    @JsonProperty("rewardURL")
    private String rewardURL;
    @JsonProperty("status")
    private String status;

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("rewardURL")
    public String getRewardURL() {
        return rewardURL;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("rewardURL")
    public void setRewardURL(String rewardURL) {
        this.rewardURL = rewardURL;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }
}
