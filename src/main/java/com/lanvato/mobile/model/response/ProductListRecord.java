/*
 * Has the same four properties and JSON keys as ProductList (class, productId, productName and
 * productURL), so one payload entry binds to either type the same way. Every value is kept as
 * text.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductListRecord implements Serializable {

	/**
	 * The class key is held in _class behind getClass_ and setClass_, since a field named class
	 * cannot be declared and Object.getClass cannot be overridden.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("productId")
	private String productId;
	@JsonProperty("productName")
	private String productName;
	@JsonProperty("productURL")
	private String productURL;

	private static final long serialVersionUID = 1L;


	@JsonProperty("class")
	public String getClass_ ( ) {
		return _class;
	}

	@JsonProperty("productId")
	public String getProductId ( ) {
		return productId;
	}

	@JsonProperty("productName")
	public String getProductName ( ) {
		return productName;
	}

	@JsonProperty("productURL")
	public String getProductURL ( ) {
		return productURL;
	}

	@JsonProperty("class")
	public void setClass_ ( String _class ) {
		this._class = _class;
	}

	@JsonProperty("productId")
	public void setProductId ( String productId ) {
		this.productId = productId;
	}

	@JsonProperty("productName")
	public void setProductName ( String productName ) {
		this.productName = productName;
	}

	@JsonProperty("productURL")
	public void setProductURL ( String productURL ) {
		this.productURL = productURL;
	}

}
