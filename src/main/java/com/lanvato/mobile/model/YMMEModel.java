package com.lanvato.mobile.model;

import java.util.ArrayList;

/**
 * Year, make, model and engine of a vehicle, with their ids.
 */

public class YMMEModel {

	String mYear = null;
	String mMake = null;
	String mModel = null;
	String mEngine = null;

	String mMakeId = null;
	String mModelId = null;
	String mEngineId = null;

	/**
	 * Set only through setmRepoId; nothing in this class derives it from the other fields.
	 */
	String mRepoId = null;

	String mID = null;
	/**
	 * Starts true, so a new instance counts as selected until setmSelected(false) is called.
	 */
	boolean mSelected = true;

	/**
	 * @return the mEngine
	 */
	public String getmEngine() {
		return mEngine;
	}

	/**
	 * @return the mEngineId
	 */
	public String getmEngineId() {
		return mEngineId;
	}

	/**
	 * @return the mID
	 */
	public String getmID() {
		return mID;
	}

	/**
	 * @return the mMake
	 */
	public String getmMake() {
		return mMake;
	}

	/**
	 * @return the mMakeId
	 */
	public String getmMakeId() {
		return mMakeId;
	}

	/**
	 * @return the mModel
	 */
	public String getmModel() {
		return mModel;
	}

	/**
	 * @return the mModelId
	 */
	public String getmModelId() {
		return mModelId;
	}

	/**
	 * @return the mRepoId
	 */
	public String getmRepoId() {
		return mRepoId;
	}

	/**
	 * @return the mYear
	 */
	public String getmYear() {
		return mYear;
	}

	public boolean ismSelected() {
		return mSelected;
	}

	/**
	 * Fills year, make, model and engine, in that order, from a list of exactly four. A null list
	 * or any other size leaves all four unchanged. The ids, mRepoId and mID are never touched
	 * here.
	 */
	public void setYMMEValues(ArrayList<String> ymme) {
		if (ymme != null && ymme.size() == 4) {
			setmYear(ymme.get(0));
			setmMake(ymme.get(1));
			setmModel(ymme.get(2));
			setmEngine(ymme.get(3));
		}
	}

	/**
	 * @param mEngine
	 *            the mEngine to set
	 */
	public void setmEngine(String mEngine) {
		this.mEngine = mEngine;
	}

	/**
	 * @param mEngineId
	 *            the mEngineId to set
	 */
	public void setmEngineId(String mEngineId) {
		this.mEngineId = mEngineId;
	}

	/**
	 * @param mID
	 *            the mID to set
	 */
	public void setmID(String mID) {
		this.mID = mID;
	}

	/**
	 * @param mMake
	 *            the mMake to set
	 */
	public void setmMake(String mMake) {
		this.mMake = mMake;
	}

	/**
	 * @param mMakeId
	 *            the mMakeId to set
	 */
	public void setmMakeId(String mMakeId) {
		this.mMakeId = mMakeId;
	}

	/**
	 * @param mModel
	 *            the mModel to set
	 */
	public void setmModel(String mModel) {
		this.mModel = mModel;
	}

	/**
	 * @param mModelId
	 *            the mModelId to set
	 */
	public void setmModelId(String mModelId) {
		this.mModelId = mModelId;
	}

	/**
	 * @param mRepoId
	 *            the mRepoId to set
	 */
	public void setmRepoId(String mRepoId) {
		this.mRepoId = mRepoId;
	}

	public void setmSelected(boolean mSelected) {
		this.mSelected = mSelected;
	}

	/**
	 * @param mYear
	 *            the mYear to set
	 */
	public void setmYear(String mYear) {
		this.mYear = mYear;
	}

}
