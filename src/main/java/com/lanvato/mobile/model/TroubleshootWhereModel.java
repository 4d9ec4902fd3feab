/*
 * Top-level response binding that reads the "where" JSON object into a TroubleshootWhereDataModel,
 * on top of whatever BaseModel maps, ignoring unknown keys.
 */
package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TroubleshootWhereModel extends BaseModel{
	
	@JsonProperty("where")
	private TroubleshootWhereDataModel where;

	public TroubleshootWhereDataModel getWhere() {
		return where;
	}

	public void setWhere(TroubleshootWhereDataModel where) {
		this.where = where;
	}
	
}
