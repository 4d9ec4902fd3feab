package com.lanvato.mobile.database;

/**
 * Lists the thirteen sub categories, in the same order as DynamicTable's nested sub enum.
 */
public enum DynamicTable$AZ_DYNAMIC_SUB_TYPE {
    APP_DEFAULT, BANNER, BODY, DEFAULT_BUTTON, DISABLE_BUTTON, FIXED, HEADING, LABEL, LINK, LIST, SHOP, SLIDER, TEXT
}
