/*
 * Carries a profile id and a store id, serialized from the annotated fields as profileId and
 * storeId, for the deals landing-page service path.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class DealsLandingPageRequest extends BaseModelRequest {
	@JsonProperty("profileId")
	private String profileId;
	@JsonProperty("storeId")
	private String storeId;

	public String getProfileId() {
		return profileId;
	}

	public String getStoreId() {
		return storeId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/DealsService/GetDealsLandingPage.svc";
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

}
