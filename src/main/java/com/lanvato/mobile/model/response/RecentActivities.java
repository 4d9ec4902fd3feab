package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * No ignoreUnknown, so extra JSON fields fail under default mapper settings.
 */
public class RecentActivities implements Serializable{

	private static final long	serialVersionUID	= 1L;
	/**
	 * Bound through getClass_/setClass_ since Object.getClass() is final.
	 */
	@JsonProperty("class")
	private String _class;
	/**
	 * Boxed Double, so earned and spent stay null when missing, and unboxing them then throws
	 * NullPointerException.
	 */
	@JsonProperty("earned")
	private Double earned;
	@JsonProperty("spent")
	private Double spent;

	/**
	 * 
	 * @return
	 *     The _class
	 */
	@JsonProperty("class")
	public String getClass_() {
		return _class;
	}

	/**
	 * 
	 * @param _class
	 *     The class
	 */
	@JsonProperty("class")
	public void setClass_(String _class) {
		this._class = _class;
	}

	/**
	 * 
	 * @return
	 *     The earned
	 */
	@JsonProperty("earned")
	public Double getEarned() {
		return earned;
	}

	/**
	 * 
	 * @param earned
	 *     The earned
	 */
	@JsonProperty("earned")
	public void setEarned(Double earned) {
		this.earned = earned;
	}

	/**
	 * 
	 * @return
	 *     The spent
	 */
	@JsonProperty("spent")
	public Double getSpent() {
		return spent;
	}

	/**
	 * 
	 * @param spent
	 *     The spent
	 */
	@JsonProperty("spent")
	public void setSpent(Double spent) {
		this.spent = spent;
	}

}
