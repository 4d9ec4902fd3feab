package com.lanvato.mobile.interfaces;

/**
 * An interface that has one method to get name of an object.
 * 
 * 
 */
public interface GetName {
	/**
	 * Get name of an object
	 * 
	 * @return name of class
	 */
	public String getName();
}
