package com.lanvato.mobile.analytics;

/**
 * Holds the singleton instance of AppUsageCollector.
 */
@SuppressWarnings("unused")
class CollectorSingletonManager {
    /**
     * Created once, when this class is initialized, and shared by every user of this field.
     */
    static AppUsageCollector collector = new AppUsageCollector();

    private CollectorSingletonManager() {
    }
}
