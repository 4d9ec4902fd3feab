/*
 * Forwards configuration updates to JavaScript. Building the module hands a ConfigurationListener
 * to r_2.b. Each onConfiguration call saves the map in ConfigurationStore.instance and then emits
 * it as the "dynatraceConfiguration" event.
 */
package com.dynatrace.android.agent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import c3.ConfigurationStore
import g3.ConfigurationListener

class DynatraceConfigurationModule(reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    init {
        setupInternalListener()
    }

    private fun setupInternalListener() {
        r_2.b(object : ConfigurationListener {
            override fun onConfiguration(configuration: Map<String?, Any?>) {
                // The save comes first, so the store is updated even if emitting to JavaScript
                // throws.
                ConfigurationStore.instance.save(configuration)
                reactApplicationContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    .emit("dynatraceConfiguration", Arguments.makeNativeMap(configuration))
            }
        })
    }

    override fun getName(): String {
        return "DynatraceConfigurationModule"
    }
}
