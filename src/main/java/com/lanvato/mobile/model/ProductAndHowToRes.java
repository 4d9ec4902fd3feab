/*
 * Holds a detailed product and how-to record: part id, names and image URL, plus four lists of
 * response records (instructions, product list, related items, operation details). Jackson reads
 * and writes it as JSON. Each key is named on the field and again on its getter and setter, so
 * reading and writing use the same key whatever the accessor is called. Unlike most classes beside
 * it, it has no ignoreUnknown, so the mapper's settings decide what happens to extra keys.
 * ProductDetailContentModel holds it under "ProductAndHowTo".
 */
package com.lanvato.mobile.model;

import com.lanvato.mobile.model.response.ProductInstructionRecord;
import com.lanvato.mobile.model.response.ProductListRecord;
import com.lanvato.mobile.model.response.ProductRelatedRecord;
import com.lanvato.mobile.model.response.ProductionOperationDetail;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductAndHowToRes {
	/**
	 * "class" is a Java keyword, so the field takes a leading underscore while the JSON key stays
	 * "class".
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("partId")
	private String partId;
	@JsonProperty("partImageURL")
	private String partImageURL;
	/**
	 * Each of the four lists starts empty rather than null, so a payload missing the key yields an
	 * empty list. A present array replaces the initial list object, and an explicit JSON null sets
	 * it to null through the setter.
	 */
	@JsonProperty("productInstructionRecord")
	private List<ProductInstructionRecord> productInstructionRecord = new ArrayList<ProductInstructionRecord>();
	@JsonProperty("productListRecord")
	private List<ProductListRecord> productListRecord = new ArrayList<ProductListRecord>();
	@JsonProperty("productName")
	private String productName;
	@JsonProperty("productOperationTitle")
	private String productOperationTitle;
	@JsonProperty("productRelatedRecord")
	private List<ProductRelatedRecord> productRelatedRecord = new ArrayList<ProductRelatedRecord>();
	@JsonProperty("productionOperationDetail")
	private List<ProductionOperationDetail> productionOperationDetail = new ArrayList<ProductionOperationDetail>();

	/**
	 * Named getClass_ because Object.getClass() is final and cannot be overridden; the annotation
	 * ties this getter to the "class" key.
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	@JsonProperty("partId")
	public String getPartId() {
		return partId;
	}

	@JsonProperty("partImageURL")
	public String getPartImageURL() {
		return partImageURL;
	}

	/**
	 * Each list getter returns the field itself, not a copy, so anything a caller adds to the list
	 * changes what this object serializes.
	 */
	@JsonProperty("productInstructionRecord")
	public List<ProductInstructionRecord> getProductInstructionRecord() {
		return productInstructionRecord;
	}

	@JsonProperty("productListRecord")
	public List<ProductListRecord> getProductListRecord() {
		return productListRecord;
	}

	@JsonProperty("productName")
	public String getProductName() {
		return productName;
	}

	@JsonProperty("productOperationTitle")
	public String getProductOperationTitle() {
		return productOperationTitle;
	}

	@JsonProperty("productRelatedRecord")
	public List<ProductRelatedRecord> getProductRelatedRecord() {
		return productRelatedRecord;
	}

	@JsonProperty("productionOperationDetail")
	public List<ProductionOperationDetail> getProductionOperationDetail() {
		return productionOperationDetail;
	}

	/**
	 * Pairs with getClass_ under the same key, so the "class" value written out is the one read
	 * in.
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	@JsonProperty("partId")
	public void setPartId(String partId) {
		this.partId = partId;
	}

	@JsonProperty("partImageURL")
	public void setPartImageURL(String partImageURL) {
		this.partImageURL = partImageURL;
	}

	@JsonProperty("productInstructionRecord")
	public void setProductInstructionRecord(List<ProductInstructionRecord> productInstructionRecord) {
		this.productInstructionRecord = productInstructionRecord;
	}

	@JsonProperty("productListRecord")
	public void setProductListRecord(List<ProductListRecord> productListRecord) {
		this.productListRecord = productListRecord;
	}

	@JsonProperty("productName")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonProperty("productOperationTitle")
	public void setProductOperationTitle(String productOperationTitle) {
		this.productOperationTitle = productOperationTitle;
	}

	@JsonProperty("productRelatedRecord")
	public void setProductRelatedRecord(List<ProductRelatedRecord> productRelatedRecord) {
		this.productRelatedRecord = productRelatedRecord;
	}

	@JsonProperty("productionOperationDetail")
	public void setProductionOperationDetail(List<ProductionOperationDetail> productionOperationDetail) {
		this.productionOperationDetail = productionOperationDetail;
	}

}
