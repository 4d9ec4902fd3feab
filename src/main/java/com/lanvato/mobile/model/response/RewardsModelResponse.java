/*
 * Holds a rewards account summary read from JSON, added to the fields BaseModelResponse brings:
 * account number, customer name, balances, earned credits, qualifying purchases, status, an error
 * message, a validity date and a nested RecentActivities object. Each key is repeated on the
 * getter and setter of its field, so serialization and deserialization use the same names.
 * Balance-like values are kept as text exactly as sent, while creditsEarned and qualifyingPurchase
 * are ints.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class RewardsModelResponse extends BaseModelResponse {

    @JsonProperty("accountNumber")
    private String accountNumber;
    @JsonProperty("balance")
    private String balance;
    @JsonProperty("class")
    private String _class;
    @JsonProperty("creditsEarned")
    private int creditsEarned;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("errMsg")
    private String errMsg;
    @JsonProperty("qualifyingPurchase")
    private int qualifyingPurchase;
    @JsonProperty("recentActivities")
    private RecentActivities recentActivities;
    @JsonProperty("rewardEarn")
    private String rewardEarn;
    @JsonProperty("status")
    private String status;
    @JsonProperty("validBalance")
    private String validBalance;
    @JsonProperty("validityDate")
    private String validityDate;

    @JsonProperty("accountNumber")
    public String getAccountNumber() {
        return accountNumber;
    }

    @JsonProperty("balance")
    public String getBalance() {
        return balance;
    }

    @JsonProperty("class")
    public String getClass_() {
        return _class;
    }

    @JsonProperty("creditsEarned")
    public int getCreditsEarned() {
        return creditsEarned;
    }

    @JsonProperty("customerName")
    public String getCustomerName() {
        return customerName;
    }

    @JsonProperty("errMsg")
    public String getErrMsg() {
        return errMsg;
    }

    @JsonProperty("qualifyingPurchase")
    public int getQualifyingPurchase() {
        return qualifyingPurchase;
    }

    @JsonProperty("recentActivities")
    public RecentActivities getRecentActivities() {
        return recentActivities;
    }

    @JsonProperty("rewardEarn")
    public String getRewardEarn() {
        return rewardEarn;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("validBalance")
    public String getValidBalance() {
        return validBalance;
    }

    @JsonProperty("validityDate")
    public String getValidityDate() {
        return validityDate;
    }

    @JsonProperty("accountNumber")
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @JsonProperty("balance")
    public void setBalance(String balance) {
        this.balance = balance;
    }

    @JsonProperty("class")
    public void setClass_(String _class) {
        this._class = _class;
    }

    @JsonProperty("creditsEarned")
    public void setCreditsEarned(int creditsEarned) {
        this.creditsEarned = creditsEarned;
    }

    @JsonProperty("customerName")
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @JsonProperty("errMsg")
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @JsonProperty("qualifyingPurchase")
    public void setQualifyingPurchase(int qualifyingPurchase) {
        this.qualifyingPurchase = qualifyingPurchase;
    }

    @JsonProperty("recentActivities")
    public void setRecentActivities(RecentActivities recentActivities) {
        this.recentActivities = recentActivities;
    }

    @JsonProperty("rewardEarn")
    public void setRewardEarn(String rewardEarn) {
        this.rewardEarn = rewardEarn;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("validBalance")
    public void setValidBalance(String validBalance) {
        this.validBalance = validBalance;
    }

    @JsonProperty("validityDate")
    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }
}
