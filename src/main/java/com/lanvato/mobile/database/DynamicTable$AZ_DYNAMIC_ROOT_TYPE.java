/*
 * Lists the eight root categories, in the same order as DynamicTable's nested root enum.
 */
package com.lanvato.mobile.database;

public enum DynamicTable$AZ_DYNAMIC_ROOT_TYPE {
    DEALS, HOME, RECALLS, REPAIR_HELP, SPLASH, STYLES, TSB, YMME
}
