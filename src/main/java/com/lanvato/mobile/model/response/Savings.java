/*
 * A Serializable class with no fields; only its serialVersionUID is declared.
 */
package com.lanvato.mobile.model.response;

import java.io.Serializable;

public class Savings implements Serializable {

    private static final long serialVersionUID = 1L;
}
