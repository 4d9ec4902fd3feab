/*
 * Jackson-mapped add-to-cart reply that stands alone rather than extending BaseModelResponse. It
 * reads the class, formExceptions and result keys and ignores unknown ones. Success is judged by
 * the form errors, not by the result flag.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddToCartResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonProperty("class")
	private String _class;
	@JsonProperty("formExceptions")
	private List<String> formExceptions = new ArrayList<String>();
	@JsonProperty("result")
	private boolean result;
	@JsonProperty("class")
	public String getClass_() {
	return _class;
	}
	/**
	 * Joins every form error into one string, each preceded by a newline, so ["a","b"] gives
	 * "\na\nb"; a null or empty list gives "". The ignore marker keeps Jackson from treating it as
	 * a property.
	 */
	@JsonIgnore
	public String getFormException(){
		String formExceptionStr = "";
		if(formExceptions != null && !formExceptions.isEmpty()){
		for(String formException : formExceptions){
		formExceptionStr += "\n" + formException;
		}
		}
		return formExceptionStr;
		}
	@JsonProperty("formExceptions")
	public List<String> getFormExceptions() {
	return formExceptions;
	}
	@JsonProperty("result")
	public boolean getResult() {
	return result;
	}
	/**
	 * Success means no form errors: a null or empty list counts as success whatever the result
	 * flag holds.
	 */
	@JsonIgnore
	public boolean isSuccess(){
		return formExceptions == null || formExceptions.isEmpty();
	}
	@JsonProperty("class")
	public void setClass_(String _class) {
	this._class = _class;
	}
	@JsonProperty("formExceptions")
	public void setFormExceptions(List<String> formExceptions) {
	this.formExceptions = formExceptions;
	}
	@JsonProperty("result")
	public void setResult(boolean result) {
	this.result = result;
	}
}
