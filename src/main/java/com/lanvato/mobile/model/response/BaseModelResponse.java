/*
 * Common Jackson-mapped reply that most response classes extend, holding class, content, message,
 * result and form error values. Null fields are dropped on serialization and unknown keys are
 * ignored on reading. Success is decided by the form error list, not by the result flag.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include=Inclusion.NON_NULL)
public class BaseModelResponse implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by Jackson straight through the annotated field, since it has no setter or getter here;
	 * message likewise has only a getter.
	 */
	@JsonProperty("class")
	private String _class;
	@JsonProperty("content")
	private String content;
	@JsonProperty("formExceptions")
	private List<String> formExceptions = new ArrayList<String>();
	@JsonProperty("message")
	private String message;
	@JsonProperty("result")
	private boolean result;
	@JsonProperty("content")
	public String getContent()
	{
		return content;
	}
	/**
	 * Joins every form error into one string, each preceded by a newline, so ["x","y"] gives
	 * "\nx\ny"; a null or empty list gives "".
	 */
	@JsonIgnore
	public String getFormException()
	{
		String formExceptionStr = "";
		if (formExceptions != null && !formExceptions.isEmpty())
		{
			for (String formException : formExceptions)
			{
				formExceptionStr += "\n" + formException;
			}
		}
		return formExceptionStr;
	}
	@JsonProperty("formExceptions")
	public List<String> getFormExceptions()
	{
		return formExceptions;
	}
	@JsonProperty("message")
	public String getMessage()
	{
		return message;
	}
	@JsonProperty("result")
	public boolean getResult()
	{
		return result;
	}
	/**
	 * A null or empty form error list counts as success, even when result is false.
	 */
	@JsonIgnore
	public boolean isSuccess()
	{
		return formExceptions == null || formExceptions.isEmpty();
	}
	@JsonProperty("content")
	public void setContent(String content)
	{
		this.content = content;
	}
	@JsonProperty("formExceptions")
	public void setFormExceptions(List<String> formExceptions)
	{
		this.formExceptions = formExceptions;
	}
	@JsonProperty("result")
	public void setResult(boolean result)
	{
		this.result = result;
	}
}
