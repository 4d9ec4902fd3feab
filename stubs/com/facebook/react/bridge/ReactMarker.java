// Stand-in for React Native's com.facebook.react.bridge.ReactMarker: performance markers; every marker
// logged reaches every listener added.
package com.facebook.react.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReactMarker {
  public interface MarkerListener {
    void logMarker(ReactMarkerConstants name, String tag, int instanceKey);
  }

  private static final List<MarkerListener> listeners = new CopyOnWriteArrayList<>();

  private ReactMarker() {}

  public static void addListener(MarkerListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void removeListener(MarkerListener listener) {
    listeners.remove(listener);
  }

  public static void logMarker(ReactMarkerConstants name) {
    logMarker(name, null, 0);
  }

  public static void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
    for (MarkerListener listener : listeners) {
      listener.logMarker(name, tag, instanceKey);
    }
  }
}
