/*
 * Drives QuantumMetricsSessionReplayModule as JavaScript would. initialize resolves a map with a
 * success flag and a message, which the helper flattens to "success: message". A repeat call with
 * the same subscription and uid counts as already initialized, and a new uid starts again. stopQM
 * lets the same credentials start again. Without a resumed host activity, initialize resolves
 * false rather than rejecting.
 */
package com.lanvato.mobile.nativemodules;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starting and stopping the session replay through the React Native module, as JavaScript calls it. */
@RunWith(RobolectricTestRunner.class)
public class QuantumMetricsSessionReplayModuleTest {

    private final ReactApplicationContext reactContext =
            new ReactApplicationContext(RuntimeEnvironment.getApplication());
    private final QuantumMetricsSessionReplayModule module = new QuantumMetricsSessionReplayModule(reactContext);

    /** The result map the module's promise resolved with, as "success: message". */
    private String initialize(String subscription, String uid) {
        String[] answer = {"pending"};
        module.initialize(subscription, uid, new Promise() {
            @Override public void resolve(Object value) {
                ReadableMap map = (ReadableMap) value;
                answer[0] = map.toHashMap().get("success") + ": " + map.getString("message");
            }
            @Override public void reject(String code, String message) { answer[0] = "rejected " + code; }
        });
        return answer[0];
    }

    private void resumeHost() {
        // Builds and resumes a Robolectric Activity and hands it to the React context as its
        // current activity, which initialize needs in order to succeed.
        reactContext.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void initializeStartsOnceForTheSameCredentials() {
        resumeHost();

        assertEquals("true: LanvoTro initialized successfully", initialize("sub-1", "user-1"));
        assertEquals("true: LanvoTro already initialized with same credentials", initialize("sub-1", "user-1"));
        // Only the uid differs here, and that is enough to count as new credentials.
        assertEquals("true: LanvoTro initialized successfully", initialize("sub-1", "user-2"));
    }

    @Test
    public void afterStopTheSameCredentialsStartAgain() {
        resumeHost();
        initialize("sub-1", "user-1");

        module.stopQM();

        assertEquals("true: LanvoTro initialized successfully", initialize("sub-1", "user-1"));
    }

    @Test
    public void initializeWithoutActivityFails() {
        // resumeHost is not called, so the context has no current activity.
        assertEquals("false: No current activity available", initialize("sub-1", "user-1"));
    }
}
