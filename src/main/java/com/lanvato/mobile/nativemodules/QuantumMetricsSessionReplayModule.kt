/*
 * Exposes LanvoTro session-replay controls to JavaScript. initialize starts LanvoTro on the
 * current activity and remembers the subscription and uid, so a later call with the same pair
 * resolves at once. stopQM clears the initialized flag, so the next initialize goes through the
 * full start again. initialize and enableReplay report failures by resolving their promise with a
 * map that holds a success flag and a message, not by rejecting it. sendNewPageNamed, resumeQM and
 * stopQM return nothing and only log exceptions.
 */
package com.lanvato.mobile.nativemodules

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.lanvotro.instrument.LanvoTro

class QuantumMetricsSessionReplayModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    
    companion object {
        private const val TAG = "QuantumMetricsSessionReplayModule"
    }
    
    /**
     * Set only after start() returns without throwing. Cleared only by a stopQM whose stop() call
     * succeeds.
     */
    private var isInitialized = false
    /**
     * This and currentUid are read only by the early-return check in initialize.
     */
    private var currentSubscription: String? = null
    private var currentUid: String? = null

    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun initialize(subscription: String, uid: String, promise: Promise) {
        try {
            // Skip re-initialization with the same credentials
            if (isInitialized && subscription == currentSubscription && uid == currentUid) {
                val result = Arguments.createMap().apply {
                    putBoolean("success", true)
                    putString("message", "LanvoTro already initialized with same credentials")
                }
                promise.resolve(result)
                return
            }
            
            // Update stored credentials
            currentSubscription = subscription
            // The pair is stored before the activity check and the start call, so it holds the
            // requested values even when those steps fail.
            currentUid = uid
            
            // Initialize LanvoTro
            val activity = reactApplicationContext.currentActivity
            // With no current activity, the promise resolves with success false and isInitialized
            // keeps its earlier value.
            if (activity == null) {
                val result = Arguments.createMap().apply {
                    putBoolean("success", false)
                    putString("message", "No current activity available")
                }
                promise.resolve(result)
                return
            }
            
            // The browser name is the same constant for every caller. isInitialized is set only
            // once start() returns.
            LanvoTro.initialize(subscription, uid, activity)
                .withBrowserName("Example Mobile App")
                .start()
            
            isInitialized = true
            
            val result = Arguments.createMap().apply {
                putBoolean("success", true)
                putString("message", "LanvoTro initialized successfully")
            }
            promise.resolve(result)
            
            // The log happens after the promise resolves and includes the subscription but not the
            // uid.
            Log.d(TAG, "LanvoTro initialized with subscription: $subscription")
            
        } catch (e: Exception) {
            // A throw from any step above ends up here. If the exception has no message, Kotlin
            // string templates put the text "null" in the message.
            val result = Arguments.createMap().apply {
                putBoolean("success", false)
                putString("message", "Failed to initialize LanvoTro: ${e.message}")
            }
            promise.resolve(result)
            
            Log.e(TAG, "Failed to initialize LanvoTro", e)
        }
    }

    @ReactMethod
    fun sendNewPageNamed(pageName: String) {
        try {
            // JavaScript gets no result here. A failure shows up only in the log.
            LanvoTro.sendNewPageNamed(pageName)
            Log.d(TAG, "LanvoTro sendNewPageNamed called with: $pageName")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to send new page named: $pageName", e)
        }
    }

    @ReactMethod
    fun resumeQM() {
        try {
            // Like sendNewPageNamed, a failure is only logged and never reaches JavaScript.
            LanvoTro.resume()
            Log.d(TAG, "LanvoTro resumed")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to resume LanvoTro", e)
        }
    }

    @ReactMethod
    fun stopQM() {
        try {
            LanvoTro.stop()
            // This runs only if stop() did not throw. The stored credentials stay, but the
            // early-return check also needs this flag, so the next initialize starts LanvoTro
            // again.
            isInitialized = false
            Log.d(TAG, "LanvoTro stopped")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop LanvoTro", e)
        }
    }

    @ReactMethod
    fun enableReplay(enableReplay: Boolean, promise: Promise) {
        Log.d(TAG, "enableReplay called with parameter: $enableReplay")
        
        try {
            Log.d(TAG, "About to call LanvoTro.enableReplay($enableReplay)")
            LanvoTro.enableReplay(enableReplay)
            Log.d(TAG, "LanvoTro.enableReplay($enableReplay) completed successfully")
            
            val result = Arguments.createMap().apply {
                putBoolean("success", true)
                putString("message", "Replay ${if (enableReplay) "enabled" else "disabled"} successfully")
                // Echoes the requested value rather than reading state back from LanvoTro.
                putBoolean("replayEnabled", enableReplay)
            }
            Log.d(TAG, "Resolving promise with success result")
            promise.resolve(result)
            
            Log.d(TAG, "LanvoTro replay ${if (enableReplay) "enabled" else "disabled"} - operation completed")
            
        } catch (e: Exception) {
            Log.e(TAG, "Exception caught in enableReplay: ${e.javaClass.simpleName}")
            Log.e(TAG, "Exception message: ${e.message}")
            Log.e(TAG, "Full stack trace:", e)
            
            // The failure map has an errorType entry, the exception's simple class name, which the
            // success map lacks. It has no replayEnabled entry.
            val result = Arguments.createMap().apply {
                putBoolean("success", false)
                putString("message", "Failed to ${if (enableReplay) "enable" else "disable"} replay: ${e.message}")
                putString("errorType", e.javaClass.simpleName)
            }
            Log.e(TAG, "Resolving promise with error result")
            // The promise is resolved, not rejected, so callers must read the success flag to spot
            // the failure.
            promise.resolve(result)
            
            Log.e(TAG, "Failed to ${if (enableReplay) "enable" else "disable"} replay", e)
        }
    }
}
