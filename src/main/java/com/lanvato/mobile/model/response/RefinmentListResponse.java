/*
 * Empty Jackson-mapped class whose annotation drops every incoming key, so any JSON object maps to
 * it without error.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefinmentListResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
