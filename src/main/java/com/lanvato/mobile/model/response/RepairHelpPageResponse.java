/*
 * Carries one repair-help page from JSON: a title, an anchor and a content value whose JSON shape
 * is not fixed, a class tag, and two lists of ChapterResponse entries under level1 and level2. The
 * Object fields take whatever Jackson builds for their value, such as a String, a Map or a List,
 * so a caller must check the runtime type before casting.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpPageResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	@JsonProperty("anchor")
    private Object anchor;
	@JsonProperty("class")
    private String _class;
	@JsonProperty("content")
    private Object content;
	@JsonProperty("level1")
    private List<ChapterResponse> level1 = new ArrayList<>();
	@JsonProperty("level2")
    private List<ChapterResponse> level2 = new ArrayList<>();
	@JsonProperty("title")
    private Object title;
	
    @JsonProperty("anchor")
	public Object getAnchor() {
		 return anchor;
	}
	@JsonProperty("class")
	public String getClass_() {
		 return _class;
	}
	@JsonProperty("content")
	public Object getContent() {
		 return content;
	}
	@JsonProperty("level1")
	public List<ChapterResponse> getLevel1() {
		 return level1;
	}
	@JsonProperty("level2")
	public List<ChapterResponse> getLevel2() {
		 return level2;
	}
	@JsonProperty("title")
	public Object getTitle() {
		 return title;
	}
	@JsonProperty("anchor")
	public void setAnchor(Object anchor) {
		 this.anchor = anchor;
	}
	@JsonProperty("class")
	public void setClass_(String _class) {
		 this._class = _class;
	}
	@JsonProperty("content")
	public void setContent(Object content) {
		 this.content = content;
	}
	@JsonProperty("level1")
	public void setLevel1(List<ChapterResponse> level1) {
		 this.level1 = level1;
	}
	@JsonProperty("level2")
	public void setLevel2(List<ChapterResponse> level2) {
		 this.level2 = level2;
	}
	@JsonProperty("title")
	public void setTitle(Object title) {
		 this.title = title;
	}

}
