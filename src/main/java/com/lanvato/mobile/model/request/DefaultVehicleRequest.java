/*
 * Field-less request that only supplies the default-vehicle profile service path.
 */
package com.lanvato.mobile.model.request;

public class DefaultVehicleRequest extends BaseModelRequest
{

	@Override
	public String getUrl()
	{
		return "/AGSMobileServices/ProfileService/GetDefaultVehicle.svc";
	}

}
