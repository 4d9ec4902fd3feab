/*
 * Holds one tracked data object together with the set of engines it targets, so the item can be
 * replayed later; all three fields are fixed at construction and the getters return them as given.
 */
package com.lanvato.mobile.analytics;

import com.lanvato.mobile.analytics.model.AnalyticsDataObject;
import com.lanvato.mobile.analytics.util.AnalyticsConstants.EngineKey;

import java.util.Set;

/**
 * Used by the temporary queue of AppUsageCollector for tracked items
 * until the collector is initialized with engines.
 *
 */
class QueuedTrackedItemWrapper {
    final AppUsageCollector collector;
    private final AnalyticsDataObject dataObject;
    private final Set<EngineKey> targettedEngines;
    
    /**
     * The raw Set argument is stored in a Set<EngineKey> field without a check, so the element
     * type is not verified here.
     */
    @SuppressWarnings("unchecked")
    public QueuedTrackedItemWrapper(AppUsageCollector collector, AnalyticsDataObject dataObject, Set targettedEngines) {
        this.collector = collector;
        this.dataObject = dataObject;
        this.targettedEngines = targettedEngines;
    }

    public AnalyticsDataObject getDataObject() {
        return dataObject;
    }

    public Set<EngineKey> getTargettedEngines() {
        return targettedEngines;
    }
}
