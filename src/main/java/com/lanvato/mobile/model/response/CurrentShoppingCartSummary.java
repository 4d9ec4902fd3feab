/*
 * Cart summary with an item count and a raw subtotal. It is read with unknown keys skipped and
 * written without null values.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = Inclusion.NON_NULL)
public class CurrentShoppingCartSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so it is always written and reads as 0 when absent.
     */
    @JsonProperty("itemCount")
    private int itemCount;

    /**
     * A boxed Double rather than double, so an absent subtotal stays null. Under NON_NULL it is
     * then left out of the output instead of appearing as 0.0.
     */
    @JsonProperty("rawSubtotal")
    private Double rawSubtotal;

    /**
     * @return the itemCount
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * @param itemCount
     *            the itemCount to set
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * @return the rawSubtotal
     */
    public Double getRawSubtotal() {
        return rawSubtotal;
    }

    /**
     * @param rawSubtotal
     *            the rawSubtotal to set
     */
    public void setRawSubtotal(Double rawSubtotal) {
        this.rawSubtotal = rawSubtotal;
    }
}
