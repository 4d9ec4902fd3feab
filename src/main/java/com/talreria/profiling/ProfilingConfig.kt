package com.talreria.profiling

import android.location.Location

/**
 * Represents the configuration to start a profiling session
 */
data class ProfilingConfig @JvmOverloads constructor(

    /**
     * your app's API Key
     */
    val apiKey: String,

    /**
     * The allowed time for the whole profiling process.
     */
    val timeoutMilliseconds: Long = 10000L,

    /**
     * The allowed time for all the network operations, in case your app wants to optimize the
     * time spend on profiling the device.
     */
    val networkCallTimeoutMilliseconds: Long = 10000L,

    /**
     * If you have the user location available you can set it here.
     */
    val location: Location? = null,

    /**
     * Should check if the device is rooted or not
     */
    val shouldCheckRoot: Boolean = true,

    /**
     * Should check if the device is an emulator or not
     */
    val shouldCheckEmulators: Boolean = true,

    /**
     * Should check if the app is debuggable or not
     */
    val shouldCheckDebuggable: Boolean = true,

    /**
     * Pass any custom parameter that you want along with the required parameters.
     */
    val customParameters: HashMap<String, String> = hashMapOf(),

    /**
     * Number of retries before failing.
     */
    val retryCount: Long = 2L,

    /**
     * Time to wait between retries.
     */
    val retryIntervalMilliseconds: Long = 150L,

    /**
     * Pass the base64 SHA256 public key hash to pin the certificate for your custom domain.
     */
    val certificateHashesToPinSha256: List<String> = listOf()
) {

    /**
     * Builder for [ProfilingConfig]
     */
    class Builder(internal val apiKey: String) {
        /**
         * These defaults repeat the constructor's defaults, and build() passes every field
         * explicitly, so a default changed only in the constructor has no effect on configs built
         * here. Only the setters below change these fields.
         */
        internal var location: Location? = null
            private set
        internal var timeoutMilliseconds: Long = 10000L
            private set
        internal var networkCallTimeoutMilliseconds: Long = 10000L
            private set
        internal var customParameters: HashMap<String, String> = hashMapOf()
            private set
        internal var shouldCheckRoot: Boolean = true
            private set
        internal var shouldCheckEmulators: Boolean = true
            private set
        internal var shouldCheckDebuggable: Boolean = true
            private set
        internal var retryCount: Long = 2L
            private set
        internal var retryIntervalMilliseconds: Long = 150L
            private set
        internal var certificateHashesToPinSha256: List<String> = listOf()
            private set

        /**
         * Set the profiling process timeout in milliseconds
         */
        @SuppressWarnings("Unused")
        fun setProfilingTimeout(timeoutMilliseconds: Long): Builder {
            this.timeoutMilliseconds = timeoutMilliseconds
            return this
        }

        /**
         * Set the netowk calls timeout in milliseconds
         */
        @SuppressWarnings("Unused")
        fun setProfilingNetworkCallTimeout(networkCallTimeoutMilliseconds: Long): Builder {
            // This limit is stored separately from the overall profiling timeout, and the two are
            // not compared here.
            this.networkCallTimeoutMilliseconds = networkCallTimeoutMilliseconds
            return this
        }
        /**
         * Set the location
         */
        @SuppressWarnings("Unused")
        fun setLocation(location: Location): Builder {
            // This takes a non-null Location, so once a location is set the builder cannot go back
            // to the null default.
            this.location = location
            return this
        }

        /**
         * Set should check root status on the device that will be profiling
         */
        @SuppressWarnings("Unused")
        fun setShouldCheckRoot(shouldCheckRoot: Boolean): Builder {
            this.shouldCheckRoot = shouldCheckRoot
            return this
        }

        /**
         * Set should check if the device is an emulator
         */
        @SuppressWarnings("Unused")
        fun setShouldCheckEmulators(shouldCheckEmulators: Boolean): Builder {
            this.shouldCheckEmulators = shouldCheckEmulators
            return this
        }

        /**
         * Set should check if the app the the device is debuggable
         */
        @SuppressWarnings("Unused")
        fun setShouldCheckDebuggable(shouldCheckDebuggable: Boolean): Builder {
            this.shouldCheckDebuggable = shouldCheckDebuggable
            return this
        }

        /**
         * Set the custom parameters
         */
        @SuppressWarnings("Unused")
        fun setCustomParameters(parameters: HashMap<String, String>): Builder {
            // This keeps the caller's map itself, not a copy. build() hands that same map to the
            // config, so later changes the caller makes to it show up there.
            this.customParameters = parameters
            return this
        }

        /**
         * Set the number of retry counts the SDK can try in case of an error
         */
        @SuppressWarnings("Unused")
        fun setRetryCount(retryCount: Long): Builder {
            this.retryCount = retryCount
            return this
        }

        /**
         * Number of milliseconds the SDK will wait before retriyng a previous failed attempt
         */
        @SuppressWarnings("Unused")
        fun setRetryIntervalMilliseconds(retryIntervalMilliseconds: Long): Builder {
            this.retryIntervalMilliseconds = retryIntervalMilliseconds
            return this
        }
        /**
         * Pass the base64 SHA256 public key hash to pin the certificate for your custom domain.
         */
        fun setCertificateHashesToPinSha256(
            vararg certificateHashesToPinSha256: String,
        ): Builder {
            // toList() copies the vararg array. Each call replaces the earlier list instead of
            // adding to it, and a call with no hashes resets it to an empty list.
            this.certificateHashesToPinSha256 = certificateHashesToPinSha256.toList()
            return this
        }

        /**
         * Builds the [ProfilingConfig] from the values set on this builder
         */
        fun build(): ProfilingConfig {
            // Each call creates a new config from the current values, so the builder can be
            // reused. The custom parameter map is shared between all configs built from it.
            return ProfilingConfig(
                apiKey = apiKey,
                timeoutMilliseconds = timeoutMilliseconds,
                networkCallTimeoutMilliseconds = networkCallTimeoutMilliseconds,
                location = location,
                shouldCheckRoot = shouldCheckRoot,
                shouldCheckEmulators = shouldCheckEmulators,
                shouldCheckDebuggable = shouldCheckDebuggable,
                customParameters = customParameters,
                retryCount = retryCount,
                retryIntervalMilliseconds = retryIntervalMilliseconds,
                certificateHashesToPinSha256 = certificateHashesToPinSha256,
            )
        }
    }

}
