package com.lanvato.mobile.analytics;

import android.util.Log;

import com.lanvato.mobile.analytics.engines.Engine;
import com.lanvato.mobile.analytics.model.AnalyticsDataObject;
import com.lanvato.mobile.analytics.model.EventData;
import com.lanvato.mobile.analytics.model.SessionData;
import com.lanvato.mobile.analytics.model.ViewData;
import com.lanvato.mobile.analytics.util.AnalyticsConstants;
import com.lanvato.mobile.analytics.util.AnalyticsConstants.EngineKey;
import com.lanvato.mobile.analytics.util.AnalyticsEnablingWebservicePoll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands sessions, views and events to the enabled analytics engines. Which engines are enabled is
 * asked of the analytics-enabling webservice when the collector is created; until that answer (or
 * its failure, which auto-loads the engines) has come, tracked items wait in a temporary queue.
 */
public class AppUsageCollector {
    final Map<EngineKey, Engine> engines = Collections.synchronizedMap(new EnumMap<EngineKey, Engine>(EngineKey.class));
    volatile boolean webserviceEnablerComplete = false;
    private final Set<EngineKey> enabledEngines = Collections.synchronizedSet(EnumSet.noneOf(EngineKey.class));
    /**
     * Instances given by setEngineInstance, kept for engines that are loaded later.
     */
    private final Map<EngineKey, Object> engineInstances = Collections.synchronizedMap(new EnumMap<EngineKey, Object>(EngineKey.class));
    private final List<QueuedTrackedItemWrapper> tmpWebserviceQueue = new ArrayList<QueuedTrackedItemWrapper>();

    AppUsageCollector() {
        AnalyticsEnablingWebservicePoll poll = new AnalyticsEnablingWebservicePoll(new AppUsageCollectorPollCallback(this));
        // A null URL polls the default webservice address.
        poll.setParams(new String[] { null });
        poll.start();
    }

    public static AppUsageCollector getInstance() {
        return CollectorSingletonManager.collector;
    }

    /**
     * Loads every engine of ENGINE_CLASS_LOOKUP and enables those that ask to be enabled by
     * default.
     */
    void autoLoadEngines() {
        for (Map.Entry<EngineKey, String> entry : AnalyticsConstants.ENGINE_CLASS_LOOKUP.entrySet()) {
            try {
                Engine engine = (Engine) Class.forName(entry.getValue()).newInstance();
                engines.put(entry.getKey(), engine);
                if (engine.shouldAutoEnable()) {
                    enableEngine(entry.getKey());
                }
            } catch (Exception e) {
                Log.e("AZAnalyticsWrapper", "No Engine class for: " + entry.getValue());
            }
        }
    }

    /**
     * Enables a loaded engine and hands it the instance given for it earlier, if any.
     */
    void enableEngine(EngineKey key) {
        Engine engine = engines.get(key);
        if (engine != null) {
            enabledEngines.add(key);
            if (engineInstances.containsKey(key)) {
                engine.setInstance(engineInstances.get(key));
            }
        }
    }

    public boolean engineIsEnabled(EngineKey key) {
        return enabledEngines.contains(key);
    }

    /**
     * Gives an engine the library instance it reports through (e.g. the Adobe measurement for
     * ADOBE). An engine that is not loaded yet gets it when it is enabled.
     */
    public void setEngineInstance(EngineKey key, Object instance) {
        engineInstances.put(key, instance);
        Engine engine = engines.get(key);
        if (engine != null) {
            engine.setInstance(instance);
        }
    }

    /**
     * Tracks the items queued before the webservice answered, in their order.
     */
    synchronized void clearTmpWebserviceQueue() {
        for (QueuedTrackedItemWrapper item : tmpWebserviceQueue) {
            track(item.getDataObject(), item.getTargettedEngines());
        }
        tmpWebserviceQueue.clear();
    }

    /**
     * Returns the engines that tracked the session; none while the webservice has not answered
     * (the session is queued then).
     */
    public EngineKey[] trackSession(SessionData data) {
        return trackOrQueue(data, null);
    }

    public void trackSessionAndTargetEngines(SessionData data, Set<EngineKey> targetEngines) {
        trackOrQueue(data, targetEngines);
    }

    public void trackSession(String name, long duration, String connectivityStatus, String deviceId) {
        trackOrQueue(new SessionData(name, duration, connectivityStatus, deviceId), null);
    }

    public void trackView(String name, long msToLoad, String deviceId, String sessionId, Map<String, Object> additionalContext) {
        trackOrQueue(new ViewData(name, msToLoad, deviceId, sessionId, additionalContext), null);
    }

    public void trackEvent(String name, String description, String value, String weight, String deviceId, String sessionId,
            Map<String, Object> additionalContext) {
        trackOrQueue(new EventData(name, description, value, weight, deviceId, sessionId, additionalContext), null);
    }

    private synchronized EngineKey[] trackOrQueue(AnalyticsDataObject data, Set<EngineKey> targetEngines) {
        if (!webserviceEnablerComplete) {
            tmpWebserviceQueue.add(new QueuedTrackedItemWrapper(this, data, targetEngines));
            return new EngineKey[0];
        }
        return track(data, targetEngines);
    }

    /**
     * Hands the item to every enabled engine, or only to the enabled ones among targetEngines when
     * it is not null.
     */
    private EngineKey[] track(AnalyticsDataObject data, Set<EngineKey> targetEngines) {
        List<EngineKey> tracked = new ArrayList<EngineKey>();
        EngineKey[] keys;
        synchronized (enabledEngines) {
            keys = enabledEngines.toArray(new EngineKey[enabledEngines.size()]);
        }
        for (EngineKey key : keys) {
            Engine engine = engines.get(key);
            if (engine == null || (targetEngines != null && !targetEngines.contains(key))) {
                continue;
            }
            switch (data.getDataType()) {
            case SESSION:
                engine.trackSession((SessionData) data);
                break;
            case VIEW:
                engine.trackView((ViewData) data);
                break;
            case EVENT:
                engine.trackEvent((EventData) data);
                break;
            }
            tracked.add(key);
        }
        return tracked.toArray(new EngineKey[tracked.size()]);
    }
}
