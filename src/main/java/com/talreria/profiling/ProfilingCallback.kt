package com.talreria.profiling

/**
 * Object form of the [ProfilingHandle.onComplete] lambda: told the result of the profiling process.
 */
fun interface ProfilingCallback {
    fun onComplete(result: Result<ProfilingResult>)
}
