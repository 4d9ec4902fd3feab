/*
 * Declares an empty final class that holds no constants or members.
 */
package com.lanvato.mobile;

public final class Manifest {
}
