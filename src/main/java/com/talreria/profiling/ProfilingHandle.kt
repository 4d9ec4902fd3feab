package com.talreria.profiling

/**
 * Handle returned by [TalreriaProfiling.profile].
 */
interface ProfilingHandle {
    /**
     * Id of the profiling session.
     */
    val sessionId: String

    /**
     * Registers a callback that is notified with the result of the profiling process.
     */
    fun onComplete(result: (Result<ProfilingResult>) -> Unit): Unit
    /**
     * This registers in the same way as the lambda overload, but takes a ProfilingCallback object
     * instead.
     */
    fun onComplete(result: ProfilingCallback): Unit

    /**
     * Waits for profiling completion and returns the final result.
     */
    suspend fun getResult(): Result<ProfilingResult>

    /**
     * Cancels the running session.
     */
    fun cancel()
}
