package com.lanvato.mobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.lanvato.mobile.R;
import com.lanvato.mobile.bo.SearchSettings;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.ContentHandler;

/**
 * Retrieves part lists, accessory lists and search results for PartsHelper. Each URL id is
 * formatted with the same parameters, fetched and parsed by the XML handler for the content type;
 * the handlers post the items (9001-9003, 9010, 9011). The caller's handler gets STARTING first,
 * TRANSPORT_ERROR for a request that failed, and ALL_DONE once every URL was tried.
 */
public final class PartsContentRetriever extends BaseRemoteContentRetriever {

	/** What a navigation item leads to when selected. */
	public enum NavigationItemType {
		PART_NAVIGATION_ITEM, ACCESSORY_NAVIGATION_ITEM
	}

	/**
	 * The kinds of content retrieved. The search types carry the type name sent to the services,
	 * the title of their group in the search results and the message for an invalid search term.
	 */
	public enum PartsRetrievalContentType {
		PARTS("parts", "Parts", R.string.invalid_search_term),
		ACCESSORY_CATEGORIES("accessory_categories", "Accessories", R.string.invalid_accessory_search_term),
		ACCESSORY_NAVIGATION("accessory_navigation", "Accessories", R.string.invalid_accessory_search_term),
		ACCESSORY_SEARCH("accessory", "Accessories", R.string.invalid_accessory_search_term),
		SEARCH_ALL("all", "Search Results", R.string.invalid_search_term),
		OEM_SEARCH("oem", "OEM Part Numbers", R.string.invalid_search_term),
		PART_NUMBER_SEARCH("part_number", "Part Numbers", R.string.invalid_search_term),
		PART_SEARCH("part", "Parts", R.string.invalid_search_term);

		private final String mSearchTypeString;
		private final String mTitleText;
		private final int mInvalidSearchTermId;

		private PartsRetrievalContentType(final String searchTypeString, final String titleText,
				final int invalidSearchTermId) {
			mSearchTypeString = searchTypeString;
			mTitleText = titleText;
			mInvalidSearchTermId = invalidSearchTermId;
		}

		public String getSearchTypeString() {
			return mSearchTypeString;
		}

		public String getTitleText() {
			return mTitleText;
		}

		/** @return a string resource that takes the rejected term as %1$s */
		public int getInvalidSearchTermId() {
			return mInvalidSearchTermId;
		}
	}

	private final PartsRetrievalContentType mContentType;
	private final SearchSettings[] mSearchSettings;

	public PartsContentRetriever(final Activity act, final PartsRetrievalContentType contentType, final int urlId,
			final Handler handler, final Object[] urlParameters, final SearchSettings searchSettings) {
		this(act, contentType, new int[] { urlId }, handler, urlParameters, new SearchSettings[] { searchSettings });
	}

	/**
	 * @param searchSettings one per URL id (the search each URL runs), or null
	 */
	public PartsContentRetriever(final Activity act, final PartsRetrievalContentType contentType, final int[] urlIds,
			final Handler handler, final Object[] urlParameters, final SearchSettings[] searchSettings) {
		super(act, urlIds, handler, urlParameters);
		mContentType = contentType;
		mSearchSettings = searchSettings;
	}

	@Override
	protected void requestRemoteContent() {
		mUiHandler.sendEmptyMessage(STARTING);
		final Map<String, String> headers = new HashMap<String, String>(2);
		headers.put(SECURE_TOKEN_HEADER, SECURE_TOKEN_HEADER_HASH);
		headers.put(USER_AGENT_HEADER, USER_AGENT_HEADER_VALUE);
		for (int i = 0; i < mUrlIds.length; i++) {
			final SearchSettings settings = (mSearchSettings != null && i < mSearchSettings.length) ? mSearchSettings[i] : null;
			try {
				final String url = mUrlParameters == null ? mCaller.getString(mUrlIds[i])
						: mCaller.getString(mUrlIds[i], mUrlParameters);
				// null: a transport failure (already reported) or a reply other than 200
				final String xml = retrieveRemoteContent(url, headers);
				if (xml != null && xml.trim().length() > 0) {
					parseXml(xml, createContentHandler(settings));
				}
			} catch (final Exception e) {
				Log.e(getClass().getSimpleName(), "Parts retrieval failed: " + e);
				mUiHandler.sendEmptyMessage(TRANSPORT_ERROR);
			}
		}
		mUiHandler.sendEmptyMessage(ALL_DONE);
	}

	/**
	 * Part and accessory lists are part lookup documents, accessory navigation has its own
	 * document, and every search is parsed as search results of the URL's own search type.
	 */
	private ContentHandler createContentHandler(final SearchSettings settings) {
		switch (mContentType) {
		case PARTS:
		case ACCESSORY_CATEGORIES:
			return new PartLookupXmlHandler(mUiHandler, mContentType, settings);
		case ACCESSORY_NAVIGATION:
			return new AccessoryNavigationXmlHandler(mUiHandler, mContentType, settings);
		default:
			return new SearchResultsXmlHandler(mUiHandler, settings != null && settings.searchType != null
					? settings.searchType : mContentType, settings);
		}
	}
}
