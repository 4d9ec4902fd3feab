/*
 * Serializable holder for a list of ChapterResponse items mapped to the JSON key "Chapter".
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RepairHelpChapterListResponse implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * The JSON key is set only on the accessors, not on this field. The list defaults to empty, so
	 * a missing key gives no chapters.
	 */
	private List<ChapterResponse> chapter = new ArrayList<ChapterResponse>();

	/**
	 *
	 * @return
	 *     The chapter
	 */
	@JsonProperty("Chapter")
	public List<ChapterResponse> getChapter() {
		return chapter;
	}

	/**
	 *
	 * @param chapter
	 *     The Chapter
	 */
	@JsonProperty("Chapter")
	public void setChapter(List<ChapterResponse> chapter) {
		this.chapter = chapter;
	}

}
