/*
 * Holds one entry of an order history list: its repository id, status, submission date and total.
 * Each value is mapped to the JSON key of the same name through both the annotated field and its
 * annotated getter and setter.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderHistoryItem implements Serializable {

    @JsonProperty("repositoryId")
    private String repositoryId;
    @JsonProperty("status")
    private String status;
    /**
     * Kept as the raw string from the JSON; any date parsing or formatting is left to the caller.
     */
    @JsonProperty("submittedDate")
    private String submittedDate;
    /**
     * Boxed Double, so a missing or null total stays null instead of becoming 0.0; unboxing it to
     * a double without a null check throws NullPointerException.
     */
    @JsonProperty("total")
    private Double total;

    /**
     * 
     * @return
     * The repositoryId
     */
    @JsonProperty("repositoryId")
    public String getRepositoryId() {
        return repositoryId;
    }

    /**
     * 
     * @param repositoryId
     * The repositoryId
     */
    @JsonProperty("repositoryId")
    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    /**
     * 
     * @return
     * The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     * The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     * The submittedDate
     */
    @JsonProperty("submittedDate")
    public String getSubmittedDate() {
        return submittedDate;
    }

    /**
     * 
     * @param submittedDate
     * The submittedDate
     */
    @JsonProperty("submittedDate")
    public void setSubmittedDate(String submittedDate) {
        this.submittedDate = submittedDate;
    }

    /**
     * 
     * @return
     * The total
     */
    @JsonProperty("total")
    public Double getTotal() {
        return total;
    }

    /**
     * 
     * @param total
     * The total
     */
    @JsonProperty("total")
    public void setTotal(Double total) {
        this.total = total;
    }

}
