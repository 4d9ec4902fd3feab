/*
 * Collects default settings for the barcode features into one map, reaching each feature module
 * through a service locator. The context is held only between onCreate and onDestroy.
 * createCommand returns null, so this module handles no framework methods itself. Its role is
 * limited to the defaults lookup.
 */
package com.belritra.datacapture.frameworks.barcode

import servicelocator.ServiceLocator
import servicelocator.ServiceLocatorHolder

import methods.FrameworkMethod

import android.content.Context

import com.belritra.datacapture.frameworks.barcode.ar.BarcodeArModule
import com.belritra.datacapture.frameworks.barcode.batch.BarcodeBatchModule
import com.belritra.datacapture.frameworks.barcode.capture.BarcodeCaptureModule
import com.belritra.datacapture.frameworks.barcode.count.BarcodeCountModule
import com.belritra.datacapture.frameworks.barcode.find.BarcodeFindModule
import com.belritra.datacapture.frameworks.barcode.pick.BarcodePickModule
import com.belritra.datacapture.frameworks.barcode.selection.BarcodeSelectionModule
import com.belritra.datacapture.frameworks.barcode.spark.SparkScanModule
import com.belritra.datacapture.frameworks.core.FrameworkModule

import errors.ModuleException

import java.lang.ref.WeakReference

import org.json.JSONException

import commands.FrameworkCommand

import settings.BarcodeSettings

open class BarcodeModule(
    private val locator: ServiceLocator = ServiceLocatorHolder.defaultLocator()
) : FrameworkModule {

    /**
     * A weak reference keeps the module from holding the context alive, and onDestroy clears it.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)

    override fun onCreate(context: Context) {
        this.contextRef = WeakReference(context)
    }

    override fun onDestroy() {
        this.contextRef = WeakReference(null)
    }

    override fun createCommand(method: FrameworkMethod): FrameworkCommand? {
        // Every method is declined by returning null.
        return null
    }

    @Throws(JSONException::class, ModuleException::class)
    private fun resolveModuleDefaults(moduleName: String): Map<String, Any> {
        // The locator is queried by class simple name, and a module that isn't registered yields
        // an empty map instead of an error. Exceptions thrown while computing a module's defaults
        // still propagate.
        return locator.resolve<FrameworkModule>(moduleName)?.defaults ?: mapOf()
    }

    @Throws(JSONException::class, ModuleException::class)
    override fun getDefaults(): Map<String, Any> {
        // The map keys differ from the lookup names. For example, the "BarcodeCapture" entry is
        // resolved under "BarcodeCaptureModule", and if that module is missing the entry maps to
        // an empty map. Only "Barcode" comes straight from BarcodeSettings.
        return mapOf(
            "Barcode" to BarcodeSettings.defaults(),
            "BarcodeCapture" to resolveModuleDefaults(BarcodeCaptureModule::class.java.simpleName),
            "BarcodeBatch" to resolveModuleDefaults(BarcodeBatchModule::class.java.simpleName),
            "BarcodeSelection" to resolveModuleDefaults(BarcodeSelectionModule::class.java.simpleName),
            "BarcodeCount" to resolveModuleDefaults(BarcodeCountModule::class.java.simpleName),
            "BarcodeFind" to resolveModuleDefaults(BarcodeFindModule::class.java.simpleName),
            "BarcodePick" to resolveModuleDefaults(BarcodePickModule::class.java.simpleName),
            "SparkScan" to resolveModuleDefaults(SparkScanModule::class.java.simpleName),
            "BarcodeAr" to resolveModuleDefaults(BarcodeArModule::class.java.simpleName),
        )
    }
}
