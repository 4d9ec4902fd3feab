/*
 * Top-level response binding that reads the "when" JSON object into a TroubleshootWhenDataModel,
 * on top of whatever BaseModel maps, ignoring unknown keys.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhenModel extends BaseModel{
	
	@JsonProperty("when")
	private TroubleshootWhenDataModel when;

	public TroubleshootWhenDataModel getWhen() {
		return when;
	}

	public void setWhen(TroubleshootWhenDataModel when) {
		this.when = when;
	}

		
}
