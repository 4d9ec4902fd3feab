/*
 * Gives JavaScript an enterAction method. It passes the nullable name unchanged to
 * n_2.integrateNewAction and returns its ActionHandle.
 */
package com.dynatrace.android.agent

import c3.ActionHandle

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class DynatraceInternalModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun enterAction(name: String?): ActionHandle {
        return n_2.integrateNewAction(name)
    }

    override fun getName(): String {
        return "DynatraceInternalModule"
    }
}
