package com.lanvato.mobile.bo;

import com.lanvato.mobile.helper.PartsContentRetriever;

/**
 * The term and kind of a user's search, carried along to the lists opened from its results.
 */
public final class SearchSettings {
	/** The URL-encoded search term. */
	public String searchTerm;

	public PartsContentRetriever.PartsRetrievalContentType searchType;

	public SearchSettings(final String searchTerm, final PartsContentRetriever.PartsRetrievalContentType searchType) {
		this.searchTerm = searchTerm;
		this.searchType = searchType;
	}

	/** @return true when there is a non-blank term and a search type */
	public boolean isValid() {
		return searchTerm != null && searchTerm.trim().length() > 0 && searchType != null;
	}
}
