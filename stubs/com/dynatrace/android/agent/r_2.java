// Stand-in for the monitoring agent's internal class com.dynatrace.android.agent.r_2 (not served):
// b(listener) registers a configuration listener; dispatch(configuration) hands a received
// configuration to every registered listener.
package com.dynatrace.android.agent;

import g3.ConfigurationListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class r_2 {
  private static final List<ConfigurationListener> listeners = new CopyOnWriteArrayList<>();

  private r_2() {}

  public static void b(ConfigurationListener listener) {
    listeners.add(listener);
  }

  public static void dispatch(Map<String, Object> configuration) {
    for (ConfigurationListener listener : listeners) {
      listener.onConfiguration(configuration);
    }
  }
}
