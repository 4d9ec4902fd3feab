/*
 * Carries one passcode, which Jackson serializes from the annotated private field under the key
 * passcode, and names the secure-token generation service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppRegisterModelRequest extends BaseModelRequest
{
	@JsonProperty("passcode")
	private String passcode;

	public String getPasscode()
	{
		return passcode;
	}

	@Override
	public String getUrl()
	{
		return "/AGSMobileServices/securityTokenService/generateSecureToken.svc";
	}

	public void setPasscode(String passcode)
	{
		this.passcode = passcode;
	}

}
