/*
 * Holds one constant naming the package-scoped C2D_MESSAGE permission string.
 */
package com.lanvato.mobile;

public final class Manifest$permission {
    public static final String C2D_MESSAGE = "com.lanvato.mobile.permission.C2D_MESSAGE";
}
