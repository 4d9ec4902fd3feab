/*
 * Cancel-order reply that reuses every inherited BaseModelResponse field unchanged.
 */
package com.lanvato.mobile.model.response;

public class CancelOrderResponse extends BaseModelResponse {

}
