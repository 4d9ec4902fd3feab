package com.talreria.profiling

/**
 * Outcome of a finished profiling session, delivered through [ProfilingHandle].
 */
class ProfilingResult(
    /**
     * Id of the profiling session this result belongs to.
     */
    val sessionId: String
)
