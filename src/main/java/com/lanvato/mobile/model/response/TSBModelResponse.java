/*
 * Holds a date, a number and a title as public string fields, which Jackson binds by their own
 * names.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TSBModelResponse extends BaseModelResponse {
	
	public String date;
	
	public String number;
	
	public String title;
	
	
}
