/*
 * Abstract base requiring each request to supply its service path through getUrl.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonIgnore;

public abstract class BaseModelRequest {
	@JsonIgnore
	public abstract String getUrl();

}
