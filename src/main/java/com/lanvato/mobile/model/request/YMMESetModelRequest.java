package com.lanvato.mobile.model.request;

/**
 * A YMMERequest (year, maker, model, engine) sent to the service that looks up the vehicle id of
 * that combination.
 */
public class YMMESetModelRequest extends YMMERequest {

    public YMMESetModelRequest() {
        setmUrl("/AGSMobileServices/VehicleYMMEService/SetYMME.svc");
    }
}
