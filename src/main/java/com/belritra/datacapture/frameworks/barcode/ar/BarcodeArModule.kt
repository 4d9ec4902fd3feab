/*
 * Routes barcode AR calls from the framework bridge to per-view handlers kept in a view cache
 * keyed by view id. getView parses the creation JSON, disposes any cached view with the same id,
 * hides the current topmost view, builds and caches a new handler, then runs the actions queued
 * for that id. Some calls that arrive before their view exists are queued with
 * addPostSpecificViewCreationAction and replayed once the view is created; other calls resolve
 * with null when the view is missing. Activity pause and resume reach only the topmost view.
 * viewDisposed removes a view, drops its queued actions and shows the view now on top.
 */
package com.belritra.datacapture.frameworks.barcode.ar

import arview.BarcodeArViewHandler
import viewcache.ViewCache
import arcommands.BarcodeArCommandFactory
import arcreation.BarcodeArViewCreationData
import ardefaults.BarcodeArDefaults
import android.content.Context
import android.view.ViewGroup
import bridgemethod.FrameworksMethodCall
import bridgeresult.FrameworksResult
import capturecontext.CaptureContextProvider
import capturecontext.DefaultCaptureContextProvider
import com.belritra.datacapture.frameworks.core.common.BaseFrameworkModule
import deserialization.DefaultDeserializationLifecycleObserver
import deserialization.DeserializationLifecycleObserver
import errors.CommandException
import errors.NoCaptureContextError
import org.json.JSONException
import resultutils.reject
import events.Emitter

