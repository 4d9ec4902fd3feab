package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An entry of the vehicle fitment's "make" list. No key of it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductMakeResponse implements Serializable {

	private static final long serialVersionUID = 1L;
}
