/*
 * Sends app-start measurements from the native side to JavaScript. Building the module registers a
 * ReactMarker listener. When the CONTENT_APPEARED marker fires, the listener copies each
 * measurement in MeasurementQueue into a map keyed by name and emits that map as the
 * "dynatraceAppStartMeasurements" event. invalidate removes the listener again.
 */
package com.dynatrace.android.agent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.modules.core.DeviceEventManagerModule
import c3.MeasurementQueue

class DynatraceAppStartModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Held in a field so that addListener and removeListener get the same instance, since removal
     * needs that reference.
     */
    private val markerListener = ReactMarker.MarkerListener { name, _, _ ->
        if (name == ReactMarkerConstants.CONTENT_APPEARED) {
            // Runs on every CONTENT_APPEARED marker, so a repeat marker emits again.
            flushMeasurements()
        }

    }

    init {
        setupInternalListener()
    }

    private fun flushMeasurements() {
        val out = Arguments.createMap()
        for (measurement in MeasurementQueue.getMeasurements()) {
            // If two measurements share a name, the later value overwrites the earlier one. An
            // empty queue emits an empty map.
            out.putDouble(measurement.name(), measurement.value())
        }

        reactApplicationContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("dynatraceAppStartMeasurements", out)

    }

    // Sends the app start measurements to JS once the content has appeared
    private fun setupInternalListener() {
        ReactMarker.addListener(markerListener)
    }

    override fun invalidate() {
        ReactMarker.removeListener(markerListener)
        super.invalidate()
    }

    override fun getName(): String {
        return "DynatraceAppStartModule"
    }
}
