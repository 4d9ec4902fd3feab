// Stand-in for React Native's com.facebook.react.bridge.ReadableMap: a map passed between JavaScript and
// native code (React Native's own is backed by native code; JavaOnlyMap implements this one).
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  String getString(String name);

  ReadableMap getMap(String name);

  /** The entries as plain Java values; nested maps become HashMaps too. */
  HashMap<String, Object> toHashMap();
}
