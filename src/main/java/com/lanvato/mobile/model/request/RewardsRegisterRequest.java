/*
 * Carries no fields and only names the reward-site URL fetch path.
 */
package com.lanvato.mobile.model.request;

public class RewardsRegisterRequest extends BaseModelRequest {

	@Override
	public String getUrl() {
		return "/AGSMobileServices/RewardsService/FetchRewardSiteURL.svc";
	}
}
