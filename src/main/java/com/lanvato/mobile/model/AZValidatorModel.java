package com.lanvato.mobile.model;

import android.view.View;

import java.util.ArrayList;

/**
 * Validator model is used for validating error from views.
 * 
 * 
 */
public class AZValidatorModel {
	/**
	 * Views to highlight on error. The list is kept by reference, not copied.
	 */
	private ArrayList<View> views;
	/**
	 * Backs both getErrorCode and setErrorCode. The method names differ, but it is one field.
	 */
	private String errorMessage;
	/**
	 * Resource id of the message. It is 0 until setErrorId is called.
	 */
	private int errorId;
	/**
	 * False until set, so a new model reports no error.
	 */
	private boolean errorStatus;

	/**
	 * Return the error status
	 * 
	 * @return
	 */
	public boolean isErrorStatus() {
		return errorStatus;
	}

	/**
	 * Return the error code
	 * 
	 * @return
	 */
	public String getErrorCode() {
		return errorMessage;
	}

	/**
	 * Get an error id
	 * 
	 * @return
	 */
	public int getErrorId() {
		return errorId;
	}

	/**
	 * Get view associated with model
	 * 
	 * @return
	 */
	public ArrayList<View> getView() {
		return views;
	}

	/**
	 * Set the error status
	 * 
	 * @param errorStatus
	 */
	public void setErrorStatus(boolean errorStatus) {
		this.errorStatus = errorStatus;
	}

	/**
	 * Set error code
	 * 
	 * @param errorCode
	 */
	public void setErrorCode(String errorCode) {
		this.errorMessage = errorCode;
	}

	/**
	 * Set error by id from resource
	 * 
	 * @param errorId
	 */
	public void setErrorId(int errorId) {
		this.errorId = errorId;
	}

	/**
	 * Set the view, which should be highlighted with red border
	 * 
	 * @param views
	 */
	public void setView(ArrayList<View> views) {
		this.views = views;
	}

}
