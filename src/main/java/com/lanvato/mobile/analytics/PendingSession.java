package com.lanvato.mobile.analytics;

import android.util.Log;

import com.lanvato.mobile.analytics.model.SessionData;
import com.lanvato.mobile.analytics.util.AnalyticsConstants.EngineKey;

import java.util.Set;

/**
 * Tracks a session.
 * Create an instance, run the code you wish to
 * track, then call complete() to track the session.
 * 
 * complete() returns an array of EngineKeys indicating which
 * engines tracked the item.
 *
 */
public class PendingSession {
    final AppUsageCollector collector;
    private final long start_time;
    private final SessionData session_data;
    private Set<EngineKey> target_engines;

    /**
     * The start time is taken here, so the duration covers everything from construction until
     * complete().
     */
    PendingSession(AppUsageCollector collector, SessionData data) {
        this.collector = collector;
        this.session_data = data;
        this.start_time = System.currentTimeMillis();
    }
    
    /**
     * Only this constructor sets target_engines; with the other one, complete() tracks through all
     * engines via trackSession.
     */
    private PendingSession(AppUsageCollector collector, SessionData data, Set<EngineKey> target_engines) {
        this(collector, data);
        this.target_engines = target_engines;
    }

    /**
     * Duration is in milliseconds since construction, e.g. created at 1000 and completed at 3500
     * gives 2500. Each call measures again and tracks the session again.
     */
    public EngineKey[] complete() {
        session_data.setDuration(System.currentTimeMillis() - start_time);
        Log.d("AZAnalyticsWrapper", "Closing pending session \""+session_data.getName()+"\" with duration: "+session_data.getDuration());
        
        EngineKey[] keys;
        if(target_engines == null) {
            keys = collector.trackSession(session_data);
        }
        else {
            // With targets, the returned keys are the requested set itself, in the set's iteration
            // order.
            keys = new EngineKey[target_engines.size()];
            target_engines.toArray(keys);
            collector.trackSessionAndTargetEngines(session_data, target_engines);
        }
        
        return keys;
    }

    public SessionData getDataObject() {
        return session_data;
    }
}
