/*
 * Field-less request that only supplies the analytics switch service path.
 */
package com.lanvato.mobile.model.request;

public class AnalyticsSwitchModelRequest extends BaseModelRequest
{

	@Override
	public String getUrl()
	{
		return "/AnalyticsSwitchService/GetAnalyticsSwitchServiceValues.svc";
	}

}
