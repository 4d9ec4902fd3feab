/*
 * Declares no properties; it carries only a serialization version id.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

public class VehicleSearchRecordsLevelTwo implements Serializable {
	private final static long serialVersionUID = 1L;

}
