/*
 * Adds the atgResponse property to BaseModelResponse; Jackson fills it with a
 * ProductAndHowToAtgResponse that holds the how-to block and the product list.
 */
package com.lanvato.mobile.model.response;

import org.codehaus.jackson.annotate.JsonProperty;

public class ProductAndHowToResponse extends BaseModelResponse {
/**
 * Left null when the payload has no atgResponse key.
 */
@JsonProperty("atgResponse")
private ProductAndHowToAtgResponse atgResponse;

/**
* 
* @return
* The atgResponse
*/
@JsonProperty("atgResponse")
public ProductAndHowToAtgResponse getAtgResponse() {
return atgResponse;
}

/**
* 
* @param atgResponse
* The atgResponse
*/
@JsonProperty("atgResponse")
public void setAtgResponse(ProductAndHowToAtgResponse atgResponse) {
this.atgResponse = atgResponse;
}

}
