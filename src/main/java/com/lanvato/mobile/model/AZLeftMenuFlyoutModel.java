/*
 * Mutable holder for the data shown in the left menu: logged-in email, profile, store, vehicle
 * list and order count, each with a plain getter and setter.
 */
package com.lanvato.mobile.model;

import java.util.List;

/**
 * Model is used to update left menu data.
 * 
 */
public class AZLeftMenuFlyoutModel {

	/**
	 * Unlike the other fields, this one is public, so callers can bypass the accessors.
	 */
	public String loggedEmail;
	/**
	 * The package-private object fields stay null until set; orderCount defaults to 0.
	 */
	Profile profile;
	Store store;
	/**
	 * The list reference is stored and returned as given, not copied, so callers share it.
	 */
	List<YMMEModel> vehicleList;
	int orderCount;

	public String getLoggedEmail() {
		return loggedEmail;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public Profile getProfile() {
		return profile;
	}

	public Store getStore() {
		return store;
	}

	public List<YMMEModel> getVehicleList() {
		return vehicleList;
	}

	public void setLoggedEmail(String loggedEmail) {
		this.loggedEmail = loggedEmail;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public void setVehicleList(List<YMMEModel> vehicleList) {
		this.vehicleList = vehicleList;
	}

}
