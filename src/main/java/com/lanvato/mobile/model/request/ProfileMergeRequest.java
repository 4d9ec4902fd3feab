/*
 * Carries a profile id, a store id and a vehicle id to the profile-merge service path. None of the
 * accessors is annotated, so each JSON key comes from the @JsonProperty on its field, and every
 * value stays null until its setter runs.
 */
package com.lanvato.mobile.model.request;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProfileMergeRequest extends BaseModelRequest {
	@JsonProperty("profileId")
	private String profileId;

	@JsonProperty("storeId")
	private String storeId;

	@JsonProperty("vehicleId")
	private String vehicleId;

	public String getProfileId() {
		return this.profileId;
	}

	public String getStoreId() {
		return this.storeId;
	}

	@Override
	public String getUrl() {
		return "/AGSMobileServices/ProfileMergeService/GetProfileMergeService.svc";
	}

	public String getVehicleId() {
		return this.vehicleId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}
}
