package com.lanvato.mobile.analytics;

import android.util.Log;

import com.lanvato.mobile.analytics.engines.Engine;
import com.lanvato.mobile.analytics.util.AnalyticsConstants;
import com.lanvato.mobile.analytics.util.AnalyticsConstants.EngineKey;
import com.lanvato.mobile.analytics.util.AnalyticsEnablingWebservicePollCallback;
import com.lanvato.mobile.ui.activity.AZBaseActivity;
import com.lanvato.mobile.util.AZLogger;

/**
 * Handles the result from enumerating the analytics-enabling
 * webservice.
 *
 */
class AppUsageCollectorPollCallback extends AnalyticsEnablingWebservicePollCallback {
    final AppUsageCollector collector;
    
    AppUsageCollectorPollCallback(AppUsageCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        // A null result means the engine list wasn't received, so engines are auto-loaded instead;
        // an empty array enables no engines at all.
        EngineKey[] enabledEngines = getKeys();
        if(enabledEngines == null) {
            collector.autoLoadEngines();
        }
        else {
            for(EngineKey engKey : enabledEngines) {
                Log.d("AZAnalyticsWrapper", "Analytics webservice enabling engine: "+engKey.toString());
                try {
                    //Add the engine itself to our map
                    Class<?> clazz = Class.forName(AnalyticsConstants.ENGINE_CLASS_LOOKUP.get(engKey));
                    Engine engine = (Engine) clazz.newInstance();
                    collector.engines.put(engKey, engine);
                    //Enable tracking on the engine
                    collector.enableEngine(engKey);
                    
                    // if we have enabled the ADMS, hand it the Measurement instance
                    if (engKey.equals(EngineKey.ADOBE)) {
                		collector.setEngineInstance(engKey, AZBaseActivity.mMeasurement);
                	}
                    
                }
                catch(Exception e) {
                    AZLogger.errorLog("AZAnalyticsWrapper", "No Engine class for: "+AnalyticsConstants.ENGINE_CLASS_LOOKUP.get(engKey));
                }
            }
        }
        // This runs on both the null and the enabled-list paths, so the temporary queue is always
        // drained once the poll finishes.
        collector.webserviceEnablerComplete = true;
        //Process any items that have been enqueued in the temporary queue in the meantime
        collector.clearTmpWebserviceQueue();
        Log.d("AZAnalyticsWrapper", "Completed query of analytics enabling webservice");
    }
}
