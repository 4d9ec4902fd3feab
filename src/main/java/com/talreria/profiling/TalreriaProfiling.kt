/*
 * Starts a device profiling session in a coroutine scope on the main dispatcher and returns a
 * handle wrapping the deferred result. The session waits for one device-info emission, then
 * collects signals on the default dispatcher, then reads two hashed device identifiers and passes
 * everything to DeviceProfiler. A second coroutine in the same scope waits for the session to end
 * and logs a warning saying whether it completed, was cancelled or failed.
 */
package com.talreria.profiling

import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.util.UUID

class TalreriaProfiling {

    /**
     * Starts a profiling session and returns a handle to follow its result.
     */
    @JvmOverloads
    fun profile(
        context: Context,
        config: ProfilingConfig,
        sessionId: UUID = UUID.randomUUID()
    ): ProfilingHandle {
        // SupervisorJob keeps a failure of the async profiling child from cancelling its sibling
        // logging coroutine, so the outcome is still logged.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        val job = scope.async {
            profileDevice(context, config, sessionId.toString())
        }
        val handle = ProfilingHandleImpl(sessionId, job)

        // Logs how the session ended, independently of any registered callback.
        scope.launch {
            // join returns normally whether the job succeeded, failed or was cancelled, so the
            // outcome is read afterwards from its completion exception.
            job.join()
            val message =
                when (job.getCompletionExceptionOrNull()) {
                    null ->
                        "Profiling process completed successfully," +
                                " but onComplete callback was not registered to get notified."

                    is CancellationException ->
                        "Profiling process was cancelled, check any previous warning that" +
                                " have been logged"

                    else -> "Profiling process had an error, check any previous error that has" +
                            " been logged"
                }
            Log.w(TALRERIA_PROFILING_KEY, message)
        }

        return handle
    }

    private suspend fun profileDevice(
        context: Context,
        config: ProfilingConfig,
        sessionId: String
    ): ProfilingResult = withContext(Dispatchers.Main) {
        // These steps run one after another: device info first, then signals, then the two
        // identifiers, which are evaluated as arguments before run is called.
        val deviceInfo = getDeviceInfo(context, config)
        val signals = getSignals(context, config)
        DeviceProfiler(context, config, sessionId).run(deviceInfo, signals, getDrmId(), getGsfId(context))
    }

    /**
     * Only the first value of the flow is taken, and the call suspends until that value arrives.
     */
    private suspend fun getDeviceInfo(context: Context, config: ProfilingConfig) =
        DeviceInfoCollector.deviceInfoFlow(context, config.location).first()

    private suspend fun getSignals(context: Context, config: ProfilingConfig): DeviceSignals {
        val signals = DeviceSignals()
        // collect runs on the default dispatcher, and the same signals instance is returned once
        // it finishes.
        return withContext(Dispatchers.Default) {
            signals.collect(config, context)
            signals
        }
    }

    /**
     * SHA-256 hash of the device unique id reported by MediaDrm, or null when unavailable.
     */
    private fun getDrmId(): String? {
        return runCatching {
            val mediaDrm = MediaDrm(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"))
            // The finally block releases the MediaDrm object even when reading the property
            // throws, and runCatching turns that exception into null.
            val deviceId = try {
                mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                mediaDrm.release()
            }
            val hash = MessageDigest.getInstance("SHA-256").digest(deviceId)
            hash.toHex()
        }.getOrNull()
    }

    /**
     * SHA-256 hash of the Google services framework id, or null when unavailable.
     */
    private fun getGsfId(context: Context): String? {
        return runCatching {
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            val params = arrayOf("android_id")
            // If contentResolver or the query result is null, the expression yields null without
            // throwing, and use closes the cursor afterwards.
            context.contentResolver?.query(uri, null, null, params, null)?.use { cursor ->
                check(cursor.moveToFirst() && cursor.columnCount >= 2)
                val hash = MessageDigest.getInstance("SHA-256").digest(cursor.getString(1).toByteArray(Charsets.UTF_8))
                hash.toHex()
            }
        }.getOrNull()
    }

    companion object {
        /**
         * Log tag for the outcome warning written in profile.
         */
        const val TALRERIA_PROFILING_KEY = "TALRERIA_PROFILING"
    }
}
