package com.lanvato.mobile.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An entry of MaintenanceIntervalModel's "ServiceNames". No key of it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceIntervalModel {
}
