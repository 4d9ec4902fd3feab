package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The Class DynamicContents.
 */
public class DynamicContents implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The app default. */
	@JsonProperty("appDefault")
	private DynamicContent appDefault;

	/** The body text. */
	@JsonProperty("bodyText")
	private DynamicContent bodyText;

	/** The m default button. */
	@JsonProperty("defaultButton")
	private DynamicContent mDefaultButton;

	/** The m disable button. */
	@JsonProperty("disableButton")
	private DynamicContent mDisableButton;

	/** The font icon. */
	@JsonProperty("fontIcon")
	private FontIcon fontIcon;

	/** The headings. */
	@JsonProperty("headings")
	private DynamicContent headings;

	/** The label text. */
	@JsonProperty("labelText")
	private DynamicContent labelText;

	/** The link text. */
	@JsonProperty("linkText")
	private DynamicContent linkText;

	/** The list view. */
	@JsonProperty("listView")
	private DynamicContent listView;

	/** The shop screen. */
	@JsonProperty("shopScreen")
	private ShopScreen shopScreen;

	/** The subheadings. */
	@JsonProperty("subheadings")
	private DynamicContent subheadings;

	/** The version. */
	@JsonProperty("version")
	private Version version;

	/**
	 * Gets the app default.
	 * 
	 * @return the app default
	 */
	public DynamicContent getAppDefault() {
		// This getter has no annotation, so its JSON binding rests on the field's "appDefault"
		// key.
		return appDefault;
	}

	/**
	 * Gets the body text.
	 * 
	 * @return the body text
	 */
	@JsonProperty("bodyText")
	public DynamicContent getBodyText() {
		return bodyText;
	}

	/**
	 * Gets the default_button.
	 * 
	 * @return the default_button
	 */
	@JsonProperty("Default button")
	public DynamicContent getDefault_button() {
		// The accessors use the key "Default button" while the field itself is annotated
		// "defaultButton". Both names lead to mDefaultButton, so renaming one key means checking
		// the other.
		return mDefaultButton;
	}

	/**
	 * Gets the disable button.
	 * 
	 * @return the disable button
	 */
	public DynamicContent getDisableButton() {
		// Returns the same field as getDisable_button. This getter carries no annotation, so its
		// binding comes from the field's "disableButton" key.
		return mDisableButton;
	}

	/**
	 * Gets the disable_button.
	 * 
	 * @return the disable_button
	 */
	@JsonProperty("Disable button")
	public DynamicContent getDisable_button() {
		// This accessor is tied to the key "Disable button" and reads the same mDisableButton that
		// getDisableButton returns.
		return mDisableButton;
	}

	/**
	 * Gets the font icon.
	 * 
	 * @return the font icon
	 */
	@JsonProperty("fontIcon")
	public FontIcon getFontIcon() {
		return fontIcon;
	}

	/**
	 * Gets the headings.
	 * 
	 * @return the headings
	 */
	@JsonProperty("headings")
	public DynamicContent getHeadings() {
		return headings;
	}

	/**
	 * Gets the label text.
	 * 
	 * @return the label text
	 */
	@JsonProperty("labelText")
	public DynamicContent getLabelText() {
		return labelText;
	}

	/**
	 * Gets the link text.
	 * 
	 * @return the link text
	 */
	@JsonProperty("linkText")
	public DynamicContent getLinkText() {
		return linkText;
	}

	/**
	 * Gets the list view.
	 * 
	 * @return the list view
	 */
	@JsonProperty("listView")
	public DynamicContent getListView() {
		return listView;
	}

	/**
	 * Gets the shop screen.
	 * 
	 * @return the shop screen
	 */
	@JsonProperty("shopScreen")
	public ShopScreen getShopScreen() {
		return shopScreen;
	}

	/**
	 * Gets the subheadings.
	 * 
	 * @return the subheadings
	 */
	@JsonProperty("subheadings")
	public DynamicContent getSubheadings() {
		return subheadings;
	}

	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	public Version getVersion() {
		// Unannotated, like getAppDefault. The field's "version" key governs binding.
		return version;
	}

	/**
	 * Sets the app default.
	 * 
	 * @param appDefault
	 *            the new app default
	 */
	public void setAppDefault(DynamicContent appDefault) {
		this.appDefault = appDefault;
	}

	/**
	 * Sets the body text.
	 * 
	 * @param bodyText
	 *            the new body text
	 */
	@JsonProperty("bodyText")
	public void setBodyText(DynamicContent bodyText) {
		this.bodyText = bodyText;
	}

	/**
	 * Sets the default_button.
	 * 
	 * @param default_button
	 *            the new default_button
	 */
	@JsonProperty("Default button")
	public void setDefault_button(DynamicContent default_button) {
		// This is the only setter for mDefaultButton. It is bound to "Default button", not to the
		// field's "defaultButton" key.
		mDefaultButton = default_button;
	}

	/**
	 * Sets the disable button.
	 * 
	 * @param disableButton
	 *            the new disable button
	 */
	public void setDisableButton(DynamicContent disableButton) {
		// Writes the same field as setDisable_button. If both are called, whichever runs last
		// decides the value.
		mDisableButton = disableButton;
	}

	/**
	 * Sets the disable_button.
	 * 
	 * @param disableButton
	 *            the new disable_button
	 */
	@JsonProperty("Disable button")
	public void setDisable_button(DynamicContent disableButton) {
		// Bound to "Disable button". It overwrites whatever setDisableButton stored, and the
		// reverse is also true.
		mDisableButton = disableButton;
	}

	/**
	 * Sets the font icon.
	 * 
	 * @param fontIcon
	 *            the new font icon
	 */
	@JsonProperty("fontIcon")
	public void setFontIcon(FontIcon fontIcon) {
		this.fontIcon = fontIcon;
	}

	/**
	 * Sets the headings.
	 * 
	 * @param headings
	 *            the new headings
	 */
	@JsonProperty("headings")
	public void setHeadings(DynamicContent headings) {
		this.headings = headings;
	}

	/**
	 * Sets the label text.
	 * 
	 * @param labelText
	 *            the new label text
	 */
	@JsonProperty("labelText")
	public void setLabelText(DynamicContent labelText) {
		this.labelText = labelText;
	}

	/**
	 * Sets the link text.
	 * 
	 * @param linkText
	 *            the new link text
	 */
	@JsonProperty("linkText")
	public void setLinkText(DynamicContent linkText) {
		this.linkText = linkText;
	}

	/**
	 * Sets the list view.
	 * 
	 * @param listView
	 *            the new list view
	 */
	@JsonProperty("listView")
	public void setListView(DynamicContent listView) {
		this.listView = listView;
	}

	/**
	 * Sets the shop screen.
	 * 
	 * @param shopScreen
	 *            the new shop screen
	 */
	@JsonProperty("shopScreen")
	public void setShopScreen(ShopScreen shopScreen) {
		this.shopScreen = shopScreen;
	}

	/**
	 * Sets the subheadings.
	 * 
	 * @param subheadings
	 *            the new subheadings
	 */
	@JsonProperty("subheadings")
	public void setSubheadings(DynamicContent subheadings) {
		this.subheadings = subheadings;
	}

	/**
	 * Sets the version.
	 * 
	 * @param version
	 *            the new version
	 */
	public void setVersion(Version version) {
		this.version = version;
	}
}
