package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A choice's "dimVal". No key of it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DimVal implements Serializable {

	private static final long serialVersionUID = 1L;
}
