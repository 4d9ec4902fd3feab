/*
 * Serializable type with no fields beyond its version id.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

public class MobileSavings implements Serializable {

    private static final long serialVersionUID = 1L;
}
