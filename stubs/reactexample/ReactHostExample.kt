// Example host: plays React Native's (and JavaScript's) part for the app's React Native modules, which
// no React Native host reaches in this build. It makes each module with a React context, calls its
// methods as JavaScript would, and prints what comes back (promise results, emitted events, view props).
// It needs an Android context: run it inside a Robolectric sandbox with ReactHostExample.run(context, out)
// (main takes the application of the running sandbox). Kotlin, not Java, because it names Kotlin modules
// and the Java-only check of the tree compiles stubs/ without them.
package reactexample

import android.app.Activity
import android.app.Application
import android.content.Context
import c3.ConfigurationStore
import c3.MeasurementQueue
import co.ixbenia.datadomeaxios.IxbeNiaAxiosModule
import com.dynatrace.android.agent.DynatraceAppStartModule
import com.dynatrace.android.agent.DynatraceConfigurationModule
import com.dynatrace.android.agent.DynatraceInternalModule
import com.dynatrace.android.agent.r_2
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.uimanager.ThemedReactContext
import com.lanvato.mobile.nativemodules.QuantumMetricsSessionReplayModule
import com.lanvotro.reactnative.QuantumViewManager
import java.io.PrintStream

object ReactHostExample {
    @JvmStatic
    fun main(args: Array<String>) {
        val application = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application?
        if (application == null) {
            println("No Android application is running: call ReactHostExample.run(context, out) inside a Robolectric sandbox.")
            return
        }
        run(application, System.out)
    }

    @JvmStatic
    fun run(context: Context, out: PrintStream) {
        val reactContext = ReactApplicationContext(context)
        // JavaScript's side of the device event emitter: print each event that native code emits.
        reactContext.registerJSModule(
            DeviceEventManagerModule.RCTDeviceEventEmitter::class.java,
            DeviceEventManagerModule.RCTDeviceEventEmitter { eventName, data -> out.println("  event $eventName: $data") }
        )

        val axios = IxbeNiaAxiosModule(reactContext)
        out.println("${axios.name}:")
        out.println("  appVersion() = ${axios.appVersion()}")
        out.println("  deviceModel() = ${axios.deviceModel()}")
        out.println("  deviceScreenWidth() x deviceScreenHeight() = ${axios.deviceScreenWidth()} x ${axios.deviceScreenHeight()} @ ${axios.deviceScreenScale()}")
        out.println("  systemName() = ${axios.systemName()}, systemVersion() = ${axios.systemVersion()}, systemShortVersion() = ${axios.systemShortVersion()}")
        val endpoint = "https://shop.example/"
        axios.setIxbeNiaCookie(endpoint, "ixbenia=token123; Path=/")
        val cookie = PromiseImpl()
        axios.getIxbeNiaCookie(endpoint, cookie)
        out.println("  getIxbeNiaCookie($endpoint) -> $cookie")

        val replay = QuantumMetricsSessionReplayModule(reactContext)
        out.println("${replay.name}:")
        val noActivity = PromiseImpl()
        replay.initialize("demo-subscription", "user-1", noActivity)
        out.println("  initialize before the host has an activity -> $noActivity")
        reactContext.onHostResume(Activity())
        val started = PromiseImpl()
        replay.initialize("demo-subscription", "user-1", started)
        out.println("  initialize -> $started")
        val again = PromiseImpl()
        replay.initialize("demo-subscription", "user-1", again)
        out.println("  initialize again -> $again")
        replay.sendNewPageNamed("Home")
        val replayOff = PromiseImpl()
        replay.enableReplay(false, replayOff)
        out.println("  enableReplay(false) -> $replayOff")
        replay.stopQM()
        replay.resumeQM()

        val manager = QuantumViewManager()
        val view = manager.createView(ThemedReactContext(reactContext, context))
        val metadata = JavaOnlyMap().apply {
            putString("screen", "cart")
            putDouble("items", 3.0)
        }
        val props = JavaOnlyMap().apply {
            putString("privacy", "mask")
            putMap("metadata", metadata)
        }
        manager.updateProperties(view, props)
        out.println("${manager.name} view with props $props:")
        out.println("  mask() = ${view.mask()}, encrypt() = ${view.encrypt()}, unmask() = ${view.unmask()}, getMetadata() = ${view.metadata}")

        val appStart = DynatraceAppStartModule(reactContext)
        out.println("${appStart.name}:")
        MeasurementQueue.add("applicationStart", 412.0)
        MeasurementQueue.add("contentAppeared", 1290.0)
        ReactMarker.logMarker(ReactMarkerConstants.CONTENT_APPEARED)

        val configuration = DynatraceConfigurationModule(reactContext)
        out.println("${configuration.name}:")
        r_2.dispatch(mapOf("captureCrashes" to true, "sampleRate" to 50))
        out.println("  saved configuration: ${ConfigurationStore.instance.configuration}")

        val internal = DynatraceInternalModule(reactContext)
        out.println("${internal.name}:")
        out.println("  enterAction(\"Checkout\") -> ${internal.enterAction("Checkout")}")
    }
}
