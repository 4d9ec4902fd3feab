/*
 * Jackson-mapped shelf listing that adds four things to BaseModelResponse: a product list, a
 * record count kept as text, a list of refinement entries and a status. Jackson builds it through
 * the no-argument constructor and then fills it through the annotated setters. The refinement list
 * is read from the JSON key "refinmentsList", while its Java accessors are named getRefinmentList
 * and setRefinmentList.
 */
package com.lanvato.mobile.model.response;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductShelfItemResponse extends BaseModelResponse {

    /**
     * Initialized to an empty ArrayList so a payload without "productList" still yields a list
     * callers can iterate; the setter may replace it.
     */
    @JsonProperty("productList")
    private List<ProductListResponse>	productList	= new ArrayList<ProductListResponse>();
    /**
     * Stored as a String, so callers needing a number must parse it themselves.
     */
    @JsonProperty("recordSize")
    private String						recordSize;
    /**
     * Unlike productList this starts as null, so callers must check for null when the key is
     * missing.
     */
    @JsonProperty("refinmentsList")
    private List<GetFilteredListResponse> refinmentList;
    @JsonProperty("status")
    private String						status;

    /**
     * Explicit no-argument constructor that Jackson uses to create the object before calling the
     * setters.
     */
    public ProductShelfItemResponse() {
    }

    /**
     * @return The productList
     */
    @JsonProperty("productList")
    public List<ProductListResponse> getProductList() {
        return productList;
    }

    /**
     * @return The recordSize
     */
    @JsonProperty("recordSize")
    public String getRecordSize() {
        return recordSize;
    }

    @JsonProperty("refinmentsList")
    public List<GetFilteredListResponse> getRefinmentList() {
        return refinmentList;
    }

    /**
     * @return The status
     */
    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    /**
     * @param productList The productList
     */
    @JsonProperty("productList")
    public void setProductList(List<ProductListResponse> productList) {
        this.productList = productList;
    }

    /**
     * @param recordSize The recordSize
     */
    @JsonProperty("recordSize")
    public void setRecordSize(String recordSize) {
        this.recordSize = recordSize;
    }

    @JsonProperty("refinmentsList")
    public void setRefinmentList(List<GetFilteredListResponse> refinmentList) {
        this.refinmentList = refinmentList;
    }

    /**
     * @param status The status
     */
    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

}
