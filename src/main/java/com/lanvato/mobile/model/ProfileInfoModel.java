package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * MyZoneModel's "profileInfo". No key of it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileInfoModel {
}
