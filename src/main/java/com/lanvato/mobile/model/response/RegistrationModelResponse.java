/*
 * Adds nothing to BaseModelResponse; it only gives these replies a distinct type.
 */
package com.lanvato.mobile.model.response;

public class RegistrationModelResponse extends BaseModelResponse{

}
