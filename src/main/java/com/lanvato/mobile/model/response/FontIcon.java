package com.lanvato.mobile.model.response;

import com.lanvato.mobile.util.AZLogger;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class used to set the font icon color.
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FontIcon implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The flyout icon color. */
	@JsonProperty("flyoutIconColor")
	private String flyoutIconColor;

	/** The gray icon color. */
	@JsonProperty("grayIconColor")
	private String grayIconColor;

	/** The orange icon color. */
	@JsonProperty("orangeIconColor")
	private String orangeIconColor;

	/** The search view icon color. */
	@JsonProperty("searchViewIconColor")
	private String searchViewIconColor;

	/** The white icon color. */
	@JsonProperty("whiteIconColor")
	private String whiteIconColor;

	/** The download url path. */
	@JsonProperty("downloadURLPath")
	private String downloadURLPath;

	/**
	 * Instantiates a new font icon.
	 */
	public FontIcon() {
		// Used by Jackson when building the object from JSON. All fields start null.
		super();
	}

	/**
	 * Instantiates a new font icon.
	 * 
	 * @param font_icons
	 *            the font_icons
	 */
	public FontIcon(String font_icons[]) {
		super();
		// Only an array of five or more elements fills the colors. A shorter array leaves all five
		// null, and elements past index 4 are ignored. A null array throws NullPointerException.
		if (font_icons.length >= 5) {
			// The index order is flyout, searchView, gray, orange, white. This differs from the
			// field declaration order and matches the order toString writes.
			this.flyoutIconColor = font_icons[0];
			this.searchViewIconColor = font_icons[1];
			this.grayIconColor = font_icons[2];
			this.orangeIconColor = font_icons[3];
			this.whiteIconColor = font_icons[4];
		}
	}

	/**
	 * Gets the download url path.
	 * 
	 * @return the download url path
	 */
	@JsonProperty("downloadURLPath")
	public String getDownloadURLPath() {
		// The array constructor never sets this field, and toString leaves it out.
		return downloadURLPath;
	}

	/**
	 * Gets the flyout icon color.
	 * 
	 * @return the flyout icon color
	 */
	@JsonProperty("flyoutIconColor")
	public String getFlyoutIconColor() {
		return flyoutIconColor;
	}

	/**
	 * Gets the gray icon color.
	 * 
	 * @return the gray icon color
	 */
	@JsonProperty("grayIconColor")
	public String getGrayIconColor() {
		return grayIconColor;
	}

	/**
	 * Gets the orange icon color.
	 * 
	 * @return the orange icon color
	 */
	@JsonProperty("orangeIconColor")
	public String getOrangeIconColor() {
		return orangeIconColor;
	}

	/**
	 * Gets the search view icon color.
	 * 
	 * @return the search view icon color
	 */
	@JsonProperty("searchViewIconColor")
	public String getSearchViewIconColor() {
		return searchViewIconColor;
	}

	/**
	 * Gets the white icon color.
	 * 
	 * @return the white icon color
	 */
	@JsonProperty("whiteIconColor")
	public String getWhiteIconColor() {
		return whiteIconColor;
	}

	/**
	 * Sets the download url path.
	 * 
	 * @param downloadURLPath
	 *            the new download url path
	 */
	@JsonProperty("downloadURLPath")
	public void setDownloadURLPath(String downloadURLPath) {
		this.downloadURLPath = downloadURLPath;
	}

	/**
	 * Sets the flyout icon color.
	 * 
	 * @param flyoutIconColor
	 *            the new flyout icon color
	 */
	@JsonProperty("flyoutIconColor")
	public void setFlyoutIconColor(String flyoutIconColor) {
		this.flyoutIconColor = flyoutIconColor;
	}

	/**
	 * Sets the gray icon color.
	 * 
	 * @param gray_icon_color
	 *            the new gray icon color
	 */
	@JsonProperty("grayIconColor")
	public void setGrayIconColor(String gray_icon_color) {
		this.grayIconColor = gray_icon_color;
	}

	/**
	 * Sets the orange icon color.
	 * 
	 * @param orange_icon_color
	 *            the new orange icon color
	 */
	@JsonProperty("orangeIconColor")
	public void setOrangeIconColor(String orange_icon_color) {
		this.orangeIconColor = orange_icon_color;
	}

	/**
	 * Sets the search view icon color.
	 * 
	 * @param searchViewIconColor
	 *            the new search view icon color
	 */
	@JsonProperty("searchViewIconColor")
	public void setSearchViewIconColor(String searchViewIconColor) {
		this.searchViewIconColor = searchViewIconColor;
	}

	/**
	 * Sets the white icon color.
	 * 
	 * @param whiteIconColor
	 *            the new white icon color
	 */
	@JsonProperty("whiteIconColor")
	public void setWhiteIconColor(String whiteIconColor) {
		this.whiteIconColor = whiteIconColor;
	}

	/**
	 * Writes a debug log line on every call.
	 */
	@Override
	public String toString() {
		AZLogger.debugLog("control",
				"inside toString of com.lanvato.mobile.model.response.AddressResponse");
		// Joins the five colors in constructor index order, each followed by "+". For example,
		// {"a","b","c","d","e"} gives "a+b+c+d+e+", with a trailing "+". A null color appears as
		// "null".
		final StringBuilder vb = new StringBuilder();
		vb.append(flyoutIconColor).append("+");
		vb.append(searchViewIconColor).append("+");
		vb.append(grayIconColor).append("+");
		vb.append(orangeIconColor).append("+");
		vb.append(whiteIconColor).append("+");
		return vb.toString();
	}

}