class BarcodeArModule(
    private val emitter: Emitter,
    private val captureContext: CaptureContextProvider = DefaultCaptureContextProvider.getInstance(),
    deserializationLifecycleObserver: DeserializationLifecycleObserver =
        DefaultDeserializationLifecycleObserver.getInstance(),
) : BaseFrameworkModule(deserializationLifecycleObserver) {

    /**
     * Every per-view method looks its handler up here by id, and the hide/show calls rely on its
     * notion of the topmost view.
     */
    val viewCache = ViewCache<BarcodeArViewHandler>()

    fun getView(
        container: ViewGroup,
        jsonString: String
    ): Result<Any?> {
        // This local shadows the provider property; without a capture context the call fails
        // before any JSON is parsed.
        val captureContext = captureContext.context ?: return Result.failure(
            NoCaptureContextError()
        )

        return try {
            // Any exception from parsing, handler creation or a queued action becomes a failure
            // whose message carries the cause, or "unknown" when the exception has no message.
            val barcodeArViewSettings = BarcodeArViewCreationData.fromJson(jsonString)
            // A view with the same id replaces the previous one
            viewCache.getViewById(barcodeArViewSettings.getViewId())?.let {
                // The old handler is disposed before it is removed, so the new view with this id
                // never coexists with a live predecessor in the cache.
                it.dispose()
                viewCache.removeView(it.getViewId())
            }
            // The previous topmost view is hidden so only the new view shows; viewDisposed later
            // shows whichever view is on top again.
            viewCache.getTopMost()?.hide()
            BarcodeArViewHandler.create(emitter, container, captureContext, barcodeArViewSettings).let {
                viewCache.addView(it)
                // Queued actions run only after addView, so replayed calls such as
                // barcodeArViewStart find the view and resolve their original result instead of
                // queueing themselves again.
                getPostSpecificViewCreationActions(it.getViewId()).forEach { action -> action() }
                Result.success(it.getBarcodeArView())
            }
        } catch (ex: Exception) {
            return Result.failure(
                Throwable("Error during the barcode ar view deserialization. Error: ${ex.message ?: "unknown"}")
            )
        }
    }

    fun addViewToContainer(container: ViewGroup, jsonString: String, result: FrameworksResult) {
        (getView(container, jsonString)).apply {
            when {
                // The rejection carries getView's failure, such as NoCaptureContextError when no
                // capture context exists; on success the caller receives null, not the view.
                isFailure -> exceptionOrNull()?.let {
                    result.reject(it)
                    return
                } ?: result.reject(
                    Throwable("Unable to create the view from the json $jsonString ")
                )
                else -> result.success(null)
            }
        }
    }

    fun applyBarcodeArSettings(viewId: Int, modeSettingsJson: String, result: FrameworksResult) {
        // When the lookup yields null, the call is queued with its own result and replayed after
        // getView creates this id, so the caller's result stays unresolved until then.
        viewCache.getViewById(viewId)?.applyModeSettings(modeSettingsJson)
            ?: run {
                addPostSpecificViewCreationAction(viewId) {
                    applyBarcodeArSettings(viewId, modeSettingsJson, result)
                }
                return
            }
        result.success(null)
    }

    fun barcodeArViewPause(viewId: Int, result: FrameworksResult) {
        result.success(null)
    }

    /**
     * Unlike start, reset does not queue; with no cached view it still resolves with null.
     */
    fun barcodeArViewReset(viewId: Int, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.reset()
        result.success(null)
    }

    fun barcodeArViewStart(viewId: Int, result: FrameworksResult) {
        // Starting is queued if the view does not exist yet, so a start sent before creation takes
        // effect once the view appears.
        viewCache.getViewById(viewId)?.start()
            ?: run {
                addPostSpecificViewCreationAction(viewId) {
                    barcodeArViewStart(viewId, result)
                }
                return
            }
        result.success(null)
    }

    fun barcodeArViewStop(viewId: Int, result: FrameworksResult) {
        // Stop is not queued; a missing view simply resolves with null.
        viewCache.getViewById(viewId)?.stop()
        result.success(null)
    }

    @Throws(CommandException::class)
    override fun createCommand(method: FrameworksMethodCall) = BarcodeArCommandFactory.create(this, method)

    @Throws(JSONException::class)
    fun finishBarcodeArAnnotationForBarcode(viewId: Int, barcodeResponse: String, result: FrameworksResult) {
        // context comes from the base module; if it or the view is missing, the call resolves with
        // null without finishing the annotation. Every path resolves exactly once.
        context?.let {
            viewCache.getViewById(viewId)?.finishAnnotationForBarcode(it, barcodeResponse)
                ?: return result.success(null)
        } ?: return result.success(null)

        result.success(null)
    }

    @Throws(JSONException::class)
    fun finishBarcodeArHighlightForBarcode(viewId: Int, highlightResponse: String, result: FrameworksResult) {
        // Same flow as the annotation variant: a missing context or view still resolves with null.
        context?.let {
            viewCache.getViewById(viewId)?.finishHighlightForBarcode(it, highlightResponse)
                ?: return result.success(null)
        } ?: return result.success(null)

        result.success(null)
    }

    fun finishBarcodeArOnDidUpdateSession(viewId: Int, result: FrameworksResult) {
        // A missing view is not an error here; the result resolves with null either way.
        viewCache.getViewById(viewId)?.finishOnDidUpdateSession() ?: return result.success(null)

        result.success(null)
    }

    @Throws(JSONException::class)
    override fun getDefaults(): MutableMap<String, Any?> = BarcodeArDefaults.get()

    fun hideView(viewId: Int) {
        viewCache.getViewById(viewId)?.hide()
    }

    override fun onActivityPause() {
        // Both the view and its mode handler are paused, while onActivityResume resumes only the
        // view.
        viewCache.getTopMost()?.let { view ->
            view.getBarcodeArView()?.onPause()
            view.getModeHandler()?.onPause()
        }
    }

    override fun onActivityResume() {
        viewCache.getTopMost()?.getBarcodeArView()?.onResume()
    }

    override fun onCreate(context: Context) {
        // The base module is initialised before lifecycle events are attached.
        super.onCreate(context)

        attachForActivityLifecycleEvents()
    }

    fun onCustomHighlightClicked(viewId: Int, barcodeId: String, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.onCustomHighlightClicked(barcodeId) ?: return result.success(null)
        result.success(null)
    }

    override fun onDestroy() {
        // All cached views are disposed before lifecycle events are detached and the base teardown
        // runs.
        viewCache.disposeAll()

        detachForActivityLifecycleEvents()

        super.onDestroy()
    }

    fun registerBarcodeArAnnotationProvider(viewId: Int, result: FrameworksResult) {
        // When the view exists, this resolves with successAndKeepCallback rather than success;
        // when it is missing, the registration is queued like the other deferred calls.
        viewCache.getViewById(viewId)?.registerAnnotationProvider() ?: run {
            addPostSpecificViewCreationAction(viewId) {
                registerBarcodeArAnnotationProvider(viewId, result)
            }
            return
        }
        result.successAndKeepCallback(null)
    }

    fun registerBarcodeArHighlightProvider(viewId: Int, result: FrameworksResult) {
        // Follows the same queue-or-resolve pattern as the annotation provider registration.
        viewCache.getViewById(viewId)?.registerHighlightProvider() ?: run {
            addPostSpecificViewCreationAction(viewId) {
                registerBarcodeArHighlightProvider(viewId, result)
            }
            return
        }
        result.successAndKeepCallback(null)
    }

    fun registerBarcodeArListener(viewId: Int, result: FrameworksResult) {
        // Follows the same queue-or-resolve pattern as the provider registrations.
        viewCache.getViewById(viewId)?.registerListener() ?: run {
            addPostSpecificViewCreationAction(viewId) {
                registerBarcodeArListener(viewId, result)
            }
            return
        }
        result.successAndKeepCallback(null)
    }

    fun registerBarcodeArViewUiListener(viewId: Int, result: FrameworksResult) {
        // Follows the same queue-or-resolve pattern as the provider registrations.
        viewCache.getViewById(viewId)?.registerViewUiListener() ?: run {
            addPostSpecificViewCreationAction(viewId) {
                registerBarcodeArViewUiListener(viewId, result)
            }
            return
        }
        result.successAndKeepCallback(null)
    }

    fun resetBarcodeArSession(viewId: Int, result: FrameworksResult) {
        // Not queued: resetting the session of a missing view resolves with null.
        viewCache.getViewById(viewId)?.resetSession() ?: return result.success(null)
        result.success(null)
    }

    fun showView(viewId: Int) {
        viewCache.getViewById(viewId)?.show()
    }

    @Throws(JSONException::class)
    fun updateBarcodeArAnnotation(viewId: Int, annotationJson: String, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.updateAnnotation(annotationJson) ?: return result.success(null)
        result.success(null)
    }

    fun updateBarcodeArFeedback(viewId: Int, feedbackJson: String, result: FrameworksResult) {
        // Only a JSONException from updateFeedback is caught and rejected with code "-1"; other
        // exceptions propagate to the caller.
        viewCache.getViewById(viewId)?.let {
            try {
                it.updateFeedback(feedbackJson)
            } catch (ex: JSONException) {
                result.reject("-1", ex.message, ex.cause)
                return
            }
        } ?: run {
            // Feedback for a view not yet created is queued and replayed with the same JSON and
            // result.
            addPostSpecificViewCreationAction(viewId) {
                updateBarcodeArFeedback(viewId, feedbackJson, result)
            }
            return
        }
        result.success(null)
    }

    @Throws(JSONException::class)
    fun updateBarcodeArHighlight(viewId: Int, highlightJson: String, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.updateHighlight(highlightJson) ?: return result.success(null)
        result.success(null)
    }

    fun updateBarcodeArMode(viewId: Int, modeJson: String, result: FrameworksResult) {
        // Mode updates for an unknown id are queued until the view is created.
        viewCache.getViewById(viewId)?.updateMode(modeJson) ?: run {
            addPostSpecificViewCreationAction(viewId) {
                updateBarcodeArMode(viewId, modeJson, result)
            }
            return
        }
        result.success(null)
    }

    @Throws(JSONException::class)
    fun updateBarcodeArPopoverButtonAtIndex(viewId: Int, updateJson: String, result: FrameworksResult) {
        // Not queued: updating a popover button on a missing view resolves with null.
        viewCache.getViewById(viewId)?.updatePopoverButtonAtIndex(updateJson) ?: return result.success(null)
        result.success(null)
    }

    fun updateBarcodeArView(viewId: Int, viewJson: String, result: FrameworksResult) {
        // View updates for an unknown id are queued until the view is created.
        viewCache.getViewById(viewId)?.updateView(viewJson) ?: run {
            addPostSpecificViewCreationAction(viewId) {
                updateBarcodeArView(viewId, viewJson, result)
            }
            return
        }
        result.success(null)
    }

    fun unregisterBarcodeArAnnotationProvider(viewId: Int, result: FrameworksResult) {
        // The unregister methods never queue; a missing view resolves with null.
        viewCache.getViewById(viewId)?.unregisterAnnotationProvider() ?: return result.success(null)
        result.success(null)
    }

    fun unregisterBarcodeArHighlightProvider(viewId: Int, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.unregisterHighlightProvider() ?: return result.success(null)
        result.success(null)
    }

    fun unregisterBarcodeArListener(viewId: Int, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.unregisterListener() ?: return result.success(null)
        result.success(null)
    }

    fun unregisterBarcodeArViewUiListener(viewId: Int, result: FrameworksResult) {
        viewCache.getViewById(viewId)?.unregisterViewUiListener() ?: return result.success(null)
        result.success(null)
    }

    fun viewDisposed(viewId: Int) {
        // removeView returns the removed handler, which is then disposed; a missing id does
        // nothing here.
        viewCache.removeView(viewId)?.dispose()
        // Dropping queued actions keeps a later view with the same id from replaying calls meant
        // for this one.
        clearPostSpecificViewCreationActions(viewId)
        // This reverses the hide in getView by showing the view now on top, if any.
        viewCache.getTopMost()?.show()
    }

    companion object {

        @JvmStatic
        fun create(emitter: Emitter) = BarcodeArModule(emitter)
    }
}
