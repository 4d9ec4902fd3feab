/*
 * Checks under Robolectric that DynatraceAppStartModule holds back the app-start measurements
 * queued in MeasurementQueue until React Native logs the CONTENT_APPEARED marker. It then emits
 * them once, as a dynatraceAppStartMeasurements device event whose map carries each measurement
 * under its name.
 */
package com.dynatrace.android.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import c3.MeasurementQueue;

/** The app-start measurements sent to JavaScript when React Native's content has appeared. */
@RunWith(RobolectricTestRunner.class)
public class DynatraceAppStartModuleTest {

    @Test
    public void contentAppearedEmitsTheMeasurements() {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        List<Map<String, Object>> payloads = new ArrayList<>();
        // Registered as the RCTDeviceEventEmitter JS module, this recorder catches every emit call
        // in the two lists, with each payload converted to a HashMap for lookup.
        reactContext.registerJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class, (name, data) -> {
            events.add(name);
            payloads.add(((ReadableMap) data).toHashMap());
        });
        // Only the constructor's effects matter; the test keeps no reference to the module.
        new DynatraceAppStartModule(reactContext);
        MeasurementQueue.add("applicationStart", 412.0);
        MeasurementQueue.add("contentAppeared", 1290.0);
        // Queuing the measurements alone must not emit anything.
        assertTrue(events.isEmpty());

        ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED);

        assertEquals(List.of("dynatraceAppStartMeasurements"), events);
        assertEquals(412.0, payloads.get(0).get("applicationStart"));
        assertEquals(1290.0, payloads.get(0).get("contentAppeared"));
    }
}
