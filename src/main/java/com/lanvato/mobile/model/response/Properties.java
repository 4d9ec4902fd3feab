/*
 * Serializable class with no fields beyond serialVersionUID, so it carries no data when mapped or
 * serialized.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

public class Properties implements Serializable{

	private static final long	serialVersionUID	= 1L;

}
