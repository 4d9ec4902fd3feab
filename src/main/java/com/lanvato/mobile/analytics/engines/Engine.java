/*
 * Common contract for each analytics backend: one tracking call per data kind, an auto-enable
 * flag, and an accessor pair for an external library instance.
 */
package com.lanvato.mobile.analytics.engines;

import com.lanvato.mobile.analytics.model.EventData;
import com.lanvato.mobile.analytics.model.SessionData;
import com.lanvato.mobile.analytics.model.ViewData;

public interface Engine {
    void trackSession(SessionData data);
    void trackEvent(EventData data);
    void trackView(ViewData data);
    boolean shouldAutoEnable();
    Object getInstance();
    void setInstance(Object instance);
}
